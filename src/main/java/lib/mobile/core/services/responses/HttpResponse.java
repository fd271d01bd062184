/*
 * Holds the outcome of one service call as an immutable value. ServiceConnection creates it, and
 * ResponseBase or its callers may replace it with a new one carrying an error.
 */
package lib.mobile.core.services.responses;

/**
 * HttpResponse - how a call to the service went: the HTTP status, the error text and its detail
 * (null on success), and whether the network could not be reached at all.
 */
public class HttpResponse {

	/**
	 * 0 when no answer was received at all.
	 */
	private final int statusCode;
	private final String error;
	private final String errorDetail;
	private final boolean networkUnavailable;

	public HttpResponse(int statusCode, String error, String errorDetail, boolean networkUnavailable) {
		this.statusCode = statusCode;
		this.error = error;
		this.errorDetail = errorDetail;
		this.networkUnavailable = networkUnavailable;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getError() {
		return error;
	}

	/**
	 * Another name for getError.
	 */
	public String getErrorMessage() { return getError(); }

	public String getErrorDetail() {
		return errorDetail;
	}

	public boolean isNetworkUnavailable() {
		return networkUnavailable;
	}

	@Override
	public String toString() {
		// For example, "HttpResponse[404, Not Found]", or "HttpResponse[200]" when there is no
		// error.
		return "HttpResponse[" + statusCode + (error != null ? ", " + error : "") + "]";
	}
}
