/*
 * Gives typed, non-null access to the lesson_sound_picture layout: two question ImageViews, two
 * RelativeLayouts and a sound FloatingActionButton under a ConstraintLayout root. inflate builds
 * the tree and hands it to bind. bind resolves imageViewQuestionA, imageViewQuestionB,
 * relativeLayout1, relativeLayout2 and soundFAB in that order and throws naming the first one
 * missing.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LessonSoundPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The A and B image views share the ImageView type, so only their ids keep them apart; swapping
   * the ids in bind would swap the fields with no error.
   */
  @NonNull
  public final ImageView imageViewQuestionA;

  @NonNull
  public final ImageView imageViewQuestionB;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final FloatingActionButton soundFAB;

  private LessonSoundPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewQuestionA, @NonNull ImageView imageViewQuestionB,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull FloatingActionButton soundFAB) {
    this.rootView = rootView;
    this.imageViewQuestionA = imageViewQuestionA;
    this.imageViewQuestionB = imageViewQuestionB;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.soundFAB = soundFAB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonSoundPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonSoundPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means a true attachToParent with a null
    // parent fails at addView, not inside the inflater.
    View root = inflater.inflate(R.layout.lesson_sound_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonSoundPictureBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup; if, say, relativeLayout1 and soundFAB are both absent, the
    // break at relativeLayout1 skips the rest and the message names relativeLayout1.
    missingId: {
      id = R.id.imageViewQuestionA;
      ImageView imageViewQuestionA = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestionA == null) {
        break missingId;
      }

      id = R.id.imageViewQuestionB;
      ImageView imageViewQuestionB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestionB == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all four earlier views were found.
      id = R.id.soundFAB;
      FloatingActionButton soundFAB = ViewBindings.findChildViewById(rootView, id);
      if (soundFAB == null) {
        break missingId;
      }

      return new LessonSoundPictureBinding((ConstraintLayout) rootView, imageViewQuestionA,
          imageViewQuestionB, relativeLayout1, relativeLayout2, soundFAB);
    }
    // Throws ClassCastException earlier, at the return, if the root is not a ConstraintLayout.
    // Otherwise this gives a name like "com.dravovel.high5:id/soundFAB".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the resource name, with no separator
    // beyond the space already in the prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
