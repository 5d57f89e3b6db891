/*
 * Builds one intent for picking an image and one for handing a content URI to another package.
 */
package aod.edit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {
    /**
     * 创建选择图片的intent
     *
     * @return Intent
     */
    public static Intent createPickImageIntent() {
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK);
        pickImageIntent.addCategory(Intent.CATEGORY_DEFAULT);
        pickImageIntent.setType("image/*");
        // Limits the picker to the single app whose package name is stored Base64-encoded and
        // decoded at run time.
        pickImageIntent.setPackage(Base64Utils.decodeBase64String("Y29tLmNvbG9yb3MuZ2FsbGVyeTNk"));
        return pickImageIntent;
    }

    public static Intent createAodIntent(Uri uri, Context context) {
        Intent intent = new Intent();
        intent.setPackage("com.oplus.aod");
        // NEW_TASK allows starting from a non-Activity context, and the grant flag gives the
        // receiver read access to the URI. The MIME type comes from the content resolver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, context.getContentResolver().getType(uri));
        return intent;
    }
}
