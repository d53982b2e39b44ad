/*
 * Wraps an interstitial ad, including its video variant and bidding calls, behind one API. It is
 * backed either by the bundled UnifiedVivoInterstitialAdPlugin or by a class that LightApp loads
 * at runtime. The backend is fixed in the constructor from PluginLoader.isPluginEnabled(). Each
 * method then tries plugin first, then the reflective instance, and otherwise does nothing.
 * Getters fall back to a fixed value when no backend answers: getPrice returns -1001 and
 * getPriceLevel returns an empty string. Reflective failures are logged through VADLog instead of
 * propagating.
 */
package com.galbetec.plugin;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecoder;

import android.app.Activity;

import java.lang.reflect.Constructor;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

/**
 * Drives an interstitial ad either through the bundled plugin or through a dynamically loaded class.
 */
public class InterstitialAdWrapper {

    private static final String TAG = StringDecoder.decryptFromBase64(new byte[]{}, 209);

    private Object reflectObject;
    private Class pluginClass;

    private UnifiedVivoInterstitialAdPlugin plugin;

    public InterstitialAdWrapper(final Activity activity, final AdParams params, final UnifiedVivoInterstitialAdListener listener) {
        if (PluginLoader.isPluginEnabled()) {
            pluginClass = LightApp.getInstance().loadPluginClass(activity, StringDecoder.decryptFromBase64(new byte[]{}, 89));
            try {
                // getConstructor finds only a public constructor with exactly these parameter
                // types; if none exists, the resulting exception is caught below and reflectObject
                // stays null.
                Constructor<?> constructor = pluginClass.getConstructor(Activity.class, AdParams.class, UnifiedVivoInterstitialAdListener.class);
                reflectObject = constructor.newInstance(activity, params, listener);
                VADLog.d(TAG, XorDecoder.decode(new byte[]{}, 7));
            } catch (Throwable e) {
                VADLog.print(e);
            }
        } else {
            plugin = new UnifiedVivoInterstitialAdPlugin(activity, params, listener);
        }
    }

    /**
     * Returns the price from whichever backend is active; the reflective result is an Object that
     * the cast unboxes to int.
     */
    public int getPrice() {
        if (plugin != null) return plugin.getPrice();
        if (pluginClass != null) {
            if (reflectObject != null) {
                // Throwable rather than Exception is caught, so a null or non-Integer result,
                // which fails the cast or the unboxing, also lands on the fallback below.
                try {
                    return (int) ReflectUtils.invokeMethod(reflectObject, XorDecoder.decode(new byte[]{}, 159), null, null);
                } catch (Throwable e) {
                    VADLog.print(e);
                }
            }
        }
        // Shared fallback for a missing backend and for a failed call; -1001 is the only signal
        // callers get of either.
        return -1001;
    }

    /**
     * Reports the winning bid price to the backend; without a backend the call is silently
     * dropped.
     */
    public void sendWinNotification(int price) {
        if (plugin != null) plugin.sendWinNotification(price);
        else if (pluginClass != null) {
            if (reflectObject != null) {
                String methodName = StringDecoder.decryptFromBase64(new byte[]{}, 170);
                try {
                    ReflectUtils.invokeMethod(reflectObject, methodName, new Class[]{int.class}, new Object[]{price});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void sendLossNotification(int lossReason, int Winprice, int adnId, String uid) {
        if (plugin != null) plugin.sendLossNotification(lossReason, Winprice, adnId, uid);
        else if (pluginClass != null) {
            if (reflectObject != null) {
                String methodName = StringDecoder.decryptFromBase64(new byte[]{}, 120);
                try {
                    // Arguments are boxed into the array in the same order as the declared types,
                    // so lossReason, Winprice and adnId fill the three int slots and uid fills the
                    // String slot.
                    ReflectUtils.invokeMethod(reflectObject, methodName, new Class[]{int.class, int.class, int.class, String.class}, new Object[]{lossReason, Winprice, adnId, uid});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void showVideoAd(Activity activity) {
        if (plugin != null) plugin.showVideoAd(activity);
        else if (pluginClass != null) {
            if (reflectObject != null) {
                String methodName = StringDecoder.decryptFromBase64(new byte[]{}, 173);
                try {
                    ReflectUtils.invokeMethod(reflectObject, methodName, new Class[]{Activity.class}, new Object[]{activity});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    /**
     * The listener is forwarded as given, with no null check in this wrapper.
     */
    public void setMediaListener(final MediaListener listener) {
        if (plugin != null) plugin.setMediaListener(listener);
        else if (pluginClass != null) {
            if (reflectObject != null) {
                String methodName = StringDecoder.decryptFromBase64(new byte[]{}, 133);
                try {
                    ReflectUtils.invokeMethod(reflectObject, methodName, new Class[]{MediaListener.class}, new Object[]{listener});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public String getPriceLevel() {
        if (plugin != null) return plugin.getPriceLevel();
        else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    return (String) ReflectUtils.invokeMethod(reflectObject, XorDecoder.decode(new byte[]{}, 156), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
        // Returned when no backend is set or the reflective call threw; a null result from the
        // reflective call is returned as is.
        return "";
    }

    public void loadAd() {
        if (plugin != null) plugin.loadAd();
        else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, StringDecoder.decryptFromBase64(new byte[]{}, 27), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    /**
     * Forwards to the backend's video-load method, which is separate from loadAd; the order of
     * load and show calls is left to the caller.
     */
    public void loadVideoAd() {
        if (plugin != null) plugin.loadVideoAd();
        else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, XorDecoder.decode(new byte[]{}, 74), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void showAd() {
        if (plugin != null) plugin.showAd();
        else if (pluginClass != null) {
            if (reflectObject != null) {
                try {
                    ReflectUtils.invokeMethod(reflectObject, XorDecoder.decode(new byte[]{}, 13), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
