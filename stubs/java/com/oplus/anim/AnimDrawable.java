// Stand-in for the drawable of the device maker's animation library (not served): Lottie's drawable.
package com.oplus.anim;

import com.airbnb.lottie.LottieDrawable;

public class AnimDrawable extends LottieDrawable {
}
