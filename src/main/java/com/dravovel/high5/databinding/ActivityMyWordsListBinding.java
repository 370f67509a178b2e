package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

/**
 * Keeps no state beyond the twelve child views and the root captured at bind time.
 */
public final class ActivityMyWordsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final ImageView closeSearchButton;

    @NonNull
    public final ImageView deleteSearchButton;

    @NonNull
    public final ImageView imageViewSort;

    @NonNull
    public final ImageView imgHeart;

    @NonNull
    public final ImageView openSearchButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout searchClosedView;

    /**
     * The only EditText in this binding. No listener is attached here, so any watching of its text
     * is set up by the caller.
     */
    @NonNull
    public final EditText searchInputText;

    @NonNull
    public final RelativeLayout searchOpenView;

    /**
     * Bound as a FrameLayout here, while R.id.topLayout is bound as a RelativeLayout in the
     * my-words and listening bindings. Ids are shared across layouts, but each binding's field
     * type follows its own layout.
     */
    @NonNull
    public final FrameLayout topLayout;

    /**
     * Private; instances come only from bind, with all twelve views already checked for null.
     */
    private ActivityMyWordsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
            @NonNull LinearLayout buttonsLayout, @NonNull ImageView closeSearchButton,
            @NonNull ImageView deleteSearchButton, @NonNull ImageView imageViewSort, @NonNull ImageView imgHeart,
            @NonNull ImageView openSearchButton, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout searchClosedView, @NonNull EditText searchInputText,
            @NonNull RelativeLayout searchOpenView, @NonNull FrameLayout topLayout) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.buttonsLayout = buttonsLayout;
        this.closeSearchButton = closeSearchButton;
        this.deleteSearchButton = deleteSearchButton;
        this.imageViewSort = imageViewSort;
        this.imgHeart = imgHeart;
        this.openSearchButton = openSearchButton;
        this.recyclerView = recyclerView;
        this.searchClosedView = searchClosedView;
        this.searchInputText = searchInputText;
        this.searchOpenView = searchOpenView;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attachment, leaving the caller to add the root
     * to a hierarchy.
     */
    @NonNull
    public static ActivityMyWordsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called.
     */
    @NonNull
    public static ActivityMyWordsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned root is this layout's root even
        // when a parent is given. Adding it to parent is done below.
        View root = inflater.inflate(R.layout.activity_my_words_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyWordsListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; after a break it is the id of the missing view.
        int id;
        // Lookups run in field order, so if, say, both btnCancel and topLayout are absent, only
        // btnCancel is reported.
        missingId: {
            id = R.id.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.buttonsLayout;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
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

            id = R.id.imageViewSort;
            ImageView imageViewSort = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSort == null) {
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

            // The layout id recycler_view maps to the field recyclerView. The id constant must
            // match the layout's id, not the field name.
            id = R.id.recycler_view;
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

            id = R.id.topLayout;
            FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Casting the root is the last step; a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view exception.
            return new ActivityMyWordsListBinding((ConstraintLayout) rootView, btnCancel, buttonsLayout,
                    closeSearchButton, deleteSearchButton, imageViewSort, imgHeart, openSearchButton, recyclerView,
                    searchClosedView, searchInputText, searchOpenView, topLayout);
        }
        // Builds the message from the id's full resource name, so a missing search_input_text
        // yields a message ending in id/search_input_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
