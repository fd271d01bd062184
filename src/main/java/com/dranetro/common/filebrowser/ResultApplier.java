/*
 * Applies one load result on the UI thread by writing the paths into the fragment and then showing
 * the items.
 */
package com.dranetro.common.filebrowser;

import com.dranetro.common.api.util.AppLogger;

/**
 * runnable class for applying results to FileViewFragment
 *
 */
class ResultApplier implements Runnable {
    final LoadResultRunnable runnable;

    ResultApplier(LoadResultRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // state
        runnable.loader.fragment.baseDirPath = runnable.parentPath;
        // Both baseDirPath and parentPath get the start directory's parent, so at the start
        // directory navigateUp finds them equal and returns to the host instead of climbing above
        // it.
        runnable.loader.fragment.parentPath = runnable.parentPath;
        runnable.loader.fragment.currentPath = runnable.currentPath;
        // log
        AppLogger.getInstance().info("FV", "run -- files" + (runnable.items != null && runnable.items.length > 0 ? ("+" + runnable.items.length) : ""));
        // update
        runnable.loader.fragment.showItems(runnable.items);
    }
}
