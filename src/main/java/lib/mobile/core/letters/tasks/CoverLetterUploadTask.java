/*
 * Creates or updates a cover letter. execute passes a VosUserCreateLetterRequest to the inherited
 * send, and the callback given to the constructor is typed to receive a CoverLetterUploadResponse.
 */
package lib.mobile.core.letters.tasks;

import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterUploadResponse;

import client.mobile.core.net.calls.ResponseCallback;
import client.mobile.core.net.calls.ResponseTask;

/**
 * CoverLetterUploadTask - creates or updates a cover letter.
 */
public class CoverLetterUploadTask extends ResponseTask<CoverLetterUploadResponse> {

	public CoverLetterUploadTask(ResponseCallback<CoverLetterUploadResponse> callback) {
		super(callback);
	}

	public void execute(VosUserCreateLetterRequest request) {
		send(request);
	}
}
