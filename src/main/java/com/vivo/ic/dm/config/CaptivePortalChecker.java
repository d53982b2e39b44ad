/*
 * Checks whether the current network passes an HTTP probe and caches the outcome per network,
 * using two lazily created instances that differ only in mode (1 or 2). checkAvailable or
 * probeIfIdle calls startProbe, which moves mState to STATE_RUNNING and runs doProbe on a
 * ThreadManager thread when called from the main looper, or inline otherwise. doProbe settles the
 * probe URL and network preconditions, then probeWithRetries loops over openConnection and
 * readProbeResponse, following redirects through handleRedirect and RedirectState. The worker
 * publishes STATE_SUCCESS or STATE_FAILED and the network id under mLock, then notifies waiters.
 */
package com.vivo.ic.dm.config;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.HttpConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

public class CaptivePortalChecker {
    /**
     * Regexes matched case-insensitively against a 200/204 body; the first one that matches makes
     * readProbeResponse report true.
     */
    private static final String[] CAPTIVE_PORTAL_PATTERNS = {};

    public static final String PROBE_URL =
            StringDecryptorKt.decode(new byte[]{}, 246);
    private static final String PROBE_HOST =
            StringDecryptorKt.decode(new byte[]{}, 72);
    private static final String PROBE_KEY =
            XorDecoder.decode(new byte[]{}, 192);
    /**
     * Applied as both connect and read timeout on every probe connection.
     */
    private static final int TIMEOUT_MS = 6000;
    private static final int MAX_RETRIES = 3;
    private static final int MAX_ATTEMPTS = 6;
    public static final int MAX_REDIRECTS = 7;
    /**
     * Probe URL; set by the constructor when the reflective lookup differs from its expected
     * value, otherwise built lazily in doProbe, where an empty string means probing is off.
     */
    public String mNetworkKey = null;
    private static CaptivePortalChecker sPrimaryInstance;
    private static CaptivePortalChecker sSecondaryInstance;
    /**
     * STATE_IDLE and STATE_UNKNOWN are both 0, so they cannot be told apart; probeIfIdle treats
     * either as never probed.
     */
    public static final int STATE_IDLE = 0;
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_SUCCESS = 3;
    /**
     * Volatile so unlocked reads in checkAvailable and startProbe see the worker's writes; the
     * worker itself writes the final state inside mLock.
     */
    private volatile int mState = STATE_IDLE;
    /**
     * Guards the final state and mSsid, and is the monitor checkAvailable waits on until the
     * worker calls notifyAll.
     */
    private final Object mLock = new Object();
    /**
     * Network id (Wi-Fi SSID or carrier code) captured when the last probe finished; paired with
     * STATE_FAILED it suppresses repeat probes on that network.
     */
    private String mSsid = null;
    private int mMode;

    /**
     * mode is kept for the instance's lifetime and is passed to HttpConnectionFactory and doProbe.
     */
    private CaptivePortalChecker(int mode) {
        mMode = mode;
        String baseUrl = StringDecryptorKt.decode(new byte[]{}, 177);
        String buildQuery = XorDecoder.decode(new byte[]{}, 76);
        String baseUrl1 = invokeStaticLookup(baseUrl, buildQuery);
        String baseUrl2 = XorDecoder.decode(new byte[]{}, 111);
        // A lookup result different from the expected value pre-sets mNetworkKey, so doProbe skips
        // its config lookup.
        if (!baseUrl1.equals(baseUrl2)) {
            mNetworkKey = StringDecryptorKt.decode(new byte[]{}, 57);
        }
    }

    // Reads a value through a reflectively resolved static method, falling back to the default when missing or empty
    private static String invokeStaticLookup(String baseUrl, String buildQuery) {
        String baseUrl1 = null;
        try {
            String baseUrl2 = StringDecryptorKt.decode(new byte[]{}, 16);
            Class<?> baseUrl3 = Class.forName(baseUrl2);
            String baseUrl4 = XorDecoder.decode(new byte[]{}, 176);
            // The resolved method must be public, static and take a single String, because it is
            // invoked with a null receiver and one argument.
            Method method = baseUrl3.getMethod(baseUrl4, String.class);
            baseUrl1 = (String) method.invoke(null, baseUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Any failure above leaves baseUrl1 null, so a missing class, method or empty result all
        // yield buildQuery.
        if (baseUrl1 == null || baseUrl1.length() == 0) {
            baseUrl1 = buildQuery;
        }
        return baseUrl1;
    }

    /**
     * Double-checked locking on the class object; the primary instance probes in mode 1.
     */
    public static CaptivePortalChecker getPrimaryInstance() {
        if (sPrimaryInstance == null) {
            synchronized (CaptivePortalChecker.class) {
                if (sPrimaryInstance == null) {
                    sPrimaryInstance = new CaptivePortalChecker(1);
                }
            }
        }
        return sPrimaryInstance;
    }

    /**
     * Same lazy creation as the primary, but mode 2, which makes doProbe skip the active-network
     * checks.
     */
    public static CaptivePortalChecker getSecondaryInstance() {
        if (sSecondaryInstance == null) {
            synchronized (CaptivePortalChecker.class) {
                if (sSecondaryInstance == null) {
                    sSecondaryInstance = new CaptivePortalChecker(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    /**
     * Blocking check: returns true only if the state is STATE_SUCCESS after at most one probe and
     * a wait of up to 5000 ms.
     */
    public boolean checkAvailable(Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }

        String ssid = resolveNetworkId(context);
        // Only a failure on the same network id is reused; a success is re-probed on every call,
        // and a different or null id always probes again.
        if (mSsid != null && mSsid.equals(ssid) && mState == STATE_FAILED) {
            // the same network already failed, no new probe
        } else {
            startProbe(context);
            synchronized (mLock) {
                // If startProbe ran inline off the main thread, the state is already final and no
                // wait happens; otherwise the wait ends on notifyAll or after 5000 ms, whichever
                // comes first.
                if (mState != STATE_FAILED && mState != STATE_SUCCESS) {
                    try {
                        mLock.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A wait that timed out leaves STATE_RUNNING, which is reported as unavailable.
        if (mState == STATE_SUCCESS) {
            return true;
        }

        return false;
    }

    /**
     * Prefers the Wi-Fi SSID and falls back to the SIM carrier code when no SSID is available, so
     * mobile networks still get an id.
     */
    private String resolveNetworkId(Context context) {
        String mNetworkId = getWifiSsid(context);
        if (TextUtils.isEmpty(mNetworkId)) {
            mNetworkId = getCarrierCode(context);
        }
        return mNetworkId;
    }

    /**
     * Starts at most one probe per instance: a call while STATE_RUNNING only logs the mode and
     * returns.
     */
    public void startProbe(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        if (mState == STATE_RUNNING) {
            String baseUrl = XorDecoder.decode(new byte[]{}, 193);
            String buildQuery = String.valueOf(mMode);
            String baseUrl1 = StringDecryptorKt.decode(new byte[]{}, 171);
            String buildUpon = baseUrl + buildQuery;
            VLog.i(baseUrl1, buildUpon);
            return;
        }
        mState = STATE_RUNNING;
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // doProbe runs outside mLock so waiters are not blocked during network I/O; only
                // the result publication is locked.
                boolean result = CaptivePortalChecker.this.doProbe(context, mMode);
                synchronized (mLock) {
                    mState = result ? STATE_SUCCESS : STATE_FAILED;
                    // The network id is read after the probe ends, so a network change during the
                    // probe records the new id with the old result.
                    mSsid = queryNetworkName(CaptivePortalChecker.this, context);
                    String baseUrl = XorDecoder.decode(new byte[]{}, 57);
                    String buildQuery = StringDecryptorKt.decode(new byte[]{}, 186);
                    String buildUpon = baseUrl + mSsid
                            + XorDecoder.decode(new byte[]{}, 224)
                            + mState;
                    VLog.i(buildQuery, buildUpon);
                    // Wakes every thread blocked in checkAvailable on this instance.
                    mLock.notifyAll();
                }
            }
        };
        // Network I/O must not run on the main looper, so that case is handed to ThreadManager;
        // any other caller runs the probe on its own thread and blocks until done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().postTo(runnable,
                    XorDecoder.decode(new byte[]{}, 249));
        } else {
            runnable.run();
        }
    }

    /**
     * Triggers a first probe only while the instance has never left state 0; later calls do
     * nothing.
     */
    public void probeIfIdle(Context context) {
        if (mState == STATE_IDLE) {
            startProbe(context);
        }
    }

    /**
     * Returns true only when a probe URL exists and probeWithRetries reports true; any failed
     * precondition counts as false without network traffic.
     */
    private boolean doProbe(final Context context, final int mode) {
        if (mNetworkKey == null) {
            String result = ConfigManager.getInstance().getConfig(
                    StringDecryptorKt.decode(new byte[]{}, 0), null);
            // A missing config entry is stored as an empty key, so later calls skip the lookup and
            // return false at once.
            if (result == null) {
                mNetworkKey = "";
            } else {
                String baseUrl = StringDecryptorKt.decode(new byte[]{}, 149);
                String buildQuery = result;
                String buildUpon = baseUrl + buildQuery + StringDecryptorKt.decode(new byte[]{}, 90);
                mNetworkKey = buildUpon;
            }
        }

        if (TextUtils.isEmpty(mNetworkKey)) {
            return false;
        }
        // Mode 2 probes whatever network is active, without the type and connection checks below.
        if (mode == 2) {
            return probeWithRetries(mode);
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecryptorKt.decode(new byte[]{}, 186));
        NetworkInfo info = cm.getActiveNetworkInfo();

        // For mode 1 a mobile active network is never probed; only a connected Wi-Fi network
        // reaches probeWithRetries.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return false;
        }

        if (info == null || info.getState() != NetworkInfo.State.CONNECTED) {
            return false;
        }

        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return probeWithRetries(mode);
        }

        return false;
    }

    /**
     * Loops until one response has been read, up to 10 passes (3 * 3 + 1); redirects and timeouts
     * share failCount, so for example two redirects then one timeout give failCount 3 and end the
     * loop with false.
     */
    private boolean probeWithRetries(int mode) {
        boolean isCaptive = false;
        boolean complete = false;
        HttpURLConnection conn;
        int failCount;
        RedirectState state = new RedirectState();
        state.originalUrl = mNetworkKey;
        state.currentUrl = state.originalUrl;

        conn = null;
        failCount = 0;
        while (!complete && failCount < 3 * 3 + 1) {
            try {
                try {
                    conn = openConnection(state.currentUrl, mode);
                    // A null connection from the factory ends the probe with false, without
                    // retrying.
                    if (conn == null) {
                        boolean buildUpon1 = false;
                        return buildUpon1;
                    }

                    isCaptive = readProbeResponse(state, conn);
                    complete = true;
                } catch (RedirectException e) {
                    String baseUrl1 = XorDecoder.decode(new byte[]{}, 192);
                    String buildQuery1 = XorDecoder.decode(new byte[]{}, 232)
                            + failCount;
                    VLog.i(baseUrl1, buildQuery1);
                    ++failCount;
                } catch (SocketTimeoutException e) {
                    String baseUrl2 = StringDecryptorKt.decode(new byte[]{}, 188);
                    String buildQuery2 = StringDecryptorKt.decode(new byte[]{}, 87)
                            + failCount;
                    VLog.i(baseUrl2, buildQuery2);
                    ++failCount;
                    // From the third counted failure on, a timeout ends the loop with false.
                    if (failCount >= 3) {
                        complete = true;
                        isCaptive = false;
                    }
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                        conn = null;
                    }
                }
            } catch (Exception e) {
                String s1 = StringDecryptorKt.decode(new byte[]{}, 161);
                String s2 = StringDecryptorKt.decode(new byte[]{}, 126) + e;
                VLog.i(s1, s2);
                e.printStackTrace();
                break;
            }
        }

        String baseUrl6 = XorDecoder.decode(new byte[]{}, 191);
        String buildQuery6 = StringDecryptorKt.decode(new byte[]{}, 96)
                + isCaptive
                + StringDecryptorKt.decode(new byte[]{}, 64)
                + mMode;
        VLog.i(baseUrl6, buildQuery6);
        return isCaptive;
    }

    /**
     * Returns null when the factory yields no connection; otherwise a connection with 6000 ms
     * timeouts and two fixed request headers, not yet connected.
     */
    private HttpURLConnection openConnection(String url, int mode) throws IOException {
        URL target = new URL(url);

        HttpURLConnection conn = (HttpURLConnection) HttpConnectionFactory.getInstance()
                .createConnection(target, null, mode);

        if (conn == null) {
            return null;
        }

        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        String buildUpon = StringDecryptorKt.decode(new byte[]{}, 141);
        conn.setRequestProperty(
                StringDecryptorKt.decode(new byte[]{}, 77),
                buildUpon);
        conn.setRequestProperty(
                XorDecoder.decode(new byte[]{}, 194),
                XorDecoder.decode(new byte[]{}, 175));
        conn.setDoOutput(true);
        conn.setDoInput(true);
        return conn;
    }

    /**
     * Maps a single response to a boolean: 200/204 with a matching body gives true, an unverified
     * TLS peer gives true, and every other status or I/O error gives false, while redirects and
     * timeouts are thrown to the caller.
     */
    private boolean readProbeResponse(RedirectState state, HttpURLConnection conn) throws RedirectException, SocketTimeoutException {
        InputStream in = null;
        BufferedReader reader = null;
        boolean isCaptive = false;
        try {
            int responseCode = conn.getResponseCode();
            String baseUrl = XorDecoder.decode(new byte[]{}, 241);
            String buildQuery = StringDecryptorKt.decode(new byte[]{}, 250)
                    + responseCode;
            VLog.d(baseUrl, buildQuery);
            switch (responseCode) {
                case HttpURLConnection.HTTP_NO_CONTENT:
                case HttpURLConnection.HTTP_OK: {
                    isCaptive = false;
                    in = conn.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in, StringDecryptorKt.decode(new byte[]{}, 187)));
                    StringBuilder sb = new StringBuilder();
                    String content;
                    // readLine drops line breaks, so patterns see the whole body as one line.
                    while ((content = reader.readLine()) != null) {
                        sb.append(content);
                    }

                    String baseUrl2 = StringDecryptorKt.decode(new byte[]{}, 5);
                    String buildQuery2 = StringDecryptorKt.decode(new byte[]{}, 89) + sb.toString();
                    VLog.d(baseUrl2, buildQuery2);

                    content = sb.toString();
                    boolean found = false;
                    // An empty body counts as no match.
                    if (TextUtils.isEmpty(content)) {
                        return found;
                    }

                    for (String pattern : CAPTIVE_PORTAL_PATTERNS) {
                        Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(content);
                        if (m.find()) {
                            found = true;
                            String s = StringDecryptorKt.decode(new byte[]{}, 186);
                            VLog.d(s, XorDecoder.decode(new byte[]{}, 154) + m.group());
                            break;
                        }
                    }

                    isCaptive = found;
                    break;
                }

                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                case 307: {
                    // Either throws RedirectException, or returns quietly when the redirect cannot
                    // be followed, in which case this response reports false.
                    handleRedirect(state, conn, responseCode);
                    break;
                }

                default:
                    break;
            }
        } catch (SSLPeerUnverifiedException e) {
            String baseUrl = XorDecoder.decode(new byte[]{}, 98);
            String buildQuery = XorDecoder.decode(new byte[]{}, 230) + e;
            VLog.i(baseUrl, buildQuery);
            isCaptive = true;
        } catch (SocketTimeoutException e) {
            // Rethrown ahead of the general IOException handler so probeWithRetries can count
            // timeouts.
            throw e;
        } catch (IOException e) {
            String baseUrl = XorDecoder.decode(new byte[]{}, 21);
            String buildQuery = XorDecoder.decode(new byte[]{}, 190) + e;
            VLog.i(baseUrl, buildQuery);
            e.printStackTrace();
        } finally {
            // Both the stream and its reader are closed, each in its own try, so a failure closing
            // one does not skip the other.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return isCaptive;
    }

    private void handleRedirect(RedirectState state, HttpURLConnection conn, int responseCode) throws RedirectException {
        String baseUrl = XorDecoder.decode(new byte[]{}, 188);
        String buildQuery = StringDecryptorKt.decode(new byte[]{}, 111) + responseCode;
        VLog.i(baseUrl, buildQuery);
        // Once 7 redirects have been followed, further ones are not thrown; the response ends the
        // loop with false.
        if (state.redirectCount >= 7) {
            return;
        }

        // A redirect without a usable location header ends the probe with false instead of
        // retrying.
        String redirectUrl = conn.getHeaderField(StringDecryptorKt.decode(new byte[]{}, 236));
        if (TextUtils.isEmpty(redirectUrl)) {
            return;
        }

        String baseUrl1 = XorDecoder.decode(new byte[]{}, 178);
        String buildQuery1 = StringDecryptorKt.decode(new byte[]{}, 192);
        String buildUpon1 = buildQuery1 + redirectUrl;
        VLog.d(baseUrl1, buildUpon1);
        try {
            // Relative targets are resolved against the original probe URL, not the current one,
            // so a relative path after a cross-host redirect points back at the first host.
            URI current = new URI(state.originalUrl);
            URI redirect = new URI(redirectUrl);
            redirectUrl = current.resolve(redirect).toString();
        } catch (URISyntaxException e) {
            String buildQuery2 = XorDecoder.decode(new byte[]{}, 147);
            String buildUpon2 = buildQuery2 + redirectUrl
                    + XorDecoder.decode(new byte[]{}, 151)
                    + state.originalUrl;
            String buildUpon3 = buildUpon2;
            VLog.d(XorDecoder.decode(new byte[]{}, 206), buildUpon3);
            return;
        }

        // The counter and target URL are updated before throwing, and probeWithRetries reuses this
        // same RedirectState, so the count carries across passes.
        state.redirectCount++;
        state.currentUrl = redirectUrl;
        throw new RedirectException();
    }

    /**
     * Static accessors expose private fields to code outside the instance; setState and setSsid
     * return the value they store.
     */
    public static int getMode(CaptivePortalChecker checker) {
        return checker.mMode;
    }

    /**
     * Writes mState without taking mLock and without notifying waiters.
     */
    public static int setState(CaptivePortalChecker checker, int state) {
        checker.mState = state;
        return state;
    }

    public static String queryNetworkName(CaptivePortalChecker checker, Context context) {
        return checker.resolveNetworkId(context);
    }

    public static String setSsid(CaptivePortalChecker sPrimaryInstance, String s) {


        sPrimaryInstance.mSsid = s;
        return s;
    }

    public static boolean runProbe(CaptivePortalChecker checker, Context context, int mode) {
        return checker.doProbe(context, mode);
    }

    public static Object getLock(CaptivePortalChecker checker) {
        return checker.mLock;
    }

    public static int getState(CaptivePortalChecker checker) {
        return checker.mState;
    }

    public static String getSsid(CaptivePortalChecker checker) {
        return checker.mSsid;
    }

    /**
     * Returns "0" when there is no TelephonyManager or the SIM operator is null or 4 characters or
     * fewer; null only for a null context or an unexpected exception.
     */
    private String getCarrierCode(Context context) {
        if (context == null) {
            return null;
        }
        try {

            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecryptorKt.decode(new byte[]{}, 170));
            if (null == tm) {
                String sim = String.valueOf(0);
                return sim;

            }

            String operator = tm.getSimOperator();
            if (operator == null || operator.length() <= 4) {
                String sim = String.valueOf(0);
                return sim;

            }
            StringBuilder code = new StringBuilder();
            try {
                // Scans at most the first 6 characters, skips leading non-digits and stops at the
                // first non-digit after a digit: "46001" gives "46001", while "ab46001x" scans
                // "ab4600" and gives "4600".
                int codeLen = operator.length() > 6 ? 6 : operator.length();
                for (int i = 0; i < codeLen; i++) {
                    char c = operator.charAt(i);
                    if (!Character.isDigit(c)) {
                        if (code.length() > 0) {
                            break;
                        } else {
                            continue;
                        }
                    }
                    code.append(operator.charAt(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                String sim = String.valueOf(0);
                return sim;

            }

            String networkId = code.toString();
            return networkId;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Yields an SSID only when the active network is Wi-Fi; null for a null context, a missing
     * service, no active network, any other network type or an exception.
     */
    private String getWifiSsid(Context context) {

        if (context == null) {
            return null;
        }

        // get wifi ssid
        try {

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(XorDecoder.decode(new byte[]{}, 82));
            if (cm == null) {
                return null;

            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null) {
                return null;

            }

            if (ConnectivityManager.TYPE_WIFI == info.getType()) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(XorDecoder.decode(new byte[]{}, 215));
                if (wifiManager == null) {
                    return null;

                }

                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo == null) {
                    return null;

                }

                // The SSID is returned as the platform reports it, without trimming quotes, so
                // comparisons in checkAvailable use that exact form.
                String networkId = wifiInfo.getSSID();
                return networkId;

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return null;
    }

    /**
     * Per-probe redirect bookkeeping: originalUrl stays fixed, while currentUrl and redirectCount
     * advance on each followed redirect.
     */
    public static class RedirectState {
        public int redirectCount;
        public String currentUrl;
        public String originalUrl;

        private RedirectState() {
        }
    }

    /**
     * Extends Throwable, not Exception, so the broad catch in probeWithRetries cannot swallow it;
     * only the dedicated handler sees it.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {
        }
    }
}
