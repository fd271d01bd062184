/*
 * Receives progress and results of the resume request for one FilterValuesFragment: progress is
 * shown through the host, and each result is posted on the fragment's handler as a PostResultTask.
 */
package com.dranetro.common.appmenu;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

import ws.client.core.api.callbacks.ServiceCallback;

class ResumeLoadCallback implements ServiceCallback<ResumeListResponse> {

    final FilterValuesFragment fragment;

    ResumeLoadCallback(FilterValuesFragment aFragment) {
        fragment = aFragment;
    }

    @Override
    public void onProgress(String message) {
        if (fragment.host != null) {
            fragment.host.showProgress(true, true, message == null ? "" : message);
        }
    }

    @Override
    public void onResult(ResumeListResponse result) {
        // Results that arrive while the fragment is paused are dropped, not queued.
        if (fragment.handler != null && fragment.resumed) {
            fragment.handler.post(new PostResultTask(this, result));
        }
    }
}
