/*
 * Launches the game as GameTest does, then feeds malformed, refused and repeated input to the core
 * and the layer. Each test checks what is stored, which dialog appears, and what reaches Lua, the
 * UC stub and the server. Tests that change shared static state restore it.
 */
package sdk;

import static org.cocos2dx.lib.GameHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ch.chsdk.biz.control.SDKMidControl;
import com.ch.chsdk.biz.control.UserControl;
import com.ch.chsdk.core.CHSDKInstace;
import com.ch.chsdk.entity.GameInfoEntity;
import com.ch.chsdk.entity.SDKInfoEntity;
import com.ch.chsdk.entity.UserInfoEntity;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The rules and error paths that the channel layer rests on. */
public class RulesTest extends GameTest {
	
	static String latestDialog() {
		// Text of the last alert dialog, where the core shows its failure messages.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
	
	@Test
	public void userInfoBindReadsThreeOrFourFieldsElseAsksToLogInAgain() throws Exception {
		// Read once and checked after each bind, because the bind fills this same entity in place.
		UserInfoEntity user = CHSDKInstace.uEntity;
		CHSDKInstace.CH_UserInfoBind("x|42|r7");
		assertEquals(42, user.UserID);
		assertEquals("r7", user.RUserID);
		assertEquals("", user.UserName);
		CHSDKInstace.CH_UserInfoBind("x|43|r8|Bob");
		assertEquals("Bob", user.UserName);
		
		// Logging in first registers a callback for the relogin button. Clearing the log then
		// makes the button's answer entry 0.
		login();
		ShadowLog.clear();
		// Two fields, or a non-numeric id, fail the bind and open the relogin dialog.
		CHSDKInstace.CH_UserInfoBind("x|42");
		assertEquals("用户信息获取失败,请重新登陆!", latestDialog());
		CHSDKInstace.CH_UserInfoBind("x|abc|r7");
		assertEquals("用户信息获取失败,请重新登陆!", latestDialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(logs("Cocos2dxLua").get(0).startsWith("function 5 <- {\"id\":\"" + user.UserID + "\""));
	}
	
	@Test
	public void aRefusedOrFailedLoginCheckGivesLuaAnEmptyIdAndToken() throws Exception {
		login();
		ShadowLog.clear();
		// The first check is refused and the second fails. Each still answers function 5, with an
		// empty id and token.
		UserControl.Login("9p", "uc_DefaultUser", "");
		settle();
		UserControl.Login(null, "uc_DefaultUser", "sid");
		settle();
		assertEquals(List.of("function 5 <- {\"id\":\"\",\"token\":\"\"}", "function 5 <- {\"id\":\"\",\"token\":\"\"}"), logs("Cocos2dxLua"));
	}
	
	@Test
	public void aRoleTheServerRefusesIsNotStoredNorSentToTheChannel() throws Exception {
		// No login came first, so the server does not know UserID 0 and answers 0 to EnterGame.
		SDKManager.submitUserInfo(ROLE);
		settle();
		assertEquals(0, CHSDKInstace.uEntity.RoleID);
		assertNull(CHSDKInstace.uEntity.RoleName);
		assertTrue(logs("GameServer").get(0).endsWith("-> 200 0"));
		assertFalse(logs("UCStub").stream().anyMatch(log -> log.startsWith("submitExtendData")));
	}
	
	@Test
	public void aLevelTheServerRefusesIsNotStored() throws Exception {
		enterGame();
		// 2 is not above the stored level 3, so the server answers 0.
		SDKManager.submitUserInfo("{\"dataType\":4,\"roleLevel\":\"2\"}");
		settle();
		assertEquals(3, CHSDKInstace.uEntity.Level);
	}
	
	@Test
	public void otherDataTypesAreIgnored() throws Exception {
		// dataType 5 sends no request at all.
		SDKManager.submitUserInfo("{\"dataType\":5,\"roleLevel\":\"9\"}");
		settle();
		assertTrue(logs("GameServer").isEmpty());
	}
	
	@Test
	public void aLockedTopUpOrAFailedPayShowsWhyAndReleasesTheLastPayFunction() throws Exception {
		// 3001 is the test's SourceID, for which the server answers 2 to PayAction. It is removed
		// in finally so later tests can pay.
		GameServer.lockedSources.add("3001");
		try {
			SDKManager.startGamePay(PAY, 7);
			settle();
		} finally {
			GameServer.lockedSources.remove("3001");
		}
		assertFalse(UserControl.progressDialog.isShowing());
		assertEquals("渠道充值已被锁定!", latestDialog());
		
		// An empty orderID leaves OutOrderNo empty, so the server answers 400.
		SDKManager.startGamePay(PAY.replace("G100", ""), 8);
		settle();
		assertFalse(UserControl.progressDialog.isShowing());
		assertEquals("提交支付请求失败,请重新尝试!", latestDialog());
		// Starting pay 8 released function 7, the previous pay function.
		assertTrue(logs("Cocos2dxLua").contains("release 7"));
		assertFalse(logs("UCStub").stream().anyMatch(log -> log.startsWith("pay ")));
	}
	
	@Test
	public void theCoreKeepsItsFirstConfigSetupAndCallback() throws Exception {
		GameInfoEntity config = CHSDKInstace.gEntity;
		CHSDKInstace.CH_LoadConfig(new GameInfoEntity());
		assertSame(config, CHSDKInstace.gEntity);
		
		SDKInfoEntity settings = CHSDKInstace.sEntity;
		ShadowLog.clear();
		CHSDKInstace.CH_SDKInit(game);
		assertSame(settings, CHSDKInstace.sEntity);
		assertTrue(logs("UCStub").isEmpty());
		
		// startLogin registers function 5, and CH_Login(null) then reuses it, so two answers
		// arrive. Server ids start at 1001, hence the leading 1.
		SDKManager.startLogin(5);
		CHSDKInstace.CH_Login(null);
		settle();
		assertEquals(2, logs("Cocos2dxLua").stream().filter(log -> log.startsWith("function 5 <- {\"id\":\"1")).count());
	}
	
	@Test
	public void aChannelClassThatDoesNotLoadGivesNoSdkAndItsCallsAreSkipped() throws Exception {
		// The cached channel instance is cleared by reflection, so anySDK loads the class named in
		// SDKClsPath again.
		Field cached = SDKMidControl.class.getDeclaredField("_anySDK");
		cached.setAccessible(true);
		cached.set(null, null);
		CHSDKInstace.sEntity.SDKClsPath = "com.ch.chsdk.sources.SNoSuchSDK";
		assertNull(SDKMidControl.anySDK());
		SDKManager.startLogin(5);
		controller.pause().resume();
		CHSDKInstace.sEntity.SDKClsPath = "com.ch.chsdk.sources.SUCSDK";
		// After the path is restored, a fresh load succeeds, so a failed load is not cached.
		assertNotNull(SDKMidControl.anySDK());
	}
}
