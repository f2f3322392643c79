package com.ch.chsdk.biz.control;

import android.provider.Settings;

import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.core.LoadConfigImpl;
import com.ch.chsdk.entity.SDKInfoEntity;
import com.ch.chsdk.entity.UserInfoEntity;

import java.math.BigInteger;

public class SDKControl {
	
	/**
	 * Creates the SDK and user entities, the SDK one from the manifest's settings and the device's
	 * ANDROID_ID (64 bits in hex, also kept as a number).
	 */
	public static void Init() {
		SDKInfoEntity sEntity = new SDKInfoEntity();
		sEntity.SDKClsPath = LoadConfigImpl.getMetaData("CH_SDKClsPath");
		sEntity.GameID = Integer.valueOf(LoadConfigImpl.getMetaData("CH_GameID"));
		sEntity.SourceID = Integer.valueOf(LoadConfigImpl.getMetaData("CH_SourceID"));
		sEntity.DeviceNo = Settings.Secure.getString(CHSDKInstace.Context.getContentResolver(), Settings.Secure.ANDROID_ID);
		sEntity.DeviceID = new BigInteger(sEntity.DeviceNo, 16).longValue();
		CHSDKInstace.sEntity = sEntity;
		CHSDKInstace.uEntity = new UserInfoEntity();
	}
}
