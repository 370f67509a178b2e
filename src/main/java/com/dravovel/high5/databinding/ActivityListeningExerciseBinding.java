/*
 * Binds the listening-exercise layout's views to typed final fields so callers can reach each one
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.activity_listening_exercise and passes its root to bind. bind finds each required child
 * by id, checks that it exists, and hands them all to the private constructor. A binding therefore
 * exists only when every looked-up view was found. getRoot returns the ConstraintLayout root for
 * the caller to place on screen.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds references only. An instance stays tied to the one view tree it was bound to and keeps no
 * other state.
 */
public final class ActivityListeningExerciseBinding implements ViewBinding {
    /**
     * The root of the inflated tree. It stays private and is exposed through getRoot, as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backgroundSoundLayout;

    @NonNull
    public final ImageView btnExit;

    @NonNull
    public final ImageButton btnPlayPause;

    @NonNull
    public final ImageView btnTime;

    @NonNull
    public final ImageView imageViewChange;

    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Refers to the same object as rootView, because bind gets it by casting the root rather than
     * by an id lookup.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final TextView txtBackgroundSound;

    @NonNull
    public final TextView txtCount;

    @NonNull
    public final AutofitTextView txtLearn;

    @NonNull
    public final AutofitTextView txtMain;

    @NonNull
    public final TextView txtTimer;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityListeningExerciseBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout backgroundSoundLayout, @NonNull ImageView btnExit,
            @NonNull ImageButton btnPlayPause, @NonNull ImageView btnTime, @NonNull ImageView imageViewChange,
            @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout mainLayout,
            @NonNull RelativeLayout topLayout, @NonNull TextView txtBackgroundSound, @NonNull TextView txtCount,
            @NonNull AutofitTextView txtLearn, @NonNull AutofitTextView txtMain, @NonNull TextView txtTimer,
            @NonNull TextView txtTitle, @NonNull View view) {
        this.rootView = rootView;
        this.backgroundSoundLayout = backgroundSoundLayout;
        this.btnExit = btnExit;
        this.btnPlayPause = btnPlayPause;
        this.btnTime = btnTime;
        this.imageViewChange = imageViewChange;
        this.linearLayout2 = linearLayout2;
        this.mainLayout = mainLayout;
        this.topLayout = topLayout;
        this.txtBackgroundSound = txtBackgroundSound;
        this.txtCount = txtCount;
        this.txtLearn = txtLearn;
        this.txtMain = txtMain;
        this.txtTimer = txtTimer;
        this.txtTitle = txtTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityListeningExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called on it.
     */
    @NonNull
    public static ActivityListeningExerciseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so parent only supplies layout params.
        // The returned view is then the layout's own root rather than the parent, and attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.activity_listening_exercise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root may already have
        // been added to parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing id. A view found with the wrong class
     * fails with ClassCastException at its assignment, because the lookup's generic result is cast
     * to the local variable's type.
     */
    @NonNull
    public static ActivityListeningExerciseBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Labelled block: each failed lookup breaks out to the error path below, and only a
        // complete set of views reaches the return inside it. Lookups run in field order, so if
        // several views are absent only the first is reported.
        missingId: {
            id = R.id.backgroundSoundLayout;
            LinearLayout backgroundSoundLayout = ViewBindings.findChildViewById(rootView, id);
            if (backgroundSoundLayout == null) {
                break missingId;
            }

            id = R.id.btnExit;
            ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.btnPlayPause;
            ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayPause == null) {
                break missingId;
            }

            id = R.id.btnTime;
            ImageView btnTime = ViewBindings.findChildViewById(rootView, id);
            if (btnTime == null) {
                break missingId;
            }

            id = R.id.imageViewChange;
            ImageView imageViewChange = ViewBindings.findChildViewById(rootView, id);
            if (imageViewChange == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as mainLayout, so no null check applies. A
            // root that is not a ConstraintLayout fails this cast before the remaining lookups
            // run.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtBackgroundSound;
            TextView txtBackgroundSound = ViewBindings.findChildViewById(rootView, id);
            if (txtBackgroundSound == null) {
                break missingId;
            }

            id = R.id.txtCount;
            TextView txtCount = ViewBindings.findChildViewById(rootView, id);
            if (txtCount == null) {
                break missingId;
            }

            id = R.id.txtLearn;
            AutofitTextView txtLearn = ViewBindings.findChildViewById(rootView, id);
            if (txtLearn == null) {
                break missingId;
            }

            id = R.id.txtMain;
            AutofitTextView txtMain = ViewBindings.findChildViewById(rootView, id);
            if (txtMain == null) {
                break missingId;
            }

            id = R.id.txtTimer;
            TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
            if (txtTimer == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so rootView and mainLayout end up as
            // the same object.
            return new ActivityListeningExerciseBinding((ConstraintLayout) rootView, backgroundSoundLayout, btnExit,
                    btnPlayPause, btnTime, imageViewChange, linearLayout2, mainLayout, topLayout, txtBackgroundSound,
                    txtCount, txtLearn, txtMain, txtTimer, txtTitle, view);
        }
        // Turns the numeric id into its package-qualified resource name. For example, if txtTimer
        // is absent the message ends in id/txtTimer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
