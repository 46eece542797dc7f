package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Text and byte helpers handed on to kotlin.io.FilesKt. The int mask marks arguments left at their
 * default: the charset (UTF-8) is bit 1 for readText and bit 2 for writeText.
 */
public abstract class FileReadWrite {

    public static String readText(File file, Charset charset, int mask, Object unused) throws IOException {
        return FilesKt.readText(file, (mask & 1) != 0 ? Charsets.UTF_8 : charset);
    }

    public static void writeBytes(File file, byte[] bytes) throws IOException {
        FilesKt.writeBytes(file, bytes);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object unused) throws IOException {
        FilesKt.writeText(file, text, (mask & 2) != 0 ? Charsets.UTF_8 : charset);
    }
}
