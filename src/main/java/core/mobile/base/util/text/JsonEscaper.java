/*
 * Escapes text so it can go inside a JSON string literal, and optionally escapes the angle
 * brackets as well.
 */
package core.mobile.base.util.text;

import org.json.JSONObject;

/**
 * JsonEscaper - text made safe to place between the quotes of a JSON string.
 */
public class JsonEscaper {

	/**
	 * @param text the text, null giving ""
	 * @param escapeMarkup true to also escape the HTML brackets
	 */
	public static String escape(String text, boolean escapeMarkup) {
		if (text == null) return "";
		// quote returns the text wrapped in double quotes with its specials escaped. Removing the
		// first and last character leaves only the inner part: a"b becomes a\"b.
		String quoted = JSONObject.quote(text);
		String escaped = quoted.substring(1, quoted.length() - 1);
		return escapeMarkup ? escaped.replace("<", "\\u003c").replace(">", "\\u003e") : escaped;
	}

	public static String escape(String text) {
		return escape(text, false);
	}
}
