/*
 * Process-wide cache over one preferences file holding the anti-cheat device id, access token,
 * session id, request mode, refresh interval and last request time. Each setter updates the
 * in-memory field first, then writes through to preferences when they are available. Each getter
 * returns the field when it is set; otherwise it loads the stored value, caches it and falls back
 * to a default when there are no preferences. isExpired compares the time since the last request
 * with the interval, and bindIfExpired uses that check to start an AntiCheatServiceClient. That
 * client's callback then fills the setters.
 */
package com.vivo.mobilead.anticheat;

import guard.strings.codec.runtime.impl.StringDecoder;
import guard.strings.codec.runtime.impl.TextDecoder;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.ic.spmanager.BaseSharePreference;
import com.vivo.mobilead.manager.GalbeTecHelper;

public class AntiCheatSettings extends BaseSharePreference {
   /**
    * volatile so the double-checked locking in getInstance never hands out a partly built
    * instance.
    */
   private volatile static AntiCheatSettings instance = null;
   private String deviceId;
   private String accessToken;
   private String sessionId;
   private long lastRequestTime;
   private long intervalSeconds;
   private int requestMode = -1;

   public static AntiCheatSettings getInstance() {
      if(instance == null) {
         synchronized(AntiCheatSettings.class) {
            if(instance == null) {
               instance = new AntiCheatSettings();
            }
         }
      }

      return instance;
   }

   private AntiCheatSettings() {
      Context context = GalbeTecHelper.from().getContext();
      // Without an application context init is skipped, and every getter and setter then takes its
      // getSharedPreferences() == null branch.
      if(context != null) {
         init(context, TextDecoder.decode(new byte[0], 213), true);
      }

   }

   /**
    * A new client is made per call; bindAntiCheat below does the same without the expiry check.
    */
   public void bindIfExpired() {
      if(isExpired()) {
         new AntiCheatServiceClient(GalbeTecHelper.from().getContext()).bind();
      }

   }

   public void bindAntiCheat() {
      new AntiCheatServiceClient(GalbeTecHelper.from().getContext()).bind();
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return;
      }
      // An empty id is kept in memory but not persisted, so the stored value survives. Because
      // getDeviceId ignores an empty field, setDeviceId("") followed by getDeviceId() returns the
      // previously stored id.
      if(!TextUtils.isEmpty(deviceId)) {
         putString(StringDecoder.decode(new byte[0], 99), deviceId);
      }

   }

   public void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return;
      }
      if(!TextUtils.isEmpty(accessToken)) {
         putString(TextDecoder.decode(new byte[0], 19), accessToken);
      }

   }

   public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return;
      }
      if(!TextUtils.isEmpty(sessionId)) {
         putString(StringDecoder.decode(new byte[0], 158), sessionId);
      }

   }

   public void setRequestMode(int mode) {
      this.requestMode = mode;
      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return;
      }
      // Unlike the string setters, the mode is persisted for any value, including -1.
      putInt(StringDecoder.decode(new byte[0], 218), mode);
   }

   public void setIntervalSeconds(long seconds) {
      this.intervalSeconds = seconds;
      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return;
      }
      putLong(StringDecoder.decode(new byte[0], 59), seconds);
   }

   public void recordRequestTime() {
      this.lastRequestTime = System.currentTimeMillis();
      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return;
      }
      putLong(StringDecoder.decode(new byte[0], 30), this.lastRequestTime);
   }

   public String getDeviceId() {
      // An empty cached value counts as unset, so each call re-reads preferences until a non-empty
      // value is stored.
      if(!TextUtils.isEmpty(this.deviceId)) {
         return this.deviceId;
      }

      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return "";
      }
      this.deviceId = getString(StringDecoder.decode(new byte[0], 222), "");
      return this.deviceId;
   }

   public String getAccessToken() {
      if(!TextUtils.isEmpty(this.accessToken)) {
         return this.accessToken;
      }

      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return "";
      }
      this.accessToken = getString(StringDecoder.decode(new byte[0], 63), "");
      return this.accessToken;
   }

   public String getSessionId() {
      if(!TextUtils.isEmpty(this.sessionId)) {
         return this.sessionId;
      }

      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return "";
      }
      this.sessionId = getString(TextDecoder.decode(new byte[0], 195), StringDecoder.decode(new byte[0], 197));
      return this.sessionId;
   }

   public long getLastRequestTime() {
      // 0 means not yet loaded; when nothing is stored it reads 0, so every call reads preferences
      // again.
      if(this.lastRequestTime > 0) {
         return this.lastRequestTime;
      }

      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return 0;
      }
      this.lastRequestTime = getLong(TextDecoder.decode(new byte[0], 220), 0);
      return this.lastRequestTime;
   }

   public int getRequestMode() {
      // -1 marks the cache as not loaded; the default mode when nothing is stored or there are no
      // preferences is 1.
      if(this.requestMode != -1) {
         return this.requestMode;
      }

      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return 1;
      }
      this.requestMode = getInt(StringDecoder.decode(new byte[0], 189), 1);
      return this.requestMode;
   }

   private long getIntervalSeconds() {
      // Values of 0 or below count as unset; the default is 300 seconds.
      if(this.intervalSeconds > 0) {
         return this.intervalSeconds;
      }

      SharedPreferences preferences = getSharedPreferences();
      if(preferences == null) {
         return 300;
      }
      this.intervalSeconds = getLong(TextDecoder.decode(new byte[0], 208), 300);
      return this.intervalSeconds;
   }

   public boolean isExpired() {
      // The interval in seconds is compared in milliseconds. With 300 and a last request at time
      // t, this is true once now ≥ t + 300000. With no recorded request (0) it is true
      // immediately.
      if(System.currentTimeMillis() - getLastRequestTime() >= getIntervalSeconds() * 1000) {
         return true;
      }

      return false;
   }
}
