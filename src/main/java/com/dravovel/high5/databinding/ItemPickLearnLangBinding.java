/*
 * Maps the item_pick_learn_lang layout onto typed fields. The layout's root is a MaterialCardView
 * holding a check image and a text view. inflate builds the tree and bind resolves the two
 * children. The layout field is the card root itself, so getRoot and layout return the same view.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemPickLearnLangBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgChecked;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final TextView txtMainLanguage;

  private ItemPickLearnLangBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgChecked, @NonNull MaterialCardView layout,
      @NonNull TextView txtMainLanguage) {
    this.rootView = rootView;
    this.imgChecked = imgChecked;
    this.layout = layout;
    this.txtMainLanguage = txtMainLanguage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickLearnLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickLearnLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; the root is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pick_learn_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickLearnLangBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // imgChecked is checked before txtMainLanguage, so if both are absent the message names
      // imgChecked.
      id = R.id.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // The cast sits between the two lookups but cannot break out. It throws ClassCastException
      // if the root is not a MaterialCardView, before txtMainLanguage is ever searched.
      MaterialCardView layout = (MaterialCardView) rootView;

      id = R.id.txtMainLanguage;
      TextView txtMainLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtMainLanguage == null) {
        break missingId;
      }

      // Passing the root twice makes layout and getRoot interchangeable for callers.
      return new ItemPickLearnLangBinding((MaterialCardView) rootView, imgChecked, layout,
          txtMainLanguage);
    }
    // This is reached only when one of the two looked-up children is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
