// Stand-in for the ad SDK's reward countdown and close control (not in the source): a text that shows the time left, then a close button.
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class RewardCountdownView extends LinearLayout {
    private final TextView textView;
    private View.OnClickListener closeListener;
    private String rewardText;
    private String closeText;
    private boolean closeShowing;
    private boolean closeEnable = true;
    private boolean counting;

    public RewardCountdownView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeShowing && closeEnable && closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setRewardText(String text) {
        this.rewardText = text;
    }

    public void setCloseText(String text) {
        this.closeText = text;
    }

    public void setCloseTexts(String rewardText, String closeText, String extraText) {
        this.rewardText = rewardText;
        this.closeText = closeText;
    }

    public void setTextColor(String color) {
        textView.setTextColor(Color.parseColor(color));
    }

    public void setCloseEnable(boolean enable) {
        this.closeEnable = enable;
    }

    public void setProgress(int total, int current) {
        textView.setText(String.valueOf(Math.max(0, total - current)));
    }

    public void setRewardProgress(int total, int current) {
        setProgress(total, current);
    }

    public void setProgressText(int total, int current, String text) {
        textView.setText(Math.max(0, total - current) + (text == null ? "" : text));
    }

    public boolean isCloseShowing() {
        return closeShowing;
    }

    public void showCloseButton() {
        closeShowing = true;
        textView.setText(closeText);
    }

    public void showCloseView() {
        showCloseButton();
    }

    public void showCloseStyle() {
        showCloseButton();
    }

    public void showCloseDelayed() {
        showCloseButton();
    }

    public void showReward() {
        textView.setText(rewardText);
    }

    public void initActionButton() {
        closeShowing = false;
    }

    public void initState() {
        closeShowing = false;
    }

    public void startCountdown() {
        counting = true;
    }

    public void stopCountdown() {
        counting = false;
    }

    public JSONObject getCloseCompntInfo() {
        return null;
    }
}
