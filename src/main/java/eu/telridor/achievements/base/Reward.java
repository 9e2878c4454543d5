package eu.telridor.achievements.base;

/**
 * What an achievement pays: coins, trainer points and premiums. The constructor takes coins first.
 */
public class Reward {
	private final int coins;
	private final int points;
	private final int premiums;

	public Reward(int coins, int points, int premiums) {
		this.coins = coins;
		this.points = points;
		this.premiums = premiums;
	}

	public int getCoins() {
		return coins;
	}

	public int getPoints() {
		return points;
	}

	public int getPremiums() {
		return premiums;
	}

	public boolean hasCoins() {
		return coins > 0;
	}

	public boolean hasPoints() {
		return points > 0;
	}

	public boolean hasPremiums() {
		return premiums > 0;
	}
}
