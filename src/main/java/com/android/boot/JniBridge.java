/*
 * Callback contract with one method per request coming from the other side of a bridge. It covers
 * purchase, CD-key, user and charge results, tip dialogs, toasts, event tracking with one or two
 * values, and ad calls. Every value is passed as a string or an int.
 */
package com.android.boot;

public interface JniBridge {
    void callJavaIap(String productid, int type);

    void callJavaCDKey(String result);

    void callJavaUser(String result);

    void callJavaChargeResult(String result);

    void callJavashowTipDialog(String title, String content);

    void callJavaUserID(String result);

    void callJavaEmailAndUserID(String result);

    void onToast(String text);

    void onTJ(String eventName, String eventlabel);

    void onTJ1(String eventName, String key, String value);

    void onJniCall(String cid);

    void onJniCallPlaque(String cid, int time);

    void onJniCallCloseMsg(String cid);

    void onJniCallMsg(String adid, int type);

    void isDrop(String isDrop);
}
