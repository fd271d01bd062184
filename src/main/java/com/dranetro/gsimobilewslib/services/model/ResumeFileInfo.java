/*
 * Describes a resume document on the device and answers two questions about the file behind its
 * path: whether it is there and how large it is.
 */
package com.dranetro.gsimobilewslib.services.model;

import android.net.Uri;

import java.io.File;

/**
 * ResumeFileInfo - a resume's document on the device: its name, path, type and URI.
 */
public class ResumeFileInfo {

	private String name;
	private String path;
	private String mimeType;
	private Uri uri;

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public Uri getUri() {
		return uri;
	}

	public boolean exists() {
		// Also false for a directory, since isFile requires a regular file.
		return path != null && file().isFile();
	}

	/**
	 * @return the size of the file in bytes, 0 when there is none
	 */
	public long getSize() {
		// File.length gives 0 for a path with no file, so a missing document also reads as size 0.
		return path != null ? file().length() : 0;
	}

	/**
	 * @return the event the app's trace records when this document is shown
	 */
	public String getEventTag() {
		return "|viewResumeFile";
	}

	private File file() {
		return new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
	}

	@Override
	public String toString() {
		return "ResumeFileInfo[" + name + ", " + path + ", " + mimeType + "]";
	}
}
