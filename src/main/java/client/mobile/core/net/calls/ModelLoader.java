/*
 * Locates resume documents in a "resumes" folder under the app's external files directory, or
 * under its internal one when external storage is unavailable. load matches files by base name.
 * For the match it fills a ModelResult with the file's name, path, the mime type of its extension
 * and a FileProvider content URI. The folder is listed on the calling thread on every call.
 */
package client.mobile.core.net.calls;

import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.gsimobilewslib.services.model.ModelResult;

import java.io.File;

/**
 * ModelLoader - finds a resume's document stored on the device, by the resume's name.
 */
public class ModelLoader {

	/**
	 * @return the folder the downloaded resume documents are kept in
	 */
	public static File getDirectory(Context context) {
		File base = context.getExternalFilesDir(null);
		File directory = new File(base != null ? base : context.getFilesDir(), "resumes");
		// mkdirs makes the folder on first use; on later calls it already exists and nothing
		// changes.
		directory.mkdirs();
		return directory;
	}

	/**
	 * @return the stored document whose file name (less its extension) is the resume's name;
	 * one that does not exist when none is stored
	 */
	public static ModelResult load(Context context, String name, String loadingText) {
		AppLogger.getInstance().info("ML", loadingText);
		ModelResult result = new ModelResult();
		File[] files = getDirectory(context).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			String fileName = files[i].getName();
			int dot = fileName.lastIndexOf('.');
			// Only the last extension is dropped, e.g. cv.final.pdf compares as cv.final, and a
			// name whose only dot is its first character, such as .cv, is kept whole. Every match
			// overwrites the result, so with several matching files the last one listed is kept.
			if (!(dot > 0 ? fileName.substring(0, dot) : fileName).equals(name)) continue;
			result.setName(fileName);
			result.setPath(files[i].getPath());
			result.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(dot > 0 ? fileName.substring(dot + 1).toLowerCase() : ""));
			result.setUri(FileProvider.getUriForFile(context, context.getPackageName() + ".files", files[i]));
		}
		return result;
	}
}
