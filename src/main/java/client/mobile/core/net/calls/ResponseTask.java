/*
 * Runs one service request on ServiceConnection's executor and delivers the outcome through a
 * main-looper Handler, so callbacks can touch views. The request builds its own empty response
 * through createResponse, which ServiceConnection.send fills and returns. A RuntimeException from
 * the send becomes onFailure, carrying the exception's toString text.
 */
package client.mobile.core.net.calls;

import android.os.Handler;
import android.os.Looper;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.ServiceConnection;

/**
 * ResponseTask - sends one request off the UI thread and hands the parsed response, or the
 * failure, to its callback on the UI thread.
 */
public class ResponseTask<T extends ResponseBase> {

	private final ResponseCallback<T> callback;

	public ResponseTask(ResponseCallback<T> callback) {
		this.callback = callback;
	}

	@SuppressWarnings("unchecked")
	protected void send(final VosUserConnectionRequest request) {
		// The Handler is tied to the main looper here, so posts from the worker thread run on the
		// UI thread whichever thread calls send.
		final Handler handler = new Handler(Looper.getMainLooper());
		ServiceConnection.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final T response = (T) ServiceConnection.send(request, request.createResponse());
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(response);
						}
					});
				} catch (final RuntimeException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(e.toString());
						}
					});
				}
			}
		});
	}
}
