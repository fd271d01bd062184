package lib.mobile.core.sosa;

/**
 * LocationOption - a value a SOSA picker offers: its id and its text.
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

	public String getLabel() {
		return value;
	}

	public static String getTypeName(int inputType) {
		return "type " + inputType;
	}

	@Override
	public String toString() {
		return "LocationOption[" + id + ", " + value + "]";
	}
}
