/*
 * Adapter that turns a list of diagnosis groups into group rows and check-item child rows for an
 * ExpandableListView. Each row is inflated fresh and filled from the shared items list. Every user
 * action writes straight back into that list: the result buttons set resultType and the comment
 * box sets remark. After a result change it posts the group position to the Handler supplied by
 * the activity. That handler collapses and re-expands the group, so the group's header count is
 * built again.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;

import java.util.List;

/**
 * 诊断单详情适配器
 *
 */
public class DiagnoseDetailAdapter extends BaseExpandableListAdapter {
    private Context ctx;
    private List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> items;
    /**
     * Supplied by the activity. Each message sent here carries the position of a group whose
     * header needs refreshing.
     */
    private Handler handler;
    private boolean isOpen = false;
    public DiagnoseDetailAdapter(Context ctx, List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> items, Handler handler) {
        this.ctx = ctx;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups. The other lookups need a non-null list and positions
        // that are in range.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's own items list must be non-null, because its size is read directly.
        return items.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are simply the positions. Because hasStableIds returns true, the list treats a given
        // position as the same group across refreshes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so each call gets its
        // own holder.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.item_diagnose_group, null);
        ViewHolder holder = new ViewHolder(convertView);
        holder.ivGroupIcon.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(items.get(groupPosition).iconUrl, holder.ivGroupIcon, ImageLoaderFactory.DEFAULT_LENGTH_100));
        holder.tvGroupTitle.setText(items.get(groupPosition).name);

        // Counts the items whose resultType is not 0, that is, those marked pass (10) or fail
        // (11). For example, with 5 items of which 2 are marked and a totalCount of 5, tvNum shows
        // "2/5". The number after the slash comes from totalCount, not from the list size.
        int num = 0;
        for (int j = 0; j < items.get(groupPosition).items.size(); j++) {
            if (items.get(groupPosition).items.get(j).resultType != 0) {
                num++;
            }
        }
        holder.tvNum.setText(num + "/" + items.get(groupPosition).totalCount);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        convertView = LayoutInflater.from(ctx).inflate(R.layout.item_diagnose_children, null);
        final ViewHolderChildren holderChildren = new ViewHolderChildren(convertView);
        // Shows the stored result. A value of 0 leaves both buttons plain, 10 outlines the normal
        // button in green, and 11 outlines the change button in red. Any other value leaves the
        // layout's default backgrounds.
        if (items.get(groupPosition).items.get(childPosition).resultType == 0) {
            holderChildren.btnNormal.setBackgroundResource(R.drawable.rec_radius_white_shape);
            holderChildren.btnChange.setBackgroundResource(R.drawable.rec_radius_white_shape);
        } else if (items.get(groupPosition).items.get(childPosition).resultType == 10) {
            holderChildren.btnNormal.setBackgroundResource(R.drawable.shape_rec_green_stroke);
            holderChildren.btnChange.setBackgroundResource(R.drawable.rec_radius_white_shape);
        } else if (items.get(groupPosition).items.get(childPosition).resultType == 11) {
            holderChildren.btnChange.setBackgroundResource(R.drawable.rec_radius_red_stroke);
            holderChildren.btnNormal.setBackgroundResource(R.drawable.rec_radius_white_shape);
        }
        // Each button click updates its colors at once and writes the new resultType into the
        // shared item. It then asks the activity, through the handler, to redraw this group so the
        // count in the header changes.
        holderChildren.btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holderChildren.btnChange.setBackgroundResource(R.drawable.rec_radius_red_stroke);
                holderChildren.btnNormal.setBackgroundResource(R.drawable.rec_radius_white_shape);
                items.get(groupPosition).items.get(childPosition).resultType = 11;
                onNumChanged(parent, groupPosition);
            }
        });
        holderChildren.btnNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holderChildren.btnNormal.setBackgroundResource(R.drawable.shape_rec_green_stroke);
                holderChildren.btnChange.setBackgroundResource(R.drawable.rec_radius_white_shape);
                items.get(groupPosition).items.get(childPosition).resultType = 10;
                onNumChanged(parent, groupPosition);
            }
        });
        // isOpen is a single flag for the whole adapter, not one per item. A tap on a row shows or
        // hides that row's tip based on the tip's own visibility.
        holderChildren.tvTipTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderChildren.rl_tip.getVisibility() == View.VISIBLE) {
                    holderChildren.rl_tip.setVisibility(View.GONE);
                    isOpen = false;
                } else {
                    holderChildren.rl_tip.setVisibility(View.VISIBLE);
                    isOpen = true;
                }
            }
        });
        // The watcher is attached before the setText calls below, so text set there already passes
        // through it. tvWordNum shows that text's length, and afterTextChanged writes the same
        // text back into remark.
        holderChildren.etComment.addTextChangedListener(new CTextWatcher(holderChildren, groupPosition, childPosition));
        holderChildren.tvChildrenTitle.setText(items.get(groupPosition).items.get(childPosition).itemName);
        holderChildren.tvTip.setText(items.get(groupPosition).items.get(childPosition).remark);
        // The remark fills both the tip text above and the comment box. A null or empty remark
        // clears the box.
        if (items.get(groupPosition).items.get(childPosition).remark != null&&items.get(groupPosition).items.get(childPosition).remark.length() > 0) {
            holderChildren.etComment.setText(items.get(groupPosition).items.get(childPosition).remark);
        } else {
            holderChildren.etComment.setText("");
        }
        return convertView;
    }

    private void onNumChanged(ViewGroup parent, int groupPosition) {
        // obtainMessage takes a pooled Message targeted at the same handler. The position is
        // autoboxed into obj, and the activity's handler unboxes it back to int.
        Message message = handler.obtainMessage();
        message.obj = groupPosition;
        handler.sendMessage(message);
    }

    /**
     * One watcher per child row. It remembers which group and item the row shows, so edits land on
     * the right entry.
     */
    class CTextWatcher implements TextWatcher {
        private ViewHolderChildren holder;
        private int position;
        private int groupPosition;

        public CTextWatcher(ViewHolderChildren holder, int groupPosition, int position) {
            this.holder = holder;
            this.groupPosition = groupPosition;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over 25; for example, seven characters give "7/25".
            holder.tvWordNum.setText(s.length() + "/25");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the full text as the item's remark, so the list returned on save carries what
            // was typed.
            items.get(groupPosition).items.get(position).remark = s.toString();
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Holds the views of one group row, bound by ButterKnife from the inflated layout.
     */
    class ViewHolder {
        @Bind(R.id.iv_group_icon)
        OdyImageView ivGroupIcon;
        @Bind(R.id.tv_group_title)
        TextView tvGroupTitle;
        @Bind(R.id.iv_expand_icon)
        ImageView ivExpandIcon;
        @Bind(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of one child row. The adapter's click listeners capture this holder so they
     * can change this row's own buttons and tip.
     */
    class ViewHolderChildren {
        @Bind(R.id.tv_children_title)
        TextView tvChildrenTitle;
        @Bind(R.id.iv_tip_icon)
        ImageView ivTipIcon;
        @Bind(R.id.tv_tip)
        TextView tvTip;
        @Bind(R.id.tv_tip_title)
        TextView tvTipTitle;
        @Bind(R.id.btn_normal)
        Button btnNormal;
        @Bind(R.id.btn_change)
        Button btnChange;
        @Bind(R.id.et_comment)
        EditText etComment;
        @Bind(R.id.tv_word_num)
        TextView tvWordNum;
        @Bind(R.id.rl_tip)
        RelativeLayout rl_tip;

        ViewHolderChildren(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
