// Stand-in for SparkButton (com.varunest.sparkbutton, not served): a checkable image button that
// shows app:sparkbutton_activeImage or app:sparkbutton_inActiveImage and pops when checked.
package com.varunest.sparkbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import com.dravovel.high5.R;

/**
 * Checkable ImageView whose tap swaps between its active and inactive drawables and, on becoming
 * checked, pops from half size with an overshoot; the library's SparkButton is a FrameLayout that
 * also draws circle and dot effects.
 */
public class SparkButton extends ImageView {
  private final Drawable activeImage;
  private final Drawable inactiveImage;
  private boolean checked;
  private boolean pressOnTouch = true;

  public SparkButton(Context context) {
    this(context, null);
  }

  public SparkButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SparkButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SparkButton, defStyleAttr, 0);
    activeImage = a.getDrawable(R.styleable.SparkButton_sparkbutton_activeImage);
    inactiveImage = a.getDrawable(R.styleable.SparkButton_sparkbutton_inActiveImage);
    a.recycle();
    setImageDrawable(inactiveImage);
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
    setImageDrawable(checked ? activeImage : inactiveImage);
  }

  public void playAnimation() {
    animate().cancel();
    setScaleX(0.5f);
    setScaleY(0.5f);
    animate().scaleX(1f).scaleY(1f).setDuration(400).setInterpolator(new OvershootInterpolator(4f)).start();
  }

  /** Whether a tap toggles the button. */
  public void pressOnTouch(boolean pressOnTouch) {
    this.pressOnTouch = pressOnTouch;
  }

  @Override
  public boolean performClick() {
    if (pressOnTouch) {
      setChecked(!checked);
      if (checked) playAnimation();
    }
    return super.performClick();
  }
}
