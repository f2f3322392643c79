package com.ch.chsdk.core;

import android.content.pm.PackageManager;

/**
 * Reads the settings from the application's meta-data.
 */
public class LoadConfigImpl {
	
	/**
	 * The meta-data value as text, or null when it is missing. Android keeps a numeric value as a
	 * number, so it is not read with getString.
	 */
	public static String getMetaData(String name) {
		try {
			Object value = CHSDKInstace.Context.getPackageManager().getApplicationInfo(
					CHSDKInstace.Context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
			return value == null ? null : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
