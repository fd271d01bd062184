/*
 * An immutable row of the SOSA history. HistoryResult creates it with a required id and an empty
 * string for a missing PDF address or status.
 */
package lib.mobile.core.sosa.profile;

/**
 * SosaDetailItem - a saved SOSA application as the history lists it: its id, its status and
 * its PDF.
 */
public class SosaDetailItem {

	private final int applicationId;
	private final String pdfUrl;
	private final String status;

	public SosaDetailItem(int applicationId, String pdfUrl, String status) {
		this.applicationId = applicationId;
		this.pdfUrl = pdfUrl;
		this.status = status;
	}

	public int getApplicationId() {
		return applicationId;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public String getStatus() {
		return status;
	}
}
