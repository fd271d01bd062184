/*
 * Checks that text is a signed whole number that fits in an int.
 */
package core.mobile.base.util.text;

/**
 * NumberUtils - checks on numeric text.
 */
public class NumberUtils {

	/**
	 * @return true only for an optionally signed whole number that fits an int
	 */
	public static boolean isNumeric(String text) {
		// The regex rejects blanks, decimals and spaces. A match can still overflow: "2147483648"
		// matches but fails parseInt, and so returns false.
		if (text == null || !text.matches("[-+]?\\d+")) return false;
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isInteger(String text) { return isNumeric(text); }
}
