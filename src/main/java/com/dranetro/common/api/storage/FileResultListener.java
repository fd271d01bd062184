/*
 * Host callback that receives the picked file's URI and tells the picker which storage to browse.
 */
package com.dranetro.common.api.storage;

import android.net.Uri;

/**
 * FileResultListener - a host that takes the file the user picked.
 */
public interface FileResultListener {

	void onFileSelected(Uri uri);

	// true browses the app's own files, false the device's shared storage
	boolean prefersAppStorage();
}
