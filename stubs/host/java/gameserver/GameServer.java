/*
 * Each request body is split into URL-decoded form fields, and the last segment of the path picks
 * the action in answer. The reply is logged and sent back, or, if answer throws, the exception's
 * message is sent with status 400. start binds only once per JVM, and the maps and the id counter
 * are static and never cleared, so they carry over from one test's launch to the next.
 */
package gameserver;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the game's server, which is not rebuilt: the login check at AUTH_URL and the
 * core's calls at CH_URL, on loopback at the port those settings name. It answers from what it is
 * sent and keeps its users, roles, levels and orders in memory. A request that lacks a value it
 * needs fails with status 400.
 */
public class GameServer {
	
	private static final String TAG = "GameServer";
	
	/** SourceIDs of channels whose top-up is locked. */
	public static final Set<String> lockedSources = ConcurrentHashMap.newKeySet();
	
	private static final Map<String, Long> users = new ConcurrentHashMap<>();
	
	private static final Map<String, Long> roles = new ConcurrentHashMap<>();
	
	private static final Map<String, Integer> levels = new ConcurrentHashMap<>();
	
	private static final AtomicLong ids = new AtomicLong(1000);
	
	private static HttpServer server;
	
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		Context app = RuntimeEnvironment.getApplication();
		String url = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CH_URL");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort()), 0);
		server.createContext("/", GameServer::handle);
		server.start();
	}
	
	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new TreeMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
		}
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		String reply;
		try {
			reply = answer(path.substring(path.lastIndexOf('/') + 1), params);
		} catch (Exception e) {
			status = 400;
			reply = e.getMessage();
		}
		Log.i(TAG, path + " " + params + " -> " + status + " " + reply);
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
	
	private static String answer(String action, Map<String, String> params) throws Exception {
		switch (action) {
		case "check": {
			String puid = need(params, "puid");
			JSONObject extension = new JSONObject(need(params, "extension"));
			JSONObject data = new JSONObject();
			if (extension.optString("Token").isEmpty()) {
				return new JSONObject().put("state", 0).put("data", data.put("extension", "")).toString();
			}
			long userId = users.computeIfAbsent(puid, k -> ids.incrementAndGet());
			data.put("extension", "x|" + userId + "|" + puid + "|" + extension.optString("UserName"));
			data.put("token", extension.getString("Token"));
			data.put("sdkUserID", String.valueOf(userId));
			return new JSONObject().put("state", 1).put("data", data).toString();
		}
		case "EnterGame": {
			String userId = need(params, "UserID");
			if (!users.containsValue(Long.valueOf(userId))) {
				return "0";
			}
			long roleId = roles.computeIfAbsent(userId + "|" + need(params, "ServerNo") + "|" + need(params, "GRoleID"), k -> ids.incrementAndGet());
			levels.put(String.valueOf(roleId), Integer.valueOf(need(params, "Level")));
			return String.valueOf(roleId);
		}
		case "LevelUp": {
			String roleId = need(params, "RoleID");
			int level = Integer.parseInt(need(params, "Level"));
			Integer old = levels.get(roleId);
			if (old == null || level <= old) {
				return "0";
			}
			levels.put(roleId, level);
			return "1";
		}
		case "PayAction":
			need(params, "OutOrderNo");
			return lockedSources.contains(need(params, "SourceID")) ? "2" : String.valueOf(ids.incrementAndGet());
		case "LogOut":
			need(params, "UserID");
			return "1";
		default:
			throw new IllegalArgumentException("no such call: " + action);
		}
	}
	
	private static String need(Map<String, String> params, String name) {
		String value = params.get(name);
		if (value == null || value.isEmpty()) {
			throw new IllegalArgumentException("missing " + name);
		}
		return value;
	}
}
