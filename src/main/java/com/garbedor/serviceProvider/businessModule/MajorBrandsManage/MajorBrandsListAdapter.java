/*
 * Feeds the pinned-section brand list with header and brand rows and tracks which brands are
 * checked. setData collects the ids of rows with checked == 1 into checkedList, keeps the rows,
 * and broadcasts the list under the "MajorBrands" action with the extra "MajorBrandsList". Each
 * tap on a brand row flips its checked flag, updates checkedList and the row icon, and broadcasts
 * again. The same checkedList object is sent every time. Header rows (type 0) are pinned, and
 * getPositionByTitle maps an index letter to its header.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbedor.library.widget.PinnedSectionListView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MajorBrandsListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

    private LayoutInflater inflater;
    private Context ctx;
    private List<MajorBrandsBean.BrandGroupListEntity.ListEntity> mData = new ArrayList<>();
    /**
     * Ids of checked brands, parsed from the String id with Integer.valueOf. Ids must therefore be
     * numeric text, or setData and clicks throw NumberFormatException.
     */
    private List<Integer> checkedList;

    public MajorBrandsListAdapter(Context context){
        ctx = context;
        checkedList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<MajorBrandsBean.BrandGroupListEntity.ListEntity> data){

            // A null list is ignored and leaves the old rows, checked ids and views as they were.
            if (data != null) {
                checkedList.clear();
                for(int j=0;j<data.size();j++){
                    if(data.get(j).checked == 1){
                        checkedList.add(Integer.valueOf(data.get(j).id));

                    }
                }
                this.mData = data;
                Intent intent = new Intent();
                intent.setAction("MajorBrands");
                intent.putExtra("MajorBrandsList", (Serializable)checkedList);
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
                notifyDataSetChanged();

            }


    }

    /**
     * Returns the index of the first header row whose name equals title, or 0 when there is no
     * match or no data. For example, rows [A, brand, B, brand] give 2 for "B".
     */
    public int getPositionByTitle(String title){
        if(mData==null)
            return 0;
        for(int i=0;i<mData.size();i++){
            if(mData.get(i).type==0 && mData.get(i).name.equals(title))
                return i;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Row type is used directly as the view type, so every type must be 0 or 1 to stay below
        // getViewTypeCount.
        return mData.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(final int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A recycled convertView comes from a row of the same view type, so its holder already has
        // the fields that type needs.
        if(convertView == null){
            holder = new Holder();
            if(mData.get(position).type == 0){
                convertView = inflater.inflate(R.layout.item_chexi_title, null);
                holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
            }else if(mData.get(position).type == 1){
                convertView = inflater.inflate(R.layout.major_brands_item, null);
                holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
                holder.tv_chexi_name = (TextView) convertView.findViewById(R.id.tv_chexi_name);
                holder.cb_chexi_checked = (ImageView) convertView.findViewById(R.id.cb_chexi_checked);
                holder.rl_root = (RelativeLayout) convertView.findViewById(R.id.rl_root);
            }

            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // Any row that is not a header is bound as a brand. The click listener is set anew on each
        // bind, so it always acts on the current position.
        if(mData.get(position).type == 0){
            holder.tv_title_name.setText(mData.get(position).name);
        }else{
            holder.tv_chexi_name.setText(mData.get(position).name);
            holder.icon.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(mData.get(position).url, holder.icon, ImageLoaderFactory
                    .DEFAULT_LENGTH_100));
            if (mData.get(position).checked == 1) {
                holder.cb_chexi_checked.setImageResource(R.drawable.public_btn_xuanze_c);
            } else {
                holder.cb_chexi_checked.setImageResource(R.drawable.public_btn_xuanze_n);
            }
            final Holder clickHolder = holder;
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mData.get(position).checked==1){
                        mData.get(position).checked=0;
                        // The boxed Integer selects remove(Object), so the id is removed by value
                        // rather than taken as an index.
                        checkedList.remove(Integer.valueOf(mData.get(position).id));
                        clickHolder.cb_chexi_checked.setImageResource(R.drawable.public_btn_xuanze_n);
                        changeChecked();
                    } else {
                        mData.get(position).checked=1;
                        checkedList.add(Integer.valueOf(mData.get(position).id));
                        clickHolder.cb_chexi_checked.setImageResource(R.drawable.public_btn_xuanze_c);
                        changeChecked();

                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Rebroadcasts the shared checkedList so the activity's count and brandList follow each tap.
     */
    private void changeChecked() {
        Intent intent = new Intent();
        intent.setAction("MajorBrands");
        intent.putExtra("MajorBrandsList", (Serializable) checkedList);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows stay pinned at the top while scrolling.
        return viewType == 0;
    }
    /**
     * Header holders fill only tv_title_name; brand holders fill the other four fields.
     */
    class Holder{
        private ImageView cb_chexi_checked;
        private RelativeLayout rl_root;
        private TextView tv_title_name;
        private SimpleDraweeView icon;
        private TextView tv_chexi_name;
    }

}
