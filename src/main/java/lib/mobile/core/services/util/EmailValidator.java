/*
 * Checks an email address against Android's built-in pattern.
 */
package lib.mobile.core.services.util;

import android.util.Patterns;

/**
 * EmailValidator - whether a text is an email address (name@domain, as Android's pattern reads it).
 */
public class EmailValidator {

	public boolean isValid(String email) {
		// Null gives false. matches() requires the whole text to fit the pattern.
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
