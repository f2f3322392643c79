/*
 * Each public method puts its own fields into a form and hands it to Post. Post adds the user and
 * device fields and starts an asynchronous POST, so every method returns before any reply arrives.
 * Post reads CHSDKInstace.uEntity and sEntity, so SDKControl.Init must have run before the first
 * call.
 */
package com.ch.chsdk.biz.http;

import com.ch.chsdk.callback.HttpDataCallBack;
import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.core.LoadConfigImpl;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * Posts the core's calls, with the user's identity, to the server at the CH_URL setting. A reply's
 * body goes to HttpSuccess and a failed request's status to HttpFail, when a callBack is given.
 */
public class SDKHttpBiz {
	
	public static void EnterGame(long GRoleID, String ServerNo, String ServerName, String RoleName, int Level, HttpDataCallBack callBack) {
		RequestParams params = new RequestParams();
		params.put("GRoleID", GRoleID);
		params.put("ServerNo", ServerNo);
		params.put("ServerName", ServerName);
		params.put("RoleName", RoleName);
		params.put("Level", Level);
		Post("EnterGame", params, callBack);
	}
	
	public static void LevelUp(int Level, HttpDataCallBack callBack) {
		RequestParams params = new RequestParams();
		params.put("Level", Level);
		Post("LevelUp", params, callBack);
	}
	
	public static void PayAction(String OutOrderNo, int productId, String ProductName, int PayMoney, int GMoney, HttpDataCallBack callBack) {
		RequestParams params = new RequestParams();
		params.put("OutOrderNo", OutOrderNo);
		params.put("productId", productId);
		params.put("ProductName", ProductName);
		params.put("PayMoney", PayMoney);
		params.put("GMoney", GMoney);
		Post("PayAction", params, callBack);
	}
	
	public static void LogOut(HttpDataCallBack callBack) {
		// Sends only the fields that Post adds.
		Post("LogOut", new RequestParams(), callBack);
	}
	
	private static void Post(String Action, RequestParams params, final HttpDataCallBack callBack) {
		// These are read when the request is sent. A call made before login therefore carries the
		// fresh entity's defaults, such as UserID 0, which the test server treats as an unknown
		// user.
		params.put("UserID", CHSDKInstace.uEntity.UserID);
		params.put("RoleID", CHSDKInstace.uEntity.RoleID);
		params.put("Token", CHSDKInstace.uEntity.Token);
		params.put("GameID", CHSDKInstace.sEntity.GameID);
		params.put("SourceID", CHSDKInstace.sEntity.SourceID);
		params.put("DeviceNo", CHSDKInstace.sEntity.DeviceNo);
		// The action name is appended to the CH_URL value as is, so the setting needs its trailing
		// slash. ChannelLayerTest sees LogOut arrive at /ch/LogOut.
		new AsyncHttpClient().post(LoadConfigImpl.getMetaData("CH_URL") + Action, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if(callBack != null) {
					// Decoded with the platform's default charset.
					callBack.HttpSuccess(new String(responseBody));
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if(callBack != null) {
					callBack.HttpFail(statusCode);
				}
			}
		});
	}
}
