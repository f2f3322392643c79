package com.ch.chsdk.core;

import android.app.Activity;

import com.ch.chsdk.biz.control.SDKControl;
import com.ch.chsdk.biz.control.SDKMidControl;
import com.ch.chsdk.biz.control.UserControl;
import com.ch.chsdk.biz.http.SDKHttpBiz;
import com.ch.chsdk.callback.UserLoginCallBack;
import com.ch.chsdk.entity.GameInfoEntity;
import com.ch.chsdk.entity.SDKInfoEntity;
import com.ch.chsdk.entity.UserInfoEntity;

/**
 * Static entry point for the game. CH_LoadConfig must come before CH_SDKInit, because the channel
 * init reads gEntity's orientation flag. The login, pay and float-button calls need Context from
 * CH_SDKInit.
 */
public class CHSDKInstace {
	
	public static SDKInfoEntity sEntity = null;
	
	public static Activity Context = null;
	
	public static UserInfoEntity uEntity = null;
	
	public static GameInfoEntity gEntity = null;
	
	//调试模式
	public static boolean isDebug = true;
	
	/**
	 * 加载游戏配置
	 * @param _gEntity 游戏配置（是否横屏等）
	 */
	public static void CH_LoadConfig(GameInfoEntity _gEntity) {
		// Only the first config is kept, and later calls are ignored.
		if(gEntity == null) {
			gEntity = _gEntity;
		}
	}
	
	/**
	 * 初始化SDK
	 * @param _context 当前游戏Activity对象
	 */
	public static void CH_SDKInit(Activity _context) {
		// Context is replaced on every call, but SDK setup runs only while sEntity is still null.
		Context = _context;
		if(sEntity == null) {
			SDKControl.Init();
			SDKMidControl.Mid_SDK_Init(Context);
		}
		
	}
	
	public static void ChoiceID()
	{
		SDKMidControl.Mid_SDK_ChoiceID();
	}
	
	/**
	 * 用户登陆
	 * @param callBack 回调函数对象
	 */
	public static void CH_Login(UserLoginCallBack callBack) {
		
		// A null callback keeps the one registered earlier.
		if(callBack != null) {
			UserControl.callBack = callBack;
		}
		SDKMidControl.Mid_SDK_Login();
	}
	
	/**
	 * 绑定用户信息
	 * @param TokenResult 用户登陆返回Token字符串
	 */
	public static void CH_UserInfoBind(String TokenResult) {
		UserControl.UserInfoBind(TokenResult);
	}
	
	/**
	 * 用户进入游戏
	 * @param ServerNo   区服编号
	 * @param ServerName 区服名称
	 * @param RoleID     角色编号
	 * @param RoleName   游戏角色名
	 * @param Level      角色等级
	 */
	public static void CH_EnterGame(String ServerNo,String ServerName,long RoleID,String RoleName,int Level) {
		UserControl.EnterGame(RoleID, ServerNo, ServerName, RoleName, Level);
	}
	
	/**
	 * 用户升级
	 * @param Level 	 角色等级
	 */
	public static void CH_UserUpLevel(int Level) {
		UserControl.LevelUp(Level);
	}	
	
	/**
	 * 充值请求
	 * @param OutPayNo  厂商订单号
	 * @param ServerNo  区服编号
	 * @param productId 产品id
	 * @param ProductName  充值项目名称
	 * @param Money        充值项目金额(元)
	 * @param PMoney       游戏货币
	 */
	public static void CH_PayAction(String OutPayNo,String ServerNo,int productId,String ProductName,int Money,int PMoney) {
		// ServerNo is accepted but not passed on.
		UserControl.PayAction(OutPayNo, productId, ProductName, Money, PMoney);
	}
	/**
	 * 注销退出登陆
	 */
	public static void CH_UserLogout() {
		SDKMidControl.Mid_SDK_Logout();
	}
	
	/**
	 * 官方暂停
	 */
	public static void CH_SDKPause() {		
		SDKMidControl.Mid_SDK_Pause();	
	}
	/**
	 * 官方停止
	 */
	public static void CH_SDKStop() {
		SDKMidControl.Mid_SDK_Stop();
	}
	/**
	 * 官方恢复
	 */
	public static void CH_SDKResume() {
		SDKMidControl.Mid_SDK_Resume();
	}
	
	/**
	 * 官方SDK销毁
	 */
	public static void CH_SDKDestroy() {
		SDKMidControl.Mid_SDK_Destroy();
		// The channel SDK is destroyed before the server logout.
		SDKHttpBiz.LogOut(null);
	}
}
