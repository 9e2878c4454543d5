/*
 * Keeps the high score table in memory, backed by eight numbered slots stored through MemScores.
 * loadScores rebuilds the list from slots 1 to 8 and sorts it highest first. addHighScore only
 * appends. saveScores sorts again and writes the first eight back, so extra entries are not
 * stored. isHighScore reads the eighth entry, so the list must already hold eight scores.
 */
package eu.telridor.pet.uniride.highscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This class is responsible for managing high scores saving and reading
 * 
 * 
 */

public class HighScoreManager {

	// ===========================================================
	// Constants
	// ===========================================================
	public static final int SCORE_MAX_SIZE = 8;

	// ===========================================================
	// Fields
	// ===========================================================
	private ArrayList<HighScore> scoreList = new ArrayList<HighScore>();
	private final Context context;

	// ===========================================================
	// Constructors
	// ===========================================================
	public HighScoreManager(Context context) {
		this.context = context;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadScores() {
		scoreList.clear();

		// Slots are numbered from 1, matching the key suffixes MemScores writes.
		for (int i = 1; i <= SCORE_MAX_SIZE; i++) {
			scoreList.add(MemScores.readScore(context, i));
		}
		Collections.sort(scoreList, new HighScoreComparator());
	}

	public void addHighScore(HighScore s) {
		scoreList.add(s);
	}

	public void saveScores() {
		Collections.sort(scoreList, new HighScoreComparator());
		for (int i = 1; i <= SCORE_MAX_SIZE; i++) {
			// Slot i takes list index i - 1, so the best score lands in slot 1.
			MemScores.saveScore(context, scoreList.get(i - 1), i);
		}
	}

	public boolean isHighScore(int score) {
		// Compares against the lowest kept score. An empty slot reads as -1, so any score of zero
		// or more beats it.
		return score > scoreList.get(SCORE_MAX_SIZE - 1).score ? true : false;
	}

	public ArrayList<HighScore> getScoresList() {
		return scoreList;
	}



}
