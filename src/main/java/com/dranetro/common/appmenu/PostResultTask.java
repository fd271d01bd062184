package com.dranetro.common.appmenu;

import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

class PostResultTask implements Runnable {
    final ResumeListResponse response;
    final ResumeLoadCallback callback;

    PostResultTask(ResumeLoadCallback aCallback, ResumeListResponse aResponse) {
        callback = aCallback;
        response = aResponse;
    }

    @Override
    public void run() {
        // The result is dropped when getActivity() is null. Otherwise runOnUiThread runs it at once if
        // already on the UI thread, or queues it.
        if (callback.fragment.getActivity() == null) return;
        callback.fragment.getActivity().runOnUiThread(new ApplyResultTask(this));
    }
}
