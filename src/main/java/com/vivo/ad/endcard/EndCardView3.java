/*
 * Builds a full-screen end card for a reward ad and implements S3View over it. The layers, from
 * bottom to top, are a stretched background image, a 40% opacity mask, a centred EndingCardView
 * holding the app's icon, title, description, score, download count and install button, a
 * top-right close control picked by mode, a rounded top-left tip layout and a bottom
 * HorizontalAdInfoView. Most S3View setters forward straight to the card, while close, reward and
 * reset calls act only in the mode that created the matching view. onTouchEvent stores the last
 * release position, and the background click listener reads it through the static accessors to
 * build its AdClickInfo.
 */
package com.vivo.ad.endcard;

import app.crypto.text.StringDecoder;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.AdInstallView;
import com.vivo.mobilead.unified.base.widget.HorizontalAdInfoView;

import com.vivo.mobilead.unified.base.card.RewardCountdownView;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

public class EndCardView3 extends RewardAdView implements S3View {

   private ImageView bgImage;
   private EndingCardView adCard;
   // 0 shows a close icon, 1 shows the reward countdown bar
   private int mode = 0;
   private String encodedStr1;
   private String encodedStr2;
   private String encodedStr3;
   private RoundCornerLayout cornerLayout;
   /**
    * Window-relative (raw) and view-relative release coordinates, written only on ACTION_UP and 0
    * until the first release.
    */
   private int rawTouchX;
   private int rawTouchY;
   private int touchX;
   private int touchY;
   /**
    * Kept so bindAdInfo can pass it to the top-left info text, so setBtnClick must run before
    * bindAdInfo or that text gets null.
    */
   private AdWidgetClickListener btnClickListener;

   public EndCardView3(Context context, int mode) {
      super(context, null);
      this.encodedStr1 = StringDecoder.decryptFromBase64(new byte[]{}, 102);
      this.encodedStr2 = StringDecoder.decryptFromBase64(new byte[]{}, 168);
      this.encodedStr3 = StringDecoder.decryptFromBase64(new byte[]{}, 12);
      this.setupViews(context, mode);
   }

   /**
    * Static accessors let the anonymous click listener in setBgClick read the stored touch fields.
    */
   public static int getRawTouchX(EndCardView3 view) {
      return view.rawTouchX;
   }

   /**
    * Builds every child once, and the order of the addView calls below sets the drawing order.
    */
   private void setupViews(Context context, int mode) {
      this.mode = mode;
      this.bgImage = new ImageView(context);
      // -1 is MATCH_PARENT, so the image fills the view, and FIT_XY stretches it without keeping
      // its aspect ratio.
      RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(-1, -1);
      this.bgImage.setLayoutParams(bgParams);
      this.bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
      this.adCard = new EndingCardView(context);
      this.adCard.setTitleTextSize(20);
      this.adCard.setTitleTextColor(StringDecoder.decryptFromBase64(new byte[]{}, 124));
      this.adCard.setTitleTop(18);
      this.adCard.setDescTextSize(14);
      this.adCard.setDescTextColor(StringDecoder.decryptFromBase64(new byte[]{}, 205));
      this.adCard.setDescTop(DensityUtils.dip2px(context, 4.0F));
      this.adCard.setDownloadCountTextSize(13);
      this.adCard.setDownloadTextColor(StringDecoder.decryptFromBase64(new byte[]{}, 238));
      this.adCard.setAppSizeTextColor(StringDecoder.decryptFromBase64(new byte[]{}, 186));
      Drawable downloadIcon = ResourceUtils.getDrawable(context, StringDecoder.decryptFromBase64(new byte[]{}, 78));
      if(downloadIcon != null) {
         // Bounds are set explicitly, with both sizes passed through dip2px, because a drawable
         // used as a compound icon is drawn at its bounds.
         downloadIcon.setBounds(0, 0, DensityUtils.dip2px(context, downloadIcon.getMinimumWidth()), DensityUtils.dip2px(context, downloadIcon.getIntrinsicHeight()));
         this.adCard.setDownloadIcon(downloadIcon);
      }

      this.adCard.setScoreTextSize(13, 14);
      this.adCard.setScoreTop(DensityUtils.dip2px(context, 26.0F));
      this.adCard.setInstallTop(DensityUtils.dip2px(context, 15.0F));
      // These 167 by 33 dp are the same size that initView gives the spacer it leaves in the
      // button row.
      this.adCard.setInstallButtonSize(DensityUtils.dip2px(context, 167.0F), DensityUtils.dip2px(context, 33.0F));
      this.adCard.setPadding(DensityUtils.dip2px(context, 34.0F), 0, DensityUtils.dip2px(context, 34.0F), 0);
      // The card is 313 dp wide, full height and centred (rule 13 is CENTER_IN_PARENT), and its 34
      // dp side padding leaves 313 - 68 = 245 dp for content.
      RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 313.0F), -1);
      cardParams.addRule(13);
      this.adCard.setLayoutParams(cardParams);
      // Mode 0 builds only iconView and mode 1 only closeComponent, so the other field stays null,
      // and any other mode value builds neither.
      if(this.mode == 0) {
         this.iconView = new ImageView(this.getContext());
         Drawable closeDrawable = ResourceUtils.getDrawable(context, StringDecoder.decryptFromBase64(new byte[]{}, 160));
         this.iconView.setBackground(closeDrawable);
         int closeSize = DensityUtils.dip2px(context, 40.0F);
         RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
         // Rules 11 and 10 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_TOP, which pin the 40 dp close
         // icon 21 dp in from the top-right corner.
         closeParams.addRule(11);
         closeParams.addRule(10);
         closeParams.rightMargin = DensityUtils.dip2px(context, 21.0F);
         closeParams.topMargin = DensityUtils.dip2px(context, 21.0F);
         this.iconView.setLayoutParams(closeParams);
      }

      if(this.mode == 1) {
         this.closeComponent = new RewardCountdownView(context);
         RelativeLayout.LayoutParams rewardParams = new RelativeLayout.LayoutParams(-2, -2);
         rewardParams.rightMargin = DensityUtils.dip2px(this.getContext(), 15.0F);
         rewardParams.topMargin = DensityUtils.dip2px(this.getContext(), 24.0F);
         this.closeComponent.setBackground(ImageUtils.createDrawable(this.getContext(), 20.0F, XorDecoder.decode(new byte[]{}, 165), XorDecoder.decode(new byte[]{}, 72), 0.33F));
         this.closeComponent.setPadding(DensityUtils.dip2px(this.getContext(), 13.0F), DensityUtils.dip2px(this.getContext(), 4.0F), DensityUtils.dip2px(this.getContext(), 13.0F), DensityUtils.dip2px(this.getContext(), 4.0F));
         rewardParams.addRule(11);
         rewardParams.addRule(10);
         this.closeComponent.setLayoutParams(rewardParams);
         // In mode 1 the close button is shown as soon as the view is built.
         this.closeComponent.showCloseButton();
      }

      this.cornerLayout = new RoundCornerLayout(this.getContext());
      int radius = DensityUtils.dip2px(context, 4.0F);
      this.cornerLayout.setPadding(radius, 0, radius, 0);
      // All eight radius entries are the same 4 dp value, so every corner gets the same rounding.
      this.cornerLayout.setRoundBackground(Color.parseColor(XorDecoder.decode(new byte[]{}, 133)), new float[]{(float)radius, (float)radius, (float)radius, (float)radius, (float)radius, (float)radius, (float)radius, (float)radius});
      this.cornerLayout.setTextStyle(12, -1);
      RelativeLayout.LayoutParams cornerParams = new RelativeLayout.LayoutParams(-2, -2);
      // Rules 10 and 9 pin the tip layout to the top-left, 24 dp from the left and 29 dp from the
      // top.
      cornerParams.addRule(10);
      cornerParams.addRule(9);
      cornerParams.leftMargin = DensityUtils.dip2px(this.getContext(), 24.0F);
      cornerParams.topMargin = DensityUtils.dip2px(this.getContext(), 29.0F);
      this.cornerLayout.setLayoutParams(cornerParams);
      View mask = new View(context);
      mask.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
      // The mask is a full-size colour layer at 0.4 alpha, drawn over the background image to dim
      // it.
      mask.setAlpha(0.4F);
      mask.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 254)));
      this.bottomLayout = new HorizontalAdInfoView(this.getContext());
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, -2);
      int labelMargin = DensityUtils.dip2px(this.getContext(), 23.0F);
      labelParams.leftMargin = labelMargin;
      labelParams.rightMargin = labelMargin;
      labelParams.bottomMargin = labelMargin;
      // Rules 12 and 14 are ALIGN_PARENT_BOTTOM and CENTER_HORIZONTAL, with 23 dp margins on the
      // left, right and bottom.
      labelParams.addRule(12);
      labelParams.addRule(14);
      // The background goes in first, so every later child draws over it.
      this.addView(this.bgImage);
      this.addView(mask);
      this.addView(this.adCard);
      if(this.mode == 0) {
         this.addView(this.iconView);
      }

      if(this.mode == 1) {
         this.addView(this.closeComponent);
      }

      this.addView(this.cornerLayout);
      this.addView(this.bottomLayout, labelParams);
   }

   public static int getRawTouchY(EndCardView3 view) {
      return view.rawTouchY;
   }

   public static int getTouchX(EndCardView3 view) {
      return view.touchX;
   }

   public static int getTouchY(EndCardView3 view) {
      return view.touchY;
   }

   public static RoundCornerLayout getCornerLayout(EndCardView3 view) {
      return view.cornerLayout;
   }

   @Override
   public void resetState() {
      // Only mode 1 resets the card, and in any other mode this call does nothing.
      if(this.mode == 1) {
         this.adCard.reset();
      }

   }

   @Override
   public void bindAppInfo(AdData adData, String text) {
      super.bindAppInfo(adData, text);
      // The base class binds first, then the card's install section gets the same data.
      this.adCard.bindAdInstall(adData, text);
   }

   @Override
   public void bindAdInfo(AdData adData, boolean flag, String text) {
      super.bindAdInfo(adData, flag, text);
      HorizontalAdInfoView bottomLayout = this.bottomLayout;
      if(bottomLayout != null) {
         bottomLayout.bindData(adData, flag, text);
      }

      // The helper receives the current infoTextView and its result replaces it, and
      // btnClickListener is whatever setBtnClick last stored.
      this.infoTextView = AdTextHelper.addTextToRelativeTopLeft(this.getContext(), true, this, adData, this.infoTextView, this.btnClickListener);
   }

   @Override
   public void showInstallTip(String cacheKey, String text, String subText) {
      // The tip icon is looked up in the shared ResourceCache by cacheKey, not passed in directly.
      this.cornerLayout.setContent(ResourceCache.getInstance().getBitmap(cacheKey), text, subText, false);
   }

   @Override
   public void setIconData(byte[] data, File file) {
      this.adCard.loadIcon(data, file);
   }

   @Override
   public void initActionButton() {
      // closeComponent exists only in mode 1, so the mode check guards against the null field.
      if(this.mode == 1) {
         this.closeComponent.initActionButton();
      }

   }

   // Re-adds the overlay views so they are drawn above everything else
   @Override
   public void showRewardEnding() {
      // Runs later on the UI thread. A child that still has a parent cannot be added again, so
      // each view is removed from its current parent first, and re-adding places it last so it
      // draws above children added later, such as the moved install button.
      this.post(new SafeRunnable() {
          @Override
          public void safelyRun() {
              if(EndCardView3.this.closeComponent != null) {
                  if(EndCardView3.this.closeComponent.getParent() instanceof ViewGroup) {
                      ((ViewGroup)EndCardView3.this.closeComponent.getParent()).removeView(EndCardView3.this.closeComponent);
                  }

                  EndCardView3.this.addView(EndCardView3.this.closeComponent);
              }

              if(EndCardView3.this.iconView != null) {
                  if(EndCardView3.this.iconView.getParent() instanceof ViewGroup) {
                      ((ViewGroup)EndCardView3.this.iconView.getParent()).removeView(EndCardView3.this.iconView);
                  }

                  EndCardView3.this.addView(EndCardView3.this.iconView);
              }

              if(EndCardView3.this.cornerLayout != null) {
                  if(EndCardView3.this.cornerLayout.getParent() instanceof ViewGroup) {
                      ((ViewGroup)EndCardView3.this.cornerLayout.getParent()).removeView(EndCardView3.this.cornerLayout);
                  }

                  EndCardView3.this.addView(EndCardView3.this.cornerLayout);
              }

          }
      });
   }

   @Override
   public void setAppSize(long size) {
      this.adCard.setAppSize(size);
   }

   @Override
   public void setTitle(String title) {
      this.adCard.setTitle(title);
   }

   @Override
   public void setDesc(String desc) {
      this.adCard.setDesc(desc);
   }

   @Override
   public void setScore(float score) {
      this.adCard.setScore(score);
   }

   @Override
   public void setIcon(Bitmap icon) {
      this.adCard.setIcon(icon);
   }

   @Override
   public void setDownloadCount(String count) {
      this.adCard.setDownloadCount(count);
   }

   @Override
   public void setBg(Bitmap bitmap) {
      // A null or recycled bitmap cannot be drawn, so the view falls back to a black background
      // colour.
      if(bitmap != null && !bitmap.isRecycled()) {
         this.bgImage.setImageBitmap(bitmap);
      } else {
         this.bgImage.setBackgroundColor(Color.BLACK);
      }

   }

   @Override
   public void setBgClick(final AdWidgetClickListener listener) {
      // The listener covers the whole view, so any tap that no child consumes counts as a
      // background click.
      this.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View view) {
            if(listener != null) {
               // This empty AdClickInfo is what gets reported if anything in the try block throws,
               // since the catch ignores every Throwable.
               AdClickInfo clickInfo = new AdClickInfo();

               try {
                  // Reads the coordinates stored by onTouchEvent, so the click reports the last
                  // release position.
                  AdClickInfo created = AdClickInfo.create(EndCardView3.getRawTouchX(EndCardView3.this), EndCardView3.getRawTouchY(EndCardView3.this), EndCardView3.getTouchX(EndCardView3.this), EndCardView3.getTouchY(EndCardView3.this), false, ((ClickConfig)null).extra);
                  clickInfo = created.setArea(NativeManager.getInstance().getArea(view)).setHandlerJump(NativeManager.getInstance().handlerJump(view));
               } catch (Throwable e) {
               }

               // The listener runs even when building the click info failed.
               listener.onClick(view, clickInfo);
            }

         }
      });
      // The card's icon gets the same listener as the background.
      if(this.adCard != null) {
         this.adCard.setIconClick(listener);
      }

   }

   @Override
   public void setBtnClick(AdWidgetClickListener listener) {
      // The listener goes to the base class, to the card's button, and into the field used later
      // by bindAdInfo.
      super.setBtnClick(listener);
      this.btnClickListener = listener;
      this.adCard.setBtnClick(listener);
   }

   @Override
   public void setBtnText(AdData adData) {
      super.setBtnText(adData);
      this.adCard.setBtnText(adData);
   }

   @Override
   public void showCloseButton() {
      // Does nothing outside mode 1, where no countdown component exists.
      if(this.mode == 1) {
         this.closeComponent.showCloseButton();
      }

   }

   @Override
   public void setScoreState(boolean state) {
      this.adCard.setScoreState(state);
   }

   @Override
   public void setCloseClick(OnClickListener listener) {
      // The listener goes to whichever close control this mode built, and in any other mode it is
      // dropped.
      if(this.mode == 0) {
         this.iconView.setOnClickListener(listener);
      }

      if(this.mode == 1) {
         this.closeComponent.setCloseListener(listener);
      }

   }

   @Override
   public void setRewardText(String text) {
      if(this.mode == 1) {
         this.closeComponent.setRewardText(text);
      }

   }

   @Override
   public JSONObject getBtnCompntInfo() {
      // Returns null when the card or its install view is missing, otherwise describes the install
      // view as JSON.
      if(this.adCard != null) {
         AdInstallView installView = this.adCard.getAdInstallView();
         if(installView != null) {
            return ViewPropertyUtil.buildViewInfoJson(installView);
         }
      }

      return null;
   }

   @Override
   public View getView() {
      return this;
   }

   // Moves the install button out of the card into this layout, keeping a placeholder in its place
   @Override
   public void initView() {
      // The install view must still be inside btnLayout when this runs, because it is removed from
      // there before being re-added here.
      LinearLayout btnLayout = this.adCard.getEndingCardBtnLayout();
      btnLayout.removeView(this.adCard.getAdInstallView());
      View spacer = new View(this.getContext());
      // The spacer has the same 167 by 33 dp size as the install button, so the card's layout does
      // not shift when the button leaves.
      btnLayout.addView(spacer, new LinearLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 167.0F), DensityUtils.dip2px(this.getContext(), 33.0F)));
      LinearLayout.LayoutParams installParams = (LinearLayout.LayoutParams)this.adCard.getAdInstallView().getLayoutParams();
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(installParams.width, installParams.height);
      // Adds the card's top to the button row's top inside the card, so the moved button sits
      // where the row was. Both values are read from the current layout at call time.
      params.topMargin = this.adCard.getTop() + btnLayout.getTop();
      // Rule 14 is CENTER_HORIZONTAL, which lines the button up with the centred card.
      params.addRule(14);
      this.addView(this.adCard.getAdInstallView(), params);
   }

   // Records the release position for click reporting
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Action 1 is ACTION_UP, so only the release position is stored, and the event still goes to
      // the superclass so clicks fire.
      if(event.getAction() == 1) {
         this.touchX = (int)event.getX();
         this.touchY = (int)event.getY();
         this.rawTouchX = (int)event.getRawX();
         this.rawTouchY = (int)event.getRawY();
      }

      return super.onTouchEvent(event);
   }

}
