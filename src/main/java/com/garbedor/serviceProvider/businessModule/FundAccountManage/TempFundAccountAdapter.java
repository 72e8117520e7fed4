/*
 * Feeds a pinned-header, swipe-menu expandable list with fund-account groups: each DataBean in
 * groupList is a group whose children are its detailList entries. When groupList has entries,
 * position 0 is drawn as the account header row and later positions as date rows. With one bean or
 * none, the count is padded to two and the padded slots are drawn as the no-records row.
 * getGroupType picks the row kind; the view methods, getChild, getChildrenCount and the
 * pinned-header callbacks all index groupList by the same group position. setData, append and
 * clear replace or mutate groupList and then call notifyDataSetChanged.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.ContentViewWrapper;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.PinnedHeaderExpandableListView;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金账户适配器
 *
 */
public class TempFundAccountAdapter extends BaseSwipeMenuExpandableListAdapter implements PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Row types handed to the list.
     */
    private final int FIRST_TYPE = 0;
    private final int OTHER_TYPE = 1;
    private final int EMPTY_TYPE = 2;
    /**
     * The constructor and setData store the caller's list by reference, so append and clear change
     * that caller's list too.
     */
    public List<FundAccountBean.DataBean> groupList=new ArrayList<>();
    public LayoutInflater inflater;

    /**
     * A null list becomes an empty one, so the adapter starts with two no-records slots.
     */
    public TempFundAccountAdapter(Context context, List<FundAccountBean.DataBean> groupLists) {
        inflater = LayoutInflater.from(context);
        if (groupLists == null) {
            this.groupList = new ArrayList<>();
        } else {
            this.groupList = groupLists;
        }

    }

    /**
     * Adds in place at the end of the current list and refreshes the view.
     */
    public void append(List<FundAccountBean.DataBean> groups) {
        this.groupList.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list by reference rather than copying it.
     */
    public void setData(List<FundAccountBean.DataBean> groups) {
        this.groupList = groups;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place only when one is present.
     */
    public void clear() {
        if (groupList != null) {
            this.groupList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Picks the row kind from list size and position. With no beans, getGroupCount gives 2 and
     * both positions are EMPTY_TYPE. With one bean, position 0 is FIRST_TYPE and 1 is EMPTY_TYPE.
     * With three beans, 0 is FIRST_TYPE and 1 and 2 are OTHER_TYPE.
     */
    @Override
    public int getGroupType(int groupPosition) {
        if (groupList == null || groupList.isEmpty()) {
            return EMPTY_TYPE;
        } else if (groupList.size() <= 1) {
            if (groupPosition == 0) {
                return FIRST_TYPE;
            } else {
                return EMPTY_TYPE;
            }
        } else {
            if (groupPosition == 0) {
                return FIRST_TYPE;
            } else {
                return OTHER_TYPE;
            }
        }
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // reUsable turns false only when no view is passed in. A view re-inflated in the second
        // branch below still reports true.
        boolean reUsable = true;
        GroupViewHolder viewHolder = null;
        EmptyViewHolder emptyViewHolder = null;
        int type = getGroupType(groupPosition);
        // Nothing to recycle, so the layout for this row kind is inflated and its holder kept as
        // the view's tag.
        if (view == null) {
            reUsable = false;
            switch (type) {
                case FIRST_TYPE:
                    view = inflater.inflate(R.layout.item_fund_account_first, parent, false);
                    // This holder is only attached as the tag; FIRST_TYPE rows get no data written
                    // below.
                    HeaderViewHolder holder = new HeaderViewHolder(view);
                    view.setTag(holder);
                    break;
                case OTHER_TYPE:
                    view = inflater.inflate(R.layout.item_expand_list_header, parent, false);
                    viewHolder = new GroupViewHolder(view);
                    view.setTag(viewHolder);

                    break;
                case EMPTY_TYPE:
                    view = inflater.inflate(R.layout.item_payments_manage_no_data, parent, false);
                    emptyViewHolder = new EmptyViewHolder(view);
                    view.setTag(emptyViewHolder);
                    break;
            }
        } else {
            // A recycled view may come from another row kind. Its tag's holder class is checked,
            // and a fresh layout is inflated when it does not match.
            switch (type) {
                case FIRST_TYPE:
                    HeaderViewHolder holder;
                    if (view.getTag() instanceof HeaderViewHolder) {
                        holder = (HeaderViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.item_fund_account_first, parent, false);
                        holder = new HeaderViewHolder(view);
                        view.setTag(holder);
                    }
                    break;
                case OTHER_TYPE:
                    if (view.getTag() instanceof GroupViewHolder) {
                        viewHolder = (GroupViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.item_expand_list_header, parent, false);
                        viewHolder = new GroupViewHolder(view);
                        view.setTag(viewHolder);
                    }

                    break;
                case EMPTY_TYPE:
                    if (view.getTag() instanceof EmptyViewHolder) {
                        emptyViewHolder = (EmptyViewHolder) view.getTag();
                    } else {
                        view = inflater.inflate(R.layout.item_payments_manage_no_data, parent, false);
                        emptyViewHolder = new EmptyViewHolder(view);
                        view.setTag(emptyViewHolder);
                    }
                    break;
            }
        }
        // Fills the row. FIRST_TYPE leaves the inflated layout as is, OTHER_TYPE shows the bean's
        // nextDate or an empty string, and EMPTY_TYPE makes the no-records container visible.
        switch (type) {
            case FIRST_TYPE:

                break;
            case OTHER_TYPE:
                // OTHER rows read the bean at their own position, the same index that getChild,
                // getChildrenCount and updatePinnedHeader use.
                FundAccountBean.DataBean bean = groupList.get(groupPosition);
                if (!OdyUtil.isEmpty(bean.nextDate)) {
                    viewHolder.tv_item_expand_list.setText(bean.nextDate);

                } else {
                    viewHolder.tv_item_expand_list.setText("");
                }
                break;
            case EMPTY_TYPE:
                // Set on every call rather than relying on the layout's default visibility.
                emptyViewHolder.rl_no_recorder.setVisibility(View.VISIBLE);
                break;
        }


        return new ContentViewWrapper(view, reUsable);
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
        boolean reUsable = true;
        ChildViewHolder holder;
        if (convertView == null) {
            reUsable = false;
            convertView = inflater.inflate(R.layout.item_fund_account_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Child childPosition of a group is entry childPosition of that bean's detailList.
        // getChildrenCount is zero for position 0 and for lists of one bean or none, so this is
        // reached only for positions backed by a bean.
        FundAccountBean.DataBean.AccountHistoryFlowVOBean accountBean = groupList.get(groupPosition).detailList.get(childPosition);

        if (!OdyUtil.isEmpty(accountBean.projectName)) {
            holder.tv_fund_account_title.setText(accountBean.projectName);
        } else {
            holder.tv_fund_account_title.setText("");
        }
        if (!OdyUtil.isEmpty(accountBean.money)) {
            holder.tv_fund_account_money.setText(accountBean.money);
        } else {
            holder.tv_fund_account_money.setText("");
        }
        // With a statusName the detail text is made visible. Otherwise only its text is cleared,
        // and its visibility stays as the layout or an earlier bind left it.
        if (!OdyUtil.isEmpty(accountBean.statusName)) {
            holder.tv_fund_account_detail.setVisibility(View.VISIBLE);
            holder.tv_fund_account_detail.setText(accountBean.statusName);
        } else {
            holder.tv_fund_account_detail.setText("");
        }
        // The time is written only for status 0, 1 or 2. For any other status the text is cleared.
        if (accountBean.status == 0 || accountBean.status == 1 || accountBean.status == 2) {
            if (!OdyUtil.isEmpty(accountBean.takeCashDate)) {
                holder.tv_fund_account_time.setText(accountBean.takeCashDate);
            } else {
                holder.tv_fund_account_time.setText("");
            }
        } else {
            holder.tv_fund_account_time.setText("");
        }

        return new ContentViewWrapper(convertView, reUsable);
    }

    @Override
    public View getPinnedHeader() {
        View headerView = (View) inflater
                .inflate(R.layout.item_expand_list_header, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setEnabled(false);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {

        try {
            if (null != headerView) {
                TextView tv_item_expand_list = (TextView) headerView
                        .findViewById(R.id.tv_item_expand_list);
                LinearLayout ll_info = (LinearLayout) headerView
                        .findViewById(R.id.ll_item_expand_list);
                // Elements are DataBean, so this holds for any non-null element. The else branch,
                // which hides the text and makes ll_info transparent, runs only for a null
                // element.
                if (groupList.get(firstVisibleGroupPos) instanceof FundAccountBean.DataBean) {

                    FundAccountBean.DataBean bean = groupList
                            .get(firstVisibleGroupPos);
                    tv_item_expand_list.setVisibility(View.VISIBLE);
                    if (!OdyUtil.isEmpty(bean.nextDate)) {
                        tv_item_expand_list.setText(bean.nextDate);
                    } else {
                        tv_item_expand_list.setText("");
                    }
                    ll_info.setAlpha(1.0f);
                    ll_info.setVisibility(View.VISIBLE);
                    headerView.setEnabled(false);
                } else {
                    tv_item_expand_list.setVisibility(View.GONE);
                    ll_info.setAlpha(0.0f);
                    headerView.setEnabled(false);
                }

            }
        } catch (Exception e) {
            e.getMessage();
        }


    }


    @Override
    public Object getGroup(int groupPosition) {

        if (groupList.size() == 0) {
            return null;
        } else if (groupList.size() == 1) {
            if (groupPosition == 0) {
                return groupList.get(groupPosition);
            } else {
                return null;
            }
        }
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupList.size() <= 1 || groupPosition == 0) {
            return null;
        }
        FundAccountBean.DataBean parent = groupList.get(groupPosition);
        FundAccountBean.DataBean.AccountHistoryFlowVOBean child = parent.detailList.get(childPosition);
        return child;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        if (groupList.size() <= 1 || groupPosition == 0) {
            return 0;
        }
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return groupList.size() > 1 ? groupList.size() : 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupList.size() <= 1 || groupPosition == 0) {
            return 0;
        }
        FundAccountBean.DataBean parent = groupList.get(groupPosition);
        return parent.detailList.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the date text and its container for OTHER_TYPE group rows; ButterKnife fills them on
     * construction.
     */
    public static class GroupViewHolder {

        @Bind(R.id.tv_item_expand_list)
        TextView tv_item_expand_list;

        @Bind(R.id.ll_item_expand_list)
        LinearLayout ll_item_expand_list;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the divider and four texts of a child row. getChildViewAndReUsable writes only the
     * texts.
     */
    public static class ChildViewHolder {

        @Bind(R.id.v_divide_line)
        View v_divide_line;

        @Bind(R.id.tv_fund_account_title)
        TextView tv_fund_account_title;
        @Bind(R.id.tv_fund_account_money)
        TextView tv_fund_account_money;
        @Bind(R.id.tv_fund_account_detail)
        TextView tv_fund_account_detail;
        @Bind(R.id.tv_fund_account_time)
        TextView tv_fund_account_time;


        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



    /**
     * Holds the account-number text of the FIRST_TYPE row; the adapter never writes to it.
     */
    public static class HeaderViewHolder {
        @Bind(R.id.tv_my_account_num)
        TextView tv_my_account_num;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of the no-records row. The adapter touches only rl_no_recorder, to make it
     * visible.
     */
    public static class EmptyViewHolder {
        @Bind(R.id.iv_no_recorder)
        ImageView iv_no_recorder;

        @Bind(R.id.tv_no_recorder)
        TextView tv_no_recorder;

        @Bind(R.id.tv_instruction)
        TextView tv_instruction;

        @Bind(R.id.rl_no_recorder)
        RelativeLayout rl_no_recorder;

        EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
