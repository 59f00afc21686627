/*
 * Update listener for a colour animation: on each frame it reads the current animated value and
 * paints it onto the view passed to the constructor.
 */
package com.proxy.valvoria.extension;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Colours targetView with each animated value (an Integer colour); classId 0 is the only action.
 */
public final class UIExKt$$ExternalSyntheticLambda0 implements ValueAnimator.AnimatorUpdateListener {
    public final int classId;
    public final View targetView;

    public UIExKt$$ExternalSyntheticLambda0(int i, View view) {
        this.classId = i;
        this.targetView = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        View view = this.targetView;
        // CardView is recoloured through setCardBackgroundColor so its card background survives,
        // where setBackgroundColor would replace it. Both casts need Integer values, such as those
        // from ValueAnimator.ofArgb.
        if (view instanceof CardView) {
            ((CardView) view).setCardBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
        } else {
            view.setBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
        }
    }
}
