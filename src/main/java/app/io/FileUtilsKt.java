package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Static entry points that forward each call unchanged to FileReadWrite or FileUtilsBase, so
 * IOExceptions reach the caller.
 */
public abstract class FileUtilsKt extends FileUtilsBase {

    public static String readText(File file, Charset charset, int mask, Object object) throws IOException {
        return FileReadWrite.readText(file, charset, mask, object);
    }

    public static void writeBytes(File file, byte[] array) throws IOException {
        FileReadWrite.writeBytes(file, array);
    }

    public static void writeText(File file, String string, Charset charset, int mask, Object object) throws IOException {
        FileReadWrite.writeText(file, string, charset, mask, object);
    }

    /**
     * Returns whatever FileUtilsBase.copyTo returns; flag, i, mask and object pass through as
     * given.
     */
    public static File copyTo(File file, File target, boolean flag, int i, int mask, Object object) throws IOException {
        return FileUtilsBase.copyTo(file, target, flag, i, mask, object);
    }

    public static String nameWithoutExtension(File file) {
        return FileUtilsBase.nameWithoutExtension(file);
    }
}
