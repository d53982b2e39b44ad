/*
 * Records one touch gesture on a view: raw screen coordinates and times of the down and up events,
 * the view-local up position, and a condensed call-stack string taken at the up event.
 * onTouchEvent fills these fields as events arrive, and captureStack builds info from the current
 * stack. copyAndReset hands out a snapshot and clears the fields for the next gesture. -999 marks
 * coordinates not yet seen.
 */
package com.vivo.mobilead.model;

import guard.runtime.stack.filter.StackTraceFilter;
import guard.runtime.util.log.impl.LogUtil;
import guard.strings.codec.runtime.impl.StringDecoder;
import guard.strings.codec.runtime.impl.TextDecoder;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.vivo.mobilead.click.StackNameMap;

public class ViewClickInfo {
   /**
    * Only a fresh instance holds -999; after copyAndReset the coordinates are 0.
    */
   private float downX = -999;
   private float downY = -999;
   private float upX = -999;
   private float upY = -999;

   private float localUpX = -999;
   private float localUpY = -999;

   private long downTime = 0;
   private long upTime = 0;

   private String info = "";

   private boolean hasStackTrace = false;

   private boolean touchEnded = false;

   public void setDownX(float downX) {
      this.downX = downX;
   }

   public void setDownY(float downY) {
      this.downY = downY;
   }

   public void setUpX(float upX) {
      this.upX = upX;
   }

   public void setUpY(float upY) {
      this.upY = upY;
   }

   public long getDuration() {
      // In milliseconds; down at 1000 and up at 1150 gives 150. Before any up event upTime is 0,
      // so the result is −downTime.
      return upTime - downTime;
   }

   public long getDownTime() {
      return downTime;
   }

   public float getDownX() {
      return downX;
   }

   public float getDownY() {
      return downY;
   }

   public long getUpTime() {
      return upTime;
   }

   public float getUpX() {
      return upX;
   }

   public float getUpY() {
      return upY;
   }

   public float getLocalUpX() {
      return localUpX;
   }

   public float getLocalUpY() {
      return localUpY;
   }

   public boolean hasStackTrace() {
      return hasStackTrace;
   }

   public boolean isTouchEnded() {
      return touchEnded;
   }

   public void setDownTime(long downTime) {
      this.downTime = downTime;
   }

   public void setUpTime(long upTime) {
      this.upTime = upTime;
   }

   public String getInfo() {
      return info;
   }

   public double getDistance() {
      // Straight-line distance in raw pixels; down (0,0) and up (3,4) gives 5.
      double distanceX = Math.pow(upX - downX, 2);
      double distanceY = Math.pow(upY - downY, 2);
      double distance = Math.sqrt(distanceX + distanceY);
      return distance;
   }

   public void setLocalUpX(float localUpX) {
      this.localUpX = localUpX;
   }

   public void setLocalUpY(float localUpY) {
      this.localUpY = localUpY;
   }

   public void setInfo(String info) {
      this.info = info;
   }

   public void setTouchEnded(boolean touchEnded) {
      this.touchEnded = touchEnded;
   }

   public void setHasStackTrace(boolean hasStackTrace) {
      this.hasStackTrace = hasStackTrace;
   }

   /**
    * The copy takes every field; the original then returns to zeros, false and a null info, unlike
    * the initial -999 and "".
    */
   public ViewClickInfo copyAndReset() {
      ViewClickInfo info = new ViewClickInfo();
      info.setDownX(this.downX);
      info.setDownY(this.downY);
      info.setUpX(this.upX);
      info.setUpY(this.upY);
      info.setDownTime(this.downTime);
      info.setUpTime(this.upTime);
      info.setInfo(this.info);
      info.setHasStackTrace(this.hasStackTrace);
      info.setTouchEnded(this.touchEnded);
      info.setLocalUpX(this.localUpX);
      info.setLocalUpY(this.localUpY);

      this.downX = 0;
      this.downY = 0;
      this.upX = 0;
      this.upY = 0;
      this.localUpX = 0;
      this.localUpY = 0;
      this.downTime = 0;
      this.upTime = 0;
      this.info = null;
      this.hasStackTrace = false;
      this.touchEnded = false;

      return info;
   }

   public void onTouchEvent(MotionEvent event) {
      int action = event.getAction();
      switch(action) {
         case MotionEvent.ACTION_DOWN:
            // Raw coordinates are screen-relative, while getX/getY at the up event are relative to
            // the view.
            downX = event.getRawX();
            downY = event.getRawY();
            downTime = System.currentTimeMillis();
            break;
         case MotionEvent.ACTION_UP:
            upX = event.getRawX();
            upY = event.getRawY();
            localUpX = event.getX();
            localUpY = event.getY();
            upTime = System.currentTimeMillis();
            touchEnded = true;
            // The stack is taken while the up event is still being dispatched, so it shows the
            // frames that delivered it.
            captureStack();
            break;
         case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture ends without recording up coordinates or a stack.
            touchEnded = true;
            break;
      }
   }

   public void captureStack() {
      // scratch buffer until a recognized frame switches it to sb
      StringBuilder stringBuilder = new StringBuilder();
      try {
         // A fresh Throwable yields the current call stack; if the filter returns null, no stack
         // is recorded.
         StackTraceElement[] stackTrace = new Throwable().getStackTrace();
         stackTrace = StackTraceFilter.filter(stackTrace);
         if(null == stackTrace) {
            hasStackTrace = false;
            return;
         }
         StringBuilder sb = new StringBuilder();
         // The walk runs from the outermost frame down to index 1; index 0 is captureStack itself
         // and is excluded.
         int start = stackTrace.length - 1;
         int end = 0;
         int count = 0;
         int frameCnt = 0;
         String thisClass = ViewClickInfo.class.getName() + StringDecoder.decode(new byte[0], 180);
         String msg = "";

         for(int index = start; index > end; --index) {
            if(stackTrace[index] == null) {
               continue;
            }
            String className = stackTrace[index].getClassName();
            String methodName = stackTrace[index].getMethodName();
            if(className.equals(StringDecoder.decode(new byte[]{88, 54, 82, 32, 79, 38, 66, 108, 13, 125, 13, 35, 98, 1, 117, 28, 106, 3, 119, 14, 90, 50, 64, 37, 68, 32}, 57)) && methodName.equals(TextDecoder.decode(new byte[0], 85))) {
               // these frames are recorded like any other
            } else if(className.equals(TextDecoder.decode(new byte[0], 120)) && methodName.equals(StringDecoder.decode(new byte[0], 157))) {
               // these frames are recorded like any other
            }
            // Frames whose class-plus-method key appears in StackNameMap.NAMES contribute only
            // their mapped name, at most 50 of them.
            String key = className + StringDecoder.decode(new byte[0], 63) + methodName;
            String fieldName = StackNameMap.NAMES.get(key);
            if(TextUtils.isEmpty(fieldName)){
               // Before a recognised frame is seen, stringBuilder is a scratch buffer, so anything
               // appended to it is discarded. Once this frame or a frame of this class is found,
               // it points to sb, so msg is appended to the result.
               if(key.contains(TextDecoder.decode(new byte[0], 71))) {
                  msg = StackNameMap.NAMES.get(StringDecoder.decode(new byte[0], 226));
                  stringBuilder = sb;
               } else {
                  if(!key.contains(thisClass)) {
                     // At most 8 unmapped foreign frames are written in full; later ones are
                     // counted but dropped.
                     if(count < 8) {
                        sb.append(stackTrace[index].toString());
                     }
                     ++count;
                  } else {
                     msg = key.replace(thisClass, "");
                     stringBuilder = sb;
                  }
               }
               stringBuilder.append(msg);
            } else {
               if(frameCnt < 50) {
                  sb.append(fieldName);
               }
               ++frameCnt;
            }
            // A separator follows every processed frame except the last one at index 1.
            if(index > 1) {
               sb.append(TextDecoder.decode(new byte[0], 49));
            }
         }

         // If nothing was appended, info keeps its previous value.
         if(sb.length() > 0) {
            info = sb.toString();
         }
      } catch(Throwable th) {
         // A failure is logged and printed, and info is left as it was.
         LogUtil.log(StringDecoder.decode(new byte[0], 30), TextDecoder.decode(new byte[0], 195) + th.getMessage());
         th.printStackTrace();
      }
   }


}
