/*
 * Example: 12500 becomes "12,500". Locale.US keeps the comma as separator whatever the device
 * locale.
 */
package app.util;

import java.util.Locale;

/**
 * Formats a page's cost in diamonds for the buy button, with grouped thousands.
 */
public class PriceFormatter {

	public static String format(int cost) {
		return String.format(Locale.US, "%,d", cost);
	}
}
