/*
 * Binds the dialog_filters layout, whose LinearLayout root carries two buttons, a sort spinner,
 * two radio buttons and two icons. inflate creates the tree and hands it to bind. bind searches
 * the root's descendants for each required ID in declaration order, and the first miss aborts with
 * a NullPointerException naming that ID's resource. The root itself is exposed twice, through
 * getRoot and as filtersForm.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class DialogFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonCancel;

  @NonNull
  public final AppCompatButton buttonSearch;

  /**
   * Same object as rootView; the layout's root view is also stored under this name.
   */
  @NonNull
  public final LinearLayout filtersForm;

  @NonNull
  public final ImageView iconAsc;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final RadioButton rbAsc;

  @NonNull
  public final RadioButton rbDesc;

  @NonNull
  public final Spinner spinnerSort;

  private DialogFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonCancel, @NonNull AppCompatButton buttonSearch,
      @NonNull LinearLayout filtersForm, @NonNull ImageView iconAsc, @NonNull ImageView iconSort,
      @NonNull RadioButton rbAsc, @NonNull RadioButton rbDesc, @NonNull Spinner spinnerSort) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSearch = buttonSearch;
    this.filtersForm = filtersForm;
    this.iconAsc = iconAsc;
    this.iconSort = iconSort;
    this.rbAsc = rbAsc;
    this.rbDesc = rbDesc;
    this.spinnerSort = spinnerSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets default layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent so that this call returns the layout's own root
    // for bind. parent only shapes layout parameters and must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltersBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block is a shared exit: every failed lookup breaks here with id still set to
    // the ID that was searched. A missing rbAsc, for example, leaves id equal to R.id.rbAsc.
    missingId: {
      id = R.id.button_cancel;
      AppCompatButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_search;
      AppCompatButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      // This view is taken by cast instead of a lookup because findChildViewById searches only
      // below rootView, and this view is the root itself. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout filtersForm = (LinearLayout) rootView;

      id = R.id.icon_asc;
      ImageView iconAsc = ViewBindings.findChildViewById(rootView, id);
      if (iconAsc == null) {
        break missingId;
      }

      id = R.id.icon_sort;
      ImageView iconSort = ViewBindings.findChildViewById(rootView, id);
      if (iconSort == null) {
        break missingId;
      }

      id = R.id.rbAsc;
      RadioButton rbAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbAsc == null) {
        break missingId;
      }

      id = R.id.rbDesc;
      RadioButton rbDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbDesc == null) {
        break missingId;
      }

      id = R.id.spinner_sort;
      Spinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }

      return new DialogFiltersBinding((LinearLayout) rootView, buttonCancel, buttonSearch,
          filtersForm, iconAsc, iconSort, rbAsc, rbDesc, spinnerSort);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
