package lib.mobile.core.sosa.entries;

/**
 * SosaEntry - the SOSA application being edited: its id, where it is saved and its PDF.
 */
public class SosaEntry {

	private String applicationId = "-1";
	private String path;
	private String pdfUrl;

	public String getApplicationId() {
		return applicationId;
	}

	public String getPath() {
		return path;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}
}
