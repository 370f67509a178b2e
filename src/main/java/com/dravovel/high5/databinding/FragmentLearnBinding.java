/*
 * Wraps the views of the fragment_learn layout so callers reach each one through a typed field
 * instead of repeated id lookups. Either inflate method builds the layout and hands its root to
 * bind. bind looks up every required child by id, in a fixed order, and passes them all to the
 * private constructor, which keeps them as final fields. A layout missing any of those ids never
 * yields an object, because bind throws a NullPointerException naming the first absent id. getRoot
 * returns the same ConstraintLayout that bind received, the ancestor under which every child field
 * was found.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Only bind creates instances, so every field below is non-null once an object exists.
 */
public final class FragmentLearnBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * bound view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonChooseWords;

  @NonNull
  public final AppCompatButton buttonContinueTrial;

  @NonNull
  public final AppCompatButton buttonDayFinished;

  @NonNull
  public final AppCompatButton buttonLearnWords;

  @NonNull
  public final AppCompatButton buttonNewDay;

  /**
   * Looked up and stored as a MaterialCardView, not an AppCompatButton, so card methods rather
   * than button methods apply to it.
   */
  @NonNull
  public final MaterialCardView buttonSeePlans;

  @NonNull
  public final AppCompatButton buttonSystematicRepeat;

  @NonNull
  public final ImageView imageViewBP;

  @NonNull
  public final ImageView imageViewCW;

  @NonNull
  public final ImageView imageViewDY;

  @NonNull
  public final ImageView imageViewLW;

  @NonNull
  public final ImageView imageViewPI;

  @NonNull
  public final ImageView imageViewSR;

  @NonNull
  public final LinearLayout layoutChooseWords;

  @NonNull
  public final LinearLayout layoutDayFinished;

  @NonNull
  public final LinearLayout layoutLearnWords;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final LinearLayout layoutPremiumInfo;

  @NonNull
  public final LinearLayout layoutSystematicRepeat;

  /**
   * A MaterialCardView under its own id, separate from the LinearLayouts layoutPremium and
   * layoutPremiumInfo.
   */
  @NonNull
  public final MaterialCardView premiumLayout;

  @NonNull
  public final TextView txtChooseWords;

  @NonNull
  public final TextView txtDayFinished;

  @NonNull
  public final TextView txtDescriptionPI;

  @NonNull
  public final TextView txtLearnWords;

  @NonNull
  public final TextView txtSystematicRepeat;

  @NonNull
  public final TextView txtTop;

  /**
   * Private, so bind is the only caller. It stores each view as passed, in the same order as
   * bind's lookups, and checks nothing itself because bind has already rejected every null.
   */
  private FragmentLearnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonChooseWords, @NonNull AppCompatButton buttonContinueTrial,
      @NonNull AppCompatButton buttonDayFinished, @NonNull AppCompatButton buttonLearnWords,
      @NonNull AppCompatButton buttonNewDay, @NonNull MaterialCardView buttonSeePlans,
      @NonNull AppCompatButton buttonSystematicRepeat, @NonNull ImageView imageViewBP,
      @NonNull ImageView imageViewCW, @NonNull ImageView imageViewDY, @NonNull ImageView imageViewLW,
      @NonNull ImageView imageViewPI, @NonNull ImageView imageViewSR,
      @NonNull LinearLayout layoutChooseWords, @NonNull LinearLayout layoutDayFinished,
      @NonNull LinearLayout layoutLearnWords, @NonNull LinearLayout layoutPremium,
      @NonNull LinearLayout layoutPremiumInfo, @NonNull LinearLayout layoutSystematicRepeat,
      @NonNull MaterialCardView premiumLayout, @NonNull TextView txtChooseWords,
      @NonNull TextView txtDayFinished, @NonNull TextView txtDescriptionPI,
      @NonNull TextView txtLearnWords, @NonNull TextView txtSystematicRepeat,
      @NonNull TextView txtTop) {
    this.rootView = rootView;
    this.buttonChooseWords = buttonChooseWords;
    this.buttonContinueTrial = buttonContinueTrial;
    this.buttonDayFinished = buttonDayFinished;
    this.buttonLearnWords = buttonLearnWords;
    this.buttonNewDay = buttonNewDay;
    this.buttonSeePlans = buttonSeePlans;
    this.buttonSystematicRepeat = buttonSystematicRepeat;
    this.imageViewBP = imageViewBP;
    this.imageViewCW = imageViewCW;
    this.imageViewDY = imageViewDY;
    this.imageViewLW = imageViewLW;
    this.imageViewPI = imageViewPI;
    this.imageViewSR = imageViewSR;
    this.layoutChooseWords = layoutChooseWords;
    this.layoutDayFinished = layoutDayFinished;
    this.layoutLearnWords = layoutLearnWords;
    this.layoutPremium = layoutPremium;
    this.layoutPremiumInfo = layoutPremiumInfo;
    this.layoutSystematicRepeat = layoutSystematicRepeat;
    this.premiumLayout = premiumLayout;
    this.txtChooseWords = txtChooseWords;
    this.txtDayFinished = txtDayFinished;
    this.txtDescriptionPI = txtDescriptionPI;
    this.txtLearnWords = txtLearnWords;
    this.txtSystematicRepeat = txtSystematicRepeat;
    this.txtTop = txtTop;
  }

  /**
   * Returns the view bind received, narrowed to ConstraintLayout by bind's cast; this is the
   * layout's own root, never the parent it may have been attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With no parent the inflater has no parent type to build
   * layout params from, so the root carries none until something adds it to a parent.
   */
  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, because the inflater then
    // returns the layout's own root rather than parent. bind must receive that root for its
    // lookups and its cast, and a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_learn, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null here, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLearnBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each lookup sets id before searching, so on a null result the break leaves the block with id
    // naming that view; only the final return exits the method normally. The order below fixes
    // which id is reported: if buttonNewDay and txtTop are both absent, the message names
    // buttonNewDay.
    missingId: {
      id = R.id.buttonChooseWords;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // The generic result is checked against the assigned type, so a view of another class under
      // this id fails with ClassCastException rather than null.
      AppCompatButton buttonChooseWords = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseWords == null) {
        break missingId;
      }

      id = R.id.buttonContinueTrial;
      AppCompatButton buttonContinueTrial = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueTrial == null) {
        break missingId;
      }

      id = R.id.buttonDayFinished;
      AppCompatButton buttonDayFinished = ViewBindings.findChildViewById(rootView, id);
      if (buttonDayFinished == null) {
        break missingId;
      }

      id = R.id.buttonLearnWords;
      AppCompatButton buttonLearnWords = ViewBindings.findChildViewById(rootView, id);
      if (buttonLearnWords == null) {
        break missingId;
      }

      id = R.id.buttonNewDay;
      AppCompatButton buttonNewDay = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewDay == null) {
        break missingId;
      }

      id = R.id.buttonSeePlans;
      MaterialCardView buttonSeePlans = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeePlans == null) {
        break missingId;
      }

      id = R.id.buttonSystematicRepeat;
      AppCompatButton buttonSystematicRepeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonSystematicRepeat == null) {
        break missingId;
      }

      id = R.id.imageViewBP;
      ImageView imageViewBP = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBP == null) {
        break missingId;
      }

      id = R.id.imageViewCW;
      ImageView imageViewCW = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCW == null) {
        break missingId;
      }

      id = R.id.imageViewDY;
      ImageView imageViewDY = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDY == null) {
        break missingId;
      }

      id = R.id.imageViewLW;
      ImageView imageViewLW = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLW == null) {
        break missingId;
      }

      id = R.id.imageViewPI;
      ImageView imageViewPI = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPI == null) {
        break missingId;
      }

      id = R.id.imageViewSR;
      ImageView imageViewSR = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSR == null) {
        break missingId;
      }

      id = R.id.layoutChooseWords;
      LinearLayout layoutChooseWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseWords == null) {
        break missingId;
      }

      id = R.id.layoutDayFinished;
      LinearLayout layoutDayFinished = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayFinished == null) {
        break missingId;
      }

      id = R.id.layoutLearnWords;
      LinearLayout layoutLearnWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutLearnWords == null) {
        break missingId;
      }

      id = R.id.layoutPremium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.layoutPremiumInfo;
      LinearLayout layoutPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumInfo == null) {
        break missingId;
      }

      id = R.id.layoutSystematicRepeat;
      LinearLayout layoutSystematicRepeat = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystematicRepeat == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      MaterialCardView premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.txtChooseWords;
      TextView txtChooseWords = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseWords == null) {
        break missingId;
      }

      id = R.id.txtDayFinished;
      TextView txtDayFinished = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFinished == null) {
        break missingId;
      }

      id = R.id.txtDescriptionPI;
      TextView txtDescriptionPI = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionPI == null) {
        break missingId;
      }

      id = R.id.txtLearnWords;
      TextView txtLearnWords = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnWords == null) {
        break missingId;
      }

      id = R.id.txtSystematicRepeat;
      TextView txtSystematicRepeat = ViewBindings.findChildViewById(rootView, id);
      if (txtSystematicRepeat == null) {
        break missingId;
      }

      id = R.id.txtTop;
      TextView txtTop = ViewBindings.findChildViewById(rootView, id);
      if (txtTop == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded; the cast throws ClassCastException if the
      // bound view is not a ConstraintLayout.
      return new FragmentLearnBinding((ConstraintLayout) rootView, buttonChooseWords,
          buttonContinueTrial, buttonDayFinished, buttonLearnWords, buttonNewDay, buttonSeePlans,
          buttonSystematicRepeat, imageViewBP, imageViewCW, imageViewDY, imageViewLW, imageViewPI,
          imageViewSR, layoutChooseWords, layoutDayFinished, layoutLearnWords, layoutPremium,
          layoutPremiumInfo, layoutSystematicRepeat, premiumLayout, txtChooseWords, txtDayFinished,
          txtDescriptionPI, txtLearnWords, txtSystematicRepeat, txtTop);
    }
    // id still holds the lookup that failed. getResourceName gives "package:type/entry", for
    // example "com.dravovel.high5:id/txtTop" when only txtTop is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. The message is the fixed prefix joined to the resource
    // name, e.g. "Missing required view with ID: com.dravovel.high5:id/txtTop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
