/*
 * Loads AdMob ads on request. getAdObj picks a banner size from sizeTp and routes by m_AdUTp to a
 * banner load, an interstitial cache or a rewarded cache. The singleton reads the app id from
 * manifest meta-data and initializes MobileAds on the first getInstance call. Banner results go
 * back through the caller's Handler.Callback as Messages. Interstitial and rewarded outcomes go to
 * the static callbacks and add/catchError hooks of IntAdManager and RewordAdManager. The static
 * m_adSize is set by getAdObj and later read by showAdByCallBack, so a banner uses whatever size
 * getAdObj last stored.
 */
package com.telsanor.admobmuln.proto;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.telsanor.shelln.coren.AdInfos;
import com.telsanor.shelln.coren.CoreMain;
import com.telsanor.shelln.coren.IntAdManager;
import com.telsanor.shelln.coren.RewordAdManager;

/**
 * Admob启动服务
 *
 */
public class AmLaunchService {
    /**
     * Created lazily by getInstance; being static, every caller shares one instance and one SDK
     * initialization.
     */
    private static AmLaunchService m_this = null;
    /**
     * Filled by getDefaultId from the GM_ADMOB_APPID meta-data entry; stays null if that lookup
     * throws or the key is absent.
     */
    private static String m_appId = null;
    /**
     * Overwritten by every getAdObj call and read when showAdByCallBack sizes its banner, so it
     * reflects the most recent request.
     */
    private static AdSize m_adSize = null;
    /**
     * Holds the last banner view built by showAdByCallBack; each new banner replaces the
     * reference.
     */
    private AdView m_BnAdView = null;

    /**
     * 读取应用id并初始化SDK
     */
    private AmLaunchService(){
        // The id must be read before initialize uses it. A Throwable from either step is only
        // printed, so the instance is still built and returned.
        try {
            getDefaultId();
            MobileAds.initialize(CoreMain.getContext(), m_appId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取单例
     * @return 单例对象
     */
    public static synchronized  AmLaunchService getInstance(){
        // Because getInstance is synchronized, concurrent first calls still construct the
        // instance, and initialize the SDK, only once.
        if (null == m_this){
            m_this = new AmLaunchService();
        }
        return m_this;
    }

    /**
     * 从清单meta-data读取默认应用id
     */
    public void getDefaultId() {
        try {
            // Without the GET_META_DATA flag the returned ApplicationInfo would not have its
            // metaData bundle filled in.
            ApplicationInfo appInfo = CoreMain.getContext().getPackageManager().getApplicationInfo(CoreMain.getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the app declares no meta-data, metaData is null and the resulting exception is
            // caught below, leaving m_appId unchanged.
            m_appId = appInfo.metaData.getString("GM_ADMOB_APPID");
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * 按广告类型加载第三方广告
     * @param showInfo 第三方id信息
     * @param callBack 返回回调信息
     */
    public static void getAdObj(AdInfos showInfo, Handler.Callback callBack){
        // sizeTp 3 selects the 300x250 medium rectangle; 2 and every other value use the standard
        // banner. For example, sizeTp 7 gives BANNER.
        if (showInfo.sizeTp == 2) {
            m_adSize = AdSize.BANNER;
        }else if (showInfo.sizeTp == 3) {
            m_adSize = AdSize.MEDIUM_RECTANGLE;
        }else {
            m_adSize = AdSize.BANNER;
        }
        // "3" caches an interstitial, "2" loads a banner and "4" caches a rewarded ad; other
        // values do nothing. The first two are skipped when CoreMain.getAdEnable() is false, while
        // the rewarded branch has no such check.
        if (showInfo.m_AdUTp.equals("3")){
            if (CoreMain.getAdEnable()) {
                getInstance().CacheInterAdByInfo(showInfo, false);
            }
        }else if (showInfo.m_AdUTp.equals("2")){
            if (CoreMain.getAdEnable()) {
                getInstance().showAdByCallBack(showInfo, callBack);
            }
        }else if (showInfo.m_AdUTp.equals("4")){
            getInstance().CacheRewardAdByInfo(showInfo, false);
        }
    }

    /**
     * 显示横幅广告
     * @param showInfo 第三方id信息
     * @param callBack 返回回调信息
     */
    public void showAdByCallBack(AdInfos showInfo, Handler.Callback callBack){
        // An empty ad unit id loads nothing and sends no message to callBack.
        if (showInfo.m_AdPara.length()>0) {
            try {
                // A fresh view is built on each call, and the listener below captures this view,
                // so a load result reports the view it belongs to.
                AdView mAdView = new AdView(CoreMain.getContext());
                mAdView.setAdUnitId(showInfo.m_AdPara);
                mAdView.setAdSize(m_adSize);
                // Every banner message carries arg1 = 2 and arg2 = 2, matching the m_AdUTp that
                // routes here. what is 1 for loaded, with the view in obj; 3 for closed or left
                // application; and -1 for a failed load.
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (callBack != null) {
                            try {
                                Message tmpMsg = new Message();
                                tmpMsg.what = 3;
                                tmpMsg.arg1 = 2;
                                tmpMsg.arg2 = 2;
                                // Exceptions thrown by the callback are swallowed so they do not
                                // escape into the SDK's listener dispatch.
                                callBack.handleMessage(tmpMsg);
                            }catch (Throwable e){
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        if (callBack != null) {
                            try {
                                Message tmpMsg = new Message();
                                tmpMsg.what = -1;
                                tmpMsg.arg1 = 2;
                                tmpMsg.arg2 = 2;
                                callBack.handleMessage(tmpMsg);
                            }catch (Throwable e){
                            }
                        }

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Reports what = 3, the same code as onAdClosed, so the receiver cannot
                        // tell leaving the app from closing.
                        super.onAdLeftApplication();
                        if (callBack != null) {
                            try {
                                Message tmpMsg = new Message();
                                tmpMsg.what = 3;
                                tmpMsg.arg1 = 2;
                                tmpMsg.arg2 = 2;
                                callBack.handleMessage(tmpMsg);
                            }catch (Throwable e){
                            }
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                        // Hands out this listener's own view. A view that already has a parent
                        // is not handed out again.
                        if (callBack != null && mAdView.getParent() == null) {
                            try {
                                Message tmpMsg = new Message();
                                tmpMsg.what = 1;
                                tmpMsg.arg1 = 2;
                                tmpMsg.arg2 = 2;
                                tmpMsg.obj = mAdView;
                                callBack.handleMessage(tmpMsg);
                            }catch (Throwable e){
                            }
                        }

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
                // Every request registers CoreMain.m_admTestId as a test device.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
                // loadAd returns before the ad is ready; the outcome arrives later through the
                // listener above.
                mAdView.loadAd(adRequest);
                m_BnAdView = mAdView;
            } catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 缓存第三方插屏广告
     * @param showInfo 第三方id信息
     * @param isView 未使用
     */
    public void CacheInterAdByInfo(AdInfos showInfo, boolean isView){
        try {
            // Declared final so the onAdLoaded handler can pass this same instance to IntAdManager
            // once it has loaded.
            final InterstitialAd tmpInterAd = new InterstitialAd(CoreMain.getContext());
            // Interstitial events go to the shared IntAdManager.m_callBack rather than a
            // caller-supplied callback: what 3 on close, -1 on load failure and 2 on click. These
            // messages set no arg1, arg2 or obj.
            AdListener listener = new AdListener() {
                @Override
                public void onAdClosed() {
                    try {
                        if (IntAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 3;
                            IntAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    }catch (Throwable e){
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    try {
                        if (IntAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = -1;
                            IntAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                        // catchError runs after the failure message even when no callback is
                        // registered.
                        IntAdManager.catchError();
                    }catch (Throwable e){
                    }
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                    // Only a loaded ad reaches IntAdManager; a failed load is reported through
                    // catchError instead.
                    IntAdManager.addAdmAdObj(tmpInterAd);
                }

                @Override
                public void onAdClicked() {
                    try {
                        if (IntAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 2;
                            IntAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    }catch (Throwable e){
                    }
                }
            };
            // Unlike the banner path, m_AdPara is not checked for emptiness. Any Throwable during
            // setup is swallowed without logging.
            tmpInterAd.setAdUnitId(showInfo.m_AdPara);
            tmpInterAd.setAdListener(listener);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
            tmpInterAd.loadAd(adRequest);
        }catch (Throwable e){
        }
    }

    /**
     * 缓存第三方奖励广告
     * @param showInfo 第三方id信息
     * @param isView 未使用
     */
    public void CacheRewardAdByInfo(AdInfos showInfo, boolean isView){
        try {
            // Declared final so onRewardedVideoAdLoaded can pass this object to RewordAdManager.
            final RewardedVideoAd tmpRwAd = MobileAds.getRewardedVideoAdInstance(CoreMain.getContext());
            RewardedVideoAdListener listener = new RewardedVideoAdListener() {
                // Records whether onRewarded fired since playback started, so the close event can
                // tell a rewarded view from an early exit.
                private boolean isCompleted = false;

                @Override
                public void onRewardedVideoAdLoaded() {
                    RewordAdManager.addAdmAdObj(tmpRwAd);
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                @Override
                public void onRewardedVideoStarted() {
                    try {
                        // Reset at each start so a reward from an earlier playback does not count
                        // for this one.
                        isCompleted = false;
                        if (RewordAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            tmpMsg.what = 1;
                            RewordAdManager.m_callBack.handleMessage(tmpMsg);
                        }
                    }catch (Throwable e){
                    }
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    try {
                        if (RewordAdManager.m_callBack != null) {
                            Message tmpMsg = new Message();
                            // what 3 means closed after a reward and 4 means closed without one.
                            // Start, onRewarded, close gives messages 1, 2, 3; start then close
                            // gives 1, 4.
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

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    // The flag is set before the message is sent, so a later close reports 3. This
                    // handler has no try/catch, so an exception from the callback propagates out
                    // of onRewarded.
                    isCompleted = true;
                    if (RewordAdManager.m_callBack != null) {
                        Message tmpMsg = new Message();
                        tmpMsg.what = 2;
                        RewordAdManager.m_callBack.handleMessage(tmpMsg);
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    try {
                        // A rewarded load failure only calls RewordAdManager.catchError; no
                        // message goes to m_callBack, unlike the interstitial failure path.
                        RewordAdManager.catchError();
                    }catch (Throwable e){
                    }
                }

                @Override
                public void onRewardedVideoCompleted() {
                }
            };
            tmpRwAd.setRewardedVideoAdListener(listener);

            AdRequest adRequest = new AdRequest.Builder().addTestDevice(CoreMain.m_admTestId).build();
            // Here the ad unit id is passed at load time rather than set on the ad object as for
            // banners and interstitials.
            tmpRwAd.loadAd(showInfo.m_AdPara, adRequest);
        } catch (Throwable e){
            e.printStackTrace();
        }

    }
}
