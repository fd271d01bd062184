/*
 * Builds the dialog's whole view in the constructor. The resume's file is looked up in
 * ModelLoader's directory by the last segment of the resume's URI. It is then shown as one image
 * per PDF page, or as one TextView of its text, stacked in a white ScrollView. Any IOException
 * while opening or reading shows the alert101 message instead.
 */
package com.dranetro.common.widgets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.R;
import com.dranetro.gsimobilewslib.services.model.ResumeFileInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import client.mobile.core.net.calls.ModelLoader;

/**
 * ResumePreviewDialog - shows a resume's document on the device in the app: a PDF's pages, or
 * the text of any other document.
 */
public class ResumePreviewDialog extends Dialog {

	public ResumePreviewDialog(Activity activity, ResumeFileInfo resume) {
		super(activity, android.R.style.Theme_Material_Light_NoActionBar);
		LinearLayout pages = new LinearLayout(activity);
		pages.setOrientation(LinearLayout.VERTICAL);
		File file = new File(ModelLoader.getDirectory(activity), resume.getUri().getLastPathSegment());
		try {
			// Locale.US keeps the lowercasing the same whatever the device language, so "CV.PDF"
			// also takes the PDF path.
			if (file.getName().toLowerCase(Locale.US).endsWith(".pdf")) {
				// The renderer takes ownership of the descriptor and closes it when this try block
				// ends.
				try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))) {
					for (int i = 0; i < renderer.getPageCount(); i++) {
						PdfRenderer.Page page = renderer.openPage(i);
						// Twice the page size in points, so a 600 by 800 page becomes a 1200 by
						// 1600 bitmap and its text stays sharp.
						Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
						// Filled white first, since rendering leaves transparent whatever the page
						// does not paint.
						bitmap.eraseColor(Color.WHITE);
						page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
						// Only one page may be open at a time, so each is closed before the next
						// openPage.
						page.close();
						ImageView image = new ImageView(activity);
						image.setAdjustViewBounds(true);
						image.setImageBitmap(bitmap);
						pages.addView(image);
					}
				}
			} else {
				pages.addView(text(activity, read(file)));
			}
		} catch (IOException e) {
			// Pages added before the failure stay; the message is appended below them.
			pages.addView(text(activity, activity.getString(R.string.alert101Message)));
		}
		ScrollView scroll = new ScrollView(activity);
		scroll.setBackgroundColor(Color.WHITE);
		scroll.addView(pages);
		setContentView(scroll);
	}

	private static TextView text(Activity activity, String text) {
		TextView view = new TextView(activity);
		view.setId(R.id.resumeText);
		view.setText(text);
		view.setPadding(32, 32, 32, 32);
		return view;
	}

	private static String read(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
			// Bytes that are not valid UTF-8 become replacement characters rather than an error.
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
