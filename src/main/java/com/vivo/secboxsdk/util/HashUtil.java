/*
 * Computes message digests of a file's contents or of a byte array and renders them as uppercase
 * hex, plus small null/empty checks and a helper that splits the class loader's text description.
 * Both digest methods get the algorithm from a decrypted name, feed bytes to a MessageDigest and
 * pass the result through toHex. On failure they log through SecLog and return an empty string
 * instead of throwing, except that fileDigest closes its stream and rethrows any Throwable that is
 * not an Exception.
 */
package com.vivo.secboxsdk.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * hash util.
 */
public class HashUtil {

    /**
     * 计算文件的摘要值.
     * @param file 文件
     * @return 摘要值（大写十六进制）
     */
    public static String fileDigest(File file) {
        //若不是文件，返回空字符串
        if (!file.isFile()) {
            // A directory or missing path gives the same empty string as a read or algorithm
            // failure, so callers cannot tell these cases apart.
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        // Reads in 20 KiB chunks (20480 bytes), so large files are hashed without being loaded
        // whole.
        byte buffer[] = new byte[20 * 1024];
        int len;
        try {
            try {
                digest = MessageDigest.getInstance(StringDecryptorKt.decrypt(new byte[]{}, 1));
                in = new FileInputStream(file);
                while ((len = in.read(buffer)) != -1) {
                    // Only the first len bytes are fresh; the last read is usually shorter than
                    // the buffer, and hashing the whole buffer would mix in bytes from the
                    // previous chunk.
                    digest.update(buffer, 0, len);
                }
            } catch (Exception e) {
                SecLog.error(XorDecoder.decode(new byte[]{}, 189), StringDecryptorKt.decrypt(new byte[]{}, 98) + e.getMessage(), e);
                // in is still null if getInstance or the FileInputStream constructor threw, so the
                // close is guarded.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        SecLog.error(StringDecryptorKt.decrypt(new byte[]{}, 113), XorDecoder.decode(new byte[]{}, 26) + closeError.getMessage(), closeError);
                    }
                }
                return "";
            }
        } catch (Throwable t) {
            // 非 Exception 的错误：关闭流后继续抛出
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    SecLog.error(XorDecoder.decode(new byte[]{}, 170), StringDecryptorKt.decrypt(new byte[]{}, 199) + e.getMessage(), e);
                }
            }
            throw t;
        }
        // Reached only after the whole file was read without error, so in is non-null here; a
        // failed close is logged but the digest is still returned.
        try {
            in.close();
        } catch (IOException e) {
            SecLog.error(XorDecoder.decode(new byte[]{}, 235), StringDecryptorKt.decrypt(new byte[]{}, 146) + e.getMessage(), e);
        }
        return toHex(digest.digest());
    }

    /**
     * 计算字节数组的摘要.
     * @param bytes 字节数组
     * @return 摘要值
     */
    public static String bytesDigest(byte[] bytes) {
        try {
            // A null array makes update throw a runtime exception, which the second handler logs
            // before the empty string is returned.
            MessageDigest digest = MessageDigest.getInstance(StringDecryptorKt.decrypt(new byte[]{}, 26));
            digest.update(bytes);
            return HashUtil.toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            SecLog.error(StringDecryptorKt.decrypt(new byte[]{}, 174), XorDecoder.decode(new byte[]{}, 229) + e.getMessage(), e);
        } catch (Exception e) {
            SecLog.error(XorDecoder.decode(new byte[]{}, 182), XorDecoder.decode(new byte[]{}, 91) + e.getMessage(), e);
        }
        return "";
    }

    /**
     * 字符串是否为空.
     * @param string 字符串
     * @return true为空，否则不为空
     */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 获取类加载器描述拆分后的数组.
     * @return 拆分后的数组，无法获取时为 null
     */
    public static String[] getClassLoaderSegments() {
        // The bootstrap loader is reported as null, and then there is no description to split.
        ClassLoader loader = HashUtil.class.getClassLoader();
        if (loader == null) {
            return null;
        }
        String loaderString = loader.toString();
        // Keeps the description from the first match of the decoded marker onward, removes two
        // decoded patterns (the second as a regex) and splits on a decoded separator; without the
        // marker the result is null.
        int startPos = loaderString.indexOf(StringDecryptorKt.decrypt(new byte[]{}, 194));
        if (startPos != -1) {
            return loaderString
                    .substring(startPos)
                    .replace(XorDecoder.decode(new byte[]{}, 110), "")
                    .replaceAll(StringDecryptorKt.decrypt(new byte[]{}, 9), "")
                    .split(XorDecoder.decode(new byte[]{}, 234));
        } else {
            return null;
        }
    }

    /**
     * 字节数组是否为空.
     * @param bytes 字节数组
     * @return true为空，否则不为空
     */
    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /**
     * Each byte is masked with 0xFF so negative bytes become 0 to 255 instead of sign-extended
     * ints; for example byte -1 gives "ff", not "ffffffff". Values below 16 give a single digit
     * and get a prefix so every byte keeps a fixed width, and the whole string is uppercased at
     * the end.
     */
    private static String toHex(byte[] digest) {
        int i;
        StringBuffer sb = new StringBuffer();
        for (i = 0; i < digest.length; i++) {
            String s = Integer.toHexString(digest[i] & 0xFF);
            if (s.length() == 1) {
                sb.append(StringDecryptorKt.decrypt(new byte[]{}, 139));
            }
            sb.append(s);
        }
        return sb.toString().toUpperCase();
    }
}
