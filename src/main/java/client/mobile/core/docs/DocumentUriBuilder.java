/*
 * Downloads a document from a service URL into the app's cache folder and returns a FileProvider
 * content URI for the copy. The session id, when given, goes with the request as a "Sid" header.
 * Both kinds of failure end in null: a status other than 200, or any IOException (which is
 * logged). Callers therefore need only a null check. The call blocks on the network, so it must
 * run off the UI thread.
 */
package client.mobile.core.docs;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dranetro.common.api.util.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * DocumentUriBuilder - brings a document the service keeps (such as a SOSA application's PDF)
 * onto the device, fetched in the user's session, and gives its URI. It blocks: call it off
 * the UI thread.
 */
public class DocumentUriBuilder {

	private final Context context;
	private final String loadingText;

	public DocumentUriBuilder(Context context, String loadingText) {
		this.context = context;
		this.loadingText = loadingText;
	}

	/**
	 * @param refresh not read: the document is fetched each time, as the service's copy changes
	 * (a SOSA application's, once it is saved again or submitted)
	 * @return the URI of the fetched copy on the device, null when it could not be fetched
	 */
	public Uri build(String url, String sessionId, boolean refresh) {
		AppLogger.getInstance().info("DUB", loadingText);
		// The copy is named after the URL's last path segment plus ".pdf", e.g. .../docs/4711
		// gives 4711.pdf. A later fetch of the same URL overwrites that copy.
		File file = new File(context.getCacheDir(), Uri.parse(url).getLastPathSegment() + ".pdf");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (sessionId != null) connection.setRequestProperty("Sid", sessionId);
			// Only a 200 answer is copied; any other status returns null before the body is read.
			if (connection.getResponseCode() != 200) return null;
			try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			}
			// The authority must match the FileProvider declared in the manifest, and the cache
			// folder must be among that provider's paths.
			return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
		} catch (IOException e) {
			AppLogger.getInstance().info("DUB", "build --- " + e);
			return null;
		}
	}
}
