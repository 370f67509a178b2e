/*
 * Binds the show_feedback_menu layout under a ConstraintLayout root: an exit image, a report
 * button, four radio buttons and their radio group. Both inflate overloads end in bind. bind
 * checks seven ids in turn and builds the binding only when every one resolves; otherwise it
 * throws with the missing view's resource name. The binding keeps no other state, and its fields
 * never change after construction.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ShowFeedbackMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnExitFeedback;

  @NonNull
  public final AppCompatButton btnReport;

  /**
   * Each radio button is searched from the root independently of radioGroupFeedback, so finding
   * them does not depend on them sitting inside the group.
   */
  @NonNull
  public final RadioButton radioBtnAudio;

  @NonNull
  public final RadioButton radioBtnImage;

  @NonNull
  public final RadioButton radioBtnLearnWord;

  @NonNull
  public final RadioButton radioBtnMainWord;

  @NonNull
  public final RadioGroup radioGroupFeedback;

  private ShowFeedbackMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnExitFeedback, @NonNull AppCompatButton btnReport,
      @NonNull RadioButton radioBtnAudio, @NonNull RadioButton radioBtnImage,
      @NonNull RadioButton radioBtnLearnWord, @NonNull RadioButton radioBtnMainWord,
      @NonNull RadioGroup radioGroupFeedback) {
    this.rootView = rootView;
    this.btnExitFeedback = btnExitFeedback;
    this.btnReport = btnReport;
    this.radioBtnAudio = radioBtnAudio;
    this.radioBtnImage = radioBtnImage;
    this.radioBtnLearnWord = radioBtnLearnWord;
    this.radioBtnMainWord = radioBtnMainWord;
    this.radioGroupFeedback = radioGroupFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowFeedbackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent here means the root gets no layout params from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowFeedbackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_feedback_menu, parent, false);
    // This attaches the root manually so that bind receives the root rather than the parent. It
    // requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowFeedbackMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup skip the constructor call with a single break,
    // while id keeps the id that failed.
    missingId: {
      id = R.id.btnExitFeedback;
      AppCompatImageView btnExitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFeedback == null) {
        break missingId;
      }

      id = R.id.btnReport;
      AppCompatButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.radioBtnAudio;
      RadioButton radioBtnAudio = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAudio == null) {
        break missingId;
      }

      id = R.id.radioBtnImage;
      RadioButton radioBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnImage == null) {
        break missingId;
      }

      id = R.id.radioBtnLearnWord;
      RadioButton radioBtnLearnWord = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnLearnWord == null) {
        break missingId;
      }

      id = R.id.radioBtnMainWord;
      RadioButton radioBtnMainWord = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMainWord == null) {
        break missingId;
      }

      // This lookup runs last, so if both a radio button and the group are missing, the message
      // names the radio button.
      id = R.id.radioGroupFeedback;
      RadioGroup radioGroupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ShowFeedbackMenuBinding((ConstraintLayout) rootView, btnExitFeedback, btnReport,
          radioBtnAudio, radioBtnImage, radioBtnLearnWord, radioBtnMainWord, radioGroupFeedback);
    }
    // This is reached only through a break, so id is never left unassigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
