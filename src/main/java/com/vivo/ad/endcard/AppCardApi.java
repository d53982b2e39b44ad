/*
 * Declares what an end-of-ad app card offers its host. Callers can reach its root view and inner
 * widgets, fill in artwork, title, description, score, size and download count, bind ad data and
 * listeners, and attach click handlers to the background, banner, button and close control. It
 * also covers switching visible states and reporting the button and close components as JSON.
 */
package com.vivo.ad.endcard;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.InteractiveAdView;
import com.vivo.ad.widget.ProgressTracker;
import com.vivo.mobilead.unified.base.listener.AdBindListener;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.click.ActionViewClickListener;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public interface AppCardApi {

    View getView();

    InteractiveAdView getVivoActionViewManager();

    ProgressTracker getWipeView();

    void setBg(Bitmap background);

    void setAppSize(long appSize);

    void setBtnText(AdData adData);

    void setDesc(String desc);

    void setDownloadCount(String downloadCount);

    void setIcon(Bitmap icon);

    /**
     * Supplies the icon as a byte array and a file together, in addition to setIcon, which takes a
     * ready Bitmap.
     */
    void setIconData(byte[] iconByte, File iconFile);

    void setScoreState(boolean scoreState);

    void hideScoreRow();

    /**
     * Takes the scene as a plain int; the interface gives no fixed range for it.
     */
    void setScene(int endingCardSceneShow);

    void setScore(float score);

    void setTitle(String title);

    void bindAppInfo(AdData adData, String deepUrl);

    /**
     * Same inputs as bindAppInfo (the ad and a deep link URL), plus an isProtected flag.
     */
    void bindAdInfo(AdData adData, boolean isProtected, String deepUrl);

    /**
     * Takes the listener for bind events separately from the listener for clicks on the action
     * view.
     */
    void bindAdData(AdBindListener bindListener, ActionViewClickListener adClickListener);

    void showRewardEnding();

    void setVisibleState(boolean isShow);

    void setBgClick(AdWidgetClickListener adWidgetClickListener);

    void setBannerClick(AdWidgetClickListener adWidgetClickListener);

    void setBtnClick(AdWidgetClickListener adWidgetClickListener);

    void setCloseClick(View.OnClickListener clickListener);

    void setRewardText(String text);

    void initActionButton();


    View getRewardEndingCardActionButton();


    /**
     * Passes the app state, a status text and a button label in one call, so a single call can
     * update the whole tip.
     */
    void showInstallTip(String appState, String stateText, String buttonText);

    void resetState();


    void showCloseButton();
    void hideCloseButton();

    /**
     * Describes the action button as one JSON object, while the close controls come back as an
     * array, allowing several close components.
     */
    JSONObject getBtnCompntInfo();

    JSONArray getCloseCompntInfos();
}
