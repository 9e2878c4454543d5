/*
 * String constants naming the keys for the ride game's stage path, stage key, high scores and
 * settings.
 */
package eu.telridor.pet.uniride;

public class URConfig {

	public static final String STAGE_PATH = "uniride_stage_path";
	public static final String STAGE_KEY = "uniride_stage_key";
	public static final String HIGHSCORE = "ride_high_scores";
	public static final String SETTINGS = "ride_game_settings";
}
