/*
 * Fetches the user's cover letters. execute passes a VosUserCoverLetterRequest to the inherited
 * send, and the callback given to the constructor is typed to receive a CoverLetterListResponse.
 */
package lib.mobile.core.letters.tasks;

import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterListResponse;

import client.mobile.core.net.calls.ResponseCallback;
import client.mobile.core.net.calls.ResponseTask;

/**
 * CoverLetterListTask - fetches the user's cover letters.
 */
public class CoverLetterListTask extends ResponseTask<CoverLetterListResponse> {

	public CoverLetterListTask(ResponseCallback<CoverLetterListResponse> callback) {
		super(callback);
	}

	public void execute(VosUserCoverLetterRequest request) {
		send(request);
	}
}
