/*
 * Binds the activity_pick_category layout to typed fields: inflate builds the view tree and passes
 * its root to bind, which finds the button, the RecyclerView and the text view by id and stores
 * them. bind refuses to build an instance unless all three are found, so each public field is
 * non-null once a binding exists.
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

public final class ActivityPickCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView2;

    private ActivityPickCategoryBinding(@NonNull ConstraintLayout rootView,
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
    public static ActivityPickCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root is inflated without layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to derive layout params. Passing false keeps the root
        // detached, so the call returns the root rather than the parent. attachToParent true then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pick_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPickCategoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Only the first absent view in this order is reported: with recycler_view missing, id
        // still holds R.id.recycler_view and the message ends in
        // com.dravovel.high5:id/recycler_view.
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

            // The cast needs a ConstraintLayout root; another root type throws ClassCastException
            // here.
            return new ActivityPickCategoryBinding((ConstraintLayout) rootView, btnNext,
                    recyclerView, textView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
