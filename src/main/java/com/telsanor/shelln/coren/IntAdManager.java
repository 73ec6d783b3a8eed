/*
 * Preloads interstitials from an ordered list of sources, asking one source per catchError call,
 * and queues loaded ads passed in through addFbAdObj or addAdmAdObj. showIntAd takes the oldest
 * queued ad, shows it on the main thread, and one second later restarts the chain if the queue is
 * empty. All state is static and shared between these paths, and loads triggered by isCatchIntAd
 * are limited to one per 5 s by m_canLoad.
 */
package com.telsanor.shelln.coren;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.ads.InterstitialAd;
import com.telsanor.admobmuln.proto.AmLaunchService;
import com.telsanor.basemuln.activityn.ShowadActivity;
import com.telsanor.fbmuln.proto.FbLaunchService;

import java.util.ArrayList;
import java.util.List;

public class IntAdManager {

    /**
     * Next source to request. It is reset to 0 when an ad is already queued or the list is
     * exhausted.
     */
    private static int m_adInd = 0;
    private static List<AdInfos> m_adList = new ArrayList<>();
    public static Handler.Callback m_callBack = null;

    private static List<IntAdObj> m_adObjs = new ArrayList<>();
    /**
     * Cleared for 5 s after each request; only isCatchIntAd checks it.
     */
    private static boolean m_canLoad = true;

    public static boolean isCatchIntAd() {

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

    public static void addFbAdObj(InterstitialAd adObj) {
        IntAdObj tmpObj = new IntAdObj();
        tmpObj.m_adPt = 1;
        tmpObj.m_fbAd = adObj;
        m_adObjs.add(tmpObj);
    }

    public static void addAdmAdObj(com.google.android.gms.ads.InterstitialAd adObj) {
        IntAdObj tmpObj = new IntAdObj();
        tmpObj.m_adPt = 2;
        tmpObj.m_admAd = adObj;
        m_adObjs.add(tmpObj);
    }

    public static void catchIntAdPri() {
        try {
            m_adInd = 0;
            catchError();
        } catch (Throwable e) {

        }
    }


    /**
     * Each call requests one source and advances the index. For example, with sources [A, B] and
     * repeated failures, the calls request A, then B, then only reset the index to 0, then request
     * A again.
     */
    public static void catchError() {
        if (m_adInd < m_adList.size()) {
            if (m_adObjs.size() > 0) {
                m_adInd = 0;
                return;
            }
            AdInfos tmpInfo = m_adList.get(m_adInd);
            m_adInd += 1;

            // Any other network type, such as 3 from CoreMain.setAdInInfo, uses up its turn
            // without a request but still starts the 5 s pause.
            if (tmpInfo.m_AdPTp.equals("1")) {
                FbLaunchService.getInstance().CacheInterAdByInfo(tmpInfo);
            } else if (tmpInfo.m_AdPTp.equals("2")) {
                AmLaunchService.getInstance().CacheInterAdByInfo(tmpInfo, false);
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

    public static void showIntAd(int ind, Handler.Callback callBack) {


        if (m_adObjs.size() <= 0) {
            if (callBack != null) {
                Message tmpMsg = new Message();
                tmpMsg.what = -1;
                callBack.handleMessage(tmpMsg);
            }
            return;
        }

        // The rest runs on the main thread, so the callback first gets what -1 from this posted
        // task, after this method has returned.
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
                    IntAdObj tmpObj = m_adObjs.get(0);
                    // Removed before showing, so a queued ad is used at most once even if show
                    // throws.
                    m_adObjs.remove(0);
                    if (tmpObj != null && tmpObj.m_adPt == 1 && tmpObj.m_fbAd != null) {
                        try {
                            // CoreMain.getContext is the application context, which Android only
                            // lets start an activity with FLAG_ACTIVITY_NEW_TASK.
                            Intent intent = new Intent(CoreMain.getContext(), ShowadActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            CoreMain.getContext().startActivity(intent);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // Created inside a main-thread task, so this handler also posts to the
                        // main looper; the ad is shown 400 ms after the activity start is
                        // requested.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tmpObj.m_fbAd.show();
                                } catch (Throwable e) {
                                }
                            }
                        }, 400);

                    } else if (tmpObj != null && tmpObj.m_adPt == 2 && tmpObj.m_admAd != null) {
                        tmpObj.m_admAd.show();
                    }
                }


            }
        });

        // The show task above was posted first, so when this check runs 1 s later, a queue that
        // held one ad is already empty and the chain restarts from the first source.
        m_canLoad = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (m_adObjs.size() <= 0) {
                    catchIntAdPri();
                }
            }
        }, 1000);
    }

    static class IntAdObj {
        /**
         * 1 means m_fbAd is set and 2 means m_admAd is set.
         */
        public int m_adPt = 0;
        public InterstitialAd m_fbAd = null;
        public com.google.android.gms.ads.InterstitialAd m_admAd = null;

    }
}
