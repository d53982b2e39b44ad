package ad.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.util.tlHwJcdc;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.sf.jpfcdj.vivo.R;

import java.util.List;

import ad.agent.AdHost;
import ad.agent.AdManager;
import ad.agent.AdParam;
import app.sdk.feature.nativead.NativeAdImpl;
import app.ad.view.CloseCallback;
import app.ad.view.NativeAdView;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

/**
 * 主次两条广告的显示组件，关闭按钮可延时显示
 */
public class MetaInfo extends FrameLayout implements NativeAdView {
    private static final String TAG = null;

    private Context context;
    private LinearLayout primaryContainer;      // 主广告容器
    private LinearLayout secondaryContainer;     // 次广告容器
    private GuideView primaryPanel;             // 主广告面板
    private GuideView secondaryPanel;           // 次广告面板
    private NativeAdImpl primaryAd;             // 主广告数据
    private NativeAdImpl secondaryAd;           // 次广告数据
    private int primaryValue;                   // 主广告价值评分
    private int secondaryValue;                 // 次广告价值评分
    private List<AdParam> adItems;              // 广告槽位列表
    private View rootView;
    private ImageView closeButton;              // 关闭按钮
    private int countdown;                      // 倒计时
    private MetaInfo parentCard;                 // 父卡片引用

    static {
        tlHwJcdc.classes3Init0(807);
    }

    public MetaInfo(@NonNull Context context, String placement) {
        super(context);
        this.context = context;
        adItems = AdManager.ooOOO0O0().OOOo0O(placement);
        primaryAd = (NativeAdImpl) AdManager.ooOOO0O0().Oo0ooOO(adItems.get(0));
        primaryValue = adItems.get(0).getValue();
        secondaryValue = adItems.get(1).getValue();
        secondaryAd = (NativeAdImpl) AdManager.ooOOO0O0().Oo0ooOO(adItems.get(1));
        primaryAd.getAdData().put(XorDecoder.decode(new byte[]{}, 121), StringDecryptorKt.decryptFromBase64(new byte[]{}, 5));
        secondaryAd.getAdData().put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 2), XorDecoder.decode(new byte[]{}, 120));
        primaryPanel = new GuideView(context, primaryAd);
        secondaryPanel = new GuideView(context, secondaryAd);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.w57, null);
        primaryContainer = (LinearLayout) rootView.findViewById(R.id.dfd);
        secondaryContainer = (LinearLayout) rootView.findViewById(R.id.eh1);
        primaryPanel.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 19)));
        secondaryPanel.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 153)));
        setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 243)));
        closeButton = (ImageView) rootView.findViewById(R.id.b6c);
        closeButton.setOnClickListener(new View.OnClickListener() {
            static {
                tlHwJcdc.classes3Init0(897);
            }

            @Override
            public native void onClick(View v);
        });

        primaryContainer.setOnClickListener(new View.OnClickListener() {
            static {
                tlHwJcdc.classes3Init0(31);
            }

            @Override
            public native void onClick(View v);
        });

        // 默认隐藏关闭按钮
        closeButton.setVisibility(View.INVISIBLE);
        int delaySeconds = OO0ooOO(adItems.get(0));
        if (delaySeconds > 0) {
            // 延时显示关闭按钮
            new Handler().postDelayed(new Runnable() {
                static {
                    tlHwJcdc.classes3Init0(480);
                }

                @Override
                public native void run();
            }, delaySeconds);
        }else{
            if (closeButton != null) closeButton.setVisibility(VISIBLE);
        }

    }

    public static LinearLayout getPrimaryContainer(MetaInfo card) {
        return card.primaryContainer;
    }

    public static ImageView getCloseButton(MetaInfo card) {
        return card.closeButton;
    }

    public static int getCountdown(MetaInfo card) {
        return card.countdown;
    }

    public static int getPrimaryValue(MetaInfo card) {
        return card.primaryValue;
    }

    public static int getSecondaryValue(MetaInfo card) {
        return card.secondaryValue;
    }

    public static List getAdItems(MetaInfo card) {
        return card.adItems;
    }

    public static GuideView setSecondaryPanel(MetaInfo card, GuideView panel) {
        card.secondaryPanel = panel;
        return panel;
    }

    public static GuideView setPrimaryPanel(MetaInfo card, GuideView panel) {
        card.primaryPanel = panel;
        return panel;
    }

    public static GuideView getSecondaryPanel(MetaInfo card) {
        return card.secondaryPanel;
    }

    public static GuideView getPrimaryPanel(MetaInfo card) {
        return card.primaryPanel;
    }

    // 返回减一之前的倒计时值
    public static int decrementCountdown(MetaInfo card) {
        return card.countdown--;
    }

    private native void oO0o0OO();

    public native boolean O0Oooo(String first, String second);

    public native int OO0ooOO(AdParam slot);

    @Override
    public native void OOo0o(AdHost adInfo);

    public native boolean Oooooo(String pos);

    @Override
    public native void o0OOoO(CloseCallback listener);

    @Override
    public native void oOoo();

    @Override
    public native void onClick();
}
