/*
 * Applies to a job. execute passes a VosUserApplicationSourceRequest to the inherited send, and
 * the callback given to the constructor is typed to receive an ApplyResponse.
 */
package lib.mobile.core.tasks.apply;

import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ApplyResponse;

import client.mobile.core.net.calls.ResponseCallback;
import client.mobile.core.net.calls.ResponseTask;

/**
 * SubmitTask - sends an application to a job.
 */
public class SubmitTask extends ResponseTask<ApplyResponse> {

	public SubmitTask(ResponseCallback<ApplyResponse> callback) {
		super(callback);
	}

	public void execute(VosUserApplicationSourceRequest request) {
		send(request);
	}
}
