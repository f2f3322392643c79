/*
 * Forwards the activity's lifecycle steps, new intents, activity results, the back press and
 * finish to SDKManager. Each one is forwarded after the superclass's method has returned.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdk.SDKManager;

/**
 * The game's activity: starts the channel layer and hands each lifecycle step to SDKManager.
 */
public class AppActivity extends Cocos2dxActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The channel layer starts once the engine's own creation is done. ChannelLayerTest shows
		// this step reading the manifest settings and initialising the UC SDK.
		SDKManager.initSDK();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		SDKManager.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		SDKManager.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		SDKManager.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		SDKManager.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// ChannelLayerTest shows this step removing the float button and posting LogOut to the
		// server.
		SDKManager.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKManager.onNewIntent(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SDKManager.onBackPressed();
	}
	
	@Override
	public void finish() {
		super.finish();
		SDKManager.finish();
	}
}
