/*
 * An immutable pair of an id and a display text for picker options. A static map turns numeric
 * input types into field names.
 */
package lib.mobile.core.sosa;

/**
 * LocationOption - a value a SOSA picker offers: its id (a place's, else "") and its text.
 */
public class LocationOption {

	private final String id;
	private final String value;

	public LocationOption(String id, String value) {
		this.id = id;
		this.value = value;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The label is the same as the value.
	 */
	public String getLabel() {
		return value;
	}

	/**
	 * @return the name of the applicant field an input type fills: the pickers' option lists
	 * (1-9), places (10 admin area, 20 city), languages (60 written, 80 spoken) and dates
	 */
	public static String getTypeName(int inputType) {
		// Input types without a case of their own fall back to a generated name: 2 gives "Type2"
		// and 99 gives "Type99".
		switch (inputType) {
		case 1: return "SalaryUnit";
		case 3: return "Availability";
		case 4: return "Shift";
		case 10: return "AdminArea";
		case 20: return "City";
		case 60: return "WrittenLanguages";
		case 80: return "SpokenLanguages";
		case 86: return "StartDate";
		default: return "Type" + inputType;
		}
	}

	@Override
	public String toString() {
		return "LocationOption[" + id + ", " + value + "]";
	}
}
