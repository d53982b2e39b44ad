/*
 * Hosts an ad's dialog page in a WebView and links it to native video playback, shake detection
 * and click and conversion callbacks through a JavaScript bridge. loadAd installs a page client
 * and an AdsJsBridge listener. Its handlers store callback ids sent by the page, drive the
 * VideoBridge, or create and drop a ShakeDetector. Native events go back to the page as
 * JsMessageBuilder messages through evaluateMessage, which posts evaluateJavascript to the
 * handler. Visibility is recomputed in five view callbacks and pushed to both the shake detector
 * and the page, and release detaches the view and drops its listeners.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.widget.ClickAnimationController;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.widget.ShakeDetector;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.unified.base.view.widget.AdClickListener;
import com.vivo.mobilead.unified.base.jsbridge.AdsJsBridge.JsBridgeListener;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.DataKind;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.MessagePart;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.ProgressEvent;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.ProgressPart;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.SendMode;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.StateData;
import com.vivo.mobilead.unified.base.jsbridge.JsMessageBuilder.StateFlag;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.CommonWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeView extends TouchWebView implements IView, MediaCallback {
   /**
    * Bound to the looper of the thread that constructs the view; evaluateMessage posts through it,
    * so scripts run there even when bridge handlers call from AsyncExecutor tasks.
    */
   private Handler handler = new Handler();
   private AdsJsBridge jsInterface;
   private ConvertListener convertListener;
   private AdClickListener interactionListener;
   /**
    * Last combined visibility result; dispatchVisibility runs only when a recomputation differs
    * from this value, so repeated callbacks with the same outcome send nothing.
    */
   private boolean visible;
   /**
    * Set by onPageFinished; isPageReady also needs windowVisible, which only a successful
    * getAdsData2 reply sets.
    */
   private boolean pageLoaded;
   private boolean windowVisible;
   /**
    * Set true only on the page-error path and when getAdsData2 fails to parse the dialog content;
    * isLoaded returns it.
    */
   private boolean loaded;
   /**
    * Callback id from registerVisibilityStateChange2 that receives visibility changes; loadAd
    * clears it so an earlier page's id is not reused.
    */
   private String sessionId;
   /**
    * Callback id from registerVideoStateChange2; every MediaCallback report is sent to it, and
    * none is sent while it is null.
    */
   private String progressCallbackId;
   private String timerCallbackId;
   private VideoBridge videoBridge;
   /**
    * Progress threshold from requestVideoCallback2; onProgress answers timerCallbackId once
    * position reaches it, and zero or less disables it.
    */
   private long triggerTime;
   /**
    * Makes the threshold callback one-shot until requestVideoCallback2 re-arms it.
    */
   private boolean triggered;
   private boolean isCookieAccess;

   /**
    * Last position from onProgress, -1 before the first report; error, pause, resume and
    * completion events carry it.
    */
   private long position = -1L;
   /**
    * Shake detector created by startWobbleObserver2 and null when shake observation is off.
    */
   private ShakeDetector videoView;

   /**
    * Receives the outcome of the page's convert request: true when the page sent result 0.
    */
   public interface ConvertListener {
      void onConvert(boolean success);
   }

   /**
    * Native player controls that page messages drive from AsyncExecutor tasks, so implementations
    * are called off the handler's thread.
    */
   public interface VideoBridge {
      void seekTo(int pos);

      void play();

      void pause();

      void release();
   }

   public JsBridgeView(Context context, boolean local) {
      super(context, local);
   }

    /**
     * Reports ERROR with the last known position, but only once the page has registered a progress
     * callback.
     */
    @Override
    public void onVideoError(int what, int extra, String message) {
        if(this.progressCallbackId != null) {
            this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.ERROR, this.position)).toJson())).setTarget(this.progressCallbackId));
        }
    }

    @Override
    public void measureComponent(int width, int height) {
        measure(width, height);
    }

    /**
     * Does nothing unless the ad has a dialog config; otherwise it resets page state, wires the
     * page client and the bridge, and loads the dialog URL.
     */
    public void loadAd(AdData ad, ViewGroup dialogBackgroud, final String reportTag) {
      if(ad != null && ad.getDialogConfig() != null) {
         this.isCookieAccess = ad.getAdInfo().isCookieAccess();
         this.pageLoaded = false;
         this.sessionId = null;
         // Colour 0 is fully transparent, so the dialog page draws over whatever lies behind the
         // view.
         this.setBackgroundColor(0);
         this.setWebViewClient(new CommonWebViewClient(this.getContext(), this, this, ad.isImageMode(), false) {
            @Override
            public void onPageFinished(WebView view, String url) {
               super.onPageFinished(view, url);
               JsBridgeView.this.pageLoaded = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               super.onReceivedError(view, errorCode, description, failingUrl);
               // A load error marks the view loaded so callers polling isLoaded stop waiting, then
               // reports the failure for this ad and tag.
               JsBridgeView.this.loaded = true;
               AdReportHelper3.reportAdEvent(ad, reportTag, 4, 2);
            }
         });
         this.jsInterface = new AdsJsBridge();
         this.jsInterface.setListener(new JsBridgeListener() {

            // Reads an integer result from the message data on a worker thread; 0 maps to
            // onConvert(true) and any other value to false.
            @Override
            public void adsConvert2(JsMessage msg) {
               AsyncExecutor.execute(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     JSONObject json = msg.getData();
                     int result = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 102), json);
                     if(JsBridgeView.this.convertListener != null) {
                        JsBridgeView.this.convertListener.onConvert(result == 0);
                     }
                  }
               });
            }

            // Reads a tracking string and an optional nested object from the data; a missing
            // object is sent as an empty string, then reported as a WEB_TRACK event.
            @Override
            public void sendTrack2(JsMessage msg) {
               JSONObject json = msg.getData();
               String trackData = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 142), json);
               JSONObject params = msg.getData();
               JSONObject jsonObject = JsonParserUtil.getObject(StringDecryptorKt.decode(new byte[]{}, 103), params);
               String extraParams = jsonObject != null ? jsonObject.toString() : "";
               AdMonitorReporter.report(ad, AdClickType.WEB_TRACK, reportTag, trackData, extraParams, null, null);
            }

            // Only releases the native video bridge; the WebView itself stays in place.
            @Override
            public void closeWebview2(JsMessage msg) {
               AsyncExecutor.execute(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     if(JsBridgeView.this.videoBridge != null) {
                        JsBridgeView.this.videoBridge.release();
                     }
                  }
               });

            }

            // A later registration replaces the earlier id, so only the newest page callback
            // receives video state.
            @Override
            public void registerVideoStateChange2(JsMessage msg) {
               JsBridgeView.this.progressCallbackId = msg.getCallbackId();
            }

            @Override
            public void registerVisibilityStateChange2(JsMessage msg) {
               JsBridgeView.this.sessionId = msg.getCallbackId();
            }

            // Re-arms the timer: with a threshold of 5000, a progress report of 4800 sends
            // nothing, 5100 answers the callback, and later reports stay silent.
            @Override
            public void requestVideoCallback2(JsMessage msg) {
               JsBridgeView.this.triggered = false;
               JsBridgeView.this.triggerTime = JsonParserUtil.getLong(XorDecoder.decode(new byte[]{}, 17), msg.getData());
               JsBridgeView.this.timerCallbackId = msg.getCallbackId();
            }

            // State 0 pauses and 1 plays; any other value, including the default -1 for a missing
            // key, is ignored.
            @Override
            public void setVideoState2(JsMessage msg) {
               AsyncExecutor.execute(new Runnable() {
                  @Override
                  public void run() {
                     JSONObject json = msg.getData();
                     int state = JsonParserUtil.getInt(StringDecryptorKt.decode(new byte[]{}, 247), json, -1);
                     if(state != 0) {
                        if(state == 1 && JsBridgeView.this.videoBridge != null) {
                           JsBridgeView.this.videoBridge.play();
                        }
                     } else if(JsBridgeView.this.videoBridge != null) {
                        JsBridgeView.this.videoBridge.pause();
                     }

                  }
               });
            }
            // Seeks only when the data has the checked key, a video bridge is set and the value
            // read is non-negative; optInt yields 0 for a missing or non-numeric value, which
            // seeks to the start.
            @Override
            public void reducePlayTime2(JsMessage msg) {
               AsyncExecutor.execute(new SafeRunnable() {
                  @Override
                  public void safelyRun() {
                     JSONObject json = msg.getData();
                     if(json != null && json.has(XorDecoder.decode(new byte[]{}, 171))) {
                        int seekPosition = json.optInt(StringDecryptorKt.decode(new byte[]{}, 121));
                        if(JsBridgeView.this.videoBridge != null) {
                           if(seekPosition >= 0) {
                              JsBridgeView.this.videoBridge.seekTo(seekPosition);
                           }
                        }
                     }
                  }
               });
            }

            // Stops and drops the detector, so a later startWobbleObserver2 builds a fresh one.
            @Override
            public void closeWobbleObserver2(JsMessage msg) {
               if(JsBridgeView.this.videoView != null) {
                  JsBridgeView.this.videoView.stop();
                  JsBridgeView.this.videoView = null;
               }

            }

            // Does nothing while a detector exists, so repeated start requests keep the first one.
            @Override
            public void startWobbleObserver2(JsMessage msg) {
               if(JsBridgeView.this.videoView == null) {
                  JsBridgeView.this.videoView = new ShakeDetector(JsBridgeView.this.getContext());
                  JsBridgeView.this.videoView.setGestureType(3);
                  // The reward item may be null; the detector then keeps its own config, and the
                  // controller receives the null item.
                  AdMaterialInfo item = ad.getRewardItem();
                  if(item != null) {
                     AnimationConfig config = item.getInteractInfo();
                     if(config != null) {
                        JsBridgeView.this.videoView.setConfig(config);
                     }
                  }

                  ClickAnimationController controller = new ClickAnimationController(JsBridgeView.this.getContext(), item, JsBridgeView.this.videoView, new LottieShakeView(JsBridgeView.this.getContext()), new com.vivo.mobilead.unified.base.widget.listener.AdClickListener() {
                     @Override
                     public void onSlideClick(View view, AdClickInfo adClickInfo) {
                     }

                     // A shake-triggered click first sends an EVENT to the page, then forwards the
                     // click info to the interaction listener if one is set.
                     @Override
                     public void onAdClick(View view, AdClickInfo adClickInfo) {
                        JsMessageBuilder response = new JsMessageBuilder().setTarget(XorDecoder.decode(new byte[]{}, 70)).setData(new MessagePart(DataKind.SUCCESS, new JSONObject())).setMode(SendMode.EVENT);
                        JsBridgeView.this.evaluateMessage(response);
                        if(JsBridgeView.this.interactionListener != null) {
                           JsBridgeView.this.interactionListener.onAdClick(adClickInfo);
                        }

                     }
                  }, null, false);
                  JsBridgeView.this.videoView.setCallback(controller);
                  // When the view is hidden the detector stays idle; dispatchVisibility starts it
                  // once visibility turns true.
                  if(JsBridgeView.this.visible) {
                     JsBridgeView.this.videoView.setListening(true);
                     JsBridgeView.this.videoView.start();
                  }
               }

            }

            // Answers the page with the dialog content parsed as JSON; on success windowVisible
            // becomes true, completing the isPageReady condition.
            @Override
            public void getAdsData2(JsMessage msg) {
               try {
                  String config = "";
                  if(ad.getDialogConfig() != null) {
                     config = ad.getDialogConfig().getContent();
                  }

                  JSONObject data = new JSONObject();
                  // An empty content string makes the JSONObject constructor throw JSONException,
                  // which takes the failure branch below.
                  data.put(StringDecryptorKt.decode(new byte[]{}, 172), new JSONObject(config));
                  MessagePart part = new MessagePart(DataKind.SUCCESS, data);
                  JsMessageBuilder response = (new JsMessageBuilder()).setData(part).setMode(SendMode.CALLBACK).setTarget(msg.getCallbackId());
                  JsBridgeView.this.evaluateMessage(response);
                  JsBridgeView.this.windowVisible = true;
               } catch (JSONException e) {
                  // Sends a FAILURE reply to the same callback id and marks the view loaded so
                  // waiters stop.
                  MessagePart part = new MessagePart(DataKind.FAILURE, null);
                  JsMessageBuilder response = (new JsMessageBuilder()).setData(part).setMode(SendMode.CALLBACK).setTarget(msg.getCallbackId());
                  JsBridgeView.this.evaluateMessage(response);
                  JsBridgeView.this.loaded = true;
               }

            }
         });
         // The interface is exposed to pages loaded after this call, so it has to be added before
         // loadUrl.
         this.addJavascriptInterface(this.jsInterface, StringDecryptorKt.decode(new byte[]{}, 222));
         this.loadUrl(ad.getDialogConfig().getUrl());
      }
   }

   // Starts or stops shake detection and notifies the page of the new visibility.
   private void dispatchVisibility(boolean visible) {
      // Listening is switched together with start and stop, so the detector only reacts while the
      // view counts as visible.
      if(this.videoView != null) {
         if(visible) {
            this.videoView.setListening(true);
            this.videoView.start();
         } else {
            this.videoView.setListening(false);
            this.videoView.stop();
         }
      }

      // The page hears about visibility only after it has registered a callback id.
      if(this.sessionId != null) {
         JsMessageBuilder response = new JsMessageBuilder();
         response.setTarget(this.sessionId);
         response.setData(new MessagePart(DataKind.SUCCESS, (new StateData(visible ? StateFlag.VISIBLE : StateFlag.HIDDEN)).toJson()));
         response.setMode(SendMode.CALLBACK);
         this.evaluateMessage(response);
      }

   }

   /**
    * Ignores a null builder; otherwise it wraps the builder's JSON between two fixed fragments and
    * evaluates it on the handler's thread, discarding the script result.
    */
   public void evaluateMessage(final JsMessageBuilder builder) {
      if(builder != null) {
         this.handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
               JsBridgeView.this.evaluateJavascript(XorDecoder.decode(new byte[]{}, 165) + builder.toJson() + XorDecoder.decode(new byte[]{}, 49), null);
            }
         });
      }

   }

   public boolean isLoaded() {
      return this.loaded;
   }

   /**
    * True only after the page finished loading and getAdsData2 answered successfully.
    */
   public boolean isPageReady() {
      return this.pageLoaded && this.windowVisible;
   }

   /**
    * These IView methods delegate layout and measurement to the WebView's own View methods.
    */
   @Override
   public void comLayout(int left, int top, int right, int bottom) {
      this.layout(left, top, right, bottom);
   }

   @Override
   public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
      this.onLayout(changed, left, top, right, bottom);
   }

   @Override
   public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public int getComMeasuredWidth() {
      return this.getMeasuredWidth();
   }

   @Override
   public int getComMeasuredHeight() {
      return this.getMeasuredHeight();
   }

   /**
    * Visible means: view visibility 0, window focus, window visibility 0 and attachment; all five
    * view callbacks use this rule and dispatch only on a change.
    */
   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      boolean newVisible = this.getVisibility() == 0 && this.hasWindowFocus() && this.getWindowVisibility() == 0 && this.isAttachedToWindow();
      if(newVisible != this.visible) {
         this.visible = newVisible;
         this.dispatchVisibility(newVisible);
      }

   }

   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      boolean newVisible = this.getVisibility() == 0 && this.hasWindowFocus() && this.getWindowVisibility() == 0 && this.isAttachedToWindow();
      if(newVisible != this.visible) {
         this.visible = newVisible;
         this.dispatchVisibility(newVisible);
      }

   }

   @Override
   public void onVideoCompletion() {
      if(this.progressCallbackId != null) {
         this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.COMPLETED, this.position)).toJson())).setTarget(this.progressCallbackId));
      }

   }

   @Override
   public void onVideoPause() {
      if(this.progressCallbackId != null) {
         this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.PAUSED, this.position)).toJson())).setTarget(this.progressCallbackId));
      }

   }

   @Override
   public void onVideoResume() {
      if(this.progressCallbackId != null) {
         this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.PLAYING, this.position)).toJson())).setTarget(this.progressCallbackId));
      }

   }

   /**
    * Start always reports position 0 rather than the stored position.
    */
   @Override
   public void onVideoStart() {
      if(this.progressCallbackId != null) {
         this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.PLAYING, 0L)).toJson())).setTarget(this.progressCallbackId));
      }

   }

   /**
    * Stores the position first, so later pause, error and completion events carry it, then reports
    * progress and checks the one-shot threshold.
    */
   @Override
   public void onProgress(int position, int total) {
      this.position = position;
      if(this.progressCallbackId != null) {
         this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.PLAYING, position)).toJson())).setTarget(this.progressCallbackId));
      }

      if(!this.triggered && this.timerCallbackId != null && this.triggerTime > 0L && position >= this.triggerTime) {
         this.triggered = true;
         this.evaluateMessage((new JsMessageBuilder()).setData(new MessagePart(DataKind.SUCCESS, null)).setTarget(this.timerCallbackId).setMode(SendMode.CALLBACK));
      }

   }

   public void onVideoBuffering(int percent) {

   }

   public void onVideoBuffering() {

   }

   /**
    * Prepared reports READY at position 0.
    */
   @Override
   public void onVideoPrepared() {
      if(this.progressCallbackId != null) {
         this.evaluateMessage((new JsMessageBuilder()).setMode(SendMode.CALLBACK).setData(new MessagePart(DataKind.SUCCESS, (new ProgressPart(ProgressEvent.READY, 0L)).toJson())).setTarget(this.progressCallbackId));
      }

   }

   @Override
   public void onVisibilityChanged(View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      // Uses the visibility reported for changedView in place of getVisibility(), and combines it
      // with the same focus, window and attachment checks.
      boolean newVisible = visibility == 0 && this.hasWindowFocus() && this.getWindowVisibility() == 0 && this.isAttachedToWindow();
      if(newVisible != this.visible) {
         this.visible = newVisible;
         this.dispatchVisibility(newVisible);
      }

   }

   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus) {
      super.onWindowFocusChanged(hasWindowFocus);
      boolean newVisible = this.getVisibility() == 0 && this.hasWindowFocus() && this.getWindowVisibility() == 0 && this.isAttachedToWindow();
      if(newVisible != this.visible) {
         this.visible = newVisible;
         this.dispatchVisibility(newVisible);
      }

   }

   @Override
   public void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      boolean newVisible = this.getVisibility() == 0 && this.hasWindowFocus() && this.getWindowVisibility() == 0 && this.isAttachedToWindow();
      if(newVisible != this.visible) {
         this.visible = newVisible;
         this.dispatchVisibility(newVisible);
      }

   }

   /**
    * Sent as an EVENT, so the page needs no registered callback id; a JSON error is caught and
    * nothing is sent.
    */
   public void setActivityForeground(boolean foreground) {
      try {
         JSONObject data = (new JSONObject()).put(XorDecoder.decode(new byte[]{}, 44), foreground);
         this.evaluateMessage((new JsMessageBuilder()).setTarget(StringDecryptorKt.decode(new byte[]{}, 96)).setMode(SendMode.EVENT).setData(new MessagePart(DataKind.SUCCESS, data)));
      } catch (Exception e) {
      }
   }

   public void setInteractionListener(AdClickListener interactionListener) {
      this.interactionListener = interactionListener;
   }

   public void setJSVideoBridge(VideoBridge videobridge) {
      this.videoBridge = videobridge;
   }

   public void setOnAdsConvertListener(ConvertListener convertListener) {
      this.convertListener = convertListener;
   }

   /**
    * Removes the view from its parent, stops bridge messages reaching this view, stops shake
    * detection and drops the video and convert listeners.
    */
   public void release() {
      ViewParent parent = this.getParent();
      if(parent instanceof ViewGroup) {
         ((ViewGroup)parent).removeView(this);
      }

      if(this.jsInterface != null) {
         this.jsInterface.setListener(null);
      }

      this.videoBridge = null;
      if(this.videoView != null) {
         this.videoView.stop();
         this.videoView = null;
      }

      this.convertListener = null;
   }

}
