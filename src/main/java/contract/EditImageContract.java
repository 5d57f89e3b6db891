package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.oplus.portrait.activity.MainActivity;

/**
 * Opens the edit screen on the picked image. The edit screen's result intent comes back on
 * RESULT_OK, otherwise null.
 */
public class EditImageContract extends ActivityResultContract<Uri, Intent> {
    @Override
    public Intent createIntent(Context context, Uri uri) {
        return new Intent(context, MainActivity.class)
                .setData(uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    public Intent parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK ? intent : null;
    }
}
