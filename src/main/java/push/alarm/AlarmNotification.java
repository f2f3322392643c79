/*
 * Builds and posts one status-bar notification with the given text that, when tapped, brings the
 * app's launcher activity to the front. show replaces any earlier one and cancel removes it, both
 * using a fixed id. create assembles the notification with sound, a green LED and auto-cancel, and
 * gets its tap action from createPendingIntent, which wraps the launcher intent built by
 * createIntent.
 */
package push.alarm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.ixdevel.xqzlr.uc.R;

import org.cocos2dx.lua.AppActivity;

/**
 * 这里定义通知
 * 在系统通知栏 显示通知
 */
@SuppressLint("NewApi") 
public class AlarmNotification {
	
	/**
	 * Fixed id shared by show and cancel, so at most one of these notifications is visible at a
	 * time and cancel removes whichever show posted last.
	 */
	private static final int ALARM_NOTIFY_ID = 1;
	
	public static final void show(Context context, String content)
	   {
	      // A null context does nothing rather than throwing.
	      if ( context != null ){
	         NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	         Notification note = create(context, content);
	         // Cancelling first removes the earlier notification, so the new one is posted fresh
	         // rather than updated in place.
	         manager.cancel(ALARM_NOTIFY_ID);
	         manager.notify(ALARM_NOTIFY_ID, note);
	      }
	   }

	public static final void cancel(Context context) {
		if (context != null) {
			NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(ALARM_NOTIFY_ID);
		}
	}

	/**
	 * 定义通知的消息
	 */
	private static final Notification create(Context context, String content) {
		String appname = context.getString(R.string.app_name);
		Notification note = new Notification(R.drawable.ic_launcher, appname, System.currentTimeMillis());
		// FLAG_AUTO_CANCEL removes the notification once the user taps it.
		note.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		note.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
		note.ledARGB = Color.GREEN;
		// The LED stays lit for 5000 ms per cycle, and ledOffMS keeps its default.
		note.ledOnMS = 5000;
		note.flags |= Notification.FLAG_SHOW_LIGHTS;
		PendingIntent intent = createPendingIntent(context);
		note.setLatestEventInfo(context, appname, content, intent);
		return note;
	}


	/**
	 * 定义通知打开的页面
	 */
	private static final PendingIntent createPendingIntent(Context context) {
		Intent intent = createIntent(context);
		return PendingIntent.getActivity(context, 0, intent, 0);
	}

	private static final Intent createIntent(Context context) {
		final String appActivityClassName = AppActivity.class.getName();
		final String packageName = context.getPackageName();
		// FLAG_ACTIVITY_NEW_TASK is required because the PendingIntent starts the activity from
		// outside any activity context. RESET_TASK_IF_NEEDED brings an existing task back to
		// front.
		final int flag = Intent.FLAG_ACTIVITY_NEW_TASK | 
										 Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
		
		ComponentName component = new ComponentName(packageName, appActivityClassName);
		
		// MAIN plus LAUNCHER with an explicit component matches how the home screen starts the
		// app, so a running game task is resumed rather than stacked again.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(component);
		intent.setFlags(flag);
		
		return intent;
	}
}
