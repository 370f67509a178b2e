/*
 * Holds typed references to the seventeen views of the words-picker layout, so callers reach them
 * as fields instead of repeating id lookups. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up the sixteen children in a fixed order and builds the object only when every
 * one is found and the root is a ConstraintLayout; otherwise it throws. Every field is final and,
 * since bind rejects nulls, none is ever null, so one binding can be kept for the life of its view
 * tree.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ActivityWordsPickerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final AppCompatButton btnOkay;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView checkAll;

  @NonNull
  public final ImageView closeSearchButton;

  @NonNull
  public final ImageView deleteSearchButton;

  @NonNull
  public final AppCompatButton imgFilter;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView openSearchButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchClosedView;

  @NonNull
  public final EditText searchInputText;

  @NonNull
  public final RelativeLayout searchOpenView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView txtChosenWordsNumber;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after each
   * argument has passed its null check.
   */
  private ActivityWordsPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull AppCompatButton btnOkay, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageView checkAll, @NonNull ImageView closeSearchButton,
      @NonNull ImageView deleteSearchButton, @NonNull AppCompatButton imgFilter,
      @NonNull ImageView imgHeart, @NonNull ImageView openSearchButton,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchClosedView,
      @NonNull EditText searchInputText, @NonNull RelativeLayout searchOpenView,
      @NonNull TextView textView9, @NonNull FrameLayout topLayout,
      @NonNull TextView txtChosenWordsNumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOkay = btnOkay;
    this.buttonsLayout = buttonsLayout;
    this.checkAll = checkAll;
    this.closeSearchButton = closeSearchButton;
    this.deleteSearchButton = deleteSearchButton;
    this.imgFilter = imgFilter;
    this.imgHeart = imgHeart;
    this.openSearchButton = openSearchButton;
    this.recyclerView = recyclerView;
    this.searchClosedView = searchClosedView;
    this.searchInputText = searchInputText;
    this.searchOpenView = searchOpenView;
    this.textView9 = textView9;
    this.topLayout = topLayout;
    this.txtChosenWordsNumber = txtChosenWordsNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level view of the layout, the one a caller attaches to a window or parent,
    // not any child.
    return rootView;
  }

  @NonNull
  public static ActivityWordsPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes from the XML are not resolved against
    // any container; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordsPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for building the root's layout parameters, but attachToRoot is false so
    // that attaching is decided only by the check below and the root is added at most once.
    View root = inflater.inflate(R.layout.activity_words_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already placed in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWordsPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming exactly the
    // view that failed. Views after it are not searched, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches the root's descendants rather than the root itself and returns
      // null, not an exception, when no view has the id.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.checkAll;
      ImageView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.close_search_button;
      ImageView closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.delete_search_button;
      ImageView deleteSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSearchButton == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      AppCompatButton imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.open_search_button;
      ImageView openSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (openSearchButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The found view must really be a RecyclerView; because the lookup casts to the declared
      // type, a view of another class under this id throws ClassCastException here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_closed_view;
      RelativeLayout searchClosedView = ViewBindings.findChildViewById(rootView, id);
      if (searchClosedView == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      EditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.search_open_view;
      RelativeLayout searchOpenView = ViewBindings.findChildViewById(rootView, id);
      if (searchOpenView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtChosenWordsNumber;
      TextView txtChosenWordsNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenWordsNumber == null) {
        break missingId;
      }

      // The root cast happens only after all sixteen children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityWordsPickerBinding((ConstraintLayout) rootView, btnCancel, btnOkay,
          buttonsLayout, checkAll, closeSearchButton, deleteSearchButton, imgFilter, imgHeart,
          openSearchButton, recyclerView, searchClosedView, searchInputText, searchOpenView,
          textView9, topLayout, txtChosenWordsNumber);
    }
    // The message carries the full resource name, for example "com.dravovel.high5:id/btnCancel" when
    // btnCancel is absent. That is easier to trace than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
