/*
 * Feeds a pinned-header, swipe-menu expandable list of payments. Group 0 is a month summary row
 * with income, outgoing totals and a month picker, and each later group is a dated history entry
 * whose children are payment details. groupList holds both kinds: position 0 is a
 * PaymentsMoneyOfMonthBean.Data and later positions are PaymentsHistoryBean.DataBean, and the
 * count, type and binding methods branch on its size. When there are no history entries, a
 * placeholder group follows the summary and setEmpty decides what it shows. Picking a month
 * updates the shared comeTime label and reports the year and month through TimeDateListener, and
 * resetSelectedTime sets the label back to the current month.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage;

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

import com.garbedor.library.widget.CustomTextView;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.commonView.DatePickerPopwin;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.ContentViewWrapper;
import com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview.PinnedHeaderExpandableListView;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaymentsManageExpandAdapter extends BaseSwipeMenuExpandableListAdapter implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, OnresumeListener {
    /**
     * Held by reference, so edits the caller makes to this list show up on the next count or bind.
     */
    private List<Object> groupList;
    /**
     * Set only when a group view is inflated from a null convertView; the recycled-view branch
     * relies on an earlier call having set it.
     */
    private LayoutInflater inflater;

    /**
     * Holder of the most recently bound summary row; the month picker callback writes the chosen
     * month into this holder's label.
     */
    private HeaderViewHolder headerViewHolder = null;

    /**
     * View type codes that getGroupType returns and getGroupViewAndReUsable switches on: summary,
     * history entry, placeholder.
     */
    private final int FIRST_TYPE = 0;
    private final int OTHER_TYPE = 1;
    private final int EMPTY_TYPE = 2;

    private int groupPos;

    private Context context;

    private TimeDateListener timeDateListener;
    /**
     * Label text for the selected month, in the form year 年 month 月. It starts at the current
     * month and is also passed to the picker as its initial value.
     */
    private String comeTime = getCurrentTime();

    private int groupCount = 1;
    /**
     * Set through setEmpty; decides whether the placeholder group shows its no-record block.
     */
    private boolean isEmpty = false;

    /**
     * A null list becomes an empty one, so the count methods can call size() right away. The
     * listener is stored as given and is called whenever a month is picked.
     */
    public PaymentsManageExpandAdapter(Context context, List<Object> groupList, TimeDateListener timeDateListeners) {
        this.context = context;
        timeDateListener = timeDateListeners;
        if (groupList == null) {
            this.groupList = new ArrayList<Object>();
        } else {
            this.groupList = groupList;
        }
    }

    /**
     * Replaces the list reference as given. Unlike the constructor, a null here is not turned into
     * an empty list, so the argument must be non-null before the next count or bind.
     */
    public void setGroupList(List<Object> groupList) {
        this.groupList = groupList;
    }

    @Override
    public int getGroupCount() {
        // There are always at least two groups. With zero or one element, position 0 is the
        // summary and position 1 is the placeholder; otherwise there is one group per element.
        return groupList.size() > 1 ? groupList.size() : 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int ret_int = 0;
        // Only history groups have children, and only when at least one history entry exists; the
        // summary and the placeholder return 0. Example: a summary plus two entries holding 3 and
        // 0 details gives counts 0, 3 and 0.
        if (groupList.size() > 1 && groupPosition != 0) {
            PaymentsHistoryBean.DataBean dataBean = (PaymentsHistoryBean.DataBean) groupList.get(groupPosition);
            ret_int = dataBean.detailList.size();
        }
        return ret_int;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object obj = null;
        // Returns null where no element backs the position: for an empty list, and for the
        // placeholder at position 1 when only the summary exists.
        if (groupList.size() != 0) {
            if (groupList.size() == 1) {
                if (groupPosition == 0) {
                    obj = groupList.get(groupPosition);
                }
            } else {
                obj = groupList.get(groupPosition);
            }
        }
        return obj;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object obj = null;
        if (groupList.size() > 1 && groupPosition != 0) {
            PaymentsHistoryBean.DataBean dataBean = (PaymentsHistoryBean.DataBean) groupList.get(groupPosition);
            obj = dataBean.detailList.get(childPosition);
        }
        return obj;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is its index within its group; groups without children fall back to 0.
        return groupList.size() > 1 && groupPosition != 0 ? childPosition : 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isGroupSwipable(int groupPosition) {
        // Group rows never open a swipe menu, while every child row may.
        return false;
    }

    @Override
    public boolean isChildSwipable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Position 0 is always FIRST_TYPE. Other positions are EMPTY_TYPE when the list has at most
     * one element and OTHER_TYPE otherwise. Example: size 1 with position 1 gives 2, and size 4
     * with position 3 gives 1.
     */
    @Override
    public int getGroupType(int groupPosition) {
        if (groupList.size() <= 1) {
            if (groupPosition != 0)
                groupPosition = 2;
        } else {
            if (groupPosition != 0)
                groupPosition = 1;
        }
        return groupPosition;
    }


    /**
     * Returns the row together with a flag that is false only when convertView was null and a
     * layout was inflated here. A recycled view whose tag holds a different holder type is
     * replaced by a fresh inflation, because a scrap view can come back for another group type.
     */
    @Override
    public ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded, View convertView,
                                                      ViewGroup parent) {
        boolean reUseable = true;
        int type = getGroupType(groupPosition);
        GroupViewHolder groupViewHolder = null;
        EmptyViewHolder emptyViewHolder = null;
        groupPos = groupPosition;
        if (convertView == null) {
            inflater = LayoutInflater.from(context);
            switch (type) {
                case FIRST_TYPE:
                    convertView = inflater.inflate(R.layout.item_payment_manage_first, parent, false);
                    headerViewHolder = new HeaderViewHolder(convertView);
                    convertView.setTag(headerViewHolder);
                    reUseable = false;
                    break;
                case OTHER_TYPE:
                    convertView = inflater.inflate(R.layout.item_payments_manage_expand_header, parent, false);
                    groupViewHolder = new GroupViewHolder(convertView);
                    convertView.setTag(groupViewHolder);
                    reUseable = false;
                    break;
                case EMPTY_TYPE:
                    convertView = inflater.inflate(R.layout.item_payments_manage_no_data, parent, false);
                    emptyViewHolder = new EmptyViewHolder(convertView);
                    convertView.setTag(emptyViewHolder);
                    reUseable = false;
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case FIRST_TYPE:
                    if (convertView.getTag() instanceof HeaderViewHolder) {
                        headerViewHolder = (HeaderViewHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.item_payment_manage_first, parent, false);
                        headerViewHolder = new HeaderViewHolder(convertView);
                        convertView.setTag(headerViewHolder);
                    }
                    break;
                case OTHER_TYPE:
                    if (convertView.getTag() instanceof GroupViewHolder) {
                        groupViewHolder = (GroupViewHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.item_payments_manage_expand_header, parent, false);
                        groupViewHolder = new GroupViewHolder(convertView);
                        convertView.setTag(groupViewHolder);
                    }
                    break;
                case EMPTY_TYPE:
                    if (convertView.getTag() instanceof EmptyViewHolder) {
                        emptyViewHolder = (EmptyViewHolder) convertView.getTag();
                    } else {
                        convertView = inflater.inflate(R.layout.item_payments_manage_no_data, parent, false);
                        emptyViewHolder = new EmptyViewHolder(convertView);
                        convertView.setTag(emptyViewHolder);
                    }
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case FIRST_TYPE:
                // With an empty list there is no summary bean, so only the month label and the
                // picker are bound. The cast assumes element 0 is month summary data.
                if (groupList.size() != 0) {
                    PaymentsMoneyOfMonthBean.Data moneyOfMonthBeanDetail = (PaymentsMoneyOfMonthBean.Data) groupList.get(groupPosition);
                    if (moneyOfMonthBeanDetail != null) {
                        // An empty income or outgoing value leaves whatever text the row already
                        // showed; non-empty values are formatted by stringToStringWith2Zero.
                        if (!OdyUtil.isEmpty(moneyOfMonthBeanDetail.income))
                            headerViewHolder.tv_income.setText(StringUtils.stringToStringWith2Zero(moneyOfMonthBeanDetail.income));
                        if (!OdyUtil.isEmpty(moneyOfMonthBeanDetail.outcome))
                            headerViewHolder.tv_pay.setText(StringUtils.stringToStringWith2Zero(moneyOfMonthBeanDetail.outcome));
                    }
                }
                headerViewHolder.tv_payments_time.setText(comeTime);
                // Each bind installs a new listener in place of the previous one. The callback
                // writes through the headerViewHolder field, so it updates whichever summary row
                // was bound last.
                headerViewHolder.ll_show_time_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerPopwin dataTimePopwin = new DatePickerPopwin(new DatePickerPopwin.OnTimePickerListener() {
                            @Override
                            public void onTimePicked(String time) {

                            }

                            @Override
                            public void onTimePicked(String year, String month, String day, String hour, String minute) {
                                // Builds the same year 年 month 月 form as getCurrentTime, then
                                // passes the raw year and month to the listener so the caller can
                                // fetch that month.
                                comeTime = year + "年" + month + "月";
                                headerViewHolder.tv_payments_time.setText(comeTime);
                                timeDateListener.setTimeDate(year, month);
                            }
                        }, context, comeTime, 3, 0);
                        dataTimePopwin.showPopWin();
                    }
                });

                break;
            case OTHER_TYPE:
                PaymentsHistoryBean.DataBean dataBean = (PaymentsHistoryBean.DataBean) groupList.get(groupPosition);
                if (dataBean != null) {
                    // An empty currentSearchDate keeps the label's previous text.
                    if (!OdyUtil.isEmpty(dataBean.currentSearchDate)) {
                        if (groupViewHolder == null) {
                            groupViewHolder = new GroupViewHolder(convertView);
                            convertView.setTag(groupViewHolder);
                        }
                        groupViewHolder.tv_time.setText(dataBean.currentSearchDate);
                    }
                }
                break;
            case EMPTY_TYPE:
                // The placeholder is present whenever there are no history entries; isEmpty
                // chooses between showing its no-record block and collapsing it with GONE.
                if (isEmpty) {
                    emptyViewHolder.rl_no_recorder.setVisibility(View.VISIBLE);
                } else {
                    emptyViewHolder.rl_no_recorder.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return new ContentViewWrapper(convertView, reUseable);
    }


    @Override
    public ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                      boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a detail row only when convertView is null and flags it as not reused; a
        // recycled view's tag is taken to be a ChildViewHolder.
        boolean reUseable = true;
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_payments_manage_have_data, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
            reUseable = false;
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Any exception while binding is caught, such as a non-numeric opType in Integer.valueOf
        // or a group that is not a history entry. The row then keeps whatever fields had already
        // been set.
        try {

            PaymentsHistoryBean.DataBean dataBean = (PaymentsHistoryBean.DataBean) groupList.get(groupPosition);
            if (dataBean != null) {
                if (dataBean.detailList != null && dataBean.detailList.size() > 0) {
                    PaymentsDetailBean paymentsDetailBean = dataBean.detailList.get(childPosition);
                    // A missing title, amount or remark clears the matching label, so a recycled
                    // row does not show the previous payment's text.
                    if (!OdyUtil.isEmpty(paymentsDetailBean.projectName))
                        childViewHolder.tv_payment_title.setText(paymentsDetailBean.projectName);
                    else
                        childViewHolder.tv_payment_title.setText("");
                    if (!OdyUtil.isEmpty(paymentsDetailBean.money)) {
                        String money = StringUtils.stringToStringWith2Zero(paymentsDetailBean.money);
                        // An opType of "0" puts "- " before the formatted amount; any other
                        // number, or an empty opType, leaves the amount unsigned.
                        if (!OdyUtil.isEmpty(paymentsDetailBean.opType) && Integer.valueOf(paymentsDetailBean.opType) == 0) {
                            money = "- " + money;
                        }
                        childViewHolder.tv_payment_money.setText(money);
                    } else
                        childViewHolder.tv_payment_money.setText("");
                    if (!OdyUtil.isEmpty(paymentsDetailBean.remark)) {
                        String remark = paymentsDetailBean.remark;
                        // The remark goes through CustomTextView's setTextAsUTF8, while the other
                        // labels use plain setText.
                        childViewHolder.tv_payment_detail.setTextAsUTF8(remark);
                    } else
                        childViewHolder.tv_payment_detail.setText("");
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return new ContentViewWrapper(convertView, reUseable);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with no parent, so the layout's own params are dropped; AbsListView params are
        // then set to fill the width and wrap the height.
        ViewGroup rl = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_payments_manage_expand_header,
                null);
        rl.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        rl.setEnabled(false);
        return rl;
    }


    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        if (headerView != null) {
            try {
                TextView tv_time = (TextView) headerView.findViewById(R.id.tv_time);
                RelativeLayout rl_time = (RelativeLayout) headerView.findViewById(R.id.rl_time);
                // The size check stops the placeholder position from indexing past the end: with
                // only the summary present, size is 1 while the placeholder sits at position 1.
                if (firstVisibleGroupPos < groupList.size() && groupList.get(firstVisibleGroupPos) instanceof PaymentsHistoryBean.DataBean) {
                    PaymentsHistoryBean.DataBean dataBean = (PaymentsHistoryBean.DataBean) groupList.get(firstVisibleGroupPos);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(dataBean.currentSearchDate);
                    rl_time.setAlpha(1f);
                    rl_time.setVisibility(View.VISIBLE);
                    headerView.setEnabled(false);
                } else {
                    tv_time.setVisibility(View.GONE);
                    rl_time.setAlpha(0);
                    headerView.setEnabled(false);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Formats today as yyyy-MM-dd in the default time zone and splits on the hyphens to keep the
     * year and month, so the month stays zero-padded to two digits.
     */
    private String getCurrentTime() {
        Date sysDate = new Date(System.currentTimeMillis());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String[] dateSys = df.format(sysDate).split("-");
        String year = dateSys[0];
        String month = dateSys[1];
        String currentTime = year + "年" + month + "月";
        return currentTime;
    }

    @Override
    public void resetSelectedTime() {
        comeTime = getCurrentTime();
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder in this package, and it
     * fails if any id is missing from the summary layout.
     */
    public class HeaderViewHolder {
        @Bind(R.id.tv_payments_time)
        TextView tv_payments_time;
        @Bind(R.id.tv_income)
        TextView tv_income;
        @Bind(R.id.tv_pay)
        TextView tv_pay;
        @Bind(R.id.iv_show_time_select)
        ImageView iv_show_time_select;
        @Bind(R.id.ll_show_time_select)
        LinearLayout ll_show_time_select;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class GroupViewHolder {
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.rl_time)
        RelativeLayout rl_time;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * tv_payment_detail is a CustomTextView so that the remark can be set with setTextAsUTF8.
     */
    public class ChildViewHolder {
        @Bind(R.id.tv_payment_title)
        TextView tv_payment_title;
        @Bind(R.id.tv_payment_money)
        TextView tv_payment_money;
        @Bind(R.id.tv_payment_detail)
        CustomTextView tv_payment_detail;
        @Bind(R.id.v_divide_line)
        View v_divide_line;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class EmptyViewHolder {
        @Bind(R.id.tv_no_recorder)
        TextView tv_no_recorder;
        @Bind(R.id.rl_no_recorder)
        RelativeLayout rl_no_recorder;
        @Bind(R.id.iv_no_recorder)
        ImageView iv_no_recorder;
        public EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the year and month strings chosen in the picker, after the summary label has been
     * updated.
     */
    public interface TimeDateListener {
        public void setTimeDate(String year, String month);
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    /**
     * The value is read only when the placeholder row is next bound.
     */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }
}
