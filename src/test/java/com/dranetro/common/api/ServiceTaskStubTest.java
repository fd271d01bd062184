package com.dranetro.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Looper;

import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterUploadResponse;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.search.responses.VosJobSearchResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import client.mobile.core.net.calls.ResponseCallback;
import core.mobile.base.util.net.UrlProvider;
import lib.mobile.core.letters.tasks.CoverLetterUploadTask;
import vos.stub.VosStubServer;
import ws.client.core.api.callbacks.ServiceCallback;
import ws.client.core.data.tasks.ServiceTask;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTaskStubTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private VosStubServer stub;
	private final List<Object> results = new ArrayList<Object>();

	@Before
	public void startStub() throws Exception {
		stub = VosStubServer.start(0, Paths.get("stubs/vos-data.json"));
		System.setProperty(UrlProvider.BASE_URL_SETTING, "http://localhost:" + stub.port() + "/");
	}

	@After
	public void stopStub() {
		System.clearProperty(UrlProvider.BASE_URL_SETTING);
		stub.stop();
	}

	private Object awaitResult() throws InterruptedException {
		for (int i = 0; i < 500 && results.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return results.remove(0);
	}

	@Test
	public void theStartupSearchReachesTheStubAndComesBackParsed() throws Exception {
		new ServiceTask<VosJobSearchResponse>("Searching", new ServiceCallback<VosJobSearchResponse>() {
			public void onProgress(String message) {
			}

			public void onResult(VosJobSearchResponse result) {
				results.add(result);
			}
		}).execute(VosRequestFactory.getJobSearchRequest(context));
		VosJobSearchResponse response = (VosJobSearchResponse) awaitResult();
		assertEquals(200, response.getHttpResponse().getStatusCode());
		assertNull(response.getHttpResponse().getError());
		List<String> ids = new ArrayList<String>();
		for (VosJobSearchHeader job : response.getJobs()) ids.add(job.getId());
		// the jobs posted in the past week, wherever they are
		assertEquals(List.of("5001", "5003", "5005"), ids);
	}

	@Test
	public void anErrorStatusComesBackWithItsText() throws Exception {
		new CoverLetterUploadTask(new ResponseCallback<CoverLetterUploadResponse>() {
			public void onFailure(String error) {
				results.add(error);
			}

			public void onSuccess(CoverLetterUploadResponse response) {
				results.add(response);
			}
		}).execute(VosRequestFactory.getCreateCoverLetterRequest(context, "Letter", " ", -1));
		CoverLetterUploadResponse response = (CoverLetterUploadResponse) awaitResult();
		assertEquals(400, response.getHttpResponse().getStatusCode());
		assertEquals("A cover letter needs a name and a text", response.getHttpResponse().getError());
	}
}
