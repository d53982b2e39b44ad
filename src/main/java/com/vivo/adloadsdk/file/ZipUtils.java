/*
 * Extracts selected entries of a zip archive into a folder, deletes files or whole trees, and
 * checks whether an item's file exists. extractZip walks every entry and keeps only those whose
 * name starts with a decoded string followed by the prefix. It hands each kept entry to
 * extractEntry, which opens the entry's stream and passes it to writeStream to copy into the
 * prefix folder. Extracted files are written flat, keeping only the name after the last separator.
 */
package com.vivo.adloadsdk.file;

import OOo0o.oOoo.o0OOoO.oOoo.oOoo.o0OOoO_2;
import OOo0o.oOoo.o0OOoO.oOoo.oOoo.oOoo;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * 解压缩指定的zip包文件
     *
     * @param zipFile    压缩包路径
     * @param prefix     要解压的目录
     * @param outPutFile 存放解压缩的文件的路径
     * @return 返回存放解压缩文件的路径
     * @throws IOException 解压失败时抛出
     */
    public static String extractZip(File zipFile, String prefix, String outPutFile)
            throws IOException {

        File target = new File(outPutFile);
        if (!target.exists()) {
            target.mkdir();
        }
        // All kept entries land in this one folder, named after the prefix inside the output
        // folder.
        File file = new File(outPutFile, prefix);
        if (!file.exists()) {
            file.mkdir();
        }
        String ret = null;
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipFile);

            Enumeration<?> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry.getName().startsWith(o0OOoO_2.oOoo(new byte[]{}, 130) + prefix)) {
                    // The name after the last separator becomes the file name, so nested paths
                    // collapse into one folder and entries with the same name overwrite each
                    // other: an entry "x<sep>y<sep>z" is written as "z". Because index must be
                    // greater than zero, a separator at position 0 or no separator at all skips
                    // the entry.
                    int index = entry.getName().lastIndexOf(o0OOoO_2.oOoo(new byte[]{}, 24));
                    if (index > 0) {
                        extractEntry(zip, entry, file, entry.getName().substring(index + 1, entry.getName().length()));
                    }

                }
            }
            // The path is set only after every kept entry has been written, so a failure never
            // returns a partly filled folder's path.
            ret = file.getPath();

        } catch (Throwable throwable) {
            // On any failure the archive is closed, and a close error is only logged; the original
            // throwable is rethrown to the caller.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ioe) {
                    AdLog.error(o0OOoO_2.oOoo(new byte[]{}, 46),
                            oOoo.oOoo(new byte[]{}, 230), ioe);
                }
            }
            throw throwable;
        }
        try {
            // On success the archive is closed here, and a close error is logged without changing
            // the returned path.
            zip.close();
        } catch (IOException ioe) {
            AdLog.error(o0OOoO_2.oOoo(new byte[]{}, 196),
                    oOoo.oOoo(new byte[]{}, 152), ioe);
        }
        return ret;
    }

    /**
     * 把指定的文件或者目录删除掉
     *
     * @param file 文件或者目录
     */
    public static void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        // Children are deleted first because File.delete cannot remove a directory that still has
        // contents.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i]);
                }
            }

        } else if (!file.exists()) {
            return;
        }

        file.delete();
    }

    /**
     * Copies the stream into dir/zipEntryPath, creating or truncating that file. Only the output
     * is closed here, in finally; the input belongs to the caller.
     */
    public static void writeStream(File dir, String zipEntryPath, InputStream input) throws IOException {
        BufferedOutputStream output = null;
        try {
            File trips = new File(dir, zipEntryPath);
            output = new BufferedOutputStream(new FileOutputStream(trips));
            BufferedInputStream buffered = new BufferedInputStream(input);
            int len = 0;
            byte[] buf = new byte[8 * 1024];
            // read returns -1 only at end of stream, and a zero-length read just writes nothing
            // and loops again.
            while ((len = buffered.read(buf, 0, buf.length)) >= 0) {
                output.write(buf, 0, len);
            }
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    public static void extractEntry(ZipFile zipFile, ZipEntry zipEntry, File dir, String zipEntryPath) throws IOException {
        InputStream is = null;
        try {
            is = zipFile.getInputStream(zipEntry);
            writeStream(dir, zipEntryPath, is);
        } finally {
            // Closing in finally releases the entry stream even when the copy throws.
            if (is != null) {
                is.close();
            }
        }
    }

    /**
     * 判断资源文件是否存在
     *
     * @param item 需要验证的文件
     * @return true，文件存在，反之不存在
     */
    public static boolean fileExists(AdItem item) {
        // fileName is used as a path as it stands; if it is relative, File resolves it against the
        // process's working directory.
        File file = new File(item.fileName);
        return file.exists();
    }
}
