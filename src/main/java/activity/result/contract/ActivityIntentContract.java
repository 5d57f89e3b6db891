package activity.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import l5.g_2;
import l5.l_2;

/**
 * Passes the caller's Intent through unchanged and wraps the raw result code and data without
 * interpreting either.
 */
public final class ActivityIntentContract extends ActivityResultContract<Intent, ActivityResult> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, Intent intent) {
        l_2.f(context, "context");
        l_2.f(intent, "input");
        return intent;
    }

    @Override
    public ActivityResult parseResult(int i, Intent intent) {
        return new ActivityResult(i, intent);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }
    }
}
