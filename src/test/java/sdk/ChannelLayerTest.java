/*
 * Launches the real activity through GameTest, calls SDKManager as Lua would, and checks the
 * core's entities and the tagged logs. Each asynchronous call is followed by settle(), so server
 * replies have reached their handlers before anything is asserted.
 */
package sdk;

import static org.cocos2dx.lib.GameHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ch.chsdk.biz.control.UserControl;
import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.entity.UserInfoEntity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.List;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;

import push.alarm.AlarmNotification;

/** Each thing the game asks of the channel layer, from the launch of AppActivity. */
public class ChannelLayerTest extends GameTest {
	
	@Test
	public void startInitsTheUcSdkWithTheSettings() {
		assertEquals("xqzlr_uc", CHSDKInstace.gEntity.GMName);
		assertEquals("com.ch.chsdk.sources.SUCSDK", CHSDKInstace.sEntity.SDKClsPath);
		// The ids and orientation come from the test manifest. The list also fixes the order:
		// orientation and login UI are set before initSDK.
		assertEquals(List.of("setOrientation PORTRAIT", "setLoginUISwitch USE_WIDGET", "initSDK cpId=20087 gameId=550147"), logs("UCStub"));
	}
	
	@Test
	public void loginBindsTheUserAndAnswersLua() throws Exception {
		login();
		UserInfoEntity user = CHSDKInstace.uEntity;
		assertTrue(user.UserID > 0);
		assertTrue(user.RUserID.startsWith("9"));
		assertEquals("uc_DefaultUser", user.UserName);
		// Function 5 is the id given to startLogin. The reply carries the server's UserID, not the
		// channel's id.
		assertTrue(logs("Cocos2dxLua").contains("function 5 <- {\"id\":\"" + user.UserID + "\",\"token\":\"" + user.Token + "\"}"));
		assertTrue(logs("UCStub").containsAll(List.of("createFloatButton", "showFloatButton x=100.0 y=50.0 visible=true")));
	}
	
	@Test
	public void enterGameStoresTheRoleAndTellsTheUcSdk() throws Exception {
		enterGame();
		UserInfoEntity user = CHSDKInstace.uEntity;
		assertTrue(user.RoleID > 0);
		// ROLE's roleId 77 is kept as GRoleID. RoleID is the id the server assigns, and that is
		// the one sent to UC, with serverId 1 as zoneId.
		assertEquals(77, user.GRoleID);
		assertEquals("1", user.ServerNo);
		assertTrue(logs("UCStub").contains("submitExtendData loginGameRole {\"roleId\":" + user.RoleID + ",\"roleName\":\"Ann\",\"roleLevel\":3,\"zoneId\":\"1\",\"zoneName\":\"S1\"}"));
	}
	
	@Test
	public void levelUpStoresTheLevel() throws Exception {
		enterGame();
		// dataType 4 is a level-up. 4 is above the level 3 stored on entering, so the server
		// accepts it.
		SDKManager.submitUserInfo("{\"dataType\":4,\"roleLevel\":\"4\"}");
		settle();
		assertEquals(4, CHSDKInstace.uEntity.Level);
	}
	
	@Test
	public void payGoesToTheUcSdkAndResumeAnswersLua() throws Exception {
		enterGame();
		SDKManager.startGamePay(PAY, 9);
		settle();
		assertFalse(UserControl.progressDialog.isShowing());
		String pay = logs("UCStub").get(logs("UCStub").size() - 1);
		// PAY's price 6 arrives as amount 6.0, and the UC stub answers unpaid.
		assertTrue(pay, pay.matches("pay order=\\d+ amount=6.0 role=" + CHSDKInstace.uEntity.RoleID + ": unpaid"));
		controller.pause().resume();
		assertTrue(logs("Cocos2dxLua").contains("function 9 <- 1"));
	}
	
	@Test
	public void exitRunsTheLogoutCallbackAndEndsTheProcess() throws Exception {
		login();
		// An exit is turned into a SecurityException carrying its status, so the test survives
		// System.exit. checkPermission is left empty so everything else stays allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}
			
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The UC stub's exitSDK answers -702, after which the layer exits with status 0.
			SDKManager.showSdkExitUI(11);
			fail("the process goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
		assertTrue(game.isFinishing());
	}
	
	@Test
	public void logoutCallsLuasGlobal() throws Exception {
		SDKManager.startLogout(3);
		settle();
		assertTrue(logs("Cocos2dxLua").contains("global SDKManagerSdklogout <- null"));
	}
	
	@Test
	public void lifecycleReachesTheChannelAndDestroyLogsOut() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The layer reports lifecycle steps by printing them, so System.out is captured here and
		// restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			controller.pause().resume().pause().stop().destroy();
			settle();
		} finally {
			System.setOut(out);
		}
		// (?s) lets .* cross line breaks, so only the order of the four lines is checked.
		assertTrue(printed.toString().matches("(?s).*SDK Pause.*SDK Resume.*SDK Pause.*SDK Stop.*"));
		assertTrue(logs("UCStub").contains("destoryFloatButton"));
		// Index 0 works because no earlier step in this test reaches the server.
		assertTrue(logs("GameServer").get(0).startsWith("/ch/LogOut "));
	}
	
	@Test
	public void channelValuesComeFromTheMetaData() {
		assertEquals("pf_uc", SDKManager.getChannelPfid());
		assertEquals("ch_uc", SDKManager.getChannelChid());
		assertEquals(1, SDKManager.hasExitPage());
	}
	
	@Test
	public void alarmNotificationOpensTheGameAndCancels() {
		NotificationManager manager = game.getSystemService(NotificationManager.class);
		AlarmNotification.show(game, "Energy is full");
		// The layer posts the alarm under notification id 1.
		Notification note = shadowOf(manager).getNotification(1);
		assertEquals("xqzlr", shadowOf(note).getContentTitle());
		assertEquals("Energy is full", shadowOf(note).getContentText());
		Intent intent = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
		AlarmNotification.cancel(game);
		assertNull(shadowOf(manager).getNotification(1));
		// Both calls must accept a null context.
		AlarmNotification.show(null, "Energy is full");
		AlarmNotification.cancel(null);
	}
}
