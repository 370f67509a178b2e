/*
 * Binds the fragment_level layout, whose root bind casts to a RadioGroup and under which it finds
 * three RadioButtons kept in final fields. The inflate methods build the layout and pass its root
 * to bind, which throws a NullPointerException naming the first button it cannot find.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class FragmentLevelBinding implements ViewBinding {
  /**
   * Typed RadioGroup because bind casts the layout root to it; getRoot hands it back unchanged.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioAdvance;

  @NonNull
  public final RadioButton radioBasic;

  @NonNull
  public final RadioButton radioIntermediate;

  private FragmentLevelBinding(@NonNull RadioGroup rootView, @NonNull RadioButton radioAdvance,
      @NonNull RadioButton radioBasic, @NonNull RadioButton radioIntermediate) {
    this.rootView = rootView;
    this.radioAdvance = radioAdvance;
    this.radioBasic = radioBasic;
    this.radioIntermediate = radioIntermediate;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts, not parent;
    // attaching when requested needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Fields are camel case while the ids are snake case, e.g. radioAdvance comes from
    // R.id.radio_advance. The lookup order advance, basic, intermediate decides which missing id
    // is reported.
    missingId: {
      id = R.id.radio_advance;
      RadioButton radioAdvance = ViewBindings.findChildViewById(rootView, id);
      if (radioAdvance == null) {
        break missingId;
      }

      id = R.id.radio_basic;
      RadioButton radioBasic = ViewBindings.findChildViewById(rootView, id);
      if (radioBasic == null) {
        break missingId;
      }

      id = R.id.radio_intermediate;
      RadioButton radioIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (radioIntermediate == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound view is a RadioGroup.
      return new FragmentLevelBinding((RadioGroup) rootView, radioAdvance, radioBasic,
          radioIntermediate);
    }
    // For example "com.dravovel.high5:id/radio_basic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
