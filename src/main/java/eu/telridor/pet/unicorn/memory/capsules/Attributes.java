/*
 * Holds a pet's five stat values, one float and four ints. A second Attributes can act as a delta:
 * update adds each of its values onto this one's. The int fields are public, so callers can bypass
 * the setters.
 */
package eu.telridor.pet.unicorn.memory.capsules;

public class Attributes {
	private float evolution;
	public int hunger;
	public int sparkles;
    public int happiness;
    public int hygiene;

	public Attributes(float evolution, int hunger, int sparkles, int happiness, int hygiene) {
		this.evolution = evolution;
		this.hunger = hunger;
		this.sparkles = sparkles;
		this.happiness = happiness;
		this.hygiene = hygiene;
	}

	/**
	 * Leaves evolution at the Java default 0.0f, so an object built here adds nothing to evolution
	 * when passed to update.
	 */
	public Attributes(int hunger, int sparkles, int happiness, int hygiene) {
		this.hunger = hunger;
		this.sparkles = sparkles;
		this.happiness = happiness;
		this.hygiene = hygiene;
	}
    
    /**
     * Adds rather than replaces. With hunger 5 and attr.hunger -2 the result is 3, and no bounds
     * are applied to any field.
     */
    public void update(Attributes attr) {
    	evolution+=attr.getEvolution();
    	hunger+=attr.getHunger();
    	sparkles+=attr.getSparkles();
    	happiness+=attr.getHappiness();
    	hygiene+=attr.getHygiene();
    }

	public int getHunger() {
		return hunger;
	}

	public void setHunger(int hunger) {
		this.hunger = hunger;
	}

	public int getHappiness() {
		return happiness;
	}

	public void setHappiness(int happiness) {
		this.happiness = happiness;
	}

	public int getHygiene() {
		return hygiene;
	}

	public void setHygiene(int hygiene) {
		this.hygiene = hygiene;
	}

	public int getSparkles() {
		return sparkles;
	}

	public void setSparkles(int sparkles) {
		this.sparkles = sparkles;
	}

	public float getEvolution() {
		return evolution;
	}

	public void setEvolution(float evolution) {
		this.evolution = evolution;
	}
}
