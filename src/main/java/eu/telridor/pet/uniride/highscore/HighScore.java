package eu.telridor.pet.uniride.highscore;

/**
 * One entry of the ride's top list; an empty slot is (null, -1).
 */
public class HighScore {

	public String name;
	public int score;

	public HighScore(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public int getScore() {
		return score;
	}
}
