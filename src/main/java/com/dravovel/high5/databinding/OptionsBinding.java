/*
 * Binds the options layout, which has four option text views, option_A to option_D, under a
 * LinearLayout root. That root is exposed both through getRoot and as linearLayoutOptions. bind
 * checks the four options in the order A, B, C, D and throws naming the first one not found; the
 * inflate overloads only create the tree and pass its root to bind. Each field is final and set
 * once by the private constructor, which only bind calls.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

import me.grantland.widget.AutofitTextView;

/**
 * A view binding for a layout that has 4 options.
 */
public final class OptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutOptions;

  @NonNull
  public final AutofitTextView optionA;

  @NonNull
  public final AutofitTextView optionB;

  @NonNull
  public final AutofitTextView optionC;

  /**
   * The fourth option separates this holder from the two- and three-option ones. bind requires it,
   * so a layout lacking option_D cannot be bound with this class.
   */
  @NonNull
  public final AutofitTextView optionD;

  private OptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutOptions, @NonNull AutofitTextView optionA,
      @NonNull AutofitTextView optionB, @NonNull AutofitTextView optionC,
      @NonNull AutofitTextView optionD) {
    this.rootView = rootView;
    this.linearLayoutOptions = linearLayoutOptions;
    this.optionA = optionA;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource is options, without a count suffix. parent only supplies layout params,
    // and attaching, if asked, happens on the next lines.
    View root = inflater.inflate(R.layout.options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      LinearLayout linearLayoutOptions = (LinearLayout) rootView;

      id = R.id.option_A;
      AutofitTextView optionA = ViewBindings.findChildViewById(rootView, id);
      if (optionA == null) {
        break missingId;
      }

      id = R.id.option_B;
      AutofitTextView optionB = ViewBindings.findChildViewById(rootView, id);
      if (optionB == null) {
        break missingId;
      }

      id = R.id.option_C;
      AutofitTextView optionC = ViewBindings.findChildViewById(rootView, id);
      if (optionC == null) {
        break missingId;
      }

      id = R.id.option_D;
      AutofitTextView optionD = ViewBindings.findChildViewById(rootView, id);
      if (optionD == null) {
        break missingId;
      }

      // rootView and linearLayoutOptions receive the same object, so both fields point at one
      // LinearLayout.
      return new OptionsBinding((LinearLayout) rootView, linearLayoutOptions, optionA, optionB,
          optionC, optionD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
