/*
 * Binds the promo_code layout, a ConstraintLayout holding an ImageView with ID btnExit, a Button
 * with ID btnUseCode and a Material TextInputEditText. The inflate overloads create the tree and
 * pass its root to bind. bind resolves the three views in that order and throws naming the first
 * absent ID.
 */
package com.dravovel.high5.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravovel.high5.R;
import com.google.android.material.textfield.TextInputEditText;

public final class PromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as ImageView, not Button; a click listener set through the View methods still works
   * on it.
   */
  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final Button btnUseCode;

  /**
   * Typed as the Material TextInputEditText. The view with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText txtInputPromoCode;

  private PromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnExit,
      @NonNull Button btnUseCode, @NonNull TextInputEditText txtInputPromoCode) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUseCode = btnUseCode;
    this.txtInputPromoCode = txtInputPromoCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only. Attaching is done separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnExit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnUseCode;
      Button btnUseCode = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCode == null) {
        break missingId;
      }

      id = R.id.txtInputPromoCode;
      TextInputEditText txtInputPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (txtInputPromoCode == null) {
        break missingId;
      }

      // All three views were found by this point; the ConstraintLayout cast then fails only if the
      // layout root is some other type.
      return new PromoCodeBinding((ConstraintLayout) rootView, btnExit, btnUseCode,
          txtInputPromoCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
