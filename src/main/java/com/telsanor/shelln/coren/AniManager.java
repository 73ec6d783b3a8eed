/*
 * Reports game analytics to the TalkingData SDK through static wrappers. init must run first: it
 * reads the app ID from manifest meta-data, starts the SDK and binds the account to the device ID.
 * Activities forward onResume and onPause, and the other methods record missions, items, events
 * and account fields; most of them swallow any Throwable.
 */
package com.telsanor.shelln.coren;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

public class AniManager {

	public static void init(Context cont){
		try {
			// Kept only when the lookup throws, for example when the manifest has no meta-data
			// Bundle and appInfo.metaData is null.
			String tmpId = "YOUR_TALKINGDATA_APP_ID";
			try {
				Context context = CoreMain.getContext();
				ApplicationInfo appInfo = context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				tmpId = appInfo.metaData.getString("GM_TK_APPID");
			} catch (Throwable e) {
				e.printStackTrace();
			}
			// The SDK is started with the caller's context, while the app ID came from CoreMain's
			// context.
			TalkingDataGA.init(cont, tmpId, "");
			String deviceId = TalkingDataGA.getDeviceId(cont);
			TDGAAccount.setAccount(deviceId);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	public static  void onResume(Activity activity){
		try {
			TalkingDataGA.onResume(activity);
		} catch (Throwable e) {
		}
	}
	
	public static void onPause(Activity activity){
		try {
			TalkingDataGA.onPause(activity);
		} catch (Throwable e) {
		}
	}
	
	public static void onKill(){
		try {
			TalkingDataGA.onKill();
		} catch (Throwable e) {
		}
	}
	
	public static void StartMission(String lv){
		try {
			TDGAMission.onBegin(lv);
		} catch (Throwable e) {
		}
	}
	 
	public static void EndMission(String lv,boolean isSucc,String userInfo){
		try {
			if(isSucc)
				TDGAMission.onCompleted(lv);
			else
				TDGAMission.onFailed(lv, userInfo);
		} catch (Throwable e) {
		}
	}
	
	public static void setUserLv(int lv){
		try {
			// The account is fetched again by device ID on each call, so it matches the one init
			// bound.
			TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(CoreMain.getContext()));
			account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
			account.setLevel(lv);
		} catch (Throwable e) {
		}
	}
	
	public static void setUserChnnel(String sch){
		try {
			TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(CoreMain.getContext()));
			account.setGameServer(sch);
		} catch (Throwable e) {
		}
	}
	
	public static void UseTools(String toolNam,int num){
		 // Not wrapped in try, so SDK exceptions reach the caller, as in wtEvent.
		 TDGAItem.onUse(toolNam, num);
	}
	
	
	public static void setGameMissionLv(String lv){
		try {
			TDGAMission.onCompleted(lv);
		} catch (Throwable e) {
		}
	}
	
	public static void wtEvent(String eventId,
			Map<String, Object> eventData){
		TalkingDataGA.onEvent(eventId, eventData);
	}
	
	
}
