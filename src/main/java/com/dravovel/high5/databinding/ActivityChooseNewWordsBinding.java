/*
 * Binds the views of the activity_choose_new_words layout, including a ViewPager, five SparkButton
 * views and an AutofitTextView, to typed final fields. The inflate overloads build the tree and
 * pass its root to bind. bind fetches thirteen child views by ID in a fixed order and hands them,
 * with the root, to the private constructor. Any missing view stops bind with an exception naming
 * it, so a returned instance never holds a null field.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dravovel.high5.R;
import com.varunest.sparkbutton.SparkButton;

import me.grantland.widget.AutofitTextView;

public final class ActivityChooseNewWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ImageButton btnPrevious;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final FrameLayout frameProgressBar;

  /**
   * pager is the androidx ViewPager rather than ViewPager2, so its adapter has to be a
   * PagerAdapter.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * sButton1 through sButton5 each come from their own ID of the same name, looked up in numeric
   * order in bind.
   */
  @NonNull
  public final SparkButton sButton1;

  @NonNull
  public final SparkButton sButton2;

  @NonNull
  public final SparkButton sButton3;

  @NonNull
  public final SparkButton sButton4;

  @NonNull
  public final SparkButton sButton5;

  @NonNull
  public final RelativeLayout settingsMainLayout;

  @NonNull
  public final AutofitTextView textView;

  /**
   * Private; only bind calls it, after checking each view for null.
   */
  private ActivityChooseNewWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
      @NonNull ImageView btnSettings, @NonNull FrameLayout frameProgressBar,
      @NonNull ViewPager pager, @NonNull SparkButton sButton1, @NonNull SparkButton sButton2,
      @NonNull SparkButton sButton3, @NonNull SparkButton sButton4, @NonNull SparkButton sButton5,
      @NonNull RelativeLayout settingsMainLayout, @NonNull AutofitTextView textView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSettings = btnSettings;
    this.frameProgressBar = frameProgressBar;
    this.pager = pager;
    this.sButton1 = sButton1;
    this.sButton2 = sButton2;
    this.sButton3 = sButton3;
    this.sButton4 = sButton4;
    this.sButton5 = sButton5;
    this.settingsMainLayout = settingsMainLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false; the
   * returned root is then in no hierarchy until the caller adds it.
   */
  @NonNull
  public static ActivityChooseNewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseNewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without the
    // inflater attaching the view; attaching is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_choose_new_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseNewWordsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // id tracks the ID being looked up, so at a break it points to the missing view; for example,
    // with btnBack through frameProgressBar present and pager absent, id holds R.id.pager and the
    // message names pager.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The lookup uses the layout ID btn_next while the field is named btnNext; btn_previous
      // below maps to btnPrevious in the same way.
      id = R.id.btn_next;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.frameProgressBar;
      FrameLayout frameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frameProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sButton1;
      SparkButton sButton1 = ViewBindings.findChildViewById(rootView, id);
      if (sButton1 == null) {
        break missingId;
      }

      id = R.id.sButton2;
      SparkButton sButton2 = ViewBindings.findChildViewById(rootView, id);
      if (sButton2 == null) {
        break missingId;
      }

      id = R.id.sButton3;
      SparkButton sButton3 = ViewBindings.findChildViewById(rootView, id);
      if (sButton3 == null) {
        break missingId;
      }

      id = R.id.sButton4;
      SparkButton sButton4 = ViewBindings.findChildViewById(rootView, id);
      if (sButton4 == null) {
        break missingId;
      }

      id = R.id.sButton5;
      SparkButton sButton5 = ViewBindings.findChildViewById(rootView, id);
      if (sButton5 == null) {
        break missingId;
      }

      id = R.id.settingsMainLayout;
      RelativeLayout settingsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsMainLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      AutofitTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeeded; the ConstraintLayout cast throws
      // ClassCastException for a root of another type.
      return new ActivityChooseNewWordsBinding((ConstraintLayout) rootView, btnBack, btnNext,
          btnPrevious, btnSettings, frameProgressBar, pager, sButton1, sButton2, sButton3, sButton4,
          sButton5, settingsMainLayout, textView);
    }
    // Turns the stored numeric ID into its package:type/entry name for the message, so it ends in
    // id/pager when the pager lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
