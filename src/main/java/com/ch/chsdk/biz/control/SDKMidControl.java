/*
 * Routes the platform-neutral lifecycle, login, role and payment calls to a single BCHAnySDK
 * adapter chosen at run time by class path. Each Mid_SDK_ method logs its own name, fetches the
 * adapter through anySDK() and forwards its arguments unchanged. When no adapter could be loaded,
 * the method does nothing. The adapter sits in a static field shared by every method, so all calls
 * after the first successful load reach the same object.
 */
package com.ch.chsdk.biz.control;

import android.app.Activity;

import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.sources.BCHAnySDK;

public class SDKMidControl {
	
	/**
	 * Static, so the whole process holds one adapter at a time, and every pass-through reads it
	 * through anySDK() rather than directly.
	 */
	private static BCHAnySDK _anySDK = null;
	/**
	 * Loads the class named by sEntity.SDKClsPath through its public no-argument constructor and
	 * caches it. sEntity must be set before the first call. A failed load returns null and leaves
	 * the cache empty, so the next call tries again; the pass-throughs skip the call until then.
	 */
	public static BCHAnySDK anySDK() {
		
		System.out.println(CHSDKInstace.sEntity.SDKClsPath);
		
		if(_anySDK == null) {
			try {
				// The loaded class must extend BCHAnySDK. A class that does not, or one with no
				// public no-argument constructor, throws inside the try, so it ends up in the same
				// null path as a missing class.
				_anySDK =(BCHAnySDK) Class.forName(CHSDKInstace.sEntity.SDKClsPath).newInstance();
			} catch (Exception e) {
				System.out.println("No Find Class Path:"+CHSDKInstace.sEntity.SDKClsPath);
				return null;
			}
		}
		return _anySDK;
	}
	
	public static void Mid_SDK_ChoiceID() {
		System.out.println("Mid_SDK_ChoiceID");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkIDchoice();
	}
	
	public static void Mid_SDK_Init(Activity _context) {
		System.out.println("Mid_SDK_Init");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkInit();
	}
	
	public static void Mid_SDK_Login() {
		System.out.println("Mid_SDK_Login");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkLogin();
	}
	
	public static void Mid_SDK_EnterGame(int Level) {
		System.out.println("Mid_SDK_EnterGame Params:" + Level);
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkEnterGame(Level);
	}
	
	public static void Mid_SDK_UpLevel(int Level) {
		System.out.println("Mid_SDK_UpLevel Params:" + Level);
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkUpLevel(Level);
	}
	
	public static void Mid_SDK_PayAction(String OutPayNo,int ProductID,String ProductName,int Money,int GMoney) {
		System.out.println("Mid_SDK_PayAction Params: OrderNO:" + OutPayNo + " Money:" + Money + " GMoney:" + GMoney);
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkPay(OutPayNo, ProductID, ProductName, Money, GMoney);
	}
	public static void Mid_SDK_Logout() {
		System.out.println("Mid_SDK_Logout");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkLogout();
	}
	public static void Mid_SDK_Pause() {
		System.out.println("Mid_SDK_Pause");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkPause();
	}
	public static void Mid_SDK_Stop() {
		System.out.println("Mid_SDK_Stop");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkStop();
	}
	public static void Mid_SDK_Resume() {
		System.out.println("Mid_SDK_Resume");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkResume();
	}
	public static void Mid_SDK_Destroy() {
		System.out.println("Mid_SDK_Destroy");
		BCHAnySDK sdk = anySDK();
		if(sdk != null) sdk.sdkDestroy();
	}
}
