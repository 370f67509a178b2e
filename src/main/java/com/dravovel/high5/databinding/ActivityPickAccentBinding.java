package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ActivityPickAccentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a RelativeLayout, so only View and ViewGroup methods are available on it, not a
     * button API.
     */
    @NonNull
    public final RelativeLayout btnAmericanAccent;

    @NonNull
    public final RelativeLayout btnBritishAccent;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final ImageView imgChecked1;

    @NonNull
    public final ImageView imgChecked2;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView txtBasic;

    @NonNull
    public final TextView txtIntermediate;

    /**
     * Private; bind is the only caller, after every lookup has returned non-null.
     */
    private ActivityPickAccentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout btnAmericanAccent, @NonNull RelativeLayout btnBritishAccent,
            @NonNull AppCompatButton btnNext, @NonNull ImageView imgChecked1, @NonNull ImageView imgChecked2,
            @NonNull TextView textView2, @NonNull TextView txtBasic, @NonNull TextView txtIntermediate) {
        this.rootView = rootView;
        this.btnAmericanAccent = btnAmericanAccent;
        this.btnBritishAccent = btnBritishAccent;
        this.btnNext = btnNext;
        this.imgChecked1 = imgChecked1;
        this.imgChecked2 = imgChecked2;
        this.textView2 = textView2;
        this.txtBasic = txtBasic;
        this.txtIntermediate = txtIntermediate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and the caller must add getRoot() to a
     * hierarchy.
     */
    @NonNull
    public static ActivityPickAccentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null if attachToParent is true, because parent.addView is
     * called on it.
     */
    @NonNull
    public static ActivityPickAccentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, so the returned view is the layout's root rather than
        // parent; attachment happens separately below.
        View root = inflater.inflate(R.layout.activity_pick_accent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws even though the root may already be
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityPickAccentBinding bind(@NonNull View rootView) {
        // The id of the current lookup; after a break it names the absent view for the message.
        int id;
        // Labelled block: any null lookup breaks to the throw below, and the remaining lookups are
        // skipped.
        missingId: {
            id = R.id.btnAmericanAccent;
            RelativeLayout btnAmericanAccent = ViewBindings.findChildViewById(rootView, id);
            if (btnAmericanAccent == null) {
                break missingId;
            }

            id = R.id.btnBritishAccent;
            RelativeLayout btnBritishAccent = ViewBindings.findChildViewById(rootView, id);
            if (btnBritishAccent == null) {
                break missingId;
            }

            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.imgChecked1;
            ImageView imgChecked1 = ViewBindings.findChildViewById(rootView, id);
            if (imgChecked1 == null) {
                break missingId;
            }

            id = R.id.imgChecked2;
            ImageView imgChecked2 = ViewBindings.findChildViewById(rootView, id);
            if (imgChecked2 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.txtBasic;
            TextView txtBasic = ViewBindings.findChildViewById(rootView, id);
            if (txtBasic == null) {
                break missingId;
            }

            id = R.id.txtIntermediate;
            TextView txtIntermediate = ViewBindings.findChildViewById(rootView, id);
            if (txtIntermediate == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout only after all eight lookups succeed; a root of
            // another class throws ClassCastException here.
            return new ActivityPickAccentBinding((ConstraintLayout) rootView, btnAmericanAccent, btnBritishAccent,
                    btnNext, imgChecked1, imgChecked2, textView2, txtBasic, txtIntermediate);
        }
        // Resolves the numeric id to its package-qualified name, so a missing imgChecked2 gives a
        // message ending in id/imgChecked2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
