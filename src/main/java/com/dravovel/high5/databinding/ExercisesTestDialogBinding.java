/*
 * Binds the exercises_test_dialog layout: a LinearLayout root with the btnTimed and btnUntimed
 * RelativeLayout rows, a question-count row and its text, four images, a dialog title and two
 * further text views. inflate creates the tree and hands it to bind, which performs twelve lookups
 * in order and throws on the first absent ID. The constructor is private and called only after all
 * checks pass, so every field of a returned binding refers to a view that was found. The root also
 * appears as mainLayout.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ExercisesTestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnTimed;

  @NonNull
  public final RelativeLayout btnUntimed;

  @NonNull
  public final ImageView imgAllWords;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgChooseWords;

  @NonNull
  public final ImageView imgDialog;

  /**
   * Same object as rootView; the root's own ID gets a field of its own.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RelativeLayout numberOfQuestionsLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final TextView txtNumberOfQuestion;

  /**
   * Private; bind calls it only once every lookup has returned a non-null view.
   */
  private ExercisesTestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnTimed, @NonNull RelativeLayout btnUntimed,
      @NonNull ImageView imgAllWords, @NonNull ImageView imgCancel,
      @NonNull ImageView imgChooseWords, @NonNull ImageView imgDialog,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout numberOfQuestionsLayout,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull RelativeLayout topLayout,
      @NonNull TextView txtDialogTitle, @NonNull TextView txtNumberOfQuestion) {
    this.rootView = rootView;
    this.btnTimed = btnTimed;
    this.btnUntimed = btnUntimed;
    this.imgAllWords = imgAllWords;
    this.imgCancel = imgCancel;
    this.imgChooseWords = imgChooseWords;
    this.imgDialog = imgDialog;
    this.mainLayout = mainLayout;
    this.numberOfQuestionsLayout = numberOfQuestionsLayout;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.topLayout = topLayout;
    this.txtDialogTitle = txtDialogTitle;
    this.txtNumberOfQuestion = txtNumberOfQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExercisesTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: default layout parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExercisesTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so this call returns the layout's own root, which bind
    // requires, rather than the parent. Attaching happens below if requested.
    View root = inflater.inflate(R.layout.exercises_test_dialog, parent, false);
    // A null parent with attachToParent true reaches addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExercisesTestDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just searched. A
    // missing numberOfQuestionsLayout, for example, leaves id at R.id.numberOfQuestionsLayout, and
    // textView11 onward are never searched.
    missingId: {
      id = R.id.btnTimed;
      RelativeLayout btnTimed = ViewBindings.findChildViewById(rootView, id);
      if (btnTimed == null) {
        break missingId;
      }

      id = R.id.btnUntimed;
      RelativeLayout btnUntimed = ViewBindings.findChildViewById(rootView, id);
      if (btnUntimed == null) {
        break missingId;
      }

      id = R.id.imgAllWords;
      ImageView imgAllWords = ViewBindings.findChildViewById(rootView, id);
      if (imgAllWords == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgChooseWords;
      ImageView imgChooseWords = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseWords == null) {
        break missingId;
      }

      id = R.id.imgDialog;
      ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById looks only among the root's
      // descendants. If the layout's root is not a LinearLayout, this throws ClassCastException
      // before any later lookup.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.numberOfQuestionsLayout;
      RelativeLayout numberOfQuestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberOfQuestionsLayout == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtNumberOfQuestion;
      TextView txtNumberOfQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOfQuestion == null) {
        break missingId;
      }

      // This is the same cast as for mainLayout, so both fields and getRoot return one object.
      return new ExercisesTestDialogBinding((LinearLayout) rootView, btnTimed, btnUntimed,
          imgAllWords, imgCancel, imgChooseWords, imgDialog, mainLayout, numberOfQuestionsLayout,
          textView11, textView12, topLayout, txtDialogTitle, txtNumberOfQuestion);
    }
    // Reached only via break; the numeric ID is turned into its full resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
