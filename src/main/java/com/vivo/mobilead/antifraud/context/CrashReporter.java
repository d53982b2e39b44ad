/*
 * Builds crash reports as JSON strings through a single CrashReporter reached via a lazily created
 * holder. toJsonReport fills a ReportData with report labels, the OS release and model, app and
 * media ids from the option when one is set, three device-identifier values and a capped stack
 * trace. It then encodes that JSON with ByteEncoder and wraps the result in an outer JSONObject.
 * Failures become the exception's toString, so the method returns a string rather than throwing.
 */
package com.vivo.mobilead.antifraud.context;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.codec.ByteEncoder;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdentifier;
import com.vivo.mobilead.antifraud.deviceid.ReportData;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public final class CrashReporter {
    /**
     * Read once when the singleton is built. If VivoAntiFraud.option is assigned later, this field
     * keeps the earlier value. A null here leaves out the app and media ids.
     */
    private VivoAntiFraud.VivoOption option = VivoAntiFraud.option;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return Holder.getInstance();
    }

    /**
     * The JVM initializes INSTANCE when Holder is first used, so the first getInstance call
     * creates the single instance without explicit locking.
     */
    public static final class Holder {
        private static final CrashReporter INSTANCE = new CrashReporter();

        private Holder() {
        }

        public static CrashReporter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Fills the same fields as toJsonReport except the stack trace, and uses its own set of
     * decoded labels.
     */
    private ReportData buildReportData() {
        ReportData reportData = new ReportData();

        reportData.setReportType(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xd2));
        reportData.setReportTag(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xf6));
        reportData.setReportSource(XorDecoder.decode(new byte[]{}, 0x5f));
        reportData.setOsVersion(Build.VERSION.RELEASE);
        reportData.setModel(Build.MODEL);

        if (option != null) {
            reportData.setAppId(option.getAppId());
            reportData.setMediaId(option.getMediaId());
        }

        reportData.setHashedValue(DeviceIdentifier.getInstance().getHashedValue());
        reportData.setFileValue(DeviceIdentifier.getInstance().getFileValue());
        reportData.setFallbackValue(DeviceIdentifier.getInstance().getFallbackValue());

        return reportData;
    }

    // Prints the throwable and all of its causes, capped at 4096 characters
    private static String getStackTraceString(Throwable throwable) {
        // Null input, or any exception while printing, gives an empty string. For example, a
        // 5000-character trace is cut to its first 4096 characters.
        if (throwable == null) {
            return "";
        }
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            Throwable throwable2 = throwable;
            do {
                throwable2.printStackTrace(printWriter);
                throwable2 = throwable2.getCause();
            } while (throwable2 != null);

            printWriter.close();
            String stackTrace = stringWriter.toString();
            return (stackTrace.length() > 4096) ? stackTrace.substring(0, 4096) : stackTrace;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns either the outer JSON text or, if any step throws, that throwable's toString. Both
     * are plain strings, so a caller cannot tell them apart by type.
     */
    public final String toJsonReport(Throwable th) {
        ReportData reportData;
        String encoded;
        JSONObject jSONObject;
        String message;
        try {
            reportData = new ReportData();
            reportData.setReportType(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xd6));
            reportData.setReportTag(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xae));
            reportData.setReportSource(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xc));
            reportData.setOsVersion(Build.VERSION.RELEASE);
            reportData.setModel(Build.MODEL);

            if (option != null) {
                reportData.setAppId(option.getAppId());
                reportData.setMediaId(option.getMediaId());
            }

            reportData.setHashedValue(DeviceIdentifier.getInstance().getHashedValue());
            reportData.setFileValue(DeviceIdentifier.getInstance().getFileValue());
            reportData.setFallbackValue(DeviceIdentifier.getInstance().getFallbackValue());
            reportData.setStackTrace(getStackTraceString(th));

            // The full ReportData JSON is turned into bytes with the platform default charset and
            // encoded by ByteEncoder. Only this encoded form, not the plain fields, goes into the
            // outer object.
            encoded = ByteEncoder.encode(ByteEncoder.toJson(reportData).toString().getBytes());
            jSONObject = new JSONObject();
        } catch (Throwable exception) {
            message = exception.toString();
            return message;
        }
        // The report id is placed in the outer object unencoded, beside the encoded payload.
        String idKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x3a);
        try {
            jSONObject.put(idKey, reportData.getId());
            jSONObject.put(XorDecoder.decode(new byte[]{}, 0x63), StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xf4));
        } catch (Throwable exception1) {
            message = exception1.toString();
            return message;
        }
        // The media id is added at the top level only when an option was configured; otherwise the
        // key is absent.
        if (option != null) {
            String mediaIdKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x7);
            try {
                jSONObject.put(mediaIdKey, option.getMediaId());
            } catch (Throwable exception1) {
                message = exception1.toString();
                return message;
            }
        }
        try {
            // A fixed integer 1 and two empty strings fill the remaining keys after the payload.
            jSONObject.put(XorDecoder.decode(new byte[]{}, 0xe5), 1);
            jSONObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xc9), encoded);
            jSONObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xe9), "");
            jSONObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0x6d), "");
            return jSONObject.toString();
        } catch (Throwable exception1) {
            message = exception1.toString();
            return message;
        }
    }
}
