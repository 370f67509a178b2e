/*
 * Gives typed, non-null access to the views of the lesson_learn_main layout, whose root must be a
 * ConstraintLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * the include, relativeLayout and txtLearn ids in that order and wraps the include in a nested
 * OptionsBinding. It either returns a binding holding all of them or throws, naming the first id
 * it could not find.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class LessonLearnMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included options layout rather than a plain view.
   */
  @NonNull
  public final OptionsBinding include;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txtLearn;

  private LessonLearnMainBinding(@NonNull ConstraintLayout rootView, @NonNull OptionsBinding include,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView txtLearn) {
    this.rootView = rootView;
    this.include = include;
    this.relativeLayout = relativeLayout;
    this.txtLearn = txtLearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonLearnMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonLearnMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params, and attaching is done by addView
    // below; if attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.lesson_learn_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonLearnMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built before the later lookups, so an exception from OptionsBinding.bind comes ahead of
      // any missing-id message for relativeLayout or txtLearn.
      OptionsBinding binding_include = OptionsBinding.bind(include);

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtLearn;
      TextView txtLearn = ViewBindings.findChildViewById(rootView, id);
      if (txtLearn == null) {
        break missingId;
      }

      return new LessonLearnMainBinding((ConstraintLayout) rootView, binding_include,
          relativeLayout, txtLearn);
    }
    // Gives a name such as "com.dravovel.high5:id/txtLearn" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
