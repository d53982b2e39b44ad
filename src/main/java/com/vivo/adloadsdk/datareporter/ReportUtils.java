/*
 * Static helpers that turn plugin events into string attribute maps and pass them, with an event
 * name, to the application's Reporter. Each builds a new HashMap from AdItem fields or Bundle
 * entries, plus caller values as text, and adds a stack trace from stackTraceOf when one is
 * needed. Every method taking an AdItem returns at once when it is null, and collectPluginDetails
 * builds its map without passing it on. Keys and event names are constants produced by the decoder
 * helpers.
 */
package com.vivo.adloadsdk.datareporter;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Bundle;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public class ReportUtils {

    /**
     * Prints the trace into a StringWriter and returns its text; null gives the empty string, so
     * callers that always add a trace entry store an empty value instead of failing.
     */
    public static String stackTraceOf(Exception e) {
        if (null == e) {
            return "";
        }
        final StringWriter sw = new StringWriter();
        try {
            final PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sw.toString();
    }

    /**
     * Reports a failure for the plugin whose id is in the bundle.
     *
     * @param params bundle holding the plugin id and class name.
     * @param e      exception, may be null.
     */
    public static void reportPluginFailure(Bundle params, Exception e, int errorCode) {
        // params must not be null; Bundle.getInt returns 0 when the key is absent, and getString
        // returns null.
        final int pluginId = params.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 37));
        final String className = params.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 129));
        // The item is optional here: its code is added only when the id matches a known plugin.
        final AdItem item = LightApp.getInstance().findPluginById(pluginId);

        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put(XorDecoder.decode(new byte[]{}, 51), String.valueOf(pluginId));
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 26), className);
        if (null != item) {
            attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146), String.valueOf(item.code));
        }
        if (null != e) {
            final String error = stackTraceOf(e);
            attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 62), error);
        }
        // The error code is always sent, even when it is 0.
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), String.valueOf(errorCode));

        LightApp.getInstance().getReport().report(StringDecryptorKt.decryptFromBase64(new byte[]{}, 62), attributes);
    }

    /**
     * Reports a plugin load result.
     *
     * @param item      an AdItem stands for the plugin.
     * @param exception exception stack trace, may be null.
     */
    public static void reportLoadFailure(AdItem item, int command, long exit, Exception exception) {
        if (null == item) {
            return;
        }
        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put(XorDecoder.decode(new byte[]{}, 67), String.valueOf(item.code));
        // Map values must be Strings, and String.valueOf turns a null reference into the text null
        // instead of leaving the entry out.
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158), String.valueOf(item.packageName));

        attributes.put(XorDecoder.decode(new byte[]{}, 145), String.valueOf(item.count));
        if (null != exception) {
            final String error = stackTraceOf(exception);
            attributes.put(XorDecoder.decode(new byte[]{}, 63), error);
        }
        attributes.put(XorDecoder.decode(new byte[]{}, 14), String.valueOf(exit));
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 153), String.valueOf(command));
        // The same text conversion applies to checksum here, whereas reportPluginState puts it in
        // unconverted, where null stays a null value.
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 175), String.valueOf(item.checksum));
        LightApp.getInstance().getReport().report(StringDecryptorKt.decryptFromBase64(new byte[]{}, 44), attributes);
    }

    /**
     * Reports a plugin status.
     *
     * @param item      an AdItem stands for the plugin.
     * @param what      message type.
     * @param exception exception, may be null.
     */
    public static void reportPluginStatus(AdItem item, int what, Exception exception) {
        // Carries only the item code, the what value and an optional trace; it has no package
        // name, count or checksum.
        if (null == item) {
            return;
        }
        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put(XorDecoder.decode(new byte[]{}, 136), String.valueOf(item.code));

        if (null != exception) {
            final String error = stackTraceOf(exception);
            attributes.put(XorDecoder.decode(new byte[]{}, 231), error);
        }
        attributes.put(XorDecoder.decode(new byte[]{}, 169), String.valueOf(what));

        LightApp.getInstance().getReport().report(XorDecoder.decode(new byte[]{}, 101), attributes);
    }

    public static void reportException(AdItem item, Exception exception) {
        if (null == item) {
            return;
        }
        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put(XorDecoder.decode(new byte[]{}, 164), String.valueOf(item.code));

        // The trace entry is always present and is empty when exception is null.
        final String error = stackTraceOf(exception);
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132), error);
        LightApp.getInstance().getReport().report(XorDecoder.decode(new byte[]{}, 185), attributes);
    }

    /**
     * Collects plugin details into an attribute map; the map is not reported.
     *
     * @param item      an AdItem stands for the plugin.
     * @param exception exception stack trace, may be null.
     */
    public static void collectPluginDetails(AdItem item, String command, int exit, long now, String output, Exception exception) {
        if (null == item) {
            return;
        }
        final HashMap<String, String> properties = new HashMap<>();
        properties.put(XorDecoder.decode(new byte[]{}, 152), String.valueOf(item.code));
        properties.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), String.valueOf(item.packageName));

        properties.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 44), String.valueOf(item.count));
        // command goes in as given, so null becomes a null value, which HashMap allows.
        properties.put(XorDecoder.decode(new byte[]{}, 174), command);
        if (null != exception) {
            final String error = stackTraceOf(exception);
            properties.put(XorDecoder.decode(new byte[]{}, 97), error);
        }
        properties.put(XorDecoder.decode(new byte[]{}, 165), String.valueOf(now));
        properties.put(XorDecoder.decode(new byte[]{}, 204), String.valueOf(exit));

        properties.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), String.valueOf(item.checksum));
    }

    /**
     * Report current plugin message.
     *
     * @param item      an AdItem stands for the plugin.
     * @param message   message to report.
     * @param exception exception stack trace.
     */
    public static void reportPluginMessage(AdItem item, String message, Exception exception) {
        if (null == item) {
            return;
        }
        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put(XorDecoder.decode(new byte[]{}, 232), String.valueOf(item.code));
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 22), message);

        // As in reportException, the trace key is always set and is empty for a null exception.
        final String error = stackTraceOf(exception);
        attributes.put(XorDecoder.decode(new byte[]{}, 202), error);
        LightApp.getInstance().getReport().report(XorDecoder.decode(new byte[]{}, 43), attributes);
    }

    /**
     * Report current plugin state.
     * @param item an AdItem stands for the plugin.
     * @param load selects which of two values is reported.
     * @param code reported only when not 0.
     */
    public static void reportPluginState(AdItem item, boolean load, int code) {
        if (null == item) {
            return;
        }
        final HashMap<String, String> attributes = new HashMap<>();
        attributes.put(XorDecoder.decode(new byte[]{}, 227), String.valueOf(item.code));
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142), String.valueOf(item.packageName));

        attributes.put(XorDecoder.decode(new byte[]{}, 30), String.valueOf(item.count));
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56), load ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 237) : XorDecoder.decode(new byte[]{}, 206));

        // A code of 0 leaves this key out, so 0 and the absence of a code look the same to the
        // receiver.
        if (0 != code) {
            attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 136), String.valueOf(code));
        }
        // These three fields go in without String.valueOf, so null fields become null map values.
        attributes.put(XorDecoder.decode(new byte[]{}, 147), item.downloadUrl);
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), item.label);
        attributes.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183), item.checksum);
        LightApp.getInstance().getReport().report(XorDecoder.decode(new byte[]{}, 77), attributes);
    }
}
