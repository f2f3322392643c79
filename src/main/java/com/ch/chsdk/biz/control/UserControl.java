/*
 * Carries the user steps between the game, the server and the platform adapter, and keeps account
 * and role data in CHSDKInstace.uEntity. Role entry, level up and payment go to SDKHttpBiz first.
 * SDKMidControl is called only from the success callback, and only when the reply is accepted.
 * Login passes device data from sEntity to the game's callBack, but only once CH_Login has set it.
 * Payment shows a progress dialog that both reply paths dismiss.
 */
package com.ch.chsdk.biz.control;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.ch.chsdk.biz.http.SDKHttpBiz;
import com.ch.chsdk.callback.HttpDataCallBack;
import com.ch.chsdk.callback.UserLoginCallBack;
import com.ch.chsdk.core.CHSDKInstace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserControl {
	
	public static UserLoginCallBack callBack = null;
	
	public static Dialog progressDialog;

	public static void Login(String PUserID,String UserName,String Token) {
		if(callBack != null) {
			CHSDKInstace.uEntity.Token = Token;
			long DeviceID = CHSDKInstace.sEntity.DeviceID;
			String DeviceNo = CHSDKInstace.sEntity.DeviceNo;
			int SourceID = CHSDKInstace.sEntity.SourceID;
			callBack.Success(DeviceID, DeviceNo, PUserID, UserName, SourceID, Token);
		}
	}
	
	public static void UserInfoBind(String UserInfo) {
		try {
			
			// Splits on a literal '|', which is escaped for the regex, and skips field 0. For
			// "a|1001|r7|Tom", UserID becomes 1001, RUserID "r7" and UserName "Tom". With three
			// fields UserName is empty, and fewer fields or a non-numeric id jump to the re-login
			// dialog.
			String[] LParams = UserInfo.split("\\|");
			CHSDKInstace.uEntity.UserID = Long.valueOf(LParams[1]);
			CHSDKInstace.uEntity.RUserID = LParams[2];
			CHSDKInstace.uEntity.UserName = ((LParams.length == 4) ? LParams[3] : "");
			
			System.out.println("UserID:"+CHSDKInstace.uEntity.UserID);
			System.out.println("RUserID:"+CHSDKInstace.uEntity.RUserID);
			System.out.println("UserName:"+CHSDKInstace.uEntity.UserName);
			
		} catch (Exception e) {
			CommonControl.MsgBoxShowReLogin("失败", "用户信息获取失败,请重新登陆!", CHSDKInstace.Context);
		}
	}
	
	public static void EnterGame(final long GRoleID,final String ServerNo,final String ServerName,final String RoleName,final int Level) {
		String _RoleName = null;
		try {
			_RoleName = URLEncoder.encode(new String(RoleName.getBytes(),"UTF-8"),"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		SDKHttpBiz.EnterGame(GRoleID, ServerNo, ServerName, _RoleName, Level, new HttpDataCallBack() {
			
			@Override
			public void HttpSuccess(String _result) {
				// The server reply is the role id it assigned. Only a positive id stores the role
				// data and tells the platform adapter, and a non-numeric reply throws here.
				long RoleID = Long.valueOf(_result);
				if(RoleID>0) {
					CHSDKInstace.uEntity.GRoleID = GRoleID;
					CHSDKInstace.uEntity.RoleID = RoleID;
					CHSDKInstace.uEntity.Level = Level;
					CHSDKInstace.uEntity.ServerNo = ServerNo;
					CHSDKInstace.uEntity.ServerName = ServerName;
					CHSDKInstace.uEntity.RoleName = RoleName; 
					
					SDKMidControl.Mid_SDK_EnterGame(Level);
				}
			}
			
			@Override
			public void HttpFail(int ErrCode) {
			}
		});
	}
	
	public static void LevelUp(final int Level) {
		SDKHttpBiz.LevelUp(Level, new HttpDataCallBack() {
			
			@Override
			public void HttpSuccess(String _result) {
				if(_result.equals("1")) {
					SDKMidControl.Mid_SDK_UpLevel(Level);
					CHSDKInstace.uEntity.Level = Level;
				}
			}

			@Override
			public void HttpFail(int ErrCode) {
				
			}
		});
	}
	
	public static void PayAction(final String OutOrderNo,final int productId,final String ProductName,final int PayMoney,final int GMoney) {
		progressDialog = ProgressDialog.show(CHSDKInstace.Context, "提示", "正在提交支付请求...");
		SDKHttpBiz.PayAction(OutOrderNo,productId,ProductName,PayMoney,GMoney, new HttpDataCallBack() {
			
			@Override
			public void HttpSuccess(String _result) {
				Long result = Long.valueOf(_result);
				progressDialog.dismiss();
				// The "2" check has to come before the positive test, because 2 is also positive.
				// Reply "2" shows the locked-channel message. Any other positive value, such as
				// "98765", goes to the adapter as the order number in place of OutOrderNo.
				if(_result.equals("2"))
					CommonControl.MsgBoxShow("失败", "渠道充值已被锁定!", CHSDKInstace.Context);
				else {
					if(result > 0) {
						System.out.println("_________________________PaYnO:"+_result);
						SDKMidControl.Mid_SDK_PayAction(_result, productId, ProductName, PayMoney, GMoney);
					}
				}
			}
			
			@Override
			public void HttpFail(int ErrCode) {
				progressDialog.dismiss();
				CommonControl.MsgBoxShow("失败", "提交支付请求失败,请重新尝试!", CHSDKInstace.Context);
			}
		});
	}
}
