/*
 * Lists the fragment's start directory on a background thread and posts the parent path, the
 * directory path and the listed items to the fragment's handler as a LoadResultRunnable. When
 * there is no start directory, or it can be neither created nor found as a directory, empty paths
 * and an empty item array are posted.
 */
package com.dranetro.common.filebrowser;

import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.services.storage.model.StorageItem;

import java.io.File;

/**
 * loads the start directory on a background thread
 *
 */
class DirectoryLoader implements Runnable {
    final FileViewFragment fragment;

    DirectoryLoader(FileViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String sPath = "";
        String strPathPrevious = "";
        StorageItem[] arrFiles;
        File directoryStorage = fragment.getStartDirectory();
        // mkdirs returns false when the directory already exists, so isDirectory accepts that
        // case.
        if (directoryStorage != null && (directoryStorage.mkdirs() || directoryStorage.isDirectory())) {
            AppLogger.getInstance().info("FV", "initDirectoryList --- File directory!=null");
            // start files
            arrFiles = fragment.listFilesAsItems(directoryStorage);
            strPathPrevious = directoryStorage.getParent();
            sPath = directoryStorage.getPath();
        } else {
            // clear
            arrFiles = new StorageItem[0];
            // keep paths reset
        }
        if (fragment.handler != null) {
            fragment.handler.post(new LoadResultRunnable(this, strPathPrevious, sPath, arrFiles));
        }
    }
}
