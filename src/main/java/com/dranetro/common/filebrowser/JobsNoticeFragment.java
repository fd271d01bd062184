package com.dranetro.common.filebrowser;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.Drawables;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a notice with the job and position counts, then hands its tag to the host after two seconds
 * takes parameters :
 * (int) jobsCount
 * (int) positions
 * (int) disclaimerHeight
 */
public class JobsNoticeFragment extends BaseFragment {
	private static final String CLASS_TAG = "JNFG";

	private boolean paused = false;
	private Timer timer = null;

	// Fragment callback interface
	protected DetailHost host = null;

	/**
	 * The paused flag makes any pending task do nothing. Here the timer is cancelled only when
	 * the activity is finishing; otherwise it is kept for onResume, and onDestroy ends it.
	 */
	@Override
	public void onPause() {

		paused = true;
		if (getActivity() != null && getActivity().isFinishing()) {
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
		}
		super.onPause();
	}

	@Override
	public void onResume() {

		paused = false;

		// The single timer is reused, and each call schedules another task after 2 * 1000 = 2000
		// ms. Repeated calls queue several tasks, and each one checks paused.
		if (timer == null) timer = new Timer();

		// After two seconds, pass this fragment's tag to the host
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// If we are no longer active, just return
				if (paused) return;

				// If the fragment activity is null, just return
				if (getActivity() == null) return;

				// Run a method that updates the user interface on the activity thread
				getActivity().runOnUiThread(new Runnable() {
					public void run() {

						// Checked again on the UI thread, because paused can change between the
						// timer thread and this run.
						if (paused) return;
						
						if (host != null) {
							// The tag must match the one set on relMain.
							host.removeFragment("JobsNoticeFG");
						}
					}
				});
			}
		}, 2 * 1000);

		super.onResume();
	}

	// The host removes this fragment while the activity keeps running, so the timer's thread
	// ends here.
	@Override
	public void onDestroy() {
		if (timer != null) timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host implements DetailHost.
		host = (DetailHost) activity;
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup containers,
			Bundle savedInstanceState
	) {

		//get settings from the Bundle
		int jobsCount = 0;
		int positions = 0;
		int disclaimerHeight = 0;

		// A missing bundle or key leaves the value at 0, so the notice shows 0.
		if (getArguments() != null) {
			jobsCount = getArguments().getInt("jobsCount", 0);
		}
		if (getArguments() != null) {
			positions = getArguments().getInt("positions", 0);
		}
		if (getArguments() != null) {
			disclaimerHeight = getArguments().getInt("disclaimerHeight", 0);
		}

		final ImageView exImage =
				ViewFactory.createImageView(getActivity(), ResourceIds.noticeImage, Drawables.noticeIcon, 0, "", ViewFactory.getDefaultScaleType(), null);
		final ImageView exImageShadow =
				ViewFactory.createImageView(getActivity(), 0, Drawables.noticeIconShadow, ViewUtils.getDefaultColor(getActivity()), "", ViewFactory.getDefaultScaleType(), null);

		final RelativeLayout.LayoutParams paramsNoti = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		paramsNoti.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.noticeImage);
		paramsNoti.addRule(RelativeLayout.RIGHT_OF, ResourceIds.noticeImage);
		paramsNoti.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The right margin is 8 + 12 = 20 dp, scaled by the stored density.
		paramsNoti.rightMargin = ViewUtils.toPixels(8 + 12, AppSettings.getInstance().getDensity());
		final TextView noti = new TextView(getActivity());
		noti.setLayoutParams(paramsNoti);
		noti.setTextColor(ViewUtils.getDefaultColor(getActivity()));
		noti.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		noti.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		noti.setText(
				StringResources.getString(getActivity(), StringIds.noticeStart)
						+ " " + jobsCount + " "
						+ StringResources.getString(getActivity(), StringIds.noticeMiddle)
						+ " " + positions + " "
						+ StringResources.getString(getActivity(), StringIds.noticeEnd)
		);

		final RelativeLayout.LayoutParams params;
		// disclaimerHeight is used as the height only above 50. Otherwise the height is a quarter
		// of the screen, e.g. 1920 px gives 480. It falls back to WRAP_CONTENT when the metrics
		// are missing or zero.
		if (disclaimerHeight > 50) {
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					disclaimerHeight
			);
		} else {
			final DisplayMetrics metrics = ActivityThemer.getDisplayMetrics(getActivity());
			if (metrics != null && metrics.heightPixels > 0
					&& metrics.widthPixels > 0) {
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						metrics.heightPixels / 4
				);
			} else {
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT
				);
			}
		}

		final RelativeLayout relMain = new RelativeLayout(getActivity()){
			@Override
			public boolean performClick() {
				return super.performClick();
			}
		};
		relMain.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.primary));
		relMain.setLayoutParams(params);
		relMain.addView(exImage);
		relMain.addView(exImageShadow);
		relMain.addView(noti);
		relMain.setTag("JobsNoticeFG");
		relMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppLogger.getInstance().i(CLASS_TAG, "onClick --- relMain");
			}
		});
		// Every touch event runs performClick and returns its result. Touches are consumed here
		// rather than passed to views below.
		relMain.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return v.performClick();
			}
		});

		return relMain;
	}
}
