/*
 * Requests a set of runtime permissions through the request-permissions Intent action and maps the
 * answer to permission-to-granted flags. getSynchronousResult answers without launching in two
 * cases. An empty request yields an empty map, and a request whose permissions are all already
 * held yields a map of all true. Otherwise it returns null. parseResult reads the permission names
 * and grant codes back from the result Intent and pairs them by position.
 */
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

public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion(null);

    @Override
    public Intent createIntent(Context context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Delegates to the companion, which needs no Context, so the same Intent can be built from
        // the permission array alone.
        return Companion.createIntent(input);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        LinkedHashMap grantedMap;
        ActivityResultContract.SynchronousResult synchronousResult;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        boolean allGranted = false;
        // An empty request returns an empty map rather than null, so there is nothing to ask the
        // user.
        if (input.length == 0) {
            return new ActivityResultContract.SynchronousResult<>(MapsKt.emptyMap());
        }
        int length = input.length;
        int i = 0;
        // Stops at the first permission whose check is non-zero; allGranted becomes true only if
        // every permission passed.
        while (true) {
            if (i >= length) {
                allGranted = true;
                break;
            }
            if (ContextCompat.checkSelfPermission(context, input[i]) != PackageManager.PERMISSION_GRANTED) {
                break;
            }
            i++;
        }
        if (allGranted) {
            // Capacity is mapCapacity of the count but never below 16; e.g. three permissions
            // still get a capacity of 16.
            grantedMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16));
            for (int j = 0; j < input.length; j++) {
                Pair pair = TuplesKt.to(input[j], Boolean.TRUE);
                grantedMap.put(pair.getFirst(), pair.getSecond());
            }
        } else {
            // A single missing permission leaves the map null, which makes the synchronous result
            // null below.
            grantedMap = null;
        }
        if (grantedMap != null) {
            synchronousResult = new ActivityResultContract.SynchronousResult<>(grantedMap);
        } else {
            synchronousResult = null;
        }
        return synchronousResult;
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A non-OK code or a missing data Intent gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both extras must be present; if either is absent the result is empty.
        if (grantResults == null || permissions == null) {
            return MapsKt.emptyMap();
        }
        ArrayList grantState = new ArrayList(grantResults.length);
        for (int grantResult : grantResults) {
            // Each code becomes true only when it equals PERMISSION_GRANTED.
            grantState.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
        }
        // filterNotNull drops null names before zip pairs names with flags by position, stopping
        // at the shorter list. For example, three names with two codes give a two-entry map. A
        // repeated name keeps the flag of its last occurrence.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.filterNotNull(permissions), grantState));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(String[] input) {
            Intrinsics.checkNotNullParameter(input, "input");
            // The permission array travels under the same extra key that parseResult later reads.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
            return intent;
        }
    }
}
