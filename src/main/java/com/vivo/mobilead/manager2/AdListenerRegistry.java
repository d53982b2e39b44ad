/*
 * Provides one process-wide registry that keeps five kinds of per-ad objects, each in its own
 * concurrent map keyed by the same string. Code that starts an ad stores its interstitial, media
 * or reward-video listener, its request and its ad data under one key with the put methods. Later
 * code looks each one up by that key. removeListeners then clears all five maps for that key at
 * once. Every put silently drops an empty key or a null value, and every getter returns null for
 * an empty key.
 */
package com.vivo.mobilead.manager2;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.concurrent.ConcurrentHashMap;

public class AdListenerRegistry {

    /**
     * 监听器注册器持有类
     */
    public static class RegistryHolder{
        /**
         * Created when RegistryHolder is first touched, which is the first getInstance call, and
         * the JVM's class initialisation makes that creation happen once even across threads.
         */
        private static final AdListenerRegistry instance = new AdListenerRegistry();
        public static AdListenerRegistry getInstance(){
            return instance;
        }
    }
    public static AdListenerRegistry getInstance(){
        return RegistryHolder.getInstance();
    }

    private ConcurrentHashMap<String,UnifiedVivoInterstitialAdListener> interstitialListeners=
            new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, MediaListener> mediaListeners=
            new ConcurrentHashMap<>();

    private ConcurrentHashMap<String,UnifiedVivoRewardVideoAdListener> rewardVideoListeners=
            new ConcurrentHashMap<>();

    private ConcurrentHashMap<String,AdRequest> adModels=
            new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, AdData> adDatas=
            new ConcurrentHashMap<>();

    /**
     * Private so the holder's field is the only instance.
     */
    private  AdListenerRegistry(){

    }
    /**
     * The guard keeps null keys and values out of ConcurrentHashMap, which throws on them; a
     * second put with the same key replaces the earlier value.
     */
    public void putAdData(String key,AdData adData){
        if (!TextUtils.isEmpty(key)&&adData!=null) {
            adDatas.put(key, adData);
        }
    }
    public void putAdModel(String key,AdRequest adRequest){
        if (!TextUtils.isEmpty(key)&&adRequest!=null) {
            adModels.put(key, adRequest);
        }
    }
    public void putMediaListener(String key, MediaListener mediaListener){
        if (!TextUtils.isEmpty(key)&&mediaListener!=null) {
            mediaListeners.put(key, mediaListener);
        }
    }
    public void putInterstitialListener(String key, UnifiedVivoInterstitialAdListener listener){
        if (!TextUtils.isEmpty(key)&&listener!=null) {
            interstitialListeners.put(key, listener);
        }
    }
    public void putRewardVideoListener(String key, UnifiedVivoRewardVideoAdListener listener){
        if (!TextUtils.isEmpty(key)&&listener!=null) {
            rewardVideoListeners.put(key, listener);
        }
    }

    public AdData getAdData(String key){
        // TextUtils.isEmpty is true for both null and "", so a null key never reaches
        // ConcurrentHashMap.get, which would throw.
        if (!TextUtils.isEmpty(key)){
            return  adDatas.get(key);
        }
        return null;
    }
    public AdRequest getAdModel(String key){
        if (TextUtils.isEmpty(key)){
            return  null;
        }
        return  adModels.get(key);
    }
    public UnifiedVivoInterstitialAdListener getInterstitialListener(String key){
        if (!TextUtils.isEmpty(key)){
            return interstitialListeners.get(key);
        }
        return  null;
    }
    public MediaListener getMediaListener(String key){
        if (!TextUtils.isEmpty(key)){
            return mediaListeners.get(key);
        }
        return null;
    }
    public UnifiedVivoRewardVideoAdListener getRewardVideoListener(String key){
        if (!TextUtils.isEmpty(key)){
            return rewardVideoListeners.get(key);
        }
        return null;
    }

    /**
     * Clears the key from all five maps in turn; a map without that key is simply unchanged, so
     * calling this twice or for an unknown key does nothing harmful.
     */
    public void removeListeners(String key){
        if (TextUtils.isEmpty(key)){
            return;
        }
        interstitialListeners.remove(key);
        mediaListeners.remove(key);
        rewardVideoListeners.remove(key);
        adModels.remove(key);
        if (adDatas!=null) {
            adDatas.remove(key);
        }
    }


}
