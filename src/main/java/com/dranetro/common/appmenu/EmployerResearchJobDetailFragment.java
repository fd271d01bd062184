/*
 * Builds a job detail screen in code, with no layout file, from the arguments the fragment is
 * given. onCreateView reads the flags "show_research" and "tab_job_details" and the header
 * "immediate_details". It stacks a title bar, a scrolling column (display id, location, salary,
 * requirement and property sections, description) and a bottom action bar. Clicks from every
 * button come back to onClick. onClick expects the job header in the clicked view's tag and
 * forwards numeric action codes to the DetailHost captured in onAttach. Favorite clicks change the
 * header's favorite flags in place and redraw the icon, and each onCreateView stores the shown
 * header, possibly null, in AppState.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.Drawables;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.VosRequestFactory;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.ConfigHolder;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.ui.fragments.DetailHost;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.widgets.factory.DetailViewFactory;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;

/**
 * Job detail view
 */
public class EmployerResearchJobDetailFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Host that receives every close, share, apply, favorite and research action. It stays null
     * until onAttach runs, so each dispatch below checks it first.
     */
    protected DetailHost listener = null;

    /**
     * Builds the bottom bar with the how-to-apply, share, favorite and research buttons, all
     * tinted with tintColor. The research button only reacts to clicks when both bShowResearch and
     * isVosJob are true. Otherwise it gets no click listener, is disabled, and is tinted with the
     * disabled color instead.
     */
    private RelativeLayout createActionBar(DetailViewFactory oViewFactory, VosJobDetailHeader aJobDetailHeader, int tintColor, boolean bShowResearch, boolean isVosJob){

        ImageView imgShareView = oViewFactory.createShareButton(getActivity(), ResourceIds.imgShare, ResourceIds.tvHowToApply, aJobDetailHeader);
        Drawable imgShareDrawable = ViewUtils.getTintedDrawable(getActivity(), Drawables.icShare, tintColor, 1, 0, true);
        ViewUtils.setDrawable(imgShareView, imgShareDrawable);
        imgShareView.setOnClickListener(this);

        TextView tvHowToApply = oViewFactory.createHowToApplyButton(getActivity(), ResourceIds.tvHowToApply, tintColor, StringResources.getString(getActivity(), StringIds.howToApply), aJobDetailHeader);
        tvHowToApply.setOnClickListener(this);

        ImageView imgFavoriteView = oViewFactory.createFavoriteButton(getActivity(), ResourceIds.imgFavorite, ResourceIds.tvHowToApply, aJobDetailHeader);
        // Sets the starting filled or empty favorite icon from the header. With a null header
        // updateFavoriteIcon returns early and the view keeps whatever drawable the factory gave
        // it.
        updateFavoriteIcon(imgFavoriteView, aJobDetailHeader);

        imgFavoriteView.setOnClickListener(this);

        // The employer name falls back to an empty string when the header or its employer is null,
        // so a missing header still yields a button (shown disabled below).
        ImageView imgResearchView = oViewFactory.createResearchButton(getActivity(), ResourceIds.imgResearch, ResourceIds.imgShare,
                (aJobDetailHeader!=null&&aJobDetailHeader.getEmployer()!=null?aJobDetailHeader.getEmployer():""), aJobDetailHeader);
        if (bShowResearch && isVosJob) {
            imgResearchView.setOnClickListener(this);
            ViewUtils.setDrawable(imgResearchView, ViewUtils.getTintedDrawable(getActivity(), Drawables.icResearch, tintColor, 1, 0, true));
        } else {
            // research is not available, show the icon greyed out
            imgResearchView.setEnabled(false);
            ViewUtils.setDrawable(imgResearchView, ViewUtils.getTintedDrawable(getActivity(), Drawables.icResearch, ViewUtils.getColor(getActivity(), ColorIds.disabled), 1, 0, true));
        }

        RelativeLayout oRootView = new RelativeLayout(getActivity());
        oRootView.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.barBackground));
        // The id layoutActionBar is what the scroll view's ABOVE rule in onCreateView points at,
        // so the content ends where this bar begins.
        oRootView.setId(ResourceIds.layoutActionBar);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of the root layout, full width, as tall as its tallest button.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        oRootView.setLayoutParams(layoutParams);

        oRootView.addView(tvHowToApply);
        oRootView.addView(imgShareView);
        oRootView.addView(imgFavoriteView);
        oRootView.addView(imgResearchView);

        return oRootView;
    }

    /**
     * Adds the requirements ("education") and properties ("work") sections to oRootView. It does
     * nothing when either the root or the header is null. Both the developer-detail flag from
     * AppLogger and the web-service documentation flag from ConfigHolder are passed through to the
     * factory.
     */
    private void addResultSections(DetailViewFactory oViewFactory, RelativeLayout oRootView, VosJobDetailHeader aJobDetailHeader) {
        boolean bShowDetails = AppLogger.getInstance().isShowDetails();
        boolean bShowDetailsWsDocumentation = ConfigHolder.isShowDetailsWsDocumentation();
        AppLogger.getInstance().info("JDFG", "getResultView --- getShowDetails");
        if (oRootView != null&&aJobDetailHeader != null) {
            // Tags the results container with the job id.
            oRootView.setTag(aJobDetailHeader.getId());
            boolean[] jobRequirements = aJobDetailHeader.getJobRequirements();
            boolean[] jobProperties = aJobDetailHeader.getJobProperties();

            // prepareSections runs first with the same flags and arrays that the two layout
            // builders then receive.
            oViewFactory.prepareSections(bShowDetails, jobProperties, jobRequirements);
            RelativeLayout educationLayout = oViewFactory.createRequirementsLayout(getActivity(), jobRequirements, aJobDetailHeader, bShowDetailsWsDocumentation,
                    bShowDetails, this);
            RelativeLayout workLayout = oViewFactory.createPropertiesLayout(getActivity(), jobProperties, aJobDetailHeader, bShowDetailsWsDocumentation,
                    bShowDetails, this);
            oRootView.addView(educationLayout);
            oRootView.addView(workLayout);
        }
    }

    /**
     * get the fragment ready to operate when it is attached to the main activity
     * @param context, the context of the fragment
     */
    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException if the hosting activity does not implement
        // DetailHost, so any activity showing this fragment must implement it.
        super.onAttach(context);
        //save a reference to the listener
        listener = (DetailHost)context;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Share, how-to-apply and research silently return
        // unless the tag holds a VosJobDetailHeader and a host is attached. A view matching no
        // known id falls through to the String-tag info case at the end.
        if (v == null) return;
        if (v.getId() == ResourceIds.btnBack || v.getId() == ResourceIds.imgBack || v.getId() == ResourceIds.layoutBack) {
            this.addTrace("|backFromEmployerResearchJobDetailFG");
            // -1 is passed with the fragment's name when asking the host to close it.
            if (listener!=null) listener.closeFragment("EmployerResearchJobDetailFG", -1);
        } else if (v.getId() == ResourceIds.imgShare) {
            AppLogger.getInstance().info("JDFG", "onClick --- imgShare" + (v.getTag()!=null?v.getTag().toString():""));
            // Codes sent to the host from this method: 35 share, 38 mark to apply, 37 apply, 20
            // research the employer.
            if (v.getTag()==null) return;
            if (!(v.getTag() instanceof VosJobDetailHeader)) return;
            this.addTrace("|shareJobDetail");
            if (listener==null) return;
            // share the job detail
            listener.onJobDetailAction(35, (VosJobDetailHeader)v.getTag());
        } else if (v.getId() == ResourceIds.tvHowToApply) {
            AppLogger.getInstance().info("JDFG", "onClick --- tvHowToApply:" + (v.getTag() != null ? v.getTag().toString() : ""));
            if (v.getTag()==null) return;
            if (!(v.getTag() instanceof VosJobDetailHeader)) return;
            this.addTrace("|howToApplyJobDetail");
            if (listener==null) return;
            VosJobDetailHeader jobDetail = (VosJobDetailHeader)v.getTag();
            // Marking (38) requires a non-blank apply URL, a non-empty id and a job that is not
            // preferred. The instanceof check above already rules out a null jobDetail here.
            if (jobDetail!=null&&jobDetail.getApplyURL()!=null&&!"".equals(jobDetail.getApplyURL().trim())&&
                    jobDetail.getId()!=null&&!"".equals(jobDetail.getId())&&!jobDetail.isPreferred()) {
                AppLogger.getInstance().info("JDFG", "onClick --- isJobDetail valid");
                // Marking is skipped when AppState's last marked job has the same id. For example,
                // if the last marked job has id "A" and job "A" is clicked again, only 37 is sent.
                // A click on job "B" sends 38 and then 37.
                if (AppState.getInstance().getLastMarkedJob()==null||!AppState.getInstance().getLastMarkedJob().getId().equals(jobDetail.getId())) {
                    AppLogger.getInstance().info("JDFG", "onClick --- isJobDetail not last marked --- MARK_TO_APPLY");
                    // mark the job to apply
                    listener.onJobDetailAction(38, jobDetail);
                }
            }
            // Apply (37) is sent on every click that passed the tag and listener checks, whether
            // or not the job was marked first.
            AppLogger.getInstance().info("JDFG", "onClick --- JOB_DETAIL_APPLY");
            // apply to the job
            listener.onJobDetailAction(37, jobDetail);
        } else if (v.getId() == ResourceIds.imgFavorite) {
            //determine if is it to delete or add favorite
            if (v.getTag()==null) return;
            // handleFavoriteClick does its own instanceof check, so a tag of another type is
            // ignored there.
            handleFavoriteClick(v);
        } else if (v.getId() == ResourceIds.imgResearch) {
            if (v.getTag()==null) return;
            if (!(v.getTag() instanceof VosJobDetailHeader)) return;
            this.addTrace("|researchJobDetail");
            if (listener==null) return;
            // research the employer
            listener.onJobDetailAction(20, (VosJobDetailHeader)v.getTag());
        } else if (v.getTag()!=null && v.getTag() instanceof String) {
            if (v.getContentDescription()==null || v.getContentDescription().toString().trim().length()==0) return;
            this.addTrace("|EmployerResearchJobDetailFG show DetailIconInfo");
            if (listener!=null) listener.showDetailIconInfo(v.getContentDescription().toString(), (String)v.getTag());
        }
    }

    /**
     * Toggles the favorite state of the header held in the view's tag. If neither the user nor the
     * system flag is set, it adds the favorite. If either is set, it removes it. The host always
     * receives jobDetail.copy(), made before the flags below are changed. The icon is redrawn at
     * the end from the updated flags.
     */
    private void handleFavoriteClick(View imgView) {
        if (imgView.getTag() instanceof VosJobDetailHeader) {
            VosJobDetailHeader jobDetail = (VosJobDetailHeader)imgView.getTag();
            boolean bLoggedIn = StringResources.LoginChecker.isLoggedIn(getActivity());
            AppLogger.getInstance().info("JDFG", "handleFavorites --- bLoggedIn:" + bLoggedIn + ", isSystemFavorite:" + jobDetail.isSystemFavorite() + ", isFavorite:" + jobDetail.isFavorite());
            if (!jobDetail.isSystemFavorite() && !jobDetail.isFavorite()) {
                //Add it
                AppLogger.getInstance().notice("JDFG", "handleFavorites --- make a favorite, resource:" + jobDetail.toString());
                // Adding always goes through local action 36. The header then becomes a favorite
                // and is marked as a system resource only when the user is logged in.
                if (listener!=null) listener.performLocalAction(36, jobDetail.copy(), false);
                addTrace("|JobDetailFG updateFavorites_Add");
                jobDetail.setAsFavorite(true);
                jobDetail.setAsSystemResource(bLoggedIn);
            } else {
                //Delete it
                addTrace("|JobDetailFG updateFavorites_Delete");
                // Removal takes one of two paths. For a system favorite with a logged-in user, a
                // request built with code 41 is submitted. In every other case local action 43
                // runs. For example, a favorite added while logged out has isSystemFavorite false,
                // so removing it later uses 43 even if the user has since logged in.
                if (jobDetail.isSystemFavorite()&&bLoggedIn) {
                    AppLogger.getInstance().notice("JDFG", "handleFavorites --- is logged in and this is a system resource, resource:" + jobDetail.toString());
                    if (listener!=null) listener.submitRequest(VosRequestFactory.getJobDetailRequest(getActivity(), 41,
                            jobDetail.copy()));
                } else {
                    AppLogger.getInstance().notice("JDFG", "handleFavorites --- bLoggedIn:" + bLoggedIn + ", and resource is not a system favorite, resource:" + jobDetail.toString());
                    if (listener!=null) listener.performLocalAction(43, jobDetail.copy(), false);
                }
                // Both flags are cleared whichever removal path ran, so the next click adds again.
                jobDetail.setAsFavorite(false);
                jobDetail.setAsSystemResource(false);
            }
            // Only an ImageView can show the new drawable, so other view types skip the redraw.
            if (imgView instanceof ImageView) updateFavoriteIcon((ImageView)imgView, jobDetail);
        }
    }

    /**
     * Shows the selected icon when either the system or the user favorite flag is set, and the
     * plain icon otherwise. Both are tinted with the theme color. It does nothing if either
     * argument is null.
     */
    private void updateFavoriteIcon(ImageView iconView, VosJobDetailHeader aJobDetailHeader) {
        if (aJobDetailHeader==null||iconView==null) return;
        AppLogger.getInstance().info("JDFG", "getView - isSystemFavorite:" + aJobDetailHeader.isSystemFavorite() + ", isFavorites:" + aJobDetailHeader.isFavorite());
        if (aJobDetailHeader.isSystemFavorite() || aJobDetailHeader.isFavorite()) {
            ViewUtils.setDrawable(iconView, ViewUtils.getTintedDrawable(getActivity(), Drawables.icFavoriteSelected, ViewUtils.getThemeColor(getActivity()), 1, 0, true));
        } else {
            ViewUtils.setDrawable(iconView, ViewUtils.getTintedDrawable(getActivity(), Drawables.icFavorite, ViewUtils.getThemeColor(getActivity()), 1, 0, true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater oLayoutInflater, ViewGroup oContainer, Bundle oSavedInstanceState) {

        // Both flags default to false when the arguments bundle or the key is absent.
        boolean bShowResearch = (getArguments()!=null&&getArguments().getBoolean("show_research", false));
        boolean bTabJobDetails = (getArguments()!=null&&getArguments().getBoolean("tab_job_details"));
        // The header is only used if "immediate_details" holds a VosJobDetailHeader. Any other
        // value, or no arguments at all, leaves detail null. The screen is then built with empty
        // id and location texts and no requirement or property sections, and the research button
        // is disabled.
        VosJobDetailHeader detail = (getArguments()!=null&&getArguments().getSerializable("immediate_details")!=null&&
                getArguments().getSerializable("immediate_details") instanceof VosJobDetailHeader)?
                (VosJobDetailHeader)getArguments().getSerializable("immediate_details"):null;

        AppLogger.getInstance().info("JDFG", "onCreateView --- detail.isfavorite:" + (detail!=null?detail.isFavorite():""));

        TextView oTitleBar = ViewFactory.createTitleText(getActivity(), Gravity.NO_GRAVITY, ViewUtils.getThemeColor(getActivity()), StringResources.getString(getActivity(), StringIds.jobDetailTitle),
                ViewUtils.getColor(getActivity(), ColorIds.barBackground));
        oTitleBar.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout oTitleLayout = ViewFactory.createToolbar(getActivity(), ResourceIds.layoutTitle, ViewUtils.getColor(getActivity(),
                ColorIds.barBackground), ViewFactory.getDimension(getActivity(), ResourceIds.titleBar), ViewGroup.LayoutParams.MATCH_PARENT);
        oTitleLayout.addView(ViewFactory.createBackButton(getActivity(), StringResources.getString(getActivity(), StringIds.back), this));
        oTitleLayout.addView(oTitleBar);

        // Every stop of the gradient uses the bar background color. The second int array passes 1,
        // the dark text color and the title layout's current width and height to
        // createGradientDrawable.
        Drawable titleLayoutSheen = ViewUtils.createGradientDrawable(-1, -1, new int[]{ViewUtils.getColor(getActivity(), ColorIds.barBackground),
                ViewUtils.getColor(getActivity(), ColorIds.barBackground), ViewUtils.getColor(getActivity(), ColorIds.barBackground)},
                new int[]{1, ViewUtils.getColor(getActivity(), ColorIds.textDark), oTitleLayout.getWidth(), oTitleLayout.getHeight()},
                true);
        ViewUtils.setDrawable(oTitleLayout, titleLayoutSheen);

        RelativeLayout.LayoutParams imgInfoLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgInfoLP.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.layoutTitle);
        ImageView imgInfo = new ImageView(getActivity());
        imgInfo.setContentDescription(StringResources.getString(getActivity(), StringIds.info));
        imgInfo.setId(ResourceIds.imgInfo);
        imgInfo.setLayoutParams(imgInfoLP);
        imgInfo.setScaleType(ImageView.ScaleType.CENTER);
        // INVISIBLE rather than GONE, so the info icon keeps its space when the screen is not
        // shown in the job-details tab.
        if (!bTabJobDetails) imgInfo.setVisibility(View.INVISIBLE);
        ViewUtils.setDrawable(imgInfo, ViewUtils.getDrawable(getActivity(), Drawables.icInfo, 0));

        // Vertical chain built from ids: display id, then location, then salary, then results,
        // then description. Each RelativeLayout rule names the id of the view above it, so each id
        // must stay unique within the container.
        RelativeLayout.LayoutParams idLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        idLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        idLP.addRule(RelativeLayout.BELOW, ResourceIds.layoutTitle);
        // The 5 dp top margin is converted to pixels with the stored screen density, and the side
        // padding below is 5 dp on each side.
        idLP.topMargin = ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity());
        TextView id = new TextView(getActivity());
        id.setGravity(Gravity.CENTER_HORIZONTAL);
        id.setId(ResourceIds.tvDisplayId);
        id.setLayoutParams(idLP);
        id.setPadding(ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0, ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0);
        id.setText(detail !=null? detail.formatDisplayId():"");
        id.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.textDark));
        id.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        RelativeLayout.LayoutParams locationLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        locationLP.addRule(RelativeLayout.BELOW, ResourceIds.tvDisplayId);
        locationLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView location = new TextView(getActivity());
        location.setGravity(Gravity.CENTER_HORIZONTAL);
        location.setId(ResourceIds.tvLocation);
        location.setLayoutParams(locationLP);
        location.setText(detail !=null? detail.formatLocationLabel():"");
        location.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.textDark));
        location.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        location.setPadding(ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0, ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0);

        // Unlike the texts above, the salary line is produced by the factory even when detail is
        // null.
        String strSalaryInformation = DetailViewFactory.getSalaryInformation(getActivity(), detail);
        AppLogger.getInstance().info("JDFG", "getResultView --- strSalaryInformation:" + strSalaryInformation);
        RelativeLayout.LayoutParams salaryLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        salaryLP.addRule(RelativeLayout.BELOW, ResourceIds.tvLocation);
        salaryLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        salaryLP.topMargin = ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity());
        TextView salary = new TextView(getActivity());
        salary.setGravity(Gravity.CENTER_HORIZONTAL);
        salary.setId(ResourceIds.tvSalary);
        salary.setLayoutParams(salaryLP);
        salary.setPadding(ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0, ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0);
        salary.setText(strSalaryInformation);
        salary.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.textDark));
        salary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        RelativeLayout.LayoutParams resultsLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        resultsLP.addRule(RelativeLayout.BELOW, ResourceIds.tvSalary);
        RelativeLayout results = new RelativeLayout(getActivity());
        results.setId(ResourceIds.layoutResults);
        results.setLayoutParams(resultsLP);

        // One factory, built with the theme color, is shared by the result sections and the action
        // bar.
        DetailViewFactory oViewFactory = new DetailViewFactory(ViewUtils.getThemeColor(getActivity()));
        if (detail !=null) {
            addResultSections(oViewFactory, results, detail);
        }

        String strDescription = DetailViewFactory.getDescription(getActivity(), detail);

        RelativeLayout.LayoutParams descriptionLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionLP.addRule(RelativeLayout.BELOW, ResourceIds.layoutResults);
        descriptionLP.leftMargin = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());
        descriptionLP.rightMargin = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());
        descriptionLP.topMargin = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());
        TextView description = new TextView(getActivity());
        description.setId(ResourceIds.tvDescription);
        description.setLayoutParams(descriptionLP);
        // A description that is empty after trimming is set as an empty string. Any other text is
        // parsed as HTML, so tags in the description are rendered as formatting, not shown
        // literally.
        description.setText((!"".equals(strDescription.trim())?Html.fromHtml(strDescription):""));
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        int padding = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());

        // Content column with a light grey background. This fragment is passed as its listener,
        // and its 10 dp top padding separates the info icon and id from the title.
        RelativeLayout oAttributes = ViewFactory.createContentLayout(getActivity(), 0xFFEDEDED, this);
        oAttributes.setPadding(0, padding, 0, 0);
        oAttributes.addView(imgInfo);
        oAttributes.addView(id);
        oAttributes.addView(location);
        oAttributes.addView(salary);
        oAttributes.addView(results);
        oAttributes.addView(description);
        // The container itself is hidden from accessibility services, while its child views still
        // carry their own text and content descriptions.
        oAttributes.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        RelativeLayout.LayoutParams oScrollLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The scroll view is bounded by the title bar above and the action bar below through their
        // ids, so long descriptions scroll between them.
        oScrollLP.addRule(RelativeLayout.BELOW, ResourceIds.layoutTitle);
        oScrollLP.addRule(RelativeLayout.ABOVE, ResourceIds.layoutActionBar);
        ScrollView oScroll = new ScrollView(getActivity());
        oScroll.setLayoutParams(oScrollLP);
        oScroll.addView(oAttributes);

        RelativeLayout oView = ViewFactory.createRootLayout(getActivity(), 0xFFEDEDED, this, "EmployerResearchJobDetailFG");
        oView.addView(oTitleLayout);
        // Research counts as available only for a non-null header that is a VOS job and is not
        // suppressed; bShowResearch must also be true inside createActionBar.
        oView.addView(createActionBar(oViewFactory, detail, ViewUtils.getThemeColor(getActivity()), bShowResearch,
                detail!=null&&detail.isVosJob()&&!detail.isSuppressed()));
        oView.addView(oScroll);

        // Records the header shown, or null when none was passed, as AppState's current job detail
        // each time the view is created.
        AppState.getInstance().setCurrentJobDetail(detail);

        return oView;
    }
}
