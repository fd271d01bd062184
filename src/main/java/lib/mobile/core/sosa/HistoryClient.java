package lib.mobile.core.sosa;

import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import lib.mobile.core.sosa.entries.HistoryResult;
import ws.client.core.api.ServiceConnection;

/**
 * HistoryClient - fetches the user's SOSA applications. It blocks: call it off the UI thread.
 */
public class HistoryClient {

	/**
	 * Blocks until ServiceConnection returns. The HistoryResult holds the parsed applications and
	 * options, or the error in its HTTP part.
	 */
	public HistoryResult fetch(VosUserConnectionRequest request) {
		return ServiceConnection.send(request, new HistoryResult());
	}
}
