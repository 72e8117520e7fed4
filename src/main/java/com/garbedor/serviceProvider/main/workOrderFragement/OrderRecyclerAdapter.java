/*
 * Shows pages of work orders in a RecyclerView, plus one footer row that reads "loading" while
 * more pages may come and "no more content" after the last. Callers add one page per append call
 * and empty the list with clear; a page of fewer than ten orders turns isCanLoadMore off, which
 * changes the footer text and can be read back through isCanLoadMore(). Row views come from
 * ButterKnife-bound holders, and taps on a row go to the registered OnItemClickListener with its
 * position.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.base.OdyBaseRecyclerAdapter;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.MyCustomDialog;
import com.garbedor.util.OdyUtil;

import java.util.List;

/**
 *工单列表适配器
 */

public class OrderRecyclerAdapter extends OdyBaseRecyclerAdapter<OrderListBean.Data.Order> {

    /**
     * View type codes: getItemViewType returns FOOTER_TYPE only for the position just past the
     * last order.
     */
    private int FOOTER_TYPE = 0;
    private int CONTENT_TYPE = 1;
    private OnItemClickListener listener;
    /**
     * Starts true, and only append on a short page or setIsCanLoadMore change it; clear leaves it
     * as it is.
     */
    private boolean isCanLoadMore = true;
    private final int PAGE_SIZE = 10;

    /**
     * Example: a page of 10 orders keeps loading on, while a page of 7 (or of 0) marks the end of
     * the list.
     */
    public void append(List<OrderListBean.Data.Order> orders) {
        if (orders.size() < PAGE_SIZE) {
            isCanLoadMore = false;
        }
        // allData is held by OdyBaseRecyclerAdapter; notifyDataSetChanged rebinds every row, the
        // footer included, so the footer text follows the new flag.
        allData.addAll(orders);
        notifyDataSetChanged();
    }


    public void clear() {
        allData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 orders, positions 0 to 9 are content and position 10, the row added by
        // getItemCount, is the footer.
        return position == allData.size() ? FOOTER_TYPE : CONTENT_TYPE;
    }

    /**
     * Valid only for content positions; the footer position equals allData.size() and has no order
     * behind it.
     */
    public OrderListBean.Data.Order getBean(int position) {
        return allData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pull_to_refresh_footer_view, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer text is picked from isCanLoadMore at bind time, so it changes only when the
        // footer is rebound.
        if (getItemViewType(position) == FOOTER_TYPE) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            if (isCanLoadMore) {
                footerViewHolder.status.setText("加载中...");
            } else {
                footerViewHolder.status.setText("没有更多内容了");
            }
        } else {

            ViewHolder viewholder = (ViewHolder) holder;
            viewholder.orderNum.setText(allData.get(position).worksheetCode);
            // An empty logo URL gets the placeholder at once; otherwise the loader fetches a URL
            // built from the base width of 200 and uses the same placeholder drawable for all
            // three of its display options.
            if (OdyUtil.isEmpty(allData.get(position).carInfo.carLogo)) {
                viewholder.car_logo.setImageResource(R.drawable.con_net_icon_no_pictures);
            } else {

                ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuURL(
                        allData.get(position).carInfo.carLogo, viewholder.car_logo,
                        ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_200),
                        viewholder.car_logo, ImageLoaderFactory.getImageOptions(R.drawable.con_net_icon_no_pictures,
                                R.drawable.con_net_icon_no_pictures, R.drawable.con_net_icon_no_pictures));
            }
            viewholder.carLicense.setText(allData.get(position).carInfo.carLicense);
            viewholder.carStyleName.setText(allData.get(position).carInfo.carStyleName);
            viewholder.expectedTime.setText(allData.get(position).expectedTimeStr);
            viewholder.createTime.setText(allData.get(position).createTimeStr);
            viewholder.status.setText(allData.get(position).statusName);
            viewholder.tv_work_station.setText("工位："+ allData.get(position).stationNo);
            // Tapping the call area opens MyCustomDialog with the owner's number when one is
            // present, and otherwise shows a "no contact phone" toast.
            viewholder.ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if(!OdyUtil.isEmpty(allData.get(position).carInfo.ownerMobile)){
                        new MyCustomDialog(v.getContext(), allData.get(position).carInfo.ownerMobile, new MyCustomDialog.ConfirmCall() {
                            @Override
                            public void confirmCall() {

                            }
                        });
                    }else{
                        OdyUtil.showToast(v.getContext(), "暂无联系电话");
                    }

                }
            });

            // Row taps are forwarded only while a listener is set, and they pass the position this
            // holder was bound with.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });


        }
    }

    public boolean isCanLoadMore() {
        return isCanLoadMore;
    }

    /**
     * The only way to set the flag back to true once a short page has arrived.
     */
    public void setIsCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }


    /**
     * Holds the views for one order row, filled by the generated ViewHolder binder when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.label_order_num)
        TextView labelOrderNum;
        @Bind(R.id.order_num)
        TextView orderNum;
        @Bind(R.id.createTime)
        TextView createTime;
        @Bind(R.id.car_logo)
        ImageView car_logo;
        @Bind(R.id.carLicense)
        TextView carLicense;
        @Bind(R.id.carStyleName)
        TextView carStyleName;
        @Bind(R.id.expectedTime)
        TextView expectedTime;
        @Bind(R.id.call)
        ImageView call;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.tv_work_station)
        TextView tv_work_station;
        @Bind(R.id.ll_call)
        LinearLayout ll_call;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.loading_status)
        TextView status;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    // one extra row for the footer, none when the list is empty
    @Override
    public int getItemCount() {
        if (super.getItemCount() == 0) {
            return 0;
        }
        return super.getItemCount() + 1;
    }
}
