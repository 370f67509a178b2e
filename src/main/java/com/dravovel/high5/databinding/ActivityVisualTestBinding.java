/*
 * Turns an inflated activity_visual_test view tree into typed references to its children. Both
 * inflate overloads create the view without attaching it, then hand the root to bind, which looks
 * each child up by id in a fixed order. The first lookup that finds nothing stops the search and
 * bind throws, so a binding object only exists with every field set. The private constructor
 * stores the views once, and getRoot returns the cast root.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravovel.high5.R;

/**
 * Binds the header, the remaining-time label and the ViewPager2 of activity_visual_test. All six
 * views are required.
 */
public final class ActivityVisualTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtRemainTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityVisualTestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnExit,
      @NonNull RelativeLayout topLayout, @NonNull TextView txtCount,
      @NonNull TextView txtRemainTime, @NonNull TextView txtTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.topLayout = topLayout;
    this.txtCount = txtCount;
    this.txtRemainTime = txtRemainTime;
    this.txtTitle = txtTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisualTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisualTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs. The manual addView then attaches it, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visual_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisualTestBinding bind(@NonNull View rootView) {
    // Holds the id under test so the code after the labeled block can name whichever lookup
    // failed.
    int id;
    missingId: {
      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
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

      id = R.id.txtRemainTime;
      TextView txtRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The page fragments also look this view up as R.id.view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityVisualTestBinding((ConstraintLayout) rootView, btnExit, topLayout,
          txtCount, txtRemainTime, txtTitle, viewPager);
    }
    // For example, if txtCount is absent, btnExit and topLayout pass and the break leaves id at
    // R.id.txtCount, so the message ends with a resource name ending in id/txtCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
