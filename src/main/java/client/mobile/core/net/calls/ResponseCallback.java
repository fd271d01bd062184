/*
 * Callback pair for ResponseTask, which calls one of the two on the main thread for each send.
 */
package client.mobile.core.net.calls;

/**
 * ResponseCallback - told, on the UI thread, what a call got back (any status: the response
 * carries it), or why it failed without an answer to read.
 */
public interface ResponseCallback<T> {

	void onFailure(String error);

	void onSuccess(T response);
}
