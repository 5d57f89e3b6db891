package activity.result.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import l5.l_2;

public class TakePicture extends ActivityResultContract<Uri, Boolean> {
    @Override
    public Intent createIntent(Context context, Uri uri) {
        l_2.f(context, "context");
        l_2.f(uri, "input");
        // The caller's uri goes in the output extra; parseResult only reports success and reads
        // nothing from the intent.
        Intent putExtra = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri);
        l_2.e(putExtra, "Intent(MediaStore.ACTION…tore.EXTRA_OUTPUT, input)");
        return putExtra;
    }

    @Override
    public final ActivityResultContract.SynchronousResult<Boolean> getSynchronousResult(Context context, Uri uri) {
        l_2.f(context, "context");
        l_2.f(uri, "input");
        return null;
    }

    @Override
    public final Boolean parseResult(int i, Intent intent) {
        // Only -1 counts as success.
        return Boolean.valueOf(i == -1);
    }
}
