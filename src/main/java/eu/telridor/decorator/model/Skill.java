package eu.telridor.decorator.model;

/**
 * A skill sold level by level: the price of each level, in order. Its maximum level is the
 * number of prices.
 */
public class Skill {

	private final String id;
	private final String name;
	private final int icon;
	private final int[] levelsPrices;

	public Skill(String id, String name, int icon, int[] levelsPrices) {
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.levelsPrices = levelsPrices;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getIcon() {
		return icon;
	}

	public int[] getLevelsPrices() {
		return levelsPrices;
	}

	public int getMaxLevel() {
		return levelsPrices.length;
	}
}
