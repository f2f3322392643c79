package com.ch.chsdk.callback;

/**
 * The game's login callback, registered by CH_Login.
 */
public interface UserLoginCallBack {
	
	public void Success(long DeviceID, String DeviceNo, String PUserID, String UserName, int SourceID, String Token);
	
	public void Logout(long UserID, String UserName);
	
	public void SwitchUser(long UserID, String UserName);
}
