// Stand-in for the ad SDK's click report record (not in the source): the fields and chained setters callers fill in.
package com.vivo.mobilead.model;

import android.graphics.Rect;
import android.view.View;

import com.vivo.ad.model.AdCountdownItem;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.VideoAd;
import com.vivo.mobilead.model.config.ClickConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdClickInfo {
    public int adSpaceType;
    public int clickArea;
    public int clickMode;
    public int clickOrder;
    public int clickPosition;
    public int clickRegion;
    public int clickScene;
    public int clickSource;
    public int clickTarget;
    public int clickTimes;
    public int displayCount;
    public int endPageArea;
    public int extraType;
    public int forwardArea;
    public int hitType;
    public int index;
    public int pollMode;
    public int priority;
    public int requestMode;
    public int shakeCount;
    public int slotHeight;
    public int slotWidth;
    public int sourceType;
    public int tacticsErrorCode;
    public int tacticsValue;
    public int templateIndex;
    public int triggerType;
    public int twistCount;
    public int type;
    public int exposureCount;
    public int hasStackTrace;
    public int touchEnded;
    public int visibleAlphaPercent;
    public int visibleHeight;
    public int visibleWidth;
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int landingX;
    public int landingY;
    public int extPath;
    public long clickTime;
    public long duration;
    public long startTime;
    public long endTime;
    public long downTime;
    public long upTime;
    public long elapsedTime;
    public long showDuration;
    public long showToClickTime;
    public double distance;
    public double accelX;
    public double accelY;
    public double accelZ;
    public double gyroX;
    public double gyroY;
    public double gyroZ;
    public String clickTrack;
    public String clickUrl;
    public String closeArea;
    public String extraData;
    public String extraInfo;
    public String infoText;
    public String linkInfo;
    public String posId;
    public String rectString;
    public String reportRectString;
    public String reportExtra;
    public String sensorData;
    public String visibleAlphaText;
    public String info;
    public String floatPosition;
    public String slotIndex;
    public boolean autoClick;
    public boolean bidding;
    public boolean checkHitRects;
    public boolean iconClick;
    public boolean vertical;
    public JSONArray adCompntInfos;
    public JSONArray btnCompntInfos;
    public JSONArray closeCompntInfos;
    public JSONArray eventArray;
    public JSONArray extraArray;
    public JSONArray pointArray;
    public JSONArray touchDownPoints;
    public JSONArray touchMovePoints;
    public JSONArray touchUpPoints;
    public List<String> closeAreaList = new ArrayList<>();
    public Rect visibleRect;
    public AdCountdownItem hitItem;
    public ClickConfig clickConfig;
    private double absDownX;
    private int actionType;
    private boolean autoInstall;
    private boolean buttonClick;
    private boolean clickFlag;
    private int clickResult;
    private int clickType;
    private double clickX;
    private int hitMode;
    private int jumpResult;
    private int jumpType;
    private double offsetX;
    private int position;
    private double rawX;
    private boolean realClick;
    private String requestId;
    private int scene;
    private int slideResult;
    private String sourceTag;
    private String positionTag;
    private BackUrlInfo backUrlInfo;
    private int reportFlag;
    private String cacheKey;
    private int showType;
    private int adSource;
    private int startMode;
    private int endCardDelay;
    private boolean switchEnabled;
    private int virtualView;
    private double absDownY;
    private String adId;
    private int adType;
    private double bidPrice;
    private double clickRatio;
    private double clickY;
    private double offsetY;
    private int playerHeight;
    private int rawTouchX;
    private double rawY;
    private double score;
    private double slideAngle;
    private double time;
    private int playerWidth;
    private int rawTouchY;
    private int touchX;
    private int x;
    private int touchY;
    private int videoWidth;
    private int y;
    private VideoAd ad;
    private AdMaterialInfo adItem;
    private boolean click;
    private boolean needReport;
    private boolean shakeTriggered;
    private boolean validClick;
    private int videoHeight;
    private String clickSourceValue;
    private ClickConfig config;
    private int interactionType;
    private double ratioX;
    private double sensorY;
    private boolean shakeEnabled;
    private ClickConfig source;
    private VideoAd adData;
    private int direction;
    private double extraValue;
    private String label;
    private double ratioY;
    private double sensorX;
    private int slideDirection;
    private int area;
    private int handlerJump;
    private int jump;
    private boolean replayable;
    private int jumpMode;
    private String sourceAppend;
    private View view;
    private View clickView;
    private String extra;
    private int clickState;
    private int requestType;
    private boolean autoPlay;
    private boolean confirmed;
    private boolean interactive;
    private boolean preloaded;
    private boolean secondary;
    private boolean skipAllowed;
    private boolean templateClick;
    private boolean swipe;

    public AdClickInfo setAbsDownX(double absDownX) {
        this.absDownX = absDownX;
        return this;
    }

    public AdClickInfo setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public AdClickInfo setAutoClick(boolean autoClick) {
        this.autoClick = autoClick;
        return this;
    }

    public AdClickInfo setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public AdClickInfo setButtonClick(boolean buttonClick) {
        this.buttonClick = buttonClick;
        return this;
    }

    public AdClickInfo setClickArea(int clickArea) {
        this.clickArea = clickArea;
        return this;
    }

    public AdClickInfo setClickArea(String clickArea) {
        this.clickArea = clickArea == null || clickArea.isEmpty() ? 0 : Integer.parseInt(clickArea);
        return this;
    }

    public AdClickInfo setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
        return this;
    }

    public AdClickInfo setClickResult(int clickResult) {
        this.clickResult = clickResult;
        return this;
    }

    public AdClickInfo setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    public AdClickInfo setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdClickInfo setClickX(double clickX) {
        this.clickX = clickX;
        return this;
    }

    public AdClickInfo setDownX(double downX) {
        this.downX = (int) downX;
        return this;
    }

    public AdClickInfo setHitMode(int hitMode) {
        this.hitMode = hitMode;
        return this;
    }

    public AdClickInfo setJumpResult(int jumpResult) {
        this.jumpResult = jumpResult;
        return this;
    }

    public AdClickInfo setJumpType(int jumpType) {
        this.jumpType = jumpType;
        return this;
    }

    public AdClickInfo setOffsetX(double offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public AdClickInfo setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public AdClickInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdClickInfo setRawX(double rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdClickInfo setRealClick(boolean realClick) {
        this.realClick = realClick;
        return this;
    }

    public AdClickInfo setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdClickInfo setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdClickInfo setSlideResult(int slideResult) {
        this.slideResult = slideResult;
        return this;
    }

    public AdClickInfo setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public AdClickInfo setSwitchEnabled(boolean switchEnabled) {
        this.switchEnabled = switchEnabled;
        return this;
    }

    public AdClickInfo setTriggerType(int triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdClickInfo setVirtualView(int virtualView) {
        this.virtualView = virtualView;
        return this;
    }

    public AdClickInfo setAbsDownY(double absDownY) {
        this.absDownY = absDownY;
        return this;
    }

    public AdClickInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdClickInfo setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdClickInfo setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
        return this;
    }

    public AdClickInfo setClickRatio(double clickRatio) {
        this.clickRatio = clickRatio;
        return this;
    }

    public AdClickInfo setClickY(double clickY) {
        this.clickY = clickY;
        return this;
    }

    public AdClickInfo setDownY(double downY) {
        this.downY = (int) downY;
        return this;
    }

    public AdClickInfo setOffsetY(double offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public AdClickInfo setPlayerHeight(int playerHeight) {
        this.playerHeight = playerHeight;
        return this;
    }

    public AdClickInfo setRawTouchX(int rawTouchX) {
        this.rawTouchX = rawTouchX;
        return this;
    }

    public AdClickInfo setRawY(double rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdClickInfo setScore(double score) {
        this.score = score;
        return this;
    }

    public AdClickInfo setSlideAngle(double slideAngle) {
        this.slideAngle = slideAngle;
        return this;
    }

    public AdClickInfo setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdClickInfo setTime(double time) {
        this.time = time;
        return this;
    }

    public AdClickInfo setPlayerWidth(int playerWidth) {
        this.playerWidth = playerWidth;
        return this;
    }

    public AdClickInfo setRawTouchY(int rawTouchY) {
        this.rawTouchY = rawTouchY;
        return this;
    }

    public AdClickInfo setTouchX(int touchX) {
        this.touchX = touchX;
        return this;
    }

    public AdClickInfo setUpX(int upX) {
        this.upX = upX;
        return this;
    }

    public AdClickInfo setX(int x) {
        this.x = x;
        return this;
    }

    public AdClickInfo setTouchY(int touchY) {
        this.touchY = touchY;
        return this;
    }

    public AdClickInfo setUpY(int upY) {
        this.upY = upY;
        return this;
    }

    public AdClickInfo setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return this;
    }

    public AdClickInfo setY(int y) {
        this.y = y;
        return this;
    }

    public AdClickInfo setAd(VideoAd ad) {
        this.ad = ad;
        return this;
    }

    public AdClickInfo setAdItem(AdMaterialInfo adItem) {
        this.adItem = adItem;
        return this;
    }

    public AdClickInfo setClick(boolean click) {
        this.click = click;
        return this;
    }

    public AdClickInfo setNeedReport(boolean needReport) {
        this.needReport = needReport;
        return this;
    }

    public AdClickInfo setShakeTriggered(boolean shakeTriggered) {
        this.shakeTriggered = shakeTriggered;
        return this;
    }

    public AdClickInfo setValidClick(boolean validClick) {
        this.validClick = validClick;
        return this;
    }

    public AdClickInfo setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return this;
    }

    public AdClickInfo setClickConfig(ClickConfig clickConfig) {
        this.clickConfig = clickConfig;
        return this;
    }

    public AdClickInfo setClickSource(String clickSource) {
        this.clickSourceValue = clickSource;
        return this;
    }

    public AdClickInfo setConfig(ClickConfig config) {
        this.config = config;
        return this;
    }

    public AdClickInfo setInteractionType(int interactionType) {
        this.interactionType = interactionType;
        return this;
    }

    public AdClickInfo setRatioX(double ratioX) {
        this.ratioX = ratioX;
        return this;
    }

    public AdClickInfo setSensorY(double sensorY) {
        this.sensorY = sensorY;
        return this;
    }

    public AdClickInfo setShakeEnabled(boolean shakeEnabled) {
        this.shakeEnabled = shakeEnabled;
        return this;
    }

    public AdClickInfo setSource(ClickConfig source) {
        this.source = source;
        return this;
    }

    public AdClickInfo setAdData(VideoAd adData) {
        this.adData = adData;
        return this;
    }

    public AdClickInfo setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public AdClickInfo setExtraValue(double extraValue) {
        this.extraValue = extraValue;
        return this;
    }

    public AdClickInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public AdClickInfo setRatioY(double ratioY) {
        this.ratioY = ratioY;
        return this;
    }

    public AdClickInfo setSensorX(double sensorX) {
        this.sensorX = sensorX;
        return this;
    }

    public AdClickInfo setSlideDirection(int slideDirection) {
        this.slideDirection = slideDirection;
        return this;
    }

    public AdClickInfo setArea(int area) {
        this.area = area;
        return this;
    }

    public AdClickInfo setHandlerJump(int handlerJump) {
        this.handlerJump = handlerJump;
        return this;
    }

    public AdClickInfo withJump(int jump) {
        this.jump = jump;
        return this;
    }

    public AdClickInfo withArea(int area) {
        this.area = area;
        return this;
    }

    public AdClickInfo setReplayable(boolean replayable) {
        this.replayable = replayable;
        return this;
    }

    public AdClickInfo setJump(int jump) {
        this.jump = jump;
        return this;
    }

    public AdClickInfo setJumpMode(int jumpMode) {
        this.jumpMode = jumpMode;
        return this;
    }

    public AdClickInfo setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdClickInfo setPositionTag(String positionTag) {
        this.positionTag = positionTag;
        return this;
    }

    public AdClickInfo setBackUrlInfo(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdClickInfo setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
        return this;
    }

    public AdClickInfo setAdIndex(int adIndex) {
        this.index = adIndex;
        return this;
    }

    public AdClickInfo setClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdClickInfo setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public AdClickInfo setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    public AdClickInfo setAdSource(int adSource) {
        this.adSource = adSource;
        return this;
    }

    public AdClickInfo setStartMode(int startMode) {
        this.startMode = startMode;
        return this;
    }

    public AdClickInfo setEndCardDelay(int endCardDelay) {
        this.endCardDelay = endCardDelay;
        return this;
    }

    public static AdClickInfo create(double rawX, double rawY, double x, double y, boolean realClick, ClickConfig config) {
        return new AdClickInfo().setRawX(rawX).setRawY(rawY).setX((int) x).setY((int) y).setRealClick(realClick).setClickConfig(config);
    }

    public AdClickInfo setView(View view) {
        this.view = view;
        return this;
    }

    public AdClickInfo setClickView(View clickView) {
        this.clickView = clickView;
        return this;
    }

    public AdClickInfo withView(View view) {
        this.view = view;
        return this;
    }

    public AdClickInfo attachView(View view) {
        this.view = view;
        return this;
    }

    public AdClickInfo fromView(View view) {
        this.view = view;
        return this;
    }

    public AdClickInfo withClickData(View clickView) {
        this.clickView = clickView;
        return this;
    }

    public View getView() {
        return view;
    }

    public int getActionType() {
        return actionType;
    }

    public int getClickState() {
        return clickState;
    }

    public int getClickType() {
        return clickType;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getExtra() {
        return extra;
    }

    public AdClickInfo setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public AdMaterialInfo getItem() {
        return adItem;
    }

    public AdMaterialInfo getAdItem() {
        return adItem;
    }

    public AdMaterialInfo getClickedItem() {
        return adItem;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public AdClickInfo setTemplateClick(boolean templateClick) {
        this.templateClick = templateClick;
        return this;
    }

    public boolean isSwipe() {
        return swipe;
    }
}
