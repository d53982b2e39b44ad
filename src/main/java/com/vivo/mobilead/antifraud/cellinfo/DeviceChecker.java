/*
 * Produces a string built from a fixed sequence of seven two-state markers, one per device check,
 * so the position of each marker tells which check it came from. The checks look for files on
 * disk, search one readable file for keywords, compare the brand and product arguments against
 * stored names, and compare Build fields against decoded constants. Every check catches its own
 * exceptions and reports false, so a failing check gives the negative marker instead of throwing.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import com.vivo.mobilead.antifraud.codec.ByteEncoder;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public final class DeviceChecker {
    private static String cachedResult = "";

    private static final String[] PATHS;
    private static final String[] KEYWORDS;
    private static final String[] BINARY_PATHS;
    private static final String[] NAMES;

    static {
        PATHS = new String[]{};

        KEYWORDS = new String[]{};

        BINARY_PATHS = new String[]{};

        NAMES = new String[]{};
    }

    public static String collectDeviceInfo(String brand, String product) {
        StringBuilder sb = new StringBuilder();
        // The order of these appends fixes each result's position in the output, so reordering or
        // inserting checks shifts every later marker.
        sb.append(toFlag(anyPathExists()));
        sb.append(toFlag(fileContainsKeyword()));
        sb.append(toFlag(anyBinaryExists()));
        // The fourth position always holds the negative marker, which keeps the later checks at
        // their positions.
        sb.append(toFlag(false));
        sb.append(toFlag(matchesName(brand)));
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brandv = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String productN = Build.PRODUCT;
        // True when any one of seven Build fields equals its decoded constant; the || chain stops
        // at the first match, so later constants are not decoded.
        sb.append(toFlag(XorDecoder.decode(new byte[]{}, 88).equals(board) || StringDecryptorKt.decrypt(new byte[]{}, 228).equals(bootloader) || StringDecryptorKt.decrypt(new byte[]{}, 14).equals(brandv) || StringDecryptorKt.decrypt(new byte[]{}, 142).equals(device) || XorDecoder.decode(new byte[]{}, 45).equals(model) || StringDecryptorKt.decrypt(new byte[]{}, 240).equals(productN) || XorDecoder.decode(new byte[]{}, 227).equals(hardware)));
        sb.append(toFlag(matchesProduct(product)));
        return sb.toString();
    }

    // Encodes a check result as one of two decoded marker strings
    private static String toFlag(boolean result) {
        return result ? XorDecoder.decode(new byte[]{}, 110) : XorDecoder.decode(new byte[]{}, 107);
    }

    private static boolean anyPathExists() {
        try {
            // Returns on the first path that exists; an exception from exists() ends the whole
            // loop with false, even if a later path would have matched.
            for (String path : PATHS) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    private static boolean matchesName(String brand) {
        try {
            for (String name : NAMES) {
                // A null brand makes equalsIgnoreCase return false rather than throw, so a null
                // argument just gives no match.
                if (name.equalsIgnoreCase(brand)) {
                    return true;
                }
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    private static boolean anyBinaryExists() {
        try {
            for (String binary : BINARY_PATHS) {
                if (new File(binary).exists()) {
                    return true;
                }
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    private static boolean defaultCheck() {
        return false;
    }

    private static boolean fileContainsKeyword() {
        try {
            // A missing or unreadable file gives false before any stream is opened.
            File procFile = new File(StringDecryptorKt.decrypt(new byte[]{}, 125));
            if (!procFile.exists() || !procFile.canRead()) {
                return false;
            }

            byte[] buffer = new byte[4096];
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(procFile);
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                int read;
                // Reads the whole file in 4096-byte chunks; the loop ends once read returns zero
                // or -1.
                while ((read = inputStream.read(buffer)) > 0) {
                    data.write(buffer, 0, read);
                }
                // Bytes are turned into text with the platform default charset before the keyword
                // search.
                String content = data.toString();
                for (String keyword : KEYWORDS) {
                    if (content.contains(keyword)) {
                        return true;
                    }
                }
            }
            catch (Exception ignored) {
            }
            finally {
                // Runs on every exit, including the early return on a keyword match; inputStream
                // is still null if opening the file failed.
                ByteEncoder.closeQuietly(inputStream);
            }
        }
        catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean matchesProduct(String product) {
        try {
            // A null product throws NullPointerException, which is caught and gives false;
            // toLowerCase uses the default locale.
            return product.toLowerCase().equals(StringDecryptorKt.decrypt(new byte[]{}, 160));
        }
        catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Compares the same seven Build fields as the inline check in collectDeviceInfo, but decodes
     * its constants with different key values.
     */
    private static boolean isEmulatorBuild() {
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        return XorDecoder.decode(new byte[]{}, 158).equals(board) || StringDecryptorKt.decrypt(new byte[]{}, 162).equals(bootloader) || StringDecryptorKt.decrypt(new byte[]{}, 205).equals(brand) || StringDecryptorKt.decrypt(new byte[]{}, 125).equals(device) || XorDecoder.decode(new byte[]{}, 191).equals(model) || XorDecoder.decode(new byte[]{}, 187).equals(product) || StringDecryptorKt.decrypt(new byte[]{}, 105).equals(hardware);
    }
}
