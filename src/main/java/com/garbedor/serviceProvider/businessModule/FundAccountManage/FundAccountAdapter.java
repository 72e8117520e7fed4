/*
 * Renders fund account history rows in a list, one FundAccountInfoBean per row, where key holds a
 * date shared by a group of rows. getView reuses a tagged ViewHolder and shows the group header
 * only where a row's key differs from the previous row's key. It then fills the title, amount,
 * time and status text from the row's accountInfo. The SectionIndexer methods scan the rows for
 * the first one whose key starts with a given character code.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.base.OdyBaseAdapter;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import java.util.List;

public class FundAccountAdapter extends OdyBaseAdapter<FundAccountInfoBean> implements SectionIndexer {

    /**
     * Built from the Context passed to the constructor, and used by getView to inflate each new
     * row.
     */
    public LayoutInflater inflater;

    public FundAccountAdapter(Context con,List<FundAccountInfoBean> list) {
        inflater = LayoutInflater.from(con);
        // allData is inherited from OdyBaseAdapter, and getView reads every row from it.
        this.allData = list;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fund_account, null);
            // A new row stores its ViewHolder as the view's tag, and a recycled row gets its
            // holder back from that tag. Every view is set again below because a recycled row may
            // still show an earlier row's state.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The date header is shown only on the first item of each date group
        if ((position > 0) && (position < allData.size())) {
            // Example with keys A, A, B: row 0 takes the outer else and shows its header; row 1
            // matches row 0, so it hides the header and shows the divider line; row 2 differs from
            // row 1 and shows its header again. equals is called on the key, so the key must not
            // be null.
            if (allData.get(position).key.equals(allData.get(position - 1).key)) {
                holder.tv_item_expand_list.setVisibility(View.GONE);
                holder.ll_item_expand_list.setVisibility(View.GONE);
                holder.v_divide_line.setVisibility(View.VISIBLE);
            } else {
                holder.tv_item_expand_list.setVisibility(View.VISIBLE);
                holder.ll_item_expand_list.setVisibility(View.VISIBLE);
                holder.v_divide_line.setVisibility(View.GONE);
            }
        } else {
            // Row 0 has no earlier row to compare with, so it always starts a group.
            holder.tv_item_expand_list.setVisibility(View.VISIBLE);
            holder.ll_item_expand_list.setVisibility(View.VISIBLE);
            holder.v_divide_line.setVisibility(View.GONE);
        }
        holder.tv_item_expand_list.setText(allData.get(position).key);

        // accountInfo is used without a null check, so each row must carry one.
        final FundAccountBean.DataBean.AccountHistoryFlowVOBean accountInfo = allData.get(position).accountInfo;
        if (!OdyUtil.isEmpty(accountInfo.projectName)) {
            holder.tv_fund_account_title.setText(accountInfo.projectName);
        }else {
            holder.tv_fund_account_title.setText("");
        }

        if (!OdyUtil.isEmpty(accountInfo.money)) {
            // The amount text comes from StringUtils.stringToStringWith2Zero. An empty amount sets
            // blank text so that a recycled row does not keep the previous row's value.
            holder.tv_fund_account_money.setText(StringUtils.stringToStringWith2Zero(accountInfo.money));
        }else {
            holder.tv_fund_account_money.setText("");
        }
        // Status 0, 1 or 2 shows takeCashDate, and shows statusName in the detail view when it is
        // present. Any other status hides the detail view and instead shows the group date after a
        // fixed prefix.
        if (accountInfo.status == 0 || accountInfo.status == 1 || accountInfo.status == 2) {
            if (!OdyUtil.isEmpty(accountInfo.takeCashDate)) {
                holder.tv_fund_account_time.setText(accountInfo.takeCashDate);
            }else {
                holder.tv_fund_account_time.setText("");
            }
            if (!OdyUtil.isEmpty(accountInfo.statusName)) {
                holder.tv_fund_account_detail.setVisibility(View.VISIBLE);
                holder.tv_fund_account_detail.setText(accountInfo.statusName);
            }else {
                holder.tv_fund_account_detail.setVisibility(View.GONE);
            }
        }else {
            holder.tv_fund_account_detail.setVisibility(View.GONE);
            if (position < allData.size() && allData.get(position) != null && !OdyUtil.isEmpty(allData.get(position).key)) {
                holder.tv_fund_account_time.setText("业务日期：" + allData.get(position).key);
            } else {
                holder.tv_fund_account_time.setText("");
            }
        }

        return convertView;
    }

    /**
     * Holds the seven views of one row. The constructor fills them through ButterKnife.bind, which
     * uses FundAccountAdapter$ViewHolder$$ViewBinder for this class.
     */
    public static class ViewHolder {

        @Bind(R.id.tv_item_expand_list)
        TextView tv_item_expand_list;
        @Bind(R.id.ll_item_expand_list)
        LinearLayout ll_item_expand_list;
        @Bind(R.id.tv_fund_account_title)
        TextView tv_fund_account_title;
        @Bind(R.id.tv_fund_account_money)
        TextView tv_fund_account_money;
        @Bind(R.id.tv_fund_account_detail)
        TextView tv_fund_account_detail;
        @Bind(R.id.tv_fund_account_time)
        TextView tv_fund_account_time;
        @Bind(R.id.v_divide_line)
        View v_divide_line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The int sectionIndex is compared with the character code of each key's first character.
        // For example, index 50 matches the first row whose key starts with '2', and -1 means no
        // row matched. Every key scanned must be non-empty for charAt(0) to work.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = allData.get(i).key.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position reports section 0.
        return 0;
    }
}
