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

/**
 * UrlBuilder's pages: the site's addresses are settings, localhost:8095 when unset.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

	private static final String SITE = "http://localhost:8095/";

	private final Locale locale = Locale.getDefault();

	@After
	public void restore() {
		Locale.setDefault(locale);
		System.clearProperty("vos.siteBaseUrl");
	}

	private static Activity screen(String category, String sid) {
		Activity activity = Robolectric.buildActivity(Activity.class, category == null ? new Intent() : new Intent().addCategory(category)).get();
		if (sid != null) activity.getSharedPreferences("profile", 0).edit().putString("sid", sid).putBoolean("ucon", sid.equals("ucon")).commit();
		return activity;
	}

	@Test
	public void productionPages() {
		UrlBuilder guest = new UrlBuilder(screen(null, null), false);
		assertEquals(SITE + "vosnet/Default.aspx", guest.buildProductionUrl(1000));
		assertEquals(SITE + "vosnet/Default.aspx", guest.buildProductionUrl(3000));
		assertEquals(SITE + "vosnet/ui/Home.aspx?pu=1", guest.buildProductionUrl(3001));
		assertEquals("", guest.buildProductionUrl(3006));
		// a session with no screen category: the site's root
		assertEquals(SITE, new UrlBuilder(screen(null, "S1D"), false).buildProductionUrl(3000));

		Locale.setDefault(new Locale("es"));
		assertEquals(SITE + "vosnet/Default.aspx?pLang=S", guest.buildProductionUrl(2000));
		assertEquals(SITE + "vosnet/Registration/Default.aspx?t=ind&action=&plang=S", guest.buildProductionUrl(1001));

		System.setProperty("vos.siteBaseUrl", "http://web.test/");
		assertEquals("http://web.test/vosnet/ui/Support.aspx?pu=1", guest.buildProductionUrl(2001));
	}

	@Test
	public void networkModePages() {
		Activity signedIn = screen("FILE_CLAIM", "S1D");
		assertEquals(SITE + "x/uat/06000000/vosnet/Default.aspx", new UrlBuilder(signedIn, false).buildCustomUrl(1000, "X", 1));
		assertEquals(SITE + "x/ui/Home.aspx?pu=1", new UrlBuilder(signedIn, false).buildCustomUrl(3001, "X", 2));
		assertEquals(SITE + "x/prod/06000000/vosnet/MobilePassthrough.aspx?pu=1&strSID=S1D&action=weeklycert", new UrlBuilder(signedIn, false).buildCustomUrl(3000, "X", 0));
		assertEquals(SITE + "x/alt/06000000/vosnet/Jobs/Search.aspx", new UrlBuilder(signedIn, true).buildCustomUrl(3004, "X", 0));
		// the UCON site has no base url before its pages
		assertEquals(SITE + "x/vosnet/Default.aspx", new UrlBuilder(screen(null, "ucon"), false).buildCustomUrl(2000, "X", 0));
		assertEquals(SITE + "x/", new UrlBuilder(signedIn, false).buildCustomUrl(3006, "X", 0));
	}
}
