package model;

import app.lottie.BaseKeyframeAnimation;

/** A defined value that makes a fresh animation of itself for each user. */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();
}
