/*
 * Helpers for files the user picks: a description for logs, the lower-case extension, and whether
 * a regular file has one of the accepted document extensions.
 */
package com.dranetro.common.services.storage.model;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * FileNames - names and types of the files the user picks.
 */
public class FileNames {

	// The document types a resume file is accepted in
	private static final List<String> ACCEPTED = Arrays.asList("pdf", "doc", "docx", "rtf", "txt", "odt");

	public static String describe(File file) {
		// A directory gets a trailing slash and a file gets its size, as in cv.pdf (2048 bytes).
		return file == null ? "null" : file.getName() + (file.isDirectory() ? "/" : " (" + file.length() + " bytes)");
	}

	/**
	 * The extension of the file's name, lower case, without the dot; "" when the name has none
	 */
	public static String extension(File file) {
		String name = file.getName();
		// The extension is the text after the last dot, so archive.tar.gz gives gz and Resume.PDF
		// gives pdf; Locale.US keeps the lowering the same on every device.
		return name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
	}

	public static boolean isAccepted(File file) {
		return file.isFile() && ACCEPTED.contains(extension(file));
	}
}
