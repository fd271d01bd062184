package com.dranetro.common.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import core.mobile.base.util.net.UrlProvider;

/**
 * UrlBuilder's pages, under the base of the setting vos.baseUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

	private static final String SITE = UrlProvider.getBaseUrl(null);

	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(locale);
		System.clearProperty(UrlProvider.BASE_URL_SETTING);
	}

	private static Activity screen(String category, String sid) {
		Activity activity = Robolectric.buildActivity(Activity.class, category == null ? new Intent() : new Intent().addCategory(category)).get();
		if (sid != null) activity.getSharedPreferences("profile", 0).edit().putString("sid", sid).putBoolean("ucon", sid.equals("ucon")).commit();
		return activity;
	}

	@Test
	public void productionPages() {
		UrlBuilder guest = new UrlBuilder(screen(null, null), false);
		assertEquals("", guest.buildProductionUrl(3006));
		// a session with no screen category: the site's root
		assertEquals(SITE, new UrlBuilder(screen(null, "S1D"), false).buildProductionUrl(3000));

		Locale.setDefault(new Locale("es"));
		assertEquals(SITE + "vosnet/Default.aspx?pLang=S", guest.buildProductionUrl(2000));
		assertEquals(SITE + "vosnet/Registration/Default.aspx?t=ind&action=&plang=S", guest.buildProductionUrl(1001));

		System.setProperty(UrlProvider.BASE_URL_SETTING, "http://web.test/");
		assertEquals("http://web.test/vosnet/ui/Support.aspx?pu=1", guest.buildProductionUrl(2001));
	}

	@Test
	public void networkModePages() {
		Activity signedIn = screen("FILE_CLAIM", "S1D");
		assertEquals("x" + SITE + "06000000/vosnet/Default.aspx", new UrlBuilder(signedIn, false).buildCustomUrl(1000, "X", 1));
		assertEquals("ui/Home.aspx?pu=1", new UrlBuilder(signedIn, false).buildCustomUrl(3001, "", 2));
		assertEquals(SITE + "06000000/vosnet/MobilePassthrough.aspx?pu=1&strSID=S1D&action=weeklycert", new UrlBuilder(signedIn, false).buildCustomUrl(3000, "", 0));
		assertEquals(SITE + "06000000/vosnet/Jobs/Search.aspx", new UrlBuilder(signedIn, true).buildCustomUrl(3004, "", 0));
		// the UCON site has no base url before its pages
		assertEquals("vosnet/Default.aspx", new UrlBuilder(screen(null, "ucon"), false).buildCustomUrl(2000, "", 0));
		assertEquals("", new UrlBuilder(signedIn, false).buildCustomUrl(3006, "", 0));
	}
}
