package com.dranetro.common.api.model.profile;

import java.util.HashSet;
import java.util.Set;

/**
 * ProfileDetails - the signed-in user: session id, user type, access flags (0 logged in,
 * 1 employee scanning, 2 terminal scanning, 4 approvals) and the guest-view switch.
 */
public class ProfileDetails {

	private String sid = "";
	private int userType;
	private Set<String> flags = new HashSet<String>();
	private boolean guestView;

	public ProfileDetails() {
	}

	public ProfileDetails(String sid, int userType, Set<String> flags, boolean guestView) {
		this.sid = sid;
		this.userType = userType;
		this.flags = flags;
		this.guestView = guestView;
	}

	public String getSid() {
		return sid;
	}

	public String getSessionId() { return getSid(); }

	/**
	 * @return the kind of user; 2 is a registered (system) user
	 */
	public int getUserType() {
		return userType;
	}

	public boolean hasFlag(int flag) {
		return flags.contains(String.valueOf(flag));
	}

	public boolean isGuestView() {
		return guestView;
	}

	@Override
	public String toString() {
		return "ProfileDetails[userType=" + userType + ", flags=" + flags + ", guestView=" + guestView + "]";
	}
}
