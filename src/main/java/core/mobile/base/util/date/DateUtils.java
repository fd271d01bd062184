/*
 * Formats dates with a fixed pattern that is picked by its index in FORMATS. The Locale.US setting
 * keeps the digits and separators the same whatever the device's language is.
 */
package core.mobile.base.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * DateUtils - dates in the forms the service reads. Format 0 is the since date of a search
 * (MM/dd/yyyy).
 */
public class DateUtils {

	private static final String[] FORMATS = {"MM/dd/yyyy"};

	/**
	 * @return a calendar set to now
	 */
	public static Calendar getCalendar() {
		// Uses the default time zone and locale.
		return Calendar.getInstance();
	}

	public String formatDate(int format, Date date) {
		// Builds a new formatter on every call, because SimpleDateFormat is not safe to share
		// between threads. An index outside FORMATS throws ArrayIndexOutOfBoundsException.
		return new SimpleDateFormat(FORMATS[format], Locale.US).format(date);
	}

	public String format(int format, Date date) { return formatDate(format, date); }
}
