/*
 * Holds the ids that initSDK requires to be positive; the feature switch is never read.
 */
package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK's game parameters. */
public class GameParamInfo {
	
	private int cpId;
	
	private int gameId;
	
	private FeatureSwitch featureSwitch;
	
	public int getCpId() {
		return cpId;
	}
	
	public void setCpId(int cpId) {
		this.cpId = cpId;
	}
	
	public int getGameId() {
		return gameId;
	}
	
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	
	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		this.featureSwitch = featureSwitch;
	}
}
