/*
 * Makes one blocking HTTP exchange with HttpURLConnection. It takes the URL, timeouts and method
 * from the request's BaseHttpRequest, writes the JSON body if there is one, and reads the answer
 * as UTF-8 text. It then passes an HttpResponse and the parsed JSON object to the caller's
 * ResponseBase, whose read lets the subclass parse its models. EXECUTOR is the shared background
 * pool that ServiceTask runs these calls on.
 */
package ws.client.core.api;

import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import lib.mobile.core.services.responses.HttpResponse;
import lib.mobile.core.services.responses.ResponseBase;

/**
 * ServiceConnection - sends one request to the VOS web service and reads its answer. The body,
 * when the request has one, is JSON and goes by POST (or the method the request names); the
 * session id also goes as the "Sid" header. The answer is a JSON object: "Message" carries the
 * service's text (the error text on a failed status) and "AppMaintenance" its maintenance flag.
 * A call that gets no answer gives status 0 with the exception as the error text.
 */
public class ServiceConnection {

	/** The threads the calls run on, off the UI thread */
	public static final Executor EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Blocks until the answer is read or the call fails, so it must run off the UI thread. It
	 * fills and returns the same response object it was given, and never throws for I/O trouble.
	 */
	public static <R extends ResponseBase> R send(VosUserConnectionRequest request, R response) {
		BaseHttpRequest http = request.getBaseHttpRequest();
		String body = request.getBody();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(http.getUrl()).openConnection();
			connection.setConnectTimeout(http.getConnectTimeout());
			connection.setReadTimeout(http.getReadTimeout());
			// An explicit method wins. Otherwise a body gives POST and no body gives GET.
			connection.setRequestMethod(http.getMethod() != null ? http.getMethod() : body != null ? "POST" : "GET");
			connection.setRequestProperty("Accept", "application/json");
			if (request.getSid() != null) connection.setRequestProperty("Sid", request.getSid());
			if (body != null) {
				// HttpURLConnection refuses to give an output stream unless this is set first.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					// Encoded as UTF-8 to match the charset declared in Content-Type.
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Sends the request if it has not gone yet, and waits for the status line.
			int status = connection.getResponseCode();
			// A 4xx or 5xx body comes on the error stream, where getInputStream would throw.
			// getErrorStream can be null when there is no body, hence the null check below.
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String text = in != null ? read(in) : "";
			JSONObject json = null;
			String error = null;
			try {
				// Only text that begins with "{" is parsed. An array or plain text leaves json
				// null with no error on a success status.
				if (text.trim().startsWith("{")) json = new JSONObject(text);
			} catch (JSONException e) {
				// Malformed JSON keeps the parse error as the error, and the raw body becomes the
				// detail.
				error = e.toString();
			}
			if (status >= 400) {
				// On a failure status, the service's Message wins over the HTTP reason phrase, and
				// either one replaces any parse error.
				error = json != null && !json.isNull("Message") ? json.optString("Message") : connection.getResponseMessage();
			}
			// The raw body is the detail only when there is an error. For example, a 404 with
			// {"Message":"No job"} gives the error "No job", the full JSON text as the detail, and
			// the JSON is still passed on for parsing.
			response.read(new HttpResponse(status, error, error != null ? text : null, false), json);
		} catch (IOException e) {
			// Only a refused connection or an unknown host counts as the network being
			// unreachable. A timeout also gives status 0, but with the flag false.
			boolean unavailable = e instanceof ConnectException || e instanceof UnknownHostException;
			response.read(new HttpResponse(0, e.toString(), e.getMessage(), unavailable), null);
		} finally {
			// Runs on every path, including exceptions that are not IOExceptions.
			if (connection != null) connection.disconnect();
		}
		return response;
	}

	/**
	 * Reads the stream to its end and closes it. Decoding once at the end keeps multi-byte UTF-8
	 * characters that are split across buffer reads intact.
	 */
	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
