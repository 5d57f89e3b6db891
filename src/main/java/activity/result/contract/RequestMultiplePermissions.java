package activity.result.contract;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import l5.g_2;
import l5.l_2;

import q5.d_2;

import y4.k_2;
import y4.q_2;

import z4.a0_2;
import z4.e_2;

/**
 * Input is a list of permission names; output maps each name to whether it was granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] strArr) {
        l_2.f(context, "context");
        l_2.f(strArr, "input");
        return Companion.createIntent(strArr);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] strArr) {
        boolean z;
        LinkedHashMap linkedHashMap;
        ActivityResultContract.SynchronousResult synchronousResult;
        l_2.f(context, "context");
        l_2.f(strArr, "input");
        boolean z2 = false;
        if (strArr.length == 0) {
            z = true;
        } else {
            z = false;
        }
        // An empty request is answered at once, without launching anything.
        if (z) {
            return new ActivityResultContract.SynchronousResult<>(a0_2.d());
        }
        int length = strArr.length;
        int i = 0;
        // Stops at the first permission whose check is non-zero; z2 becomes true only if every
        // permission passed.
        while (true) {
            if (i >= length) {
                z2 = true;
                break;
            }
            String str = strArr[i];
            if (androidx.core.content.a_2.a(context, str) != 0) {
                break;
            }
            i++;
        }
        if (z2) {
            // Keys follow input order; a name listed twice ends up as a single entry.
            linkedHashMap = new LinkedHashMap(d_2.c(a0_2.a(strArr.length), 16));
            for (int i2 = 0; i2 < strArr.length; i2++) {
                k_2 pair = q_2.a(strArr[i2], Boolean.TRUE);
                linkedHashMap.put(pair.c(), pair.d());
            }
        } else {
            // One ungranted permission is enough for no synchronous result to be offered.
            linkedHashMap = null;
        }
        if (linkedHashMap != null) {
            synchronousResult = new ActivityResultContract.SynchronousResult<>(linkedHashMap);
        } else {
            synchronousResult = null;
        }
        return synchronousResult;
    }

    @Override
    public Map<String, Boolean> parseResult(int i, Intent intent) {
        boolean z;
        // Any result code other than -1 (RESULT_OK) gets the same answer as a missing intent or
        // missing extras.
        if (i != -1) {
            return a0_2.d();
        }
        if (intent == null) {
            return a0_2.d();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return a0_2.d();
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        // Grant code 0 becomes true; every other code becomes false.
        for (int i2 : intArrayExtra) {
            if (i2 == 0) {
                z = true;
            } else {
                z = false;
            }
            arrayList.add(Boolean.valueOf(z));
        }
        // Pairs each permission name with the flag at the same index.
        return a0_2.g(z4.k_2.E(e_2.s(stringArrayExtra), arrayList));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] strArr) {
            l_2.f(strArr, "input");
            // parseResult reads the permissions back from the result intent under this same extra
            // key.
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
            l_2.e(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }
}
