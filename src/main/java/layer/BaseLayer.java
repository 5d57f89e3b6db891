package layer;

import java.util.ArrayList;
import java.util.List;

import app.lottie.BaseKeyframeAnimation;

/** A layer of an animation, holding the animations that drive it. */
public class BaseLayer {
    private final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
