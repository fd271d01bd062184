package lib.mobile.core.sosa;

/**
 * SosaUrlBuilder - builds what a SOSA save sends for the application at the path.
 */
public class SosaUrlBuilder {

	private final String path;

	public SosaUrlBuilder(String path) {
		this.path = path;
	}

	public String build() {
		return path;
	}
}
