/*
 * Wraps the root of an inflated calendar_day_legend as a LinearLayout. inflate creates the view
 * unattached, optionally adds it to the parent, and passes it to bind. bind does no child lookups,
 * so it fails only on a null root or a root of another type.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravovel.high5.R;

/**
 * Binding for calendar_day_legend, the weekday header row of fragment_profile. Its children carry
 * no ids, so it exposes only getRoot().
 */
public final class CalendarDayLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CalendarDayLegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLegendBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null passed from a Java caller is rejected here
    // with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CalendarDayLegendBinding((LinearLayout) rootView);
  }
}
