/*
 * Backs the settlement history list with an in-memory list of rows, each shown as a date and a
 * negated amount. The activity replaces the list through setDatas on the first page and extends it
 * through addData on later pages. Every mutator calls notifyDataSetChanged so the list view
 * redraws. getView reuses recycled row views through an ItemViewHolder kept in each view's tag.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.PartnerManage.SettleBonus.SettleBonusHistoryBean.BonusDetailVO;
import com.garbedor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史结算记录Adapter
 */
public class SettleBonusAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Not null after setDatas, which swaps in an empty list when given null.
     */
    public List<BonusDetailVO> allDatas = new ArrayList<BonusDetailVO>();

    public SettleBonusAdapter() {
        super();
    }

    /**
     * mContext is set only here. getView takes its context from parent, so the no-argument
     * constructor that the activity uses also works.
     */
    public SettleBonusAdapter(Context context) {
        super();
        mContext = context;
    }

    public void addData(List<BonusDetailVO> alldatas) {
        if (allDatas != null) {
            allDatas.addAll(alldatas);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the passed list itself rather than copying it, so later addData calls append into that
     * same list.
     */
    public void setDatas(List<BonusDetailVO> alldatas) {
        if (alldatas != null) {
            allDatas = alldatas;
        } else
            allDatas = new ArrayList<BonusDetailVO>();

        this.notifyDataSetChanged();
    }

    public List<BonusDetailVO> getDatas() {
        return allDatas;
    }

    public void clear() {
        if (allDatas != null) {
            allDatas.clear();
        }
        this.notifyDataSetChanged();
    }

    public void removeData(int position) {
        if (allDatas != null && allDatas.size() > position) {
            allDatas.remove(position);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return (allDatas == null ? 0 : allDatas.size());
    }

    @Override
    public BonusDetailVO getItem(int position) {
        return allDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;

        // The first use inflates a row and stores its holder in the tag, while recycled rows reuse
        // it, so ids are looked up once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_settle_bouns, null);
            itemViewHolder = new ItemViewHolder(convertView);
            convertView.setTag(itemViewHolder);
        } else
            itemViewHolder = (ItemViewHolder) convertView.getTag();

        BonusDetailVO data = allDatas.get(position);
        itemViewHolder.tv_date.setText(data.date);
        // The amount passes through StringUtils.string2ZeroFill and is prefixed with a minus sign.
        itemViewHolder.tv_money.setText("-" + StringUtils.string2ZeroFill(data.money));

        return convertView;
    }

    public class ItemViewHolder {
        @Bind(R.id.tv_date)
        public TextView tv_date;

        @Bind(R.id.tv_money)
        public TextView tv_money;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
