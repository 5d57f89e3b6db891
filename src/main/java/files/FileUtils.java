package files;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileUtils {

    /**
     * Deletes the directory with everything in it; a missing directory is left as it is.
     */
    public static void deleteDirectory(File directory) {
        FilesKt.deleteRecursively(directory);
    }
}
