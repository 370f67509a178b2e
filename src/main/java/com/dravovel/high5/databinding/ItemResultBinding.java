/*
 * Maps the item_result layout, a LinearLayout root with three images and a word label, onto typed
 * fields. inflate builds the tree and bind looks up four children in order. Any child that is
 * absent stops bind with an exception. The layout field reuses the root, so it is never looked up
 * and never missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ItemResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgStar;

  /**
   * This is the root again, not a nested container, so changes made through layout and getRoot
   * affect one view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtWord;

  private ItemResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgHeart,
      @NonNull ImageView imgInfo, @NonNull ImageView imgStar, @NonNull LinearLayout layout,
      @NonNull TextView txtWord) {
    this.rootView = rootView;
    this.imgHeart = imgHeart;
    this.imgInfo = imgInfo;
    this.imgStar = imgStar;
    this.layout = layout;
    this.txtWord = txtWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, whether or not the root is attached.
    View root = inflater.inflate(R.layout.item_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run imgHeart, imgInfo, imgStar, then txtWord; the first absent one is the one
      // reported.
      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgStar;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      // The cast does no lookup. It throws ClassCastException before txtWord is checked if the
      // root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.txtWord;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      // This is reached only when all four lookups have succeeded.
      return new ItemResultBinding((LinearLayout) rootView, imgHeart, imgInfo, imgStar, layout,
          txtWord);
    }
    // The resource name is resolved only on this failure path, so successful binds pay nothing for
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
