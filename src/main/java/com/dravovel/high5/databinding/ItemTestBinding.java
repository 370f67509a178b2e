/*
 * Maps the item_test layout onto typed fields. The root is a LinearLayout with an image, an
 * AutofitTextView and an included block. bind finds the included block's view and builds a nested
 * OptionsQuizBinding from it, then exposes that binding through the include field. A missing
 * image, text view or include root makes bind throw with that id's name.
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

import me.grantland.widget.AutofitTextView;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This holds a whole nested binding rather than a view, so callers reach the included views
   * through include's own fields.
   */
  @NonNull
  public final OptionsQuizBinding include;

  @NonNull
  public final AutofitTextView txtMain;

  private ItemTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull OptionsQuizBinding include, @NonNull AutofitTextView txtMain) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.include = include;
    this.txtMain = txtMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root is inflated with that container's layout params; it is attached only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.include;
      // The include is looked up as a plain View because only its id is known here; its inner
      // views are resolved by the nested bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // OptionsQuizBinding.bind runs before txtMain is checked, and nothing here catches its
      // exceptions, so a failure inside it leaves this method without reaching the txtMain lookup.
      OptionsQuizBinding binding_include = OptionsQuizBinding.bind(include);

      id = R.id.txtMain;
      AutofitTextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      // The include is stored as its binding object, not as the raw view that was found.
      return new ItemTestBinding((LinearLayout) rootView, imageView, binding_include, txtMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the three lookups in this method lead here; errors from the nested bind take their own
    // path out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
