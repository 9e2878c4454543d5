/*
 * Diamond costs of the two unicorn tiers; special costs double.
 */
package eu.telridor.pet.unicorn;

public class Prices {

  public final static int UNICORN_REGULAR_DIAMONDS = 10;
  public final static int UNICORN_SPECIAL_DIAMONDS = 20;
}
