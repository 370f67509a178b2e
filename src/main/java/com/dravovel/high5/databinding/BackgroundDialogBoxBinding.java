/*
 * Binds the background dialog layout, whose root is a LinearLayout, to an exit image, seven radio
 * buttons, their radio group and a seek bar. inflate builds the view tree and hands its root to
 * bind, which checks that all ten children exist before storing them; bind can also be called
 * directly on a root inflated elsewhere. The buttons and the group are kept as separate fields, so
 * a caller can reach one button directly or ask the group which is checked; the binding itself
 * stores no selection or seek position.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class BackgroundDialogBoxBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnExitFeedback;

  @NonNull
  public final RadioButton radioBtnBirds;

  @NonNull
  public final RadioButton radioBtnFireplace;

  @NonNull
  public final RadioButton radioBtnPiano;

  @NonNull
  public final RadioButton radioBtnRain;

  @NonNull
  public final RadioButton radioBtnRelaxing;

  @NonNull
  public final RadioButton radioBtnSilent;

  @NonNull
  public final RadioButton radioBtnWaves;

  /**
   * Looked up by id like the buttons; bind only requires the id to exist under the root and does
   * not check that the seven buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroupFeedback;

  @NonNull
  public final SeekBar seekBar;

  private BackgroundDialogBoxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnExitFeedback, @NonNull RadioButton radioBtnBirds,
      @NonNull RadioButton radioBtnFireplace, @NonNull RadioButton radioBtnPiano,
      @NonNull RadioButton radioBtnRain, @NonNull RadioButton radioBtnRelaxing,
      @NonNull RadioButton radioBtnSilent, @NonNull RadioButton radioBtnWaves,
      @NonNull RadioGroup radioGroupFeedback, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.btnExitFeedback = btnExitFeedback;
    this.radioBtnBirds = radioBtnBirds;
    this.radioBtnFireplace = radioBtnFireplace;
    this.radioBtnPiano = radioBtnPiano;
    this.radioBtnRain = radioBtnRain;
    this.radioBtnRelaxing = radioBtnRelaxing;
    this.radioBtnSilent = radioBtnSilent;
    this.radioBtnWaves = radioBtnWaves;
    this.radioGroupFeedback = radioGroupFeedback;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, the view a caller places in the dialog.
    return rootView;
  }

  @NonNull
  public static BackgroundDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only shapes layout parameters and the root
    // is attached at most once below.
    View root = inflater.inflate(R.layout.background_dialog_box, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException;
      // when it does run, the root is attached before bind checks the children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundDialogBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its search, so a break leaves id on the first absent child; later
    // children are not searched.
    missingId: {
      id = R.id.btnExitFeedback;
      AppCompatImageView btnExitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnExitFeedback == null) {
        break missingId;
      }

      id = R.id.radioBtnBirds;
      RadioButton radioBtnBirds = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnBirds == null) {
        break missingId;
      }

      id = R.id.radioBtnFireplace;
      RadioButton radioBtnFireplace = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnFireplace == null) {
        break missingId;
      }

      id = R.id.radioBtnPiano;
      RadioButton radioBtnPiano = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPiano == null) {
        break missingId;
      }

      id = R.id.radioBtnRain;
      RadioButton radioBtnRain = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnRain == null) {
        break missingId;
      }

      id = R.id.radioBtnRelaxing;
      RadioButton radioBtnRelaxing = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnRelaxing == null) {
        break missingId;
      }

      id = R.id.radioBtnSilent;
      RadioButton radioBtnSilent = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnSilent == null) {
        break missingId;
      }

      id = R.id.radioBtnWaves;
      RadioButton radioBtnWaves = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnWaves == null) {
        break missingId;
      }

      id = R.id.radioGroupFeedback;
      RadioGroup radioGroupFeedback = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFeedback == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The lookup casts to SeekBar, so a view of another class under this id throws
      // ClassCastException here.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BackgroundDialogBoxBinding((LinearLayout) rootView, btnExitFeedback, radioBtnBirds,
          radioBtnFireplace, radioBtnPiano, radioBtnRain, radioBtnRelaxing, radioBtnSilent,
          radioBtnWaves, radioGroupFeedback, seekBar);
    }
    // getResourceName turns the integer id into "package:id/name" text, for example
    // "com.dravovel.high5:id/seekBar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
