/*
 * Drives a list for one partnership's detail screen: row 0 is a header with the partner's bonus
 * summary, later rows are bonus records, or one placeholder row when records have been set but are
 * empty. Callers supply the header through setPartnerBonusDetail and the records through setDatas,
 * addData, clear or removeData, each of which asks the list to redraw. getCount and
 * getItemViewType both read allDatas and mDatasSet to decide rows, and getView inflates one of
 * four layouts by type and fills it from mDetail or allDatas. mDetail must be set before row 0 is
 * drawn, since both header fillers read it without a null check.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.business.PartnershipState;
import com.garbedor.library.widget.CircleImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnerConfigure.ResourceItem;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.BonusHistoryBean.BonusDetailVO;
import com.garbedor.serviceProvider.businessModule.PartnerManage.PartnershipDetail.PartnershipDetailBean.PartnerBonusDetailVO;
import com.garbedor.util.OdyUtil;
import com.garbedor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnershipDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context mContext;
    /**
     * 页面类型个数
     */
    private final int TYPE_COUNT=4;
    /**
     * 页面类型_合伙人投资头部
     */
    private final int TYPE_OWNER=0;
    /**
     * 页面类型_合伙门店投资头部
     */
    private final int TYPE_SHOP=TYPE_OWNER+1;
    /**
     * 页面类型_没有分红记录的样式
     */
    private final int TYPE_NO_DATA=2;
    /**
     * 页面类型_子项
     */
    private final int TYPE_ITEM=3;

    /**
     * 合伙人类型
     */
    int mMemberType=0;
    /**
     * 是否设置列表内容 包括头部的内容
     */
    boolean mDatasSet=false;
    /**
     * 所有信息
     */
    public List<BonusDetailVO> allDatas = new ArrayList<>();
    /**
     * 合伙人详情
     */
    PartnerBonusDetailVO mDetail;
    
    
    /**
     * memberType picks the header kind for the adapter's whole life: 0 gives the partner header
     * (TYPE_OWNER), any other value the shop header.
     */
    public PartnershipDetailAdapter(Context context,int memberType) {
        mContext=context;
        mMemberType=memberType;
    }
    
    /**
     * 设置合伙人详情
     */
    public void setPartnerBonusDetail(PartnerBonusDetailVO detail) {
        // Row 0 is refilled from mDetail on every getView, so swapping the object and notifying is
        // enough to redraw the header.
        this.mDetail = detail;
        notifyDataSetChanged();
    }
    /**
     * 设置合伙人分红记录
     */
    public void addData(List<BonusDetailVO> infos) {
        // Appends to the current list; if setDatas earlier left allDatas null, the call is skipped
        // and mDatasSet stays as it was. Setting mDatasSet marks that a load happened, so an empty
        // result later shows the placeholder row.
        if(allDatas != null){
            this.mDatasSet = true;
            this.allDatas.addAll(infos);
            notifyDataSetChanged();
        }
    }
    /**
     * 设置合伙人分红记录
     */
    public void setDatas(List<BonusDetailVO> infos) {
        // Keeps infos itself rather than a copy, so clear and removeData later act on the caller's
        // list. When allDatas is already null the argument is not used and an empty list takes its
        // place.
        if(allDatas != null){
            this.allDatas = infos;
        }else{
            allDatas = new ArrayList<BonusDetailVO>();
        }
        // Set even for an empty list, so getCount adds the placeholder row after a load with no
        // records.
        this.mDatasSet = true;
        notifyDataSetChanged();
    }
    /**
     * 获取合伙人分红记录
     */
    public List<BonusDetailVO> getDatas() {
        // Returns the live list; changes to it show after the next notifyDataSetChanged.
        return allDatas;
    }
    /**
     * 清楚全部内容
     */
    public void clear(){
        // Emptying the list and resetting mDatasSet returns the adapter to a header-only single
        // row until records are set again.
        if(allDatas != null){
            allDatas.clear();
        }
        mDatasSet=false;
        notifyDataSetChanged();
    }
    /**
     * 删除对应位置的数据
     * @param position 数据位置
     */
    public void removeData(int position) {
        // position indexes allDatas, not list rows: row r corresponds to index r - 1. An index at
        // or past the end is ignored, but a redraw still follows.
        if(allDatas != null && allDatas.size()>position){
            allDatas.remove(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Header plus either every record or one placeholder: 3 records give 4 rows; 0 records
        // after setDatas or addData give 2; 0 records before any load or after clear give 1.
        int count=1;
        if(allDatas != null && allDatas.size()>=1){
            //headview与datas一起
            count=allDatas.size()+1;
        }else{
            if(mDatasSet){
                //headview与nodata
               count=2;
            }else{
                //只有headview
                count=1;
            }
        }
        return count;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Default TYPE_SHOP makes row 0 the shop header for any memberType other than 0. Row 1 is
        // the placeholder only when the list is null or empty, matching getCount's second row;
        // rows from 2 on are records. Example: memberType 0 with 2 records gives types 0, 3, 3.
        int type=TYPE_SHOP;
        if(position==0){
            if(mMemberType==0){
                type=TYPE_OWNER;
            }
            
        }else if(position==1){
            if(allDatas != null && allDatas.size()>=1){
                type=TYPE_ITEM;
            }else{
                type=TYPE_NO_DATA;
            }
        }else{
            type=TYPE_ITEM;
        }
        return type;
    }


    @Override
    public int getViewTypeCount() {
        // Each value getItemViewType returns must be below this count; the four types use 0
        // through 3.
        return TYPE_COUNT;
    }
    
    @Override
    public BonusDetailVO getItem(int position) {
        // Row 0 is the header and has no record; list row r maps to allDatas[r - 1].
        return position == 0 ? null : allDatas.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when a record is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse relies on the list handing back only a view of the same type, since each reuse
        // branch casts the tag to that type's holder; getViewTypeCount covering all four types is
        // what keeps this true.
        int type=getItemViewType(position);
        if (convertView == null) {
            if (inflater == null)
                inflater = LayoutInflater.from(mContext);
            switch (type) {
                case TYPE_OWNER: {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partnership_head_partner, null);
                    PartnerHeadViewHolder holder = new PartnerHeadViewHolder(convertView);
                    // Storing the holder as the tag lets the reuse branch fetch the bound views
                    // without another lookup.
                    convertView.setTag(holder);
                    getPartnerHeadView(holder);
                }
                break;
                case TYPE_SHOP: {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partnership_head_shop, null);
                    ShopHeadViewHolder holder = new ShopHeadViewHolder(convertView);
                    convertView.setTag(holder);
                    getShopHeadView(holder);
                }
                break;
                case TYPE_NO_DATA: {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partnership_no_data, null);
                    NoDataViewHolder holder = new NoDataViewHolder(convertView);
                    convertView.setTag(holder);
                    getNoDataView(holder);
                }
                break;
                case TYPE_ITEM: {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partnership_bouns, null);
                    ItemViewHolder holder = new ItemViewHolder(convertView);
                    convertView.setTag(holder);
                    getItemView(position, holder);
                }
                break;
            }
        } else {
            switch (type){
                case TYPE_OWNER:
                    PartnerHeadViewHolder holder = (PartnerHeadViewHolder) convertView.getTag();
                    getPartnerHeadView(holder);
                    break;
                case TYPE_SHOP:
                    ShopHeadViewHolder shopHeadViewHolder = (ShopHeadViewHolder) convertView.getTag();
                    getShopHeadView(shopHeadViewHolder);

                    break;
                case TYPE_NO_DATA:
                    NoDataViewHolder noDataViewHolder = (NoDataViewHolder) convertView.getTag();
                    getNoDataView(noDataViewHolder);

                    break;
                case TYPE_ITEM:
                    ItemViewHolder itemViewHolder = (ItemViewHolder) convertView.getTag();
                    getItemView(position,itemViewHolder);

                    break;
            }
        }
        return convertView;
    }

    /** 头部_合伙人入股 */
    public class PartnerHeadViewHolder {
        /** 合伙人头像 */
        @Bind(R.id.iv_partner_head)
        public CircleImageView iv_partner_head;
        /** 合伙人姓名 */
        @Bind(R.id.tv_partner_name)
        public TextView tv_partner_name;
        /** 合伙人手机号码 */
        @Bind(R.id.tv_partner_phone)
        public TextView tv_partner_phone;
        /** 合伙人状态 */
        @Bind(R.id.tv_partner_state)
        public TextView tv_partner_state;
        /** 累计分红 */
        @Bind(R.id.tv_accumulated_bonus)
        public TextView tv_accumulated_bonus;
        /** 可分红 */
        @Bind(R.id.tv_available_bonus)
        public TextView tv_available_bonus;
        /** 分红比例 */
        @Bind(R.id.tv_bonus_percent)
        public TextView tv_bonus_percent;
        /** 入股天数 */
        @Bind(R.id.tv_bonus_days)
        public TextView tv_bonus_days;
        /** 入股时间 */
        @Bind(R.id.tv_enter_date)
        public TextView tv_enter_date;
        /** 到期日期 */
        @Bind(R.id.tv_expiration_date)
        public TextView tv_expiration_date;
        /** 入股资金 */
        @Bind(R.id.tv_money)
        public TextView tv_money;
        /** 合伙人资源 */
        @Bind(R.id.tv_resources)
        public TextView tv_resources;
        PartnerHeadViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 设置合伙人 投资头部
     */
    private void getPartnerHeadView(PartnerHeadViewHolder holder) {
        // Loads the avatar from partnerPicUrl through a square URL of DEFAULT_LENGTH_300 for this
        // image view, with con_photo_default passed as the default image option.
        ImageLoaderFactory
                .display(ImageLoaderFactory.getQiNiuSquareURL(mDetail.partnerPicUrl,holder.iv_partner_head,  ImageLoaderFactory.DEFAULT_LENGTH_300),holder.iv_partner_head,
                        ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));

        // The name comes from nickname, real name and status combined by PartnershipState; an
        // empty result hides the view, and a non-empty one makes it visible again because a reused
        // header may have been hidden.
        String showName=PartnershipState.getPartnerShowName(mDetail.partnerNickName,mDetail.partnerName,mDetail.partnerStatus);
        if(OdyUtil.isEmpty(showName)){
            holder.tv_partner_name.setVisibility(View.GONE);
        }else{
            holder.tv_partner_name.setVisibility(View.VISIBLE);
            holder.tv_partner_name.setText(showName);
        }
        holder.tv_partner_phone.setText(mDetail.partnerPhone);
        //合伙人状态
        int state=PartnershipState.getPartnershipState(mDetail.partnerStatus,mDetail.bounsStatus);
        switch (state){
            case 1:
                holder.tv_partner_state.setText(mDetail.partnerStatusName);
                break;
            case 3:
            case 4:
                holder.tv_partner_state.setText(mDetail.bounsStatusName);
                break;
                default:
                holder.tv_partner_state.setText("");
                break;
        }
        //累计分红
        if(OdyUtil.isEmpty(mDetail.accumulateBonus)){
            mDetail.accumulateBonus="0.00";
        }
        holder.tv_accumulated_bonus.setText(StringUtils.string2ZeroFill(mDetail.accumulateBonus));
        //可分红金额
        if(OdyUtil.isEmpty(mDetail.availableBonus)){
            mDetail.availableBonus="0.00";
        }
        holder.tv_available_bonus.setText(StringUtils.string2ZeroFill(mDetail.availableBonus));
        //分红比例
        if(OdyUtil.isEmpty(mDetail.bonusPercent)){
            mDetail.bonusPercent="0";
        }
        // An empty percent is stored as 0 before formatting, so the view shows the formatted zero
        // followed by %.
        holder.tv_bonus_percent.setText(StringUtils.string2DecimalsRetain(mDetail.bonusPercent)+"%");
        //分红天数
        if(OdyUtil.isEmpty(mDetail.bonusDays)){
            holder.tv_bonus_days.setText("0天");
        }else{
            holder.tv_bonus_days.setText(mDetail.bonusDays+"天");
        }
        //入股时间
        if(OdyUtil.isEmpty(mDetail.joinDate)){
            // Empty dates and money are replaced in mDetail by the 未配置 text, which is then
            // displayed unchanged.
            mDetail.joinDate="未配置";
        }
        holder.tv_enter_date.setText(mDetail.joinDate);
        //到期时间
        if(OdyUtil.isEmpty(mDetail.partnerDeadline)){
            mDetail.partnerDeadline="未配置";
        }
        holder.tv_expiration_date.setText(mDetail.partnerDeadline);
        //合伙投资
        if(OdyUtil.isEmpty(mDetail.partnerMoney)){
            mDetail.partnerMoney="未配置";
        }
        holder.tv_money.setText(mDetail.partnerMoney);
        //合伙人资源
        ArrayList<ResourceItem> resources=mDetail.partnerResources;
        // Names are joined with 、 between them and none after the last: names A, B, C give A、B、C.
        // A null or empty list shows 未配置.
        if(resources != null && resources.size()!=0){
            int size=resources.size();
            StringBuilder sb=new StringBuilder();
            for(int i=0;i<size;i++){
                ResourceItem item=resources.get(i);
                sb.append(item.name);
                if(i<size-1){
                    sb.append("、");
                }
            }
            holder.tv_resources.setText(sb.toString());
        }else{
            holder.tv_resources.setText("未配置");
        }
    }

    /** 头部_合伙门店 */
    public class ShopHeadViewHolder {
        /** 合伙人头像 */
        @Bind(R.id.iv_partner_head)
        public CircleImageView iv_partner_head;
        /** 合伙人姓名 */
        @Bind(R.id.tv_partner_name)
        public TextView tv_partner_name;
        /** 累计分红 */
        @Bind(R.id.tv_accumulated_bonus)
        public TextView tv_accumulated_bonus;
        /** 可分红 */
        @Bind(R.id.tv_available_bonus)
        public TextView tv_available_bonus;
        /** 分红比例 */
        @Bind(R.id.tv_bonus_percent)
        public TextView tv_bonus_percent;
        /** 入股天数 */
        @Bind(R.id.tv_bonus_days)
        public TextView tv_bonus_days;
        /** 入股时间 */
        @Bind(R.id.tv_enter_date)
        public TextView tv_enter_date;
        /** 入股资金 */
        @Bind(R.id.tv_money)
        public TextView tv_money;
        ShopHeadViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 设置合伙人 商家头部
     */
    private void getShopHeadView(ShopHeadViewHolder holder) {
        // Fills the shop header from the same mDetail as the partner header, with the same
        // write-back defaults for amounts and percent, but has no phone, state, expiry or
        // resources fields.
        ImageLoaderFactory
                .display(ImageLoaderFactory.getQiNiuSquareURL(mDetail.partnerPicUrl,holder.iv_partner_head,  ImageLoaderFactory.DEFAULT_LENGTH_300),holder.iv_partner_head,
                        ImageLoaderFactory.getDefaultImageOptions(R.drawable.con_photo_default));

        // Shown as is with no empty check, unlike the partner header's combined display name.
        holder.tv_partner_name.setText(mDetail.partnerName);

        //累计分红
        if(OdyUtil.isEmpty(mDetail.accumulateBonus)){
            mDetail.accumulateBonus="0.00";
        }
        holder.tv_accumulated_bonus.setText(StringUtils.string2ZeroFill(mDetail.accumulateBonus));
        //可分红金额
        if(OdyUtil.isEmpty(mDetail.availableBonus)){
            mDetail.availableBonus="0.00";
        }
        holder.tv_available_bonus.setText(StringUtils.string2ZeroFill(mDetail.availableBonus));
        //分红比例
        if(OdyUtil.isEmpty(mDetail.bonusPercent)){
            mDetail.bonusPercent="0";
        }
        holder.tv_bonus_percent.setText(StringUtils.string2DecimalsRetain(mDetail.bonusPercent)+"%");
        //分红天数
        if(OdyUtil.isEmpty(mDetail.bonusDays)){
            holder.tv_bonus_days.setText("0天");
        }else{
            holder.tv_bonus_days.setText(mDetail.bonusDays+"天");
        }
        //入股时间
        if(OdyUtil.isEmpty(mDetail.joinDate)){
            // An empty joinDate becomes 添加伙伴时间 here instead of 未配置, and the value is written into
            // mDetail like the other defaults.
            mDetail.joinDate="添加伙伴时间";
        }
        holder.tv_enter_date.setText(mDetail.joinDate);
        //合伙投资
        if(OdyUtil.isEmpty(mDetail.partnerMoney)){
            mDetail.partnerMoney="未配置";
        }
        holder.tv_money.setText(mDetail.partnerMoney);

    }

    /** 没有分红记录 */
    public class NoDataViewHolder {
        /** 没有分红记录 */
        @Bind(R.id.tv_tips)
        public TextView tv_tips;
        NoDataViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 设置没有分红记录
     */
    private void getNoDataView(NoDataViewHolder holder) {

    }


    /** 分红记录子项信息 */
    public class ItemViewHolder {
        /** 分红时间 */
        @Bind(R.id.tv_date)
        public TextView tv_date;
        /** 分红类型 */
        @Bind(R.id.tv_type)
        public TextView tv_type;
        /** 分红类型 */
        @Bind(R.id.tv_type_2)
        TextView tv_type_2;
        /** 分红金额 */
        @Bind(R.id.tv_money)
        public TextView tv_money;
        ItemViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * 设置分红记录子项信息
     */
    private void getItemView(int position, ItemViewHolder holder) {
        // Row 1 reads the first record, since row 0 is the header.
        BonusDetailVO info=allDatas.get(position-1);
        holder.tv_date.setText(info.date);
        //金额
        if(OdyUtil.isEmpty(info.money)){
            // An empty amount is written back into the record as 0.00 before formatting.
            info.money="0.00";
        }
        // Type "1" shows tv_type_2 with 分红结算 and prefixes the formatted amount with a minus sign;
        // any other type hides tv_type_2. Setting visibility in both branches matters because a
        // reused row keeps the previous record's state.
        if("1".equals(info.type)){
            holder.tv_type_2.setText("分红结算");
            holder.tv_type_2.setVisibility(View.VISIBLE);
            holder.tv_money.setText("-"+StringUtils.string2ZeroFill(info.money));
        }else{
            holder.tv_money.setText(""+StringUtils.string2ZeroFill(info.money));
            holder.tv_type_2.setVisibility(View.GONE);
            
        }
    }


}
