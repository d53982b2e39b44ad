/*
 * Shared bidding-notice and close-button behaviour for native ad responses. Win and loss notices
 * both pass through reportNotification, where the reported flag allows one report per instance, so
 * whichever notice arrives first is the only one sent. addCloseButton builds the close icon and
 * setClosePosition moves it. Both act only when the global close config exists and is enabled, and
 * setClosePosition does nothing until addCloseButton has created the icon and its layout params.
 */
package com.vivo.ad.nativecontrols;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.ClosePosition;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.model.CloseConfig;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VOpenLog;

public abstract class BaseNativeResponse implements NativeResponse {
    public AdData adData;
    public NativeAdListener listener;
    /**
     * Volatile, so a report marked on one thread is seen by the others.
     */
    private volatile boolean reported;

    public boolean adDataValid;
    private FrameLayout.LayoutParams closeLayoutParams;
    private ImageView closeIcon;

    public BaseNativeResponse(AdData adData, NativeAdListener listener) {
        this.listener = listener;
        this.adData = adData;
        // True only when adData is non-null and reports video mode.
        this.adDataValid = adData != null && adData.isVideoMode();
    }

    // 只上报一次
    public void reportNotification(AdData adData, boolean isBid, int bidPrice, int originPrice, int reason, String adId) {
        if (!reported) {
            reported = true;
            AdReportHelper3.sendAdTrackingUrl(adData, isBid, bidPrice, originPrice, null);
            AdReportHelper3.reportAdRequest(adData, isBid, bidPrice, originPrice, reason, adId, null);
        }
    }

    public void setClosePosition(ClosePosition position) {
        CloseConfig closeConfig = ConfigManager.getInstance().getCloseConfig();
        // 关闭按钮
        if (closeConfig != null) {
            if (closeConfig.isEnabled()) {
                if (closeIcon != null && closeLayoutParams != null) {
                    // Only the margin on the chosen side is set, and the other side keeps any
                    // margin from earlier calls. A position that matches none of the four cases
                    // leaves the gravity unchanged, but the params are still re-applied.
                    int margin = DensityUtils.dip2px(closeIcon.getContext(), 8);
                    if (position == ClosePosition.LEFT_TOP) {
                        closeLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                        closeLayoutParams.leftMargin = margin;
                    } else if (position == ClosePosition.RIGHT_TOP) {
                        closeLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                        closeLayoutParams.rightMargin = margin;
                    } else if (position == ClosePosition.LEFT_BOTTOM) {
                        closeLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        closeLayoutParams.leftMargin = margin;
                    } else if (position == ClosePosition.RIGHT_BOTTOM) {
                        closeLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        closeLayoutParams.rightMargin = margin;
                    }
                    closeIcon.setLayoutParams(closeLayoutParams);
                }
            }
        }

    }

    public void addCloseButton(VivoNativeAdContainer adLayoutContainer, View.OnClickListener onClickListener) {
        if (adLayoutContainer == null) {
            return;
        }

        Context context = adLayoutContainer.getContext();
        CloseConfig closeConfig = ConfigManager.getInstance().getCloseConfig();
        // 关闭按钮
        if (closeConfig != null) {
            if (closeConfig.isEnabled()) {
                // Removes the previous icon from this container so that repeated calls do not
                // stack close buttons.
                if (closeIcon != null) {
                    adLayoutContainer.removeView(closeIcon);
                    closeIcon = null;
                }

                // With a null context no icon is created and closeIcon stays null.
                if (context != null) {
                    closeIcon = new ImageView(context);
                    closeIcon.setImageBitmap(ResourceUtils.decodeBitmap(context, XorDecoder.decode(new byte[]{}, 236)));

                    // Created once and then reused, so a position set earlier through
                    // setClosePosition carries over to each new icon. The default is a 16dp square
                    // at the top right with an 8dp right margin.
                    if (closeLayoutParams == null) {
                        int size = DensityUtils.dip2px(context, 16);
                        int margin = DensityUtils.dip2px(context, 8);
                        closeLayoutParams = new FrameLayout.LayoutParams(size, size);
                        closeLayoutParams.rightMargin = margin;
                        closeLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    }
                    closeIcon.setLayoutParams(closeLayoutParams);
                    closeIcon.setOnClickListener(onClickListener);

                    adLayoutContainer.addView(closeIcon);
                }
            }
        }
    }

    @Override
    public int getPrice() {
        if (adData == null) {
            return -2001;

        } else if (adData.getBitrate() == 0) {
            return -2002;
        } else if (adData.getVideoDuration() < 0) {
            return -2003;
        }
        return adData.getVideoDuration();
    }

    @Override
    public String getPriceLevel() {
        if (adData != null && adData.getExtra() != null) {
            return adData.getExtra();
        }
        return "";
    }

    @Override
    public void sendLossNotification(int secondBid, int lossReason, int win, String relatedId) {
        if (adData != null && adData.getBitrate() != 0) {
            if (!reported) {
                reportNotification(adData, false, secondBid, lossReason, win, relatedId);
            }
        }
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        if (adData != null && adData.getBitrate() != 0) {
            if (!reported) {
                if (adData.getBitrate() == 2) {
                    if (secondPrice > 0 && secondPrice <= adData.getVideoDuration()) {
                        adData.setReportType(secondPrice);
                    } else {
                        String error = StringDecryptorKt.decryptFromBase64(new byte[]{}, 113) + secondPrice + StringDecryptorKt.decryptFromBase64(new byte[]{}, 35);
                        VOpenLog.w(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), error);
                        if (listener != null) {
                            listener.onNoAD(new AdError(402136, XorDecoder.decode(new byte[]{}, 105), null, null));
                        }
                    }
                } else if (adData.getBitrate() == 1) {
                    secondPrice = adData.getVideoDuration();
                    adData.setReportType(adData.getVideoDuration());
                }
                reportNotification(adData, true, secondPrice, 0, 0, null);
            }
        }
    }
}
