// Stand-in for the ic library's WebView base (outside library, not in the source): a plain WebView; the JS bridge is absent.
package com.vivo.ic.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CommonWebView extends WebView {
    private final boolean useJsbridge;

    public CommonWebView(Context context) {
        this(context, false);
    }

    public CommonWebView(Context context, boolean useJsbridge) {
        super(context);
        this.useJsbridge = useJsbridge;
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.useJsbridge = false;
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.useJsbridge = false;
    }

    private com.vivo.mobilead.unified.base.listener.TemplateCallback webCallBack;
    private boolean click;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            click = true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setWebCallBack(com.vivo.mobilead.unified.base.listener.TemplateCallback callback) {
        this.webCallBack = callback;
    }

    public boolean isClick() {
        return click;
    }
}
