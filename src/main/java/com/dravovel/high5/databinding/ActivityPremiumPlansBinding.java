/*
 * Gives typed access to the views of the activity_premium_plans layout: the root ConstraintLayout
 * plus eighteen child views, covering the two plan cards, their price texts, the restore and back
 * controls and a progress overlay. Both inflate overloads end in bind, and bind is the only caller
 * of the private constructor. As a result, an instance exists only when every child view was
 * found. All fields are final and are set once, so a binding describes one inflated view tree and
 * is not re-pointed later.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ActivityPremiumPlansBinding implements ViewBinding {
  /**
   * The tree's root, typed as ConstraintLayout because bind casts to that type; callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final FrameLayout frameProgressBar;

  /**
   * Bound to the resource id layout_1Month, so the field name differs from the id; layout1Year and
   * layoutPlans map from layout_1Year and layout_plans the same way.
   */
  @NonNull
  public final CardView layout1Month;

  @NonNull
  public final CardView layout1Year;

  @NonNull
  public final ScrollView layoutPlans;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txt1Month;

  @NonNull
  public final TextView txt1MonthPrice;

  @NonNull
  public final TextView txt1MonthPrice2;

  @NonNull
  public final TextView txt1Year;

  @NonNull
  public final TextView txt1YearPrice;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtProfitForYear;

  @NonNull
  public final TextView txtTopYearlyPrice;

  @NonNull
  public final TextView txtTotalWords;

  private ActivityPremiumPlansBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnRestore, @NonNull FrameLayout frameProgressBar,
      @NonNull CardView layout1Month, @NonNull CardView layout1Year,
      @NonNull ScrollView layoutPlans, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout6, @NonNull TextView textView8,
      @NonNull TextView txt1Month, @NonNull TextView txt1MonthPrice,
      @NonNull TextView txt1MonthPrice2, @NonNull TextView txt1Year,
      @NonNull TextView txt1YearPrice, @NonNull TextView txtPremium,
      @NonNull TextView txtProfitForYear, @NonNull TextView txtTopYearlyPrice,
      @NonNull TextView txtTotalWords) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRestore = btnRestore;
    this.frameProgressBar = frameProgressBar;
    this.layout1Month = layout1Month;
    this.layout1Year = layout1Year;
    this.layoutPlans = layoutPlans;
    this.progressBar = progressBar;
    this.relativeLayout6 = relativeLayout6;
    this.textView8 = textView8;
    this.txt1Month = txt1Month;
    this.txt1MonthPrice = txt1MonthPrice;
    this.txt1MonthPrice2 = txt1MonthPrice2;
    this.txt1Year = txt1Year;
    this.txt1YearPrice = txt1YearPrice;
    this.txtPremium = txtPremium;
    this.txtProfitForYear = txtProfitForYear;
    this.txtTopYearlyPrice = txtTopYearlyPrice;
    this.txtTotalWords = txtTotalWords;
  }

  /**
   * Returns the same root instance on every call; this is the view a caller would display or
   * attach, and all public fields are descendants of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root gets no layout params from a container and stays
   * detached; the caller must attach it.
   */
  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it; attaching is
    // left out here (false) and done by addView below, so it happens at most once. With
    // attachToParent true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_premium_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Looks up the eighteen children in a fixed order and returns a binding only if all of them
   * exist; any one missing view makes the whole call fail.
   */
  @NonNull
  public static ActivityPremiumPlansBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this block with id still holding the failed lookup, while full success
    // returns from inside it, so the code after the block runs only on failure. For example, if
    // btnRestore is absent, id is R.id.btnRestore and the btnBack already found is discarded.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.frameProgressBar;
      FrameLayout frameProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frameProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_1Month;
      CardView layout1Month = ViewBindings.findChildViewById(rootView, id);
      if (layout1Month == null) {
        break missingId;
      }

      id = R.id.layout_1Year;
      CardView layout1Year = ViewBindings.findChildViewById(rootView, id);
      if (layout1Year == null) {
        break missingId;
      }

      id = R.id.layout_plans;
      ScrollView layoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlans == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txt1Month;
      TextView txt1Month = ViewBindings.findChildViewById(rootView, id);
      if (txt1Month == null) {
        break missingId;
      }

      id = R.id.txt1MonthPrice;
      TextView txt1MonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (txt1MonthPrice == null) {
        break missingId;
      }

      id = R.id.txt1MonthPrice2;
      TextView txt1MonthPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (txt1MonthPrice2 == null) {
        break missingId;
      }

      id = R.id.txt1Year;
      TextView txt1Year = ViewBindings.findChildViewById(rootView, id);
      if (txt1Year == null) {
        break missingId;
      }

      id = R.id.txt1YearPrice;
      TextView txt1YearPrice = ViewBindings.findChildViewById(rootView, id);
      if (txt1YearPrice == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtProfitForYear;
      TextView txtProfitForYear = ViewBindings.findChildViewById(rootView, id);
      if (txtProfitForYear == null) {
        break missingId;
      }

      id = R.id.txtTopYearlyPrice;
      TextView txtTopYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTopYearlyPrice == null) {
        break missingId;
      }

      id = R.id.txtTotalWords;
      TextView txtTotalWords = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalWords == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout; no
      // check precedes it.
      return new ActivityPremiumPlansBinding((ConstraintLayout) rootView, btnBack, btnRestore,
          frameProgressBar, layout1Month, layout1Year, layoutPlans, progressBar, relativeLayout6,
          textView8, txt1Month, txt1MonthPrice, txt1MonthPrice2, txt1Year, txt1YearPrice,
          txtPremium, txtProfitForYear, txtTopYearlyPrice, txtTotalWords);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
