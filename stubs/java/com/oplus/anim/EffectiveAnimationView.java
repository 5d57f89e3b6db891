// Stand-in for the device maker's animation view (not served): the members the app calls, handed
// on to Lottie's LottieAnimationView, which plays the same JSON animations.
package com.oplus.anim;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class EffectiveAnimationView extends LottieAnimationView {

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** play. */
    public void w() {
        playAnimation();
    }

    /** stop where it is. */
    public void v() {
        pauseAnimation();
    }

    /** cancel. */
    public void k() {
        cancelAnimation();
    }

    /** add an animator listener. */
    public void i(Animator.AnimatorListener listener) {
        addAnimatorListener(listener);
    }
}
