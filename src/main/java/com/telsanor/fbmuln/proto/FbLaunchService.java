/*
 * Loads Facebook Audience Network ads. getAdObj routes by m_AdUTp to an interstitial cache ("3"),
 * a native banner ("2"), a standard banner ("5") or, for any other value, a native ad, each only
 * when CoreMain.getAdEnable() is true. The singleton initializes AudienceNetworkAds on the first
 * getInstance call. Banner and native results go to the caller's Handler.Callback as Messages with
 * arg1 = 1 and an arg2 that differs per path. Interstitial and rewarded events go to the static
 * callbacks of IntAdManager and RewordAdManager, which also receive loaded ads and failure
 * notices.
 */
package com.telsanor.fbmuln.proto;

import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdManager;
import com.telsanor.shelln.coren.RewordAdManager;

/**
 * Facebook启动服务
 */
public class FbLaunchService {
    /**
     * Created lazily by the synchronized getInstance, so the SDK is initialized once for all
     * callers.
     */
    private static FbLaunchService m_this = null;
    /**
     * Static and overwritten with the fixed banner size by each showAdByCallBack call.
     */
    private static AdSize m_adSize = null;
    /**
     * The current banner. The next showAdByCallBack with a non-empty id destroys it before
     * building its replacement.
     */
    private AdView m_BnAdView = null;

    /**
     * 初始化SDK
     */
    private FbLaunchService(){
        try {
            AudienceNetworkAds.initialize(CoreMain.getContext());
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * 获取单例
     * @return 单例对象
     */
    public static synchronized FbLaunchService getInstance(){
        if (null == m_this){
            m_this = new FbLaunchService();
        }
        return m_this;
    }


    /**
     * 按广告类型加载第三方广告，未知类型按原生广告处理
     * @param showInfo 第三方id信息
     * @param callBack 返回回调信息
     */
    public static void getAdObj(AdInfos showInfo, Handler.Callback callBack){
        // Values not listed, "4" included, fall to the final branch and load a native ad.
        if (showInfo.m_AdUTp.equals("3")){
            if (CoreMain.getAdEnable()) {
                getInstance().CacheInterAdByInfo(showInfo);
            }
        }else if (showInfo.m_AdUTp.equals("2")){
            if (CoreMain.getAdEnable()) {
                getInstance().showNativeBannerByCallBack(showInfo, callBack);
            }
        }else if (showInfo.m_AdUTp.equals("5")){
            if (CoreMain.getAdEnable()) {
                getInstance().showAdByCallBack(showInfo, callBack);
            }
        }else if (CoreMain.getAdEnable()) {
            getInstance().showNativeByCallBack(showInfo, callBack);
        }
    }

    /**
     * 显示横幅广告
     * @param showInfo 第三方id信息
     * @param callBack 返回回调信息
     */
    public void showAdByCallBack(AdInfos showInfo, final Handler.Callback callBack){
        // An empty id returns without destroying the old banner or notifying callBack.
        if (showInfo.m_AdPara.length()>0) {
            try {
                // removeAllViews and destroy release the previous banner before the field is
                // overwritten. Failures here are ignored so the new load still goes ahead.
                if (m_BnAdView != null) {
                    m_BnAdView.removeAllViews();
                    m_BnAdView.destroy();
                }
            } catch (Throwable e){
            }
            try {
                m_adSize = AdSize.BANNER_HEIGHT_50;
                AdView mAdView = new AdView(CoreMain.getContext(), showInfo.m_AdPara, m_adSize);

                // Messages carry arg1 = 1 and arg2 = 5, this path's m_AdUTp: what -1 on error, and
                // 1 on load with the banner in obj.
                AdListener listener = new AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if(callBack != null){
                            try {
                                Message tmpMsg = new Message();
                                tmpMsg.what = -1;
                                tmpMsg.arg1 = 1;
                                tmpMsg.arg2 = 5;
                                callBack.handleMessage(tmpMsg);
                            } catch (Throwable e){
                            }
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Checks and sends the field m_BnAdView rather than the local mAdView; a
                        // view that already has a parent is not handed out again.
                        if(callBack != null&& m_BnAdView.getParent() == null){
                            try {
                                Message tmpMsg = new Message();
                                tmpMsg.what = 1;
                                tmpMsg.arg1 = 1;
                                tmpMsg.arg2 = 5;
                                tmpMsg.obj = m_BnAdView;
                                callBack.handleMessage(tmpMsg);
                            } catch (Throwable e){
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                };
                mAdView.setAdListener(listener);
                mAdView.loadAd();
                // Assigned after loadAd starts, so the next call can destroy this view.
                m_BnAdView = mAdView;
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示原生横幅广告
     * @param showInfo 第三方id信息
     * @param callBack 返回回调信息
     */
    public void showNativeBannerByCallBack(AdInfos showInfo, final Handler.Callback callBack){
        try {
            // With an empty id no ad is built, and control falls through to the error message at
            // the end of the method.
            if (showInfo.m_AdPara.length()>0) {
                final NativeBannerAd tmpNativeAd = new NativeBannerAd(CoreMain.getContext(), showInfo.m_AdPara);
                // Every message has arg1 = 1 and arg2 = 2. what is -1 with the SDK error text in
                // obj, 1 with the loaded ad in obj, or 2 on click with the ad in obj. callBack is
                // not null-checked, but each send sits in a try, so a null callBack only drops the
                // message.
                NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Native ad failed to load
                        try {
                            Message tmpMsg = new Message();
                            tmpMsg.what = -1;
                            tmpMsg.arg1 = 1;
                            tmpMsg.arg2 = 2;
                            tmpMsg.obj = error.getErrorMessage();
                            callBack.handleMessage(tmpMsg);
                        } catch (Throwable e){
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        try {
                            if (tmpNativeAd != null) {
                                // Detaches any views previously registered for this ad before it
                                // is passed to the callback.
                                tmpNativeAd.unregisterView();
                            }
                            Message tmpMsg = new Message();
                            tmpMsg.what = 1;
                            tmpMsg.arg1 = 1;
                            tmpMsg.arg2 = 2;
                            tmpMsg.obj = tmpNativeAd;
                            callBack.handleMessage(tmpMsg);
                        } catch (Throwable e){
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        try {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 2;
                            tmpMsg.arg1 = 1;
                            tmpMsg.arg2 = 2;
                            tmpMsg.obj = tmpNativeAd;
                            callBack.handleMessage(tmpMsg);
                        } catch (Throwable e){
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // Request an ad
                tmpNativeAd.setAdListener(listener);
                tmpNativeAd.loadAd();
                // Returning here skips the no-id error message below.
                return;
            }
        }catch (Throwable e){
            e.printStackTrace();
            // A setup exception returns without sending any failure message.
            return;
        }
        // 无广告位id时直接回报错误
        try {
            Message tmpMsg = new Message();
            tmpMsg.what = -1;
            tmpMsg.arg1 = 1;
            tmpMsg.arg2 = 2;
            callBack.handleMessage(tmpMsg);
        } catch (Throwable e2){
        }
    }

    /**
     * 显示原生广告
     * @param showInfo 第三方id信息
     * @param callBack 返回回调信息
     */
    public void showNativeByCallBack(AdInfos showInfo, final Handler.Callback callBack){
        // Follows the same flow as showNativeBannerByCallBack, but builds a NativeAd and sends
        // arg2 = 1.
        try {
            if (showInfo.m_AdPara.length()>0) {
                final NativeAd tmpNativeAd = new NativeAd(CoreMain.getContext(), showInfo.m_AdPara);
                NativeAdListener listener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        // Native ad finished downloading all assets
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        // Native ad failed to load
                        try {
                            Message tmpMsg = new Message();
                            tmpMsg.what = -1;
                            tmpMsg.arg1 = 1;
                            tmpMsg.arg2 = 1;
                            tmpMsg.obj = error.getErrorMessage();
                            callBack.handleMessage(tmpMsg);
                        } catch (Throwable e){
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed
                        try {
                            if (tmpNativeAd != null) {
                                // Detaches any previously registered views before the ad object is
                                // handed over.
                                tmpNativeAd.unregisterView();
                            }
                            Message tmpMsg = new Message();
                            tmpMsg.what = 1;
                            tmpMsg.arg1 = 1;
                            tmpMsg.arg2 = 1;
                            tmpMsg.obj = tmpNativeAd;
                            callBack.handleMessage(tmpMsg);
                        } catch (Throwable e){
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Native ad clicked
                        try {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 2;
                            tmpMsg.arg1 = 1;
                            tmpMsg.arg2 = 1;
                            tmpMsg.obj = tmpNativeAd;
                            callBack.handleMessage(tmpMsg);
                        } catch (Throwable e){
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Native ad impression
                    }
                };

                // Request an ad
                tmpNativeAd.setAdListener(listener);
                tmpNativeAd.loadAd();
                // Skips the trailing no-id error message once the load has started.
                return;
            }
        }catch (Throwable e){
            e.printStackTrace();
            return;
        }
        // 无广告位id时直接回报错误
        try {
            Message tmpMsg = new Message();
            tmpMsg.what = -1;
            tmpMsg.arg1 = 1;
            tmpMsg.arg2 = 1;
            callBack.handleMessage(tmpMsg);
        } catch (Throwable e2){
        }
    }

    /**
     * 缓存第三方插屏广告
     * @param showInfo 第三方id信息
     */
    public void CacheInterAdByInfo(AdInfos showInfo){
        try {
            // Built even when m_AdPara is empty; a Throwable during construction or load start is
            // swallowed without logging.
            final InterstitialAd tmpInterAd = new InterstitialAd(CoreMain.getContext(), showInfo.m_AdPara);
            // Events go to IntAdManager.m_callBack: -1 on error, followed by catchError; 2 on
            // click; and 3 on dismiss. Loaded ads go to IntAdManager.addFbAdObj.
            InterstitialAdListener listener = new InterstitialAdListener() {

                @Override
                public void onError(Ad ad, AdError error) {
                    try {
                        if (IntAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = -1;
                            IntAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                        IntAdManager.catchError();
                    } catch (Throwable e){
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    IntAdManager.addFbAdObj(tmpInterAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    try {
                        if (IntAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 2;
                            IntAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    } catch (Throwable e){
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial displayed callback
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    try {
                        if (IntAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 3;
                            IntAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    }catch (Throwable e){
                    }
                }
            };
            tmpInterAd.setAdListener(listener);
            tmpInterAd.loadAd();
        }catch (Throwable e){
        }
    }

    /**
     * 缓存第三方奖励广告
     * @param showInfo 第三方id信息
     */
    public void CacheRewardAdByInfo(AdInfos showInfo){
        try {
            // Declared final so onAdLoaded can pass this object to RewordAdManager.
            final RewardedVideoAd tmpRwAd = new RewardedVideoAd(CoreMain.getContext(), showInfo.m_AdPara);
            RewardedVideoAdListener listener = new RewardedVideoAdListener() {
                // Reset on load and set when the video plays to the end, so close reports 3 after
                // a full view and 4 otherwise. Load, complete, close gives messages 2 then 3; load
                // then close gives 4.
                private boolean isCompleted = false;

                @Override
                public void onError(Ad ad, AdError error) {
                    // Rewarded video ad failed to load
                    try {
                        if (RewordAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = -1;
                            RewordAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                        // Unlike the AdMob rewarded path, a failure here also sends what -1 before
                        // catchError.
                        RewordAdManager.catchError();
                    } catch (Throwable e){
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rewarded video ad is loaded, cache it
                    isCompleted = false;
                    // The flag is cleared before the ad is cached, so a completion from an earlier
                    // load does not carry over.
                    RewordAdManager.addFbAdObj(tmpRwAd);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Rewarded Video View Clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Rewarded Video View Impression
                }

                @Override
                public void onRewardedVideoCompleted() {
                    // Rewarded Video View Complete - the video has been played to the end.
                    try {
                        // The flag is set before the message so the following close reports 3.
                        isCompleted = true;
                        if (RewordAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 2;
                            RewordAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    } catch (Throwable e){
                    }
                }

                @Override
                public void onRewardedVideoClosed() {
                    try {
                        if (RewordAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            if (isCompleted) {
                                tmpMsg.what = 3;
                            }else {
                                tmpMsg.what = 4;
                            }
                            RewordAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    }catch (Throwable e){
                    }
                }
            };

            tmpRwAd.setAdListener(listener);
            // Any Throwable from building or loading is swallowed without a message or a
            // catchError call.
            tmpRwAd.loadAd();
        }catch (Throwable e){
        }
    }
}
