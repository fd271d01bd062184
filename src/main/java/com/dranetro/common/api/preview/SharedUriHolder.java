package com.dranetro.common.api.preview;

import com.dranetro.gsimobilewslib.communications.model.MessageAttachment;

import java.util.ArrayList;

/**
 * SharedUriHolder - the files the user has chosen to send with a message.
 */
public class SharedUriHolder {

	private static final SharedUriHolder instance = new SharedUriHolder();

	private final ArrayList<MessageAttachment> uris = new ArrayList<MessageAttachment>();

	public static SharedUriHolder getInstance() {
		return instance;
	}

	public ArrayList<MessageAttachment> getUris() {
		return uris;
	}
}
