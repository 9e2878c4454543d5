/*
 * Ad placement kinds; Admob gives MINI_GAME a shorter interstitial gap.
 */
package eu.telridor.thirdparties;

public enum Policy {
	STRICT, WEAK, NONE, GAMEPLAY, EXIT, MINI_GAME
}
