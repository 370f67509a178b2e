/*
 * Binds the exercises_select_word_dialog layout: a LinearLayout root holding two RelativeLayout
 * rows, four images, three text views and a top RelativeLayout. inflate builds the view tree and
 * passes it to bind, which resolves each child by ID in a fixed order. One missing ID stops the
 * whole bind with a NullPointerException naming it, so a binding is never constructed with only
 * some of its views. The root is also exposed as mainLayout.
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

public final class ExercisesSelectWordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnAllWords;

  @NonNull
  public final RelativeLayout btnChooseWords;

  @NonNull
  public final ImageView imgAllWords;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgChooseWords;

  @NonNull
  public final ImageView imgDialog;

  /**
   * Same object as rootView, held under the root's own ID name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtDialogTitle;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ExercisesSelectWordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnAllWords, @NonNull RelativeLayout btnChooseWords,
      @NonNull ImageView imgAllWords, @NonNull ImageView imgCancel,
      @NonNull ImageView imgChooseWords, @NonNull ImageView imgDialog,
      @NonNull LinearLayout mainLayout, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull RelativeLayout topLayout, @NonNull TextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnAllWords = btnAllWords;
    this.btnChooseWords = btnChooseWords;
    this.imgAllWords = imgAllWords;
    this.imgCancel = imgCancel;
    this.imgChooseWords = imgChooseWords;
    this.imgDialog = imgDialog;
    this.mainLayout = mainLayout;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.topLayout = topLayout;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExercisesSelectWordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root gets default layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExercisesSelectWordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and handled by addView below. The inflater therefore returns the
    // new root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.exercises_select_word_dialog, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExercisesSelectWordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves the failing ID in it. If
      // btnChooseWords is missing, for example, id holds R.id.btnChooseWords and the later views
      // are never searched.
      id = R.id.btnAllWords;
      RelativeLayout btnAllWords = ViewBindings.findChildViewById(rootView, id);
      if (btnAllWords == null) {
        break missingId;
      }

      id = R.id.btnChooseWords;
      RelativeLayout btnChooseWords = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseWords == null) {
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

      // This view is cast rather than looked up because findChildViewById only searches the root's
      // descendants, and this view is the root. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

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

      return new ExercisesSelectWordDialogBinding((LinearLayout) rootView, btnAllWords,
          btnChooseWords, imgAllWords, imgCancel, imgChooseWords, imgDialog, mainLayout, textView11,
          textView12, topLayout, txtDialogTitle);
    }
    // Only reached on a break; getResourceName converts the int ID into its full resource name for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
