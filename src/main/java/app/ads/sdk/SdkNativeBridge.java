/*
 * Declares the Java entry points into native code: every method is native, most are static, and
 * four are instance methods, so the Java side fixes only signatures and overload choice. The
 * static block at the bottom runs during class initialization, which Java triggers on the first
 * static method call, the first instance creation, or the first read or write of gameManager, so
 * it runs before any of these methods can execute. The only shared state declared here is the
 * public static gameManager reference. The nested ResultCallback interface is implemented by the
 * ResultCallbackImpl classes, and the instance methods need an object such as the one getInstance
 * returns.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;
import android.view.MotionEvent;

import callback.TypedCallback;

import java.util.HashMap;

public class SdkNativeBridge {
    /**
     * Public, static and not final, so any code may read or replace it; like every static
     * reference field it starts as null, and reads see null until something assigns it.
     */
    public static SdkNativeBridge gameManager;

    /**
     * Single-method interface, so a lambda or method reference that takes no arguments and returns
     * nothing can implement it.
     */
    public interface ExitListener {
        void exit();
    }

    /**
     * Implemented by ResultCallbackImplA through ResultCallbackImplD with native onResult bodies;
     * as a single-method interface it also accepts a lambda taking a boolean and a String.
     */
    public interface ResultCallback {
        void onResult(boolean success, String message);
    }

    /**
     * Returns a bridge object through which the four instance methods (registerBoxCallback,
     * showCdKeyDialog, showTipDialog, checkAndShowDialogIfBlacklist) can be called; nothing in the
     * Java code ties its result to gameManager.
     */
    public static native SdkNativeBridge getInstance();

    /**
     * Takes an Android MotionEvent; being static, it needs no bridge instance.
     */
    public static native void dispatchTouchEvent(MotionEvent arg1);

    /**
     * Has the same parameter list as openYsAd(String, int, int, int, int, int); the method name,
     * not the arguments, selects which native entry runs.
     */
    public static native void openYsAdLimitSize(String arg1, int arg2, int arg3, int arg4, int arg5, int arg6);

    public static native void certification(String arg1, String arg2);

    public static native void d(String arg1, String arg2);

    public static native void failLevel(String arg1, String arg2);

    public static native void finishLevel(String arg1, String arg2);

    public static native void netCashAwardCoins(int arg1);

    public static native void netCashBindAL(String arg1);

    public static native void netCashBindWX(String arg1, String arg2, String arg3, String arg4);

    /**
     * The amount parameter is a float, so a double expression such as 1.5 must be written 1.5f or
     * cast; an int argument widens on its own, so 3 becomes 3.0f.
     */
    public static native void netCashCustomWithDraw(String arg1, float arg2);

    public static native void netCashEnterWallet();

    public static native void netCashGetCoins();

    /**
     * The float parameter keeps only about seven significant digits: 123456.78f is stored as
     * 123456.78125, so larger amounts can lose their exact cents before reaching native code.
     */
    public static native void netCashGetNewWithDraw(String arg1, String arg2, float arg3);

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetUserInfo(String arg1, String arg2);

    public static native void netCashGetWithDrawConfig();

    /**
     * Overload chosen by arity at compile time: two arguments pick (int, float) and three pick
     * (String, int, float); netCashLimitWithdraw(5, 2) binds here, with 2 widened to 2.0f.
     */
    public static native void netCashLimitWithdraw(int arg1, float arg2);

    public static native void netCashLimitWithdraw(String arg1, int arg2, float arg3);

    public static native void netCashLogin();

    public static native void netCashQuickAward(int arg1, String arg2, int arg3);

    public static native void netCashWXLogin(String arg1, String arg2, String arg3, String arg4);

    public static native void netCashWithdraw(int arg1, float arg2);

    /**
     * Same overload rule as netCashLimitWithdraw: netCashWithdraw(1, 5) binds to the (int, float)
     * form, and a leading String selects this three-argument form.
     */
    public static native void netCashWithdraw(String arg1, int arg2, float arg3);

    /**
     * Non-static, so it needs a bridge object such as the one from getInstance; calling it through
     * a null reference throws NullPointerException before native code is reached.
     */
    public native void registerBoxCallback(TypedCallback arg1);

    public static native void rankListUserData(String arg1, String arg2);

    /**
     * Instance method like registerBoxCallback, so it too needs a non-null bridge object.
     */
    public native void showCdKeyDialog(String arg1);

    /**
     * Also an instance method; a static-style call does not compile.
     */
    public native void showTipDialog(String arg1, String arg2);

    public static native void startLevel(String arg1);

    public static native void upScoreUserData(String arg1, String arg2);

    public static native void updateWxInfoUserData(String arg1, String arg2, String arg3, String arg4);

    public static native void pvpLogin(String arg1, String arg2, String arg3);

    public static native void pvpBindWX(String arg1, String arg2, String arg3);

    public static native void pvpWithDrawList(int arg1, int arg2);

    public static native void pvpTicketReport(int arg1, int arg2);

    public static native void pvpGameStart(String arg1);

    public static native void pvpReceiveAward(String arg1);

    public static native void pvpAdReport(int arg1);

    public static native void pvpWithDraw(String arg1);


    /**
     * Returns a primitive boolean, so callers get true or false and never null.
     */
    public static native boolean CDKeyIsSupport();

    public static native String consumePayOrder(String arg2);

    public static native String wordFilter(String arg1);

    public static native int getCurBatteryLev();

    public static native int getChargeStatus();

    public static native String getLaunchOption();

    public static native String getPrjid();

    public static native boolean redeemEnable();

    public static native void replenishmentPayOrder();

    public static native void sumbitRankData(String arg1, int arg2, int arg3, int arg4, int arg5);

    public static native void updateOrderState(String arg2);

    public static native String getCLsn();

    public static native String getLsn();

    public static native int getNetState();

    public static native void getProdouctData();

    /**
     * One of many orderPay overloads, which Java picks at compile time from the static argument
     * types: orderPay(1, map) binds here, while orderPay(map) binds to the single-HashMap form.
     */
    public static native void orderPay(int arg2, HashMap<String, String> arg3);

    public static native void useCDKey(String arg1);

    public static native void wordFilterUpdate();

    public static native String getNativeData(String arg1);

    public static native void hideUpdateWin();

    public static native boolean identityCardVerification(String arg1);

    public static native void pullLaunchAppList(String arg1);

    public static native void shockPhone();

    /**
     * The parameter is a long, so an int argument widens: shockPhoneTime(500) passes 500L without
     * a cast.
     */
    public static native void shockPhoneTime(long arg1);

    public static native void showToast(String arg1);

    public static native void upLoadFile(String arg1, String arg2);

    public static native String getAssetsFileData(String arg1);

    public static native String getIp();

    public static native String getWifiSSID();

    public static native void applicationExit();

    public static native String getConfigValue(String arg1);

    /**
     * The two-argument orderPay forms differ only in parameter types, so orderPay(true, "x") can
     * only bind here, as no other form takes a boolean.
     */
    public static native void orderPay(boolean arg2, String arg3);

    public static native boolean isSupportExit();

    public static native void onPageEnd(String arg1);

    public static native void onPageStart(String arg1);

    public static native void setALiYunUpData(String arg1);

    public static native void getVerForNet();

    public static native int getHideAdFlag();

    public static native void setHideAdFlag(int arg1);

    public static native void setAccountId(String arg1);

    public static native void setDebug(boolean arg0);

    public static native void setLogFlag(boolean arg0);

    public static native void getAccountLevel();

    public static native String getAppid();

    public static native String getChannel();

    public static native String getImsi();

    public static native String getOaid();

    public static native void getOrderDataV3(String arg0);

    public static native String getPkgName();

    public static native void getProdouctDataV3();

    public static native String getUnshippedOrderList();

    public static native void getUnshippedOrderListInThread();

    public static native String getUpdateInfo();

    public static native String getVerName();

    public static native void initGameConfig(int arg0);

    public static native void updateADCfg();

    public static native void updateOrderStateV3(String arg0);

    public static native void downloadApp(String arg1);

    public static native String getCountry();

    public static native void getUserInfo(int arg1);

    public static native void openMarket(String arg1);

    public static native void reportBalance(int arg1, int arg2);

    public static native void requestPermissions(String arg1);

    public static native void setGameName(String arg1);

    public static native void setGameSystemUrl(String arg1);

    public static native void setNodeInfo(String arg1);

    public static native void setSceneName(String arg1);

    /**
     * share(null) does not compile, because null fits both share(HashMap) and share(String) and
     * neither is more specific; cast the null to pick one.
     */
    public static native void share(HashMap<String, String> arg1);

    public static native void requestXyxConfig(String arg1);

    public static native int getMusicVolume();

    public static native boolean getKeyEnable();

    public static native boolean grantedPermission(String arg1);

    public static native void setKeyEnable(boolean arg0);

    public static native void setDomainType(int arg0);

    public static native void reportUserData(String arg0);

    public static native void showPayFailDialog();

    public static native String getSignature();

    public static native String getConfigVigameValue(String arg10);

    public static native void cashMoney(int arg1, String arg2, String arg3, float arg4, int arg5);

    public static native boolean getAuditSwitch();

    public static native void getAccountInfo();

    public static native void loginAndGetUserInfo(int arg1);

    public static native void login(int arg1);

    /**
     * orderPay(null) is ambiguous between this form and orderPay(HashMap), since null cannot be an
     * int; a cast is needed to choose.
     */
    public static native void orderPay(String arg0);

    public static native void setCommonParameter(String arg0);

    public static native boolean isSupportSocialAgent(int arg0);

    public static native boolean isBillingPointExist(String arg0);

    public static native void share(String arg0);

    public static native boolean isAdTypeExist(String arg0);

    public static native int getVideoLimitOpenNum();

    public static native void openDB();

    public static native int openZfbDp();

    public static native String getCity();

    public static native void openWxCustomer(String arg0, String arg1);

    public static native String getSubChannel();

    public static native boolean isAdReady(String arg0);

    public static native String getAppName();

    public static native void openAd(String arg0);

    public static native void reportUserGameInfo(String arg0, String arg1, int arg2, String arg3, String arg4, String arg5, int arg6, int arg7, String arg8);

    /**
     * A byte, short or char argument widens to int and binds here; a long argument matches no
     * one-argument orderPay, because long to int is narrowing.
     */
    public static native void orderPay(int arg0);

    public static native void openMiniProgram(String arg1, String arg2);

    /**
     * Argument order selects the overload: orderPay("p", 2) binds here, while orderPay(2, "p")
     * binds to orderPay(int, String).
     */
    public static native void orderPay(String arg0, int arg1);

    public static native void showMsgAD(String arg1, String arg2);

    public static native void closeMSGAD(String arg0);

    public static native String getBuyUserId();

    public static native String getRedPacketSwitch();

    public static native void openUserAgreement();

    public static native void openExitGame();

    public static native void openMoreGame();

    public static native void openQuestionH5(String arg0);

    public static native void openQuestionnaire(String arg0);

    public static native void openPrivacyPolicy();

    public static native void openFeedback();

    public static native String getAndroidId();

    public static native String getHostUrl(String arg1, String arg2);

    public static native void reportIntegral(String arg0);

    public static native void openMarketPlus(String arg1, String arg2);

    public static native void ohayooSetInitCallback();

    public static native void openFeedback(String arg0);

    public static native boolean isMoreGameBtn();

    public static native void getIntegralData();

    public static native void xyxAdClickExposure(boolean arg1, String arg2);

    public static native int getIsHarmonyOs();

    public static native String getUuid();

    public static native int getSurveyResState();

    public static native int getQuestionResState();

    /**
     * Chosen over openAd(String) by arity: five arguments bind here, one binds to the
     * single-String form.
     */
    public static native void openAd(String arg1, int arg2, int arg3, int arg4, int arg5);

    public static native String getAppKey();

    public static native void kafkaReport(int arg1, String arg2);

    public static native String getRemoteUrl(String arg1, String arg2);

    public static native String getXyxConfigString();

    public static native void openSurveyH5(String arg0);

    public static native void openUserAgreementNoCompany();

    public static native void inviteShare();

    public static native int openDeepLink(String arg0);

    public static native void closeAd(String arg0);

    public static native void openIntegralActivity();

    public static native void closeAutoPos(String arg0);

    public static native boolean isExistModule(String arg0);

    public static native void inviteLogin();

    public static native void gameSystemReport(String arg0, int arg1, int arg2, int arg3, String arg4, String arg5, String arg6);

    public static native String getLanguage();

    public static native void setGameSystemUrl(String arg0, String arg1);

    public static native void setTrackArtifact(String arg0);

    public static native String getOpenGLVersion();

    public static native void openActivityNotice();

    public static native void inviteGetRankInfo();

    public static native void gameSystemQuery(String arg0);

    public static native void setPayWxFirst();

    public static native void openAppraise();

    public static native void contentLayoutMoveUp();

    /**
     * Six arguments bind here and five bind to openYsAd(String, int, int, int, int).
     */
    public static native void openYsAd(String arg1, int arg2, int arg3, int arg4, int arg5, int arg6);

    public static native void showYXDebugDialog();

    public static native void setTjParameter(String arg0);

    public static native void getSurveyVerForNet();

    public static native void getWeChatInfo(int arg1);

    public static native void setPayZfbFirst();

    public static native int getButtonType(int arg0);

    public static native void inviteADReport(int arg0);

    public static native void openUserAgreementByWeb();

    public static native String getDnid();

    public static native void netCashGetRecordRequire(String arg0);

    public static native void notifyNotification(int arg0, String arg1, long arg2, int arg3, HashMap<String, String> arg4);

    public static native String getBuyChannel();

    /**
     * This form and the other twelve-argument gameSystemQuery differ only in the ninth parameter,
     * HashMap here and String there, so passing null in that position is ambiguous and will not
     * compile without a cast.
     */
    public static native void gameSystemQuery(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5, int arg6, int arg7, HashMap<String, String> arg8, String arg9, String arg10, String arg11);

    public static native void openRank();

    public static native boolean openNotificationSettings();

    /**
     * getFeeItemByTypeAndId(1, 2) binds to the (int, int) form and getFeeItemByTypeAndId(1, "2")
     * binds here; a char second argument widens to int and goes to the (int, int) form.
     */
    public static native String getFeeItemByTypeAndId(int arg0, String arg1);

    public static native void openNewIntegralActivity(String arg0);

    /**
     * Returns a long; storing it in an int needs a cast that wraps large values, so 2147483648L
     * becomes -2147483648.
     */
    public static native long getElapsedRealtime();

    public static native void gameSystemBind(String arg0, String arg1, String arg2, String arg3, String arg4, int arg5);

    public static native void openDialogWeb(String arg0, String arg1);

    public static native String getTasksActvitys();

    public static native void getBlackConfig(String arg0);

    public static native void getDhmInfo(String arg0);

    public static native String getFeeItemByTypeAndId(int arg0, int arg1);

    /**
     * Differs from the other seven-argument gameSystemReport only in the fifth parameter, HashMap
     * here and String there, so a null fifth argument needs a cast.
     */
    public static native void gameSystemReport(String arg0, int arg1, int arg2, int arg3, HashMap<String, String> arg4, String arg5, String arg6);

    public static native void inviteWithDraw(int arg0, float arg1);

    public static native void getUserSysInfo(String arg0);

    public static native void exposure(String arg0, String arg1);

    public static native boolean checkHasCutout();

    public static native String getAdPositionParam(String arg1, String arg2);

    public static native void getLoginNoticeConfig();

    public static native void checkOrderId(String arg0);

    public static native void getReportUserData();

    public static native void gameHolidays();

    /**
     * The argument's static type picks between this and getDefaultFeeItem(int); an int or char
     * argument goes to the int form.
     */
    public static native String getDefaultFeeItem(String arg0);

    public static native void openUrl(String arg0);

    public static native void orderPay(int arg0, int arg1);


    /**
     * Instance method, so it needs a non-null bridge object.
     */
    public native void checkAndShowDialogIfBlacklist();

    public static native void ohayooGetAbConfig(String arg0);

    public static native void openAutoPos(String arg0);

    public static native void inviteVisit();

    public static native int getBannerHeight(String arg0);

    public static native void openActivityPage();

    public static native int getMarketType();

    public static native void openClientCenter(String arg0, String arg1, boolean arg2);

    public static native void openNewIntegralActivityV3(String arg0);

    public static native void invitePassReport(int arg0);

    public static native void openActivityWeb(String arg0, String arg1);

    public static native int getDefaultPayType();

    /**
     * This form and the other eleven-argument gameSystemLogin differ only in the eighth parameter
     * (HashMap here, String there), so a null eighth argument is ambiguous without a cast.
     */
    public static native void gameSystemLogin(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, HashMap<String, String> arg7, String arg8, String arg9, String arg10);

    public static native String getFeeInfoByType(int arg0);

    public static native void closeAccount();

    public static native String getImei();

    /**
     * Arity separates this from orderPay(int, int, String): four arguments bind here, three there.
     */
    public static native void orderPay(int arg0, int arg1, int arg2, String arg3);

    public static native void getGameNoticeConfig();

    public static native void getHbGroupMsg(int arg0, String arg1);

    public static native String getScreenSafeRect();

    public static native int authState();

    public static native void getLostOrderData();

    public static native void setAuthForceClose(boolean arg0);

    public static native void gameSystemLogin(String arg0, String arg1, String arg2, int arg3, int arg4, int arg5, int arg6, String arg7, String arg8, String arg9, String arg10);

    public static native void openFeedback(String arg0, String arg1);

    public static native void orderPay(int arg0, int arg1, String arg2);

    public static native void getLostOrderDataV3();

    public static native boolean isPatch();

    public static native void getMailConfig(String arg0);

    public static native void inviteBindWX(String arg0, String arg1, String arg2, String arg3);

    public static native boolean isPayReady();

    public static native void orderPay(String arg0, int arg1, String arg2);

    public native static void TJChargeResult(String params);

    /**
     * TJPay(1, 2, 3) binds here, with both leading ints widened to 1.0 and 2.0, because the other
     * TJPay needs Strings in those positions.
     */
    public native static void TJPay(double a, double b, int c);

    public native static void TJPay(String a, String b, int c);

    /**
     * The two TJPayAndBuy forms differ in the first and fourth parameter types; TJPayAndBuy(1,
     * "x", 2, 3, 4) binds to the double form through widening.
     */
    public native static void TJPayAndBuy(String a, String b, int c, String d,
                                          int e);

    public native static void TJPayAndBuy(double a, String b, int c, double d,
                                          int e);

    public native static void TJBuy(String a, int b, double c);

    public native static void TJUse(String a, int b, double c);

    /**
     * Arity separates the two TJBonus forms: four arguments bind here, two bind to TJBonus(double,
     * int).
     */
    public native static void TJBonus(String a, int b, double c, int d);

    public native static void TJBonus(double a, int c);

    public native static void TJProfileSignIn(String a, String b);

    public native static void TJProfileSignOff();

    public native static void TJPayCharge(String a, int b, int c);


    public native static void TJCustomEvent(String a, String b);

    /**
     * TJCustomEvent("e", null) is ambiguous between this form and TJCustomEvent(String, String),
     * so the null needs a cast.
     */
    public native static void TJCustomEvent(String a, HashMap<String, String> b);

    public native static void TJCustomEvent(String a);

    /**
     * Same null rule as TJCustomEvent: a null second argument fits both this form and
     * TJEventValue(String, String, int).
     */
    public native static void TJEventValue(String a, HashMap<String, String> b,
                                           int c);

    public native static void TJEventValue(String a, String b, int c);

    public static native void OpenWebGLGame(String arg0);

    public static native void gameSystemQuery(String arg0, String arg1, String arg2, String arg3, int arg4, int arg5, int arg6, int arg7, String arg8, String arg9, String arg10, String arg11);

    public static native String getAutoNodeInfo();

    public static native void getCashConfig();

    public static native void getChatList();

    public static native boolean getConsumeOrderSwitch();

    public static native String getCustomSwitch(String arg0);

    public static native String getDefaultFeeInfo();

    public static native String getDefaultFeeItem(int arg0);

    public static native int getGiftCtrlFlagUse(int arg0);

    public static native void getInviteDevoteList(int arg0, int arg1);

    public static native void getInviteDrawList(int arg0, int arg1);

    public static native void getInviteInfo();

    public static native void getOrderData(String arg0);

    public static native void getQuestionWinConfig();

    public static native void getSurveyWinConfig();

    public static native boolean isAdBeOpenInLevel(String arg0, int arg1);

    public static native String nativeGetConfigString();

    public static native void netCashAliWithDraw(String arg0, String arg1, String arg2, float arg3, String arg4, String arg5, String arg6);

    public static native void netCashGetRequireWithDraw(String arg0, String arg1, float arg2);

    public static native void netCashWithDrawCoins(String arg0, int arg1, float arg2);

    public static native void openAuth();

    public static native void openInnerUrl(String arg0);

    public static native void openYsAd(String arg0, int arg1, int arg2, int arg3, int arg4);

    /**
     * Eight arguments bind here and nine bind to the next form; a leading String instead of an int
     * selects the matching String-led forms further down.
     */
    public static native void orderPay(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7);

    public static native void orderPay(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8);

    public static native void orderPay(int arg0, String arg1);

    /**
     * Same parameter list as orderPayWithType(String, int, int, String), so only the method name
     * decides which native entry runs.
     */
    public static native void orderPay(String arg0, int arg1, int arg2, String arg3);

    public static native void orderPay(String arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7);

    public static native void orderPay(String arg0, int arg1, String arg2, String arg3, int arg4, String arg5, String arg6, String arg7, String arg8);

    public static native void orderPay(String arg0, String arg1);

    /**
     * orderPay(null) cannot resolve here unambiguously, because orderPay(String) also accepts
     * null.
     */
    public static native void orderPay(HashMap<String, String> arg0);

    public static native void orderPayWithType(int arg0, int arg1, int arg2, String arg3);

    public static native void orderPayWithType(String arg0, int arg1, int arg2, String arg3);

    public static native void reportAbTestAction(String arg0);

    public static native void setConsumeOrderSwitch(boolean arg0);

    static {
        // Registers the native method implementations for this class.
        tlHwJcdc.classes3Init0(234);
    }
}
