/*
 * Holds the views of one inflated day_mode_my_adapter layout: its ConstraintLayout root and three
 * child views as final fields. Both inflate overloads end in bind. bind looks up each required
 * child by ID in a fixed order. It either builds the binding from the references it found or
 * throws, naming the first ID it could not find.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

import me.grantland.widget.AutofitTextView;

public final class DayModeMyAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AutofitTextView txtLearn;

  private DayModeMyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPicture, @NonNull RelativeLayout relativeLayout,
      @NonNull AutofitTextView txtLearn) {
    this.rootView = rootView;
    this.imgPicture = imgPicture;
    this.relativeLayout = relativeLayout;
    this.txtLearn = txtLearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayModeMyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayModeMyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, and parent only supplies layout parameters. So
    // parent may be null unless attachToParent is true, in which case addView on a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.day_mode_my_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayModeMyAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing ID. If
      // relativeLayout is absent, the message names R.id.relativeLayout and txtLearn is never
      // searched.
      id = R.id.imgPicture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtLearn;
      AutofitTextView txtLearn = ViewBindings.findChildViewById(rootView, id);
      if (txtLearn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DayModeMyAdapterBinding((ConstraintLayout) rootView, imgPicture, relativeLayout,
          txtLearn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
