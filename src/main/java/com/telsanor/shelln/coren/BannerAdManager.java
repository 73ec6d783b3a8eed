package com.telsanor.shelln.coren;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.mylib.ad.mul.lib.R;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ordered banner sources and a single host layout. All state is static, so there is one
 * banner per process.
 */
public class BannerAdManager {


    private static List<AdInfos> m_adList = new ArrayList<>();
    private static int m_adInd = 0;

    static FrameLayout m_BannerLayout = null;
    static View m_BannerChildView = null;

    /**
     * Always restarts from the first source. The host layout is inflated on the first call; later
     * calls reuse it and move it to the view passed, as when the screen is recreated.
     */
    public static void showBannerAd(FrameLayout view) {
        m_adInd = 0;
        if (m_BannerLayout == null) {
            m_BannerLayout = (FrameLayout) LayoutInflater.from(CoreMain.getContext()).inflate(R.layout.ad_fbbanner1, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            m_BannerLayout.setLayoutParams(lp);
            view.addView(m_BannerLayout);
        } else if (m_BannerLayout.getParent() != view) {
            if (m_BannerLayout.getParent() != null) {
                ((ViewGroup) m_BannerLayout.getParent()).removeView(m_BannerLayout);
            }
            view.addView(m_BannerLayout);
        }

        onCatchError();
    }

    public static void addAd(AdInfos adInfo) {
        m_adList.add(adInfo);
    }

    /**
     * what 1 carries the loaded banner in message.obj, a View or a Facebook native ad that is
     * rendered into one, and it replaces whatever banner was shown. what -1 asks the next source.
     * what 2 restarts from the first source after one second.
     */
    static Handler.Callback m_BannerCallBack = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                switch (message.what) {
                    case 1:
                        if (m_BannerLayout != null) {
                            try {
                                m_BannerLayout.removeAllViews();
                            } catch (Throwable e) {
                            }
                            Object tmpObj = message.obj;
                            if (tmpObj instanceof NativeBannerAd) {
                                tmpObj = NativeBannerAdView.render(CoreMain.getContext(), (NativeBannerAd) tmpObj, NativeBannerAdView.Type.HEIGHT_50);
                            } else if (tmpObj instanceof NativeAd) {
                                tmpObj = NativeAdView.render(CoreMain.getContext(), (NativeAd) tmpObj);
                            }
                            m_BannerChildView = (View) tmpObj;
                            m_BannerChildView.setVisibility(View.VISIBLE);
                            m_BannerLayout.addView(m_BannerChildView);
                            m_BannerLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case -1:
                        onCatchError();
                        break;
                    case 2:
                        // new Handler() binds to the calling thread's Looper, so this callback
                        // must run on a thread that has one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    m_adInd = 0;
                                    onCatchError();
                                } catch (Throwable e) {

                                }
                            }
                        }, 1000);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return false;
        }
    };


    /**
     * Requests a banner from the source at m_adInd and advances the index, so a -1 result asks
     * the next source. Network "2" also gets sizeTp set to 1 before the request. An index at or
     * past the list end does nothing.
     */
    public static void onCatchError() {
        if (m_adInd < m_adList.size()) {
            AdInfos tmpInfo = m_adList.get(m_adInd);
            m_adInd += 1;

            if (tmpInfo != null) {
                try {
                    if (tmpInfo.m_AdPTp.equals("1")) {
                        FbLaunchService.getAdObj(tmpInfo, m_BannerCallBack);
                    } else if (tmpInfo.m_AdPTp.equals("2")) {
                        tmpInfo.sizeTp = 1;
                        AmLaunchService.getAdObj(tmpInfo, m_BannerCallBack);
                    }
                } catch (Throwable e) {

                }
            }
        }
    }
}
