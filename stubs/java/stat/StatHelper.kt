package stat

import android.content.Context
import aod.edit.LogUtil

/**
 * The app's analytics events. The analytics service isn't on this machine, so an event is only
 * logged.
 */
object StatHelper {
    fun trackEvent(context: Context, event: String) {
        LogUtil.logInfo("PortraitApk--", "StatHelper", "event ${context.packageName}: $event")
    }
}
