/*
 * Checks NavigationHelper.validatePath for several step ids against one ApplicantData that each
 * test fills in field by field. Messages are joined with a newline for plain text and with <br>
 * when html is true, and an empty string means the step passes.
 */
package com.dranetro.common.api.sosa;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.mobile.core.sosa.profile.ApplicantData;

/**
 * The checks a SOSA step must pass to move on.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ApplicantData applicant = new ApplicantData();

	/**
	 * pathId picks the step's rules; html picks the separator between messages.
	 */
	private String check(int pathId, boolean html) {
		return NavigationHelper.validatePath(context, applicant, pathId, html);
	}

	@Test
	public void theAccountNeedsANameAnEmailAddressAndAPhoneNumber() {
		// With nothing set, every required field reports, in the order first name, last name,
		// email, phone.
		assertEquals("First Name is required.\nLast Name is required.\nEmail is required.\nPhone is required.", check(8, false));
		applicant.set("FirstName", "Ada");
		// A value of only spaces counts as missing, so it gets "is required" rather than "is not
		// valid".
		applicant.set("LastName", "  ");
		applicant.set("Email", "ada@example");
		applicant.set("Phone", "555-0100");
		assertEquals("Last Name is required.<br>Email is not valid.<br>Phone is not valid.", check(8, true));
		applicant.set("LastName", "Lovelace");
		applicant.set("Email", "ada@example.com");
		applicant.set("Phone", "(916) 555-0100");
		assertEquals("", check(8, true));
	}

	@Test
	public void thePayIsANumberIfAnyAndTheLocationNeedsACity() {
		assertEquals("", check(7, true));
		// Salary may be absent, but once set it must be a plain number: "20 an hour" fails and
		// "20.50" passes.
		applicant.set("Salary", "20 an hour");
		assertEquals("Salary is not valid.", check(7, true));
		applicant.set("Salary", "20.50");
		assertEquals("", check(7, true));
		// Step 23 needs a city, which is never set here, so it fails while step 7 passes.
		assertEquals("City is required.", check(23, true));
		// the other steps check nothing
		assertEquals("", check(5, true));
	}
}
