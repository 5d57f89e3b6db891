/*
 * Asks a camera app to capture an image into the caller-supplied Uri, passed as the output extra.
 * It reports only whether the capture activity returned RESULT_OK. It never supplies a synchronous
 * result.
 */
package activity.result.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public class TakePicture extends ActivityResultContract<Uri, Boolean> {
    @Override
    public Intent createIntent(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "input");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(MediaStore.ACTION…tore.EXTRA_OUTPUT, input)");
        return intent;
    }

    @Override
    public final ActivityResultContract.SynchronousResult<Boolean> getSynchronousResult(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "input");
        return null;
    }

    @Override
    public final Boolean parseResult(int resultCode, Intent intent) {
        // The data Intent is ignored; success is judged by the result code alone.
        return Boolean.valueOf(resultCode == Activity.RESULT_OK);
    }
}
