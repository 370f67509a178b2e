/*
 * Turns the fragment_settings layout into one object holding typed references to its views, with a
 * NestedScrollView at the root. inflate creates the view tree and passes it to bind. bind resolves
 * twenty-six child ids one after another and passes them all to the private constructor, which
 * stores them in public final fields. The views include three SwitchCompat toggles, a button, two
 * MaterialCardView cards, text views and fifteen LinearLayout rows. Callers read these fields to
 * attach listeners or set text. The first id that cannot be found ends binding with a
 * NullPointerException naming that resource.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.card.MaterialCardView;

import me.grantland.widget.AutofitTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The root is typed as NestedScrollView, and getRoot returns that type. Callers can therefore
   * use the scroll view's own methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchCompat backupNotificationCheckbox;

  @NonNull
  public final LinearLayout backupNotificationLayout;

  @NonNull
  public final AppCompatButton btnManageSubscriptions;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final LinearLayout dailyWordLimitLayout;

  @NonNull
  public final SwitchCompat darkModeCheckbox;

  @NonNull
  public final LinearLayout darkModeLayout;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final LinearLayout importLayout;

  @NonNull
  public final MaterialCardView inviteLayout;

  @NonNull
  public final SwitchCompat notificationCheckbox;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout otherAppsLayout;

  @NonNull
  public final MaterialCardView premiumLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout promoCodeLayout;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView txtBackUp;

  /**
   * The field's type is AutofitTextView, so the view with this id in the layout must be that
   * class. Otherwise the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final AutofitTextView txtInviteTitle;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtTrialPeriod;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final LinearLayout wordSettingsLayout;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat backupNotificationCheckbox,
      @NonNull LinearLayout backupNotificationLayout,
      @NonNull AppCompatButton btnManageSubscriptions, @NonNull LinearLayout contactUsLayout,
      @NonNull LinearLayout dailyWordLimitLayout, @NonNull SwitchCompat darkModeCheckbox,
      @NonNull LinearLayout darkModeLayout, @NonNull LinearLayout exportLayout,
      @NonNull LinearLayout importLayout, @NonNull MaterialCardView inviteLayout,
      @NonNull SwitchCompat notificationCheckbox, @NonNull LinearLayout notificationLayout,
      @NonNull LinearLayout otherAppsLayout, @NonNull MaterialCardView premiumLayout,
      @NonNull LinearLayout privacyLayout, @NonNull LinearLayout promoCodeLayout,
      @NonNull LinearLayout reportLayout, @NonNull LinearLayout shareLayout,
      @NonNull LinearLayout termsLayout, @NonNull TextView txtBackUp,
      @NonNull AutofitTextView txtInviteTitle, @NonNull TextView txtPremium,
      @NonNull TextView txtTrialPeriod, @NonNull TextView txtVersion,
      @NonNull LinearLayout versionLayout, @NonNull LinearLayout wordSettingsLayout) {
    this.rootView = rootView;
    this.backupNotificationCheckbox = backupNotificationCheckbox;
    this.backupNotificationLayout = backupNotificationLayout;
    this.btnManageSubscriptions = btnManageSubscriptions;
    this.contactUsLayout = contactUsLayout;
    this.dailyWordLimitLayout = dailyWordLimitLayout;
    this.darkModeCheckbox = darkModeCheckbox;
    this.darkModeLayout = darkModeLayout;
    this.exportLayout = exportLayout;
    this.importLayout = importLayout;
    this.inviteLayout = inviteLayout;
    this.notificationCheckbox = notificationCheckbox;
    this.notificationLayout = notificationLayout;
    this.otherAppsLayout = otherAppsLayout;
    this.premiumLayout = premiumLayout;
    this.privacyLayout = privacyLayout;
    this.promoCodeLayout = promoCodeLayout;
    this.reportLayout = reportLayout;
    this.shareLayout = shareLayout;
    this.termsLayout = termsLayout;
    this.txtBackUp = txtBackUp;
    this.txtInviteTitle = txtInviteTitle;
    this.txtPremium = txtPremium;
    this.txtTrialPeriod = txtTrialPeriod;
    this.txtVersion = txtVersion;
    this.versionLayout = versionLayout;
    this.wordSettingsLayout = wordSettingsLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that inflate returns the inflated root, not parent, and bind
    // always receives the root it expects. Attaching is done afterwards with addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit for every failed lookup. id is updated before each search,
    // so after a break it names the first view that was not found. For example, if premiumLayout
    // is absent, the thirteen lookups before it succeed, id stays at R.id.premiumLayout, and any
    // later absent views go unreported until that one exists.
    missingId: {
      id = R.id.backupNotificationCheckbox;
      // Each local's declared type casts the found view. A view whose id matches but whose class
      // differs, say a plain Switch in place of SwitchCompat, fails with a ClassCastException
      // instead of the message below.
      SwitchCompat backupNotificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (backupNotificationCheckbox == null) {
        break missingId;
      }

      id = R.id.backupNotificationLayout;
      LinearLayout backupNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (backupNotificationLayout == null) {
        break missingId;
      }

      id = R.id.btnManageSubscriptions;
      AppCompatButton btnManageSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (btnManageSubscriptions == null) {
        break missingId;
      }

      id = R.id.contactUsLayout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.dailyWordLimitLayout;
      LinearLayout dailyWordLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyWordLimitLayout == null) {
        break missingId;
      }

      id = R.id.darkModeCheckbox;
      SwitchCompat darkModeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (darkModeCheckbox == null) {
        break missingId;
      }

      id = R.id.darkModeLayout;
      LinearLayout darkModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkModeLayout == null) {
        break missingId;
      }

      id = R.id.exportLayout;
      LinearLayout exportLayout = ViewBindings.findChildViewById(rootView, id);
      if (exportLayout == null) {
        break missingId;
      }

      id = R.id.importLayout;
      LinearLayout importLayout = ViewBindings.findChildViewById(rootView, id);
      if (importLayout == null) {
        break missingId;
      }

      id = R.id.inviteLayout;
      MaterialCardView inviteLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.notificationCheckbox;
      SwitchCompat notificationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (notificationCheckbox == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.otherAppsLayout;
      LinearLayout otherAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherAppsLayout == null) {
        break missingId;
      }

      id = R.id.premiumLayout;
      MaterialCardView premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.privacyLayout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.promoCodeLayout;
      LinearLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.reportLayout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.txtBackUp;
      TextView txtBackUp = ViewBindings.findChildViewById(rootView, id);
      if (txtBackUp == null) {
        break missingId;
      }

      id = R.id.txtInviteTitle;
      AutofitTextView txtInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteTitle == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtTrialPeriod;
      TextView txtTrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtTrialPeriod == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // This is the last lookup. Only when it is non-null does control reach the constructor call,
      // so the order of the lookups decides which absent view gets reported, not which views are
      // required.
      id = R.id.wordSettingsLayout;
      LinearLayout wordSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordSettingsLayout == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView here, after all twenty-six lookups have succeeded. If
      // the layout has a different root class, this throws a ClassCastException.
      return new FragmentSettingsBinding((NestedScrollView) rootView, backupNotificationCheckbox,
          backupNotificationLayout, btnManageSubscriptions, contactUsLayout, dailyWordLimitLayout,
          darkModeCheckbox, darkModeLayout, exportLayout, importLayout, inviteLayout,
          notificationCheckbox, notificationLayout, otherAppsLayout, premiumLayout, privacyLayout,
          promoCodeLayout, reportLayout, shareLayout, termsLayout, txtBackUp, txtInviteTitle,
          txtPremium, txtTrialPeriod, txtVersion, versionLayout, wordSettingsLayout);
    }
    // id still holds the id of the failed lookup. getResourceName turns it into a
    // package:type/entry name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
