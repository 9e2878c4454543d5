package eu.telridor.achievements.base;

/**
 * Kinds of achievement: earned once, earned again after a relock, or earned by installing a
 * promoted application.
 */
public enum Type {
	ONE_TIME, REPEATABLE, PROMO
}
