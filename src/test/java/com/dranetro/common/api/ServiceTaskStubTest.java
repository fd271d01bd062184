package com.dranetro.common.api;

import static com.dranetro.common.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dranetro.common.StubServerRule;
import com.dranetro.gsimobilewslib.mobile_apply.responses.CoverLetterUploadResponse;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.search.responses.VosJobSearchResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import client.mobile.core.net.calls.ResponseCallback;
import lib.mobile.core.letters.tasks.CoverLetterUploadTask;
import ws.client.core.api.callbacks.ServiceCallback;
import ws.client.core.data.tasks.ServiceTask;

@RunWith(RobolectricTestRunner.class)
public class ServiceTaskStubTest {

	private final Context context = RuntimeEnvironment.getApplication();
	@Rule
	public final StubServerRule stub = new StubServerRule();
	private final List<Object> results = new ArrayList<Object>();

	private Object awaitResult() throws InterruptedException {
		await(() -> !results.isEmpty());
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
