/*
 * Carries one load result from DirectoryLoader and moves it onto the activity's UI thread, where a
 * ResultApplier applies it to the fragment.
 */
package com.dranetro.common.filebrowser;

import com.dranetro.common.services.storage.model.StorageItem;

/**
 * apply results of loading directory
 *
 */
class LoadResultRunnable implements Runnable {
    final DirectoryLoader loader;
    final String parentPath, currentPath;
    final StorageItem[] items;

    LoadResultRunnable(DirectoryLoader loader, String parentPath, String currentPath,
                       StorageItem[] items) {
        this.loader = loader;
        this.parentPath = parentPath;
        this.currentPath = currentPath;
        this.items = items;
    }

    @Override
    public void run() {
        // The fragment may have lost its activity by the time the handler runs this, and then the
        // result is dropped.
        if (loader.fragment.getActivity() != null) {
            loader.fragment.getActivity().runOnUiThread(new ResultApplier(this));
        }
    }
}
