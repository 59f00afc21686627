/*
 * Touch listener that gives a press-and-release scale effect. One ValueAnimator drives scaleX and
 * scaleY: a press grows the view to touchedValue, a release inside it shrinks it back to 1 and
 * clicks, and a cancel shrinks it without clicking. curValue carries the present scale between the
 * update listener and onTouch.
 */
package com.proxy.valvoria.extension;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

// Animates the view's scale while it is pressed; a release outside the view is handled as a cancel.
public final class UIExKt$touchSizeChange$1 implements View.OnTouchListener {
    public final ValueAnimator animator;
    public float curValue;
    public final boolean haptics;
    public final float touchedValue;
    public final View targetView;

    public UIExKt$touchSizeChange$1(float f, View view, boolean z) {
        this.targetView = view;
        this.haptics = z;
        // f is the extra scale, so f = 0.1 gives a pressed scale of 1.1.
        this.touchedValue = f + 1.0f;
        this.curValue = 1.0f;
        ValueAnimator animator = new ValueAnimator();
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(200);
        // The scale follows the animation, and curValue keeps it so the next press or release
        // starts from where the view is.
        animator.addUpdateListener(animation -> {
            this.curValue = (Float) animation.getAnimatedValue();
            view.setScaleX(this.curValue);
            view.setScaleY(this.curValue);
        });
        this.animator = animator;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        ValueAnimator valueAnimator = this.animator;
        View view = this.targetView;
        // Codes follow MotionEvent: 0 is down, 1 is up and 3 is cancel. Moves and other actions
        // change nothing.
        if (action != 0) {
            if (action != 1) {
                if (action == 3) {
                    valueAnimator.setFloatValues(this.curValue, 1.0f);
                    valueAnimator.start();
                }
            } else if (event.getX() < 0.0f || event.getX() > v.getWidth() || event.getY() < 0.0f || event.getY() > v.getHeight()) {
                event.setAction(3);
                return onTouch(v, event);
            } else {
                valueAnimator.setFloatValues(this.curValue, 1.0f);
                valueAnimator.start();
                // Returning true consumes every event, so the view's own click handling never runs
                // and the click is fired here instead.
                view.performClick();
            }
        } else {
            // Stops a running release animation so the grow starts from the present curValue.
            valueAnimator.cancel();
            valueAnimator.setFloatValues(this.curValue, this.touchedValue);
            valueAnimator.start();
            if (this.haptics) {
                view.performHapticFeedback(0, 2);
            }
        }
        return true;
    }
}
