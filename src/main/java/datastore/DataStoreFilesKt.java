package datastore;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DataStoreFilesKt {
    public static final File getDataStoreFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Resolved under the application context's files directory, inside a datastore
        // subdirectory.
        return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
    }
}
