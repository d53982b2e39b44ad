/*
 * Wraps a reward video ad behind one API with two backends, picked once in the constructor. When
 * PluginLoader reports the plugin enabled, a class loaded through LightApp is built by reflection,
 * and each later call is forwarded to it by a method name built at run time. Otherwise a
 * UnifiedVivoRewardVideoAdPlugin is created and called directly. Every public method tests
 * rewardPlugin first and only then the reflected instance. Reflection failures are logged through
 * VADLog and swallowed, so void calls do nothing and the getters return fallback values.
 */
package com.galbetec.plugin;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.app.Activity;
import android.content.Context;

import com.vivo.adloadsdk.LightApp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdPlugin;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.utils.ReflectUtils;
import com.galbetec.PluginLoader;

import java.lang.reflect.Method;

/**
 * Reward video ad that either drives a plugin-loaded implementation through reflection
 * or a directly created {@link UnifiedVivoRewardVideoAdPlugin}.
 */
public class RewardVideoAdWrapper {

    private static final String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 90);

    /**
     * Set only on the non-plugin path; when non-null, every method takes the direct branch and
     * never touches the reflected fields.
     */
    private UnifiedVivoRewardVideoAdPlugin rewardPlugin;

    /**
     * Set only if reflective construction succeeds; if the lookup or constructor throws, it stays
     * null and every forwarding call below does nothing.
     */
    private Object pluginInstance;

    /**
     * Assigned before construction is attempted, so it can be non-null while pluginInstance is
     * null; showAd and loadAd need both fields, since they look up methods on this class.
     */
    private Class pluginClass;

    public RewardVideoAdWrapper(Context context, AdParams params, UnifiedVivoRewardVideoAdListener rewardVideoAdListener) {
        if (PluginLoader.isPluginEnabled()) {
            // If this returns null, getConstructor below throws NullPointerException, which the
            // Throwable handler catches, leaving the wrapper with no backend at all.
            this.pluginClass = LightApp.getInstance().loadPluginClass(context, XorDecoder.decode(new byte[]{}, 82));
            try {
                this.pluginInstance = this.pluginClass
                        .getConstructor(Context.class, AdParams.class, UnifiedVivoRewardVideoAdListener.class)
                        .newInstance(context, params, rewardVideoAdListener);
                VADLog.d(TAG, StringDecryptorKt.decryptFromBase64(new byte[]{}, 21));
            } catch (Throwable throwable) {
                // Catching Throwable also absorbs linkage errors from the loaded class, so
                // construction of the wrapper itself never fails on this path.
                VADLog.print(throwable);
            }
        } else {
            this.rewardPlugin = new UnifiedVivoRewardVideoAdPlugin(context, params, rewardVideoAdListener);
        }
    }

    public void destroy() {
        if (rewardPlugin != null) {
            rewardPlugin.destroy();
        } else {
            if (pluginInstance != null) {
                try {
                    // Null parameter types and arguments select a method that takes no arguments.
                    ReflectUtils.invokeMethod(pluginInstance, StringDecryptorKt.decryptFromBase64(new byte[]{}, 1), null, null);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void notifyWin(int bidPrice) {
        if (rewardPlugin != null) {
            rewardPlugin.sendWinNotification(bidPrice);
        } else {
            if (pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 119);
                try {
                    // The parameter type is int.class, not Integer.class, so it matches a method
                    // declared with a primitive int; the argument array holds the boxed bidPrice.
                    ReflectUtils.invokeMethod(pluginInstance, methodName, new Class[]{int.class}, new Object[]{bidPrice});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void notifyLoss(int winEcpm, int lossEcpm, int lossReason, String adnId) {
        if (rewardPlugin != null) {
            rewardPlugin.sendLossNotification(winEcpm, lossEcpm, lossReason, adnId);
        } else {
            if (pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 70);
                try {
                    // The four types must appear in the same order as the four arguments, or the
                    // lookup fails and the exception is only logged.
                    ReflectUtils.invokeMethod(pluginInstance, methodName, new Class[]{int.class, int.class, int.class, String.class}, new Object[]{winEcpm, lossEcpm, lossReason, adnId});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public void showAd(Activity activity) {
        if (rewardPlugin != null) {
            rewardPlugin.showAd(activity);
        } else {
            if (pluginClass != null && pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 76);

                try {
                    // getDeclaredMethod finds only methods declared on pluginClass itself, not
                    // inherited ones; a non-public method makes invoke throw
                    // IllegalAccessException, which is caught.
                    Method method = pluginClass
                            .getDeclaredMethod(methodName, Activity.class);
                    method.invoke(pluginInstance, activity);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }

        }
    }

    public void setMediaListener(MediaListener mediaListener) {
        if (rewardPlugin != null) {
            rewardPlugin.setMediaListener(mediaListener);
        } else {
            if (pluginInstance != null) {
                String methodName = XorDecoder.decode(new byte[]{}, 45);
                try {
                    ReflectUtils.invokeMethod(pluginInstance, methodName, new Class[]{MediaListener.class}, new Object[]{mediaListener});
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }

    public int getPrice() {
        if (rewardPlugin != null) {
            return rewardPlugin.getPrice();
        } else {
            if (pluginInstance != null) {
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 143);

                try {
                    // The cast unboxes the returned Object; a null result throws
                    // NullPointerException and a non-Integer result throws ClassCastException, and
                    // both fall through to -1001.
                    int price = (int) ReflectUtils.invokeMethod(this.pluginInstance,
                            methodName, null,
                            null);
                    return price;
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
            // Fallback when no instance exists or the call fails; for example, if construction
            // threw, getPrice returns -1001 without attempting any call.
            return -1001;
        }
    }

    public String getPriceLevel() {
        if (rewardPlugin != null) {
            return rewardPlugin.getPriceLevel();
        } else {
            if (pluginInstance != null) {
                String methodName = XorDecoder.decode(new byte[]{}, 158);

                try {
                    // A non-String result throws ClassCastException, which is caught, so the
                    // empty-string fallback is returned; a null result is returned as null.
                    String priceLevel = (String) ReflectUtils.invokeMethod(this.pluginInstance,
                            methodName, null,
                            null);
                    return priceLevel;
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
            // Empty string when there is no instance or the reflective call throws.
            return "";
        }
    }

    public void loadAd() {
        if (rewardPlugin != null) {
            rewardPlugin.loadAd();
        } else {
            if (pluginClass != null && pluginInstance != null) {
                // As in showAd, the lookup is on pluginClass and takes no parameter types, so it
                // matches only a no-argument method declared on that class.
                String methodName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 160);

                try {
                    Method method = pluginClass
                            .getDeclaredMethod(methodName);
                    method.invoke(pluginInstance);
                } catch (Exception e) {
                    VADLog.print(e);
                }
            }
        }
    }
}
