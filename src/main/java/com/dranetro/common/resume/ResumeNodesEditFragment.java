/*
 * Shows the session template's resume nodes as a vertical stack of text rows in a scroll view, and
 * lets the user reorder them by dragging one row onto another. onCreateView builds the header and
 * calls addRows, which fills the rows from buildNodeList. Each row keeps its list index in its
 * tag, and its text view keeps its ResumeNode. A long press starts a drag whose clip text is the
 * node type. A drop on a row writes new positions through ResumeSession's editor, then rebuilds
 * every row with addRows. A tap opens a NodeActionDialog, and back navigation uses the
 * ResumeNavigator set in onAttach.
 */
package com.dranetro.common.resume;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.ColorIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.session.ResumeSession;
import com.dranetro.common.api.session.callback.ResumeNavigator;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.filebrowser.BaseFragment;
import com.dranetro.common.view.dialog.NodeActionDialog;
import com.dranetro.common.views.factory.ViewFactory;
import com.dranetro.common.views.utils.ViewUtils;

import core.data.model.resume.JobTypeProvider;
import core.data.model.resume.node.ResumeNode;

import java.util.ArrayList;

/**
 * Fragment listing the resume nodes, which can be reordered by drag and drop
 */
public class ResumeNodesEditFragment extends BaseFragment implements View.OnClickListener {


    /* attribute navigator (ResumeNavigator) */
    private ResumeNavigator navigator = null;

    /* class NodeActionDialog instance */
    private NodeActionDialog nodeDialog = null;

    /**
     * dismiss the node dialog if present
     */
    private void dismissDialog() {
        // Does nothing when no dialog is referenced. Otherwise it hides the dialog if it is
        // showing and then drops the reference, so a second call is a no-op.
        if (nodeDialog != null) {
            if (nodeDialog.isShowing()) {
                nodeDialog.dismiss();
            }
            nodeDialog = null;
        }
    }

    /**
     * function to create list item view
     * @param tag integer
     * @param node ResumeNode
     */
    private LinearLayout createNodeView(final int tag, ResumeNode node) {

        // create layout params common to all inner layout elements
        final int marg = ViewUtils.scale(1, AppSettings.getInstance().getDensity());

        // The text view carries the node in its tag, which both the click and long-click handlers
        // read back. setEms(16) fixes its width at sixteen ems of its text size. marg, scaled with
        // the screen density, is applied to all four sides.
        final TextView tvText = new TextView(getActivity());
        tvText.setEms(16);
        tvText.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin=marg;
        lp.bottomMargin=marg;
        lp.rightMargin=marg;
        lp.leftMargin=marg;
        tvText.setLayoutParams(lp);
        tvText.setTag(node);
        // A null node, or a node without a name, shows as an empty row instead of text.
        tvText.setText(node != null && node.getName() != null ? node.getName() : "");
        tvText.setTextColor(ViewUtils.getColor(getActivity(), ColorIds.foreground));
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v != null && v.getTag() != null && v.getTag() instanceof ResumeNode) {
                    // Nothing opens while getActivity() is null or finishing. Any previous dialog is
                    // dismissed first, so at most one NodeActionDialog is referenced at a time.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    dismissDialog();
                    ResumeNode resumeNode = (ResumeNode)v.getTag();

                    // The new dialog is stored in nodeDialog so that dismissDialog, reached from
                    // here, onPause and onStop, can close it later.
                    nodeDialog = new NodeActionDialog(getActivity(), resumeNode);
                    nodeDialog.show();
                }

            }
        });
        tvText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (v != null && v.getTag() != null && v.getTag() instanceof ResumeNode) {

                    ResumeNode node = (ResumeNode)v.getTag();

                    AppLogger.getInstance().debug("RNEFG", "olc --- NDT:"+node.getType());

                    // Only node types 1 to 10 can be dragged, which is the same range the drop
                    // handler accepts. The clip text is the type in decimal (type 4 gives "4"),
                    // the clip label is the node name, and the node itself travels as the drag's
                    // local state.
                    if (node.getType() > 0 && node.getType() < 11) {
                        ClipData.Item item = new ClipData.Item(String.valueOf(node.getType()));

                        ClipData dragData = new ClipData(node.getName() != null ? node.getName() : "", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);

                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);

                        AppLogger.getInstance().debug("RNEFG", "olc --- od st");

                        v.startDrag(dragData, myShadow, node, 0);
                    }
                }

                // Every long press returns true, whether or not a drag started. That marks it
                // handled, so Android does not also deliver the click that would open the dialog.
                return true;
            }
        });
        // This listener is attached to the row container, not to the text view, so v in onDrag is
        // the row whose Integer tag names the target position.
        final View.OnDragListener dropListener = new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {

                AppLogger.getInstance().debug("RNEFG", " od --- ST -- ev:"+(event != null ? event.toString() : ""));

                if (event == null) {
                    return false;
                }

                // A row takes part in every drag (true to ACTION_DRAG_STARTED) and acts on
                // ACTION_DROP, the one event that carries the clip. Others return false.
                switch(event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        return true;
                    case DragEvent.ACTION_DROP:
                        AppLogger.getInstance().debug("RNEFG", " od ad --- cd:"+(event.getClipData() != null ? event.getClipData().toString() : ""));
                        // A drop counts only when the clip's first item has text. Other drops
                        // reach the break and return false.
                        if (event.getClipData() != null && event.getClipData().getItemCount() > 0 && event.getClipData().getItemAt(0) != null && event.getClipData().getItemAt(0).getText() != null) {

                            StringBuilder sbText = new StringBuilder();
                            // Non-digit characters are stripped before parsing, so a clip text of
                            // "4" gives ndt 4.
                            for (char nc : event.getClipData().getItemAt(0).getText().toString().toCharArray()) {
                                if (Character.isDigit(nc)) {
                                    sbText.append(nc);
                                }
                            }//end of for

                            int ndt = Integer.valueOf(sbText.toString());

                            AppLogger.getInstance().debug("RNEFG", "od --- NDT:"+ndt);

                            // A type outside 1..10 falls through to return false, which reports
                            // the drop as not handled.
                            if (ndt >= 1 && ndt <= 10) {

                                if (v instanceof LinearLayout && v.getTag() != null && v.getTag() instanceof Integer) {

                                    // Worked case: a drop on the row tagged 3 gives pos 2, the
                                    // display position that row shows. The dragged type is written
                                    // to that position first.
                                    int pos = (Integer)v.getTag() - 1;

                                    ResumeSession.getInstance().getEditor().setNodePosition(ndt, pos);

                                    if (ResumeSession.getInstance().getTemplate() != null) {
                                        // reposition the other nodes up to the drop position
                                        JobTypeProvider jtp = new JobTypeProvider(ResumeSession.getInstance().getTemplate());
                                        int[] displayOrder = jtp.getDisplayOrder();
                                        // Every other type found at display positions 1 through
                                        // pos, and below index 10, is then written back to its own
                                        // index through the editor. For example, with pos 2 and
                                        // ndt 5, the types at displayOrder[1] and displayOrder[2]
                                        // are set to positions 1 and 2, unless one of them is 5.
                                        for (int i=1;i<displayOrder.length;i++) {
                                            if (displayOrder[i] != ndt && i < 10 && i <= pos) {
                                                ResumeSession.getInstance().getEditor().setNodePosition(displayOrder[i], i);
                                            }
                                        }
                                    }
                                    // show the rows in their new order
                                    addRows((LinearLayout) v.getParent());
                                }

                                // True reports the drop as handled even when v is not a tagged row
                                // and nothing was moved.
                                return true;
                            }
                        }
                        break;
                }
                return false;
            }
        };

        // The row container's tag is its list index, one above its display position (onCreateView),
        // and the drop handler takes the target position from it. The content description repeats the index as text.
        final LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row spans the full width, so a drop anywhere across it, not only on the text,
        // reaches this listener.
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setContentDescription(String.valueOf(tag));
        row.setTag(tag);
        row.addView(tvText);
        row.setOnDragListener(dropListener);

        return row;
    }

    @Override
    public void onPause() {
        // The dialog is dismissed here only while getActivity() is finishing; onStop dismisses it
        // unconditionally.
        if (getActivity() != null && getActivity().isFinishing()) {
            dismissDialog();
        }
        super.onPause();
    }

    /**
     * build list of entries
     */
    private ArrayList<ResumeNode> buildNodeList() {

        // Index 0 holds a nameless placeholder of type 0, and index k (from 1) holds the node at
        // display position k, so list index equals display position. With no template, only the
        // placeholder is returned.
        ArrayList<ResumeNode> list = new ArrayList<>();
        // empty placeholder at position 0
        list.add(new ResumeNode("", 0));

        if (ResumeSession.getInstance().getTemplate() != null) {

            JobTypeProvider jtp = new JobTypeProvider(ResumeSession.getInstance().getTemplate());

            // log template node names
            if (AppLogger.getInstance().isEnabled()) {
                // This text is built only when logging is on. It appends the index and name of
                // each non-blank entry, with no separator between entries.
                String[] names = jtp.getDisplayOrderNames();
                if (names != null && names.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i=0;i<names.length;i++) {
                        if (names[i] != null && !"".equals(names[i].trim())) {
                            sb.append(i).append(" ").append(names[i]);
                        }
                    }
                    AppLogger.getInstance().debug("RNLFG", "gdo dat:"+sb.toString());
                }
            }

            // add field display order list
            int[] displayOrder = jtp.getDisplayOrder();
            // position 0 not used
            for (int i=1;i<displayOrder.length;i++) {
                // Each entry takes its name, type and selection status from type displayOrder[i],
                // its position from i, and the template's predefined flag as the last argument.
                list.add(new ResumeNode(jtp.getNodeName(displayOrder[i]), displayOrder[i], i, jtp.getSelectionStatus(displayOrder[i]), ResumeSession.getInstance().getTemplate().isPredefined()));
            }
        }

        return list;
    }

    /**
     * (re)build the rows in the template's display order
     * @param tlText LinearLayout holding the rows
     */
    private void addRows(LinearLayout tlText) {
        // All existing rows are removed first, so a call after a drop replaces the list instead of
        // appending to it. A default ResumeNode goes in front of buildNodeList's own placeholder,
        // which shifts every node up one index. Row i therefore shows display position i-1, and
        // the drop handler undoes this with tag - 1.
        tlText.removeAllViews();
        ArrayList<ResumeNode> nodeList = new ArrayList<>();
        nodeList.add(new ResumeNode());
        nodeList.addAll(buildNodeList());
        // add empty node as first item in list

        for (int i=0;i<nodeList.size();i++) {
            // Null entries get no row, but i still counts them, which keeps the tags aligned with
            // list indexes.
            if (nodeList.get(i) != null) {
                tlText.addView(createNodeView(i, nodeList.get(i)));
            }
        }
    }

    @Override
    public void handleBackPressed() {
        // The back key runs the base handling first, then the same navigation as the on-screen
        // back controls.
        super.handleBackPressed();
        navigateAfterEdit();
    }

    @Override
    public void onStop() {

        // dismiss dialog
        dismissDialog();

        super.onStop();
    }

    protected void navigateAfterEdit() {

        // The keyboard is hidden before either branch. Both branches do nothing while navigator is
        // null.
        hideKeyboard();

        // leave when the template is missing or predefined, or the node list is empty
        if (getView() == null || ResumeSession.getInstance().getTemplate() == null || ResumeSession.getInstance().getTemplate().isPredefined() || getView() == null || getView().findViewById(ResourceIds.nodesScroll) == null || ((ScrollView)getView().findViewById(ResourceIds.nodesScroll)).getChildCount() == 0) {
            if (navigator != null) {
                navigator.closeFragment("ResumeNodesEditFG");
            }
        }
        else {
            if (navigator != null) {
                // An editable template with rows asks the navigator to show fragment 8 under this
                // fragment's tag, instead of closing.
                navigator.showFragment(8, "ResumeNodesEditFG", null);
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ResumeNavigator. Otherwise this cast throws
        // ClassCastException when the fragment attaches.
        navigator = (ResumeNavigator)context;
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
        // Any of the three back control ids records a trace entry and then navigates the way the
        // back key does.
        if(view.getId() == ResourceIds.backButton || view.getId() == ResourceIds.backIcon || (view.getId() == ResourceIds.backLayout)) {
            addTrace("|backFromResumeHeadingEdit");
            navigateAfterEdit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // headerHeight sizes the header and is 0 without arguments. dateType is only written to
        // the log.
        final int headerHeight = getArguments() != null ? getArguments().getInt("header_height",0) : 0;
        final String dateType = getArguments() != null ? getArguments().getString("date_type","") : "";
        AppLogger.getInstance().debug("DSFG", "hh:"+headerHeight+", pc"+ViewUtils.getTextColor(getActivity())+",type:"+(dateType != null ? dateType : ""));

        // header title
        TextView tvTitle = ViewFactory.createTitle(getActivity(), Gravity.NO_GRAVITY, ViewUtils.getTextColor(getActivity()), StringResources.get(getActivity(), StringIds.editNodesTitle), ViewUtils.getColor(getActivity(), ColorIds.background));
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setMaxLines(1);

        TextView tvStartCode = ViewFactory.createTextView(getActivity());
        // The invisible text view still takes layout space in the header but shows nothing.
        tvStartCode.setVisibility(View.INVISIBLE);

        RelativeLayout relHeader = ViewFactory.createHeader(getActivity(), ResourceIds.editHeader, ViewUtils.getColor(getActivity(), ColorIds.background), headerHeight, 0);
        relHeader.addView(tvTitle);
        relHeader.addView(ViewFactory.createBackButton(getActivity(), StringResources.get(getActivity(), StringIds.back), this));
        relHeader.addView(tvStartCode);

        // table data area (scrollable)
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The scroll area sits below the view with id headerDivider, which is added to relMain
        // after the header.
        rlp.addRule(RelativeLayout.BELOW, ResourceIds.headerDivider);

        ScrollView nodesScroll = new ScrollView(getActivity());
        nodesScroll.setId(ResourceIds.nodesScroll);
        nodesScroll.setLayoutParams(rlp);

        // addRows fills this container, and the drop handler reaches it as its rows' parent. It
        // must stay the scroll view's only child, since a ScrollView holds one direct child.
        LinearLayout tlText = new LinearLayout(getActivity());
        tlText.setOrientation(LinearLayout.VERTICAL);
        tlText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Rows are built before the container is attached, from the template in the session at
        // creation time.
        addRows(tlText);

        nodesScroll.addView(tlText);

        RelativeLayout relMain = ViewFactory.createRoot(getActivity(), ViewUtils.getColor(getActivity(), ColorIds.background), this, "ResumeNodesEditFG");

        relMain.addView(relHeader);
        relMain.addView(ViewFactory.createDivider(getActivity(), ResourceIds.headerDivider, ResourceIds.editHeader));
        // Children are added in header, divider, scroll order. The scroll view's BELOW rule needs
        // the divider id to be present in the same RelativeLayout.
        relMain.addView(nodesScroll);

        return relMain;
    }
}
