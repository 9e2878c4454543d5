package eu.telridor.pet.uniride.highscore;

import java.util.Comparator;

/**
 * * Class for comparing scores
 * 
 * 
 */
public class HighScoreComparator implements Comparator<HighScore> {

	/**
	 * Orders scores from highest to lowest. It compares rather than subtracts, so extreme values
	 * cannot overflow.
	 */
	@Override
	public int compare(HighScore h1, HighScore h2) {
		return h1.score < h2.score ? 1 : h1.score > h2.score ? -1 : 0; // higher
																		// scores
																		// come
																		// first
	}
}
