/*
 * Gives typed, non-null access to the two views of the lesson_main_learn layout, a RelativeLayout
 * and an AutofitTextView under a ConstraintLayout root. Inflating goes through bind, which checks
 * relativeLayout then txtMain and throws on the first one missing instead of returning a partial
 * binding.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

import me.grantland.widget.AutofitTextView;

public final class LessonMainLearnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AutofitTextView txtMain;

  private LessonMainLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeLayout, @NonNull AutofitTextView txtMain) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonMainLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonMainLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.lesson_main_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonMainLearnBinding bind(@NonNull View rootView) {
    int id;
    // With relativeLayout absent the break skips the txtMain lookup, so the message names
    // relativeLayout even if both are missing.
    missingId: {
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtMain;
      AutofitTextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      return new LessonMainLearnBinding((ConstraintLayout) rootView, relativeLayout, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a layout lacking only txtMain yields a message ending in id/txtMain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
