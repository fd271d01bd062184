/*
 * Signs a user in through the profile preferences and starts MainActivity against the stub server.
 * From the menu row of type 1 it works three resume screens: the section list, the section editor
 * reached by a long click, and the file picker reached from the upload button. view looks ids up
 * only inside the fragment currently in moduleContainer, so lookups follow whichever screen is on
 * top. Saves and uploads go to the stub, and some checks read back through ServiceConnection or
 * through ResumeSession, the singleton holding the current template.
 */
package com.dranetro.common.resume;

import static com.dranetro.common.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.StubServerRule;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.session.ResumeSession;
import com.dranetro.common.services.core.menu.MenuItem;
import com.dranetro.common.ui.activities.MainActivity;
import com.dranetro.gsimobilewslib.mobile_apply.model.ResumeItem;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeListResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import core.mobile.base.data.resume.ResumeTemplate;
import lib.mobile.core.services.responses.ResponseBase;
import ws.client.core.api.ServiceConnection;

/**
 * A signed-in user's resume sections and resume file, from the app menu's resume row.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionsTest {

	@Rule
	public final StubServerRule stub = new StubServerRule();
	/**
	 * Kept so a test can pause and resume the activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void signInAndStart() throws Exception {
		// A sid and flags in the profile preferences make the start a signed-in one; commit writes
		// them before setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit().putString("sid", "pat").putStringSet("flags", Set.of("0", "1")).commit();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	// The view in the screen on top
	private <T extends View> T view(int id) {
		// The fragment is found by container id, not by tag, so this always reads the screen on
		// top.
		return activity.getSupportFragmentManager().findFragmentById(ResourceIds.moduleContainer).getView().findViewById(id);
	}

	// The resume row of the app menu opens the sections of the user's resume
	private ListView openSections() throws InterruptedException {
		ListView menu = activity.findViewById(ResourceIds.menu_list);
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Clicks every row of type 1.
			if (((MenuItem) menu.getAdapter().getItem(i)).getType() == 1) menu.performItemClick(null, i, i);
		}
		// Waits for both the fragment and its list view, because the sections arrive
		// asynchronously.
		await(() -> activity.isFragmentAdded("ResumeNodesListFG") && view(ResourceIds.nodesList) != null);
		return view(ResourceIds.nodesList);
	}

	private List<String> rows(ListView list, boolean tickedOnly) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row fresh from the adapter instead of reading laid-out children, so
			// off-screen rows count too; child 0 is the check box and child 1 is the name.
			ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
			if (!tickedOnly || ((CheckBox) row.getChildAt(0)).isChecked()) names.add(((TextView) row.getChildAt(1)).getText().toString());
		}
		return names;
	}

	private void close(String tag) throws InterruptedException {
		// The back button inside the top fragment closes it; the wait lasts until that tag is
		// gone.
		view(ResourceIds.back_button).performClick();
		await(() -> !activity.isFragmentAdded(tag));
	}

	@Test
	public void tickedSectionsAreSavedAndStayTickedWhenReopened() throws Exception {
		ListView list = openSections();
		// The stub data ticks the first five sections.
		assertEquals(List.of("Objective", "Summary", "Work history", "Education", "Skills"), rows(list, true));
		((CheckBox) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0)).performClick();
		((CheckBox) ((ViewGroup) list.getAdapter().getView(6, null, list)).getChildAt(0)).performClick();
		// Row 1 unticks Summary and row 6 ticks Languages; leaving the list saves them, and the
		// wait below is for the save's toast.
		close("ResumeNodesListFG");
		await(() -> "Resume template saved".equals(ShadowToast.getTextOfLatestToast()));
		// Reopening reads the saved template, so the ticks are kept.
		assertEquals(List.of("Objective", "Work history", "Education", "Skills", "Languages"), rows(openSections(), true));
	}

	@Test
	public void aSectionDroppedOnARowTakesThatPlace() throws Exception {
		ListView list = openSections();
		// A long click on a row opens the editor.
		list.getAdapter().getView(0, null, list).performLongClick();
		await(() -> activity.isFragmentAdded("ResumeNodesEditFG"));
		ViewGroup rows = (ViewGroup) ((ViewGroup) view(ResourceIds.nodesScroll)).getChildAt(0);
		// rows: two blank ones, then the sections by place; Skills (type 5) dropped on Objective's row
		View target = rows.getChildAt(2);
		// A view must accept DRAG_STARTED to be sent the drop that follows.
		assertTrue(target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, null, null, null, null, null, false)));
		// The clip's text is the section type and its label is the name.
		target.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, null, null, ClipData.newPlainText("Skills", "5"), null, null, false));
		shadowOf(Looper.getMainLooper()).idle();
		// The rows are read again after the drop, so the check sees the list as redrawn.
		rows = (ViewGroup) ((ViewGroup) view(ResourceIds.nodesScroll)).getChildAt(0);
		assertEquals("Skills", ((TextView) ((ViewGroup) rows.getChildAt(2)).getChildAt(0)).getText().toString());
		close("ResumeNodesEditFG");
		// Back in the list, Skills now leads and the other sections each move down one place.
		assertEquals(List.of("Skills", "Objective", "Summary", "Work history", "Education"), rows(list, false).subList(0, 5));
		// that save keeps the Id the service gave, so the save on leaving the sections updates the same template
		await(() -> ResumeSession.getInstance().getTemplate().getId() > 0);
		int id = ResumeSession.getInstance().getTemplate().getId();
		close("ResumeNodesListFG");
		// The second toast comes from the list's save.
		await(() -> ShadowToast.shownToastCount() == 2);
		// The same Id shows that the save updated the template instead of creating another one.
		assertEquals(id, ResumeSession.getInstance().getTemplate().getId());
	}

	// The picker, opened from the sections, asks for storage access and lists the files once granted
	private ListView openPicker(String... files) throws Exception {
		// Mounted external storage with a docs folder holding the given files, each with a few
		// bytes of text.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File docs = new File(Environment.getExternalStorageDirectory(), "docs");
		docs.mkdirs();
		for (String name : files) {
			try (FileOutputStream out = new FileOutputStream(new File(docs, name))) {
				out.write(("file " + name).getBytes());
			}
		}
		openSections();
		view(ResourceIds.uploadButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The upload button asks for read access with request code 1070; access is then granted
		// and the result is passed back under the same code.
		assertEquals(1070, shadowOf(activity).getLastRequestedPermission().requestCode);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		activity.onRequestPermissionsResult(1070, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
		ListView list = view(ResourceIds.FILE_LIST);
		// Waits for the file list, then enters docs/.
		await(() -> list.getAdapter().getCount() > 0);
		pick(list, "docs/");
		return list;
	}

	private void pick(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The rows of the file list are TextViews; a name that matches no row clicks nothing.
			if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) list.performItemClick(null, i, i);
		}
	}

	@Test
	public void aPickedFileIsUploadedAndTheStubListsIt() throws Exception {
		ListView list = openPicker("cv.pdf");
		pick(list, "cv.pdf");
		assertTrue(view(ResourceIds.SAVE_BUTTON).isEnabled());
		view(ResourceIds.SAVE_BUTTON).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The save dialog's positive button uploads the file, and the picker closes.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFragmentAdded("FileViewFG"));
		List<String> names = new ArrayList<String>();
		// Polls the service's resume list until cv.pdf appears; names is cleared each round so
		// earlier results don't count.
		await(() -> {
			names.clear();
			for (ResumeItem resume : ServiceConnection.send(VosRequestFactory.getResumesRequest(activity, 0), new ResumeListResponse()).getResumes()) names.add(resume.getName());
			return names.contains("cv.pdf");
		});
	}

	@Test
	public void leavingWhileAPreviewIsCopiedClosesItsProgressAndNoPreviewWaitsOnReturn() throws Exception {
		ListView list = openPicker("cv.pdf");
		pick(list, "cv.pdf");
		view(ResourceIds.SAVE_BUTTON).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// the click alone runs, so the user leaves while the copy starts or runs
		while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog)) shadowOf(Looper.getMainLooper()).runOneTask();
		// runOneTask runs the click's work one task at a time and stops at the first progress
		// dialog, so the pause lands while the copy is under way.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Pausing must dismiss the progress dialog.
		controller.pause();
		await(() -> !progress.isShowing());
		controller.resume();
		// After resume, the latest dialog is still that progress dialog, so no preview opened on
		// return.
		assertSame(progress, ShadowDialog.getLatestDialog());
	}

	@Test
	public void aFileOfAnotherTypeIsNotTaken() throws Exception {
		ListView list = openPicker("photo.png");
		pick(list, "photo.png");
		// A .png can be picked but leaves save disabled.
		assertFalse(view(ResourceIds.SAVE_BUTTON).isEnabled());
	}

	@Test
	public void backInAFolderListsItsParentAndBackAtTheStartClosesThePicker() throws Exception {
		ListView list = openPicker("cv.pdf");
		// The first back inside docs lists its parent, where docs/ is the first row; the second
		// back closes the picker and leaves the sections list open.
		activity.onBackPressed();
		assertEquals("docs/", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFragmentAdded("FileViewFG"));
		assertTrue(activity.isFragmentAdded("ResumeNodesListFG"));
	}

	@Test
	public void aPredefinedTemplateKeepsItsTicksAndOrder() throws Exception {
		String classic = "{\"IsPredefined\":true,\"Title\":\"Classic\",\"Sections\":[{\"Type\":1,\"Name\":\"Objective\",\"Selected\":true}]}";
		// A predefined template is saved to the service before the sections open, so they load it.
		ServiceConnection.send(VosRequestFactory.getResumeTemplateSaveRequest(activity, ResumeTemplate.fromJson(new JSONObject(classic)), 101), new ResponseBase());
		ListView list = openSections();
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		// Its row's check box is disabled, and a long click does not open the editor.
		assertFalse(row.getChildAt(0).isEnabled());
		row.performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFragmentAdded("ResumeNodesEditFG"));
	}
}
