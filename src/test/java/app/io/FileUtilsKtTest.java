/*
 * Tests the file helpers in FileUtilsKt: writing and reading text and bytes, the name without its
 * extension, and copyTo. Every case works inside a TemporaryFolder that the rule deletes after
 * each case.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsKtTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void readsWritesAndNamesFiles() throws IOException {
        File file = new File(dir.getRoot(), "notes.v1.txt");
        FileUtilsKt.writeText(file, "héllo", null, 2, null);
        // With a null charset, é takes two bytes, so the five letters make 6 bytes, as in UTF-8.
        assertEquals(6, file.length());
        assertEquals("héllo", FileUtilsKt.readText(file, null, 1, null));
        FileUtilsKt.writeText(file, "héllo", StandardCharsets.ISO_8859_1, 0, null);
        assertEquals("héllo", FileUtilsKt.readText(file, StandardCharsets.ISO_8859_1, 0, null));
        FileUtilsKt.writeBytes(file, new byte[] {1, 2});
        assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(file.toPath()));
        // Only the last extension is dropped.
        assertEquals("notes.v1", FileUtilsKt.nameWithoutExtension(file));
    }

    @Test
    public void copyRefusesExistingTargetUnlessOverwriting() throws IOException {
        File source = dir.newFile("a.txt");
        File target = new File(dir.getRoot(), "b.txt");
        FileUtilsKt.writeText(source, "one", null, 2, null);
        assertEquals(target, FileUtilsKt.copyTo(source, target, true, 0, 6, null));
        assertEquals("one", FileUtilsKt.readText(target, null, 1, null));
        FileUtilsKt.writeText(source, "two", null, 2, null);
        // Copying onto a target that already exists throws IOException; the same call with 4 in
        // place of 6 replaces the target.
        assertThrows(IOException.class, () -> FileUtilsKt.copyTo(source, target, true, 0, 6, null));
        FileUtilsKt.copyTo(source, target, true, 0, 4, null);
        assertEquals("two", FileUtilsKt.readText(target, null, 1, null));
    }
}
