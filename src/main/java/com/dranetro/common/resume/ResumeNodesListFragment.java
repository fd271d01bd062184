/*
 * Lists the session template's resume nodes in a ListView backed by a NodeListAdapter, in the
 * template's display order. Taps and presses are routed to other screens through the inherited
 * navigator field. onCreateView only builds empty views; onActivityCreated then calls updateUI,
 * which creates the adapter from getDeterminedOrder or refills an existing one. Selection states
 * held by the adapter items are written back by saveSelections before leaving through back
 * navigation or toward the edit screen. A tap opens the node by type and lowercase name, and the
 * upload control opens the file view.
 */
package com.dranetro.common.resume;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.session.ResumeSession;
import com.dranetro.common.api.session.callback.NodeListListener;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.ui.adapter.resume.NodeListAdapter;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.util.ViewBuilder;
import com.dranetro.common.views.utils.ViewUtils;

import core.data.model.resume.JobTypeProvider;
import core.data.model.resume.node.ResumeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/*
    Fragment with node selection list
 */
public class ResumeNodesListFragment extends ResumeBaseFragment implements View.OnClickListener {

    /**
     * Runs only for an existing, non-predefined template while the list view exists. Each
     * ResumeNode item in the adapter has its selection status stored by node type, through a
     * JobTypeProvider built over the session template. Items that are not ResumeNode are skipped,
     * and an empty adapter stores nothing.
     */
    private void saveSelections() {

        if (ResumeSession.getInstance().getTemplate() != null && !ResumeSession.getInstance().getTemplate().isPredefined() && getView() != null && getView().findViewById(ResourceIds.nodesList) != null) {

            JobTypeProvider jtp = new JobTypeProvider(ResumeSession.getInstance().getTemplate());

            ListView lvList = getView().findViewById(ResourceIds.nodesList);
            if (lvList.getAdapter() != null && lvList.getAdapter() instanceof NodeListAdapter) {
                NodeListAdapter adList = (NodeListAdapter) lvList.getAdapter();
                if (adList.getCount() > 0) {
                    for (int i = 0; i < adList.getCount(); i++) {
                        if (adList.getItem(i) != null && adList.getItem(i) instanceof ResumeNode) {
                            ResumeNode node = (ResumeNode)adList.getItem(i);
                            jtp.setSelectionStatus(node.getType(), node.getSelectionStatus());
                        }
                    }//end of for
                }
            }
        }

    }

    /**
     * builds the node list in display order
     */
    private ArrayList<ResumeNode> getDeterminedOrder() {

        // With no template the list is empty. Otherwise index 0 of the display order is skipped,
        // and each later index i becomes a node with the name and selection status of type
        // displayOrder[i], position i, and a flag that is true for a non-predefined template.
        // Example: displayOrder {0, 3, 1} yields type 3 at position 1 and type 1 at position 2.
        ArrayList<ResumeNode> list = new ArrayList<>();
        if (ResumeSession.getInstance().getTemplate() != null) {

            JobTypeProvider jtp = new JobTypeProvider(ResumeSession.getInstance().getTemplate());

            // add field display order list
            int[] displayOrder = jtp.getDisplayOrder();

            // The template and array dumps are built only when logging is on. The per-iteration
            // line below is built on every pass.
            if (AppLogger.getInstance().isEnabled()) {
                AppLogger.getInstance().debug("RNLFG", "getDeterminedOrder --- template:"+ResumeSession.getInstance().getTemplate().toString());
                AppLogger.getInstance().debug("RNLFG", "getDeterminedOrder --- display order:"+Arrays.toString(displayOrder));
                AppLogger.getInstance().debug("RNLFG", "getDeterminedOrder --- display order by name:"+Arrays.toString(jtp.getDisplayOrderNames()));
                AppLogger.getInstance().debug("RNLFG", "getDeterminedOrder --- display states:"+Arrays.toString(jtp.getDisplayStates()));

            }
            // position 0 not used
            for (int i=1;i<displayOrder.length;i++) {
                AppLogger.getInstance().debug("RNLFG", "getDeterminedOrder --- iteration:"+i+", displayOrder:"+displayOrder[i]+", node name:"+jtp.getNodeName(displayOrder[i])+", selection status:"+jtp.getSelectionStatus(displayOrder[i]));
                list.add(new ResumeNode(jtp.getNodeName(displayOrder[i]), displayOrder[i], i, jtp.getSelectionStatus(displayOrder[i]), !ResumeSession.getInstance().getTemplate().isPredefined()));
            }
        }

        return list;
    }

    @Override
    public void handleBackPressed() {
        // The back key runs the base handling and then leaves exactly as the on-screen back
        // controls do.
        super.handleBackPressed();
        showNodesList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By now onCreateView has returned, so getView() finds the list and updateUI can install
        // the first adapter.
        updateUI();
    }

    protected void showNodesList() {

        AppLogger.getInstance().debug("RNLFG", "ONFF --- START");

        hideKeyboard();

        // Selections are saved before the navigator check, so they are stored even when navigator
        // is null. Then ResumeRenderedFG is loaded and this fragment is closed, in that order.
        saveSelections();

        if (navigator != null) {
            navigator.loadFragment(0, "ResumeRenderedFG", -1);
            navigator.closeFragment("ResumeNodesListFG");
        }

    }

    public void navigateAfterLongPress() {

        // predefined template or template without title
        if (ResumeSession.getInstance().getTemplate() != null && ResumeSession.getInstance().getTemplate().isPredefined() || (ResumeSession.getInstance().getTemplate() != null && (ResumeSession.getInstance().getTemplate().getTitle() == null || "".equals(ResumeSession.getInstance().getTemplate().getTitle().trim())))) {
            if (navigator != null) {
                navigator.loadFragment(8, "dataEntryType", 1);
            }
        }
        else {

            // Selections are saved before opening the edit fragment only for a non-predefined
            // template, which matches the check inside saveSelections.
            if (ResumeSession.getInstance().getTemplate() != null && !ResumeSession.getInstance().getTemplate().isPredefined()) {
                saveSelections();
            }

            if (navigator != null) {
                navigator.showFragment(7, "ResumeNodesEditFG", 1);
            }
        }

    }

    public void updateUI() {

        // An adapter that already holds items is refilled in place, but only while a template
        // exists. With no adapter, a foreign one or an empty one, a new NodeListAdapter replaces
        // it, even with a null template, in which case its list is empty.
        if (getView() != null && getView().findViewById(ResourceIds.nodesList) != null) {
            ListView lvList = getView().findViewById(ResourceIds.nodesList);
            if (lvList.getAdapter() != null && lvList.getAdapter() instanceof NodeListAdapter && lvList.getAdapter().getCount() > 0) {
                if (ResumeSession.getInstance().getTemplate() != null) {
                    NodeListAdapter adList = (NodeListAdapter) lvList.getAdapter();
                    adList.clearItems();
                    adList.addItems(getDeterminedOrder());
                }
            }
            else {
                ArrayList<ResumeNode> listOfNodes = getDeterminedOrder();
                AppLogger.getInstance().debug("RNLFG", "updateUI --- START --- listOfNodes:"+(listOfNodes != null && listOfNodes.size() > 0 ? Arrays.toString(listOfNodes.toArray()) : ""));
                lvList.setAdapter(new NodeListAdapter(getActivity(), listOfNodes, 0, new NodeListListener() {

                    @Override
                    public void onOrderChanged(int from, int to) {
                    }

                    @Override
                    public void onCheckedChange(String key, boolean checked) {

                        // Checked changes are only logged here. saveSelections later reads each
                        // item's selection status from the adapter.
                        if (key != null && !"".equals(key.trim()) && ResumeSession.getInstance().getTemplate() != null) {
                            AppLogger.getInstance().debug("RNLFG", "onCheckedChange --- sk:"+key);
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int pos, int relativePos) {

                        AppLogger.getInstance().debug("RNLFG", "onItemLongClick --- START");
                        navigateAfterLongPress();
                    }

                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int pos, long relativePos) {

                        AppLogger.getInstance().debug("RNLFG", "onItemClick --- START");
                        if (getView() != null && getView().findViewById(ResourceIds.nodesList) != null) {
                            ListView lvList = getView().findViewById(ResourceIds.nodesList);
                            // pos must index an existing ResumeNode item. The name is lowercased
                            // with Locale.US, so the key passed to openNode does not vary with the
                            // device locale.
                            if (lvList.getAdapter() != null && pos >= 0 && pos < lvList.getAdapter().getCount() && lvList.getAdapter().getItem(pos) != null && lvList.getAdapter().getItem(pos) instanceof ResumeNode) {
                                ResumeNode node = (ResumeNode)lvList.getAdapter().getItem(pos);

                                AppLogger.getInstance().debug("RNLFG", "onItemClick --- cinst");
                                if (node.getName() != null) {

                                    AppLogger.getInstance().debug("RNLFG", "onItemClick --- goi");
                                    if (navigator != null) {
                                        navigator.openNode(node.getType(), node.getName().toLowerCase(Locale.US), -1);
                                    }
                                }
                            }
                            // True is returned whenever the list view exists, even if nothing was
                            // opened. False is returned only when the view or list is gone.
                            return true;
                        }
                        return false;
                    }
                }, false));
            }
        }

    }

    /**
     * navigate back when one of the back controls is clicked
     * @param view View
     */
    @Override
    public void onClick(View view) {

        if (view == null) {
            return;
        }
        // The back check and the upload check are separate ifs, so a view matching neither id does
        // nothing.
        if(view.getId() == ResourceIds.backButton || view.getId() == ResourceIds.backIcon || (view.getId() == ResourceIds.backLayout)) {
            addTrace("|backFromResumeHeadings");
            showNodesList();
        }
        // the file picker, to upload a resume file
        if (view.getId() == ResourceIds.uploadButton && navigator != null) navigator.showFragment(9, "FileViewFG", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // headerHeight sizes the header and is 0 when no arguments were given.
        final int headerHeight = getArguments() != null ? getArguments().getInt("header_height", 0) : 0;

        // 1. Header
        TextView tvTitle = ViewFactory.createTitle(getActivity(), Gravity.NO_GRAVITY, ViewUtils.getTextColor(getActivity()), StringResources.get(getActivity(), StringIds.nodesListTitle), ViewUtils.getColor(getActivity(), ColorIds.background));
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout relHeader = ViewFactory.createHeader(getActivity(), ResourceIds.listHeader, ViewUtils.getColor(getActivity(), ColorIds.background), headerHeight, 0);
        relHeader.addView(tvTitle);
        relHeader.addView(ViewFactory.createBackButton(getActivity(), StringResources.get(getActivity(), StringIds.back), this));
        // The upload label is clickable and reaches this fragment's onClick through its
        // uploadButton id. The third entry of the int array passed to createHeaderParams is 15
        // scaled by screen density.
        relHeader.addView(new ViewBuilder(getActivity()).text(StringResources.get(getActivity(), StringIds.uploadResumeLabel)).id(ResourceIds.uploadButton).textColor(ViewUtils.getColor(getActivity(), ColorIds.foreground)).clickListener(this)
                .layoutParams(ViewFactory.createHeaderParams(ViewGroup.LayoutParams.MATCH_PARENT, true, false, new int[]{0, 0, ViewUtils.scale(15, AppSettings.getInstance().getDensity()), 0})).build());

        // 2. Title
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.BELOW, ResourceIds.headerDivider);
        TextView tvListTitle = new TextView(getActivity());
        // The hint bar uses a fixed colour literal, not a ColorIds lookup, and sits below
        // headerDivider.
        tvListTitle.setBackgroundColor(0xffc0c0c0);
        tvListTitle.setGravity(Gravity.CENTER);
        tvListTitle.setId(ResourceIds.listTitle);
        tvListTitle.setLayoutParams(rlp);
        tvListTitle.setText(StringResources.get(getActivity(), StringIds.nodesListHint));
        tvListTitle.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.foreground));
        tvListTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ViewUtils.setPadding(tvListTitle, 15, AppSettings.getInstance().getDensity());

        // 3. List
        RelativeLayout.LayoutParams rlpList = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list is anchored below listTitleDivider, which the divider call further down places
        // under listTitle. LayoutTransition animates changes to the list's children.
        rlpList.addRule(RelativeLayout.BELOW, ResourceIds.listTitleDivider);
        ListView lvList = new ListView(getActivity());
        lvList.setId(ResourceIds.nodesList);
        lvList.setLayoutParams(rlpList);
        lvList.setLayoutTransition(new LayoutTransition());

        RelativeLayout relMain = new RelativeLayout(getActivity()) {
            @Override
            public boolean performClick() {
                return super.performClick();
            }
        };
        relMain.setBackgroundColor(ViewUtils.getColor(getActivity(), ColorIds.background));
        relMain.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.getInstance().info("RNLFG", "onClick --- relMain");
            }
        });
        // Touches reaching the root are passed to performClick and its result is returned. Because
        // a click listener is set, the root consumes them, and the listener only logs.
        relMain.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return v.performClick();
            }
        });
        relMain.addView(relHeader);
        relMain.addView(ViewFactory.createDivider(getActivity(), ResourceIds.headerDivider, ResourceIds.listHeader));
        relMain.addView(tvListTitle);
        relMain.addView(ViewFactory.createDivider(getActivity(), ResourceIds.listTitleDivider, ResourceIds.listTitle, ViewUtils.getColor(getActivity(), ColorIds.foreground), 2, ViewGroup.LayoutParams.MATCH_PARENT, null, false));
        relMain.addView(lvList);
        // The root's tag is the same fragment name that showNodesList passes to closeFragment.
        relMain.setTag("ResumeNodesListFG");

        AppLogger.getInstance().debug("RNLFG", "oc DN");

        return relMain;
    }
}
