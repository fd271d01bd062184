/*
 * Builds the job detail screen in code from a job header passed in the fragment arguments. The
 * screen has a title row with a back button, and a scrolling body with the display id, location,
 * salary, requirement and property sections, and an HTML description. Below the body sits an
 * action row with apply, share, favorite and research buttons. onClick reads the job header from
 * each clicked view's tag and dispatches by view id to the DetailHost captured in onAttach.
 * Favorite taps change the header's flags in place and redraw the icon. onCreateView also records
 * the shown job in AppState as the current job detail.
 */
package com.dranetro.common.appmenu;

import android.content.Context;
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

public class JobDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the context. It stays null until then, so every host call in
     * onClick is guarded by a null check.
     */
    protected DetailHost host = null;

    private static final String LOG_TAG = "JDFG";

    //===========================================================================
    //===========================================================================
    // Helpers

    private RelativeLayout createActionRow(DetailViewFactory factory, VosJobDetailHeader foJobDetail, int tintColor, boolean showResearch, boolean bEnableResearch) {
        // Builds the bottom action row. Every button gets this fragment as its click listener,
        // except the research button when research is hidden or disabled.
        ImageView imgShare = factory.createShareButton(getActivity(),ResourceIds.imgShare, ResourceIds.tvHowToApply,foJobDetail);
        ViewUtils.applyDrawable(imgShare, ViewUtils.getTintedDrawable(getActivity(),
                Drawables.icShare,
                tintColor, 1, 0, true));
        imgShare.setOnClickListener(this);

        TextView tvHowToApply = factory.createApplyButton(getActivity(),ResourceIds.tvHowToApply,tintColor, StringResources.getString(getActivity(), StringIds.howToApply),foJobDetail);
        tvHowToApply.setOnClickListener(this);

        ImageView imgFavorites = factory.createFavoriteButton(getActivity(),ResourceIds.imgFavorites, ResourceIds.tvHowToApply, foJobDetail);
        // The icon starts from the header's current favorite flags. If the header is null,
        // updateFavoriteIcon returns without drawing anything.
        updateFavoriteIcon(imgFavorites, foJobDetail);
        imgFavorites.setOnClickListener(this);

        // The employer argument falls back to "" when either the header or its employer is null.
        ImageView imgResearch = factory.createResearchButton(getActivity(),ResourceIds.imgResearch, ResourceIds.imgShare,foJobDetail != null && foJobDetail.getEmployer() != null ? foJobDetail.getEmployer() : "", foJobDetail);
        // Research is clickable and theme-tinted only when both flags hold. Otherwise the button
        // is disabled, has no listener and is tinted with the disabled color, so its clicks never
        // reach onClick.
        if (showResearch && bEnableResearch) {
            imgResearch.setOnClickListener(this);
            ViewUtils.applyDrawable(imgResearch, ViewUtils.getTintedDrawable(getActivity(),
                    Drawables.icResearch,
                    tintColor, 1, 0, true));
        } else {
            imgResearch.setEnabled(false);
            ViewUtils.applyDrawable(imgResearch, ViewUtils.getTintedDrawable(getActivity(),
                    Drawables.icResearch,
                    ViewUtils.getColor(getActivity(),ColorIds.disabled), 1, 0, true));
        }

        RelativeLayout rlActionLayout = new RelativeLayout(getActivity());
        rlActionLayout.setBackgroundColor(ViewUtils.getColor(getActivity(),ColorIds.titleBackground));
        // onCreateView lays the scroll view out ABOVE this id, so the id must match for the body
        // to end where this row begins.
        rlActionLayout.setId(ResourceIds.rlActionLayout);
        RelativeLayout.LayoutParams rlActionLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pinned to the parent's bottom edge, full width and as tall as its content.
        rlActionLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlActionLayout.setLayoutParams(rlActionLayoutParams);
        rlActionLayout.addView(tvHowToApply);
        rlActionLayout.addView(imgShare);
        rlActionLayout.addView(imgFavorites);
        rlActionLayout.addView(imgResearch);

        return rlActionLayout;
    }

    /**
     * Fills the details container with the requirements layout and then the properties layout.
     * Both are built by the factory from the header's two boolean arrays. This fragment is passed
     * to both as the click listener, so their icons' clicks reach onClick's final branch.
     */
    private void populateDetailSections(DetailViewFactory factory, RelativeLayout rlJobDetails, VosJobDetailHeader foJobDetail) {
        boolean bShowDetails = AppLogger.getInstance().isShowDetails();
        boolean bDebugVerbose = ConfigHolder.isDebugVerbose();
        AppLogger.getInstance().info(LOG_TAG, "getResultView --- getShowDetails");
        // Returns before tagging when the container or header is null. Then no sections are added
        // and the container stays empty.
        if (rlJobDetails == null || foJobDetail == null) return;
        // The container's tag becomes the job id, not the header.
        rlJobDetails.setTag(foJobDetail.getId());

        boolean[] abJobRequirements = foJobDetail.getJobRequirements();
        boolean[] abJobProperties = foJobDetail.getJobProperties();

        // Called with the same flags and arrays that the two create calls below receive, before
        // either of them runs.
        factory.prepareSections(bShowDetails, abJobProperties, abJobRequirements);

        RelativeLayout rlJobRequirements = factory.createRequirementsLayout(getActivity(),abJobRequirements, foJobDetail, bDebugVerbose, bShowDetails, this);
        RelativeLayout rlJobProperties = factory.createPropertiesLayout(getActivity(),abJobProperties, foJobDetail, bDebugVerbose, bShowDetails, this);

        // Requirements are added before properties.
        rlJobDetails.addView(rlJobRequirements);
        rlJobDetails.addView(rlJobProperties);
    }

    /**
     * Toggles the favorite state of the header held in the clicked view's tag. A tag of any other
     * type is ignored. When neither flag is set, the host gets updateFavorite with code 36, and
     * the header becomes a favorite whose system-resource flag equals the login state. Otherwise a
     * logged-in user's system favorite is removed by submitting a job detail request with code 41;
     * any other case uses updateFavorite with code 43. In both removal paths both flags are then
     * cleared. The host always receives a copy taken before the flags change, so it sees the state
     * from before the tap.
     */
    private void handleFavoriteClick(View view) {
        if (view.getTag() instanceof VosJobDetailHeader) {
            VosJobDetailHeader foJobDetail = (VosJobDetailHeader) view.getTag();
            boolean bLoggedIn = StringResources.LoginChecker.isLoggedIn(getActivity());

            AppLogger.getInstance().info(LOG_TAG, "handleFavorites --- bLoggedIn:" + bLoggedIn + ", isSystemFavorite:" + foJobDetail.isSystemFavorite() + ", isFavorite:" + foJobDetail.isFavorite());
            // Example: a logged-in user taps a header with both flags false. Code 36 is sent,
            // isFavorite becomes true and the system-resource flag becomes true. The next tap
            // takes the else branch because isFavorite is now true.
            if (!foJobDetail.isSystemFavorite() && !foJobDetail.isFavorite()) {
                AppLogger.getInstance().notice(LOG_TAG, "handleFavorites --- make a favorite, resource:" + foJobDetail.toString());
                if (host != null)
                    host.updateFavorite(36, foJobDetail.copy(), false);
                addTrace("|JobDetailFG updateFavorites_Add");
                foJobDetail.setAsFavorite(true);
                foJobDetail.setAsSystemResource(bLoggedIn);
            } else {
                addTrace("|JobDetailFG updateFavorites_Delete");
                if (foJobDetail.isSystemFavorite() && bLoggedIn) {
                    AppLogger.getInstance().notice(LOG_TAG, "handleFavorites --- is logged in and this is a system resource, resource:" + foJobDetail.toString());
                    if (host != null)
                        host.submitRequest(VosRequestFactory.getJobDetailRequest(getActivity(),41, foJobDetail.copy()));
                } else {
                    AppLogger.getInstance().notice(LOG_TAG, "handleFavorites --- bLoggedIn:" + bLoggedIn + ", and resource is not a system favorite, resource:" + foJobDetail.toString());
                    if (host != null)
                        host.updateFavorite(43, foJobDetail.copy(), false);
                }
                foJobDetail.setAsFavorite(false);
                foJobDetail.setAsSystemResource(false);
            }
            // The icon is redrawn only when the clicked view is an ImageView; the header's flags
            // change either way.
            if (view instanceof ImageView) {
                updateFavoriteIcon((ImageView) view, foJobDetail);
            }
        }
    }

    /**
     * Picks the on or off favorite drawable. Either flag being set counts as on. Both drawables
     * are tinted with the theme color, so only the image differs.
     */
    private void updateFavoriteIcon(ImageView imgFavorites, VosJobDetailHeader foJobDetail) {
        if (foJobDetail == null || imgFavorites == null) return;
        AppLogger.getInstance().info(LOG_TAG, "getView - isSystemFavorite:" + foJobDetail.isSystemFavorite() + ", isFavorites:" +
                foJobDetail.isFavorite());
        if ((foJobDetail.isSystemFavorite() || foJobDetail.isFavorite())) {
            ViewUtils.applyDrawable(imgFavorites,
                    ViewUtils.getTintedDrawable(getActivity(),
                            Drawables.icFavoriteOn,
                            ViewUtils.getThemeColor(getActivity()), 1, 0, true));
        } else {
            ViewUtils.applyDrawable(imgFavorites,
                    ViewUtils.getTintedDrawable(getActivity(),
                            Drawables.icFavoriteOff,
                            ViewUtils.getThemeColor(getActivity()), 1, 0, true));
        }
    }

    //==========================================================================
    //==========================================================================
    // Framework Events
    // Lifecycle hooks: attach and click handling.

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement DetailHost; otherwise the cast throws
        // ClassCastException during attach.
        host = (DetailHost) context;
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored, so the getId calls below never see null.
        if (view == null) {
            return;
        }

        // All three back controls pop this fragment by the name "JobDetailFG" with -1.
        if (view.getId() == ResourceIds.btnBack || view.getId() == ResourceIds.imgBack || view.getId() == ResourceIds.tvBack ) {
            addTrace("|backFromJobDetailFG");
            if (host != null) host.popFragment("JobDetailFG", -1);
        } else if (view.getId() == ResourceIds.imgShare) {
            AppLogger.getInstance().info(LOG_TAG, "onClick --- imgShare" + (view.getTag() != null ? view.getTag().toString() : ""));
            // Share, apply and research all require the tag to be a VosJobDetailHeader; any other
            // tag returns without calling the host.
            if (view.getTag() == null) return;
            if (!(view.getTag() instanceof VosJobDetailHeader)) return;
            addTrace("|shareJobDetail");
            if (host != null) host.onJobAction(35, (VosJobDetailHeader) view.getTag());
        } else if (view.getId() == ResourceIds.tvHowToApply) {
            AppLogger.getInstance().info(LOG_TAG, "onClick --- tvHowToApply:" + (view.getTag() != null ? view.getTag().toString() : ""));
            if (view.getTag() == null) return;
            if (!(view.getTag() instanceof VosJobDetailHeader)) return;
            addTrace("|howToApplyJobDetail");
            if (host == null) return;
            VosJobDetailHeader foDetail = (VosJobDetailHeader) view.getTag();
            // An apply is valid only when the apply URL is non-blank, the id is non-empty and the
            // job is not preferred. Only a valid apply can send action 38.
            if (foDetail !=null && foDetail.getApplyURL() !=null && !"".equals(foDetail.getApplyURL().trim()) &&
                    foDetail.getId() != null && ! "".equals(foDetail.getId())  && !foDetail.isPreferred()) {
                AppLogger.getInstance().info(LOG_TAG, "onClick --- isJobDetail valid");
                // see if this is the last job marked for application
                if (AppState.getInstance().getLastMarkedJob() == null || (!AppState.getInstance().getLastMarkedJob().getId().equals(foDetail.getId()))) {
                    AppLogger.getInstance().info(LOG_TAG, "onClick --- isJobDetail not last marked --- MARK_TO_APPLY");
                    host.onJobAction(38, foDetail);
                }
            }
            AppLogger.getInstance().info(LOG_TAG, "onClick --- JOB_DETAIL_APPLY");
            // Action 37 is sent on every apply tap that passes the tag and host checks, whether or
            // not the validity test above passed.
            host.onJobAction(37, foDetail);
        } else if (view.getId() == ResourceIds.imgFavorites) {
            if (view.getTag() == null) {
                return;
            }
            // The type of the tag is checked inside handleFavoriteClick, not here.
            handleFavoriteClick(view);
        } else if (view.getId() == ResourceIds.imgResearch) {
            if (view.getTag() == null) return;
            if (!(view.getTag() instanceof VosJobDetailHeader)) return ;
            addTrace("|researchJobDetail");
            if (host == null) return;
            host.onJobAction(20, (VosJobDetailHeader) view.getTag());
        } else {
            // Any other clicked view, such as the detail section icons, shows icon info only when
            // its tag is a String and its content description is non-blank. The description and
            // the tag are passed to the host in that order. Views that fail this test, such as the
            // content and root layouts, do nothing on click.
            if (view.getTag() != null && view.getTag() instanceof String && view.getContentDescription() != null && view.getContentDescription().toString().trim().length() != 0) {
                addTrace("|JobDetailFG show DetailIconInfo");
                if (host != null)
                    host.showDetailIconInfo(view.getContentDescription().toString(), (String) view.getTag());
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Missing arguments make both flags false and the header null.
        boolean bTabDetails = getArguments() != null && getArguments().getBoolean("tab_job_details");
        boolean bShowEmployerResearch = getArguments() != null && getArguments().getBoolean("show_research", false);
        // The header is used only when the serialized value is a VosJobDetailHeader. Any other
        // value yields null, and the screen then builds with empty texts, no detail sections and a
        // disabled research button.
        VosJobDetailHeader foJobDetail = (getArguments() != null && getArguments().getSerializable("immediate_details") != null && getArguments().getSerializable("immediate_details") instanceof VosJobDetailHeader) ?
                (VosJobDetailHeader) getArguments().getSerializable("immediate_details") : null;

        AppLogger.getInstance().info(LOG_TAG, "onCreateView --- detail.isfavorite:" + (foJobDetail != null ? foJobDetail.isFavorite() : ""));

        TextView tvTitle = ViewFactory.createTitleText(getActivity(),Gravity.NO_GRAVITY, ViewUtils.getThemeColor(getActivity()), StringResources.getString(getActivity(), StringIds.jobDetailTitle), ViewUtils.getColor(getActivity(),ColorIds.titleBackground));
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        final RelativeLayout rlTitleRow = ViewFactory.createToolbar(getActivity(),ResourceIds.rlTitleRow, ViewUtils.getColor(getActivity(),ColorIds.titleBackground), ViewFactory.getDimension(getActivity(), ResourceIds.titleBar), RelativeLayout.LayoutParams.MATCH_PARENT);
        rlTitleRow.addView(ViewFactory.createBackButton(getActivity(), StringResources.getString(getActivity(), StringIds.back), this));
        rlTitleRow.addView(tvTitle);
        // The gradient's three color stops are all the title background color.
        ViewUtils.applyDrawable(rlTitleRow, ViewUtils.createGradient(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{

                ViewUtils.getColor(getActivity(),ColorIds.titleBackground),
                ViewUtils.getColor(getActivity(),ColorIds.titleBackground),
                ViewUtils.getColor(getActivity(),ColorIds.titleBackground)},
                new int[]{1, ViewUtils.getColor(getActivity(),ColorIds.detailText), rlTitleRow.getWidth(), rlTitleRow.getHeight()}, true));

        RelativeLayout.LayoutParams rlInfoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlInfoParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.rlTitleRow);

        ImageView imgInfo = new ImageView(getActivity());
        imgInfo.setContentDescription(StringResources.getString(getActivity(), StringIds.infoDescription));
        imgInfo.setId(ResourceIds.imgInfo);
        imgInfo.setLayoutParams(rlInfoParams);
        imgInfo.setScaleType(ImageView.ScaleType.CENTER);
        // INVISIBLE rather than GONE, so the info icon keeps its space when tab_job_details is
        // false.
        if (!bTabDetails) {
            imgInfo.setVisibility(View.INVISIBLE);
        }
        ViewUtils.applyDrawable(imgInfo, ViewUtils.getDrawable(getActivity(), Drawables.icInfo, 0));

        RelativeLayout.LayoutParams rlLocationTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlLocationTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlLocationTitleParams.addRule(RelativeLayout.BELOW, ResourceIds.rlTitleRow);
        // Margins and paddings in this method are dp values converted with the density from
        // AppSettings. For example, 5 dp becomes 10 px at density 2.
        rlLocationTitleParams.topMargin = ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity());

        TextView tvLocationTitle = new TextView(getActivity());
        tvLocationTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvLocationTitle.setId(ResourceIds.tvLocationTitle);
        tvLocationTitle.setLayoutParams(rlLocationTitleParams);
        tvLocationTitle.setPadding(ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0, ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0);
        // The display id and the location label each fall back to "" without a header.
        tvLocationTitle.setText(foJobDetail != null ? foJobDetail.formatDisplayId() : "");
        tvLocationTitle.setTextColor(ViewUtils.getColor(getActivity(),ColorIds.detailText));
        tvLocationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        RelativeLayout.LayoutParams rlLocationParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlLocationParams.addRule(RelativeLayout.BELOW, ResourceIds.tvLocationTitle);
        rlLocationParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView tvLocation = new TextView(getActivity());
        tvLocation.setGravity(Gravity.CENTER_HORIZONTAL);
        tvLocation.setId(ResourceIds.tvLocation);
        tvLocation.setLayoutParams(rlLocationParams);
        tvLocation.setText(foJobDetail != null ? foJobDetail.formatLocationLabel() : "");
        tvLocation.setTextColor(ViewUtils.getColor(getActivity(),ColorIds.detailText));
        tvLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        tvLocation.setPadding(ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0, ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0);

        // This is called even when the header is null, so getSalaryInformation receives null in
        // that case.
        String strSalaryInformation = DetailViewFactory.getSalaryInformation(getActivity(),foJobDetail);
        AppLogger.getInstance().info(LOG_TAG, "getResultView --- strSalaryInformation:" + strSalaryInformation);
        RelativeLayout.LayoutParams rlSalaryParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlSalaryParams.addRule(RelativeLayout.BELOW, ResourceIds.tvLocation);
        rlSalaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rlSalaryParams.topMargin = ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity());

        TextView tvSalaryInformation = new TextView(getActivity());
        tvSalaryInformation.setGravity(Gravity.CENTER_HORIZONTAL);
        tvSalaryInformation.setId(ResourceIds.tvSalaryInformation);
        tvSalaryInformation.setLayoutParams(rlSalaryParams);
        tvSalaryInformation.setPadding(ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0, ViewUtils.dpToPx(5, AppSettings.getInstance().getDensity()), 0);
        tvSalaryInformation.setText(strSalaryInformation);
        tvSalaryInformation.setTextColor(ViewUtils.getColor(getActivity(),ColorIds.detailText));
        tvSalaryInformation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        RelativeLayout.LayoutParams rlJobDetailsParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The body is a chain of BELOW rules tied to view ids. The display id sits below the title
        // row, the location below the display id, the salary below the location, the details below
        // the salary, and the description below the details. Changing one id breaks the positions
        // of the views after it.
        rlJobDetailsParams.addRule(RelativeLayout.BELOW, ResourceIds.tvSalaryInformation);

        final RelativeLayout rlJobDetails = new RelativeLayout(getActivity());
        rlJobDetails.setId(ResourceIds.rlJobDetails);
        rlJobDetails.setLayoutParams(rlJobDetailsParams);

        DetailViewFactory factory = new DetailViewFactory(ViewUtils.getThemeColor(getActivity()));
        // Detail sections are added only for a non-null header. Otherwise the details container is
        // added empty.
        if (foJobDetail != null) {
            populateDetailSections(factory, rlJobDetails, foJobDetail);
        }

        String strDescription = DetailViewFactory.getDescription( getActivity(),foJobDetail);

        //Code to create description
        RelativeLayout.LayoutParams rlDescriptionParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlDescriptionParams.addRule(RelativeLayout.BELOW, ResourceIds.rlJobDetails);
        rlDescriptionParams.leftMargin = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());
        rlDescriptionParams.rightMargin = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());
        rlDescriptionParams.topMargin = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());

        TextView tvDescription = new TextView(getActivity());
        tvDescription.setId(ResourceIds.tvDescription);
        tvDescription.setLayoutParams(rlDescriptionParams);
        // The text is parsed as HTML only when it is non-blank after trimming; otherwise an empty
        // string is set.
        tvDescription.setText(!"".equals(strDescription.trim()) ? Html.fromHtml(strDescription) : "");
        tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

        final int dimGapSize = ViewUtils.dpToPx(10, AppSettings.getInstance().getDensity());

        // The content layout takes this fragment as a listener. Its clicks fall through to
        // onClick's final branch.
        final RelativeLayout rlJobDetailsAndDesc = ViewFactory.createContentLayout(getActivity(),0xffededed, this);
        rlJobDetailsAndDesc.setPadding(0, dimGapSize, 0, 0);
        rlJobDetailsAndDesc.addView(imgInfo);
        rlJobDetailsAndDesc.addView(tvLocationTitle);
        rlJobDetailsAndDesc.addView(tvLocation);
        rlJobDetailsAndDesc.addView(tvSalaryInformation);
        rlJobDetailsAndDesc.addView(rlJobDetails);
        rlJobDetailsAndDesc.addView(tvDescription);
        // The container is excluded from accessibility, while its child views remain individually
        // available.
        rlJobDetailsAndDesc.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        RelativeLayout.LayoutParams rlJobDetailsAndDescParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlJobDetailsAndDescParams.addRule(RelativeLayout.BELOW, ResourceIds.rlTitleRow);
        // The scroll view fills the space between the title row and the action row, so the action
        // row stays visible while the body scrolls.
        rlJobDetailsAndDescParams.addRule(RelativeLayout.ABOVE, ResourceIds.rlActionLayout);

        final ScrollView svJobDetailsAndDesc = new ScrollView(getActivity());
        svJobDetailsAndDesc.setLayoutParams(rlJobDetailsAndDescParams);
        svJobDetailsAndDesc.addView(rlJobDetailsAndDesc);

        RelativeLayout rl = ViewFactory.createRootLayout(getActivity(),0xffededed, this,"JobDetailFG");

        rl.addView(rlTitleRow);
        // Research is shown as enabled only when the show_research argument is true, and the
        // header exists, isVosJob() is true and isSuppressed() is false.
        rl.addView(createActionRow(factory, foJobDetail, ViewUtils.getThemeColor(getActivity()), bShowEmployerResearch,  foJobDetail != null && foJobDetail.isVosJob() && ! foJobDetail.isSuppressed()));
        rl.addView(svJobDetailsAndDesc);

        // Stored even when the header is null, so AppState then holds null as the current job
        // detail.
        AppState.getInstance().setCurrentJobDetail(foJobDetail);
        return rl;
    }
}
