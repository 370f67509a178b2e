/*
 * Wraps the options_2 layout, a LinearLayout whose children include the option_A and option_B text
 * views. bind takes the root itself as linearLayoutOptions and looks up only the two options. The
 * inflate overloads create the tree and defer to bind, and LessonSystematicRepeatBinding calls
 * bind directly on its included view of this layout.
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
 * A view binding for a layout that has 2 options.
 */
public final class Options2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view object as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final LinearLayout linearLayoutOptions;

  @NonNull
  public final AutofitTextView optionA;

  @NonNull
  public final AutofitTextView optionB;

  private Options2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutOptions, @NonNull AutofitTextView optionA,
      @NonNull AutofitTextView optionB) {
    this.rootView = rootView;
    this.linearLayoutOptions = linearLayoutOptions;
    this.optionA = optionA;
    this.optionB = optionB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Options2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Options2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Options2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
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

      return new Options2Binding((LinearLayout) rootView, linearLayoutOptions, optionA, optionB);
    }
    // id is always assigned before any break, since the root needs no lookup. An absent option_A
    // therefore gives a message naming option_A.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
