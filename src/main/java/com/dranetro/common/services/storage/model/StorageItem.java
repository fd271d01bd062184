/*
 * Pairs a fixed file with a selection flag that the listing can change later through setSelected.
 */
package com.dranetro.common.services.storage.model;

import java.io.File;

/**
 * StorageItem - one file or directory of a listing, and whether the user selected it.
 */
public class StorageItem {

	private final File file;
	private boolean selected;

	public StorageItem(File file, boolean selected) {
		this.file = file;
		this.selected = selected;
	}

	public File getFile() {
		return file;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
