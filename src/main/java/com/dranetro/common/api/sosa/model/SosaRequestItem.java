/*
 * Immutable pair of a history row's type and detail, as passed to
 * SosaModuleListener.processSosaRequest; toString shows both for logs.
 */
package com.dranetro.common.api.sosa.model;

import lib.mobile.core.sosa.profile.SosaDetailItem;

/**
 * SosaRequestItem - an entry of the SOSA history list: type 0 starts a new application, any
 * other opens the saved one its detail describes.
 */
public class SosaRequestItem {

	private final int type;
	private final SosaDetailItem detail;

	public SosaRequestItem(int type, SosaDetailItem detail) {
		this.type = type;
		this.detail = detail;
	}

	public int getType() {
		return type;
	}

	public SosaDetailItem getDetail() {
		return detail;
	}

	@Override
	public String toString() {
		// A null detail prints as "null".
		return "SosaRequestItem[" + type + ", " + detail + "]";
	}
}
