/*
 * Runs a batch of service calls on ServiceConnection's pool and delivers the results on the main
 * thread. execute reports progress, then sends each request on one background job, and posts each
 * parsed response through a main-looper Handler.
 */
package ws.client.core.data.tasks;

import android.os.Handler;
import android.os.Looper;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.ServiceConnection;
import ws.client.core.api.callbacks.ServiceCallback;

/**
 * ServiceTask - sends requests off the UI thread, one after the other, and hands each parsed
 * response (of the type its request answers with) to the callback on the UI thread.
 */
public class ServiceTask<T extends ResponseBase> {

	private final String progressMessage;
	private final ServiceCallback<T> callback;

	public ServiceTask(String progressMessage, ServiceCallback<T> callback) {
		this.progressMessage = progressMessage;
		this.callback = callback;
	}

	/**
	 * onProgress runs on the calling thread before anything is sent, so execute is meant to be
	 * called from the UI thread. An empty request list gives onProgress and no results. Each call
	 * to execute is a separate job, and because the pool is cached, separate jobs can overlap.
	 */
	@SuppressWarnings("unchecked")
	public void execute(final VosUserConnectionRequest... requests) {
		// Bound to the main looper, so results reach the UI thread whichever thread calls execute.
		final Handler handler = new Handler(Looper.getMainLooper());
		callback.onProgress(progressMessage);
		ServiceConnection.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				for (VosUserConnectionRequest request : requests) {
					// The cast is unchecked: each request's createResponse must give the T the
					// callback expects.
					final T response = (T) ServiceConnection.send(request, request.createResponse());
					// Each result is posted as soon as its request finishes, so the callback sees
					// them in request order while later requests are still running.
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResult(response);
						}
					});
				}
			}
		});
	}
}
