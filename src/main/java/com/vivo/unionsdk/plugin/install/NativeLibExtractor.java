package com.vivo.unionsdk.plugin.install;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Native Library Extractor
 * 
 * Extracts native .so files from a plugin APK to app internal storage.
 */
public class NativeLibExtractor {

    /**
     * Extract native libraries from plugin APK to the given directory.
     * Libraries are taken from the first ABI, supported by both the host APK
     * and the current device, that yields a result.
     *
     * @param context    Host app context
     * @param apkPath    Plugin APK path
     * @param libDir     Target directory for .so files
     * @throws IOException if extraction fails
     */
    public static void extract(Context context, String apkPath, String libDir) throws IOException {
        File dir = new File(libDir);
        dir.mkdirs();

        ArrayList<String> supportedAbis = listSupportedAbis(context);
        extractMatching(apkPath, dir, supportedAbis);
    }

    private static void extractMatching(String apkPath, File destDir, ArrayList<String> abis)
            throws IOException {
        try (ZipFile zipFile = new ZipFile(apkPath)) {
            for (String abi : abis) {
                if (extractFromAbi(zipFile, abi, destDir)) {
                    LOG.d(XorDecoder.decode(new byte[]{}, 17),
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 44) + abi);
                    return;
                }
            }
        }
    }

    /**
     * List ABIs supported by both the host app's APK and the current device.
     */
    private static ArrayList<String> listSupportedAbis(Context context) throws IOException {
        // 1. What ABIs does the host APK contain?
        ArrayList<String> pluginAbis = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (!entryName.startsWith(XorDecoder.decode(new byte[]{}, 43)))
                    continue;
                if (!entryName.endsWith(XorDecoder.decode(new byte[]{}, 236)))
                    continue;
                String[] parts = entryName.split(XorDecoder.decode(new byte[]{}, 231));
                if (parts.length != 3) continue;
                if (pluginAbis.contains(parts[1])) continue;
                pluginAbis.add(parts[1]); // ABI name
            }
        }
        String tag1 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 14);
        LOG.d(XorDecoder.decode(new byte[]{}, 146), tag1 + pluginAbis);

        // 2. What ABIs does the device support?
        ArrayList<String> deviceAbis = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 21) {
            deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        } else {
            deviceAbis.add(Build.CPU_ABI);
            String abi2 = Build.CPU_ABI2;
            if (!TextUtils.isEmpty(abi2)) {
                deviceAbis.add(abi2);
            }
        }
        String tag2 = XorDecoder.decode(new byte[]{}, 210);
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 145), tag2 + deviceAbis);

        // 3. Intersection: host APK ABIs ∩ device ABIs
        ArrayList<String> supported = new ArrayList<>();
        for (String deviceAbi : deviceAbis) {
            if (pluginAbis.contains(deviceAbi)) {
                supported.add(deviceAbi);
            }
        }
        
        // Fallback: at least one ABI
        if (supported.isEmpty()) {
            supported.add(XorDecoder.decode(new byte[]{}, 133));
        }
        
        String tag3 = XorDecoder.decode(new byte[]{}, 166);
        LOG.d(XorDecoder.decode(new byte[]{}, 89), tag3 + supported);
        return supported;
    }

    /**
     * Try to extract .so files from the given ABI directory in the APK.
     *
     * @return true if libraries were extracted, or if the APK has no library entries at all
     */
    private static boolean extractFromAbi(ZipFile zipFile, String abi, File destDir)
            throws IOException {
        String tag1 = XorDecoder.decode(new byte[]{}, 75);
        LOG.d(XorDecoder.decode(new byte[]{}, 166), tag1 + abi);
        
        String prefix = StringDecryptorKt.decryptFromBase64(new byte[]{}, 89) + abi + StringDecryptorKt.decryptFromBase64(new byte[]{}, 205);
        boolean hit = false;
        boolean found = false;
        byte[] buffer = null;
        
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String name = entry.getName();
            
            // Quick check to avoid string operations
            if (name.charAt(0) < 'l') continue;
            if (name.charAt(0) > 'l') break;
            if (!hit) {
                if (name.startsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 181))) {
                    hit = true;
                } else {
                    continue;
                }
            }
            
            if (!name.endsWith(XorDecoder.decode(new byte[]{}, 175))) continue;
            if (!name.startsWith(prefix)) continue;

            if (buffer == null) {
                String tag2 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 158) + abi;
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 210), tag2);
                buffer = new byte[8 * 1024];
                found = true;
            }

            String fileName = name.substring(name.lastIndexOf('/') + 1);
            File outFile = new File(destDir, fileName);
            String tag3 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 36) + entry.getName() + XorDecoder.decode(new byte[]{}, 89) + abi;
            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), tag3);
            FileUtils.copyToFile(zipFile.getInputStream(entry), outFile, true);
        }

        if (!hit) {
            LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 192), StringDecryptorKt.decryptFromBase64(new byte[]{}, 241));
            return true;
        }

        return found;
    }
}
