/*
 * Turns CSS into a JavaScript snippet to be run in a page; the snippet appends a style element to
 * the document head.
 */
package com.dranetro.common.api.web;

import org.json.JSONObject;

/**
 * CssScriptBuilder - the script that adds a screen's style rules to the page its web view shows.
 */
public class CssScriptBuilder {

	/**
	 * @param css the style rules; none (null or blank) gives a script that adds nothing
	 */
	public String build(String css) {
		if (css == null || "".equals(css.trim())) {
			return "void(0);";
		}
		// JSONObject.quote escapes quotes, backslashes and line breaks, so any CSS becomes a
		// single valid JavaScript string literal.
		return "(function(){var style=document.createElement(\"style\");style.setAttribute(\"type\",\"text/css\");"
				+ "style.appendChild(document.createTextNode(" + JSONObject.quote(css) + "));document.head.appendChild(style);})();";
	}
}
