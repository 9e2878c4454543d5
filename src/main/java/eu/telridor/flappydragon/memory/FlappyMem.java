package eu.telridor.flappydragon.memory;

/**
 * Persistent Flappy results: best score, total distance flown and games played.
 */
public interface FlappyMem {

	int getBestScore();

	void saveBestScore(int score);

	float getTotalDistance();

	void addDistance(float distance);

	void addPlayedGame();

}
