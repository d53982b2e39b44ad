/*
 * Binds to a remote anti-cheat service, registers a callback on it, and saves what that callback
 * returns into AntiCheatSettings. bind() sets the bound flag and calls bindService.
 * onServiceConnected wraps the binder and registers the callback. encryptCallBack parses the JSON
 * reply, stores the device id, access token, request time and code, then unbinds. Each client is
 * therefore used for a single exchange.
 */
package com.vivo.mobilead.anticheat;

import guard.strings.codec.runtime.impl.StringDecoder;
import guard.strings.codec.runtime.impl.TextDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.safecenter.anticheat.IAntiCheatService;
import com.vivo.safecenter.anticheat.IEncryptCallback;

import org.json.JSONObject;

public class AntiCheatServiceClient {
   private IAntiCheatService service = null;
   private Context context;
   /**
    * Stops a second bind while one is active; cleared by unbind(), a service disconnect, or a
    * SecurityException from bindService.
    */
   private volatile boolean bound = false;

   public AntiCheatServiceClient(Context context) {
      // With a null context the field stays null, and bind() returns at once.
      if(context != null) {
         this.context = context.getApplicationContext();
      }

   }

   public void bind() {
      if(this.bound || this.context == null) {
         return;
      }

      try {
         // Set before bindService so that a repeated call made during the attempt returns early.
         this.bound = true;
         Intent intent = new Intent();
         intent.setAction(StringDecoder.decode(new byte[0], 150));
         intent.setPackage(TextDecoder.decode(new byte[0], 26));
         boolean bindSucc = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
         // On a failed bind the request time is still recorded, so AntiCheatSettings.isExpired
         // stays false until the interval passes and bindIfExpired does not retry on every call.
         if(!bindSucc) {
            AntiCheatSettings.getInstance().recordRequestTime();
            AntiCheatSettings.getInstance().setSessionId(StringDecoder.decode(new byte[0], 226));
         }
      } catch(SecurityException e) {
         this.bound = false;
      }

   }

   public void unbind() {
      try {
         if(this.bound) {
            // Only unbinds when bound, because unbindService throws for a connection it does not
            // know; any Throwable just clears the flag.
            this.context.unbindService(this.connection);
            this.bound = false;
         }
      } catch(Throwable th) {
         this.bound = false;
      }

   }

   private ServiceConnection connection = new ServiceConnection() {
      public void onServiceConnected(ComponentName name, IBinder service) {
         try {
            AntiCheatServiceClient.this.service = IAntiCheatService.Stub.asInterface(service);
            // If the wrapper or the registration throws, the service reference is dropped and the
            // connection is released.
            AntiCheatServiceClient.this.service.registerCallback(AntiCheatServiceClient.this.callback);
         } catch(Throwable th) {
            AntiCheatServiceClient.this.service = null;
            AntiCheatServiceClient.this.unbind();
         }

      }

      public void onServiceDisconnected(ComponentName name) {
         AntiCheatServiceClient.this.service = null;
         AntiCheatServiceClient.this.bound = false;
      }
   };
   private IEncryptCallback.Stub callback = new IEncryptCallback.Stub() {
      public void encryptCallBack(int code, String str) {
         try {
            JSONObject data = new JSONObject(str);
            AntiCheatSettings.getInstance().setDeviceId(JsonParserUtil.getString(StringDecoder.decode(new byte[0], 4), data));
            AntiCheatSettings.getInstance().setAccessToken(JsonParserUtil.getString(StringDecoder.decode(new byte[0], 32), data));
            AntiCheatSettings.getInstance().recordRequestTime();
            // The integer code is stored as its decimal string, e.g. 0 becomes "0"; unbinding
            // afterwards ends this client's one exchange.
            AntiCheatSettings.getInstance().setSessionId(code + "");
            AntiCheatServiceClient.this.unbind();
         } catch(Throwable th) {
            AntiCheatServiceClient.this.unbind();
         }

      }
   };
}
