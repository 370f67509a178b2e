/*
 * Gives typed access to the auth screen: a ViewPager2, back and next buttons, a progress indicator
 * inside a frame, and a top bar, all under a ConstraintLayout root. Callers inflate through either
 * inflate method or pass an existing root to bind, and every path ends in bind, which throws on
 * the first absent child. Unlike the other fields, container is not searched for: it is the root
 * itself, so container and getRoot() return the same object.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravovel.high5.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class AuthActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 authViewPager;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * Same object as rootView, so it can never be reported missing and needs no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frameProgressBar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RelativeLayout topLayout;

  private AuthActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 authViewPager, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout container,
      @NonNull FrameLayout frameProgressBar, @NonNull LinearProgressIndicator progressBar,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.authViewPager = authViewPager;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.container = container;
    this.frameProgressBar = frameProgressBar;
    this.progressBar = progressBar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attachToRoot stays false so the
    // root is added at most once, by the check below.
    View root = inflater.inflate(R.layout.auth_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it naming the first missing child.
      id = R.id.authViewPager;
      ViewPager2 authViewPager = ViewBindings.findChildViewById(rootView, id);
      if (authViewPager == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The root cast runs between the btnNext and frameProgressBar lookups, so a root that is not
      // a ConstraintLayout throws ClassCastException before the last three children are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.frameProgressBar;
      FrameLayout frameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frameProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields refer to
      // one view.
      return new AuthActivityBinding((ConstraintLayout) rootView, authViewPager, btnBack, btnNext,
          container, frameProgressBar, progressBar, topLayout);
    }
    // Example message when progressBar is absent: "Missing required view with ID:
    // com.dravovel.high5:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance exists unless all six looked-up children were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
