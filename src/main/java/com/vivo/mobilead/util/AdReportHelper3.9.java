package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.ad.model.AdViewState;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdBidInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.parser.constants.AdConstants;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告上报 Helper 类
 * 负责构建和发送各类广告事件上报
 */
public class AdReportHelper3 {
    
    /**
     * 构建并发送广告上报
     * 包含大量的参数填充逻辑
     */
    public static void buildAndSendReport(AdData adData, AdClickInfo clickInfo, String showTime, 
                                         String templateType, String clickEvent, int sortIndex,
                                         String description, Map<String, String> extraData, 
                                         AdSizeRule sizeRule) {
        if (adData == null) {
            return;
        }
        Map<String, String> queryMap = new HashMap<>();
        
        // 合并额外数据
        if (extraData != null) {
            queryMap.putAll(extraData);
        }
        
        // 填充基础参数
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), 
                     StringDecryptorKt.decryptFromBase64(new byte[]{}, 56));
        queryMap.putAll(AdUtils.getPluginInfoMap());
        
        // 填充广告基础信息
        String adId = adData.getUrl();
        queryMap.put(XorDecoder.decode(new byte[]{}, 74), adId);
        
        // 尺寸规则处理
        if (sizeRule != null) {
            queryMap.put(XorDecoder.decode(new byte[]{}, 115), 
                        XorDecoder.decode(new byte[]{}, 89));
        }
        
        // 曝光配置
        if (adData.getExposureConfig() != null) {
            String exposureData = adData.getExposureConfig().getId();
            queryMap.put(XorDecoder.decode(new byte[]{}, 239), exposureData);
        }
        
        // 基础广告信息字段
        String adTitle = adData.getDisplayTitle();
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), adTitle);
        
        String clickCount = String.valueOf(adData.getClickCount());
        queryMap.put(XorDecoder.decode(new byte[]{}, 194), clickCount);
        
        String templateTypeStr = TextHelper.emptyToDefault(String.valueOf(adData.getTemplateType()));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), templateTypeStr);
        
        // 点击信息
        if (clickInfo != null) {
            String linkInfo = clickInfo.linkInfo;
            queryMap.put(XorDecoder.decode(new byte[]{}, 117), linkInfo);
            
            String clickTime = String.valueOf(clickInfo.clickTime);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), clickTime);
            
            String clickTarget = String.valueOf(clickInfo.clickTarget);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 33), clickTarget);
            
            String endPageArea = String.valueOf(clickInfo.endPageArea);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 79), endPageArea);
            
            String landingX = String.valueOf(clickInfo.landingX);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 36), landingX);
            
            String landingY = String.valueOf(clickInfo.landingY);
            queryMap.put(XorDecoder.decode(new byte[]{}, 14), landingY);
            
            String forwardArea = String.valueOf(clickInfo.forwardArea);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), forwardArea);
            
            String extPathDefault = String.valueOf(clickInfo.extPath);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), extPathDefault);
            
            // 特殊处理 source == 9
            if (adData.getSource() == 9) {
                String clickTimes = String.valueOf(clickInfo.clickTimes);
                queryMap.put(XorDecoder.decode(new byte[]{}, 186), clickTimes);
            }
            
            String typeDefault = String.valueOf(clickInfo.getClickType());
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), typeDefault);
        }
        
        // 排序索引
        String idxInitializeds = String.valueOf(adData.getSortIndex());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 248), idxInitializeds);
        
        String orderIndex = String.valueOf(adData.getOrderIndex());
        queryMap.put(XorDecoder.decode(new byte[]{}, 109), orderIndex);
        
        // 描述信息
        if (!TextUtils.isEmpty(adData.getDesc())) {
            String desc = adData.getDesc();
            queryMap.put(XorDecoder.decode(new byte[]{}, 62), desc);
        }
        
        // 应用相关信息
        if (adData.getAppConfig() != null) {
            String avgTime = adData.getAppConfig().getExtraInfo();
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), avgTime);
        }
        
        // 报告配置
        AdInfo adInfo = adData.getReportConfig();
        if (adInfo != null) {
            if (adInfo.isEnabled() && adInfo.isChecked()) {
                if (!TextUtils.isEmpty(showTime)) {
                    queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), showTime);
                }
                if (sortIndex != -1) {
                    String divId = String.valueOf(sortIndex);
                    queryMap.put(XorDecoder.decode(new byte[]{}, 94), divId);
                }
                String adSource = adInfo.getSourceName();
                queryMap.put(XorDecoder.decode(new byte[]{}, 139), adSource);
                
                String morePosition = adInfo.getPosition();
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 127), morePosition);
                
                String adMarkType = String.valueOf(adInfo.getMarkType());
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27), adMarkType);
            }
            
            if (adData.getSource() == 9) {
                queryMap.put(XorDecoder.decode(new byte[]{}, 158), 
                            adInfo.isChecked() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        
        queryMap.put(XorDecoder.decode(new byte[]{}, 66), templateType);
        
        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            String netType = String.valueOf(adData.getNetStatus());
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), netType);
        }
        
        String adType = String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getType());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), adType);
        
        // source == 9 特殊处理
        if (adData.getSource() == 9) {
            String videoPlayTime = String.valueOf(adData.getSceneType());
            queryMap.put(XorDecoder.decode(new byte[]{}, 236), videoPlayTime);
            
            String videoLength = String.valueOf(adData.getPolicyLevel());
            queryMap.put(XorDecoder.decode(new byte[]{}, 240), videoLength);
            
            if (clickInfo != null && (clickInfo.sourceType == 1002 || clickInfo.sourceType == 1001)) {
                String consumptionTime = String.valueOf(AdDisplayHelper.getCountdownSeconds(adData));
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146), consumptionTime);
            } else {
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), 
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 214));
            }
        }
        
        // 视频与安装状态
        AdItem3 appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            boolean installed = CommonHelper.contains(
                GalbeTecHelper.from().getContext(), appConfig.getPackageName());
            String isInstalled = installed ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 71) : 
                             XorDecoder.decode(new byte[]{}, 33);
            queryMap.put(XorDecoder.decode(new byte[]{}, 150), isInstalled);
        }
        
        if (!TextUtils.isEmpty(clickEvent)) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), clickEvent);
        }
        
        // 点击事件详细信息
        if (clickInfo != null) {
            AdItem2 splash = clickInfo.getAdItem();
            if (splash != null && splash.hasContent()) {
                String img = Base64.encodeToString(splash.getContent().getBytes(), Base64.NO_WRAP);
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), img);
            }
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), 
                        clickInfo.isSkipAllowed() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 251) : 
                                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 147));
            
            boolean isVideoType = splash != null && splash.getType() == 5;
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), 
                        isVideoType ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 198) : 
                                 XorDecoder.decode(new byte[]{}, 50));
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 182), 
                        clickInfo.isAutoPlay() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 245) : 
                                         XorDecoder.decode(new byte[]{}, 101));
        }
        
        // 广告类型编码：样式为 1 或 2 时上报 2 或 3，否则上报 1
        int adTypeCode = 1;
        if (adData.getConfig() != null && adData.getConfig().getStyle() != null) {
            int styleType = adData.getConfig().getStyle().getType();
            if (styleType == 1 || styleType == 2) {
                adTypeCode = 1 + styleType;
            }
        }
        String adTypeCoded = String.valueOf(adTypeCode);
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), adTypeCoded);
        
        // 访问时间
        String accessTime = String.valueOf(System.currentTimeMillis() - StringToLong(adData.getSourceId()));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 185), accessTime);
        
        // 附加信息
        AdImageHelper.fillAdInfoMap(adData, queryMap);
        AdDisplayHelper.fillExtraParams(adData, queryMap);
        DeviceIdentifiers.fillIdentifiers(queryMap);
        
        SmallCardAd.putAdFlag(adData, queryMap);
        
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 146), queryMap, adData);
        
        // 填充报告扩展数据
        ThrowableUtil2.fillReportExtras(adData, clickInfo, queryMap);
        
        sendReport(adData.getSourceId(), adData.getName(), "", null, queryMap);
    }
    
    /**
     * 上报广告事件
     */
    public static void reportAdEvent(AdData adData, AdClickInfo clickInfo, boolean forced) {
        reportAdEventWithFlags(adData, clickInfo, forced, false);
    }
    
    /**
     * 上报广告事件（带标志）
     */
    public static void reportAdEventWithFlags(AdData adData, AdClickInfo clickInfo, boolean forced, boolean flag) {
        fillReportParams(adData, clickInfo, null, forced, flag, "", -1, null);
    }
    
    /**
     * 详细上报广告事件
     */
    public static void reportAdEventDetailed(AdData adData, AdClickType clickType, int x, int y, int count,
                                            int downX, int downY, int upX, int upY, int appearWidth,
                                            String data, ClickConfig config, String extra) {
        reportAdEventWithSpec(adData, clickType, x, y, count, downX, null, downY, upX, upY, appearWidth,
                             data, config, extra);
    }
    
    /**
     * 详细上报广告事件（带规范）
     */
    public static void reportAdEventWithSpec(AdData adData, AdClickType clickType, int x, int y, int count, int downX,
                                            AdViewState viewState, int upX, int upY,
                                            int appearWidth, int appearHeight, String data, 
                                            ClickConfig config, String extra) {
        AdReportHelper2.reportAdEventFull(adData, clickType, x, y, count, downX, viewState, upX,
                                    upY, appearWidth, appearHeight, data, 0,
                                    "", "", "", "", "",
                                    "", config, extra);
    }
    
    /**
     * 详细上报广告事件（带营销信息）
     */
    public static void reportAdEventWithBid(AdData adData, AdClickType clickType, int x, int y, int count, int downX,
                                           AdViewState viewState, int upX, int upY,
                                           int appearWidth, int appearHeight, String data, 
                                           ClickConfig config, String extra, AdBidInfo bidInfo) {
        AdReportHelper2.reportAdEventFull(adData, clickType, x, y, count, downX, viewState, upX,
                                    upY, appearWidth, appearHeight, data, 0,
                                    "", "", "", "", "",
                                    "", config, extra, bidInfo);
    }
    
    /**
     * 上报广告事件（自定义代码和扩展）
     */
    public static void reportAdEventByCodes(AdData adData, AdClickType clickType,
                                           int appearX, int appearY, int appearWidth, int appearHeight,
                                           String customExtra, String extra) {
        AdReportHelper2.reportAdEventFull(adData, clickType, -999, -999, -999, -999,
                                    appearX, appearY, appearWidth, appearHeight,
                                    customExtra, null, extra);
    }
    
    /**
     * 上报广告事件（自定义名称）
     */
    public static void reportAdEventByName(AdData adData, AdClickType clickType, 
                                          String customName, String extra) {
        AdReportHelper2.reportAdEventFull(adData, clickType, -999, -999, -999, -999, -999, -999,
                                    -999, -999, customName, null, extra);
    }
    
    /**
     * 上报广告状态
     */
    public static void reportAdStatus(AdData adData, String reportTime) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), XorDecoder.decode(new byte[]{}, 17));
        queryMap.put(XorDecoder.decode(new byte[]{}, 96), adData.getCacheKey());
        queryMap.put(XorDecoder.decode(new byte[]{}, 80), adData.getDisplayTitle());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169), adData.getUrl());
        queryMap.put(XorDecoder.decode(new byte[]{}, 101), String.valueOf(adData.getClickCount()));
        
        if (adData.getExposureConfig() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118), adData.getExposureConfig().getId());
        } else if (adData.getSplashItem() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 122), adData.getSplashItem().getId());
        }
        
        AdItem3 appConfig = adData.getAppConfig();
        if (appConfig != null) {
            queryMap.put(XorDecoder.decode(new byte[]{}, 227), String.valueOf(appConfig.getCode()));
            queryMap.put(XorDecoder.decode(new byte[]{}, 129), appConfig.getPackageName());
        }
        
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), reportTime);
        
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 80), queryMap),
                XorDecoder.decode(new byte[]{}, 125));
        reportInfo.setPackageName(adData.getName());
        reportInfo.setShowTimeOrSource(adData.getSourceId());
        reportInfo.setExtra(adData.getCacheKey());
        sendReport(reportInfo);
    }
    
    /**
     * 上报广告位置信息
     */
    public static void reportAdLocation(AdData adData, String extra, double latitude, 
                                       double longitude, double accuracy) {
        if (adData == null) return;
        
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), 
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 144));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193), adData.getCacheKey());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 178), adData.getDisplayTitle());
        queryMap.put(XorDecoder.decode(new byte[]{}, 11), adData.getUrl());
        queryMap.put(XorDecoder.decode(new byte[]{}, 160), String.valueOf(adData.getClickCount()));
        
        if (adData.getExposureConfig() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 48), adData.getExposureConfig().getId());
        } else if (adData.getSplashItem() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 170), adData.getSplashItem().getId());
        }
        
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63), String.valueOf(adData.getSourceConfig().getType()));
        queryMap.put(XorDecoder.decode(new byte[]{}, 219), String.valueOf(AdConstants.value));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), 
                    adData.isValid() ? String.valueOf(2) : String.valueOf(1));
        
        if (adData.isValid()) {
            AdItem2 splash = adData.getAdItem();
            if (splash != null && splash.hasContent()) {
                String img = Base64.encodeToString(splash.getContent().getBytes(), Base64.NO_WRAP);
                queryMap.put(XorDecoder.decode(new byte[]{}, 185), img);
            }
            queryMap.put(XorDecoder.decode(new byte[]{}, 224), String.valueOf(accuracy));
            queryMap.put(XorDecoder.decode(new byte[]{}, 212), String.valueOf(latitude));
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), String.valueOf(longitude));
        }
        
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 251), queryMap),
                XorDecoder.decode(new byte[]{}, 228));
        reportInfo.setShowTimeOrSource(adData.getSourceId());
        reportInfo.setMessage(extra);
        reportInfo.setPackageName(adData.getName());
        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }
}
