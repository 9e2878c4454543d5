/*
 * Stateless static checks that decide from a unicorn's current PetState whether an action may
 * start. Each check reads getState() fresh on every call. Every can... check returns false for a
 * null unicorn, so callers need no null check of their own. Four checks allow their action only
 * from IDLE. Waking needs SLEEPING. Going to sleep is allowed from any state outside a fixed list
 * of busy states.
 */
package eu.telridor.pet.unicorn.game;

import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;

/**
 * Game state manager
 *
 */
public class StateManager {

	/**
	 * Returns true when there is no unicorn
	 */
	public static boolean isUnicornMissing(Unicorn unicorn) {
		if (unicorn == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Is walking
	 */
	public static boolean canWalk(Unicorn unicorn) {
		if (isUnicornMissing(unicorn)) {

		}
		return false;
	}

	/**
	 * Can go to sleep
	 */
	public static boolean canGoToSleep(Unicorn unicorn) {
		// True only for a present unicorn whose state is none of SLEEPING, BRUSHING, EATING,
		// PETTING, PLAYING, SOMETHING or WALKING; an IDLE unicorn passes all seven tests.
		if (!isUnicornMissing(unicorn)) {
			if (unicorn.getState() != PetState.SLEEPING) {
				if (unicorn.getState() != PetState.BRUSHING) {
					if (unicorn.getState() != PetState.EATING) {
						if (unicorn.getState() != PetState.PETTING) {
							if (unicorn.getState() != PetState.PLAYING) {
								if (unicorn.getState() != PetState.SOMETHING) {
									if (unicorn.getState() != PetState.WALKING) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Waking is allowed only from SLEEPING, so a null or awake unicorn yields false.
	 */
	public static boolean canWakeUp(Unicorn unicorn) {
		if (!isUnicornMissing(unicorn)) {
			if (unicorn.getState() == PetState.SLEEPING) {
				return true;
			}
		}

		return false;
	}

	/**
	 * UniGame uses this IDLE gate both for random behaviour and to decide whether a refused
	 * feeding plays the rejection animation.
	 */
	public static boolean canDoSomething(Unicorn unicorn) {
		if (!isUnicornMissing(unicorn)) {
			if (unicorn.getState() == PetState.IDLE) {
				return true;
			}
		}

		return false;
	}

	public static boolean canDrink(Unicorn unicorn) {
		if (!isUnicornMissing(unicorn)) {
			if (unicorn.getState() == PetState.IDLE) {
				return true;
			}
		}

		return false;
	}

	public static boolean canEat(Unicorn unicorn) {
		if (!isUnicornMissing(unicorn)) {
			if (unicorn.getState() == PetState.IDLE) {
				return true;
			}
		}

		return false;
	}

	public static boolean canPerformRandomBehavior(Unicorn unicorn) {
		if (!isUnicornMissing(unicorn)) {
			if (unicorn.getState() == PetState.IDLE) {
				return true;
			}
		}

		return false;
	}

}
