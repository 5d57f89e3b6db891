package datastore;

import android.content.Context;

import java.io.File;

import l5.l_2;

public final class DataStoreFilesKt {
    public static final File getDataStoreFile(Context context, String str) {
        l_2.f(context, "<this>");
        l_2.f(str, "fileName");
        // Resolved under the application context's files directory, inside a datastore
        // subdirectory.
        return new File(context.getApplicationContext().getFilesDir(), l_2.m("datastore/", str));
    }
}
