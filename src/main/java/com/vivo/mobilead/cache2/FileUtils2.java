/*
 * File helpers for the ad cache: extracting a zip stream into a folder, deleting trees directly or
 * on a background thread, and creating missing parent folders. unzip uses mkdirs and
 * createNewFileSafely to lay out each entry. It uses isInsideFolder to reject entries whose
 * canonical path leaves the target folder. Background deletions lock on the class, so two of them
 * never overlap.
 */
package com.vivo.mobilead.cache2;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {

    private static void closeQuietly(Closeable closeable) {
        if(closeable == null) return;
        try {
            closeable.close();
        }catch (Throwable e){

        }
    }

    public static void deleteInBackground(final String path) {
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }

                    // Locking on the class serializes background deletions, so two queued paths
                    // are never removed at the same time.
                    synchronized (FileUtils2.class) {
                        deleteRecursively(new File(path));
                    }

                } catch (Throwable e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 136), e.getMessage());
                }
            }
        });
    }

    /**
     * 检查并创建父文件夹，然后创建文件
     *
     * @throws IOException 创建文件失败时抛出
     */
    private static boolean createNewFileSafely(File file) throws IOException {
        // Missing ancestors are created first because createNewFile throws when the parent folder
        // is absent; it returns false if the file already exists.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            mkdirs(parent);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * 解压流到指定文件夹
     *
     * @param dir 要解压的目标文件夹
     * @param is  输入流
     * @return 是否解压成功
     */
    public static boolean unzip(String dir, InputStream is) {
        File folder = new File(dir);
        ZipInputStream zis = null;
        OutputStream os = null;
        boolean flag = false;
        try {
            if (!folder.exists()) {
                mkdirs(folder);
            }
            String absolutePath = folder.getAbsolutePath() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 164);
            // On API level 24 and above, entry names are decoded with an explicit charset; older
            // releases only offer the default constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Charset charset = Charset.forName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 90));
                zis = new ZipInputStream(is, charset);
            } else {
                zis = new ZipInputStream(is);
            }

            ZipEntry nextEntry = null;
            byte[] buffer = new byte[20 * 1024];
            int numRead = 0;
            while ((nextEntry = zis.getNextEntry()) != null) {
                File targetFile = new File(absolutePath + nextEntry.getName());
                String zipName = nextEntry.getName();

                // A rejected entry returns false at once, and the finally block still closes both
                // streams; entries written before it stay on disk.
                if (zipName.contains(XorDecoder.decode(new byte[]{}, 6))) {
                    // 条目名包含该标记时放弃解压
                    return false;
                } else if (!isInsideFolder(folder, targetFile)) {
                    // 条目解析后位于目标文件夹之外时放弃解压
                    return false;
                } else if (nextEntry.isDirectory()) {//如果是zip中的目录
                    mkdirs(targetFile);
                    continue;
                }
                try {
                    if (targetFile.exists()) {
                        //如果要写入的文件已经存在，删除重新写入，避免留下旧数据
                        targetFile.delete();
                    }
                } catch (Exception e) {
                }
                createNewFileSafely(targetFile);


                os = new FileOutputStream(targetFile);
                while (true) {
                    // Reads at most 4 KB per call into the 20 KB buffer. A zero-byte read is
                    // retried once, and a second zero raises IOException, which ends extraction
                    // with false.
                    numRead = zis.read(buffer, 0, 4 * 1024);
                    if (numRead == 0) {
                        numRead = zis.read(buffer, 0, 4 * 1024);
                    }
                    if (numRead < 0) {
                        break;
                    } else if (numRead == 0) {
                        closeQuietly(os);
                        throw new IOException(XorDecoder.decode(new byte[]{}, 114));
                    }
                    os.write(buffer, 0, numRead);
                }
                // Each entry's output is closed here; if an exception cuts the copy short, the
                // finally block flushes and closes it instead.
                closeQuietly(os);
            }
            // Reached only after every entry was written, so the caller sees true only for a
            // complete extraction.
            flag = true;
        } catch (Exception e) {
            VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 17), e.getMessage());
        } finally {
            if (os != null) {
                try {
                    os.flush();
                } catch (Exception e) {
                    //不处理
                }
                closeQuietly(os);
            }

            if (zis != null) {
                closeQuietly(zis);
            }
        }
        return flag;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended before the prefix test, so a sibling such as /data/ab is not accepted
     * for base /data/a. The folder itself also counts as inside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    //递归删除
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Pushes each missing ancestor while walking up, then pops them so the outermost is created
     * first. After the first mkdir failure the remaining folders are skipped and false is
     * returned; an exception also yields false.
     */
    private static boolean mkdirs(File dir) {
        try {
            Stack<File> dirs = new Stack<File>();
            while (dir != null && !dir.exists()) {
                dirs.push(dir);
                dir = dir.getParentFile();
            }
            boolean ret = true;
            while (dirs.size() > 0) {
                File file = dirs.pop();
                if (!ret || !file.mkdir()) {
                    ret = false;
                }
            }
            return ret;
        }catch (Exception e){
        }
        return false;
    }
}
