package com.ch.chsdk.entity;

/**
 * The game's config, loaded by CH_LoadConfig.
 */
public class GameInfoEntity {
	
	public String GMName;
	
	public String GName;
	
	//是否横屏
	public boolean isLandScape;
}
