/*
 * Maps the item_learned_words layout onto typed fields for one row. The row has a ConstraintLayout
 * root with a floating action button, four images, a nested RelativeLayout and three text views,
 * two of them AutofitTextView. inflate builds the tree and bind resolves the nine children in a
 * fixed order. A missing child aborts bind with an exception naming its id. Otherwise bind returns
 * a holder whose public final fields give direct access to each view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.grantland.widget.AutofitTextView;

public final class ItemLearnedWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final ImageView imageViewQuestion;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgStars;

  /**
   * Unlike the layout fields in some sibling bindings, this RelativeLayout is a child found by id,
   * not the root.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final AutofitTextView txtWordLearn;

  @NonNull
  public final AutofitTextView txtWordMain;

  /**
   * Parameters arrive in the same order bind resolves them; all are non-null by the time they get
   * here.
   */
  private ItemLearnedWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButton,
      @NonNull ImageView imageViewQuestion, @NonNull ImageView imgHeart,
      @NonNull ImageView imgInfo, @NonNull ImageView imgStars,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView txtType,
      @NonNull AutofitTextView txtWordLearn, @NonNull AutofitTextView txtWordMain) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.imageViewQuestion = imageViewQuestion;
    this.imgHeart = imgHeart;
    this.imgInfo = imgInfo;
    this.imgStars = imgStars;
    this.relativeLayout = relativeLayout;
    this.txtType = txtType;
    this.txtWordLearn = txtWordLearn;
    this.txtWordMain = txtWordMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnedWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnedWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take that container's layout params while attachment stays
    // under the caller's control.
    View root = inflater.inflate(R.layout.item_learned_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnedWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, floatingActionButton first and txtWordMain last. If imgInfo
      // and txtType are both absent, the message names imgInfo.
      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.imageViewQuestion;
      ImageView imageViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuestion == null) {
        break missingId;
      }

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

      id = R.id.imgStars;
      ImageView imgStars = ViewBindings.findChildViewById(rootView, id);
      if (imgStars == null) {
        break missingId;
      }

      // relativeLayout is searched under the root like the other children, so a layout without
      // this id fails bind.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // findChildViewById returns the view typed as AutofitTextView; a view with this id but
      // another class would fail with ClassCastException here rather than through the missing-id
      // path.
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

      // This point is reached only after all nine lookups have returned non-null.
      return new ItemLearnedWordsBinding((ConstraintLayout) rootView, floatingActionButton,
          imageViewQuestion, imgHeart, imgInfo, imgStars, relativeLayout, txtType, txtWordLearn,
          txtWordMain);
    }
    // The break carries the id of the first failed lookup, which is turned into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
