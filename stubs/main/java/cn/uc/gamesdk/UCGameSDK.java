/*
 * One shared instance keeps initSDK's params and login's sid. login and pay answer -10 unless the
 * last initSDK got positive ids, and createFloatButton throws without a sid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the UC game SDK, a sign-in and billing service that is not rebuilt. It logs each
 * call, keeps the ids given to initSDK and a session id per login, and never takes a payment: pay
 * answers unpaid. exitSDK answers -702, the player leaving the game.
 */
public class UCGameSDK {
	
	private static final String TAG = "UCStub";
	
	private static final UCGameSDK sdk = new UCGameSDK();
	
	private GameParamInfo gameParams;
	
	private String sid;
	
	public static UCGameSDK defaultSDK() {
		return sdk;
	}
	
	public void setOrientation(UCOrientation orientation) {
		Log.i(TAG, "setOrientation " + orientation);
	}
	
	public void setLoginUISwitch(UCLoginFaceType type) {
		Log.i(TAG, "setLoginUISwitch " + type);
	}
	
	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "initSDK cpId=" + info.getCpId() + " gameId=" + info.getGameId());
		gameParams = (info.getCpId() > 0 && info.getGameId() > 0) ? info : null;
		listener.callback(gameParams != null ? 0 : -2, gameParams != null ? "init ok" : "bad cpId or gameId");
	}
	
	/**
	 * Unlike the UC SDK, no login screen is shown: a new sid is made at once.
	 */
	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		sid = gameParams != null ? UUID.randomUUID().toString() : null;
		Log.i(TAG, "login sid=" + sid);
		listener.callback(sid != null ? 0 : -10, sid != null ? "login ok" : "not initialized");
	}
	
	public String getSid() {
		return sid;
	}
	
	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}
	
	public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		check(listener);
		Log.i(TAG, "pay order=" + info.getTransactionNumCP() + " amount=" + info.getAmount() + " role=" + info.getRoleId() + ": unpaid");
		listener.callback(gameParams != null ? -500 : -10, null);
	}
	
	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		Log.i(TAG, "exitSDK");
		listener.callback(-702, "exit");
	}
	
	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		check(listener);
		if (sid == null) {
			throw new UCFloatButtonCreateException();
		}
		Log.i(TAG, "createFloatButton");
	}
	
	public void showFloatButton(Activity activity, double x, double y, boolean visible) throws UCCallbackListenerNullException {
		Log.i(TAG, "showFloatButton x=" + x + " y=" + y + " visible=" + visible);
	}
	
	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}
	
	private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}
