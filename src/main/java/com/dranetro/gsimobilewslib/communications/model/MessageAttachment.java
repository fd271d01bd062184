/*
 * Holds one attachment's fields and turns a list of them into JSON array text by string building
 * rather than through JSONObject.
 */
package com.dranetro.gsimobilewslib.communications.model;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * MessageAttachment - a file sent with a message or uploaded as a resume: its title, whether
 * it is public, and its data as a JSON value (such as a quoted base64 text).
 */
public class MessageAttachment {

	private String title;
	private boolean isPublic;
	private String fileData;

	public MessageAttachment(String title, boolean isPublic, String fileData) {
		this.title = title;
		this.isPublic = isPublic;
		this.fileData = fileData;
	}

	public String getTitle() {
		return title;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public String getFileData() {
		return fileData;
	}

	/**
	 * @return the attachments as a JSON array text, "[]" for none
	 */
	public static String toJsonArray(ArrayList<MessageAttachment> attachments) {
		StringBuilder builder = new StringBuilder("[");
		if (attachments != null) {
			for (MessageAttachment attachment : attachments) {
				// A length above 1 means an entry already follows "[", so commas go only between
				// entries.
				if (builder.length() > 1) builder.append(",");
				// The title is escaped by JSONObject.quote, but FileData is inserted unchanged, so
				// it must already be valid JSON value text, and a null one is written as null. Two
				// entries give [{...},{...}].
				builder.append("{\"Title\":").append(JSONObject.quote(attachment.title != null ? attachment.title : ""))
						.append(",\"Access\":").append(attachment.isPublic ? 1 : 0)
						.append(",\"FileData\":").append(attachment.fileData != null ? attachment.fileData : "null")
						.append("}");
			}
		}
		return builder.append("]").toString();
	}
}
