/*
 * Builds report events with fixed event ids 2020002 and 2020009, filling mark time, ad info and a
 * LogParams map before passing each to EventDispatcher.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;
import app.report.AdInfo;
import app.report.EventDispatcher;
import app.report.LogParams;
import app.report.ReportEvent;

public class EventLogger {

    /**
     * Sends event 2020002 with the description code and a single parameter holding oid.
     */
    public static void reportEventWithExtra(long markTs, int desc, String oid, AdInfo adInfo) {
        ReportEvent event = new ReportEvent(2020002);
        event.setMarkTime(markTs);
        event.setDesc(desc);
        event.setAdInfo(adInfo);
        LogParams params = new LogParams();
        params.put(StringDecryptorKt.decrypt(new byte[]{
        }, 249), oid);
        event.setParams(params);
        EventDispatcher.dispatch(event);
    }

    /**
     * Sends event 2020009 carrying two parameters, actionTs and the integer type.
     */
    public static void reportEventWithCount(long markTs, String actionTs, AdInfo adInfo, int type) {
        ReportEvent event = new ReportEvent(2020009);
        event.setMarkTime(markTs);
        event.setAdInfo(adInfo);
        LogParams params = new LogParams();
        params.put(XorDecoder.decode(new byte[]{
                -84, -39}, 218), actionTs);
        params.put(StringDecryptorKt.decrypt(new byte[]{
        }, 102), type);
        event.setParams(params);
        EventDispatcher.dispatch(event);
    }
}
