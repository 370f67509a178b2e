/*
 * Binds the six child views of the activity_lesson_main layout, among them a ViewPager2 and a
 * ProgressBar, to typed final fields. inflate builds the tree and hands its root to bind. bind
 * looks up each view by ID in a fixed order and either returns a complete instance or throws,
 * naming the first ID not found.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravovel.high5.R;

public final class ActivityLessonMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtStage;

  /**
   * A ViewPager2, so it takes a RecyclerView adapter rather than a PagerAdapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; reached only from bind, once each view has passed its null check.
   */
  private ActivityLessonMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExit, @NonNull ImageButton btnInfo,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView txtStage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnInfo = btnInfo;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.txtStage = txtStage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is in no hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only gives layout params; the addView below attaches, and
    // throws NullPointerException if asked to attach with a null parent.
    View root = inflater.inflate(R.layout.activity_lesson_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id is set before each lookup, so if view_pager alone is missing, the break leaves id at
    // R.id.view_pager and the message names it.
    missingId: {
      // The layout IDs btn_exit and view_pager map to the fields btnExit and viewPager.
      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtStage;
      TextView txtStage = ViewBindings.findChildViewById(rootView, id);
      if (txtStage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // all six lookups succeeded.
      return new ActivityLessonMainBinding((ConstraintLayout) rootView, btnExit, btnInfo,
          linearLayout, progressBar, txtStage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
