package com.dranetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTheGuestMenu() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		ListView list = activity.findViewById(ResourceIds.menu_list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			titles.add(((MenuItem) list.getAdapter().getItem(i)).getTitle());
		}
		String copyright = "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + ". All rights reserved.";
		assertEquals(List.of("Guest View", "Timecard", "Job Postings", "Contact Us", "Privacy Policy", "Terms of Use",
				"Settings", "About", copyright), titles);
	}

	@Test
	public void eachVisibleMenuRowShowsAnIcon() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		ListView list = activity.findViewById(ResourceIds.menu_list);
		assertTrue(list.getChildCount() > 0);
		for (int i = 0; i < list.getChildCount(); i++) {
			assertNotNull(((ImageView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getDrawable());
		}
	}
}
