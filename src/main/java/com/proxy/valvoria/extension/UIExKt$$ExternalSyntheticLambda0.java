package com.proxy.valvoria.extension;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

/**
 * classId picks the update action, and each cast requires targetView to be of the matching type.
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
        int i = this.classId;
        View view = this.targetView;
        switch (i) {
            case 0:
                // CardView goes through setCardBackgroundColor so the card's own background is
                // recolored; both branches expect an Integer animated value.
                if (view instanceof CardView) {
                    ((CardView) view).setCardBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
                    return;
                } else {
                    view.setBackgroundColor(((Integer) animator.getAnimatedValue()).intValue());
                    return;
                }
            case 1:
                ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) view;
                MaterialMainContainerBackHelper.$r8$lambda$fOrfGIgsm3Z0wg9nWTRJlKxYpsE(clippableRoundedCornerLayout, animator);
                return;
            // Any classId other than 0 or 1 lands here.
            default:
                DrawerLayoutUtils.$r8$lambda$0t2JMXoIyiT3RHYLRubniO1F7JE((DrawerLayout) view, animator);
                return;
        }
    }
}
