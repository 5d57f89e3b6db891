/*
 * Checks two activity result contracts under Robolectric: one that requests several permissions,
 * and one that passes an intent straight through and wraps the reply.
 */
package activity.result.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    @Test
    public void permissionsAreAnsweredAtOnceWhenAllGrantedElseReadFromTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // With only the camera granted, getSynchronousResult gives null, so the request still has
        // to go to the system.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertNull(contract.getSynchronousResult(app, permissions));

        // Grant results travel in the intent under this extra and match the permissions by
        // position. 0 means granted and -1 means denied, so camera maps to true and audio to
        // false.
        Intent intent = contract.createIntent(app, permissions)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        Map<String, Boolean> expected = new LinkedHashMap<>();
        expected.put(Manifest.permission.CAMERA, true);
        expected.put(Manifest.permission.RECORD_AUDIO, false);
        assertEquals(expected, contract.parseResult(Activity.RESULT_OK, intent));
        // A cancelled result gives an empty map rather than null, even though the intent still
        // carries grant results.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, intent).isEmpty());

        // Once both permissions are granted, the answer comes at once with every entry true. An
        // empty request also answers at once, with an empty map.
        shadowOf(app).grantPermissions(permissions);
        expected.put(Manifest.permission.RECORD_AUDIO, true);
        assertEquals(expected, contract.getSynchronousResult(app, permissions).getValue());
        assertEquals(Collections.emptyMap(), contract.getSynchronousResult(app, new String[0]).getValue());
    }

    @Test
    public void intentContractPassesTheIntentAndResultThrough() {
        // The same intent object comes back from createIntent, and parseResult wraps the result
        // code and that same intent in an ActivityResult.
        ActivityIntentContract contract = new ActivityIntentContract();
        Intent intent = new Intent("some.action");
        assertSame(intent, contract.createIntent(RuntimeEnvironment.getApplication(), intent));
        ActivityResult result = contract.parseResult(Activity.RESULT_OK, intent);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertSame(intent, result.getData());
    }
}
