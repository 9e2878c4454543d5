/*
 * Declares three public long time spans, in milliseconds, for other code to read.
 */
package eu.telridor.pet.unicorn.memory;

public class KeyManager {
	public static final long	PRIZE_DAY_DELAY		= 79200000; // 22h
	public static final long	ADS_CLICK_DELAY		= 10800000; // 3h
	public static final long	DAY					= 86400000; // 24h
}
