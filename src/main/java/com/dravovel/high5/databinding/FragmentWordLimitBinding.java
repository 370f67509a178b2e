/*
 * Maps the fragment_word_limit layout onto typed fields so callers never have to call findViewById
 * themselves. inflate builds the view tree and hands its root to bind. bind looks up ten required
 * children by id and stops at the first one that is absent. If all are present, it wraps them with
 * the root in an immutable holder. The root must be a ConstraintLayout. Callers reach the three
 * MaterialCardView cards, three check images and four text views through the public final fields.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a newly inflated tree needs a new binding.
 */
public final class FragmentWordLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChecked1;

  @NonNull
  public final ImageView imgChecked2;

  @NonNull
  public final ImageView imgChecked3;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView txtAdvance;

  @NonNull
  public final TextView txtBasic;

  @NonNull
  public final TextView txtIntermediate;

  @NonNull
  public final MaterialCardView wordLimit10;

  @NonNull
  public final MaterialCardView wordLimit15;

  @NonNull
  public final MaterialCardView wordLimit5;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument against null.
   */
  private FragmentWordLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChecked1, @NonNull ImageView imgChecked2,
      @NonNull ImageView imgChecked3, @NonNull TextView textView20, @NonNull TextView txtAdvance,
      @NonNull TextView txtBasic, @NonNull TextView txtIntermediate,
      @NonNull MaterialCardView wordLimit10, @NonNull MaterialCardView wordLimit15,
      @NonNull MaterialCardView wordLimit5) {
    this.rootView = rootView;
    this.imgChecked1 = imgChecked1;
    this.imgChecked2 = imgChecked2;
    this.imgChecked3 = imgChecked3;
    this.textView20 = textView20;
    this.txtAdvance = txtAdvance;
    this.txtBasic = txtBasic;
    this.txtIntermediate = txtIntermediate;
    this.wordLimit10 = wordLimit10;
    this.wordLimit15 = wordLimit15;
    this.wordLimit5 = wordLimit5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root's layout params are built for it, but
    // attaching is left to the next lines; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_word_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break leaves id holding the view that failed. If
      // both imgChecked2 and wordLimit5 were absent, the error would name imgChecked2, because it
      // is checked first.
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

      id = R.id.txtAdvance;
      TextView txtAdvance = ViewBindings.findChildViewById(rootView, id);
      if (txtAdvance == null) {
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
      MaterialCardView wordLimit10 = ViewBindings.findChildViewById(rootView, id);
      if (wordLimit10 == null) {
        break missingId;
      }

      id = R.id.wordLimit15;
      MaterialCardView wordLimit15 = ViewBindings.findChildViewById(rootView, id);
      if (wordLimit15 == null) {
        break missingId;
      }

      id = R.id.wordLimit5;
      MaterialCardView wordLimit5 = ViewBindings.findChildViewById(rootView, id);
      if (wordLimit5 == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentWordLimitBinding((ConstraintLayout) rootView, imgChecked1, imgChecked2,
          imgChecked3, textView20, txtAdvance, txtBasic, txtIntermediate, wordLimit10, wordLimit15,
          wordLimit5);
    }
    // This is reached only through a break. It turns the numeric id into its full resource name,
    // in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field, which keeps the
    // NonNull annotations on the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
