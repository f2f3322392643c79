package tools;

import android.provider.Settings;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameTools {
	
	/**
	 * The device's id (ANDROID_ID), read through the running game activity.
	 */
	public static String getUdid() {
		return Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
