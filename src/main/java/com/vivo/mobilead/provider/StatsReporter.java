/*
 * Fetches device identifiers by posting query requests to a private worker HandlerThread, which
 * asks ContentQueryHelper for the value and stores it in static fields. Callers block on a shared
 * lock for up to two seconds until the handler notifies. After a first cache miss, a content
 * observer is registered that re-posts the same request on each change, keeping the cached value
 * fresh. Every lookup outcome bumps a success or fail counter, and a scheduled task reports and
 * zeroes those counters. initInstance must run first, because it sets the context, the worker
 * handler, the sender and the report task that everything else uses.
 */
package com.vivo.mobilead.provider;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class StatsReporter {
    /**
     * Built by the constructor, so it stays null until initInstance creates the instance; the
     * handler and the report task read it through getSender.
     */
    private static volatile ContentQueryHelper sender = null;
    private static volatile StatsReporter instance = null;
    /**
     * Only a true result is cached, so while disabled every isEnabled call repeats the property
     * lookups.
     */
    private static boolean enabled = false;
    /**
     * One observer per request type (0, 1, 2); each is created and registered at most once,
     * because registerObserver only acts while its field is null.
     */
    private static CounterObserver globalObserver = null;
    private static CounterObserver packageObserver = null;
    private static CounterObserver settingObserver = null;
    /**
     * Written on the worker thread before it notifies lock; callers read them after wait returns
     * under the same lock.
     */
    private static String oaId;
    private static String deviceId;
    private static String ampId;
    private static String vaId;

    /**
     * Each pair counts lookups that yielded a non-null value (success) or null (fail); the report
     * task resets them all to zero.
     */
    private static int deviceIdSuccessCount = 0, deviceIdFailCount = 0;
    private static int oaIdSuccessCount = 0, oaIdFailCount = 0;
    private static int vaIdSuccessCount = 0, vaIdFailCount = 0;
    private static int eventASuccessCount = 0, eventAFailCount = 0;
    private static int eventBSuccessCount = 0, eventBFailCount = 0;
    private static int eventCSuccessCount = 0, eventCFailCount = 0;
    private static Context appContext = null;
    private static HandlerThread workerThread = null;
    private static Handler workerHandler = null;
    private static Object lock = new Object();

    /**
     * Relies on appContext having been set by initInstance, since both the sender and the version
     * lookup use it.
     */
    private StatsReporter() {
        initHandler();
        sender = new ContentQueryHelper(appContext);
        readVersionCode(appContext);
    }

    public static int getDeviceIdSuccessCount() {
        return deviceIdSuccessCount;
    }

    public static int setDeviceIdSuccessCount(int i) {
        deviceIdSuccessCount = i;
        return deviceIdSuccessCount;
    }

    /**
     * Returns null while the property check fails; otherwise behaves exactly like initInstance.
     */
    public static StatsReporter getInstance(Context context) {
        if (!StatsReporter.isEnabled()) {
            return null;
        }
        return StatsReporter.initInstance(context);
    }

    /**
     * Joins four numbers with three decoded separators between them, e.g. 3, 1, 0, 2 gives "3",
     * separator one, "1", separator two, "0", separator three, "2".
     */
    private String joinCounts(int i, int i2, int i3, int i4) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(i);
        stringBuffer.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252));
        stringBuffer.append(i2);
        stringBuffer.append(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141));
        stringBuffer.append(i3);
        stringBuffer.append(XorDecoder.decode(new byte[]{}, 242));
        stringBuffer.append(i4);
        return stringBuffer.toString();
    }

    /**
     * Static bridge so the anonymous report Runnable can call the private joinCounts.
     */
    public static String formatCounts(StatsReporter statsReporter, int i, int i2, int i3, int i4) {
        return statsReporter.joinCounts(i, i2, i3, i4);
    }

    public static String setDeviceId(String str) {
        deviceId = str;
        return str;
    }

    // Looks the value up reflectively; any failure is logged and the default is returned.
    private static String getPropertyOrDefault(String str, String str2) {
        Throwable th = null;
        Class cls = null;
        try {
            // A failed class load keeps the Throwable and skips straight to logging, which then
            // returns the default.
            cls = Class.forName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131));
        } catch (Throwable e) {
            th = e;
        }
        if (cls != null) {
            String str4 = XorDecoder.decode(new byte[]{}, 206);
            try {
                // Calls a two-string method found by name on the loaded class, passing the key and
                // a second decoded string rather than str2, and casts whatever comes back to
                // String.
                return (String) cls.getMethod(str4, String.class, String.class).invoke(cls, str,
                        XorDecoder.decode(new byte[]{}, 69));
            } catch (Throwable e2) {
                th = e2;
            }
        }
        // Reaching here means one of the two catches ran, so th is set when getMessage is called.
        try {
            Logger.error(XorDecoder.decode(new byte[]{}, 149), XorDecoder.decode(new byte[]{}, 233) + th.getMessage());
        } catch (Throwable e3) {
            // logging failures are ignored
        }
        return str2;
    }

    public static void recordCount(int i, String str) {
        StatsReporter.incrementCounter(i, str);
    }

    /**
     * Synchronized on the class so concurrent fetches cannot register the same type twice. Type 0
     * watches a fixed URI including descendants, type 1 a decoded prefix plus str, and type 2 a
     * decoded prefix plus this app's package name; any other type is ignored. Each observer
     * captures the current instance, its type and str (null for type 0), so onChange re-sends the
     * identical request.
     */
    private static synchronized void registerObserver(Context context, int i, String str) {
        if (i == 0) {
            if (globalObserver == null) {
                StatsReporter statsReporter = instance;
                globalObserver = new CounterObserver(statsReporter, i, null);
                ContentResolver contentResolver = context.getContentResolver();
                Uri parse = Uri.parse(XorDecoder.decode(new byte[]{}, 188));
                CounterObserver counterObserver = globalObserver;
                contentResolver.registerContentObserver(parse, true, counterObserver);
            }
        } else if (i != 1) {
            if (i == 2 && packageObserver == null) {
                StatsReporter statsReporter2 = instance;
                packageObserver = new CounterObserver(statsReporter2, i, str);
                ContentResolver contentResolver2 = context.getContentResolver();
                Uri parse2 = Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[]{}, 247) + context.getPackageName());
                CounterObserver counterObserver2 = packageObserver;
                contentResolver2.registerContentObserver(parse2, false, counterObserver2);
            }
        } else if (settingObserver == null) {
            settingObserver = new CounterObserver(instance, i, str);
            ContentResolver contentResolver3 = context.getContentResolver();
            Uri parse3 = Uri.parse(XorDecoder.decode(new byte[]{}, 222) + str);
            CounterObserver counterObserver3 = settingObserver;
            contentResolver3.registerContentObserver(parse3, false, counterObserver3);
        }
    }

    public static int getDeviceIdFailCount() {
        return deviceIdFailCount;
    }

    public static int setEventCFailCount(int i) {
        eventCFailCount = i;
        return eventCFailCount;
    }

    /**
     * The application context is stored once, falling back to the given context if it is null;
     * later calls ignore the argument. A null context before the first successful call returns
     * null. The double-checked lock on the volatile instance ensures the constructor and
     * scheduleReport run only once.
     */
    public static StatsReporter initInstance(Context context) {
        if (appContext == null) {
            if (context == null) {
                return null;
            }
            Context applicationContext = context.getApplicationContext();
            appContext = applicationContext;
            if (applicationContext == null) {
                appContext = context;
            }
        }
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                    instance.scheduleReport();
                }
            }
        }
        return instance;
    }

    public static String setOaId(String str) {
        oaId = str;
        return str;
    }

    // Posts the request and waits up to two seconds for the handler to answer.
    private void sendAndWait(int i, String str) {
        // Posting while holding lock matters: the handler must take the same lock to notify, so
        // its notify cannot happen before wait has begun and released the lock.
        synchronized (lock) {
            sendMessage(i, str);
            long uptimeMillis = SystemClock.uptimeMillis();
            try {
                Object object = lock;
                // Returns on notify, after 2000 ms, or spuriously; an interrupt is only logged and
                // the method carries on.
                object.wait(2000);
            } catch (InterruptedException unused) {
                Logger.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), XorDecoder.decode(new byte[]{}, 8));
            }
            // A wait that used the full two seconds is only warned about; the caller then reads
            // whatever the field holds, possibly null, with no retry.
            if (SystemClock.uptimeMillis() - uptimeMillis >= 2000) {
                Logger.warn(XorDecoder.decode(new byte[]{}, 136), StringDecryptorKt.decryptFromBase64(new byte[]{}, 151));
            }
        }
    }

    public static int getEventCFailCount() {
        return eventCFailCount;
    }

    public static int setDeviceIdFailCount(int i) {
        deviceIdFailCount = i;
        return deviceIdFailCount;
    }

    /**
     * Returns the versionCode of a package named by a decoded string, or 0 when that package is
     * not installed.
     */
    private static int readVersionCode(Context context) {
        int i;
        PackageManager packageManager = context.getPackageManager();
        i = 0;
        try {
            i = packageManager.getPackageInfo(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        return i;
    }

    public static String setVaId(String str) {
        vaId = str;
        return str;
    }

    public static int getEventAFailCount() {
        return eventAFailCount;
    }

    public static int setEventAFailCount(int i) {
        eventAFailCount = i;
        return eventAFailCount;
    }

    public static String identity(String str) {
        return str;
    }

    /**
     * Type 0 maps to the deviceId pair, 1 to oaId, 2 to vaId, and 8, 9, 10 to events A, B, C;
     * other types change nothing. A null value counts as a failure, e.g. fetchOaId ending with a
     * null oaId adds one to oaIdFailCount.
     */
    private static void incrementCounter(int i, String str) {
        if (i == 0) {
            if (str == null) {
                deviceIdFailCount++;
            } else {
                deviceIdSuccessCount++;
            }
        } else if (i == 1) {
            if (str == null) {
                oaIdFailCount++;
            } else {
                oaIdSuccessCount++;
            }
        } else if (i != 2) {
            switch (i) {
                case 8:
                    if (str == null) {
                        eventAFailCount++;
                    } else {
                        eventASuccessCount++;
                    }
                    return;
                case 9:
                    if (str == null) {
                        eventBFailCount++;
                    } else {
                        eventBSuccessCount++;
                    }
                    return;
                case 10:
                    if (str == null) {
                        eventCFailCount++;
                    } else {
                        eventCSuccessCount++;
                    }
                    return;
                default:
                    return;
            }
        } else {
            if (str == null) {
                vaIdFailCount++;
            } else {
                vaIdSuccessCount++;
            }
        }
    }

    public static int setEventASuccessCount(int i) {
        eventASuccessCount = i;
        return eventASuccessCount;
    }

    public static ContentQueryHelper getSender() {
        return sender;
    }

    public static String setAmpId(String str) {
        ampId = str;
        return str;
    }

    public static int setEventBFailCount(int i) {
        eventBFailCount = i;
        return eventBFailCount;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String echoValue(String str) {
        return str;
    }

    public static int setOaIdSuccessCount(int i) {
        oaIdSuccessCount = i;
        return oaIdSuccessCount;
    }

    public static String getOaId() {
        return oaId;
    }

    public static int setOaIdFailCount(int i) {
        oaIdFailCount = i;
        return oaIdFailCount;
    }

    public static String getVaId() {
        return vaId;
    }

    public static int getEventASuccessCount() {
        return eventASuccessCount;
    }

    public static int setEventBSuccessCount(int i) {
        eventBSuccessCount = i;
        return eventBSuccessCount;
    }

    public static int setVaIdSuccessCount(int i) {
        vaIdSuccessCount = i;
        return vaIdSuccessCount;
    }

    public static Object getLock() {
        return lock;
    }

    public static int getEventBFailCount() {
        return eventBFailCount;
    }

    public static int setVaIdFailCount(int i) {
        vaIdFailCount = i;
        return vaIdFailCount;
    }

    public static int getOaIdSuccessCount() {
        return oaIdSuccessCount;
    }

    public static int setEventCSuccessCount(int i) {
        eventCSuccessCount = i;
        return eventCSuccessCount;
    }

    public static int getOaIdFailCount() {
        return oaIdFailCount;
    }

    public static int getEventBSuccessCount() {
        return eventBSuccessCount;
    }

    public static int getVaIdSuccessCount() {
        return vaIdSuccessCount;
    }

    public static int getVaIdFailCount() {
        return vaIdFailCount;
    }

    public static int getEventCSuccessCount() {
        return eventCSuccessCount;
    }

    /**
     * Enabled when either of two looked-up properties equals its expected decoded value; each
     * lookup falls back to its own decoded default when the reflective call fails.
     */
    private static void checkEnabled() {
        boolean z = true;
        if (!XorDecoder.decode(new byte[]{}, 36).equals(getPropertyOrDefault(XorDecoder.decode(new byte[]{}, 83), StringDecryptorKt.decryptFromBase64(new byte[]{}, 113))) && !StringDecryptorKt.decryptFromBase64(new byte[]{}, 95).equals(getPropertyOrDefault(XorDecoder.decode(new byte[]{}, 81), StringDecryptorKt.decryptFromBase64(new byte[]{}, 98)))) {
            z = false;
        }
        enabled = z;
    }

    /**
     * A cached non-null deviceId is returned without querying, yet the counter is bumped on every
     * call, cache hits included. A miss triggers one blocking query, and the handler also records
     * event A for that query.
     */
    public String fetchDeviceId() {
        String str = deviceId;
        if (str == null) {
            sendAndWait(0, null);
            // Registered after the first miss so that later content changes re-run the query on
            // the worker thread and refresh deviceId in the background.
            if (globalObserver == null) {
                registerObserver(appContext, 0, null);
            }
            str = deviceId;
        }
        incrementCounter(0, str);
        return deviceId;
    }

    /**
     * Always queries and waits, with no cache check, no observer and no counter; the handler
     * stores the result even when it is null.
     */
    public String fetchAmpId() {
        sendAndWait(4, null);
        return ampId;
    }

    /**
     * Same shape as fetchDeviceId, but sends a decoded argument with the request and keys the
     * type-1 observer on a second decoded string.
     */
    public String fetchOaId() {
        String str = oaId;
        if (str == null) {
            sendAndWait(1, StringDecryptorKt.decryptFromBase64(new byte[]{}, 126));
            if (settingObserver == null) {
                registerObserver(appContext, 1, StringDecryptorKt.decryptFromBase64(new byte[]{}, 108));
            }
            str = oaId;
        }
        incrementCounter(1, str);
        return oaId;
    }

    /**
     * Once the check has passed, enabled stays true and it is never looked up again.
     */
    public static boolean isEnabled() {
        if (!enabled) {
            checkEnabled();
        }
        return enabled;
    }

    // Every ten minutes, reports the collected counters and resets them.
    private void scheduleReport() {
        // First run 600 seconds after creation, then 600 seconds after each run ends; a new
        // single-thread pool is created here, and initInstance calls this only once.
        Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Skips the report when the summed counters are zero, so idle periods insert
                // nothing.
                if (getDeviceIdSuccessCount() + getDeviceIdFailCount() + getEventASuccessCount() + getEventBFailCount() + getOaIdSuccessCount() + getOaIdFailCount() + getEventBSuccessCount() + getEventBFailCount() + getVaIdSuccessCount() + getVaIdFailCount() + getEventCSuccessCount() + getEventCFailCount() > 0) {
                    ContentValues[] contentValuesArr = new ContentValues[1];
                    ContentValues contentValues = new ContentValues();
                    // Each of the three values packs two counter pairs, e.g. deviceId success and
                    // fail followed by event A success and fail, through joinCounts.
                    contentValues.put(XorDecoder.decode(new byte[]{}, 164), formatCounts(StatsReporter.this, getDeviceIdSuccessCount(), getDeviceIdFailCount(), getEventASuccessCount(), getEventAFailCount()));
                    contentValues.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), formatCounts(StatsReporter.this, getOaIdSuccessCount(), getOaIdFailCount(), getEventBSuccessCount(), getEventBFailCount()));
                    contentValues.put(XorDecoder.decode(new byte[]{}, 64), formatCounts(StatsReporter.this, getVaIdSuccessCount(), getVaIdFailCount(), getEventCSuccessCount(), getEventCFailCount()));
                    contentValuesArr[0] = contentValues;
                    // Sent as one row with request type 7 and a decoded target through the shared
                    // sender.
                    getSender().bulkInsertValues(7, XorDecoder.decode(new byte[]{}, 82), contentValuesArr);
                    // Each setter returns the value it stored, so the innermost 0 is passed
                    // outward and every counter in the chain is zeroed.
                    setDeviceIdSuccessCount(setDeviceIdFailCount(setOaIdSuccessCount(setOaIdFailCount(setVaIdSuccessCount(setVaIdFailCount(0))))));
                    setEventASuccessCount(setEventAFailCount(setEventBSuccessCount(setEventBFailCount(setEventCSuccessCount(setEventCFailCount(0))))));
                }
            }
        }, 600, 600, TimeUnit.SECONDS);
    }

    /**
     * Asynchronous: it only posts what = 11 with the type, plus the string for types 1, 2 and 6;
     * for other types the handler reads a null string. sendAndWait and CounterObserver.onChange
     * both post through here.
     */
    public void sendMessage(int i, String str) {
        Message obtainMessage = workerHandler.obtainMessage();
        obtainMessage.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 207), i);
        if (i == 1 || i == 2 || i == 6) {
            bundle.putString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146), str);
        }
        obtainMessage.setData(bundle);
        workerHandler.sendMessage(obtainMessage);
    }

    /**
     * Starts a new looper thread and binds the handler to it; every query and field update happens
     * on that single thread, one message at a time.
     */
    private static void initHandler() {
        HandlerThread handlerThread = new HandlerThread(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112));
        workerThread = handlerThread;
        handlerThread.start();
        StatsReporter.workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 11) {
                    int i = message.getData().getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140));
                    String string = message.getData().getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 34));
                    try {
                        // Runs on the worker thread; any exception is caught below so the notify
                        // after it still runs.
                        String str = getSender().queryValue(i, string);
                        // Type 0 stores the result even when null and records event A; type 4
                        // stores even null and records nothing. Types 1 and 2 keep the previous
                        // value on null, then record events B and C with the field as it now
                        // stands, so a null answer after an earlier success still counts as a
                        // success. Types 3 and 5 pass non-null results to methods that simply
                        // return them.
                        if (i != 0) {
                            if (i != 1) {
                                if (i != 2) {
                                    if (i != 3) {
                                        if (i == 4) {
                                            StatsReporter.setAmpId(str);
                                        } else if (i == 5) {
                                            if (str != null) {
                                                echoValue(str);
                                            } else {
                                                Logger.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 62), StringDecryptorKt.decryptFromBase64(new byte[]{}, 72));
                                            }
                                        }
                                    } else if (str != null) {
                                        identity(str);
                                    } else {
                                        Logger.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), StringDecryptorKt.decryptFromBase64(new byte[]{}, 107));
                                    }
                                } else {
                                    if (str != null) {
                                        StatsReporter.setVaId(str);
                                    } else {
                                        Logger.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59), XorDecoder.decode(new byte[]{}, 54));
                                    }
                                    recordCount(10, getVaId());
                                }
                            } else {
                                if (str != null) {
                                    StatsReporter.setOaId(str);
                                } else {
                                    Logger.error(StringDecryptorKt.decryptFromBase64(new byte[]{}, 39), StringDecryptorKt.decryptFromBase64(new byte[]{}, 229));
                                }
                                recordCount(9, getOaId());
                            }
                        } else {
                            StatsReporter.setDeviceId(str);
                            recordCount(8, getDeviceId());
                        }
                    } catch (Exception e2) {
                        Logger.error(XorDecoder.decode(new byte[]{}, 0), XorDecoder.decode(new byte[]{}, 26) + e2.toString());
                    }
                    // Notifies after every type-11 message, whether the query succeeded or failed,
                    // so a waiting sendAndWait returns before its two-second limit.
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                } else {
                    // Messages with any other what code are only logged.
                    Logger.error(XorDecoder.decode(new byte[]{}, 100), XorDecoder.decode(new byte[]{}, 149));
                }
            }
        };
    }
}
