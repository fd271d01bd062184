/*
 * Applies a loaded resume response on the UI thread: hides the host's progress, then binds the
 * resumes unless handleResponseError returns true.
 */
package com.dranetro.common.appmenu;

class ApplyResultTask implements Runnable {
    final PostResultTask task;

    ApplyResultTask(PostResultTask aTask) {
        task = aTask;
    }

    @Override
    public void run() {

        if (task.callback.fragment.host != null) {
            task.callback.fragment.host.showProgress(false, false, "");
        }

        if (task.callback.fragment.handleResponseError(task.response)) return;

        task.callback.fragment.showResumes(task.response);
    }
}
