package com.ch.chsdk.entity;

/**
 * The core's settings and the device, filled by SDKControl.Init.
 */
public class SDKInfoEntity {
	
	//渠道类路径
	public String SDKClsPath;
	
	public long DeviceID;
	
	public String DeviceNo;
	
	public int SourceID;
	
	public int GameID;
}
