/*
 * Shows a flat list of brand headers (type 0, pinned while scrolling) and selectable brand rows
 * (type 1), and lets the user select at most two brands. The selection is kept in two places that
 * must stay in step: the app's key-value store under "brand_id_1" and "brand_id_2", and the
 * in-memory checkedList. setData pre-checks rows whose id is already stored. Each click goes
 * through the row listener in getView, which updates both places and then calls changeChecked.
 * Whenever the selection changes, the adapter broadcasts an Intent with action "chexi" that
 * carries checkedList as "chexiList".
 */
package com.garbedor.serviceProvider.account.certification;

import android.content.Context;
import android.content.Intent;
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
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheXiListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    /**
     * Headers and brands are in one list; each row's type picks its layout and whether it is
     * pinned.
     */
    private List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> mData = new ArrayList<>();
    /**
     * Cached size of checkedList; the click handler compares it against the limit of two.
     */
    private int checkedNum = 0;
    /**
     * Selected rows, matched by id rather than by object identity, since the same brand can arrive
     * as different instances.
     */
    private List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> checkedList;


    public CheXiListAdapter(Context ctx) {
        this.ctx = ctx;
        checkedList = new ArrayList<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity>();
        inflater = LayoutInflater.from(ctx);

    }

    /**
     * A null list is ignored with no broadcast. checkedList is never cleared here, so selections
     * from earlier calls stay. hasIdInList stops duplicates: if "brand_id_1" is "12" and the list
     * contains a row with id "12", that row is added once, and a later call with a list that also
     * contains "12" adds nothing.
     */
    public void setData(List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> mData) {
        if (mData != null) {
            String brand_id_1 = ServiceProviderApplication.getValueByKey("brand_id_1", "");
            String brand_id_2 = ServiceProviderApplication.getValueByKey("brand_id_2", "");
            for (int j = 0; j < mData.size(); j++) {
                if (brand_id_1.equals(mData.get(j).id) && !hasIdInList(mData.get(j).id)) {
                    checkedList.add(mData.get(j));
                } else if (brand_id_2.equals(mData.get(j).id) && !hasIdInList(mData.get(j).id)) {
                    checkedList.add(mData.get(j));
                }
            }
            this.mData = mData;
            checkedNum = checkedList.size();
            Intent intent = new Intent();
            intent.setAction("chexi");
            // The cast succeeds because checkedList is the ArrayList created in the constructor.
            intent.putExtra("chexiList", (Serializable) checkedList);
            ctx.sendBroadcast(intent);
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan by id; entries in checkedList need a non-null id because equals is called on it.
     */
    private boolean hasIdInList(String id) {
        boolean b = false;
        for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity listEntity : checkedList) {
            if (listEntity.id.equals(id)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Returns the index of the first header (type 0) whose name equals title, or 0 if none
     * matches. For example, with headers at 0 and 5, "B" named at 5 gives 5, and an unknown title
     * scrolls to the top.
     */
    public int getPositionByTitle(String title) {
        int i = 0;
        while (mData != null && i < mData.size()) {
            if (mData.get(i).type == 0 && mData.get(i).name.equals(title)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is used directly as the view type, so it must be 0 or 1 to stay within
        // getViewTypeCount.
        return mData.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Holder pattern: the layout is chosen from the row type only when a view is created.
        // Recycled views are reused only for rows of the same view type, so the tag always holds
        // the fields that the row needs.
        final Holder holder;
        if (view == null) {
            holder = new Holder();
            // Only types 0 and 1 have a layout.
            if (mData.get(position).type == 0) {
                view = inflater.inflate(R.layout.item_chexi_title, null);
                holder.tv_title_name = (TextView) view.findViewById(R.id.tv_title_name);
            } else if (mData.get(position).type == 1) {
                view = inflater.inflate(R.layout.skill_chexi_item, null);
                holder.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
                holder.tv_chexi_name = (TextView) view.findViewById(R.id.tv_chexi_name);
                holder.cb_chexi_checked = (ImageView) view.findViewById(R.id.cb_chexi_checked);
                holder.rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
            }
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        if (mData.get(position).type == 0) {
            holder.tv_title_name.setText(mData.get(position).name);
        } else {
            holder.tv_chexi_name.setText(mData.get(position).name);
            holder.icon.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(mData.get(position).url, holder.icon,
                    ImageLoaderFactory.DEFAULT_LENGTH_100));
            // The icon is reset to unchecked first, because a recycled view still shows the
            // previous row's state. It is set to checked only if an entry in checkedList has the
            // same id.
            holder.cb_chexi_checked.setImageResource(R.drawable.public_btn_xuanze_n);
            for (ChexiBean.DataEntity.BrandGroupListEntity.ListEntity entity : checkedList) {
                // Selected entries with an empty id are skipped, so they never mark a row as
                // checked.
                if (!OdyUtil.isEmpty(entity.id)) {
                    if (entity.id.equals(mData.get(position).id)) {
                        holder.cb_chexi_checked.setImageResource(R.drawable.public_btn_xuanze_c);
                        break;
                    }
                }
            }

            // The listener is set again on every bind so that it captures this row's position and
            // holder and not those of the view's earlier row.
            holder.rl_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String brand_id_1 = ServiceProviderApplication.getValueByKey("brand_id_1", "");
                    // The clicked brand is in slot 1, so this branch deselects it: it clears the
                    // slot, removes it from checkedList by id and shows it unchecked. The slot-2
                    // branch below does the same for the second slot.
                    if (!OdyUtil.isEmpty(brand_id_1) && brand_id_1.equals(mData.get(position).id)) {//点击对象在之前已经决定清楚
                        ServiceProviderApplication.putValueByKey("brand_id_1", "");
                        uncheck(mData.get(position).id);
                        checkedNum = checkedList.size();
                        changeChecked(holder.cb_chexi_checked, position, R.drawable.public_btn_xuanze_n);
                    } else {
                        String brand_id_2 = ServiceProviderApplication.getValueByKey("brand_id_2", "");
                        if (!OdyUtil.isEmpty(brand_id_2) && brand_id_2.equals(mData.get(position).id)) {
                            ServiceProviderApplication.putValueByKey("brand_id_2", "");
                            uncheck(mData.get(position).id);
                            checkedNum = checkedList.size();
                            changeChecked(holder.cb_chexi_checked, position, R.drawable.public_btn_xuanze_n);
                        } else {
                            // Adding a brand. With slot 1 set to "5", slot 2 empty and checkedNum
                            // at 1, a click on "9" stores "9" in slot 2 and raises checkedNum to
                            // 2. A later click on "7" then only shows the toast.
                            if (checkedNum >= 2) {
                                OdyUtil.showToast(ctx, "最多可选择两项");
                            } else {
                                // The new id goes into the first empty slot, so slot 1 is filled
                                // before slot 2.
                                if (OdyUtil.isEmpty(brand_id_1)) {
                                    ServiceProviderApplication.putValueByKey("brand_id_1", mData.get(position).id);
                                } else {
                                    if (OdyUtil.isEmpty(brand_id_2)) {
                                        ServiceProviderApplication.putValueByKey("brand_id_2", mData.get(position).id);
                                    }
                                }
                                checkedList.add(mData.get(position));
                                checkedNum = checkedList.size();
                                changeChecked(holder.cb_chexi_checked, position, R.drawable.public_btn_xuanze_c);
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Removes the checked brand with the id (the rows of a search and the pre-checked brands are other instances).
     */
    private void uncheck(String id) {
        // Walks backwards so that removing an entry does not shift entries still to be checked;
        // every entry with the id is removed. id must not be null.
        for (int i = checkedList.size() - 1; i >= 0; i--) {
            if (id.equals(checkedList.get(i).id)) {
                checkedList.remove(i);
            }
        }
    }

    /**
     * Callers change checkedList first. This method then updates the icon, refreshes checkedNum
     * and broadcasts the same list instance.
     */
    private void changeChecked(ImageView iv, int position, int drawable) {
        Intent intent = new Intent();
        intent.setAction("chexi");
        iv.setImageResource(drawable);
        checkedNum = checkedList.size();
        intent.putExtra("chexiList", (Serializable) checkedList);
        ctx.sendBroadcast(intent);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only headers stay pinned at the top while the list scrolls.
        return viewType == 0;
    }

    /**
     * Only the fields for the row's layout are filled; a header holder keeps null brand fields,
     * and a brand holder keeps a null title field.
     */
    class Holder {
        private TextView tv_title_name;
        private SimpleDraweeView icon;
        private TextView tv_chexi_name;
        private ImageView cb_chexi_checked;
        private RelativeLayout rl_root;
    }
}
