/*
 * Implements BCHAnySDK on top of the UC game SDK, reached through UCGameSDK.defaultSDK(), using
 * the activity, config and user data held in CHSDKInstace. sdkInit configures that shared default
 * instance, and the login and payment callbacks call sdkInit again when they receive code -10. A
 * successful login hands the session id to UserControl.Login and then creates and shows the float
 * button, which sdkDestroy removes. Role entry and payment read the role and server fields that
 * UserControl.EnterGame stored in uEntity.
 */
package com.ch.chsdk.sources;

import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.ch.chsdk.biz.control.UserControl;
import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.core.LoadConfigImpl;

import java.sql.Timestamp;

import org.json.JSONObject;

public class SUCSDK extends BCHAnySDK {
	
	@Override
	public void sdkIDchoice() {
		
	}
	
	@Override
	public void sdkInit() {
		try {
			GameParamInfo gpi = new GameParamInfo();
			// Both ids come from LoadConfigImpl.getMetaData. A value that is not an integer makes
			// Integer.valueOf throw, and the catch below then returns without initialising the UC
			// SDK.
			int CpID  = Integer.valueOf(LoadConfigImpl.getMetaData("UC_CpID"));
			int GameID = Integer.valueOf(LoadConfigImpl.getMetaData("UC_GameID"));
			gpi.setCpId(CpID);
			gpi.setGameId(GameID);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			// gEntity is set by CHSDKInstace.CH_LoadConfig. If it is still null here, this line
			// throws and the whole init is skipped.
			if(CHSDKInstace.gEntity.isLandScape) {
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			}else{
				UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
			}
			
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);

			UCGameSDK.defaultSDK().initSDK(CHSDKInstace.Context, UCLogLevel.ERROR, false, gpi, new UCCallbackListener<String>() {
	
				@Override
				public void callback(int code,String msg) {
					switch (code) {
					case 0: 
				        // 初始化SDK成功
							break; 
					case -10: 
				        // 没有初始化
							break; 
					default: 
				           // 其他 
					}
			
				}
			});	
		}catch(Exception e) {
			e.printStackTrace();
			return;
		}
	}
	
	@Override
	public void sdkLogin() {
		
		// The UC login UI is started on the activity's UI thread. The listener is built there too,
		// and its callback decides what follows.
		CHSDKInstace.Context.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				try {
					
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
							
							@Override
							public void callback(int code, String msg) {
								if (code == 0) {
									// 登录成功，获取sid
									String sid = UCGameSDK.defaultSDK().getSid();
									Timestamp now = new Timestamp(System.currentTimeMillis());
									// The platform user id passed on is "9" followed by the
									// current Timestamp's text. The user name is fixed, and the UC
									// session id becomes the token that UserControl.Login stores
									// in uEntity.Token.
									UserControl.Login("9"+now, "uc_DefaultUser", sid);								
									ucSdkCreateFloatButton();
									ucSdkShowFloatButton();
								}else if(code == -10) {
									// Code -10 re-runs init but does not retry the login itself.
									sdkInit();
								}
							}
					};						
					
					UCGameSDK.defaultSDK().login(CHSDKInstace.Context, loginCallbackListener);
				}catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Passed to every pay call. A -10 status re-runs init, and only status 0 with an order prints
	 * the order id, amount and pay way; no result is passed back to the game.
	 */
	public UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		/**
		* 支付回调接口
		*/
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			if(statuscode==-10)
		 	{
		 		sdkInit();
		 	}
			 if (statuscode == 0 && orderInfo != null) {
				 String orderId = orderInfo.getOrderId();
				 float orderAmount = orderInfo.getOrderAmount();
				 int payWay = orderInfo.getPayWay();
				 String payWayName = orderInfo.getPayWayName();
				 System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);
			 }
		}
	};
	
	@Override
	public void sdkEnterGame(final int Level) {
		try {
			JSONObject jsonExData = new JSONObject();
			// RoleID, RoleName, ServerNo and ServerName are the values UserControl.EnterGame
			// stored just before calling SDKMidControl, while Level arrives as the argument. Any
			// JSON or SDK exception is swallowed, so a failed submit is silent.
			jsonExData.put("roleId", CHSDKInstace.uEntity.RoleID);
			jsonExData.put("roleName", CHSDKInstace.uEntity.RoleName);
			jsonExData.put("roleLevel", Level);
			jsonExData.put("zoneId", CHSDKInstace.uEntity.ServerNo);
			jsonExData.put("zoneName", CHSDKInstace.uEntity.ServerName);
			System.out.println("______________________________zoneName:"+CHSDKInstace.uEntity.ServerName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
			Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
		} catch (Exception e) {
		}
	}
	
	@Override
	public void sdkUpLevel(int Level) {
		
	}
	
	@Override
	public void sdkPay(String OutPayNo, int ProductID, String ProductName,
			int Money, int GMoney) {
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo("callback");
		pInfo.setServerId(0);
		pInfo.setRoleId(String.valueOf(CHSDKInstace.uEntity.RoleID));
		pInfo.setRoleName(CHSDKInstace.uEntity.RoleName);
		pInfo.setTransactionNumCP(OutPayNo); 
		// The notify address is built with sEntity.GameID, so each game id gets its own address.
		pInfo.setNotifyUrl("http://api.pay.gamevendor.example/API/uc_"+CHSDKInstace.sEntity.GameID+".aspx");
		pInfo.setAmount(Money);
		
		try {
			UCGameSDK.defaultSDK().pay(CHSDKInstace.Context, pInfo, payResultListener);
			
		} catch (UCCallbackListenerNullException e) {
		}
	}
	
	@Override
	public void sdkLogout() {
		
		UCGameSDK.defaultSDK().exitSDK(CHSDKInstace.Context, new UCCallbackListener<String>() {

			@Override
			public void callback(int statuscode, String data) {
				// On -702, this notifies the game's login callback with the stored UserID and
				// UserName, ignoring any exception it throws, and then ends the process with
				// System.exit(0). On -703 or any other code, the app keeps running.
				if (-703 == statuscode) {

				} else if (-702 == statuscode) {
					if (UserControl.callBack != null) {
						try {
							UserControl.callBack.Logout(CHSDKInstace.uEntity.UserID, CHSDKInstace.uEntity.UserName);
						} catch (Exception e) {}
					}
					System.exit(0);
				}
			}
	    });

	}
	
	@Override
	public void sdkPause() {
		System.out.println("NEW SDK Pause");
	}
	
	@Override
	public void sdkStop() {
		System.out.println("NEW SDK Stop");
	}
	
	@Override
	public void sdkResume() {
		System.out.println("NEW SDK Resume");
	}
	
	@Override
	public void sdkDestroy() {
		ucSdkDestoryFloatButton();
	}
	/* 创建悬浮按钮 */
	public void ucSdkCreateFloatButton() {
		// Float button calls are posted to the UI thread, so they return before the button exists,
		// and any exception is only printed.
		CHSDKInstace.Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			try {
					UCGameSDK.defaultSDK().createFloatButton(CHSDKInstace.Context,	new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							Log.d("SelectServerActivity`floatButton Callback", "statusCode == "	+ statuscode + "  data == " + data);
						}
					});
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/* 显示悬浮按钮 */
	public void ucSdkShowFloatButton() {
		CHSDKInstace.Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCGameSDK.defaultSDK().showFloatButton(CHSDKInstace.Context,100, 50,true);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	public void ucSdkDestoryFloatButton() {
		CHSDKInstace.Context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(CHSDKInstace.Context);
			}
		});
	}
}
