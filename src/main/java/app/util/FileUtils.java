/*
 * Reads, writes, copies and moves files, and finds the app's cache and private directories. Cache
 * paths form a chain: getRootCacheDir prefers external over internal cache, getBaseCacheDir adds a
 * folder there, and getStorageDir and getDataCacheDir nest one level deeper, creating folders as
 * they go. Cached entries are named by DigestUtils.digestString of a key. Most methods swallow
 * exceptions and report failure as null or false. writeString, writeBytesDirect and
 * writeBytesAtomic let exceptions reach the caller.
 */
package app.util;

import app.constants.Encodings;
import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipFile;

public class FileUtils {
    /**
     * Tag passed to Logger for this class's messages.
     */
    public static final String TAG = XorDecoder.decode(new byte[]{}, 107);

    /**
     * Same result as makeMd5: both hand the string to DigestUtils.digestString.
     */
    public static String md5(String str) {
        return DigestUtils.digestString(str);
    }

    /**
     * A null stream does nothing, and any exception thrown by close is dropped. closeOutputStream
     * below works the same way.
     */
    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null when readBytes does, that is for a null file, a missing file or a read error.
     * Otherwise it decodes the bytes as UTF-8.
     */
    public static String readString(File file) {
        byte[] readBytes = readBytes(file);
        if (readBytes != null) {
            return new String(readBytes, Encodings.utf8Charset);
        }
        return null;
    }

    public static String makeMd5(String str) {
        return DigestUtils.digestString(str);
    }

    /**
     * Returns the File for a name under the storage dir and sets its modification time to now if
     * it exists. A missing file is still returned, not created. Returns null for an empty name, an
     * absent storage dir or any exception.
     */
    public static File touchCachedFile(String str) {
        try {
            File storageDir = getStorageDir();
            if (TextUtils.isEmpty(str) || storageDir == null || !storageDir.exists()) {
                return null;
            }
            File file = new File(storageDir, str);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        } catch (Exception e) {
            Logger.logError(TAG, XorDecoder.decode(new byte[]{}, 245), e);
            return null;
        }
    }

    /**
     * The digest-named file is returned only when a sibling with an extra suffix also exists, and
     * both timestamps are then set to now. If the suffixed sibling exists without the main file,
     * the sibling is deleted. Every other case returns null.
     */
    public static File getCachedFile(String str) {
        try {
            File dataCacheDir = getDataCacheDir();
            String md5 = md5(str);
            if (!TextUtils.isEmpty(md5)) {
                File file = new File(dataCacheDir, md5 + XorDecoder.decode(new byte[]{}, 116));
                File file2 = new File(dataCacheDir, md5);
                if (file.exists()) {
                    if (file2.exists()) {
                        file2.setLastModified(System.currentTimeMillis());
                        file.setLastModified(System.currentTimeMillis());
                        Logger.logInfoArgs(TAG, XorDecoder.decode(new byte[]{}, 182), file2.getName());
                        return file2;
                    }
                    file.delete();
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, XorDecoder.decode(new byte[]{}, 242), e);
        }
        return null;
    }

    /**
     * Replaces the file's contents. Returns false for null arguments or an IOException. An empty
     * array still leaves an empty file.
     */
    public static boolean writeBytes(File file, byte[] bArr) {
        if (file == null || bArr == null) {
            return false;
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bArr);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * Null or empty text returns false without touching the file.
     */
    public static boolean writeTextFile(File file, String str) {
        if (file == null || TextUtils.isEmpty(str)) {
            return false;
        }
        return writeBytes(file, str.getBytes(Encodings.utf8Charset));
    }

    /**
     * Creates missing parent folders, then copies in 16 KB chunks. Both streams are closed on
     * every path, including the input stream the caller passed in. Returns false if the parents
     * cannot be made or any Throwable occurs.
     */
    public static boolean copyStream(InputStream inputStream, File file) {
        FileOutputStream fileOutputStream = null;
        if (inputStream == null || file == null) {
            return false;
        }
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                closeInputStream(inputStream);
                closeOutputStream(null);
                return false;
            }
            fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[16384];
            while (true) {
                int read = inputStream.read(bArr);
                // The loop stops at end of stream (-1). A read of zero bytes also ends the copy.
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(bArr, 0, read);
            }
            closeInputStream(inputStream);
            closeOutputStream(fileOutputStream);
            return true;
        } catch (Throwable th) {
            try {
                GDTLogger.d(String.format(StringDecryptorKt.decryptFromBase64(new byte[]{}, 244), file.getAbsolutePath()));
                return false;
            } finally {
                closeInputStream(inputStream);
                closeOutputStream(fileOutputStream);
            }
        }
    }

    /**
     * The folder is returned even when mkdirs fails. touchCachedFile checks exists itself for that
     * reason.
     */
    public static File getStorageDir() {
        File baseCacheDir = getBaseCacheDir();
        if (baseCacheDir == null) {
            return null;
        }
        File file = new File(baseCacheDir, XorDecoder.decode(new byte[]{}, 141));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Sibling of getStorageDir under the same base cache dir, created if missing.
     */
    public static File getDataCacheDir() {
        File file = new File(getBaseCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 44));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    /**
     * Unlike the helpers around it, this one does not create the folder.
     */
    public static File getInternalCacheDir() {
        return new File(AppComponent.getInstance().getContext().getCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 57));
    }


    /**
     * Uses the application context's internal cache rather than the external one, and creates the
     * folder if it is absent. getTempDir does the same with another folder name.
     */
    public static File getContextCacheDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 131));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static File getTempDir(Context context) {
        File file = new File(context.getApplicationContext().getCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 105));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Parent of both the storage dir and the data cache dir, created if missing.
     */
    public static File getBaseCacheDir() {
        File file = new File(getRootCacheDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 54));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Context.getDir with mode 0 (MODE_PRIVATE) returns the app-private directory and creates it
     * if needed.
     */
    public static File getAppPrivateDir() {
        return AppComponent.getInstance().getContext().getDir(StringDecryptorKt.decryptFromBase64(new byte[]{}, 203), 0);
    }

    /**
     * Sizes the buffer from available() and fills it with a single read. Returns null for a null
     * or missing file and for an IOException. Any other Throwable is rethrown after the stream is
     * closed.
     */
    public static byte[] readBytes(File file) {
        FileInputStream fileInputStream = null;
        if (file != null) {
            if (!file.exists()) {
                return null;
            }
            try {
                fileInputStream = new FileInputStream(file);
                byte[] bArr = new byte[fileInputStream.available()];
                fileInputStream.read(bArr);
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
                return bArr;
            } catch (IOException readError) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                        return null;
                    } catch (IOException closeError) {
                        return null;
                    }
                }
                return null;
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                throw th;
            }
        } else {
            return null;
        }
    }

    /**
     * Does nothing for a null file or empty text. Otherwise writes UTF-8 bytes through
     * writeBytesAtomic, so an existing file is replaced by a rename.
     */
    public static void writeString(File file, String str) throws Exception {
        if (file != null && !TextUtils.isEmpty(str)) {
            writeBytesAtomic(file, str.getBytes(Encodings.utf8Charset));
        }
    }

    /**
     * Writes the whole array in one buffered write and closes the stream in finally. Null or empty
     * data returns early and leaves the file as it was. IOExceptions reach the caller.
     */
    public static void writeBytesDirect(File file, byte[] bArr) throws Exception {
        BufferedOutputStream bufferedOutputStream = null;
        if (file == null || bArr == null || bArr.length == 0) {
            return;
        }
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            bufferedOutputStream.write(bArr);
            bufferedOutputStream.flush();
        }
        finally {
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
        }
    }

    /**
     * Makes parent folders first. A new file is written in place. An existing file gets its bytes
     * written to a temporary sibling, whose name includes the thread name and nanoTime so
     * concurrent writers never share one. That sibling is then renamed over the target.
     */
    public static void writeBytesAtomic(File file, byte[] bArr) throws Exception {
        if (file == null || bArr == null || bArr.length == 0) {
            return;
        }
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        if (file.exists()) {
            // write to a temporary sibling file first, then rename it over the existing one
            File file2 = new File(parentFile, file.getName() + XorDecoder.decode(new byte[]{}, 25) + Thread.currentThread().getName() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 166) + System.nanoTime());
            writeBytesDirect(file2, bArr);
            file2.renameTo(file);
            return;
        }
        writeBytesDirect(file, bArr);
    }

    /**
     * Tries a rename first. If that fails, for example across filesystems, it falls back to
     * copyStream, and in that path the source file is left in place.
     */
    public static boolean moveFile(File file, File file2) {
        if (file == null || file2 == null || !file.exists()) {
            return false;
        }
        if (!file.renameTo(file2)) {
            try {
                return copyStream(new FileInputStream(file), file2);
            } catch (FileNotFoundException ignored) {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * getExternalCacheDir returns null when shared storage is unavailable. The internal cache dir
     * is used then.
     */
    public static File getRootCacheDir() {
        File externalCacheDir = AppComponent.getInstance().getContext().getApplicationContext().getExternalCacheDir();
        File cacheDir = AppComponent.getInstance().getContext().getApplicationContext().getCacheDir();
        return externalCacheDir == null ? cacheDir : externalCacheDir;
    }


    /**
     * Folder inside the app-private directory, created if missing.
     */
    public static File getPrivateSubDir() {
        File file = new File(getAppPrivateDir(), StringDecryptorKt.decryptFromBase64(new byte[]{}, 2));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }


    /**
     * Folder in the app component's internal cache, created if missing.
     */
    public static File getInternalCacheSubDir() {
        File file = new File(AppComponent.getInstance().getContext().getCacheDir(), XorDecoder.decode(new byte[]{}, 23));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Opening a ZipFile parses the archive's central directory. Any failure, including a null
     * file, gives false.
     */
    public static boolean isValidZip(File file) {
        try {
            new ZipFile(file).close();
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
