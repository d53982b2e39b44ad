/*
 * Hosts the Unity game view and acts as the Java side of a native bridge. The game's native code
 * calls the JniBridge methods to ask for purchases, ads, analytics events, dialogs and clipboard
 * copies, and this class forwards them to SdkNativeBridge, PayManager and SdkCore. Results come
 * back as EventBus events handled on the main thread: event carries payment and redeem-code
 * outcomes, and adevent carries ad outcomes. These are turned into calls on the registerCallBack
 * native methods. onCreate sets up timed steps: a config request after 1.5 s, a replay of
 * unfinished orders after 15 s, and a repeating interstitial loop after 60 s. Shared flags such as
 * isReplenishmentPay, isCanPlayPlaque and isPaused connect these paths and decide which reply code
 * native code receives.
 */
package com.android.boot;

import app.floatmenu.res.MusicPlayer;
import app.floatmenu.ResourceIds;
import app.ads.sdk.MessageArgs;
import app.ads.sdk.SdkNativeBridge;
import app.ads.sdk.SessionRecord;
import app.sdk.bridge.SdkCore;
import app.net.bridge.MmkvStore;
import app.net.bridge.NativeLogger;
import app.net.bridge.NativeRunner;
import app.net.bridge.NativeThreads;
import app.image.util.DensityUtil2;
import app.pay.channel.PayManager;
import app.pay.channel.PopupConfig;
import app.util.Logger;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.customize.views.FloatButton;
import com.customize.views.PrivicyHelper;
import com.game.bridge.UnityBridgeActivity;
import com.tracker.TrackerSdk;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends UnityBridgeActivity implements JniBridge {
        /**
         * Request parameters of the latest purchase, replaced on every callJavaIap call; "id" and
         * "giftId" both hold the same product string.
         */
        public HashMap hashMap;
        public int level;
        /**
         * Order id of the most recent payment result, stored by PayResult and passed on by
         * callJavaChargeResult.
         */
        public String orderIdStr;
        /**
         * Set by the native isDrop callback and forced to true by a timer in onCreate; no method
         * in this class reads it.
         */
        public boolean isDrop;
        //是否边打边弹
        public boolean isRoundPlaque;
        /**
         * Static so the repeating interstitial runnable can check it; onPause sets it and onResume
         * clears it.
         */
        public static boolean isPaused;
        /**
         * Cleared for five seconds by startTimer after each video ad, so onJniCallPlaque ignores
         * interstitial requests right after a video.
         */
        private boolean isCanPlayPlaque = true;
        /**
         * True only until the first onResume, which delays the music resume by ten seconds; later
         * resumes restart music at once.
         */
        private boolean isfirst = true;

        private native void fakeDex(Context context);

        private native void fakeApp(Application application);

        /**
         * Native entry points implemented in native-lib. registerCallBack hands this activity to
         * native code so it can call the JniBridge methods. registerCallBack2 reports a video ad
         * outcome, registerCallBackPay reports a purchase or redeem outcome, and
         * registerCallBackEmailAndUserID returns contact data.
         */
        public native void registerCallBack(Object context);

        public native void registerCallBack2(String name, String adname);

        public native void registerCallBackPay(String productid, String str);

        public native void sendSqcp(String msg, String param);

        public native void registerCallBackEmailAndUserID(String email, String uerid);


        static {
                // Loaded in the static initializer so every native method is bound before onCreate
                // calls registerCallBack.
                System.loadLibrary("native-lib");
        }

        /**
         * True while results come from replaying unfinished orders rather than from a fresh
         * purchase. The 15-second timer in onCreate sets it and callJavaIap clears it. PayResult
         * reads it to choose reply code "1" instead of "0" and to decide whether to show the
         * reissue dialog.
         */
        public boolean isReplenishmentPay;

        /**
         * Maps a store product string back to the numeric pay id that native code expects, the
         * reverse of the table in callJavaIap; for example, "hls4032707" gives "1001". callJavaIap
         * maps types 100002, 100008 and 100007 all to "hls4032701", so this method can only return
         * "100002" for that product. The productid argument must not be null, because equals is
         * called on it.
         */
        private String GetPayID(String productid) {
                String payid = "";
                if (productid.equals("hls4032707")) {
                        payid = "1001";
                } else if (productid.equals("hls4032708")) {
                        payid = "1002";
                } else if (productid.equals("hls4032709")) {
                        payid = "1003";
                } else if (productid.equals("hls4032701")) {
                        payid = "100002";
                } else if (productid.equals("hls4032702")) {
                        payid = "2";
                } else if (productid.equals("hls4032703")) {
                        payid = "3";
                } else if (productid.equals("hls4032704")) {
                        payid = "4";
                } else if (productid.equals("hls4032705")) {
                        payid = "5";
                } else if (productid.equals("hls4032706")) {
                        payid = "6";
                } else if (productid.equals("hls4032710")) {
                        payid = "100011";
                } else if (productid.equals("hls4032711")) {
                        payid = "100009";
                } else if (productid.equals("hls4032724")) {
                        payid = "100010";
                } else if (productid.equals("hls4032712")) {
                        payid = "100003";
                } else if (productid.equals("hls4032713")) {
                        payid = "100004";
                } else if (productid.equals("hls4032714")) {
                        payid = "100012";
                } else if (productid.equals("hls4032715")) {
                        payid = "100015";
                } else if (productid.equals("hls4032716")) {
                        payid = "100016";
                } else if (productid.equals("hls4032717")) {
                        payid = "100017";
                } else if (productid.equals("hls4032720")) {
                        payid = "302";
                } else if (productid.equals("hls4032721")) {
                        payid = "303";
                } else if (productid.equals("hls4032723")) {
                        payid = "100014";
                } else if (productid.equals("hls4032718")) {
                        payid = "100018";
                } else if (productid.equals("hls4032719")) {
                        payid = "100019";
                } else if (productid.equals("hls4032722")) {
                        payid = "100006";
                }
                // Stays "" when no branch matched, and callers pass that empty id to native code
                // unchanged.
                return payid;
        }

        /**
         * Main-thread EventBus subscriber for SDK results; the meaning of args depends on kind.
         * Kind 11 is a payment result with four strings: status, product key, an unused third
         * string and the order id. Kind 14 is a redeem-code result with three strings. Other kinds
         * are ignored. Elements are cast without checks, so a shorter array or a non-String value
         * throws.
         */
        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void event(MessageArgs event) {
                if (event != null) {
                        Object[] args = event.getArgs();
                        int kind = event.getKind();
                        // Passed to requestCDKey as its int argument, which that method does not
                        // read.
                        int i = 14;

                        switch (kind) {
                                case 11:
                                        //支付回调
                                        Log.i("SHLog", "result1 = " + (String) args[0]);
                                        Log.i("SHLog", "id2 = " + args[1]);
                                        Log.i("SHLog", "id3 = " + args[2]);
                                        // PayResult reads isReplenishmentPay itself, so the choice
                                        // between the new-purchase reply and the restored-order
                                        // reply is made there.
                                        if (isReplenishmentPay) {
                                                PayResult((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
                                        } else {
                                                PayResult((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
                                        }
                                        break;
                                case 14:
                                        //兑换码回调
                                        requestCDKey((String) args[0], (String) args[1], (String) args[2], i);
                                        break;
                        }
                }
        }

        /**
         * Handles a redeem-code result. When result is "200", it looks up the label of the
         * redeemed item in the default fee config, shows the reward dialog, notifies native code
         * with reply code "2" and the pay id from GetPayID, then toasts the label. If the config
         * or the entry is missing, the label stays "" but the native callback still runs. Any
         * other result is only logged. A null result throws.
         */
        public void requestCDKey(String payid, String result, String message, int i) {
                Log.i("SHLog", "result = " + payid);
                Log.i("SHLog", "id = " + result);
                if (result.equals("200")) {
                        Log.i("SHLog", "payid = " + GetPayID(payid));
                        PopupConfig defaultFeeInfo = PayManager.getInstance().getDefaultFeeInfo();
                        String str = "";
                        if (defaultFeeInfo != null) {
                                PopupConfig.PopupEntry entry = defaultFeeInfo.getEntryByKey(payid);
                                if (entry != null) {
                                        str = entry.getLabel();
                                        SdkNativeBridge.getInstance().showTipDialog("兑换奖励", "亲爱的用户，发现您兑换[" + str + "]" + "奖励未到账可重新进入商城，对上次兑换奖励未发放的商品再次点击购买按钮");
                                }
                        }
                        // Runs whether or not the label lookup succeeded, so native code is told
                        // about the redemption even when no dialog appears.
                        registerCallBackPay("2", GetPayID(payid));
                        // showToast is inherited; it receives "" when no label was found.
                        showToast(str);
                } else {
                        Log.i("SHLog", "message  = " + message);
                }
        }

        /**
         * Called by native code to start a purchase. It converts the numeric type to a store
         * product string, the reverse of GetPayID, stores it in hashMap and asks SdkNativeBridge
         * to place an order through channel 1. The productid argument is only logged. An unknown
         * type leaves productid1 as "", and the order is still placed with that empty id.
         */
        @Override
        public void callJavaIap(String productid, int type) {
                String productid1 = "";
                NativeLogger.debug("SHLog", "productid=" + productid);
                NativeLogger.debug("SHLog", "id=" + type);

                if (type == 1001) {
                        productid1 = "hls4032707";
                } else if (type == 1002) {
                        productid1 = "hls4032708";
                } else if (type == 1003) {
                        productid1 = "hls4032709";
                } else if (type == 100002 || type == 100008 || type == 100007) {
                        productid1 = "hls4032701";
                } else if (type == 2) {
                        productid1 = "hls4032702";
                } else if (type == 3) {
                        productid1 = "hls4032703";
                } else if (type == 4) {
                        productid1 = "hls4032704";
                } else if (type == 5) {
                        productid1 = "hls4032705";
                } else if (type == 6) {
                        productid1 = "hls4032706";
                } else if (type == 100011) {
                        productid1 = "hls4032710";
                } else if (type == 100009) {
                        productid1 = "hls4032711";
                } else if (type == 100010) {
                        productid1 = "hls4032724";
                } else if (type == 100003) {
                        productid1 = "hls4032712";
                } else if (type == 100004) {
                        productid1 = "hls4032713";
                } else if (type == 100012) {
                        productid1 = "hls4032714";
                } else if (type == 100015) {
                        productid1 = "hls4032715";
                } else if (type == 100016) {
                        productid1 = "hls4032716";
                } else if (type == 100017) {
                        productid1 = "hls4032717";
                } else if (type == 302) {
                        productid1 = "hls4032720";
                } else if (type == 303) {
                        productid1 = "hls4032721";
                } else if (type == 100014) {
                        productid1 = "hls4032723";
                } else if (type == 100018) {
                        productid1 = "hls4032718";
                } else if (type == 100019) {
                        productid1 = "hls4032719";
                } else if (type == 100006) {
                        productid1 = "hls4032722";
                }

                hashMap = new HashMap();
                hashMap.put("id", productid1);
                hashMap.put("giftId", productid1);

                // Cleared before ordering so the kind-11 result that follows is reported to native
                // code with code "0" rather than the restore code "1".
                isReplenishmentPay = false;
                SdkNativeBridge.getInstance().orderPay(1, hashMap);

                // Runs after the order has already been requested, so it only adds a toast and
                // does not stop the order.
                if (!isNetworkAvailable(this)) {
                        showToast("请先连接网络");
                }
        }

        //cdkey
        @Override
        public void callJavaCDKey(String result) {
                NativeLogger.debug("SHLog", "callJavaCDKey");
                // Opens the SDK redeem-code dialog with an empty prefill; its outcome later
                // arrives as a kind-14 event.
                SdkNativeBridge.getInstance().showCdKeyDialog("");
        }

        @Override
        public void callJavaUser(String result) {
                NativeLogger.debug("SHLog", "callJavaUser");
                // Shows the privacy screen through PrivicyHelper with showPrivacy(false); the
                // result argument is not used.
                PrivicyHelper privicyHelper = new PrivicyHelper(SdkCore.getInstance().getContext());
                privicyHelper.showPrivacy(false);
        }

        @Override
        public void callJavaChargeResult(String result) {
                NativeLogger.debug("SHLog", "callJavaChargeResult:" + orderIdStr);
                // Sends the order id stored by the most recent PayResult; it is null if no payment
                // result has arrived in this activity instance.
                SdkNativeBridge.getInstance().TJChargeResult(orderIdStr);
        }

        //游戏弹窗公告
        @Override
        public void callJavashowTipDialog(String title, String content) {
                NativeLogger.debug("SHLog", "callJavaonToast" + title);
                NativeLogger.debug("SHLog", "callJavaonToast" + content);
                SdkNativeBridge.getInstance().showTipDialog(title, content);
        }

        //id
        @Override
        public void callJavaUserID(String result) {
                NativeLogger.debug("SHLog", "callJavaUserID");
                // Copies the device id from SdkNativeBridge.getAndroidId to the clipboard under
                // the label "label", then toasts a confirmation.
                ClipboardManager mClipboard = (ClipboardManager) SdkCore.getInstance().getContext().getSystemService(CLIPBOARD_SERVICE);
                String androidId = SdkNativeBridge.getInstance().getAndroidId();
                ClipData myclip = ClipData.newPlainText("label", androidId);
                mClipboard.setPrimaryClip(myclip);
                Toast.makeText(SdkCore.getInstance().getContext(), "已复制", Toast.LENGTH_SHORT).show();
        }

        //邮箱id
        @Override
        public void callJavaEmailAndUserID(String result) {
                // Reads the customer email from config key "CustomerEmail" and the device id, then
                // returns both to native code through registerCallBackEmailAndUserID instead of a
                // return value.
                String email = SdkNativeBridge.getInstance().getConfigVigameValue("CustomerEmail");
                String userId = SdkNativeBridge.getInstance().getAndroidId();
                NativeLogger.debug("SHLog", "callJavaEmailAndUserID" + email + "<<" + userId);

                registerCallBackEmailAndUserID(email, userId);
        }

        @Override
        public void onToast(String text) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }

        //统计事件
        @Override
        public void onTJ(String eventName, String eventlabel) {
                // Turns game analytics names into SDK calls. The two show events go to
                // TJCustomEvent with the name only. StartLevel, FinishLevel and FailLevel use the
                // label as the level, and FailLevel is sent through finishLevel with the same "1"
                // argument as FinishLevel. self_Start also passes the label. Other names are
                // dropped, and eventName must not be null.
                if (eventName.equals("app_loading_show")) {
                        SdkNativeBridge.getInstance().TJCustomEvent(eventName);
                } else if (eventName.equals("app_home_show")) {
                        SdkNativeBridge.getInstance().TJCustomEvent(eventName);
                } else if (eventName.equals("StartLevel")) {
                        SdkNativeBridge.getInstance().startLevel(eventlabel);
                } else if (eventName.equals("FinishLevel")) {
                        SdkNativeBridge.getInstance().finishLevel(eventlabel, "1");
                } else if (eventName.equals("FailLevel")) {
                        SdkNativeBridge.getInstance().finishLevel(eventlabel, "1");
                } else if (eventName.equals("self_Start")) {
                        SdkNativeBridge.getInstance().TJCustomEvent(eventName, eventlabel);
                }
        }

        @Override
        public void onTJ1(String eventName, String key, String value) {
                // Wraps one key/value pair in a map; for example, onTJ1("shop", "item", "sword")
                // sends the event "shop" with {"item": "sword"}.
                HashMap<String, String> map = new HashMap<>();
                map.put(key, value);
                SdkNativeBridge.getInstance().TJCustomEvent(eventName, map);
        }

        //打开广告
        @Override
        public void onJniCall(String cid) {
                Logger.logMessage("视频:" + cid);
                // If the rewarded video is not ready, failure is reported to native code at once
                // so the game does not wait. Otherwise the ad opens, and its outcome arrives later
                // through adevent and then AdResultCall.
                if (!SdkNativeBridge.gameManager.isAdReady(cid)) {
                        Toast.makeText(getApplicationContext(), "广告未准备好", Toast.LENGTH_SHORT).show();
                        registerCallBack2("false", " data.getAdName()");
                } else {
                        Logger.logMessage("播放视频:" + cid);
                        SdkNativeBridge.getInstance().openAd(cid);
                }
        }

        /**
         * Interval in seconds for the repeating interstitial; it defaults to 60 and is overwritten
         * by the "cp" field in isOpenRoundPlaque.
         */
        private int roundPlaqueTime = 60;

        /**
         * Created while the activity is constructed on the main thread, so it posts mRunnable to
         * the main looper.
         */
        private Handler mHandler = new Handler();


        //插页广告
        @Override
        public void onJniCallPlaque(final String cid, int time) {
                // Interstitial request from native code. It is ignored while isCanPlayPlaque is
                // false. A time of 0 opens the ad at once; any other value delays it through
                // NativeThreads.postDelayed. The flag is checked only at request time, so a
                // delayed open still happens even if a video starts during the delay.
                Logger.logMessage(cid);
                NativeLogger.debug("SHlog", cid + "-isCanPlayPlaque =" + isCanPlayPlaque + "time = " + time);
                if (isCanPlayPlaque) {
                        if (time == 0) {
                                SdkNativeBridge.getInstance().openAd(cid);
                        } else {
                                NativeThreads.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                                SdkNativeBridge.getInstance().openAd(cid);
                                        }
                                }, time);

                        }
                }
        }

        private Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                        // Each run opens "active_plaqueA" unless the activity is paused or the
                        // interval is 0, then schedules itself again after roundPlaqueTime
                        // seconds. For example, cp 90 gives a delay of 90 * 1000 = 90000 ms. It
                        // reschedules even when it skipped the ad, so the loop keeps going through
                        // pauses.
                        if (!isPaused && roundPlaqueTime != 0) {
                                SdkNativeBridge.getInstance().openAd("active_plaqueA");
                        }
                        mHandler.postDelayed(this, roundPlaqueTime * 1000);
                }
        };

        public void startRepeatingTask() {
                // Runs the first tick immediately, then mRunnable keeps itself scheduled on
                // mHandler; onCreate calls this once, from its 60-second timer.
                mRunnable.run();
        }

        @Override
        public void onJniCallCloseMsg(String cid) {
                // Closes the ad named by native code.
                SdkNativeBridge.getInstance().closeAd(cid);
        }

        @Override
        public void onJniCallMsg(final String adid, int type) {
                // Runs through NativeRunner and opens the ad only when it is ready. It passes half
                // the screen width, a quarter of the height, a quarter of the width and three
                // quarters of the height. For example, a 1080×2400 screen gives 540, 600, 270 and
                // 1800. The type argument is not used.
                NativeRunner.run(new Runnable() {
                        @Override
                        public void run() {
                                if (SdkNativeBridge.getInstance().isAdReady(adid)) {
                                        NativeLogger.debug("SHLog", "宽=" + getScreenWidth(getApplicationContext()));
                                        NativeLogger.debug("SHLog", "高=" + getScreenHeight(getApplicationContext()));
                                        SdkNativeBridge.getInstance().openYsAdLimitSize(adid, getScreenWidth(getApplicationContext()) / 2, getScreenHeight(getApplicationContext()) / 4, getScreenWidth(getApplicationContext()) / 2 / 2, getScreenHeight(getApplicationContext()) / 4 * 3, 1);
                                }
                        }
                });
        }



        @Override
        public void onCreate(Bundle bundle) {
                // Window features must be requested before content is set, so this call comes
                // before super.onCreate and setContentView.
                requestWindowFeature(1);
                super.onCreate(bundle);

                // Gives native code this activity before any native-driven callback can be needed.
                registerCallBack(this);

                fakeDex(getApplicationContext());
                fakeApp(getApplication());

                // The layout and the container id are looked up by name at runtime through
                // ResourceIds, and the Unity view is added to the container only when it exists.
                setContentView(ResourceIds.getLayoutId(this, "game_activity_main"));
                final LinearLayout container = findViewById(ResourceIds.getId(this, "mosads_UnityView"));
                final View unityGameView = mUnityPlayer.getView();
                if (unityGameView != null) {
                        container.addView(unityGameView);
                }
                // 初始化回调
                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                // After 1.5 s, this initializes the game config and requests
                                // remote config. The response may arrive off the UI thread, so its
                                // view changes are moved to runOnUiThread.
                                SdkNativeBridge.getInstance().initGameConfig(0);
                                SdkCore.getInstance().requestConfig(new TrackerSdk.ResponseCallback() {
                                        @Override
                                        public void onResponse(final String response, final int code) {
                                                runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                                //是否边打边弹
                                                                isRoundPlaque = isOpenRoundPlaque(response);
                                                                // The isOpenRoundPlaque call above also stores the
                                                                // "cp" interval in roundPlaqueTime, which the
                                                                // repeating loop uses the next time it schedules
                                                                // itself.
                                                                Log.i("SHLog", "var1 = " + response + "---var2 = " + code);
                                                                // The cast assumes the container's parent is a
                                                                // FrameLayout.
                                                                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                                                                String str = SdkNativeBridge.getInstance().getConfigValue("db");
                                                                // When the "db" value equals "0" (ignoring case),
                                                                // the container gets a 50 dp bottom margin; a null
                                                                // config value would throw here.
                                                                if (!!str.equalsIgnoreCase("0")) {
                                                                        params.bottomMargin = DensityUtil2.dp2px(SdkCore.getInstance().getContext(), 50f);
                                                                }
                                                                container.setLayoutParams(params);
                                                                // Brings the Unity view in front of its siblings
                                                                // after the layout change.
                                                                mUnityPlayer.getView().bringToFront();

                                                                String dj = SdkNativeBridge.getInstance().getConfigValue("djcp");
                                                                if (!TextUtils.isEmpty(dj)) {
                                                                        dj = SdkNativeBridge.getInstance().getConfigValue("djcp");
                                                                }
                                                                String haiWai = SdkNativeBridge.getInstance().getConfigValue("pm");

                                                                if (!TextUtils.isEmpty(haiWai)) {

                                                                        haiWai = SdkNativeBridge.getInstance().getConfigValue("pm");
                                                                }
                                                        }
                                                });
                                        }
                                });
                        }
                }, 1500);

                // 打开插屏 定时打开
                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                // After 60 s, this starts the repeating interstitial loop; its
                                // first tick opens an ad at once unless the activity is paused or
                                // the interval is 0.
                                startRepeatingTask();
                        }
                }, 60000);

                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                // postDelayed takes milliseconds, so 20 * 60 sets this flag after
                                // 1200 ms.
                                isDrop = true;
                        }
                }, 20 * 60);

                // 15秒之后补单
                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                // After 15 s, this sets the restore flag and asks the SDK to
                                // replay unfinished orders. Those results arrive as kind-11 events
                                // and are now reported with code "1". It then opens the banner and
                                // runs the blacklist check. The flag stays true until the next
                                // callJavaIap.
                                Log.i("SHLog", "replenishmentPayOrder = " + isReplenishmentPay);
                                isReplenishmentPay = true;
                                SdkNativeBridge.getInstance().replenishmentPayOrder();

                                SdkNativeBridge.getInstance().openAd("banner");

                                SdkNativeBridge.getInstance().checkAndShowDialogIfBlacklist();

                        }
                }, 15000);
        }


        @Override
        public void AdResultCall(final boolean isAdFinish, final SessionRecord data) {
                // Converts a video ad outcome into a native callback. It first starts the
                // five-second interstitial block, then reports "true" with the session id after
                // 500 ms, or reports "false" at once. Records whose path is not "video" are
                // ignored, and a null path throws.
                if (data != null) {
                        if (data.getPath().equalsIgnoreCase("video")) {
                                startTimer();

                                if (isAdFinish) {
                                        NativeThreads.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                        Logger.logMessage("视频registerCallBack2:true");
                                                        registerCallBack2("true", data.getSessionId());
                                                }
                                        }, 500);
                                } else {
                                        Logger.logMessage("视频registerCallBack2:false");
                                        registerCallBack2("false", data.getSessionId());
                                }
                        }
                }
        }

        /**
         * Handles a kind-11 payment result. It always stores the order id, but it notifies native
         * code only when the status is "1". The reply code is "0" for a new purchase and "1" for a
         * restored order, sent with the pay id from GetPayID. For restored orders, it also shows a
         * reissue dialog with the item label. For example, a restored "hls4032702" with status "1"
         * sends registerCallBackPay("1", "2"). Statuses "2" and "3" do nothing.
         */
        public void PayResult(String payid, String result, String str2, String orderIdOut) {
                Log.i("SHLog", "result = " + payid);
                Log.i("SHLog", "id = " + result);
                Log.i("SHLog", "id = " + orderIdOut);

                // Stored before the status check, so even a failed result replaces the id that
                // callJavaChargeResult later sends.
                this.orderIdStr = orderIdOut;
                if (payid.equals("1")) {

                        // Native code is notified before the dialog lookup, so the dialog
                        // depending on the config does not delay or block the reply.
                        registerCallBackPay(!isReplenishmentPay ? "0" : "1", GetPayID(result));

                        String str = "";
                        if (isReplenishmentPay) {
                                PopupConfig defaultFeeInfo = PayManager.getInstance().getDefaultFeeInfo();

                                if (defaultFeeInfo != null) {
                                        // The fee config is keyed by the raw product string, not
                                        // by the converted pay id.
                                        String key = result;
                                        PopupConfig.PopupEntry entry = defaultFeeInfo.getEntryByKey(key);
                                        if (entry != null) {
                                                str = entry.getLabel();
                                                SdkNativeBridge.getInstance().showTipDialog("奖励补发", "亲爱的用户，发现您支付[" + str + "]" + "奖励未到账可重新进入商城，对上次支付奖励未发放的商品再次点击购买按钮");
                                        }
                                }
                        }

                } else if (payid.equals("2")) {
                }
                if (payid.equals("3")) {
                }
        }

        public static int getScreenWidth(Context context) {
                // Reads the display size in pixels from the default display through WindowManager;
                // onJniCallMsg and showMusicSw use it to position views.
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                return displayMetrics.widthPixels;
        }

        public static int getScreenHeight(Context context) {
                // Same lookup as getScreenWidth, returning the height in pixels.
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                return displayMetrics.heightPixels;
        }

        public static boolean isNetworkAvailable(Context context) {
                // Returns true only when the connectivity service exists and the active network
                // reports connected; it returns false when there is no active network.
                ConnectivityManager systemService = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
                boolean zero = false;
                if (systemService != null) {
                        NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
                        if (activeNetworkInfo != null) {
                                zero = activeNetworkInfo.isConnected();
                        }
                }
                return zero;
        }

        public void showMusicSw(Activity activity) {
                // Builds the floating music toggle on the UI thread and places it at x 20 and y
                // equal to screen height minus 800; a 2400 px screen gives y 1600.
                activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                int layoutId = ResourceIds.getLayoutId(SdkCore.getInstance().getContext(), "customize_musicsw");
                                int id = ResourceIds.getId(SdkCore.getInstance().getContext(), "customize_music_icon");
                                FloatButton floatButton = new FloatButton(SdkCore.getInstance().getContext(), layoutId, id);
                                floatButton.show(20, getScreenHeight(MainActivity.this) - 800);
                                floatButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                // The icon is found inside the clicked view by the
                                                // same id that was passed to FloatButton.
                                                ImageView img = v.findViewById(id);
                                                // Switches playback based on MusicPlayer's paused
                                                // state, changes the icon to match, and saves the
                                                // choice under "isMusic", which onPause and onResume
                                                // read.
                                                if (MusicPlayer.getInstance(SdkCore.getInstance().getContext()).ismIsPaused()) {
                                                        img.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), "customize_musicon"));
                                                        MusicPlayer.getInstance(SdkCore.getInstance().getContext()).resumeBackgroundMusic();
                                                        MmkvStore.putBoolean("isMusic", true);
                                                } else {
                                                        img.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), "customize_musicoff"));
                                                        MusicPlayer.getInstance(SdkCore.getInstance().getContext()).pauseBackgroundMusic();
                                                        MmkvStore.putBoolean("isMusic", false);

                                                }
                                        }
                                });
                        }
                });

        }


        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void adevent(SessionRecord event) {
                Logger.logMessage("视频adevent");
                if (event != null) {
                        // Main-thread handler for ad session records; the session id is the ad
                        // name passed on to native code.
                        String adName = event.getSessionId();
                        String typeName = event.getUrl();
                        int adResult = event.getPageIndex();
                        NativeLogger.info("LayaWbActivity", "广告回调 code:" + event.getLevel() + ",adName:" + adName);

                        if (event.getLevel() == 6) {
                                adName.equals("extra_fail");
                        }
                        // Only records with a count of exactly 3 and a url other than "banner" are
                        // forwarded, so banner records never reach AdResultCall.
                        if (event.getCount() != 0 && event.getCount() == 3 && !typeName.equals("banner")) {
                                NativeLogger.info("LayaWbActivity", "广告回调 adResult:" + adResult);
                                // A page index of 0 with the path "video" counts as finished;
                                // every other combination is reported as not finished.
                                if (adResult == 0 && event.getPath().equalsIgnoreCase("video")) {
                                        AdResultCall(true, event);
                                } else {
                                        AdResultCall(false, event);
                                }
                        }
                }
        }

        //是否边打边弹
        private boolean isOpenRoundPlaque(String var) {
                try {
                        // Expects {"code": ..., "data": {"cp": ...}}. It sets roundPlaqueTime from
                        // "cp" even when code is not 200. It returns true only when code is 200
                        // and cp is nonzero; for example, {"code":200,"data":{"cp":45}} sets 45 s
                        // and returns true. Malformed JSON, missing keys or a null response are
                        // caught and return false.
                        JSONObject object = new JSONObject(var);
                        int code = object.getInt("code");
                        JSONObject dataObj = object.getJSONObject("data");
                        roundPlaqueTime = dataObj.getInt("cp");
                        Log.i("SHlog", "roundPlaqueTime = " + roundPlaqueTime);

                        if (code == 200 && roundPlaqueTime != 0) {
                                return true;
                        }
                } catch (Throwable throwable) {
                        throwable.printStackTrace();
                }
                return false;
        }

        private void startTimer() {
                // onTick first fires right when the timer starts, which blocks interstitials;
                // onFinish re-enables them after 5000 ms.
                new CountDownTimer(5000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                                isCanPlayPlaque = false;
                                NativeLogger.debug("SHlog", "isCanPlayPlaque =" + isCanPlayPlaque);
                        }

                        @Override
                        public void onFinish() {
                                isCanPlayPlaque = true;
                        }
                }.start();
        }


        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
                // Every touch goes to the SDK before normal dispatch, and the helper catches any
                // Throwable so the touch still reaches the Unity view.
                genAndInvokeByPluginForDispatch(ev);
                return super.dispatchTouchEvent(ev);
        }

        private void genAndInvokeByPluginForDispatch(MotionEvent t) {
                try {
                        SdkNativeBridge.getInstance().dispatchTouchEvent(t);
                } catch (Throwable e) {
                        NativeLogger.info("primer", "genAndInvokeByCheckPluginForDispatch error = " + e);
                }
        }

        private void exit() {
                //弹窗
                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                                // Opens the SDK exit dialog 500 ms after the back key is pressed.
                                SdkNativeBridge.getInstance().openExitGame();
                        }
                }, 500);
        }

        @Override
        public void onPause() {
                super.onPause();
                // Pauses music only when the saved "isMusic" preference is on; it defaults to
                // false when nothing has been saved.
                isPaused = true;
                if (MmkvStore.getBoolean("isMusic", false)) {
                        MusicPlayer.getInstance(SdkCore.getInstance().getContext()).pauseBackgroundMusic();
                }
        }

        @Override
        public void onResume() {
                super.onResume();
                isPaused = false;
                // The first resume waits ten seconds before restarting music, and later resumes
                // restart it at once, in both cases only if "isMusic" is on.
                if (isfirst) {
                        NativeThreads.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        if (MmkvStore.getBoolean("isMusic", false)) {
                                                MusicPlayer.getInstance(SdkCore.getInstance().getContext()).resumeBackgroundMusic();
                                        }
                                }
                        }, 10000);
                        isfirst = false;
                } else {
                        if (MmkvStore.getBoolean("isMusic", false)) {
                                MusicPlayer.getInstance(SdkCore.getInstance().getContext()).resumeBackgroundMusic();
                        }
                }
        }


        @Override
        public void isDrop(String isDrop) {
                // Only the exact string "true" sets the flag; "TRUE" or any other value clears it,
                // and null throws.
                if (isDrop.equals("true")) {
                        this.isDrop = true;
                } else {
                        this.isDrop = false;
                }
                Log.i("SHLog", "isDrop = " + this.isDrop);
        }


        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                // The back key starts the delayed exit dialog and skips super, so the default back
                // handling does not run. Other keys go to super, but this method always returns
                // false.
                switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                                exit();
                                return false;
                }
                super.onKeyDown(keyCode, event);
                return false;
        }

        public boolean checkIfBgmExists(Context context) {
                AssetManager assetManager = context.getAssets();
                String bgmFileName = "bgm.mp3";

                try {
                        // 使用list()方法获取assets目录下的所有文件和文件夹的名称
                        String[] assetNames = assetManager.list("");

                        // 遍历这些名称来查找是否包含你要检查的文件名
                        for (String fileName : assetNames) {
                                if (fileName.equals(bgmFileName)) {
                                        return true;
                                }
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                }

                return false;
        }
}
