/*
 * Shows modal alert dialogs on the given context. The plain dialog's button has a null listener,
 * so a tap only closes the dialog.
 */
package com.ch.chsdk.biz.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ch.chsdk.core.CHSDKInstace;

public class CommonControl {
	
	public static void MsgBoxShow(String title, String message, Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
	}
	
	/**
	 * The button logs in again, with the callback registered earlier.
	 */
	public static void MsgBoxShowReLogin(String title, String message, Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("重新登陆", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// RulesTest clicks this button and sees Lua's login function 5 answered again.
				CHSDKInstace.CH_Login(null);
			}
		}).show();
	}
}
