/*
 * Immutable holder of six food counts, set once by the constructor with no checks and read through
 * getters. There are no setters, so a changed amount needs a new instance.
 */
package eu.telridor.pet.unicorn.memory.capsules;

public class FoodAmounts {
	private int hay;
	private int apple;
	private int sugar;
	private int carrot;
	private int pie;
	private int candy;

	public FoodAmounts(int hay, int apple, int sugar, int carrot, int pie, int candy) {
		this.hay = hay;
		this.apple = apple;
		this.sugar = sugar;
		this.carrot = carrot;
		this.pie = pie;
		this.candy = candy;
	}

	public int getHay() {
		return hay;
	}

	public int getApple() {
		return apple;
	}

	public int getSugar() {
		return sugar;
	}

	public int getCarrot() {
		return carrot;
	}

	public int getPie() {
		return pie;
	}

	public int getCandy() {
		return candy;
	}
}
