/*
 * Normalises the line endings of user text and can trim it.
 */
package lib.mobile.core.services.util;

/**
 * TextFormatter - readies a text the user typed for the service: line endings as "\n", and
 * with trim no blank space around it.
 */
public class TextFormatter {

	public static String format(String text, boolean trim) {
		if (text == null) return null;
		// "\r\n" must be replaced first, or each pair would turn into two line breaks. For
		// example, "a\r\nb\rc" becomes "a\nb\nc".
		String formatted = text.replace("\r\n", "\n").replace('\r', '\n');
		return trim ? formatted.trim() : formatted;
	}
}
