package app.aod.sketch;

/**
 * Told when a view's animation has played to its end, with the view's name.
 */
public interface AnimationListener {
    void onAnimationEnd(String viewName);
}
