/*
 * Gives typed access to the activity_report layout: a ConstraintLayout root holding back and
 * report buttons, a ScrollView, a top LinearLayout, two text-entry fields and a heading text. The
 * inflate overloads feed bind, and bind calls the private constructor only after all seven
 * children are found; otherwise it throws. Fields are final and set once per inflated tree.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnReport;

  /**
   * Bound to the id layout_plans, the same id the premium-plans binding uses for its ScrollView;
   * each binding searches only its own tree.
   */
  @NonNull
  public final ScrollView layoutPlans;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * An EditText, as is txtMessage, so the field gives access to editable input text rather than
   * display-only text.
   */
  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtMessage;

  @NonNull
  public final TextView txtPremium;

  /**
   * Only bind calls this, after every lookup succeeded, so the seven child fields are never null.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnReport, @NonNull ScrollView layoutPlans,
      @NonNull LinearLayout topLayout, @NonNull EditText txtEmail, @NonNull EditText txtMessage,
      @NonNull TextView txtPremium) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReport = btnReport;
    this.layoutPlans = layoutPlans;
    this.topLayout = topLayout;
    this.txtEmail = txtEmail;
    this.txtMessage = txtMessage;
    this.txtPremium = txtPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, letting the parent supply layout params. The attach, if
    // requested, happens once in addView below, and it throws NullPointerException when
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in fixed order, and the first null breaks out with id naming that view. If
    // txtEmail is absent, id is R.id.txtEmail and txtMessage is never looked up. Success returns
    // from inside the block, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReport;
      AppCompatButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.layout_plans;
      ScrollView layoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlans == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      EditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityReportBinding((ConstraintLayout) rootView, btnBack, btnReport,
          layoutPlans, topLayout, txtEmail, txtMessage, txtPremium);
    }
    // The int id is resolved to its package:type/entry name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
