package activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Input is a list of permission names; output maps each name to whether it was granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] strArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        return Companion.createIntent(strArr);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] strArr) {
        LinkedHashMap linkedHashMap;
        ActivityResultContract.SynchronousResult synchronousResult;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        boolean z2 = false;
        // An empty request is answered at once, without launching anything.
        if (strArr.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(MapsKt.emptyMap());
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
            if (ContextCompat.checkSelfPermission(context, strArr[i]) != PackageManager.PERMISSION_GRANTED) {
                break;
            }
            i++;
        }
        if (z2) {
            // Keys follow input order; a name listed twice ends up as a single entry.
            linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(strArr.length), 16));
            for (int i2 = 0; i2 < strArr.length; i2++) {
                Pair pair = TuplesKt.to(strArr[i2], Boolean.TRUE);
                linkedHashMap.put(pair.getFirst(), pair.getSecond());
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
        // Any result code other than -1 (RESULT_OK) gets the same answer as a missing intent or
        // missing extras.
        if (i != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        // Grant code 0 becomes true; every other code becomes false.
        for (int i2 : intArrayExtra) {
            arrayList.add(Boolean.valueOf(i2 == PackageManager.PERMISSION_GRANTED));
        }
        // Pairs each permission name with the flag at the same index.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(stringArrayExtra), arrayList));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] strArr) {
            Intrinsics.checkNotNullParameter(strArr, "input");
            // parseResult reads the permissions back from the result intent under this same extra
            // key.
            Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return putExtra;
        }
    }
}
