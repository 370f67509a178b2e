package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dravovel.high5.R;

/**
 * Every public field here is a child found by id; none of them aliases the root.
 */
public final class ActivityMyWordsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final ImageView btnFilter;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnPrevious;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView txtPageNumber;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private; only bind calls it, after every argument has been found.
     */
    private ActivityMyWordsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnExit,
            @NonNull ImageView btnFilter, @NonNull ImageButton btnNext, @NonNull ImageButton btnPrevious,
            @NonNull FrameLayout frameLayout, @NonNull TextView textView3, @NonNull RelativeLayout topLayout,
            @NonNull TextView txtPageNumber, @NonNull TextView txtTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnFilter = btnFilter;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.frameLayout = frameLayout;
        this.textView3 = textView3;
        this.topLayout = topLayout;
        this.txtPageNumber = txtPageNumber;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, leaving the root unattached and without parent layout params.
     */
    @NonNull
    public static ActivityMyWordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null if attachToParent is true, because addView is called
     * on it.
     */
    @NonNull
    public static ActivityMyWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never handed to the inflater, so root is always the layout's own root view
        // and bind receives it rather than parent.
        View root = inflater.inflate(R.layout.activity_my_words, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyWordsBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error path reports exactly the view that was missing.
        int id;
        // Labelled block: a null from any lookup breaks straight to the throw below, and later
        // lookups are skipped.
        missingId: {
            id = R.id.btnExit;
            ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnFilter;
            ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            // The resource ids btn_next, btn_previous and frame_layout map to camelCase fields.
            // The id constant must match the layout's id exactly, or the lookup returns null and
            // bind throws.
            id = R.id.btn_next;
            ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_previous;
            ImageButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtPageNumber;
            TextView txtPageNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtPageNumber == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. A root of another type fails here with
            // ClassCastException, but only after every lookup has succeeded.
            return new ActivityMyWordsBinding((ConstraintLayout) rootView, btnExit, btnFilter, btnNext, btnPrevious,
                    frameLayout, textView3, topLayout, txtPageNumber, txtTitle, viewPager);
        }
        // Converts the numeric id into its package-qualified resource name so the
        // NullPointerException message is readable, for example one ending in id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
