/*
 * Holds a snapshot of the pet's four attributes, its sleep and sickness flags, poop count,
 * evolution and name, for NotificationProvider to read. Values come in through individual setters
 * or in bulk through setAttributes, and derived numbers such as the factors and per-tick decreases
 * are computed on demand from the current fields.
 */
package eu.telridor.pet.unicorn.notifications;

import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;

/**
 * Data object with status of the pet for the notification 
 */
public class PetStatus {
    
    private int happiness;
    private int sparkling;
    private int hygiene;
    private int hunger;
    private boolean isSick;
    private boolean isSleeping;
    private boolean lackHunger;
    private boolean lackSparkles;
    private boolean lackHygiene;
    private boolean lackHappiness;
    private int poops;
    private float evolution;
    private String petName;

    public PetStatus() {
    }

    /**
     * Adds the four attributes and scales the sum by 100/800, in float arithmetic. For example,
     * hunger 80, sparkling 60, happiness 40 and hygiene 20 sum to 200, which gives 25.0.
     */
    public float getSickFactor() {
        int sum = hunger + sparkling + happiness + hygiene;
        return (100.0F * sum / 800.0F);
    }

    public int getPoops() {
        return poops;
    }

    public void setPoops(int poops) {
        this.poops = poops;
    }

    public float getEvolution() {
        return evolution;
    }

    public void setEvolution(float evolution) {
        this.evolution = evolution;
    }

    public void setSick(boolean isSick) {
        this.isSick = isSick;
    }

    public void setHunger(int hunger) {
        this.hunger = hunger;
    }

    public void setSparkling(int sparkling) {
        this.sparkling = sparkling;
    }

    public void setHappiness(int happiness) {
        this.happiness = happiness;
    }

    public void setHygiene(int hygiene) {
        this.hygiene = hygiene;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    /**
     * Copies only the four attributes and the evolution. Sickness, sleep, poops, name and the lack
     * flags keep their previous values. The source field sparkles feeds sparkling.
     */
    public void setAttributes(Attributes attr) {
        this.hygiene = attr.hygiene;
        this.happiness = attr.happiness;
        this.sparkling = attr.sparkles;
        this.hunger = attr.hunger;
        this.evolution = attr.getEvolution();
    }

    /**
     * Hunger, hygiene and happiness drop by 1 while the pet sleeps, and by
     * Unicorn.ATTRIBUTE_DECREASE otherwise.
     */
    public int getHungerDecrease() {
        int dec = Unicorn.ATTRIBUTE_DECREASE;
        if (isSleeping) {
            dec = 1;
        }
        return dec;
    }

    /**
     * Integer percentage of Unicorn.ATTRIBUTE_LIMIT, truncated. Multiplying before dividing
     * matters: dividing first would give 0 for any value below the limit.
     */
    public int getHungerFactor() {
        return (hunger * 100 / Unicorn.ATTRIBUTE_LIMIT);
    }

    public int getSparkling() {
        return sparkling;
    }

    /**
     * Sparkles fall by 2 while the pet sleeps, which is faster than the other attributes' sleeping
     * rate of 1.
     */
    public int getSparklesDecrease() {
        int dec = Unicorn.ATTRIBUTE_DECREASE;
        if (isSleeping) {
            dec = 2;
        }
        return dec;
    }

    public int getSparklesFactor() {
        return (sparkling * 100 / Unicorn.ATTRIBUTE_LIMIT);
    }

    public int getHappiness() {
        return happiness;
    }

    public int getHappinessDecrease() {
        int dec = Unicorn.ATTRIBUTE_DECREASE;
        if (isSleeping) {
            dec = 1;
        }
        return dec;
    }

    public int getHappinessFactor() {
        return (happiness * 100 / Unicorn.ATTRIBUTE_LIMIT);
    }

    public int getHygiene() {
        return hygiene;
    }

    public int getHygieneDecrease() {
        int dec = Unicorn.ATTRIBUTE_DECREASE;
        if (isSleeping) {
            dec = 1;
        }
        return dec;
    }

    public int getHygieneFactor() {
        return (hygiene * 100 / Unicorn.ATTRIBUTE_LIMIT);
    }

    /**
     * Affects both the decrease methods and getWarning's choice between OK and SLEEPING.
     */
    public void setSleep(boolean isSleep) {
        isSleeping = isSleep;
    }

    public String getPetName() {
        return petName;
    }

    public boolean isSick() {
        return isSick;
    }

    public boolean isSleeping() {
        return isSleeping;
    }

    public boolean isLackHunger() {
        return lackHunger;
    }

    public boolean isLackSparkles() {
        return lackSparkles;
    }

    public boolean isLackHygiene() {
        return lackHygiene;
    }

    public boolean isLackHappiness() {
        return lackHappiness;
    }

    public int getHunger() {
        return hunger;
    }
}
