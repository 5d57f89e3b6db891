package edit

import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Lets a screen draw behind transparent system bars.
 */
object WindowStyleHelper {
    fun apply(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
