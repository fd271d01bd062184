/*
 * Builds an app menu screen as a fragment whose host activity must implement DetailHost.
 * onCreateView builds a toolbar, a divider and a list in code. onActivityCreated reads the user's
 * profile, builds the entries through getMenuOptions and binds them with a MenuAdapter. The
 * adapter asks for icons through a listener that calls fetchImage, which writes them into the
 * adapter by position. When push-notification items exist, a repeating timer calls updateMenuUI on
 * the UI thread; onPause sets the paused flag and cancels that timer, and clicks go back to the
 * host through goBack or onMenuOptionSelected.
 */
package com.dranetro.common.appmenu;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.api.data.ImageLoadListener;
import com.dranetro.common.api.model.profile.ProfileDetails;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.ConfigHolder;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.AppConstants;
import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.filebrowser.HomeFragment;
import com.dranetro.common.ui.adapters.MenuAdapter;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.view.icons.MenuIcons;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.common.services.core.menu.ListMenuItem;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.services.core.menu.TextMenuItem;
import com.dranetro.gsimobilewslib.search.headers.SearchHeader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("rawtypes")
public class AppMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Set only when getMenuOptions adds the push-notification entry; any earlier timer is
	 * cancelled before a new one is made, so only one timer ticks at a time.
	 */
	private Timer timer = null;
	
	//callback
	protected DetailHost menuCallback = null;
	
	/**
	 * While true, fetchImage returns without loading icons; onPause sets it and onStart or
	 * onResume clear it.
	 */
	private boolean paused = false;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		
		// The cast throws ClassCastException if the host activity does not implement DetailHost,
		// so every host of this fragment must implement it.
		menuCallback = (DetailHost) context;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// getProfile may return null, and the checks below then treat the user as not logged in
		// and not in guest view; getMenuOptions instead treats a null profile as guest view.
		ProfileDetails mUser = null;
    	if(getActivity() != null) {
    		mUser = StringResources.LoginChecker.getProfile(getActivity());
    	}
    	else {
    		mUser = new ProfileDetails();
    	}
		
		boolean loggedIn = false;
		// Flag 0 is what this class reads as logged in, both here and when the menu is rebuilt in
		// updateMenuUI.
		if(mUser != null && mUser.hasFlag(0)) {
			loggedIn = true;
		}
		
		boolean bGuestView = false;
		if(mUser != null && mUser.isGuestView()) {
			bGuestView = true;
		}
		
		// The adapter is only built when the view and its list exist, but skipMenu below runs
		// either way.
		if(getView() != null && getView().findViewById(ResourceIds.menu_list) != null) {
			
			ArrayList<MenuItem> myList = getMenuOptions(mUser);
			
			ListView mListView = getView().findViewById(ResourceIds.menu_list);
	        // The listener passed here is how the adapter asks for icons later; each request names
	        // a menu type and a list position, which fetchImage uses to place the icon.
	        MenuAdapter mAdapter = new MenuAdapter(getActivity(), myList, 
	        		new ImageLoadListener() {
					@Override
					public void onImageRequested(int menuOptionType, int position) {
						AppLogger.getInstance().info("AMF", "getImage --- menuOptionType:" + menuOptionType + ", position:" + position);
						
						//fetch image
						fetchImage(menuOptionType, position);
					}
				},
	        		ViewUtils.scaleToPixels(50, AppSettings.getInstance().getDensity()), loggedIn, true);
	        mListView.setAdapter(mAdapter);
		}
		
		skipMenu(loggedIn, bGuestView);
	}
	
	// Also run when the menu is rebuilt, so a site's configuration that comes later can turn it on
	private void skipMenu(boolean loggedIn, boolean bGuestView) {
		// All three conditions must hold: the skip setting is on, flag 0 is set and the user is
		// not in guest view. The logo and cancel button are looked up in the activity, not in this
		// fragment's view, and are made unclickable as well as invisible so they cannot reach
		// onClick and goBack.
		if(AppSettings.getInstance().skipMenuWhenLoggedIn() && loggedIn && !bGuestView) {
			//hide header buttons
			if(getActivity() != null && getActivity().findViewById(ResourceIds.logo) != null) {
				getActivity().findViewById(ResourceIds.logo).setVisibility(View.INVISIBLE);
				getActivity().findViewById(ResourceIds.logo).setClickable(false);
			}
			if(getActivity() != null && getActivity().findViewById(ResourceIds.cancel_button) != null) {
				getActivity().findViewById(ResourceIds.cancel_button).setVisibility(View.INVISIBLE);
				getActivity().findViewById(ResourceIds.cancel_button).setClickable(false);
			}
			
			//send it straight to home screen
			if(menuCallback != null) {
				menuCallback.navigateTo(HomeFragment.class.getName());
			}
		}
	}
	
	/**
	 * Runs each time the adapter asks for an icon. MenuItem.getIconIds must give at least two ids,
	 * neither of them -1, or nothing changes and the task is only logged as trashed. The first id
	 * is loaded with size 0 and the second with the device icon size, and the pair is stored as a
	 * MenuIcons at the requested position.
	 */
	private void fetchImage(final int menuOptionType, final int position) {
		AppLogger.getInstance().info("AMF", "fetchImage --- menuOptionType:" + menuOptionType + ", position:" + position);
		
		if(paused) {
			return;
		}
		
		int[] ids = MenuItem.getIconIds(menuOptionType);
		
		if(ids.length >= 2 && ids[0] != -1 && ids[1] != -1) {
			AppLogger.getInstance().info("AMF", "fetchImage --- ids are valid");
			
			final int isize = ViewUtils.getIconSize(getActivity());
			
			Drawable icon = ViewUtils.loadDrawable(getActivity(), ids[0], 0, 1, 0, false);
			Drawable notify_icon = ViewUtils.loadDrawable(getActivity(), ids[1], isize, 1, 0, false);
			
			final MenuIcons myIcons = new MenuIcons(icon, notify_icon);
			
			if(getView() != null && getView().findViewById(ResourceIds.menu_list) != null) {
				AppLogger.getInstance().info("AMF", "fetchImage --- has adapter, notify the data set that something has changed");
				
				ListView mListView = getView().findViewById(ResourceIds.menu_list);
				if(mListView.getAdapter() != null) {
					
					// Only a MenuAdapter keeps an icon list, so the icons are stored only in that
					// case, but the list is redrawn for any adapter that is there.
					if(mListView.getAdapter() instanceof MenuAdapter) {
						((MenuAdapter) mListView.getAdapter()).getIcons().set(position, myIcons);
					}
					
					((BaseAdapter) mListView.getAdapter()).notifyDataSetChanged();
				}
			}
		}
		else {
			AppLogger.getInstance().info("AMF", "fetchImage --- task trashed");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The toolbar gets the id top_toolbar, which the divider below uses as its anchor. The
		// back button gets this fragment as its click listener, so its taps arrive in onClick.
		RelativeLayout topToolbar = ViewFactory.createToolbar(getActivity(), ResourceIds.top_toolbar, ViewUtils.getColor(getActivity(), ColorIds.primary), ViewFactory.getDimension(getActivity(), ResourceIds.toolbar_title), ViewGroup.LayoutParams.MATCH_PARENT);
		topToolbar.addView(ViewFactory.createBackButton(getActivity(), StringResources.getString(getActivity(), StringIds.back_label), this));
		topToolbar.addView(ViewFactory.createLogo(getActivity(), 0, ViewUtils.getIconSize(getActivity()), "", ViewUtils.getColor(getActivity(), ColorIds.primary)));
		
		ListView mListView = new ListView(getActivity());
		// Every other method finds the list through this id, so it must match
		// ResourceIds.menu_list.
		mListView.setId(ResourceIds.menu_list);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
	    // The list fills the space between the divider and the bottom. The divider is anchored to
	    // the toolbar through their ids.
	    lparams.addRule(RelativeLayout.BELOW, ResourceIds.top_divider);
	    lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mListView.setLayoutParams(lparams);
		// Animates rows being added or removed when the menu is rebuilt in updateMenuUI.
		mListView.setLayoutTransition(new LayoutTransition());
		mListView.setOnItemClickListener(this);
		
		// The root layout also gets this fragment as its click listener and the tag "AppMenuFG",
		// the same tag goBack passes to navigateBack.
		RelativeLayout myLayout = ViewFactory.createRootLayout(getActivity(), ViewUtils.getColor(getActivity(), ColorIds.primary), this, "AppMenuFG");
		myLayout.addView(topToolbar);
		// The divider gets the id top_divider and is tied to top_toolbar. The list's BELOW rule
		// points at top_divider, so the list sits under both.
		myLayout.addView(ViewFactory.createDivider(getActivity(), ResourceIds.top_divider, ResourceIds.top_toolbar, ViewUtils.getColor(getActivity(), ColorIds.divider), ViewUtils.scaleToPixels(1, AppSettings.getInstance().getDensity()), ViewGroup.LayoutParams.MATCH_PARENT, null, false));
		myLayout.addView(mListView);
		
		return myLayout;
	}
	
	@SuppressWarnings("deprecation")
	private ArrayList<MenuItem> getMenuOptions(ProfileDetails mUser) {
		AppLogger.getInstance().info("AMFG", "getMenuOptions ---- START:" + (mUser != null ? mUser.toString() : ""));
		
		ArrayList<MenuItem> myList = new ArrayList<MenuItem>();
		
		// This defaults to true, so a null profile is shown the guest items.
		boolean bGuestView = true;
		if(mUser != null && !mUser.isGuestView()) {
			bGuestView = false;
		}
		boolean bTerminalScanning = false;
		if(mUser != null && mUser.hasFlag(2)) {
			bTerminalScanning = true;
		}
		boolean bApprovalsAccess = false;
		if(mUser != null && mUser.hasFlag(4)) {
			bApprovalsAccess = true;
		}
		boolean bEmployeeScanning = false;
		if(mUser != null && mUser.hasFlag(1)) {
			bEmployeeScanning = true;
		}
		
		// The header is read once from the host here. Case 18 of updateMenuUI sets it again on the
		// guest view item when the host has a newer one.
		SearchHeader mHeader = null;
		if(menuCallback != null) {
			mHeader = menuCallback.getSearchHeader();
		}
		
		//red banner goes on top of the app menu
		if(ConfigHolder.isESUI()) {
			if(!AppSettings.getInstance().showRedBannerESUI()) {
				AppLogger.getInstance().info("AMFG", "getMenuOptions ---- no RedBannerESUI");
			}
			else {
				AppLogger.getInstance().info("AMFG", "getMenuOptions ---- showRedBannerESUI");
				
				// A null banner text becomes an empty description, so the entry is still added
				// whenever the setting is on.
				MenuItem mItem = new MenuItem("System Message", (AppSettings.getInstance().getRedBannerESUIText() != null) ? AppSettings.getInstance().getRedBannerESUIText() : "", 20);
				myList.add(mItem);
			}
		}
		else {
			if(!AppSettings.getInstance().showRedBannerUI()) {
				AppLogger.getInstance().info("AMFG", "getMenuOptions ---- no RedBannerUI");
			}
			else {
				AppLogger.getInstance().info("AMFG", "getMenuOptions ---- showRedBannerUI");
				
				MenuItem mItem = new MenuItem("System Message", (AppSettings.getInstance().getRedBannerUIText() != null) ? AppSettings.getInstance().getRedBannerUIText() : "", 20);
				myList.add(mItem);
			}
		}
		
		//'Guest View' item
		if(bGuestView) {
			TextMenuItem mActiveJobMenuItem = new TextMenuItem(14);
			// The configured label is used only when it is non-null and not blank after trimming;
			// otherwise the string resource is used.
			mActiveJobMenuItem.setText((AppSettings.getInstance().getGuestViewLabel() != null && !"".equals(AppSettings.getInstance().getGuestViewLabel().trim())) ? AppSettings.getInstance().getGuestViewLabel() : StringResources.getString(getActivity(), StringIds.guest_view_label));
			if(mHeader != null) {
				mActiveJobMenuItem.setHeader(mHeader);
			}
			myList.add(mActiveJobMenuItem);
		}

		// Push entries appear only if the feature is enabled and the string array holds at least
		// one item; with an empty array no timer starts and no entry is added.
		if(StringResources.LoginChecker.isEnabled(getActivity(), StringIds.push_notifications_enabled)) {
			String[] items = StringResources.getStringArray(getActivity(), AppConstants.push_notifications);
			if(items.length > 0) {
				if(timer != null) {
					timer.cancel();
				}
				timer = new Timer();
		    	// The first tick comes after 1350 ms and then every 675 ms. TimerTask runs on a
		    	// background thread, so each tick posts updateMenuUI(17) to the UI thread, and it
		    	// skips ticks once the fragment has no activity.
		    	timer.scheduleAtFixedRate( new TimerTask() {
		    		@Override
		    		public void run() {
		    			if(getActivity() == null) {
		    				return;
		    			}
		    			
		    			getActivity().runOnUiThread(new Runnable() {
		    				@Override
		    				public void run() {
		    					updateMenuUI(17);			
		    				}
		    			});			
		    		}
		    	}, 1350, 675);
				
				//push notifications banner
				ListMenuItem mPushNotificationItem = new ListMenuItem(StringResources.getString(getActivity(), StringIds.push_notifications_title), StringResources.getString(getActivity(), StringIds.push_notifications_desc), 14);
				mPushNotificationItem.setItems(items);
				
				myList.add(mPushNotificationItem);
			}
		}
		
		// With none of flags 2, 4 and 1 set, only the guest timecard entry is added. With any of
		// them set, the full timecard entry is added, followed by the entries that each flag and
		// setting allow.
		if(!bTerminalScanning && !bApprovalsAccess && !bEmployeeScanning) {
			AppLogger.getInstance().info("AMF", "guest user");
			
			MenuItem mTimecardItem = new MenuItem(StringResources.getString(getActivity(), StringIds.timecard_guest), StringResources.getString(getActivity(), StringIds.timecard_guest), 0);
			myList.add(mTimecardItem);
		}
		else {
			MenuItem mTimecardItem = new MenuItem(StringResources.getString(getActivity(), StringIds.timecard), StringResources.getString(getActivity(), StringIds.timecard), 0);
			myList.add(mTimecardItem);
			
			//approvals
			if((bTerminalScanning || bApprovalsAccess) && AppSettings.getInstance().showTimecardApprovals()) {
				MenuItem mApprovalsItem = new MenuItem(StringResources.getString(getActivity(), StringIds.approvals_title), StringResources.getString(getActivity(), StringIds.approvals_desc), 24);
				myList.add(mApprovalsItem);
			}
			
			//badge scan support
			if(bEmployeeScanning) {
				// Badge scanning needs flag 1 and supportsScanning; the terminal entry below needs
				// flag 2 and the same setting.
				if(AppSettings.getInstance().supportsScanning()) {
					AppLogger.getInstance().info("AMF", "updateMenuUI --- scan card support");
					MenuItem mBadgeItem = new MenuItem(StringResources.getString(getActivity(), StringIds.badge_scan_title), StringResources.getString(getActivity(), StringIds.badge_scan_desc), 2);
					myList.add(mBadgeItem);
				}
			}
			
			//terminal support
			if(bTerminalScanning) {
				if(AppSettings.getInstance().supportsScanning()) {
					AppLogger.getInstance().info("AMF", "updateMenuUI --- terminal support");
					MenuItem mTerminalItem = new MenuItem(StringResources.getString(getActivity(), StringIds.terminal_title), StringResources.getString(getActivity(), StringIds.terminal_desc), 3);
					myList.add(mTerminalItem);
				}
			}
			
			//Job Contacts
			if(bEmployeeScanning && AppSettings.getInstance().getJobContacts()) {
				AppLogger.getInstance().info("AMF", "getJobContacts");
				
				MenuItem mContactsItem = new MenuItem(StringResources.getString(getActivity(), StringIds.job_contacts_title), StringResources.getString(getActivity(), StringIds.job_contacts_desc), 11);
				myList.add(mContactsItem);
			}
			
			//Reemployment Activities
			if(bEmployeeScanning && AppSettings.getInstance().getReemploymentActivities()) {
				AppLogger.getInstance().info("AMF", "getReemploymentActivities");
				
				MenuItem mReemploymentItem = new MenuItem(StringResources.getString(getActivity(), StringIds.reemployment_title), StringResources.getString(getActivity(), StringIds.reemployment_desc), 26);
				myList.add(mReemploymentItem);
			}
			
			//Weekly Certifications
			if(bEmployeeScanning && AppSettings.getInstance().getWeeklyCert()) {
				AppLogger.getInstance().info("AMF", "getWeeklyCert");
				
				MenuItem mCertItem = new MenuItem(StringResources.getString(getActivity(), StringIds.weekly_cert_title), StringResources.getString(getActivity(), StringIds.weekly_cert_desc), 12);
				myList.add(mCertItem);
			}
			
			//Resume Builder
			if(bEmployeeScanning && AppSettings.getInstance().getShowResume()) {
				AppLogger.getInstance().info("AMF", "getShowResume");
				
				MenuItem mResumeItem = new MenuItem(StringResources.getString(getActivity(), StringIds.resume_title), StringResources.getString(getActivity(), StringIds.resume_desc), 1);
				myList.add(mResumeItem);
			}
			
			//Message Center
			if(bEmployeeScanning && AppSettings.getInstance().getShowMessageCenter()) {	
				AppLogger.getInstance().info("AMF", "getShowMessageCenter");
				
				MenuItem mMessageCenterItem = new MenuItem(StringResources.getString(getActivity(), StringIds.message_center_title), StringResources.getString(getActivity(), StringIds.message_center_desc), 16);
				myList.add(mMessageCenterItem);
			}
		}
		
		//Job Postings
		if(bGuestView) {
			myList.add(new MenuItem(StringResources.getString(getActivity(), StringIds.job_postings_title), StringResources.getString(getActivity(), StringIds.job_postings_desc), 5));
		}
		
		//Contact Us
		if(bGuestView) {
			myList.add(new MenuItem(StringResources.getString(getActivity(), StringIds.contact_us_title), StringResources.getString(getActivity(), StringIds.contact_us_desc), 6));
		}
		
		//Privacy Policy
		if(bGuestView) {
			myList.add(new MenuItem(StringResources.getString(getActivity(), StringIds.privacy_policy_title), StringResources.getString(getActivity(), StringIds.privacy_policy_desc), 7));
		}
		
		//Terms of Use
		if(bGuestView) {
			myList.add(new MenuItem(StringResources.getString(getActivity(), StringIds.terms_of_use_title), StringResources.getString(getActivity(), StringIds.terms_of_use_desc), 8));
		}
		
		//additional option
		String mAdditionalItem = AppSettings.getInstance().getAdditionalOption();
		// The extra option uses the configured text as its title and is skipped when that text is
		// null or blank.
		if(mAdditionalItem != null && !"".equals(mAdditionalItem.trim())) {
			myList.add(new MenuItem(mAdditionalItem, StringResources.getString(getActivity(), StringIds.additional_option_desc), 4));
		}
		
		//Settings
		myList.add(new MenuItem(StringResources.getString(getActivity(), StringIds.settings_title), StringResources.getString(getActivity(), StringIds.settings_desc), 9));
		
		//About
		if(bGuestView) {
			myList.add(new MenuItem(StringResources.getString(getActivity(), StringIds.about_title), StringResources.getString(getActivity(), StringIds.about_desc), 10));
		}
		
		//Copyright Information
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		// The year never falls below the value in the code, so a device clock set earlier still
		// shows at least that year.
		year = (year > 2019 ? year : 2019);
		// The [current_year] placeholder in the resource string is replaced. The result is used as
		// both title and description below.
		String mCopyrightYear = StringResources.getString(getActivity(), StringIds.copyright_info).replace("[current_year]", String.valueOf(year));
		myList.add(new MenuItem(mCopyrightYear, mCopyrightYear, 15));
		
		return myList;
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// paused is cleared on both onStart and onResume, so icon loading restarts whichever
		// callback comes first.
		paused = false;
		
		AppLogger.getInstance().info("AMF", "onStart --- START");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		paused = false;
		
		AppLogger.getInstance().info("AMF", "onResume --- START");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		AppLogger.getInstance().info("AMF", "onPause --- START");
		
		// A cancelled Timer cannot be used again, so banner ticks only come back when
		// getMenuOptions runs again and makes a new timer.
		paused = true;
		
		if(timer != null) {
			timer.cancel();
		}
	}
	
	@Override
	public void onClick(View mView) {
		if(mView == null) {
			return;
		}
		
		// The cancel button, the logo and the back button all lead to goBack.
		if(mView.getId() == ResourceIds.cancel_button || mView.getId() == ResourceIds.logo || mView.getId() == ResourceIds.back_button) {
			goBack();
		}
	}
	
	protected void goBack() {
		// Adds a trace entry first, then asks the host to navigate back with this fragment's tag.
		addTrace("|backFromAppMenu");
		
		if(menuCallback != null) {
			menuCallback.navigateBack("AppMenuFG");
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Only rows whose item is a MenuItem are passed on. The second argument to
		// onMenuOptionSelected is 1 for type 0 (the timecard entries) and 0 for every other type.
		if(parent != null && parent.getAdapter() != null && parent.getAdapter().getItem(position) != null 
				&& parent.getAdapter().getItem(position) instanceof MenuItem) {
			
			MenuItem itemClicked = (MenuItem) parent.getAdapter().getItem(position);
			
			if(menuCallback != null) {
				menuCallback.onMenuOptionSelected(itemClicked.getType(), itemClicked.getType() == 0 ? 1 : 0);
			}
		}
		
	}

	/**
	 * Lets outside callers, such as the host, go back in the same way as a toolbar tap.
	 */
	public void navigateBack() {
		goBack();
	}

	/**
	 * Redraws the rows with the items they already have, without calling getMenuOptions.
	 */
	public void refresh() {
		AppLogger.getInstance().info("AMF", "refresh --- START");
		
		if(getView() != null && getView().findViewById(ResourceIds.menu_list) != null) {
			ListView mListView = getView().findViewById(ResourceIds.menu_list);
			if(mListView.getAdapter() == null) {
				return;
			}
			if(mListView.getAdapter() instanceof MenuAdapter) {
				((MenuAdapter) mListView.getAdapter()).notifyDataSetChanged();
			}
		}
	}	
	
	@SuppressWarnings("unchecked")
	public void updateMenuUI(int type) {
		AppLogger.getInstance().info("AMF", "updateMenuUI --- START");
		
		if(getView() == null || getView().findViewById(ResourceIds.menu_list) == null || menuCallback == null) {
			return;
		}
		
		AppLogger.getInstance().info("AMF", "updateMenuUI --- views and interface available");
		ListView mListView = getView().findViewById(ResourceIds.menu_list);
		if(mListView.getAdapter() == null || mListView.getAdapter().getCount() == 0) {
			return;
		}
		if(!(mListView.getAdapter() instanceof MenuAdapter)) {
			return;
		}
		
		AppLogger.getInstance().info("AMF", "updateMenuUI --- adapter ready");
	
		BaseAdapter mAdapter = null;
		boolean bUpdate = false;
		ArrayList<MenuItem> myList = null;
		SearchHeader mHeader = null;
		
		switch(type) {
		case 17: //refresh the banner label
			mAdapter = (MenuAdapter) mListView.getAdapter();
			break;
		case 18: //refresh the header of the 'Guest View' item
			
			// Only the first TextMenuItem is updated; the loop stops there even when the host
			// gives no header.
			for(int i = 0; i < mListView.getAdapter().getCount(); i++) {
				if(mListView.getAdapter().getItem(i) != null && mListView.getAdapter().getItem(i) instanceof TextMenuItem) {
					
					if(menuCallback != null) {
						mHeader = menuCallback.getSearchHeader();
					}

					if(mHeader != null){
						((TextMenuItem) mListView.getAdapter().getItem(i)).setHeader(mHeader);
						bUpdate = true;
					}
					
					break;
				}
			}
			
			AppLogger.getInstance().info("AMF", "updateMenuUI --- END, bUpdate:" + bUpdate);
			
			// When the host gives no header, nothing changed, so the method returns without
			// redrawing.
			if(bUpdate) {
				mAdapter = (BaseAdapter) mListView.getAdapter();
			}
			else {
				return;
			}
			break;
		case 19: //rebuild all menu options
			
			mAdapter = (MenuAdapter) mListView.getAdapter();
			
			ProfileDetails mUser = null;
	    	if(getActivity() != null) {
	    		mUser = StringResources.LoginChecker.getProfile(getActivity());
	    	}
	    	else {
	    		mUser = new ProfileDetails();
	    	}
            
           	// Calling getMenuOptions again also cancels and replaces the push-notification timer
           	// when that entry is built.
           	myList = getMenuOptions(mUser);
			
			boolean loggedIn = false;
			if(mUser != null && mUser.hasFlag(0)) {
				loggedIn = true;
			}

            ((MenuAdapter) mAdapter).setLoggedIn(loggedIn ? true : bUpdate, true);
            ((MenuAdapter) mAdapter).updateItems(myList, true, true);
            // skipMenu runs again so that settings or profile changes that arrive later can still
            // send a logged-in, non-guest user straight to the home screen.
            skipMenu(loggedIn, mUser != null && mUser.isGuestView());
            
			// updateItems has already handed over the new list, so this case returns before the
			// shared redraw below.
			return;
		default:
			return;
		}

		// Only type 17 and a type 18 call that found a header reach this redraw.
		mAdapter.notifyDataSetChanged();
	}
	
}
