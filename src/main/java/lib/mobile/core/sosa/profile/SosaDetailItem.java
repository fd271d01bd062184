package lib.mobile.core.sosa.profile;

/**
 * SosaDetailItem - a saved SOSA application as the history lists it: its id and its PDF.
 */
public class SosaDetailItem {

	private final int applicationId;
	private final String pdfUrl;

	public SosaDetailItem(int applicationId, String pdfUrl) {
		this.applicationId = applicationId;
		this.pdfUrl = pdfUrl;
	}

	public int getApplicationId() {
		return applicationId;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}
}
