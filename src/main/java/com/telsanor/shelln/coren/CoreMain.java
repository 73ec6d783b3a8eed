/*
 * Acts as the static entry point for ads and TalkingData analytics. init keeps the application
 * context once and then, on the main thread, registers lifecycle callbacks, starts TalkingData and
 * loads two persisted flags. setAdInInfo turns each ad position into an AdInfos registered with
 * the banner, interstitial or reward manager. cacheAd then starts the preload chains; it needs
 * those registrations first, because an empty source list means nothing is requested. The show and
 * query methods delegate to the managers, and the mission, account and event methods forward to
 * TalkingData, mostly swallowing any Throwable.
 */
package com.telsanor.shelln.coren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.HashMap;
import java.util.Map;

public class CoreMain {

    /**
     * Set before doInit runs, so a setup that throws, even from a null context, is never retried
     * by a later init.
     */
    public static boolean m_isInit = false;
    private static Context m_Context = null;
    public static String m_admTestId = "";
    private static boolean m_IsFbTest = false;
    /**
     * Defaults to true. doInit overwrites it with the stored isableMul value, and setOable only
     * ever stores false.
     */
    private static boolean m_ableMul = true;

    /**
     * There is one map per network type, keyed by position id. Each value is the same AdInfos
     * object the managers hold, so later updates through setAdInInfo also reach the managers'
     * lists.
     */
    public static HashMap<Integer, AdInfos> m_FbAdList = new HashMap<>();
    public static HashMap<Integer, AdInfos> m_AdbAdList = new HashMap<>();
    public static HashMap<Integer, AdInfos> m_AdxAdList = new HashMap<>();

    public static Context getContext() {
        return m_Context;
    }

    /**
     * Set by cacheAd. The lifecycle callbacks react only to this activity.
     */
    private static Activity mActivity = null;

    public static Context getActivity() {
        // Falls back to the application context before cacheAd runs or after that activity is
        // destroyed.
        return mActivity != null ? mActivity : getContext();
    }


    private static boolean mAdMode = true;
    public static ErAdManager m_ErAdManager = new ErAdManager();

    private static Application.ActivityLifecycleCallbacks m_ActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        // Resume and pause are forwarded to TalkingData only for the activity given to cacheAd.
        @Override
        public void onActivityResumed(Activity activity) {
            try {
                if (mActivity != null) {
                    if (mActivity == activity) {
                        TalkingDataGA.onResume(activity);
                    }
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            try {
                if (mActivity != null) {
                    if (mActivity == activity) {
                        TalkingDataGA.onPause(activity);
                    }
                }
            } catch (Throwable e) {
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        // Destroying that activity clears mActivity, so getActivity falls back to the application
        // context, and ends the TalkingData session.
        @Override
        public void onActivityDestroyed(Activity activity) {
            try {
                if (mActivity != null) {
                    if (mActivity == activity) {
                        mActivity = null;
                        TalkingDataGA.onKill();
                    }
                }
            } catch (Throwable e) {
            }
        }
    };


    public synchronized static void init(Context context, String cId, String appId) {
        try {
            if (!m_isInit) {
                m_isInit = true;
                // doInit later casts this to Application to register the lifecycle callbacks; a
                // failed cast is swallowed.
                m_Context = context.getApplicationContext();
                doInit(context);
            }
        } catch (Throwable e) {

        }
    }

    private static void doInit(final Context context) {
        // Setup runs later on the main thread. Right after init returns, getContext already works,
        // but both flags still hold their in-memory values.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((Application) m_Context).registerActivityLifecycleCallbacks(m_ActivityLifecycleCallbacks);
                } catch (Throwable e) {
                }
                try {
                    // This id is kept if the metadata lookup throws, for example when the manifest
                    // has no meta-data at all. A manifest without the GM_TK_APPID key yields null
                    // instead.
                    String tmpId = "YOUR_TALKINGDATA_APP_ID";
                    try {
                        ApplicationInfo appInfo = getContext().getPackageManager()
                                .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                        tmpId = appInfo.metaData.getString("GM_TK_APPID");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    TalkingDataGA.init(context, tmpId, "");
                    String deviceId = TalkingDataGA.getDeviceId(m_Context);
                    TDGAAccount.setAccount(deviceId);
                    // The stored values overwrite whatever setOable or setAdEnable set before this
                    // runnable ran. Both default to true when nothing was saved.
                    m_ableMul = context.getApplicationContext().getSharedPreferences("Ed_Ad_set", 0)
                            .getBoolean("isableMul", true);
                    isAdEnable = context.getApplicationContext().getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE)
                            .getBoolean("isAdEnable", true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static boolean isAdEnable = true;

    /**
     * Only false is written to storage. Passing true changes memory alone, so a false saved
     * earlier comes back on the next start.
     */
    public static void setAdEnable(boolean enable) {
        isAdEnable = enable;
        if (!isAdEnable) {
            try {
                SharedPreferences tmpSP = m_Context.getSharedPreferences("Ed_Ad_set", Context.MODE_PRIVATE);
                SharedPreferences.Editor tmpEditor = tmpSP.edit();

                tmpEditor.putBoolean("isAdEnable", isAdEnable);

                tmpEditor.apply();
            } catch (Throwable e) {
            }
        }
    }

    public static boolean getAdEnable() {
        return isAdEnable;
    }

    public static void setAdmTest(String testId) {
        m_admTestId = testId;
    }

    public static void setFbTest(boolean isTest) {
        m_IsFbTest = isTest;
    }


    public static boolean getFbTest() {
        return m_IsFbTest;
    }

    /**
     * Each new position id creates one AdInfos, stored in the map for its network type and added
     * to the manager for its UI type. The same id may exist once per network. A null adUiTp throws
     * after the map insert, so the entry stays in the map but in no manager.
     */
    public static void setAdInInfo(int adPosId, String adTp, String adUiTp, String adPara) {
        try {
            // For network 1, UI type 3 goes to interstitials, 4 to rewards and 1, 2 or 5 to
            // banners. Any other UI type is only stored in the map.
            if (adTp.equals("1")) {
                if (m_FbAdList.get(adPosId) == null) {
                    AdInfos tmpInfos = new AdInfos();
                    tmpInfos.m_PosId = "" + adPosId;
                    tmpInfos.m_AdPTp = adTp;
                    tmpInfos.m_AdUTp = adUiTp;
                    tmpInfos.m_AdPara = adPara;
                    m_FbAdList.put(adPosId, tmpInfos);


                    if (adUiTp.equals("3")) {
                        IntAdManager.addAd(tmpInfos);
                    } else if (adUiTp.equals("4")) {
                        RewordAdManager.addAd(tmpInfos);
                    } else if (adUiTp.equals("2") || adUiTp.equals("1") || adUiTp.equals("5")) {
                        BannerAdManager.addAd(tmpInfos);
                    }

                } else {
                    AdInfos tmpInfos = m_FbAdList.get(adPosId);
                    tmpInfos.m_AdPTp = adTp;
                    tmpInfos.m_AdUTp = adUiTp;
                    tmpInfos.m_AdPara = adPara;
                }
            } else if (adTp.equals("2")) {
                if (m_AdbAdList.get(adPosId) == null) {
                    AdInfos tmpInfos = new AdInfos();
                    tmpInfos.m_PosId = "" + adPosId;
                    tmpInfos.m_AdPTp = adTp;
                    tmpInfos.m_AdUTp = adUiTp;
                    tmpInfos.m_AdPara = adPara;
                    m_AdbAdList.put(adPosId, tmpInfos);

                    if (adUiTp.equals("3")) {
                        IntAdManager.addAd(tmpInfos);
                    } else if (adUiTp.equals("4")) {
                        RewordAdManager.addAd(tmpInfos);
                    } else if (adUiTp.equals("2")) {
                        BannerAdManager.addAd(tmpInfos);
                    }
                } else {
                    AdInfos tmpInfos = m_AdbAdList.get(adPosId);
                    tmpInfos.m_AdPTp = adTp;
                    tmpInfos.m_AdUTp = adUiTp;
                    tmpInfos.m_AdPara = adPara;
                }
            } else if (adTp.equals("3")) {
                if (m_AdxAdList.get(adPosId) == null) {
                    AdInfos tmpInfos = new AdInfos();
                    tmpInfos.m_PosId = "" + adPosId;
                    tmpInfos.m_AdPTp = adTp;
                    tmpInfos.m_AdUTp = adUiTp;
                    tmpInfos.m_AdPara = adPara;
                    m_AdxAdList.put(adPosId, tmpInfos);

                    if (adUiTp.equals("3")) {
                        IntAdManager.addAd(tmpInfos);
                    } else if (adUiTp.equals("4")) {
                        RewordAdManager.addAd(tmpInfos);
                    }
                } else {
                    AdInfos tmpInfos = m_AdxAdList.get(adPosId);
                    tmpInfos.m_AdPTp = adTp;
                    tmpInfos.m_AdUTp = adUiTp;
                    tmpInfos.m_AdPara = adPara;
                }
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Same pattern as setAdEnable: only false is persisted, under isableMul.
     */
    public static void setOable(boolean able) {
        m_ableMul = able;
        if (!m_ableMul) {
            try {
                SharedPreferences tmpSP = m_Context.getSharedPreferences("Ed_Ad_set", 0);
                SharedPreferences.Editor tmpEditor = tmpSP.edit();
                tmpEditor.putBoolean("isableMul", m_ableMul);
                tmpEditor.apply();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Test mode returns true at once. Otherwise a null or non-Play installer returns false, and
     * only a Play install, or an exception during the check, returns m_ableMul.
     */
    public static boolean getOable() {
        if (m_IsFbTest) {
            return true;
        }

        // only enabled when the app was installed from Google Play
        try {
            PackageManager packageManager = m_Context.getPackageManager();
            String string = packageManager.getInstallerPackageName(m_Context.getPackageName());

            if (string == null)
                return false;
            if (!string.contains("com.android.vending"))
                return false;
        } catch (Throwable e) {
        }

        return m_ableMul;
    }

    /**
     * Must run after init and setAdInInfo. It stores the activity used by getActivity and the
     * lifecycle callbacks, then restarts the interstitial and reward chains from their first
     * sources.
     */
    public static void cacheAd(Activity act) {
        mActivity = act;
        AmLaunchService.getInstance();
        FbLaunchService.getInstance();


        IntAdManager.catchIntAdPri();
        RewordAdManager.catchRwdAd();
    }

    public static void showBannerAd(FrameLayout view) {
        BannerAdManager.showBannerAd(view);
    }

    /**
     * When nothing is queued, the callback is never called here, but isCatchIntAd may start a
     * load.
     */
    public static void showIntAd(int ind, Handler.Callback callback) {
        if (isCatchIntAd()) {
            IntAdManager.showIntAd(ind, callback);
        }
    }

    /**
     * This is not gated, so an empty reward queue reports what -1 to the callback synchronously.
     */
    public static void showRwAd(Context act, Handler.Callback callback) {
        RewordAdManager.showRwAd(act, callback);
    }

    /**
     * Returns true when an interstitial is queued. When none is queued and the 5 s pause has
     * passed, it also requests the next source.
     */
    public static boolean isCatchIntAd() {
        return IntAdManager.isCatchIntAd();
    }

    public static boolean isCacheAd() {
        return RewordAdManager.isCacheAd();
    }


    public static void StartMission(String lv) {
        try {
            TDGAMission.onBegin(lv);
        } catch (Throwable e) {
        }
    }

    public static void EndMission(String level, boolean isSucc, String userInfo) {
        try {
            if (isSucc) {
                TDGAMission.onCompleted(level);
            } else {
                TDGAMission.onFailed(level, userInfo);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Sets the account to the device id on every call before applying the level.
     */
    public static void setUserLv(int lv) {
        try {
            TDGAAccount tdgaAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_Context));
            tdgaAccount.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
            tdgaAccount.setLevel(lv);
        } catch (Throwable e) {
        }
    }

    public static void setUserChnnel(String sch) {
        try {
            TDGAAccount tdgaAccount = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_Context));
            tdgaAccount.setGameServer(sch);
        } catch (Throwable e) {
        }
    }

    public static void EnterScene(String Scname) {
    }

    public static void ExitScene(String Scname) {
    }

    /**
     * Unlike most tracking calls here, this one is not wrapped in try/catch, so a TalkingData
     * exception reaches the caller; wtEvent behaves the same.
     */
    public static void UseTools(String toolNam, int num) {
        TDGAItem.onUse(toolNam, num);
    }

    public static void setGameMissionLv(String lv) {
        try {
            TDGAMission.onCompleted(lv);
        } catch (Throwable e) {
        }
    }

    public static void wtEvent(String eventId, Map<String, Object> eventData) {
        TalkingDataGA.onEvent(eventId, eventData);
    }

}
