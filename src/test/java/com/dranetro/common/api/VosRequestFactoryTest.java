package com.dranetro.common.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.search.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.search.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import core.mobile.base.util.net.UrlProvider;

@RunWith(RobolectricTestRunner.class)
public class VosRequestFactoryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private String url(VosUserConnectionRequest request) {
		return request.getBaseHttpRequest().getUrl().replace(UrlProvider.getBaseUrl(context) + "vosAPI/", "");
	}

	private static int[] timeouts(VosUserConnectionRequest request) {
		BaseHttpRequest http = request.getBaseHttpRequest();
		return new int[]{http.getConnectTimeout(), http.getReadTimeout()};
	}

	private static String daysAgo(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_YEAR, -days);
		return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
	}

	@Test
	public void urlsCarryTheSiteCodeAndTheIds() throws Exception {
		VosJobSearchHeader job = new VosJobSearchHeader(new JSONObject("{\"Id\":\"5001\",\"Source\":\"vos\"}"));
		assertEquals("06000000/individual/resumes/7", url(VosRequestFactory.getResumeDocumentRequest(context, 7)));
		assertEquals("06000000/jobs/favorites/vos/5001", url(VosRequestFactory.getJobDetailRequest(context, 41, job)));
		assertEquals("06000000/jobs/recent-jobs/vos/5001", url(VosRequestFactory.getJobDetailRequest(context, 7, job)));
		// the id of a favorite's detail comes only from the header the request is populated from
		assertEquals("06000000/jobs/favorites/vos/5001", url(VosRequestFactory.getFavoriteJobDetailRequest(context, job)));
		assertEquals("06000000/offices/nearest/-1", url(VosRequestFactory.getNearestOfficesRequest(context, " ")));
		context.getSharedPreferences("profile", Context.MODE_PRIVATE).edit().putBoolean("ucon", true).commit();
		assertEquals("06000000_UCON/individual/resumes?jobOrderID=-1", url(VosRequestFactory.getResumesRequest(context, -1)));
	}

	@Test
	public void timeoutsFollowTheKindOfRequest() {
		assertArrayEquals(new int[]{30000, 25000}, timeouts(VosRequestFactory.getCoverLetterListRequest(context)));
		assertArrayEquals(new int[]{30000, 15000}, timeouts(VosRequestFactory.getJobSearchRequest(context)));
		assertArrayEquals(new int[]{10000, 5000}, timeouts(VosRequestFactory.getSinceLastSearchRequests(context, Arrays.asList(new VosJobSearchRequest()))[0]));
		assertArrayEquals(new int[]{60000, 30000}, timeouts(VosRequestFactory.createRequestWithTimeouts(context, "u", null, null, null)));
		assertArrayEquals(new int[]{20000, 10000}, timeouts(VosRequestFactory.createRequestWithTimeouts(context, "u", null, null, true)));
		assertArrayEquals(new int[]{40000, 20000}, timeouts(VosRequestFactory.createRequestWithTimeouts(context, "u", null, null, false)));
	}

	@Test
	public void sinceDatesLookBack() {
		// the startup search asks for the past week
		assertEquals(daysAgo(7), VosRequestFactory.getJobSearchRequest(context).getSinceDate());
		// an update search without a since date asks since yesterday; a saved date is kept
		VosJobSearchRequest saved = new VosJobSearchRequest();
		saved.setSinceDate("01/02/2020");
		VosUpdateSearchRequest[] updates = VosRequestFactory.getSinceLastSearchRequests(context, Arrays.asList(new VosJobSearchRequest(), saved));
		assertEquals(daysAgo(1), updates[0].getSinceDate());
		assertEquals("01/02/2020", updates[1].getSinceDate());
		// a saved search without a date gets the week
		VosJobSearchRequest blank = new VosJobSearchRequest();
		VosRequestFactory.applySavedSearchDefaults(context, blank);
		assertEquals(daysAgo(7), blank.getSinceDate());
	}
}
