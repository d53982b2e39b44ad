/*
 * Captures one analytics event together with fixed runner identifiers, the host app's package and
 * version code, and device details, all read once in the constructor. fillJson then writes them
 * into a caller's JSON object as nested runner, mainapp and device groups plus event fields, and
 * toString wraps that into a standalone JSON string.
 */
package com.zk.dalvitra.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zk.dalvitra.lk_sdk.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry {
    // mainapp
    public String appChannel;
    public String appVersion;
    public String packageName;
    // runner
    public String channel;
    public String runnerId;
    public String runnerVersion;
    public String runnerVersionName;
    public String type;
    public String uiVersion;

    // device
    public String brand;
    public String model;
    public String oaid;
    public int androidVersion;
    /**
     * The constructor does not set this, so it stays 0 unless a caller assigns it before fillJson.
     */
    public int networkType;
    public boolean isWifi;

    public String eventId;
    public String eventCount;
    public int level;
    public long eventTime;


    public LogEntry(Context context, int level, String eventId, String eventCount, String oaid) {
        this.level = level;
        this.eventId = eventId;
        this.eventCount = eventCount;
        // The timestamp is taken when the entry is built, in epoch milliseconds, not when it is
        // serialized.
        eventTime = System.currentTimeMillis();
        // runner
        type = "sdk";
        runnerId = "HD_SDK";
        runnerVersion = "310";
        runnerVersionName = "3.10.20221108.release";
        uiVersion = "310";
        channel = "HD_A1019";
        // mainapp
        packageName = context.getPackageName();
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Any failure in the lookup falls back to "0", so this step never makes the
            // constructor throw.
            appVersion = String.valueOf(pi.versionCode);
        } catch (Throwable e) {
            appVersion = "0";
        }
        // Copies the runner channel, so both "channel" keys in the JSON carry the same value.
        appChannel = channel;
        // device
        androidVersion = Build.VERSION.SDK_INT;
        brand = Build.BRAND;
        model = Build.MODEL;
        isWifi = NetworkHelper.isWifiConnected(context);

        this.oaid = oaid;
    }

    /**
     * Writes into the given object rather than a new one and replaces same-named keys already
     * there; with org.json, a null value such as a null oaid removes that key instead of storing
     * null.
     */
    public void fillJson(JSONObject target) throws JSONException {
        target.put("level", level);

        JSONObject runner = new JSONObject();
        runner.put("type", type);
        runner.put("id", runnerId);
        runner.put("version", runnerVersion);
        runner.put("channel", channel);
        runner.put("version_name", runnerVersionName);
        runner.put("ui_version", uiVersion);
        target.put("runner", runner);

        JSONObject mainapp = new JSONObject();
        mainapp.put("pkg", packageName);
        mainapp.put("version", appVersion);
        mainapp.put("channel", appChannel);
        target.put("mainapp", mainapp);

        JSONObject device = new JSONObject();
        device.put("andver", androidVersion);
        device.put("oaid", oaid);
        device.put("brand", brand);
        device.put("model", model);
        device.put("net", networkType);
        device.put("iswifi", isWifi);
        target.put("device", device);

        target.put("eid", eventId);
        target.put("ecnt", eventCount);
        target.put("etime", eventTime);

        target.put("retry", 0);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            // If any put fails, json keeps only the keys added before the failure, so the result
            // may be partial or "{}".
            fillJson(json);
        } catch (Throwable e) {
        }
        return json.toString();
    }
}
