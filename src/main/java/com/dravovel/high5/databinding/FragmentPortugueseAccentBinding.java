/*
 * Turns the fragment_portuguese_accent layout into one object holding typed references to its
 * views, with a ConstraintLayout at the root. Either inflate method builds the view tree and
 * passes it to bind. bind looks up seven child views by id, in a fixed order, and gives them to
 * the private constructor. If any id is not found, binding stops with a NullPointerException that
 * names that resource.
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

public final class FragmentPortugueseAccentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView btnBrazilianAccent;

  @NonNull
  public final MaterialCardView btnPortugueseAccent;

  @NonNull
  public final ImageView imgAmerican;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView txtBrazilianAccent;

  @NonNull
  public final TextView txtPortugueseAccent;

  private FragmentPortugueseAccentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnBrazilianAccent, @NonNull MaterialCardView btnPortugueseAccent,
      @NonNull ImageView imgAmerican, @NonNull ImageView imgChecked, @NonNull TextView textView2,
      @NonNull TextView txtBrazilianAccent, @NonNull TextView txtPortugueseAccent) {
    this.rootView = rootView;
    this.btnBrazilianAccent = btnBrazilianAccent;
    this.btnPortugueseAccent = btnPortugueseAccent;
    this.imgAmerican = imgAmerican;
    this.imgChecked = imgChecked;
    this.textView2 = textView2;
    this.txtBrazilianAccent = txtBrazilianAccent;
    this.txtPortugueseAccent = txtPortugueseAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortugueseAccentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortugueseAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container. Attach
    // is forced to false so that inflate returns the layout root itself and not parent.
    // attachToParent may be true only when parent is non-null, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.fragment_portuguese_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortugueseAccentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block is the single exit for failures. A null lookup breaks out while id still
    // holds the id that was not found, so only the first absent view in lookup order is reported.
    // For example, if imgChecked is absent, the first three lookups succeed, id is left at
    // R.id.imgChecked, and the message names it.
    missingId: {
      id = R.id.btnBrazilianAccent;
      MaterialCardView btnBrazilianAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnBrazilianAccent == null) {
        break missingId;
      }

      id = R.id.btnPortugueseAccent;
      MaterialCardView btnPortugueseAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnPortugueseAccent == null) {
        break missingId;
      }

      id = R.id.imgAmerican;
      ImageView imgAmerican = ViewBindings.findChildViewById(rootView, id);
      if (imgAmerican == null) {
        break missingId;
      }

      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.txtBrazilianAccent;
      TextView txtBrazilianAccent = ViewBindings.findChildViewById(rootView, id);
      if (txtBrazilianAccent == null) {
        break missingId;
      }

      id = R.id.txtPortugueseAccent;
      TextView txtPortugueseAccent = ViewBindings.findChildViewById(rootView, id);
      if (txtPortugueseAccent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and it runs only after all seven
      // lookups have succeeded.
      return new FragmentPortugueseAccentBinding((ConstraintLayout) rootView, btnBrazilianAccent,
          btnPortugueseAccent, imgAmerican, imgChecked, textView2, txtBrazilianAccent,
          txtPortugueseAccent);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
