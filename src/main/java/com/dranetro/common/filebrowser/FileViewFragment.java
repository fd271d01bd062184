package com.dranetro.common.filebrowser;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.preview.SharedUriHolder;
import com.dranetro.common.api.preview.UriFormatter;
import com.dranetro.common.api.progress.ProgressListener;
import com.dranetro.common.api.storage.FileResultListener;
import com.dranetro.common.api.storage.FileStorageHelper;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.IntentHelper;
import com.dranetro.common.api.util.PermissionHelper;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.services.storage.model.FileNames;
import com.dranetro.common.services.storage.model.StorageItem;
import com.dranetro.common.ui.adapters.FileListAdapter;
import com.dranetro.common.ui.fragments.FragmentNavigator;
import com.dranetro.common.views.dialogs.PreviewDialog;
import com.dranetro.common.views.dialogs.SaveDialog;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.util.ViewBuilder;
import com.dranetro.common.views.utils.ViewUtils;

import java.io.File;

/**
 * Fragment for browsing and previewing the file system
 *
 */
public class FileViewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment. Background work
     * posts its results back through it.
     */
    Handler handler = new Handler();

    // base and parent paths prevent navigating above the start directory
    String baseDirPath = "";
    /**
     * parentPath is the parent of currentPath, and both change together whenever a directory is
     * opened. File.getParent returns null at the file system root, so either can become null.
     */
    String parentPath = "";
    String currentPath = "";

    // host navigator
    private FragmentNavigator host;
    // results listener
    private FileResultListener resultListener;
    // progress reporter
    private ProgressListener progressListener;

    // track dialog windows for dismissing
    private SaveDialog saveDialog = null;
    /**
     * Only one dialog of each kind is tracked. dismissDialogs runs before a new one is assigned,
     * otherwise the earlier dialog could no longer be dismissed.
     */
    private PreviewDialog previewDialog = null;

    // track lifecycle of this fragment
    private boolean active = true;

    // browse the app's files directory instead of external storage
    private boolean useAppStorage = false;
    // show the storage toggle
    private boolean showToggle = false;

    /**
     * select the item at position, or clear it if it was already selected
     *
     * @param position selected position
     */
    private void selectItem(int position) {
        // Single selection: tapping an unselected item selects it and clears all others. Tapping
        // the selected item clears it, which leaves nothing selected and the save button disabled.
        AppLogger.getInstance().info("FV", "resetSelections --- START");
        if (getActivity() != null && getView() != null && getView().findViewById(ResourceIds.FILE_LIST) != null) {
            ListView lvList = getView().findViewById(ResourceIds.FILE_LIST);
            boolean btnSave = false;
            if (lvList.getAdapter() != null && lvList.getAdapter().getCount() > 0) {
                AppLogger.getInstance().info("FV", "resetSelections --- valid collection size, continue");
                for (int i = 0; i < lvList.getAdapter().getCount(); i++) {
                    if (lvList.getAdapter().getItem(i) != null && lvList.getAdapter().getItem(i) instanceof StorageItem) {
                        StorageItem selectable = (StorageItem)lvList.getAdapter().getItem(i);
                        if (i == position && !selectable.isSelected()) {
                            selectable.setSelected(true);
                            // a selection is available
                            btnSave = true;
                        } else {
                            // clear
                            selectable.setSelected(false);
                        }
                    }
                }
                // The cast holds because every adapter this class sets on the list is a
                // FileListAdapter.
                FileListAdapter lvAdapter = (FileListAdapter)lvList.getAdapter();
                // update
                lvAdapter.notifyDataSetChanged();
            }
            // adjust ui to new valid selections
            updateSaveButton(btnSave);
        }
    }
    /**
     * get selected directory
     *
     * @return file of the selected item, else of the last item, or null
     */
    private File getSelectedDirectory() {
        // directory is the selected directory in storage
        File directory = null;
        if (getActivity() != null && getView() != null && getView().findViewById(ResourceIds.FILE_LIST) != null) {
            ListView lvList = getView().findViewById(ResourceIds.FILE_LIST);
            // establish the selected directory if available
            if (lvList.getAdapter() != null && lvList.getAdapter().getCount() > 0) {
                // When no item is marked, selectable keeps the last StorageItem scanned, which
                // gives the last-item fallback.
                StorageItem selectable = null;
                for (int i = 0; i < lvList.getAdapter().getCount(); i++) {
                    if (lvList.getAdapter().getItem(i) != null && lvList.getAdapter().getItem(i) instanceof StorageItem) {
                        selectable = (StorageItem)lvList.getAdapter().getItem(i);
                        if (selectable.isSelected()) {
                            // record first selection
                            break;
                        }
                    }
                }
                if (selectable != null && selectable.getFile() != null) {
                    directory = selectable.getFile();
                }
            }
        }
        return directory;
    }
    /**
     * get all files as access file model items from directory
     *
     * @param directory directory to get content in
     *
     * @return list of access models for files in directory
     */
    final StorageItem[] listFilesAsItems(File directory) {
        AppLogger.getInstance().info("FV", "getAccessListFromDir --- START,directory: " + directory.toString());
        // listFiles returns null on an I/O error or when the path is not a directory. Its order is
        // not guaranteed, so entries appear as the file system returns them.
        File[] arrFiles = directory.listFiles();
        if (arrFiles == null) {
            // directory could not be read
            return new StorageItem[0];
        }
        StorageItem[] arrFile = new StorageItem[arrFiles.length];
        // construct a new list of directories/files
        for (int i = 0; i < arrFiles.length; i++) {
            // Every item starts unselected, which is why showItems disables the save button.
            arrFile[i] = new StorageItem(arrFiles[i], false);
        }
        return arrFile;
    }
    /**
     * get registered start directory
     *
     * @return start directory or null
     */
    final File getStartDirectory() {
        AppLogger.getInstance().info("FV", "getDirectory --- START");
        // NOTE: data directory path is dependent on runtime context
        //      call must happen AFTER activity is running!
        File fileDirectory = null;
        // App storage is used only when useAppStorage is set and an activity is attached. External
        // storage is used only when mounted. Otherwise null is returned, and DirectoryLoader shows
        // an empty list with empty paths.
        if (useAppStorage && getActivity() != null && getActivity().getApplicationContext() != null) {
            AppLogger.getInstance().info("FV", "getDirectory --- getFilesDirectory");
            fileDirectory = new FileStorageHelper(getActivity().getApplicationContext()).getFilesDirectory(true);
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AppLogger.getInstance().info("FV", "getDirectory --- getExternalStorageDirectory");
            fileDirectory = Environment.getExternalStorageDirectory();
        }
        return fileDirectory;
    }
    /**
     * populate directory list
     */
    public void loadDirectoryList() {
        if (getActivity() == null) {
            // invalid
            return;
        }
        // App storage needs no permission check, external storage does. When the permission is
        // missing, this call only requests it and does not load the list.
        if (!useAppStorage && !PermissionHelper.hasPermission(getActivity(), 6)) {
            // it is possible this permission has not been granted yet, from where ever the file foundation is being used...
            PermissionHelper.requestPermission(getActivity(), 1070);
        } else {
            // Listing runs off the UI thread, and DirectoryLoader posts the result back through
            // the handler.
            new Thread(new DirectoryLoader(this)).start();
        }
    }

    /**
     * copy to internal storage for preview using target data folder
     *
     * @param file selected file for copy and preview
     */
    private void copyAndPreview(final File file) {
        if (file == null) {
            return;
        }
        // The name is read on the calling thread while the activity is attached, not inside the
        // worker. The URI stored next lets onResume open a PreviewDialog when the user comes back
        // from the external preview.
        final String baseName = StringResources.getString(getActivity(), StringIds.PREVIEW_FILE_NAME);

        // remember the file being previewed
        SharedUriHolder.getInstance().setUri(Uri.fromFile(file));

        // The extension after the last dot is used with the dot removed, e.g.
        // "/sdcard/docs/report.pdf" passes "pdf". A name with no dot gives "".
        final String finalMimeType = file.getName().contains(".") ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".")).replace(".", "")) : "";

        // show progress of copy writing file
        if (progressListener != null) {
            // Progress is shown before the copy starts. It is hidden on the UI thread after the
            // copy, or by dropPreview when the fragment is no longer active.
            progressListener.showProgress(true, false, "");
        }
        // When the user has left before the preview opens, the progress is closed on the UI
        // thread and the URI is cleared, so onResume opens no dialog for a preview never shown.
        final Runnable dropPreview = new Runnable() {
            @Override
            public void run() {
                SharedUriHolder.getInstance().setUri(null);
                if (progressListener != null) {
                    progressListener.hideProgress();
                }
            }
        };
        // copy on a background thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The fragment may have paused between the click and thread start, and then no
                // copy is made.
                if (!active) {
                    // destroyed...
                    handler.post(dropPreview);
                    return;
                }
                if (handler != null && getActivity() != null && getActivity().getApplicationContext() != null) {
                    // The copy runs on the worker thread. A null uri reaches openPreview as an
                    // empty string.
                    final Uri uri = new FileStorageHelper(getActivity().getApplicationContext()).copyForPreview(file, baseName, finalMimeType);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The activity can be gone by the time this runs, so active and the
                            // activity are checked again before touching the UI.
                            if (active && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (active && getActivity() != null) {
                                            if (progressListener != null) {
                                                progressListener.hideProgress();
                                            }
                                            // ready to view
                                            AppLogger.getInstance().info("FV", "previewFileSelection --- print URI --- " + UriFormatter.Helper.format(uri) + ", strMimeType:" + finalMimeType);
                                            // provide uri as string for preview...
                                            IntentHelper.openPreview(getActivity(), uri!=null?uri.toString():"", finalMimeType, 0);
                                        }
                                    }
                                });
                            }
                            else {
                                dropPreview.run();
                            }
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * navigate up to parent
     */
    private void navigateUp() {
        // The start directory's parent is stored as both baseDirPath and parentPath, so back at
        // the start directory returns to the host. E.g. starting at /storage/emulated/0, base and
        // parent are /storage/emulated (17 chars). Inside /storage/emulated/0/Download the parent
        // is /storage/emulated/0 (19 chars), so one step up lists the start directory and resets
        // parent to /storage/emulated. The next back returns to the host.
        File fileDirectory;
        // verify parent available
        if ("".equals(baseDirPath) || "".equals(parentPath) || parentPath.equals(baseDirPath)) {
            // invalid or not set
            returnToHost();
            return;
        }

        // A parent no longer than the base would leave the start subtree, and a parent equal to
        // the current path would not move.
        if (parentPath.length() <= baseDirPath.length() || parentPath.equals(currentPath)) {
            // move back
            returnToHost();
            return;
        }
        fileDirectory = new File(parentPath);
        // A parent that was removed since it was listed ends browsing instead of showing an empty
        // list.
        if (!fileDirectory.isDirectory()) {
            // move back
            returnToHost();
            return;
        }

        StorageItem[] lstItems;
        // mkdirs returns false when the directory already exists, so the isDirectory check keeps
        // existing directories. An empty list is shown only when neither holds.
        if (!fileDirectory.mkdirs() && !fileDirectory.isDirectory()) {
            // error, unable to create OR read out directory
            lstItems = new StorageItem[0];
        } else {
            // session
            currentPath = fileDirectory.getPath();
            // can be null if parent is root
            parentPath = fileDirectory.getParent();

            // get list from this directory
            lstItems = listFilesAsItems(fileDirectory);
        }
        // set path
        showItems(lstItems);
    }
    /**
     * show items
     *
     * @param arrFile files
     */
    final void showItems(StorageItem[] arrFile) {
        // session
        updatePathLabel();

        if (getActivity() != null && getView() != null && getView().findViewById(ResourceIds.FILE_LIST) != null) {
            ListView lvFileList = getView().findViewById(ResourceIds.FILE_LIST);
            if (lvFileList.getAdapter() != null && lvFileList.getAdapter() instanceof FileListAdapter) {
                FileListAdapter lvAdapter = (FileListAdapter)lvFileList.getAdapter();
                // clear previous values
                lvAdapter.clearItems();
                // build from empty or initialized list of current files available
                lvAdapter.addItems(arrFile == null ? new StorageItem[0] : arrFile);
                // update
                lvAdapter.notifyDataSetChanged();
            } else {
                lvFileList.setAdapter(new FileListAdapter(getActivity(), arrFile));
            }
        }
        // by default there is no option selected
        updateSaveButton(false);
    }
    /**
     * update path label
     */
    private void updatePathLabel() {
        if (getActivity() != null && getView() != null && getView().findViewById(ResourceIds.PATH_LABEL) != null) {
            TextView tvPath = getView().findViewById(ResourceIds.PATH_LABEL);
            tvPath.setText(currentPath == null ? "" : currentPath);
        }
    }
    /**
     * update toggle label
     *
     * @param checked is checked
     */
    private void updateToggleLabel(boolean checked) {
        if (getActivity() != null && getView() != null && getView().findViewById(ResourceIds.TOGGLE_LABEL) != null) {
            int labelId = checked ? StringIds.TOGGLE_ON_LABEL : StringIds.TOGGLE_OFF_LABEL;

            TextView tvLabel = getView().findViewById(ResourceIds.TOGGLE_LABEL);
            tvLabel.setText(StringResources.getString(getActivity(), labelId));
        }
    }
    /**
     * update save button
     *
     * @param foundSelected is option save available
     */
    private void updateSaveButton(boolean foundSelected) {
        AppLogger.getInstance().info("FV", "updateOptionsUI --- START");
        // The lookup by id makes this a no-op before onCreateView or after the view is gone. The
        // button is disabled as well as recolored, so a click cannot reach onClick with nothing
        // selected.
        if (getActivity() != null && getView() != null && getView().findViewById(ResourceIds.SAVE_BUTTON) != null && getView().findViewById(ResourceIds.SAVE_BUTTON) instanceof TextView) {
            TextView tvOption = getView().findViewById(ResourceIds.SAVE_BUTTON);
            tvOption.setTextColor(foundSelected ? ViewUtils.getTextColor(getActivity()) : ViewUtils.getColor(getActivity(), ColorIds.DISABLED));
            tvOption.setEnabled(foundSelected);
        }
    }

    @Override
    public void onPause() {
        // Setting active false stops background copies and dialog callbacks from touching the UI.
        // Dialogs are kept unless the activity is finishing, since onStop dismisses them anyway.
        active = false;
        // clear resources if finishing...
        if (getActivity() != null && getActivity().isFinishing()) {
            dismissDialogs();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        active = true;
        // at the top for restart to capture
        super.onResume();
        // A URI left by copyAndPreview means the user is returning from the external preview, so a
        // fresh PreviewDialog is shown for it. onDismissed clears the URI so the dialog does not
        // reopen on the next resume.
        if (SharedUriHolder.getInstance().getUri() != null) {
            // clear previous reference
            dismissDialogs();
            // create NEW listener
            (previewDialog = new PreviewDialog(getActivity(), SharedUriHolder.getInstance().getUri(), new PreviewDialog.Listener() {
                @Override
                public void onDismissed() {
                    // dispose
                    SharedUriHolder.getInstance().setUri(null);
                }
                @Override
                public void onResult(Uri selectedUri) {
                    // return on dismissed of preview
                    if (resultListener != null && selectedUri != null) {
                        resultListener.onFileSelected(selectedUri);
                    }
                    // Choosing a result closes the browser whether or not a listener is set.
                    returnToHost();
                }
            })).show();
        }
    }
    @Override
    public void handleBackPressed() {
        super.handleBackPressed();
        // navigate up, or return to host at the start directory
        navigateUp();
    }
    @Override
    public void onStart() {
        // start, set currently active
        active = true;
        super.onStart();
    }
    @Override
    public void onStop() {
        // done
        active = false;
        // clear views that are no longer needed
        dismissDialogs();
        super.onStop();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Storage choice is taken from the listener before the first load. Without a listener,
        // external storage is used.
        useAppStorage = resultListener!=null && resultListener.prefersAppStorage();
        loadDirectoryList();
    }

    protected void returnToHost() {
        if (this.host != null) {
            this.host.removeFragment("FileViewFG");
        }
    }
    @Override
    public void onAttach(Context context) {
        // The attaching context must implement FragmentNavigator, FileResultListener and
        // ProgressListener, otherwise these casts throw ClassCastException.
        this.host = (FragmentNavigator)context;
        this.resultListener = (FileResultListener)context;
        this.progressListener =(ProgressListener)context;
        super.onAttach(context);
    }
    @Override
    public void onClick(View v) {
        AppLogger.getInstance().info("FV", "onClick --- START");
        // Clicks are ignored while paused or detached.
        if (v == null || !active || getActivity() == null) {
            return;
        }
        if (v.getId() == ResourceIds.BACK_BUTTON || v.getId() == ResourceIds.BACK_ICON || v.getId() == ResourceIds.BACK_TEXT) {
            navigateUp();
        } else if (v.getId() == ResourceIds.SAVE_BUTTON) {
            File directory = getSelectedDirectory();
            AppLogger.getInstance().info("FV", "onClick --- save, selectionsFound:"+(directory!=null));
            if (directory != null) {
                // Any open dialog is dismissed first so only the new SaveDialog is tracked.
                dismissDialogs();
                (saveDialog = new SaveDialog(getActivity(), directory, new SaveDialog.Listener() {
                    @Override
                    public void onSaved(File newFile) {
                        // Dialog callbacks can arrive after the fragment paused, and they are
                        // dropped then.
                        if (!active || getActivity() == null) {
                            return;
                        }
                        // done
                        if (resultListener != null && newFile != null) {
                            resultListener.onFileSelected(Uri.fromFile(newFile));
                        }
                        returnToHost();
                    }
                    @Override
                    public void onPreview(File newFile) {
                        if (!active || getActivity() == null) {
                            return;
                        }
                        if (newFile != null) {
                            copyAndPreview(newFile);
                        }
                    }
                })).show();
            } else {
                // Nothing is selected here, so the save button is disabled again.
                updateSaveButton(false);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.getInstance().info("FV", "onCreateView --- START");
        if (getActivity() == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }

        // margins for text display
        int headerMargin = ViewUtils.toPixels(5, AppSettings.getInstance().getDensity());

        // save option
        TextView tvRight = new ViewBuilder(getActivity()).
                text(StringResources.getString(getActivity(), StringIds.SAVE)).
                id(ResourceIds.SAVE_BUTTON).
                layoutParams(ViewFactory.createHeaderParams(ViewGroup.LayoutParams.MATCH_PARENT, true, true, new int[]{0, 0, headerMargin, 0})).
                clickListener(this).
                description(StringResources.getString(getActivity(), StringIds.SAVE)).
                textColor(ViewUtils.getColor(getActivity(), ColorIds.DISABLED)).
                textSize(18).
                build();

        // header information
        RelativeLayout rlHeader = ViewFactory.createHeader(getActivity(),
                ResourceIds.HEADER,
                ViewUtils.getColor(getActivity(), ColorIds.BACKGROUND),
                ViewFactory.getDimension(getActivity(), ResourceIds.HEADER_HEIGHT),
                ViewGroup.LayoutParams.MATCH_PARENT);
        //// header - back
        TextView tvTitle;
        tvTitle = ViewFactory.createBackButton(getActivity(), StringResources.getString(getActivity(), StringIds.BACK), this);
        rlHeader.addView(tvTitle);
        //// header - title
        tvTitle = ViewFactory.createTitle(getActivity(), Gravity.NO_GRAVITY, ViewUtils.getTextColor(getActivity()), "Files", ViewUtils.getColor(getActivity(), ColorIds.BACKGROUND));
        rlHeader.addView(tvTitle);
        //// header - save
        rlHeader.addView(tvRight);

        // list view
        RelativeLayout.LayoutParams rlpFlist = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The list anchors below the toggle divider when the toggle is shown, else below the path
        // divider. Only one of the two is in the layout.
        rlpFlist.addRule(RelativeLayout.BELOW, showToggle ? ResourceIds.TOGGLE_DIVIDER:ResourceIds.PATH_DIVIDER);

        ListView lvFileList = new ListView(getActivity());
        lvFileList.setId(ResourceIds.FILE_LIST);
        lvFileList.setLayoutParams(rlpFlist);
        // The list starts with an empty FileListAdapter so showItems and selectItem always find
        // one to refill.
        lvFileList.setAdapter(new FileListAdapter(getActivity(), new StorageItem[0]));
        lvFileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.getInstance().info("FV", "onItemClick --- START");
                if (parent == null || parent.getAdapter() == null || parent.getAdapter().getItem(position) == null ||
                        !(parent.getAdapter().getItem(position) instanceof StorageItem)) {
                    return;
                }

                StorageItem selectedFile = (StorageItem)parent.getAdapter().getItem(position);
                AppLogger.getInstance().info("FV", "onItemClick --- file:" + FileNames.describe(selectedFile.getFile()) + ", strCurrentPath:" +
                        (currentPath!=null?currentPath:"") + ", strPreviousPath:" + (parentPath!=null?parentPath:""));
                if (selectedFile.getFile() == null) {
                    return;
                }
                AppLogger.getInstance().info("FV", "onItemClick --- file is available");
                // Directories are opened. Files can only be selected, and only when the type check
                // accepts them.
                if (selectedFile.getFile().isDirectory()) {
                    AppLogger.getInstance().info("FV", "onItemClick --- file isDirectory");
                    StorageItem[] lstItems;
                    // Same rule as navigateUp: an existing directory makes mkdirs return false and
                    // passes through isDirectory.
                    if (!selectedFile.getFile().mkdirs() && !selectedFile.getFile().isDirectory()) {
                        // error, unable to create OR read out directory
                        lstItems = new StorageItem[0];
                    } else {
                        // baseDirPath stays unchanged, so navigateUp can climb back only as far as
                        // the start directory.
                        currentPath = selectedFile.getFile().getPath();
                        // can be null if parent is root
                        parentPath = selectedFile.getFile().getParent();

                        // get list from this directory
                        lstItems = listFilesAsItems(selectedFile.getFile());
                    }
                    // set path
                    showItems(lstItems);
                } else {
                    // file selected, check for accepted types
                    if (FileNames.isAccepted(selectedFile.getFile())) {
                        // update selections
                        selectItem(position);
                    } else {
                        AppLogger.getInstance().info("FV", "onItemClick --- file type not supported");
                    }
                }
            }
        });
        int margin = ViewUtils.toPixels(5, AppSettings.getInstance().getDensity());
        RelativeLayout.LayoutParams llpFilePath = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llpFilePath.addRule(RelativeLayout.BELOW, ResourceIds.HEADER_DIVIDER);
        llpFilePath.topMargin = margin;
        llpFilePath.bottomMargin = margin;

        TextView tvPath = new ViewBuilder(getActivity()).
                text(StringResources.getString(getActivity(), StringIds.PATH_HINT)).
                gravity(Gravity.CENTER_HORIZONTAL).
                id(ResourceIds.PATH_LABEL).
                layoutParams(llpFilePath).
                textColor(ViewUtils.getTextColor(getActivity())).
                textSize(14).
                typeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)).
                build();

        // layout to hold toggle and label
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        rllp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rllp.rightMargin = margin;
        rllp.leftMargin = margin;

        // toggle
        Switch toggle = new Switch(getActivity());
        toggle.setId(ResourceIds.STORAGE_SWITCH);
        toggle.setLayoutParams(rllp);
        toggle.setChecked(false);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
                // Switching storage reloads from the new start directory, which resets
                // baseDirPath, parentPath and currentPath.
                useAppStorage = isChecked;
                // label text depends on the switch state
                updateToggleLabel(isChecked);
                // load new directory list
                loadDirectoryList();
            }
        });

        // toggle label with init text
        llpFilePath = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llpFilePath.addRule(RelativeLayout.LEFT_OF, ResourceIds.STORAGE_SWITCH);
        llpFilePath.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        llpFilePath.rightMargin = margin;
        TextView tvLabel = new ViewBuilder(getActivity()).
                text(StringResources.getString(getActivity(), StringIds.TOGGLE_OFF_LABEL)).
                gravity(Gravity.END).
                id(ResourceIds.TOGGLE_LABEL).
                layoutParams(llpFilePath).
                description(StringResources.getString(getActivity(), StringIds.TOGGLE_OFF_LABEL)).
                textColor(ViewUtils.getTextColor(getActivity())).
                textSize(14).
                build();

        // --- layout for switch options ---
        RelativeLayout.LayoutParams rlpFswitch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // placed below the path section
        rlpFswitch.addRule(RelativeLayout.BELOW, ResourceIds.PATH_DIVIDER);
        // This is always built but added to the layout only when showToggle is set.
        RelativeLayout rlTextOpts = new RelativeLayout(getActivity());
        rlTextOpts.setId(ResourceIds.TOGGLE_LAYOUT);
        rlTextOpts.setLayoutParams(rlpFswitch);
        // attach content views to container
        rlTextOpts.addView(toggle);
        rlTextOpts.addView(tvLabel);

        // layout configuration for fragment container
        RelativeLayout rlContent = ViewFactory.createContainer(getActivity(), ViewUtils.getColor(getActivity(), ColorIds.BACKGROUND), this);
        // attach fragment content
        rlContent.addView(rlHeader);
        // section starts below header
        rlContent.addView(ViewFactory.createDivider(getActivity(), ResourceIds.HEADER_DIVIDER, ResourceIds.HEADER));
        rlContent.addView(tvPath);
        // section below path display
        rlContent.addView(ViewFactory.createDivider(getActivity(), ResourceIds.PATH_DIVIDER, ResourceIds.PATH_LABEL));
        // optional content
        if (showToggle) {
            rlContent.addView(rlTextOpts);
            // section below text options
            rlContent.addView(ViewFactory.createDivider(getActivity(), ResourceIds.TOGGLE_DIVIDER, ResourceIds.TOGGLE_LAYOUT));
        }
        // default content
        rlContent.addView(lvFileList);

        return rlContent;
    }

    /**
     * dismiss open dialogs
     */
    private void dismissDialogs() {
        // Fields are nulled so a later call does not dismiss the same dialog again.
        if (saveDialog != null) {
            saveDialog.dismiss();
            saveDialog = null;
        }
        if (previewDialog != null) {
            previewDialog.dismiss();
            previewDialog = null;
        }
    }
}
