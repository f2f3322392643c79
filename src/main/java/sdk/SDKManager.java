/*
 * Connects Lua game code on the Cocos2d-x GL thread to CHSDKInstace calls, which are made on the
 * UI thread. initSDK loads the manifest meta-data into metaData and configures the SDK, and it
 * must run before anything that reads metaData. startLogin stores a Lua callback id and opens the
 * SDK login. On success it posts the user data to the AUTH_URL server, and returnLoginResult hands
 * the verified id and token back to Lua, or empty strings on any failure. startGamePay keeps a pay
 * callback id that onResume reports to Lua, and the remaining lifecycle hooks forward pause,
 * resume, stop and destroy to the SDK.
 */
package sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.ch.chsdk.callback.UserLoginCallBack;
import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.entity.GameInfoEntity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import tools.GameTools;

public class SDKManager {
	/**
	 * Only gates toasts and a debug log. It is off by default.
	 */
	public static boolean isDebug = false;
	/**
	 * JSON built in the login Success callback. It is also sent to the auth server as the
	 * extension parameter.
	 */
	static String loginResult;
	/**
	 * Stays null until initSDK runs. After that it is the manifest meta-data, or an empty Bundle
	 * if none exists.
	 */
	static Bundle metaData;
	
	/**
	 * Lua function id for the pending payment callback, where 0 means none is stored.
	 */
	private static int curPayCallbackFunId = 0;
	
	public static Cocos2dxActivity rootActivity() {
		return (Cocos2dxActivity) Cocos2dxActivity.getContext();
	}
	
    public static void initSDK() {
    	// Must run first: getChannelPfid, getChannelChid and the AUTH_URL lookup all dereference
    	// metaData.
    	metaData = getMetaData(rootActivity());

    	//视情况添加自己的配置
    	GameInfoEntity gEntity = new GameInfoEntity();
    	gEntity.GMName   = metaData.getString("GMName");
    	gEntity.GName    = metaData.getString("GName");
    	gEntity.isLandScape = false;
        CHSDKInstace.CH_LoadConfig(gEntity);

	    //SDK初始化
		CHSDKInstace.CH_SDKInit(rootActivity());

    }
    
    /**
     * Set by startLogin and read by every later returnLoginResult, so a second startLogin
     * redirects all pending results to the newer callback.
     */
    private static int curLoginFuncId;
    static void returnLoginResult(final String id, final String token) {
    	// Lua bridge calls are posted to the GL thread, where the Lua state runs.
    	rootActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				try{
					JSONObject sdkInfo = new JSONObject();
					sdkInfo.put("id", id);
					sdkInfo.put("token", token);
					// Lua receives {"id":..., "token":...}. On any failure path both fields are
					// empty strings.
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curLoginFuncId, sdkInfo.toString());
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
    	});
	}
    
    public static void startLogin(int luaFuncId) {
    	curLoginFuncId = luaFuncId;
        rootActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
			      CHSDKInstace.CH_Login(new UserLoginCallBack() {
		    	  
					@Override
					public void Success(long DeviceID, String DeviceNo,
							final String PUserID, String UserName,
							final int SourceID, final String Token) {
						//登录成功
						try {
							// The user id is stored under id, sdkUserID and UserID, and the token
							// under token and Token. QQ, Mobile and EMail are always empty
							// strings.
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("id", PUserID);                            
							jsonObject.put("sdkUserID", PUserID);
							jsonObject.put("sdkUsername", UserName);
							jsonObject.put("token", Token);

							jsonObject.put("SourceID", SourceID);
							jsonObject.put("DeviceID", DeviceID);
							jsonObject.put("DeviceNo", DeviceNo);
							jsonObject.put("UserID", PUserID);
							jsonObject.put("UserName", UserName);
							jsonObject.put("QQ", "");
							jsonObject.put("Mobile", "");
							jsonObject.put("EMail", "");
							jsonObject.put("Token", Token);
							// If building the JSON throws, loginResult keeps its previous value
							// and the auth request is still sent.
							loginResult = jsonObject.toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						//验证tocken
	            		String authUrl = metaData.getString("AUTH_URL");
	                	AsyncHttpClient client = new AsyncHttpClient();  
	                	RequestParams params = new RequestParams();  
	            		// appID, channelID and sdkVersionCode are fixed literals, while udid, pfid
	            		// and chid come from GameTools and the manifest meta-data.
	            		params.put("appID", "100");
	            		params.put("channelID", "3001");
	            		params.put("extension", loginResult);
	            		params.put("sdkVersionCode", "2.3");
	            		params.put("udid", GameTools.getUdid());
	            		params.put("puid", PUserID);
	            		params.put("pfid", getChannelPfid());
	            		params.put("chid", getChannelChid());

	            		client.post(authUrl, params, new AsyncHttpResponseHandler() {
		                    @Override
		                    public void onStart() {
		                    }
		                    
		                    @Override  
		                    public void onSuccess(int statusCode, Header[] headers, byte[] responseByte) { 
		                    	try {
			                    	// Decodes the body with the platform default charset.
			                    	String responseString = new String(responseByte);
			                    	if (isDebug) {
			                    		Toast.makeText(rootActivity(), "验证返回:"+responseString, Toast.LENGTH_LONG).show();
			                    		Log.d("ccccaohua",responseString);
									}
		        					JSONObject response = new JSONObject(responseString);
		        					// Expects {"state":int,"data":{"extension":..., ...}}. A
		        					// missing state, data or extension throws JSONException, which
		        					// reports an empty login. Missing token or sdkUserID fall back
		        					// to "".
		        					int state = response.getInt("state");
		        					JSONObject data = response.getJSONObject("data");
		        					String result = data.getString("extension");
		        					JSONObject oldMsg = new JSONObject(loginResult);
		        					String token = data.optString("token", "");
		        					Log.d("ixdevel", "验证成功:"+result);
		        					// Only state 1 counts as verified, and the server's extension
		        					// string is bound with CH_UserInfoBind before Lua gets the id
		        					// and token.
		        					if ( state == 1 ){
		        						//验证成功
		        						CHSDKInstace.CH_UserInfoBind(result);
		        						//返回字段,如.id  UID,   .token  TOKEN
		        						returnLoginResult(data.optString("sdkUserID", ""), token);
		        					}else {
		        						if (isDebug) {
				                    		Toast.makeText(rootActivity(), "验证失败:"+result, Toast.LENGTH_LONG).show();
										}
		        						returnLoginResult("", "");
		        					}
		        				} catch (JSONException e) {
		        					e.printStackTrace();
		        					returnLoginResult("", "");
		        				}
		                    }  
		  
		                    @Override  
		                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
		                    	if (isDebug) {
		                    		Toast.makeText(rootActivity(), "请求验证失败", Toast.LENGTH_LONG).show();
								}
		                    	returnLoginResult("", "");
		                    }
		  
		                    @Override  
		                    public void onRetry(int retryNum) {  
		                    }  
	            		}); 

						
					}

					@Override
					public void Logout(long arg0, String arg1) {
						//回调到此时游戏退出
						rootActivity().finish();
						// An SDK logout ends the game: it finishes the activity and then
						// terminates the process.
						System.exit(0);
					}

					@Override
					public void SwitchUser(long arg0, String arg1) {
						//回调到此说明玩家要切换帐号了
						//调用游戏的退出接口，退出到登录界面
						rootActivity().runOnGLThread(new Runnable() {
	    					@Override
				            public void run() {
								// The Lua global is called with an empty string so the game
								// returns to its login screen.
								Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKManagerSdklogout", "");
	    					}
	    				});
					}
			      });
			}
        });
    }
    
    /**
     * Always returns 1, so showSdkExitUI always takes the SDK logout branch.
     */
    public static int hasExitPage() {
    	return 1; //1-SDK退出界面  0-无界面
    }

    public static void showSdkExitUI(final int luaFuncId){
    	// In the SDK branch luaFuncId is never called or released. The other branch calls it with
    	// "1" and then releases it so the id cannot fire twice.
    	if (hasExitPage() == 1) {
    		//用户点击，切换账户或游戏结束时,调用 CH_UserLogout
    		rootActivity().runOnUiThread(new Runnable() {
    			//退出账号
    			@Override
    			public void run() {
    				CHSDKInstace.CH_UserLogout(); 	    				
    			}
    		});
		}else {
			//嵌入式不需要调用CH_SDKExit,直接回调给游戏方
    		rootActivity().runOnGLThread(new Runnable() {
    			@Override
    			public void run() {
    				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncId, "1");
    				Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFuncId);
    			}
    		});
		}
    }
    
    public static void startLogout(final int luaFuncId){
    	rootActivity().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Calls the same Lua global as SwitchUser, but passes null instead of an empty
				// string.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("SDKManagerSdklogout", null);
			}
		});
    	
    }
    
    public static void submitUserInfo(final String userinfoJsonString) {
	    rootActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Log.v("submitUserInfo", userinfoJsonString);
						if (isDebug) {
	                		Toast.makeText(rootActivity(), "提交用户信息："+userinfoJsonString, Toast.LENGTH_LONG).show();
						}	
						JSONObject jsonObj = new JSONObject(userinfoJsonString);
						// dataType 3 reports entering the game with server and role data, dataType
						// 4 reports a level-up, and any other value is ignored. roleId and
						// roleLevel are strings parsed as numbers, and a NumberFormatException is
						// not caught by the JSONException handler.
						if (jsonObj.getInt("dataType") == 3) {
							//dataType[3=角色登录数据传入,4=角色升级数据传入
							CHSDKInstace.CH_EnterGame(String.valueOf(jsonObj.getInt("serverId")), jsonObj.getString("serverName"), Long.parseLong(jsonObj.getString("roleId")), jsonObj.getString("roleName"), Integer.parseInt(jsonObj.getString("roleLevel")));
						}else if (jsonObj.getInt("dataType") == 4) {
							//上传等级
							CHSDKInstace.CH_UserUpLevel(Integer.parseInt(jsonObj.getString("roleLevel")));
						}

					} catch (JSONException e) {
						e.printStackTrace();
						if (isDebug) {
		            		Toast.makeText(rootActivity(), "Json数据解析出错", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
	}
    
    public static void startGamePay(final String pinfoJson, final int callback) {
	    // Releases the old id before storing the new one so that only one pay callback is held. On
	    // the first call it releases 0.
	    Cocos2dxLuaJavaBridge.releaseLuaFunction(curPayCallbackFunId);
	    curPayCallbackFunId = callback;
	    rootActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (isDebug) {
	            		Toast.makeText(rootActivity(), "支付参数："+pinfoJson, Toast.LENGTH_LONG).show();
					}
					try {
						JSONObject jsonObj = new JSONObject(pinfoJson);
						
						// productId is parsed from a string, price goes to the SDK as-is, and
						// price times ratio is passed as the last argument: price 6 with ratio 10
						// gives 60. The catch covers any exception, including parse errors.
						CHSDKInstace.CH_PayAction(jsonObj.getString("orderID"), jsonObj.getString("serverId"), Integer.parseInt(jsonObj.getString("productId")), jsonObj.getString("productName"), jsonObj.getInt("price"), jsonObj.getInt("price")*jsonObj.getInt("ratio"));
						
					}catch (Exception e) {
						e.printStackTrace();
						if (isDebug) {
		            		Toast.makeText(rootActivity(), "Json数据解析出错", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
	}
    
    public static void openForum() {
    	
	}
    
    public static void enterForeground() {
    	
	}
    
    
    
    public static String getChannelPfid() {
    	// Returns null when the manifest has no PFID entry.
    	return metaData.getString("PFID");
	}
    
    public static String getChannelChid() {
    	return metaData.getString("CHID");
	}

    public static void finish() {
    	
    }

    public static void onBackPressed() {
        
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        
    }

    public static void onStart() {
    	
    }

    public static void onPause() {
    	CHSDKInstace.CH_SDKPause();
    }

    public static void onResume() {
    	CHSDKInstace.CH_SDKResume();
    	
    	// The stored id is not cleared here, so every resume calls the Lua callback with "1" until
    	// startGamePay stores a different one.
    	if (curPayCallbackFunId != 0) {
    		rootActivity().runOnGLThread(new Runnable() {
    			 @Override
 				public void run() {
    				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(curPayCallbackFunId, "1");
    				}
    			});
		}
    }

    public static void onNewIntent(Intent newIntent) {
    	
    }

    public static void onStop() {
    	CHSDKInstace.CH_SDKStop();
    }

    public static void onDestroy() {
    	CHSDKInstace.CH_SDKDestroy();
    }

    public static void onRestart() {
    	
    }
    
   /**
    * Returns the app's manifest meta-data, or a new empty Bundle when the package is not found or
    * has no meta-data, so callers never get null.
    */
   private static Bundle getMetaData(final Context context){
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                  context.getPackageName(), PackageManager.GET_META_DATA);
            if(appInfo != null && appInfo.metaData != null){
               return appInfo.metaData;
            }
        }catch(PackageManager.NameNotFoundException e){
           Log.e("IxdevelSDK", "No meta data");
           return new Bundle();
        }
        return new Bundle();
     }
}
