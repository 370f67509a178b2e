/*
 * Maps the result_words layout to typed fields: six image views found by id, plus the root
 * LinearLayout. The root is exposed twice, as rootView through getRoot and as linearLayoutOptions.
 * inflate creates the tree and defers to bind, which throws a NullPointerException naming the
 * first id it cannot find. Callers that already hold an inflated tree can use bind alone.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ResultWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLearnMain;

  @NonNull
  public final ImageView imageViewMainLearn;

  @NonNull
  public final ImageView imageViewPictureOptions;

  @NonNull
  public final ImageView imageViewPictureType;

  @NonNull
  public final ImageView imageViewPictureVoice;

  @NonNull
  public final ImageView imageViewSoundPicture;

  /**
   * This is the same object as rootView. bind assigns it from the root without any lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout linearLayoutOptions;

  private ResultWordsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLearnMain, @NonNull ImageView imageViewMainLearn,
      @NonNull ImageView imageViewPictureOptions, @NonNull ImageView imageViewPictureType,
      @NonNull ImageView imageViewPictureVoice, @NonNull ImageView imageViewSoundPicture,
      @NonNull LinearLayout linearLayoutOptions) {
    this.rootView = rootView;
    this.imageViewLearnMain = imageViewLearnMain;
    this.imageViewMainLearn = imageViewMainLearn;
    this.imageViewPictureOptions = imageViewPictureOptions;
    this.imageViewPictureType = imageViewPictureType;
    this.imageViewPictureVoice = imageViewPictureVoice;
    this.imageViewSoundPicture = imageViewSoundPicture;
    this.linearLayoutOptions = linearLayoutOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here whatever attachToParent says, so the returned view is the
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.result_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultWordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null jumps past the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.imageViewLearnMain;
      ImageView imageViewLearnMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLearnMain == null) {
        break missingId;
      }

      id = R.id.imageViewMainLearn;
      ImageView imageViewMainLearn = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMainLearn == null) {
        break missingId;
      }

      id = R.id.imageViewPictureOptions;
      ImageView imageViewPictureOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPictureOptions == null) {
        break missingId;
      }

      id = R.id.imageViewPictureType;
      ImageView imageViewPictureType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPictureType == null) {
        break missingId;
      }

      id = R.id.imageViewPictureVoice;
      ImageView imageViewPictureVoice = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPictureVoice == null) {
        break missingId;
      }

      id = R.id.imageViewSoundPicture;
      ImageView imageViewSoundPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSoundPicture == null) {
        break missingId;
      }

      // No id is assigned here because the root is cast directly. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view exception.
      LinearLayout linearLayoutOptions = (LinearLayout) rootView;

      return new ResultWordsBinding((LinearLayout) rootView, imageViewLearnMain, imageViewMainLearn,
          imageViewPictureOptions, imageViewPictureType, imageViewPictureVoice,
          imageViewSoundPicture, linearLayoutOptions);
    }
    // The message uses the resource name, so a missing imageViewPictureVoice is reported by that
    // name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
