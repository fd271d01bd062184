/*
 * Launches the app's main activity under Robolectric and captures its first screen. It sizes the
 * window to a fixed pixel frame, prints the visible texts depth-first, and saves a PNG of the
 * drawn screen.
 */
package com.dranetro.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranetro.common.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, this project's Android host: creates the launcher
 * activity, prints the texts its first screen shows and writes that screen to target/start.png.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		// setupActivity takes the activity through create, start and resume.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Runs the work already posted to the main looper, so the first screen's content is in
		// place before measuring.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		// 1080 by 2340 pixels is the configured 411dp by 891dp at the xxhdpi factor of 2.625: 411
		// times 2.625 is about 1079, and 891 times 2.625 is about 2339.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 2340);
		// Advances the clock by two seconds, so delayed posts such as those started by the layout
		// also run before drawing.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		printTexts(root);
		Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to target/start.png");
	}

	private static void printTexts(View view) {
		// Skips a view that is not visible, together with all its children, so hidden texts are
		// never printed.
		if (view.getVisibility() != View.VISIBLE) return;
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
