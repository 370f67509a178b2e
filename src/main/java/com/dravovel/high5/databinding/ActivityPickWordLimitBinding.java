/*
 * Binds the activity_pick_word_limit layout: a next button, a FrameLayout frameProgressBar, three
 * RelativeLayout rows wordLimit5, wordLimit10 and wordLimit15, three check images and three text
 * views. Either inflate overload builds the tree and calls bind, which resolves the eleven
 * children by id and passes them with the root to the private constructor. Construction happens
 * only after every lookup succeeds, so a binding never holds a null view. Otherwise bind throws
 * naming the first missing id.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityPickWordLimitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;

    /**
     * Stored as a plain FrameLayout; this class only holds the reference and does nothing to show
     * or hide it.
     */
    @NonNull
    public final FrameLayout frameProgressBar;

    @NonNull
    public final ImageView imgChecked1;

    @NonNull
    public final ImageView imgChecked2;

    @NonNull
    public final ImageView imgChecked3;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView txtBasic;

    @NonNull
    public final TextView txtIntermediate;

    /**
     * The three word-limit rows are separate fields with no shared list, so code treating them as
     * a group must name each one.
     */
    @NonNull
    public final RelativeLayout wordLimit10;

    @NonNull
    public final RelativeLayout wordLimit15;

    @NonNull
    public final RelativeLayout wordLimit5;

    /**
     * Private and reached only through bind, so every field comes from the single rootView passed
     * there and none is null.
     */
    private ActivityPickWordLimitBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatButton btnNext,
                                         @NonNull FrameLayout frameProgressBar, @NonNull ImageView imgChecked1,
                                         @NonNull ImageView imgChecked2, @NonNull ImageView imgChecked3,
                                         @NonNull TextView textView20, @NonNull TextView txtBasic,
                                         @NonNull TextView txtIntermediate, @NonNull RelativeLayout wordLimit10,
                                         @NonNull RelativeLayout wordLimit15, @NonNull RelativeLayout wordLimit5) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.frameProgressBar = frameProgressBar;
        this.imgChecked1 = imgChecked1;
        this.imgChecked2 = imgChecked2;
        this.imgChecked3 = imgChecked3;
        this.textView20 = textView20;
        this.txtBasic = txtBasic;
        this.txtIntermediate = txtIntermediate;
        this.wordLimit10 = wordLimit10;
        this.wordLimit15 = wordLimit15;
        this.wordLimit5 = wordLimit5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPickWordLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a null parent and no attaching; the root then gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPickWordLimitBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root instead of parent, which
        // bind needs. attachToParent true then adds the root by hand and requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.activity_pick_word_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPickWordLimitBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Ids are checked in text order of their names, so wordLimit10 and wordLimit15 come before
        // wordLimit5. If only wordLimit5 is absent, every other view is found first and the
        // message ends in com.dravovel.high5:id/wordLimit5.
        missingId: {
            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.frameProgressBar;
            FrameLayout frameProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (frameProgressBar == null) {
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

            id = R.id.imgChecked3;
            ImageView imgChecked3 = ViewBindings.findChildViewById(rootView, id);
            if (imgChecked3 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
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

            id = R.id.wordLimit10;
            RelativeLayout wordLimit10 = ViewBindings.findChildViewById(rootView, id);
            if (wordLimit10 == null) {
                break missingId;
            }

            id = R.id.wordLimit15;
            RelativeLayout wordLimit15 = ViewBindings.findChildViewById(rootView, id);
            if (wordLimit15 == null) {
                break missingId;
            }

            id = R.id.wordLimit5;
            RelativeLayout wordLimit5 = ViewBindings.findChildViewById(rootView, id);
            if (wordLimit5 == null) {
                break missingId;
            }

            // Parameter order matters because the three RelativeLayout rows and the three
            // ImageViews share types; passing wordLimit5 where wordLimit10 goes would compile and
            // bind the wrong row.
            return new ActivityPickWordLimitBinding((ConstraintLayout) rootView, btnNext,
                    frameProgressBar, imgChecked1, imgChecked2, imgChecked3, textView20, txtBasic,
                    txtIntermediate, wordLimit10, wordLimit15, wordLimit5);
        }
        // Reached only through a break, so id names the view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
