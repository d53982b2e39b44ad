/*
 * Accepts only a readable regular file with at least one byte.
 */
package app.file.check;

import java.io.File;

public class FileChecker {
    public static boolean isValid(File file) {
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
