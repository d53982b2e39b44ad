package com.vivo.mobilead.antifraud.device.id;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.vivo.mobilead.antifraud.context.ContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks one DeviceIdReader in the constructor by matching Build.MANUFACTURER against a chain of
 * decoded substrings, then hands every getDeviceId call to that reader with a fixed timeout;
 * getBatteryStatus is a separate static helper that reads the last battery-style sticky broadcast
 * through ContextHolder.context.
 */
public class DeviceIdManager {
    /**
     * Passed straight to DeviceIdReader.getDeviceId; how it bounds the read is decided by that
     * class.
     */
    private static final long TIMEOUT_MS = 150L;
    private Context context;
    /**
     * Stays null when the context is null or no pattern matched, which makes getDeviceId return an
     * empty string.
     */
    private DeviceIdReader idReader;

    /**
     * Leaves both fields null, so an instance built this way always answers getDeviceId with "".
     */
    public DeviceIdManager() {}

    public DeviceIdManager(Context context) {
        this.context = context;
        DeviceIdReader reader = null;
        // Pick the reader that matches the device manufacturer
        if (context != null) {
            // The checks are substring tests tried in the written order and the first hit wins, so
            // a pattern that also occurs inside a later vendor's name would shadow that later
            // reader.
            String lowerCaseManufacturer = Build.MANUFACTURER.toLowerCase();
            if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 230))) {
                reader = new ServiceIdFetcher(context);
            } else if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 182))) {
                reader = new VendorDeviceIdReader2(context);
            } else if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 217))) {
                reader = new VendorDeviceIdReader3(context);
            } else if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 216))) {
                reader = new ProviderIdFetcher(context);
            } else if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 239))) {
                reader = new BundleIdFetcher(context);
            } else if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 183))) {
                reader = new VendorDeviceIdReader6(context);
            } else if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 88))) {
                reader = new VendorDeviceIdReader7(context);
            } else if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 23))) {
                reader = new VendorDeviceIdReader8(context);
            } else if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 100))) {
                reader = new ProviderDeviceIdReader(context);
            } else if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 197))) {
                reader = new ReflectionDeviceIdReader(context);
            } else if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 165))) {
                reader = new ServiceDeviceIdReader(context);
            }
        }
        // Assigned once here; nothing else in the class writes idReader, so the chosen reader
        // lasts as long as the manager.
        this.idReader = reader;
    }

    /**
     * Runs the same manufacturer chain against this.context with its own decoded patterns and
     * returns a new reader each call without storing it in idReader.
     */
    private DeviceIdReader createReader() {
        if (this.context == null) {
            return null;
        }
        String lowerCaseManufacturer = Build.MANUFACTURER.toLowerCase();
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 191))) {
            return new ServiceIdFetcher(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 249))) {
            return new VendorDeviceIdReader2(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 14))) {
            return new VendorDeviceIdReader3(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 153))) {
            return new ProviderIdFetcher(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 83))) {
            return new BundleIdFetcher(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 224))) {
            return new VendorDeviceIdReader6(this.context);
        }
        if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 200))) {
            return new VendorDeviceIdReader7(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 222))) {
            return new VendorDeviceIdReader8(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 251))) {
            return new ProviderDeviceIdReader(this.context);
        }
        if (lowerCaseManufacturer.contains(StringDecryptorKt.decode(new byte[]{}, 186))) {
            return new ReflectionDeviceIdReader(this.context);
        }
        if (lowerCaseManufacturer.contains(XorDecoder.decode(new byte[]{}, 152))) {
            return new ServiceDeviceIdReader(this.context);
        }
        // No match gives null, the same outcome as a null context.
        return null;
    }

    /**
     * Returns an empty map when ContextHolder.context is null, when no sticky intent exists or
     * when reading throws; otherwise it returns exactly five entries.
     */
    public static Map<String, Integer> getBatteryStatus() {
        Map<String, Integer> status = new HashMap<>();
        Context context = ContextHolder.context;
        if (context == null) {
            return status;
        }
        // Declared outside the try so that the map is filled only after all five reads succeed,
        // keeping the result either complete or empty.
        int firstValue;
        int secondValue;
        int thirdValue;
        int fourthValue;
        int fifthValue;
        try {
            // Sticky broadcast: a null receiver only returns the last intent
            Intent stickyIntent = context.registerReceiver(null, new IntentFilter(StringDecryptorKt.decode(new byte[]{}, 34)));
            if (stickyIntent == null) {
                return status;
            }
            firstValue = stickyIntent.getIntExtra(XorDecoder.decode(new byte[]{}, 110), 0);
            secondValue = stickyIntent.getIntExtra(StringDecryptorKt.decode(new byte[]{}, 234), 0);
            // Unlike the other four reads, this one falls back to 100 instead of 0 when the extra
            // is missing.
            thirdValue = stickyIntent.getIntExtra(XorDecoder.decode(new byte[]{}, 102), 100);
            fourthValue = stickyIntent.getIntExtra(StringDecryptorKt.decode(new byte[]{}, 127), 0);
            fifthValue = stickyIntent.getIntExtra(StringDecryptorKt.decode(new byte[]{}, 99), 0);
        } catch (Exception ignored) {
            return status;
        }
        // Keys go into a HashMap, so if two decoded keys were equal the later put would replace
        // the earlier value and the map would hold fewer than five entries.
        status.put(StringDecryptorKt.decode(new byte[]{}, 237), firstValue);
        status.put(XorDecoder.decode(new byte[]{}, 134), secondValue);
        status.put(StringDecryptorKt.decode(new byte[]{}, 235), thirdValue);
        status.put(StringDecryptorKt.decode(new byte[]{}, 136), fourthValue);
        status.put(XorDecoder.decode(new byte[]{}, 166), fifthValue);
        return status;
    }

    public final String getDeviceId() {
        DeviceIdReader deviceIdReader = this.idReader;
        if (deviceIdReader == null) {
            return "";
        }
        // The reader chosen in the constructor does all the work; this class adds only the
        // timeout.
        return deviceIdReader.getDeviceId(TIMEOUT_MS);
    }
}
