package com.game.bridge;

import app.ads.sdk.LifecycleBridge;
import app.ads.sdk.MessageArgs;
import app.ads.sdk.SdkNativeBridge;
import app.ads.sdk.SessionRecord;
import callback.TypedCallback;
import app.crypto.text.XorDecoder;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.tlHwJcdc;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity whose behaviour, lifecycle callbacks included, is implemented in native code. The Java
 * side only declares signatures, a few public fields and the static lifecycle owner. Renaming a
 * native method or changing its parameter types changes the JNI name or descriptor it binds to.
 */
public class UnityBridgeActivity extends UnityPlayerActivity implements IStart {
    private int clickTime;
    private long clickStartTime;
    /**
     * Starts as null, and no Java code in this class assigns it, so anything reading it must allow
     * for null.
     */
    public SdkNativeBridge gameManager;
    /**
     * Instance field, not static, so the decode runs once for each activity instance, during
     * construction and before any constructor body.
     */
    private String TAG = XorDecoder.decode(new byte[]{-40, -74, -33, -120, -22, -85, -56, -68, -43, -93, -54, -66, -57}, 141);
    /**
     * These lists are public, mutable and unsynchronized, so keep access on one thread or guard
     * it. payList holds boxed Integers: payList.remove(3) removes the element at index 3, while
     * payList.remove(Integer.valueOf(3)) removes the value 3.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    /**
     * Static, so one bridge and one owner are shared by every instance of this activity and
     * outlive any single instance.
     */
    private static final LifecycleBridge GAME_LIFECYCLE;
    private static final LifecycleOwner LIFECYCLE_OWNER;

    // Loads the native implementations before the lifecycle owner is created.
    static {
        tlHwJcdc.classes3Init0(716);
        // This must be assigned before GAME_LIFECYCLE reads it. With the two assignments swapped,
        // the blank-final rule stops the class from compiling.
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // A static initializer in an anonymous class runs when that class is first
                // initialized, at the new expression. That is after the outer class's own call.
                tlHwJcdc.classes3Init0(430);
            }

            // @NonNull promises callers a non-null Lifecycle, and the native body has to keep that
            // promise.
            @NonNull
            @Override
            public native Lifecycle getLifecycle();
        };
        // Both fields are final, so each is set exactly once per class load.
        GAME_LIFECYCLE = new LifecycleBridge(LIFECYCLE_OWNER);
    }

    /**
     * Under the Activity contract, returning true marks the touch as consumed.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent ev);

    /**
     * EventBus calls these only while this instance is registered. ThreadMode.MAIN delivers them
     * on the main thread, and a post made from the main thread runs the handler synchronously.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void adevent(SessionRecord sessionRecord);

    /**
     * EventBus picks between the two event overloads by the runtime type of the posted object: a
     * String comes here, a MessageArgs goes to the next one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(String message);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public native void event(MessageArgs eventArgs);

    public native String getCLsn();

    public native String getLsn();

    public native String getSignature();

    public native boolean identityCardVerification(String idCard);

    public native void certification(String name, String id);

    public native int authState();

    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int resultCode);

    /**
     * This takes a single permission string, so it overloads Activity.requestPermissions(String[],
     * int) and does not override it.
     */
    public native void requestPermissions(String permission);

    /**
     * Android passes parallel arrays, with grantResults[i] for permissions[i]. Both can be empty
     * when the request is interrupted.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public native void onAdStart(boolean flag, String name);

    public native void d(String tag, String msg);

    public native void AdClickedCall(String pos);

    /**
     * Static, so it receives no activity instance and cannot reach instance fields directly.
     */
    public static native void contentLayoutMoveUp();

    public native void AdResultCall(boolean success, SessionRecord record);

    public native String getAndroidId();

    public native String getAppKey();

    public native String getAppid();

    /**
     * money is a float, which cannot hold most decimal amounts exactly: 0.1f is stored as
     * 0.100000001490116. Whole numbers are exact only up to 16,777,216.
     */
    public native void cashMoney(int type, String account, String name, float money, int count);

    public native void PayResultCallUnity(String orderId, String productId, String price, String channel);

    public native int getNetState();

    public native String getDnid();

    public native String getImei();

    public native String getAppName();

    public native void setGameName(String gameName);

    public native String getUuid();

    public native String getVerName();

    public native String getPkgName();

    public native String getPrjid();

    public native String getChannel();

    public native int getMarketType();

    public native String getSubChannel();

    public native void xyxAdClickExposure(boolean isClick, String value);

    public native int getCurBatteryLev();

    public native void setKeyEnable(boolean enable);

    public native void setSceneName(String name);

    public native String getCountry();

    public native String getLanguage();

    public native void upLoadFile(String sourcePath, String targetPath);

    public native String getRedPacketSwitch();

    public native void openDialogWeb(String url, String position);

    public native void setLogFlag(boolean flag);

    public native boolean isPatch();

    public native void setDebug(boolean isDebug);

    public native void openInnerUrl(String title);

    public native void setHideAdFlag(int flag);

    public native int getHideAdFlag();

    /**
     * These overloads differ only by a trailing int: five ints select this one, six select the
     * next.
     */
    public native void openYsAd(String ysAds, int x, int y, int width, int height);

    public native void openYsAd(String ysAds, int x, int y, int width, int height, int width2);

    public native void gameHolidays();

    public native String getUnshippedOrderList();

    public native void getUnshippedOrderListInThread();

    public native void wordFilterUpdate();

    public native String wordFilter(String def);

    public native void getUserInfo(int type);

    public native void getWeChatInfo(int type);

    public native void loginAndGetUserInfo(int type);

    public native void login(int loginType);

    public native void init();

    public native String nativeGetConfigString();

    public native void ohayooInitCallBack(String site, String appId, String launchTime, String launchType, String productName);

    public native void ohayooSetInitCallback();

    public native void updateOrderStateV3(String orderId);

    public native void netCashWithDrawCoins(String count, int money, float price);

    public native void ohayooGetAbConfig(String what);

    public native void setPayWxFirst();

    public native void setPayZfbFirst();

    @Override
    public native void onStart();

    /**
     * The two longer overloads differ only in the ninth argument, String versus HashMap. A literal
     * null there is ambiguous and needs a cast.
     */
    public native void gameSystemQuery(String netcash_userId);

    public native void openSurveyH5(String url);

    public native void openActivityWeb(String url, String username);

    public native void openQuestionH5(String h5);

    public native void applicationExit();

    public native String getAdPositionParam(String location, String key);

    public native void openAppraise();

    public native int openDeepLink(String webUrl);

    public native void kafkaReport(int childKey, String value);

    @Override
    public native void onBackPressed();

    /**
     * Passing a literal null as params is ambiguous between these two overloads and does not
     * compile. Cast it to pick one.
     */
    public native void gameSystemReport(String name, int type, int level, int region, HashMap<String, String> params, String firstExtra, String secondExtra);

    public native void gameSystemReport(String name, int type, int level, int region, String params, String firstExtra, String secondExtra);

    public native void replenishmentPayOrder();

    public native String consumePayOrder(String whatCpOrderIdFormApp);

    public native void updateADCfg();

    public native void useCDKey(String key);

    /**
     * The first two overloads differ only in the eighth argument, String versus HashMap, so a null
     * there needs a cast. The third takes twelve arguments.
     */
    public native void gameSystemLogin(String userId, String channel, String deviceId, int level, int region, int channel2, int apk_edtion, String apk_md5, String firstExtra, String secondExtra, String another_merge_channel);

    public native void gameSystemLogin(String userId, String channel, String deviceId, int resion, int region, int channel2, int version, HashMap<String, String> map, String firstExtra, String secondExtra, String thirdExtra);

    public native void gameSystemLogin(String userId, String openId, String token, String channel, int level, int region, int channel2, int version, HashMap<String, String> map, String firstExtra, String secondExtra, String thirdExtra);

    public native void gameSystemRegister(String userId, String openId, String token, int channel, int level, int region, int version, HashMap<String, String> map, String firstExtra, String secondExtra, String thirdExtra);

    public native String getWifiSSID();

    public native void gameSystemBind(String userId, String openId, String token, String channel, String extra, int region);

    public native void openFeedback(String placeCode);

    public native String getDefaultFeeInfo();

    /**
     * The payId type picks the overload: getFeeItemByTypeAndId(2, "5") and
     * getFeeItemByTypeAndId(2, 5) reach different methods.
     */
    public native String getFeeInfoByType(int payType);

    public native String getFeeItemByTypeAndId(int payType, String payId);

    /**
     * The String overload names its parameter payId, but the int overload names it payType.
     * getDefaultFeeItem("3") and getDefaultFeeItem(3) are therefore not interchangeable.
     */
    public native String getDefaultFeeItem(String payId);

    public native void setAccountId(String accountId);

    public native int getDefaultPayType();

    public native int getBannerHeight(String adCode);

    public native void getHbGroupMsg(final int openType, final String userId);

    public native void setNodeInfo(String selectedNode);

    public native void reportBalance(int balance, int bType);

    public native int getSurveyResState();

    public native void getSurveyWinConfig();

    public native void requestCDKeyCallUnity(String pId, String useCode, String remark);

    public native int getButtonType(int type);

    public native void updateOrderState(String cpOrderIdFormApp);

    public native void getVerForNet();

    public native void requestAliyunOSSCallUnity(String pId, boolean useCode);

    @Override
    public native void onPause();

    public native String getDefaultFeeItem(int payType);

    public native String getFeeItemByTypeAndId(int payType, int payId);

    public native void requestApkUpdateCallUnity(String url);

    public native void netCashBindAL(String openId);

    public native String getTasksActvitys();

    @Override
    public native void onDestroy();

    public native void hideUpdateWin();

    public native void onPageStart(String pageTag);

    public native void onPageEnd(String pageTag);

    public native void getReportUserData();

    public native boolean openNotificationSettings();

    @Override
    public native void onResume();

    public native void pullLaunchAppList(String packageName);

    public native void showTipDialog(String appName, String serialNumber);

    public native void openAutoPos(String posId);

    /**
     * orderPay has many overloads, told apart by argument count and by whether the first argument
     * is an int id or a String name. orderPay(null) is ambiguous between the String and HashMap
     * forms.
     */
    public native void orderPay(String name, int id, String unicom, String remark, int price, String fee, String caller, String productId, String agentOrderId);

    public native void orderPay(int payId, int id, String unicom, String remark, int price, String fee, String caller, String productId, String agentOrderId);

    public native void reportUserGameInfo(String caller, String sms, int ziti, String gprs, String callType, String wifi, int mac, int diamondCount, String tag);

    public native void closeAutoPos(String tag);

    public native void closeAccount();

    public native void gameSystemQuery(String caller, String mech, String key, String gprs, int type, int ziti, int resurectionCnt, int key_idx, String head, String result, String error, String time);

    public native void gameSystemQuery(String caller, String mech, String key, String gprs, int type, int ziti, int resurectionCnt, int key_idx, HashMap<String, String> params, String result, String error, String time);

    public native void getInviteInfo();

    public native void inviteVisit();

    public native void inviteLogin();

    public native void inviteBindWX(String soteriaTodoId, String key, String token, String serial);

    public native void inviteWithDraw(int count, float level);

    public native void inviteShare();

    public native void inviteADReport(int groupId);

    public native void invitePassReport(int groupId);

    public native void inviteGetRankInfo();

    public native void getInviteDrawList(int page, int resurectionCnt);

    public native void getInviteDevoteList(int page, int resurectionCnt);

    public native boolean getConsumeOrderSwitch();

    public native void setConsumeOrderSwitch(boolean flag);

    public native void orderPayWithType(String name, int channel, int orderType, String channelInfo);

    public native void orderPayWithType(int payId, int channel, int orderType, String channelInfo);

    public native void setTrackArtifact(String url);

    public native void netCashGetUserInfo(String userId, String token);

    public native void netCashWXLogin(String data, String deviceInfo, String phone, String orderIdSynced);

    public native void netCashGetCoins();

    public native void netCashGetNewWithDraw(String orderId, String userId, float amount);

    public native void getCashConfig();

    public native void netCashGetPigglyInfo();

    /**
     * An int third argument selects the coins overload further down. A float such as 3f selects
     * this amount overload.
     */
    public native void netCashGetRequireWithDraw(String groupInfo, String phone, float amount);

    public native void netCashBindWX(String caller, String phone, String sid, String phoneId);

    public native void netCashGetRecordRequire(String groupInfo);

    public native void getGameNoticeConfig();

    public native void getLoginNoticeConfig();

    public native void initGameConfig(int channelInfo);

    public native void openActivityNotice();

    public native void openActivityPage();

    public native void openRank();

    public native void sumbitRankData(String url, int gameIsOn, int rankType, int score, int levelPacketCount);

    public native void netCashAliWithDraw(String gprs, String callType, String wifi, float version, String mobile, String netwotkSateEnd, String orderIdSynced);

    public native void netCashGetWithDrawConfig();

    public native void OpenWebGLGame(String url);

    public native void TJPayAndBuy(String buyCoundId, String buyCount, int eventCount, String eventId, int userId);

    /**
     * The double overload accepts int arguments by widening them, so a call with all-int numbers
     * compiles against it.
     */
    public native void TJPayAndBuy(double money, String buyCount, int eventCount, double eventId, int userId);

    /**
     * TJPay(1, 2, 3) resolves here, with 1 and 2 widened to 1.0 and 2.0.
     */
    public native void TJPay(double money, double payChannel, int payType);

    public native void TJPayCharge(String buyCoundId, int buyCount, int eventCount);

    public native void TJPay(String agreement, String extJson, int upgradeId);

    public native void TJUse(String buyCoundId, int buyCount, double eventId);

    public native void TJBuy(String buyCoundId, int buyCount, double eventId);

    public native void TJBonus(String buyCoundId, int buyCount, double eventId, int userId);

    public native void TJBonus(double buyCount, int click);

    public native void TJChargeResult(String cashFee);

    public native void TJProfileSignIn(String extJson, String phrase);

    public native void TJProfileSignOff();

    /**
     * TJCustomEvent(id, null) is ambiguous between the HashMap and String overloads, so cast the
     * null. TJEventValue has the same issue.
     */
    public native void TJCustomEvent(String eventId, HashMap<String, String> params);

    public native void TJCustomEvent(String eventId, String result);

    public native void TJCustomEvent(String gameuid);

    public native void TJEventValue(String eventId, String mapStr, int duration);

    public native void TJEventValue(String eventId, HashMap<String, String> params, int duration);

    public native void getIntegralData();

    public native void openIntegralActivity();

    public native void openNewIntegralActivity(String pid);

    public native void notifyNotification(int notifyType, String shopName, long notifyDefaults, int iconId, HashMap<String, String> params);

    public native void shockPhone();

    public native void reportIntegral(String reportAction);

    /**
     * The result is a long. Narrowing it to int keeps only the low 32 bits, which wrap past
     * 2,147,483,647.
     */
    public native long getElapsedRealtime();

    public native void reportUserData(String data);

    public native void downloadApp(String pkgName);

    public native void getAccountLevel();

    public native void shockPhoneTime(long milliseconds);

    public native boolean redeemEnable();

    public native boolean isExistModule(String name);

    public native void orderPay(String name, int price, String sceneCode);

    public native void setALiYunUpData(String groupId);

    public native void openAd(String adCode, int posX, int posY, int width, int height);

    public native void openAd(String adCode);

    public native void closeAd(String adCode);

    public native void openClientCenter(String remark, String addTime, boolean isCheckHomePage);

    public native void openNewIntegralActivityV3(String pName);

    public native void checkOrderId(String cpOrderIdFromApp);

    public native void registerBoxCallback(final TypedCallback callback);

    public native void getAccountInfo();

    public native void openUrl(String url);

    public native String getUpdateInfo();

    public native String getHostUrl(String groupCode, String myOrderId);

    public native int openZfbDp();

    public native void showCdKeyDialog(String positionCode);

    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void orderPay(String name, String extra);

    public native void checkAndShowDialogIfBlacklist();

    public native void getBlackConfig(String msg);

    public native void showMsgAD(String entryId, String tag);

    public native void closeMSGAD(String msgOrderId);

    public native void showPayFailDialog();

    public native void getLostOrderData();

    public native void getProdouctData();

    public native void getUserInfoResultCallUnity(boolean flag, String gprs);

    public native void getOrderData(String cpOrderIdFromApp);

    public native void setTjParameter(String baseUrl);

    public native void openAuth();

    public native void openWxCustomer(String orderId, String channel);

    public native void pvpReceiveAward(String myPvpOpenWxAccessToken);

    public native void getSurveyVerForNet();

    public native void exposure(String infoCode, String billSn);

    public native void openMiniProgram(String productId, String orderId);

    public native void boxCallUnity(int action, String result);

    public native void setCommonParameter(String remark);

    public native int getIsHarmonyOs();

    public native String getOaid();

    public native void openUserAgreement();

    public native void authCertifyCallUnity(String realName);

    public native void pvpTicketReport(int orderId, int cashType);

    public native void getOrderDataV3(String cpOrderIdFromApp);

    public native void getProdouctDataV3();

    public native void getLostOrderDataV3();

    public native void reportUserDataCallUnity(String data, int code, String dataSign);

    public native int getVideoLimitOpenNum();

    public native void startLevel(String cardId);

    public native void finishLevel(String cardId, String remark);

    public native void failLevel(String cardId, String remark);

    public native void coolSplashCallUnity(String adName, String result);

    public native void getDhmInfo(String code);

    public native void accountLevelUnity(String level);

    public native void setGameSystemUrl(String url, String backupUrl);

    public native void setGameSystemUrl(String url);

    public native void netCashCustomWithDraw(String account, float money);

    public native void netCashGetPiggly();

    public native void netCashEnterWallet();

    public native void netCashLogin();

    public native void getChatList();

    public native void setDomainType(int flag);

    public native void pvpLogin(String openId, String nickname, String token);

    public native void pvpAdReport(int age);

    public native void share(String systemNoticeContent);

    public native void getUserSysInfo(String packageType);

    public native void pvpWithDraw(String dataStamp);

    public native void getMailConfig(String orderDataStr);

    public native void netCashAwardCoins(int amount);

    public native void netCashGetRequireWithDraw(String content, String reason, int coins);

    public native int getQuestionResState();

    public native void requestQuestionCallUnity(String data, String remark);

    public native void openQuestionnaire(String data);

    public native String getAutoNodeInfo();

    public native boolean checkHasCutout();

    public native void requestInviteInfoCallUnity(int state, String sys, String name);

    public native void loginResultCallUnity(boolean clientIdentifier);

    public native String getAssetsFileData(String rawData);

    public native void reportAbTestAction(String abtestCallbackString);

    /**
     * data may be null, for example when the launched activity finishes without setting a result.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native boolean CDKeyIsSupport();

    public native void ClearPayList(int payId);

    public native void ClearTradeIdList(String tradeId);

    public native void ClearTradeInfoList(String tradeInfo);

    public native String[] GetLostTradeIdList();

    public native String[] GetLostTradeInfoList();

    public native int[] GetPayList();

    public native void abConfigCallUnity(String config);

    public native boolean getAuditSwitch();

    public native String getBuyChannel();

    public native String getBuyUserId();

    public native int getChargeStatus();

    public native String getCity();

    public native String getConfigValue(String key);

    public native String getConfigVigameValue(String key);

    public native String getCustomSwitch(String key);

    public native int getGiftCtrlFlagUse(int giftId);

    public native String getImsi();

    public native String getIp();

    public native boolean getKeyEnable();

    public native String getLaunchOption();

    public native int getMusicVolume();

    public native String getNativeData(String key);

    public native String getOpenGLVersion();

    public native void getQuestionWinConfig();

    public native String getRemoteUrl(String key, String defaultUrl);

    public native String getScreenSafeRect();

    public native String getXyxConfigString();

    public native boolean grantedPermission(String permission);

    public native boolean isAdBeOpenInLevel(String adCode, int level);

    public native boolean isAdReady(String adCode);

    public native boolean isAdTypeExist(String adType);

    public native boolean isBillingPointExist(String payId);

    public native boolean isMoreGameBtn();

    public native boolean isPayReady();

    public native boolean isSupportExit();

    public native boolean isSupportSocialAgent(int type);

    public native void msgAdResultCall(String result);

    public native void netCashLimitWithdraw(int coins, float money);

    /**
     * An int money argument widens to float: netCashWithdraw(100, 2) passes 2.0f as money.
     */
    public native void netCashLimitWithdraw(String account, int coins, float money);

    public native void netCashQuickAward(int type, String reason, int coins);

    public native void netCashWithdraw(int coins, float money);

    public native void netCashWithdraw(String account, int coins, float money);

    /**
     * This runs only for changes listed in the manifest's configChanges. For any other change the
     * activity is recreated.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    /**
     * Android requires onCreate, onStart, onResume, onPause, onStop, onDestroy and
     * onConfigurationChanged to call through to super. Leaving that call out throws
     * SuperNotCalledException.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Returning true marks the key as handled.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * getIntent() keeps returning the launch intent unless setIntent is called with the new one.
     */
    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onStop();

    public native void openDB();

    public native void openExitGame();

    public native void openFeedback();

    public native void openFeedback(String placeCode, String remark);

    public native void openMarket(String packageName);

    public native void openMarketPlus(String packageName, String market);

    public native void openMoreGame();

    public native void openPrivacyPolicy();

    public native void openUserAgreementByWeb();

    public native void openUserAgreementNoCompany();

    public native void openWxCustomerResultCallUnity(String code, String message);

    public native void orderPay(int id);

    public native void orderPay(int id, int type);

    public native void orderPay(int id, int type, int price, String extra);

    public native void orderPay(int id, int type, String extra);

    public native void orderPay(int payId, int id, String unicom, String remark, int price, String fee, String caller, String productId);

    public native void orderPay(int id, String extra);

    public native void orderPay(int id, HashMap<String, String> params);

    public native void orderPay(String name);

    public native void orderPay(String name, int type);

    public native void orderPay(String name, int type, int price, String extra);

    public native void orderPay(String name, int id, String unicom, String remark, int price, String fee, String caller, String productId);

    public native void orderPay(HashMap<String, String> params);

    public native void pvpBindWX(String openId, String nickname, String token);

    public native void pvpGameStart(String gameId);

    public native void pvpWithDrawList(int page, int count);

    public native void questionnaireUnity(boolean success);

    public native void requestCashInfoCallUnity(int code, int type, String data);

    public native void requestGameParamCallUnity(String data, int code);

    public native void requestGetNodeInfoCallUnity();

    public native void requestGetSceneNameCallUnity();

    public native void requestHbGroupInfoCallUnity(int code, String message, String data);

    public native void requestIntegralDataCallUnity(String code, String data);

    public native void requestNetCashInfoCallUnity(int code, String message, String data);

    public native void requestPushInfoCallUnity(boolean enabled);

    public native void requestPvpInfoCallUnity(int code, String message, String data);

    public native void requestSurveyCallUnity(String data, String remark);

    public native void requestXyxConfig(String data);

    public native void setAuthForceClose(boolean forceClose);

    public native void share(HashMap<String, String> params);

    public native void showToast(String text);

    public native void showYXDebugDialog();

    public native void test();

    public native void unshippedCallUnity(String orderId, String data);
}
