/*
 * Gives typed, non-null access to the lesson_picture_options layout under a ConstraintLayout root:
 * a question ImageView, an included options layout bound as a nested OptionsBinding, and a
 * RelativeLayout. bind checks imageViewQuestion, include2 and relativeLayout in that order and
 * returns a binding only when all are found.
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

public final class LessonPictureOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewQuestion;

  /**
   * Built by passing the view found under the include2 id to OptionsBinding.bind.
   */
  @NonNull
  public final OptionsBinding include2;

  @NonNull
  public final RelativeLayout relativeLayout;

  private LessonPictureOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewQuestion, @NonNull OptionsBinding include2,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.imageViewQuestion = imageViewQuestion;
    this.include2 = include2;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonPictureOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonPictureOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand gives the same layout params
    // either way; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lesson_picture_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonPictureOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.imageViewQuestion;
      ImageView imageViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestion == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Runs before relativeLayout is checked, so an exception thrown inside OptionsBinding.bind
      // takes precedence over a missing relativeLayout.
      OptionsBinding binding_include2 = OptionsBinding.bind(include2);

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new LessonPictureOptionsBinding((ConstraintLayout) rootView, imageViewQuestion,
          binding_include2, relativeLayout);
    }
    // The name is, for example, "com.dravovel.high5:id/include2" when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
