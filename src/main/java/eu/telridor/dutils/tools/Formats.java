/*
 * String formatters for distances and numbers that use the default locale.
 */
package eu.telridor.dutils.tools;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;

public class Formats {

	public static String formatDistance(float distance) {
		// Gives at most one fraction digit, with grouping: 1234.56f gives 1,234.6 in an English
		// locale.
		return new DecimalFormat("###,###.#").format(distance);
	}

	@SuppressLint("DefaultLocale")
	public static String formatNumber(Number number) {
		// longValue drops any fraction first, so 1234.9 prints as 1,234.
		return String.format("%,d", number.longValue());
	}

	@SuppressLint("DefaultLocale")
	public static String addLeadingZeros(Number number) {
		// Pads to five digits: 42 gives 00042, and longer numbers are not cut.
		return String.format("%05d", number.longValue());
	}

	public static String toDecimal(Number number, int decimals) {
		return String.format("%." + decimals + "f", number);
	}

	@SuppressLint("DefaultLocale")
	public static String addLeadingZeros(String format, Number number) {
		return String.format(format, number.longValue());
	}

}
