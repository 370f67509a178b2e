/*
 * Binds the words_picker_item layout: a buttons row, heart and stars images, and two auto-fitting
 * word texts under a RelativeLayout root. That root is also exposed as mainLayout. Each inflate
 * overload creates the tree and calls bind. bind resolves five ids in order and either returns a
 * complete binding or throws naming the first missing view. Binding an existing view with bind
 * skips inflation entirely.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

import me.grantland.widget.AutofitTextView;

public final class WordsPickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgStars;

  /**
   * This is the root view itself, found by cast rather than by id, so it is identical to getRoot.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final AutofitTextView txtWordLearn;

  @NonNull
  public final AutofitTextView txtWordMain;

  private WordsPickerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView imgHeart, @NonNull ImageView imgStars,
      @NonNull RelativeLayout mainLayout, @NonNull AutofitTextView txtWordLearn,
      @NonNull AutofitTextView txtWordMain) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.imgHeart = imgHeart;
    this.imgStars = imgStars;
    this.mainLayout = mainLayout;
    this.txtWordLearn = txtWordLearn;
    this.txtWordMain = txtWordMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordsPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root's container-dependent layout attributes yield no
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordsPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching is done by hand afterwards, so the
    // value handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.words_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordsPickerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, so the throw after the block reports the first missing view
    // in this order: buttonsLayout, imgHeart, imgStars, txtWordLearn, txtWordMain.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgStars;
      ImageView imgStars = ViewBindings.findChildViewById(rootView, id);
      if (imgStars == null) {
        break missingId;
      }

      // This cast does not touch id. A root that is not a RelativeLayout throws ClassCastException
      // before the two text lookups run.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.txtWordLearn;
      AutofitTextView txtWordLearn = ViewBindings.findChildViewById(rootView, id);
      if (txtWordLearn == null) {
        break missingId;
      }

      id = R.id.txtWordMain;
      AutofitTextView txtWordMain = ViewBindings.findChildViewById(rootView, id);
      if (txtWordMain == null) {
        break missingId;
      }

      return new WordsPickerItemBinding((RelativeLayout) rootView, buttonsLayout, imgHeart,
          imgStars, mainLayout, txtWordLearn, txtWordMain);
    }
    // The thrown NullPointerException carries the resource name, for example the name of
    // txtWordLearn when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
