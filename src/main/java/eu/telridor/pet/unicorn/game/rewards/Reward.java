/*
 * Declares an empty Reward type that holds no state or behaviour.
 */
package eu.telridor.pet.unicorn.game.rewards;

public class Reward
{
}
