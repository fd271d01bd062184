package com.dranetro.common.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.api.util.TraceListener;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.base.BaseActivity;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.gsimobilewslib.search.headers.SearchHeader;

/**
 * MainActivity - the app's start: it shows the app menu and hosts the screens the menu opens.
 */
public class MainActivity extends BaseActivity implements DetailHost, TraceListener {

	// Header of the last job search, shown in the menu's guest-view row
	protected SearchHeader searchHeader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(ResourceIds.moduleContainer);
		setContentView(container);
		if (savedInstanceState == null) {
			addFragment(ResourceIds.moduleContainer, new AppMenuFragment(), "AppMenuFG", false);
		}
	}

	@Override
	public void appendTrace(String trace) {
		trackEvent(true, trace);
	}

	@Override
	public SearchHeader getSearchHeader() {
		return searchHeader;
	}

	/**
	 * Show the screen: a tag already added stays as it is, a class name is added on top
	 */
	@Override
	public void navigateTo(String nameOrTag) {
		if (isFragmentAdded(nameOrTag)) return;
		addFragment(ResourceIds.moduleContainer, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), nameOrTag), nameOrTag, true);
	}

	@Override
	public void onMenuOptionSelected(int type, int flag) {
		AppLogger.getInstance().info("MA", "onMenuOptionSelected --- type:" + type + ", flag:" + flag);
		trackEvent(true, "|menu" + type);
		switch (type) {
		case 7: // privacy policy and terms of use: the site's pages
		case 8:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringResources.getString(this, StringIds.siteBaseUrl)
					+ StringResources.getString(this, type == 7 ? StringIds.privacyPolicyPath : StringIds.termsOfUsePath))));
			break;
		case 11: // job contacts, weekly cert, reemployment: the site's screens, the page chosen by the category
			startActivity(new Intent(this, VosJobContactsActivity.class).addCategory("VOS_WC_JOB_CONTACTS"));
			break;
		case 12:
			startActivity(new Intent(this, VosCertUiActivity.class).addCategory("FILE_CLAIM"));
			break;
		case 26:
			startActivity(new Intent(this, VosReemploymentActivity.class).addCategory("REEMPLOYMENT_ACTIVITIES"));
			break;
		case 15: // copyright information, the row every user has: the site's registration
			startActivity(new Intent(this, RegistrationActivity.class));
			break;
		case 20: // the site's system message: the site's support page
			startActivity(new Intent(this, VosUserSupportActivity.class));
			break;
		}
	}

	@Override
	public void closeFragment(String tag, int code) {
		removeFragment(tag);
	}
}
