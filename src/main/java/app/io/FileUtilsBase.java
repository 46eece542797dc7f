package app.io;

import java.io.File;
import java.io.IOException;

import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;

/**
 * Copy and name helpers handed on to kotlin.io.FilesKt. The int mask marks arguments left at their
 * default: 2 overwrite (false), 4 bufferSize (DEFAULT_BUFFER_SIZE).
 */
public abstract class FileUtilsBase {

    public static File copyTo(File file, File target, boolean overwrite, int bufferSize, int mask, Object unused) throws IOException {
        return FilesKt.copyTo(file, target, (mask & 2) != 0 ? false : overwrite,
                (mask & 4) != 0 ? ConstantsKt.DEFAULT_BUFFER_SIZE : bufferSize);
    }

    public static String nameWithoutExtension(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
