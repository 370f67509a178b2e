/*
 * Binds the writing-exercise layout, a ConstraintLayout root with ten required children, to final
 * typed fields. Either inflate method leads to bind, which can also be called directly on a root
 * inflated elsewhere. bind finds the children in declaration order, stops at the first absent one
 * and throws with its resource name; only when all ten are present does it cast the root and
 * construct the object. Nothing is stored between calls, so each call to bind or inflate yields a
 * separate instance.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityWritingExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final AppCompatImageButton btnPlaySound;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final LinearLayout linearTxtShuffled;

  @NonNull
  public final RelativeLayout lineerLayoutSoundType;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final AutofitTextView txtShuffled;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; instances come only from bind, after every child has been checked against null.
   */
  private ActivityWritingExerciseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExit, @NonNull AppCompatImageButton btnPlaySound,
      @NonNull ImageView imgPicture, @NonNull LinearLayout linearLayoutButtons,
      @NonNull LinearLayout linearTxtShuffled, @NonNull RelativeLayout lineerLayoutSoundType,
      @NonNull RelativeLayout topLayout, @NonNull TextView txtCount,
      @NonNull AutofitTextView txtShuffled, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnPlaySound = btnPlaySound;
    this.imgPicture = imgPicture;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearTxtShuffled = linearTxtShuffled;
    this.lineerLayoutSoundType = lineerLayoutSoundType;
    this.topLayout = topLayout;
    this.txtCount = txtCount;
    this.txtShuffled = txtShuffled;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root itself, which is the view a caller installs, not a child
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityWritingExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWritingExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the parent is used only
    // for layout parameters and the root is added once, below.
    View root = inflater.inflate(R.layout.activity_writing_exercise, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child fails with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWritingExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search, so after a break it holds the id of the first child
    // that was not found; later children are never searched.
    missingId: {
      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnPlaySound;
      AppCompatImageButton btnPlaySound = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySound == null) {
        break missingId;
      }

      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.linearLayoutButtons;
      LinearLayout linearLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutButtons == null) {
        break missingId;
      }

      id = R.id.linearTxtShuffled;
      LinearLayout linearTxtShuffled = ViewBindings.findChildViewById(rootView, id);
      if (linearTxtShuffled == null) {
        break missingId;
      }

      id = R.id.lineerLayoutSoundType;
      RelativeLayout lineerLayoutSoundType = ViewBindings.findChildViewById(rootView, id);
      if (lineerLayoutSoundType == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtShuffled;
      // The lookup casts to AutofitTextView, so the view under this id must be that class or a
      // subclass, or this line throws ClassCastException.
      AutofitTextView txtShuffled = ViewBindings.findChildViewById(rootView, id);
      if (txtShuffled == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityWritingExerciseBinding((ConstraintLayout) rootView, btnExit, btnPlaySound,
          imgPicture, linearLayoutButtons, linearTxtShuffled, lineerLayoutSoundType, topLayout,
          txtCount, txtShuffled, txtTitle);
    }
    // For example, an absent txtCount yields "Missing required view with ID:
    // com.dravovel.high5:id/txtCount".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever holds a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
