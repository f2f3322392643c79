package org.cocos2dx.lib;

import android.os.Looper;
import android.provider.Settings;

import gameserver.GameServer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

import sdk.SDKManager;

/**
 * Stand-in for the Cocos2d-x engine's host, with Robolectric as Android: starts the server
 * stand-in, launches AppActivity and plays a file of calls that stand for the game's Lua scripts.
 * A line is a static method of sdk.SDKManager with its arguments (ints and strings, a JSON
 * argument as one word) or a lifecycle step: pause, resume, stop, destroy. Lines starting with #
 * are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
	
	public static void main(String[] args) {
		System.setProperty("game.calls", args[0]);
		Result result = JUnitCore.runClasses(GameHost.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
	
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		ActivityController<AppActivity> game = launch();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("game.calls")))) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			switch (words[0]) {
			case "pause": game.pause(); break;
			case "resume": game.resume(); break;
			case "stop": game.stop(); break;
			case "destroy": game.destroy(); break;
			default: call(words);
			}
			settle();
		}
	}
	
	/**
	 * Starts the server stand-in, gives the device its ANDROID_ID and launches the game.
	 */
	public static ActivityController<AppActivity> launch() throws Exception {
		GameServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		settle();
		return game;
	}
	
	private static void call(String[] words) throws Exception {
		for (Method method : SDKManager.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(words[0]) && types.length == words.length - 1) {
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					args[i] = types[i] == int.class ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
				}
				Object result = method.invoke(null, args);
				if (method.getReturnType() != void.class) {
					System.out.println("= " + result);
				}
				return;
			}
		}
		throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
	}
	
	/**
	 * Runs the main looper until no HTTP request is under way and it has been idle for 50 ms, so
	 * that every reply has reached its handler.
	 */
	public static void settle() throws InterruptedException {
		for (int quiet = 0; quiet < 5; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = requestRunning() ? 0 : quiet + 1;
		}
	}
	
	private static boolean requestRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")) {
					return true;
				}
			}
		}
		return false;
	}
}
