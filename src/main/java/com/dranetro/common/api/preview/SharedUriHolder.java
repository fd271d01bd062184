/*
 * A single process-wide instance holding the message attachments the user picked and the URI being
 * previewed elsewhere. getUris hands out the live list, so callers add and remove attachments on
 * it directly. The preview URI is null until it is set.
 */
package com.dranetro.common.api.preview;

import android.net.Uri;

import com.dranetro.gsimobilewslib.communications.model.MessageAttachment;

import java.util.ArrayList;

/**
 * SharedUriHolder - the files the user has chosen to send with a message, and the file the user
 * is previewing in another app (kept for the whole process, as the screen may be rebuilt meanwhile).
 */
public class SharedUriHolder {

	private static final SharedUriHolder instance = new SharedUriHolder();

	private final ArrayList<MessageAttachment> uris = new ArrayList<MessageAttachment>();

	private Uri uri = null;

	public static SharedUriHolder getInstance() {
		return instance;
	}

	public ArrayList<MessageAttachment> getUris() {
		return uris;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}
}
