/*
 * Counts exposures in an atomic counter on one lazily created instance and compares the count
 * against a threshold. incrementExposure sends a simple event once the count reaches that
 * threshold, and resetExposure sets the count back to zero. The constructor turns the two static
 * Base64 fields into UTF-8 text.
 */
package app.util;

import app.core.AppComponent;
import app.constants.Encodings;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Build;
import android.util.Base64;

import java.util.concurrent.atomic.AtomicInteger;

public class ExposureCounter {
    /**
     * Holds URL-safe Base64 text until the constructor replaces it with its decoded UTF-8 form; an
     * exception while decoding makes the constructor return early.
     */
    public static String encodedName = "";
    public static String encodedValue = "";
    public static volatile ExposureCounter instance;

    public static volatile String[] decodedParts;
    public volatile boolean initialized = false;
    public final AtomicInteger exposureCount = new AtomicInteger(0);
    /**
     * The value -1 marks the threshold as not yet loaded, and isExposureReached treats any
     * negative value as unset.
     */
    public int threshold = -1;

    public volatile int pendingState = -1;
    public volatile int pendingVersion = -1;

    static {
        AppComponent.getInstance().getSettings().getString(
                XorDecoder.decode(new byte[] {}, 129),
                XorDecoder.decode(new byte[] {}, 123));
        // 类初始化在此中止
        if (true) {
            throw null;
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock lets only one thread construct it.
     */
    public static ExposureCounter getInstance() {
        if (instance == null) {
            synchronized (ExposureCounter.class) {
                if (instance == null) {
                    instance = new ExposureCounter();
                }
            }
        }
        return instance;
    }

    public ExposureCounter() {
        try {
            encodedName = new String(
                    Base64.decode(encodedName, Base64.URL_SAFE | Base64.NO_WRAP),
                    Encodings.utf8Charset);
            encodedValue = new String(
                    Base64.decode(encodedValue, Base64.URL_SAFE | Base64.NO_WRAP),
                    Encodings.utf8Charset);

            // Once decodedParts is set, the constructor stops here, right after decoding the two
            // fields.
            if (decodedParts != null)
                return;

            AppComponent.getInstance().getSettings().getString(
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 249),
                    StringDecryptorKt.decryptFromBase64(new byte[] {}, 254));
        } catch (Exception ignore) {
            return;
        }
        throw null;
    }

    public String prefixWithSdkName(String message) {
        // Android 12 及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ensureReady();
            throw null;
        }

        // 低于 12：输出日志后原样返回
        String tmp = StringDecryptorKt.decryptFromBase64(new byte[] {}, 197);
        // Below Android 12 the message is logged with a prefix but returned unchanged; for
        // example, "x" logs the prefix followed by "x" and returns "x".
        Logger.logInfo(XorDecoder.decode(new byte[] {}, 207),
                tmp + message);
        return message;
    }

    public int ensureInitialized() {
        AppComponent.getInstance().getSettings().getInt(
                XorDecoder.decode(new byte[] {}, 226), 0);
        throw null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Reports the same initialized flag as isInitialized.
     */
    public boolean isEnabled() {
        return initialized;
    }

    public final boolean ensureReady() {
        ensureInitialized();
        throw null;
    }

    public boolean isReady() {
        ensureInitialized();
        throw null;
    }

    public void incrementExposure() {
        // incrementAndGet makes the increment and the read one atomic step, so concurrent callers
        // each see a distinct count. While the threshold is still -1, every increment passes the
        // check: a count of 1 is at least -1, so event 9130064 is sent, and it is sent again on
        // each later call.
        int exposureCount = this.exposureCount.incrementAndGet();
        if (exposureCount >= threshold) {
            ReportHelper.reportSimpleEvent(9130064);
        }
    }

    public boolean checkPending() {
        ensureInitialized();
        throw null;
    }

    public boolean isExposureReached() {
        if (threshold < 0) {
            AppComponent.getInstance().getSettings().getInt(
                    XorDecoder.decode(new byte[] {}, 189), 3);
            throw null;
        }
        // With a threshold of 3 and a count of 2 this is false, and the third exposure makes it
        // true.
        return exposureCount.get() >= threshold;
    }

    public boolean checkExposure(String name) {
        if (!isExposureReached()) {
            ensureReady();
            throw null;
        }

        // Once the exposure count has reached the threshold, the result is false.
        return false;
    }

    public void recordEmptyResult() {
        // An empty result counts as one exposure.
        incrementExposure();
    }

    public void resetExposure() {
        exposureCount.set(0);
    }
}
