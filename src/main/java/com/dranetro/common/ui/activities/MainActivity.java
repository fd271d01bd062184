package com.dranetro.common.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.api.util.AppLogger;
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
	}

	@Override
	public void closeFragment(String tag, int code) {
		removeFragment(tag);
	}
}
