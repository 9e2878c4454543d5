/*
 * Contract for the game's stored counters: wins, losses, amounts won and lost, remaining trials,
 * and the time of the last trial refill.
 */
package eu.telridor.pet.unicorn.peteggs;

public interface PEMemory {

	int getWins();

	int getLoses();

	int getLostAmount();

	int getWonAmount();

	long getReplenishTimestamp();

	int getNumberOfTrials();

	void updateWins();

	void updateLoses();

	void updateLostAmount(int amount);

	void updateWonAmount(int amount);

	void updateNumberOfTrials();

	void setNumberOfTrials(int value);
	
	void updateReplenishTimestamp();
	
}
