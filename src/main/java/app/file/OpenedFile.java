/*
 * Pairs a File with a path string; open is a plain factory that checks neither.
 */
package app.file;

import java.io.File;

public class OpenedFile {
    public final File file;
    public final String path;

    public OpenedFile(File file, String path) {
        this.file = file;
        this.path = path;
    }

    public static OpenedFile open(File file, String path) {
        return new OpenedFile(file, path);
    }
}
