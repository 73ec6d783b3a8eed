/*
 * Every method is empty or returns false, so an instance never reports a ready ad and never shows
 * one. CoreMain keeps one instance in a static field.
 */
package com.telsanor.shelln.coren;

import android.os.Handler;

public class ErAdManager {

    public void showAdByCallBack(AdInfos showInfo, Handler.Callback callBack) {
    }


    public boolean IsReadyRwAd() {
        return false;
    }

    public boolean IsReadyIntAd() {
        return false;
    }


    public void DestoryAd() {
    }

    public boolean ShowIntAd(Handler.Callback callback) {
        return false;
    }

    public boolean ShowRewardAd(Handler.Callback callback) {
        return false;
    }


    public void CacheRewardAdByInfo(AdInfos showInfo) {
    }

    public void CacheInterAdByInfo(AdInfos showInfo) {
    }


    public static void getAdObj() {
    }

    public void catchRwdAd() {

    }
}
