/*
 * Holds direct references to the three views of the activity_pick_language layout, a next button,
 * a RecyclerView and a text view, so callers skip repeated lookups. Either inflate overload
 * creates the tree and delegates to bind. bind can also wrap a tree inflated elsewhere, and it
 * throws instead of returning a binding with a missing view.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class ActivityPickLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView2;

    private ActivityPickLanguageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatButton btnNext, @NonNull RecyclerView recyclerView,
                                        @NonNull TextView textView2) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.recyclerView = recyclerView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPickLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root carries
        // no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickLanguageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so that it returns the layout root, not the
        // parent, and bind receives the right view. The manual addView then needs parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pick_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPickLanguageBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run btnNext, recycler_view, textView2, and the label is left at the first null,
        // so if btnNext and textView2 are both absent only btnNext is named.
        missingId: {
            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to pass.
            return new ActivityPickLanguageBinding((ConstraintLayout) rootView, btnNext,
                    recyclerView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
