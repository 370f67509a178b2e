/*
 * Binds the lesson_systematic_repeat layout to typed references. The inflate overloads build the
 * view tree and hand its root to bind, which looks up an image, two relative layouts, a main word
 * text view and an included options block, then wraps them in one holder whose fields never change
 * after construction. The included block is bound through Options2Binding, so its two option views
 * must exist as well for binding to succeed.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;

public final class LessonSystematicRepeatBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to ConstraintLayout, so a layout whose top element is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSystematicRepeat;

  @NonNull
  public final Options2Binding include;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayoutMiddle;

  @NonNull
  public final TextView txtWordMain;

  private LessonSystematicRepeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSystematicRepeat, @NonNull Options2Binding include,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayoutMiddle,
      @NonNull TextView txtWordMain) {
    this.rootView = rootView;
    this.imageViewSystematicRepeat = imageViewSystematicRepeat;
    this.include = include;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayoutMiddle = relativeLayoutMiddle;
    this.txtWordMain = txtWordMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonSystematicRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonSystematicRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. Attaching is done by hand
    // on the next lines, so bind always receives this layout's own root. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.lesson_systematic_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonSystematicRepeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view. For example, if relativeLayout2 is not found, the image and include found
    // earlier are dropped and the message below names relativeLayout2.
    missingId: {
      id = R.id.imageViewSystematicRepeat;
      ImageView imageViewSystematicRepeat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSystematicRepeat == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is bound here, so an absent option_A or option_B inside it surfaces as
      // Options2Binding's own NullPointerException rather than through this block's label.
      Options2Binding binding_include = Options2Binding.bind(include);

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayoutMiddle;
      RelativeLayout relativeLayoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutMiddle == null) {
        break missingId;
      }

      id = R.id.txtWordMain;
      TextView txtWordMain = ViewBindings.findChildViewById(rootView, id);
      if (txtWordMain == null) {
        break missingId;
      }

      return new LessonSystematicRepeatBinding((ConstraintLayout) rootView,
          imageViewSystematicRepeat, binding_include, relativeLayout2, relativeLayoutMiddle,
          txtWordMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
