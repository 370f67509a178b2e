/*
 * Binds the views of the activity_change_word_limit layout to typed final fields, so callers can
 * use them without doing their own ID lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up eleven child views by ID in a fixed order and passes them, with
 * the root, to the private constructor. It either returns a fully populated instance or throws, so
 * each public field is non-null for the life of the object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ActivityChangeWordLimitBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout because bind casts the view it receives to that
   * type; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnOkay;

  @NonNull
  public final ImageView imgChecked1;

  @NonNull
  public final ImageView imgChecked2;

  @NonNull
  public final ImageView imgChecked3;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView txtBasic;

  @NonNull
  public final TextView txtIntermediate;

  @NonNull
  public final RelativeLayout wordLimit10;

  @NonNull
  public final RelativeLayout wordLimit15;

  @NonNull
  public final RelativeLayout wordLimit5;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check
   * before it reaches a field.
   */
  private ActivityChangeWordLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppCompatButton btnOkay, @NonNull ImageView imgChecked1,
      @NonNull ImageView imgChecked2, @NonNull ImageView imgChecked3, @NonNull TextView textView20,
      @NonNull TextView txtBasic, @NonNull TextView txtIntermediate,
      @NonNull RelativeLayout wordLimit10, @NonNull RelativeLayout wordLimit15,
      @NonNull RelativeLayout wordLimit5) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOkay = btnOkay;
    this.imgChecked1 = imgChecked1;
    this.imgChecked2 = imgChecked2;
    this.imgChecked3 = imgChecked3;
    this.textView20 = textView20;
    this.txtBasic = txtBasic;
    this.txtIntermediate = txtIntermediate;
    this.wordLimit10 = wordLimit10;
    this.wordLimit15 = wordLimit15;
    this.wordLimit5 = wordLimit5;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent the inflater builds no layout
   * params for the root, so the layout_ attributes on the root element are ignored.
   */
  @NonNull
  public static ActivityChangeWordLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeWordLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only supplies layout params, and
    // the addView below does the attaching, which throws NullPointerException when asked to attach
    // with a null parent.
    View root = inflater.inflate(R.layout.activity_change_word_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeWordLimitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup first stores its ID in id, so when a null breaks out of this block, id still
    // names the view that was not found; with several missing, the earliest in this order is the
    // one reported.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById returns null when no view under rootView carries this ID, which is what
      // sends control to the break.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.imgChecked1;
      ImageView imgChecked1 = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked1 == null) {
        break missingId;
      }

      id = R.id.imgChecked2;
      ImageView imgChecked2 = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked2 == null) {
        break missingId;
      }

      id = R.id.imgChecked3;
      ImageView imgChecked3 = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked3 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.txtBasic;
      TextView txtBasic = ViewBindings.findChildViewById(rootView, id);
      if (txtBasic == null) {
        break missingId;
      }

      id = R.id.txtIntermediate;
      TextView txtIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (txtIntermediate == null) {
        break missingId;
      }

      id = R.id.wordLimit10;
      RelativeLayout wordLimit10 = ViewBindings.findChildViewById(rootView, id);
      if (wordLimit10 == null) {
        break missingId;
      }

      id = R.id.wordLimit15;
      RelativeLayout wordLimit15 = ViewBindings.findChildViewById(rootView, id);
      if (wordLimit15 == null) {
        break missingId;
      }

      id = R.id.wordLimit5;
      RelativeLayout wordLimit5 = ViewBindings.findChildViewById(rootView, id);
      if (wordLimit5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityChangeWordLimitBinding((ConstraintLayout) rootView, btnBack, btnOkay,
          imgChecked1, imgChecked2, imgChecked3, textView20, txtBasic, txtIntermediate, wordLimit10,
          wordLimit15, wordLimit5);
    }
    // getResourceName returns the package:type/entry form, so a missing wordLimit5 gives a message
    // ending in id/wordLimit5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
