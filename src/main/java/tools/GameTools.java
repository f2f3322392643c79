package tools;

import com.ch.chsdk.core.CHSDKInstace;

public class GameTools {
	
	/**
	 * The device's id (ANDROID_ID), as the core read it at SDK init.
	 */
	public static String getUdid() {
		return CHSDKInstace.sEntity.DeviceNo;
	}
}
