/*
 * Binds the stage_default layout: a skip button, a stage image, a title text and a RelativeLayout,
 * under a ConstraintLayout root. That root is also exposed as mainLayout. Inflation and direct
 * binding share bind, which resolves four ids in order and throws, naming the first absent one.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class StageDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkipStages;

  @NonNull
  public final ImageView imgStage;

  /**
   * This is the root itself, not a separate child, so getRoot and mainLayout return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView txtStageTitle;

  private StageDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkipStages,
      @NonNull ImageView imgStage, @NonNull ConstraintLayout mainLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView txtStageTitle) {
    this.rootView = rootView;
    this.btnSkipStages = btnSkipStages;
    this.imgStage = imgStage;
    this.mainLayout = mainLayout;
    this.relativeLayout = relativeLayout;
    this.txtStageTitle = txtStageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind needs.
    // Attaching happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.stage_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StageDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the missing view. For
    // example, if imgStage is absent, the message names imgStage and relativeLayout is never
    // searched.
    missingId: {
      id = R.id.btnSkipStages;
      Button btnSkipStages = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipStages == null) {
        break missingId;
      }

      id = R.id.imgStage;
      ImageView imgStage = ViewBindings.findChildViewById(rootView, id);
      if (imgStage == null) {
        break missingId;
      }

      // This is taken from the root between lookups and does not change id. A root that is not a
      // ConstraintLayout throws ClassCastException here, before relativeLayout and txtStageTitle
      // are looked up.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.txtStageTitle;
      TextView txtStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStageTitle == null) {
        break missingId;
      }

      return new StageDefaultBinding((ConstraintLayout) rootView, btnSkipStages, imgStage,
          mainLayout, relativeLayout, txtStageTitle);
    }
    // getResourceName gives the full resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
