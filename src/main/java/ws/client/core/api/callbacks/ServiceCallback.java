/*
 * Callback for ServiceTask: onProgress once before sending, onResult once per request.
 */
package ws.client.core.api.callbacks;

/**
 * ServiceCallback - told, on the UI thread, when a ServiceTask starts and what it got back.
 */
public interface ServiceCallback<T> {

	void onProgress(String message);

	void onResult(T result);
}
