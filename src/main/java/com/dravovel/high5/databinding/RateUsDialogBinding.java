/*
 * Gives typed access to the rate_us_dialog views: the rate button, the star row with its five star
 * buttons, and the prompt text. Inflation goes through bind. bind resolves eight children by id in
 * a fixed order and stops at the first one missing, turning its id into a resource name for the
 * exception message. The root is kept private and exposed through getRoot as a LinearLayout.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class RateUsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRate;

  @NonNull
  public final LinearLayout linearLayoutStars;

  /**
   * star1 through star5 are each looked up from the root on their own, not through
   * linearLayoutStars. They only need to be somewhere below the root.
   */
  @NonNull
  public final ImageButton star1;

  @NonNull
  public final ImageButton star2;

  @NonNull
  public final ImageButton star3;

  @NonNull
  public final ImageButton star4;

  @NonNull
  public final ImageButton star5;

  @NonNull
  public final TextView txtRateUs;

  private RateUsDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnRate,
      @NonNull LinearLayout linearLayoutStars, @NonNull ImageButton star1,
      @NonNull ImageButton star2, @NonNull ImageButton star3, @NonNull ImageButton star4,
      @NonNull ImageButton star5, @NonNull TextView txtRateUs) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.linearLayoutStars = linearLayoutStars;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.txtRateUs = txtRateUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This creates the views with no parent, so root layout attributes that need a container are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_us_dialog, parent, false);
    // Adding happens here rather than through the inflater so that bind always receives the
    // inflated root, not the parent. A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the code after the block reports whichever view was
    // missing first. For example, with star3 absent, btnRate, linearLayoutStars, star1 and star2
    // are found and the message names star3.
    missingId: {
      id = R.id.btnRate;
      AppCompatButton btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.linearLayoutStars;
      LinearLayout linearLayoutStars = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStars == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageButton star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageButton star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      ImageButton star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      ImageButton star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      ImageButton star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.txtRateUs;
      TextView txtRateUs = ViewBindings.findChildViewById(rootView, id);
      if (txtRateUs == null) {
        break missingId;
      }

      return new RateUsDialogBinding((LinearLayout) rootView, btnRate, linearLayoutStars, star1,
          star2, star3, star4, star5, txtRateUs);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message carries a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
