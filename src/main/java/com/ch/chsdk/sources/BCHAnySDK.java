/*
 * Contract every platform adapter fulfils. SDKMidControl instantiates a subclass by class name and
 * forwards each lifecycle, login, role and payment call to these methods.
 */
package com.ch.chsdk.sources;

public abstract class BCHAnySDK {

	public abstract void sdkIDchoice();
	
	public abstract void sdkInit();
	
	public abstract void sdkLogin();
	
	public abstract void sdkEnterGame(int Level);
	
	public abstract void sdkUpLevel(int Level);
	
	public abstract void sdkPay(String OutPayNo,int ProductID,String ProductName,int Money,int GMoney);
	
	public abstract void sdkLogout();
	
	public abstract void sdkPause();
	
	public abstract void sdkStop();
	
	public abstract void sdkResume();
	
	public abstract void sdkDestroy();
}
