/*
 * Re-posts the request type and argument it was built with to a StatsReporter whenever the
 * observed content changes, so the reporter's cached value is queried again without a caller
 * waiting.
 */
package com.vivo.mobilead.provider;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.database.ContentObserver;

public class CounterObserver extends ContentObserver {
    private int type;
    private String value;
    private StatsReporter reporter;

    public CounterObserver(StatsReporter reporter, int type, String value) {
        // A null Handler means onChange runs directly on the thread that delivers the change, not
        // on a looper.
        super(null);
        this.reporter = reporter;
        this.type = type;
        this.value = value;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The reporter is fixed at construction, so a null one stays null and every change only
        // logs.
        if (reporter != null) {
            reporter.sendMessage(type, value);
        } else {
            Logger.error(XorDecoder.decode(new byte[] {}, 45), StringDecryptorKt.decryptFromBase64(new byte[] {}, 243));
        }
    }
}
