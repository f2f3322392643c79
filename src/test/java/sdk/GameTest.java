package sdk;

import com.ch.chsdk.biz.control.UserControl;
import com.ch.chsdk.core.CHSDKInstace;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.GameHost;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches the game as the host does, each test as a new process: the core's state is cleared
 * first. Lua's calls are made as the bridge makes them, and the stand-ins' logs tell what reached
 * Lua (Cocos2dxLua), the UC SDK (UCStub) and the server (GameServer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	
	static final String ROLE = "{\"dataType\":3,\"serverId\":1,\"serverName\":\"S1\",\"roleId\":\"77\",\"roleName\":\"Ann\",\"roleLevel\":\"3\"}";
	
	static final String PAY = "{\"orderID\":\"G100\",\"serverId\":\"1\",\"productId\":\"3\",\"productName\":\"Gems\",\"price\":6,\"ratio\":10}";
	
	ActivityController<AppActivity> controller;
	
	AppActivity game;
	
	@Before
	public void launch() throws Exception {
		CHSDKInstace.gEntity = null;
		CHSDKInstace.sEntity = null;
		CHSDKInstace.uEntity = null;
		UserControl.callBack = null;
		controller = GameHost.launch();
		game = controller.get();
	}
	
	static void login() throws Exception {
		SDKManager.startLogin(5);
		GameHost.settle();
	}
	
	static void enterGame() throws Exception {
		login();
		SDKManager.submitUserInfo(ROLE);
		GameHost.settle();
	}
	
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
