/*
 * Fetches a resume's file through ServiceConnection and writes its bytes into ModelLoader's
 * directory. It then records a content URI for the file from the app's FileProvider on the
 * response. A write failure is reported as an error in the response's HTTP part rather than
 * thrown.
 */
package lib.mobile.core.services.documents;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeDocumentResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import client.mobile.core.net.calls.ModelLoader;
import lib.mobile.core.services.responses.HttpResponse;
import ws.client.core.api.ServiceConnection;

/**
 * ResumeDocumentClient - downloads a resume's document and stores it on the device, where
 * ModelLoader finds it again. It blocks: call it off the UI thread.
 */
public class ResumeDocumentClient {

	public ResumeDocumentResponse download(Context context, VosResumeDocumentRequest request, String loadingText) {
		AppLogger.getInstance().info("RDC", loadingText);
		ResumeDocumentResponse response = ServiceConnection.send(request, new ResumeDocumentResponse());
		// Any status other than 200, or an answer with no file bytes, is returned untouched, and
		// no file is written.
		if (response.getHttpResponse().getStatusCode() != 200 || response.getFileData() == null) return response;
		// getName keeps only the last path part of the service's file name, so the file always
		// lands directly in that directory. A file already there with the same name is
		// overwritten.
		File file = new File(ModelLoader.getDirectory(context), new File(response.getFileName()).getName());
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(response.getFileData());
			// The authority, which is the package name plus ".files", must match the FileProvider
			// the app declares for this directory.
			response.setFileUri(FileProvider.getUriForFile(context, context.getPackageName() + ".files", file).toString());
		} catch (IOException e) {
			// A full device, for one, is told by the error detail ("No space left on device")
			response.read(new HttpResponse(response.getHttpResponse().getStatusCode(), e.toString(), e.getMessage(), false), null);
		}
		return response;
	}
}
