/*
 * Shared I/O helpers: a charset resolved once at class load, which LineReader checks against, a
 * close that hides only checked exceptions, and a recursive emptying of a directory.
 */
package com.vivo.mobilead.cache2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class IoUtils {
    public static final Charset defaultCharset = Charset.forName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169));

    static {
        // 仅执行查找，结果不保存
        Charset.forName(XorDecoder.decode(new byte[]{}, 247));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 递归删除文件夹里的所有内容(不含该文件夹本身)
     */
    public static void deleteContents(File dir) throws IOException {
        // listFiles returns null when dir is not a readable directory, and that is reported as
        // IOException. Subdirectories are emptied before they are deleted, and the first failed
        // delete aborts the rest.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(XorDecoder.decode(new byte[]{}, 205) + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169) + file);
            }
        }
    }
}
