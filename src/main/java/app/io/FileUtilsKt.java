/*
 * Static helpers that hand file reads, writes, copies and name lookups straight to FileReadWrite
 * and FileUtilsBase, passing arguments and results through unchanged. Any IOException from those
 * calls reaches the caller.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class FileUtilsKt extends FileUtilsBase {

    /**
     * charset, mask and unused go to FileReadWrite.readText exactly as given.
     */
    public static String readText(File file, Charset charset, int mask, Object unused) throws IOException {
        return FileReadWrite.readText(file, charset, mask, unused);
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        FileReadWrite.writeBytes(file, bytes);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object unused) throws IOException {
        FileReadWrite.writeText(file, text, charset, mask, unused);
    }

    /**
     * Returns whatever FileUtilsBase.copyTo returns; overwrite, bufferSize, mask and unused pass
     * through as given.
     */
    public static File copyTo(File file, File target, boolean overwrite, int bufferSize, int mask, Object unused) throws IOException {
        return FileUtilsBase.copyTo(file, target, overwrite, bufferSize, mask, unused);
    }

    /**
     * Returns whatever FileUtilsBase.nameWithoutExtension gives for the file.
     */
    public static String nameWithoutExtension(File file) {
        return FileUtilsBase.nameWithoutExtension(file);
    }
}
