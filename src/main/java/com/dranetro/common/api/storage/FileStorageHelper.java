/*
 * Works with the app's internal files folder. It makes copies of files in its "preview" subfolder
 * and returns them as FileProvider content URIs, so another app can open them. Each copy is named
 * from a base name plus the extension its mime type maps to. A failed copy is logged and gives
 * null.
 */
package com.dranetro.common.api.storage;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.dranetro.common.api.util.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * FileStorageHelper - the app's own files: its files directory, and copies that an outside
 * viewer may open (shared through the FileProvider declared in the manifest).
 */
public class FileStorageHelper {

	private final Context context;

	public FileStorageHelper(Context context) {
		this.context = context;
	}

	public File getFilesDirectory(boolean create) {
		File dir = context.getFilesDir();
		if (create) dir.mkdirs();
		return dir;
	}

	/**
	 * Copy the file into the app's preview folder as baseName plus the mime type's extension.
	 *
	 * @return a content uri an outside viewer can read, or null when the copy failed
	 */
	public Uri copyForPreview(File source, String baseName, String mimeType) {
		String ext = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
		File dir = new File(getFilesDirectory(true), "preview");
		dir.mkdirs();
		// E.g. base "resume" with "application/pdf" gives resume.pdf, and a null or unknown mime
		// type gives plain "resume". An existing copy of that name is overwritten.
		File copy = new File(dir, baseName + (ext != null ? "." + ext : ""));
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(copy)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		} catch (IOException e) {
			AppLogger.getInstance().info("FSH", "copyForPreview --- " + e);
			return null;
		}
		// The authority must match the FileProvider in the manifest, and the preview folder must
		// be among its paths.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".files", copy);
	}
}
