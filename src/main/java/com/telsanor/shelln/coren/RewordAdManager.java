/*
 * Mirrors the interstitial manager for rewarded videos. It keeps an ordered list of sources and a
 * queue of loaded ads, and catchError requests one source per call until an ad is queued. showRwAd
 * shows the oldest queued ad directly on the main thread and restarts the chain one second later
 * if the queue is empty. m_canLoad limits loads started by isCacheAd to one per 5 s.
 */
package com.telsanor.shelln.coren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.ads.RewardedVideoAd;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;
import java.util.List;

public class RewordAdManager {

    /**
     * Next source to request. It returns to 0 when an ad is queued or the list runs out.
     */
    private static int m_adInd = 0;
    private static List<AdInfos> m_adList = new ArrayList<>();

    public static Handler.Callback m_callBack = null;

    private static List<RwAdObj> m_adObjs = new ArrayList<>();
    /**
     * Cleared for 5 s after each request; only isCacheAd reads it.
     */
    private static boolean m_canLoad = true;

    public static boolean isCacheAd() {

        if (m_adObjs.size() > 0) {
            return true;
        } else {
            if (m_canLoad) {
                catchError();
            }
            return false;
        }
    }

    public static void addAd(AdInfos adInfo) {
        m_adList.add(adInfo);
    }

    public static void addFbAdObj(RewardedVideoAd adObj) {
        RwAdObj tmpObj = new RwAdObj();
        tmpObj.m_adPt = 1;
        tmpObj.m_fbAd = adObj;
        m_adObjs.add(tmpObj);
    }

    public static void addAdmAdObj(com.google.android.gms.ads.reward.RewardedVideoAd adObj) {
        RwAdObj tmpObj = new RwAdObj();
        tmpObj.m_adPt = 2;
        tmpObj.m_admAd = adObj;
        m_adObjs.add(tmpObj);
    }

    public static void catchRwdAd() {
        try {
            m_adInd = 0;
            catchError();
        } catch (Throwable e) {

        }
    }


    /**
     * Requests at most one source per call. With sources [A, B], successive failures request A,
     * then B, then reset the index without a request. Network types other than 1 and 2 make no
     * request but still start the pause.
     */
    public static void catchError() {
        if (m_adInd < m_adList.size()) {
            if (m_adObjs.size() > 0) {
                m_adInd = 0;
                return;
            }

            AdInfos tmpInfo = m_adList.get(m_adInd);
            m_adInd += 1;
            if (tmpInfo.m_AdPTp.equals("1")) {
                FbLaunchService.getInstance().CacheRewardAdByInfo(tmpInfo);
            } else if (tmpInfo.m_AdPTp.equals("2")) {
                AmLaunchService.getInstance().CacheRewardAdByInfo(tmpInfo, false);
            }
            m_canLoad = false;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    m_canLoad = true;
                }
            }, 5000);
        } else {
            m_adInd = 0;
        }
    }

    /**
     * An empty queue reports what -1 synchronously. Otherwise the callback gets what -1 from the
     * posted task, just before the oldest ad is shown.
     */
    public static void showRwAd(Context act, Handler.Callback callBack) {
        if (m_adObjs.size() <= 0) {
            if (callBack != null) {
                Message tmpMsg = new Message();
                tmpMsg.what = -1;
                callBack.handleMessage(tmpMsg);
            }
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    Message tmpMsg = new Message();
                    tmpMsg.what = -1;
                    callBack.handleMessage(tmpMsg);
                }

                m_callBack = callBack;

                if (m_adObjs.size() > 0) {
                    RwAdObj tmpObj = m_adObjs.get(0);
                    // Removed before show, so one loaded ad is never shown twice.
                    m_adObjs.remove(0);
                    if (tmpObj != null && tmpObj.m_adPt == 1 && tmpObj.m_fbAd != null) {
                        tmpObj.m_fbAd.show();
                    } else if (tmpObj != null && tmpObj.m_adPt == 2 && tmpObj.m_admAd != null) {
                        tmpObj.m_admAd.show();
                    }
                }

            }
        });
        // Runs after the posted show, so a queue that held one ad is empty by then and the chain
        // restarts from the first source.
        m_canLoad = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_adObjs.size() <= 0) {
                    catchRwdAd();
                }
            }
        }, 1000);
    }

    static class RwAdObj {
        /**
         * 1 means m_fbAd holds the ad and 2 means m_admAd does.
         */
        public int m_adPt = 0;
        public RewardedVideoAd m_fbAd = null;
        public com.google.android.gms.ads.reward.RewardedVideoAd m_admAd = null;

    }
}
