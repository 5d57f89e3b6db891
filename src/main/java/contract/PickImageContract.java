package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import aod.edit.IntentUtils;

/**
 * Picks one image from the gallery; the input is the mime type. A cancelled pick gives null.
 */
public class PickImageContract extends ActivityResultContract<String, Uri> {
    @Override
    public Intent createIntent(Context context, String mimeType) {
        return IntentUtils.createPickImageIntent().setType(mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }
}
