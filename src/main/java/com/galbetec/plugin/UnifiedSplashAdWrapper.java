/*
 * The constructor chooses once between a class loaded by LightApp and a directly created
 * UnifiedVivoSplashAdPlugin. Every later call tries splashPlugin first, then falls back to
 * reflection on pluginClass and pluginInstance, looking up the method name each time. Reflection
 * failures are logged and lead to defaults: -1001 for price, an empty level, and nothing at all
 * for the other calls. If building the plugin fails, pluginInstance stays null and every call does
 * nothing.
 */
package com.galbetec.plugin;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.galbetec.PluginLoader;

import java.lang.reflect.Method;

/**
 * Splash ad that either drives a plugin-loaded implementation through reflection
 * or a directly created {@link UnifiedVivoSplashAdPlugin}.
 */
public class UnifiedSplashAdWrapper {

    /**
     * Log tag produced by the decoder call and used for plugin creation logging.
     */
    private static final String TAG = XorDecoder.decode(new byte[]{}, 254);

    /**
     * Set only on the direct path. Exactly one of this field and pluginInstance is set when
     * construction succeeds.
     */
    private UnifiedVivoSplashAdPlugin splashPlugin;

    private Object pluginInstance;

    private Class pluginClass;

    public UnifiedSplashAdWrapper(Activity activity, UnifiedVivoSplashAdListener splashAdListener, AdParams adParams) {
        if (PluginLoader.isPluginEnabled()) {
            // A null class here makes getConstructor throw. The catch below absorbs that, leaving
            // pluginInstance null.
            this.pluginClass = LightApp.getInstance().loadPluginClass(activity, XorDecoder.decode(new byte[]{}, 187));

            try {
                // The plugin must declare a public constructor taking exactly Activity, the
                // listener and AdParams, in that order.
                this.pluginInstance = this.pluginClass.getConstructor(new Class[]{Activity.class,
                        UnifiedVivoSplashAdListener.class, AdParams.class}).newInstance(activity, splashAdListener, adParams);
                VADLog.d(TAG, StringDecryptorKt.decryptFromBase64(new byte[]{}, 107));
            } catch (Throwable throwable) {
                VADLog.print(throwable);
            }
        } else {
            this.splashPlugin = new UnifiedVivoSplashAdPlugin(activity, splashAdListener, adParams);
        }

    }

    public void destroy() {
        if (splashPlugin != null) {
            splashPlugin.destroy();
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = XorDecoder.decode(new byte[]{}, 250);
                try {
                    // getDeclaredMethod finds only methods declared on pluginClass itself. Without
                    // setAccessible, a non-public one fails at invoke and the failure is logged.
                    Method method = pluginClass.getDeclaredMethod(methodName);
                    method.invoke(pluginInstance);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void notifyWin(int price) {
        if (splashPlugin != null) {
            splashPlugin.sendWinNotification(price);
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = XorDecoder.decode(new byte[]{}, 187);
                try {
                    // Looks for a public method that takes a boxed Integer. A method taking int
                    // would not match, and the resulting NoSuchMethodException is logged.
                    Method method = pluginClass.getMethod(methodName, Integer.class);
                    method.invoke(pluginInstance, price);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void notifyLoss(int winEcpm, int lossEcpm, int lossReason, String adnId) {
        if (splashPlugin != null) {
            splashPlugin.sendLossNotification(winEcpm, lossEcpm, lossReason, adnId);
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 74);
                try {
                    Method method = pluginClass
                            .getMethod(methodName, new Class[]{Integer.class, Integer.class, Integer.class, String.class});
                    method.invoke(pluginInstance, winEcpm, lossEcpm, lossReason, adnId);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public int getPrice() {
        if (splashPlugin != null) {
            return splashPlugin.getPrice();
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 43);
                try {
                    Method method = this.pluginClass.getDeclaredMethod(methodName);
                    // If the plugin returns null, unboxing on return throws, the catch handles it,
                    // and -1001 is returned.
                    Integer price = (Integer) method.invoke(pluginInstance);
                    return price;
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
            // Fallback price when no plugin instance exists or the reflective call failed.
            return -1001;
        }
    }

    public String getPriceLevel() {
        if (splashPlugin != null) {
            return splashPlugin.getPriceLevel();
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 85);

                try {
                    Method method = this.pluginClass
                            .getDeclaredMethod(methodName);
                    // A non-String result throws ClassCastException, which is caught, and the
                    // empty string is returned.
                    String priceLevel = (String) method.invoke(pluginInstance);
                    return priceLevel;
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
            return "";
        }
    }

    public void loadAd() {
        if (splashPlugin != null) {
            splashPlugin.loadAd();
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = XorDecoder.decode(new byte[]{}, 41);
                try {
                    // Looks up a no-argument method declared on the plugin class; it is invoked
                    // with no arguments.
                    Method method = pluginClass.getDeclaredMethod(methodName);
                    method.invoke(pluginInstance);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
