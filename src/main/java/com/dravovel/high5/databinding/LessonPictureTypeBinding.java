/*
 * Gives typed, non-null access to the six views of the lesson_picture_type layout under a
 * ConstraintLayout root: a FloatingActionButton, an ImageView, two LinearLayouts, a RelativeLayout
 * and an AutofitTextView. inflate creates the tree from the layout resource and defers to bind.
 * bind resolves the ids one by one in declaration order and throws a NullPointerException naming
 * the first one that is absent, so no instance holds a null field.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.grantland.widget.AutofitTextView;

public final class LessonPictureTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView imageViewSoundType;

  @NonNull
  public final LinearLayout linearLayoutButtons;

  @NonNull
  public final LinearLayout linearTxtShuffled;

  /**
   * Named after the lineerLayoutSoundType id in the layout; bind refers to that id by the same
   * spelling, so the two must change together.
   */
  @NonNull
  public final RelativeLayout lineerLayoutSoundType;

  @NonNull
  public final AutofitTextView txtShuffled;

  private LessonPictureTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButton, @NonNull ImageView imageViewSoundType,
      @NonNull LinearLayout linearLayoutButtons, @NonNull LinearLayout linearTxtShuffled,
      @NonNull RelativeLayout lineerLayoutSoundType, @NonNull AutofitTextView txtShuffled) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.imageViewSoundType = imageViewSoundType;
    this.linearLayoutButtons = linearLayoutButtons;
    this.linearTxtShuffled = linearTxtShuffled;
    this.lineerLayoutSoundType = lineerLayoutSoundType;
    this.txtShuffled = txtShuffled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonPictureTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonPictureTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout params; the attach flag is handled
    // by the explicit addView below.
    View root = inflater.inflate(R.layout.lesson_picture_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonPictureTypeBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the message: if both floatingActionButton and txtShuffled are
    // missing, the break after the first lookup reports floatingActionButton.
    missingId: {
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.imageViewSoundType;
      ImageView imageViewSoundType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSoundType == null) {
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

      id = R.id.txtShuffled;
      AutofitTextView txtShuffled = ViewBindings.findChildViewById(rootView, id);
      if (txtShuffled == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded; the cast requires the inflated root
      // to be a ConstraintLayout.
      return new LessonPictureTypeBinding((ConstraintLayout) rootView, floatingActionButton,
          imageViewSoundType, linearLayoutButtons, linearTxtShuffled, lineerLayoutSoundType,
          txtShuffled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name comes from the last id assigned above, for example one ending in
    // id/linearTxtShuffled when that view is the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
