package com.dranetro.common.ui.activities;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.progress.ProgressListener;
import com.dranetro.common.api.session.ResumeSession;
import com.dranetro.common.api.session.callback.ResumeNavigator;
import com.dranetro.common.api.storage.FileResultListener;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.TraceListener;
import com.dranetro.common.appmenu.AppMenuFragment;
import com.dranetro.common.base.BaseActivity;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.filebrowser.FileViewFragment;
import com.dranetro.common.resume.ResumeNodesEditFragment;
import com.dranetro.common.resume.ResumeNodesListFragment;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.gsimobilewslib.communications.model.MessageAttachment;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;
import com.dranetro.gsimobilewslib.search.headers.SearchHeader;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import core.mobile.base.data.resume.ResumeTemplate;
import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.callbacks.ServiceCallback;
import ws.client.core.data.tasks.ServiceTask;

/**
 * MainActivity - the app's start: it shows the app menu and hosts the screens the menu opens.
 */
public class MainActivity extends BaseActivity implements DetailHost, TraceListener, ResumeNavigator, FileResultListener, ProgressListener {

	// Header of the last job search, shown in the menu's guest-view row
	protected SearchHeader searchHeader = null;

	// The signed-in user's resume whose sections are open
	private int resumeId = 0;

	// Tells the user how a call went, by the service's message
	private final ServiceCallback<ResponseBase> resultMessage = new ServiceCallback<ResponseBase>() {
		public void onProgress(String message) {
		}

		public void onResult(ResponseBase result) {
			AppLogger.getInstance().info("MA", "onResult --- " + result);
			if (result.getMessage() != null) Toast.makeText(MainActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(ResourceIds.moduleContainer);
		setContentView(container);
		if (savedInstanceState == null) {
			addFragment(ResourceIds.moduleContainer, new AppMenuFragment(), "AppMenuFG", false);
		}
	}

	@Override
	public void appendTrace(String trace) {
		trackEvent(true, trace);
	}

	@Override
	public SearchHeader getSearchHeader() {
		return searchHeader;
	}

	/**
	 * Show the screen: a tag already added stays as it is, a class name is added on top
	 */
	@Override
	public void navigateTo(String nameOrTag) {
		if (isFragmentAdded(nameOrTag)) return;
		addFragment(ResourceIds.moduleContainer, getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), nameOrTag), nameOrTag, true);
	}

	@Override
	public void onMenuOptionSelected(int type, int flag) {
		AppLogger.getInstance().info("MA", "onMenuOptionSelected --- type:" + type + ", flag:" + flag);
		trackEvent(true, "|menu" + type);
		switch (type) {
		case 1: // resume: its sections
			openResumeSections();
			break;
		}
	}

	@Override
	public void closeFragment(String tag, int code) {
		removeFragment(tag);
	}

	/**
	 * The resume screens close themselves on the back key; other screens leave it to the activity
	 */
	@Override
	public void onBackPressed() {
		Fragment top = getSupportFragmentManager().findFragmentById(ResourceIds.moduleContainer);
		if (top instanceof ResumeNodesListFragment || top instanceof ResumeNodesEditFragment || top instanceof FileViewFragment) ((BaseFragment) top).handleBackPressed();
		else super.onBackPressed();
	}

	/**
	 * Open the sections of the signed-in user's resume (the first one the service lists), with
	 * its template from the service
	 */
	private void openResumeSections() {
		new ServiceTask<ResumeListResponse>("", new ServiceCallback<ResumeListResponse>() {
			public void onProgress(String message) {
			}

			public void onResult(ResumeListResponse resumes) {
				if (resumes.getResumes().isEmpty()) return;
				resumeId = resumes.getResumes().get(0).getId();
				new ServiceTask<ResponseBase>("", new ServiceCallback<ResponseBase>() {
					public void onProgress(String message) {
					}

					public void onResult(ResponseBase template) {
						if (template.getHttpResponse().getStatusCode() != 200) {
							resultMessage.onResult(template);
							return;
						}
						ResumeSession.getInstance().setTemplate(ResumeTemplate.fromJson(template.getJson()));
						addFragment(ResourceIds.moduleContainer, withHeaderHeight(new ResumeNodesListFragment()), "ResumeNodesListFG", false);
					}
				}).execute(VosRequestFactory.getResumeTemplateRequest(MainActivity.this, resumeId));
			}
		}).execute(VosRequestFactory.getResumesRequest(this, 0));
	}

	private void saveResumeTemplate() {
		if (ResumeSession.getInstance().getTemplate() != null) new ServiceTask<ResponseBase>("", resultMessage).execute(VosRequestFactory.getResumeTemplateSaveRequest(this, ResumeSession.getInstance().getTemplate(), resumeId));
	}

	/**
	 * Upload the picked file as one of the user's resumes, titled by its name
	 */
	@Override
	public void onFileSelected(Uri uri) {
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			MessageAttachment upload = new MessageAttachment(uri.getLastPathSegment(), false, JSONObject.quote(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)));
			new ServiceTask<ResponseBase>("", resultMessage).execute(VosRequestFactory.getResumeUploadRequest(this, upload));
		} catch (IOException e) {
			AppLogger.getInstance().info("MA", "onFileSelected --- " + e);
		}
	}

	private Fragment withHeaderHeight(Fragment fragment) {
		Bundle args = new Bundle();
		args.putInt("header_height", ViewFactory.resolveHeight(this, ResourceIds.HEADER_HEIGHT));
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Resume screens: 7 the order of the sections, 9 the file picker. Any other screen is outside
	 * this part of the app: the call returns to the screen before the one tagged.
	 */
	@Override
	public void showFragment(int screen, String tag, Integer extra) {
		if (screen == 7) addFragment(ResourceIds.moduleContainer, withHeaderHeight(new ResumeNodesEditFragment()), tag, false);
		else if (screen == 9) addFragment(ResourceIds.moduleContainer, new FileViewFragment(), tag, false);
		else closeFragment(tag);
	}

	@Override
	public void loadFragment(int screen, String tag, int extra) {
		showFragment(screen, tag, extra);
	}

	// The editors of single sections are outside this part of the app: the sections stay shown
	@Override
	public void openNode(int nodeType, String nodeKey, int extra) {
		trackEvent(true, "|openNode" + nodeType);
	}

	/**
	 * Close a resume screen: the template, changed there, is saved; the sections' list shows the
	 * new order
	 */
	@Override
	public void closeFragment(String tag) {
		removeFragment(tag);
		if (!tag.startsWith("ResumeNodes")) return;
		saveResumeTemplate();
		Fragment list = getSupportFragmentManager().findFragmentByTag("ResumeNodesListFG");
		if (list != null) ((ResumeNodesListFragment) list).updateUI();
	}

	// The picker browses the device's shared storage, which needs the storage permission
	@Override
	public boolean prefersAppStorage() {
		return false;
	}

	/**
	 * 1070 is the storage permission the file picker asked for: once granted, it lists the files
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Fragment picker = getSupportFragmentManager().findFragmentByTag("FileViewFG");
		if (requestCode == 1070 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && picker != null) ((FileViewFragment) picker).loadDirectoryList();
	}
}
