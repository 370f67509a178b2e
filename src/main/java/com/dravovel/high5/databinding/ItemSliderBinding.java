/*
 * Maps the item_slider layout onto typed fields. The root is a RelativeLayout holding an image, an
 * AutofitTextView and a TextureVideoView. inflate builds the tree and bind resolves three children
 * by id. The relativeLayout field is filled from the root itself rather than by a lookup. The
 * first child found missing makes bind throw, and otherwise every field is non-null.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.dravovel.high5.helper.TextureVideoView;

import me.grantland.widget.AutofitTextView;

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVShow1;

  /**
   * This is the same object as rootView, so it is never missing and needs no id.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AutofitTextView textView;

  @NonNull
  public final TextureVideoView videoView;

  private ItemSliderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgVShow1,
      @NonNull RelativeLayout relativeLayout, @NonNull AutofitTextView textView,
      @NonNull TextureVideoView videoView) {
    this.rootView = rootView;
    this.imgVShow1 = imgVShow1;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params even when attachToParent is false.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is imgVShow1, textView, videoView. If textView and videoView are both
      // absent, the message names textView.
      id = R.id.imgVShow1;
      ImageView imgVShow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVShow1 == null) {
        break missingId;
      }

      // The cast sits between lookups but cannot break out; it throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      AutofitTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The view under this id must be a TextureVideoView; another class here fails with
      // ClassCastException, not with the missing-id exception.
      TextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Both the root and relativeLayout receive the same RelativeLayout.
      return new ItemSliderBinding((RelativeLayout) rootView, imgVShow1, relativeLayout, textView,
          videoView);
    }
    // This is reached only when one of the three looked-up children is null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
