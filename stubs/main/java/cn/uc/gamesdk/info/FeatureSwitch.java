package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK's feature switches, which the stand-in does not act on. */
public class FeatureSwitch {
	
	public FeatureSwitch(boolean first, boolean second) {
	}
}
