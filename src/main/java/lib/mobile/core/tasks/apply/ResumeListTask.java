/*
 * Fetches the user's resumes. execute passes a VosUserResumeRequest to the inherited send, and the
 * callback given to the constructor is typed to receive a ResumeListResponse.
 */
package lib.mobile.core.tasks.apply;

import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

import client.mobile.core.net.calls.ResponseCallback;
import client.mobile.core.net.calls.ResponseTask;

/**
 * ResumeListTask - fetches the list of the user's resumes.
 */
public class ResumeListTask extends ResponseTask<ResumeListResponse> {

	public ResumeListTask(ResponseCallback<ResumeListResponse> callback) {
		super(callback);
	}

	public void execute(VosUserResumeRequest request) {
		send(request);
	}
}
