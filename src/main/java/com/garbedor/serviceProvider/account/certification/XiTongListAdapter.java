/*
 * Shows a list of module entries, each with a name, a square icon and a tick mark, and lets the
 * user tick at most two of them. The ticked entries are kept in checkedList, and their ids are
 * also saved under the keys xitong_id_1 and xitong_id_2 through ServiceProviderApplication, so
 * that a later setData call can tick them again. setData, and every tap that changes a tick, sends
 * a broadcast with action "xitong" that carries checkedList as the "xitongList" extra. getView
 * repaints each row's tick from checkedList and installs the tap handler, which updates both the
 * saved ids and the list.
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
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XiTongListAdapter extends BaseAdapter {

	private Context ctx;
	/**
	 * Rows shown. setData replaces this list, and getView and the tap handler read it by position.
	 */
	private List<XiTongBean.DataEntity.ModuleListEntity> mData;
	private LayoutInflater inflater;
	// 用list来存储被勾选的
	private List<XiTongBean.DataEntity.ModuleListEntity> checkedList;
	/**
	 * Count of ticked entries, set to checkedList.size() after each change; the tap handler
	 * refuses a new tick once it reaches 2.
	 */
	private int checkedNum = 0;

	public XiTongListAdapter(Context ctx,
			List<XiTongBean.DataEntity.ModuleListEntity> mData) {
		this.ctx = ctx;
		this.mData = mData;
		// Starts empty, and setData only adds to it, so entries ticked before a second setData
		// call stay in it.
		checkedList = new ArrayList<XiTongBean.DataEntity.ModuleListEntity>();
		inflater = LayoutInflater.from(ctx);
	}

	/*
	 * 一开始就选中已保存的两项
	 */
	public void setData(List<XiTongBean.DataEntity.ModuleListEntity> mListEntity) {
		// A null list leaves the rows, the ticks and listeners untouched.
		if (mListEntity != null) {
			String xitong_id_1 = ServiceProviderApplication.getValueByKey(
					"xitong_id_1", "");
			String xitong_id_2 = ServiceProviderApplication.getValueByKey(
					"xitong_id_2", "");
			for (int j = 0; j < mListEntity.size(); j++) {
				// An entry is ticked when its id equals either saved id; the hasIdInList check
				// stops a repeated setData call from adding the same id twice.
				if (xitong_id_1.equals(mListEntity.get(j).id)
						&& !hasIdInList(mListEntity.get(j).id)) {
					checkedList.add(mListEntity.get(j));
				} else if (xitong_id_2.equals(mListEntity.get(j).id)
						&& !hasIdInList(mListEntity.get(j).id)) {
					checkedList.add(mListEntity.get(j));
				}
			}
			this.mData = mListEntity;
			checkedNum = checkedList.size();
			Intent intent = new Intent();
			intent.setAction("xitong");
			intent.putExtra("xitongList", (Serializable) checkedList);
			// Listeners get the ticks restored from the saved ids before any tap happens.
			ctx.sendBroadcast(intent);
			notifyDataSetChanged();
		}
	}

	/**
	 * 该数据是不是存在于list中
	 */
	private boolean hasIdInList(String id) {
		// Linear scan that compares ids, not objects, so a different entry instance with an equal
		// id still counts as present.
		for (XiTongBean.DataEntity.ModuleListEntity listEntity : checkedList) {
			if (listEntity.id.equals(id)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position is also used as the item id.
		return i;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		final Holder holder;
		// Rows are inflated once and then recycled; the Holder stored in the view's tag avoids
		// repeating the findViewById lookups.
		if (view == null) {
			view = inflater.inflate(R.layout.lv_xitong_item, null);
			holder = new Holder();
			holder.icon = (SimpleDraweeView) view.findViewById(R.id.icon);
			holder.tv_xitong_name = (TextView) view
					.findViewById(R.id.tv_xitong_name);
			holder.cb_checked = (ImageView) view.findViewById(R.id.cb_checked);
			holder.rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		holder.tv_xitong_name.setText(mData.get(position).name);
		holder.icon.setImageURI(ImageLoaderFactory.getQiNiuSquareURI(
				mData.get(position).url, holder.icon,
				ImageLoaderFactory.DEFAULT_LENGTH_50));
		// Reset to unticked first, because a recycled row may still show the previous row's tick;
		// the loop below ticks it again only when its id is in checkedList.
		holder.cb_checked.setImageResource(R.drawable.public_btn_xuanze_n);
		for (XiTongBean.DataEntity.ModuleListEntity entity : checkedList) {
			// Entries with an empty id never tick a row.
			if (OdyUtil.isEmpty(entity.id)) {
				continue;
			} else if (entity.id.equals(mData.get(position).id)) {
				holder.cb_checked
						.setImageResource(R.drawable.public_btn_xuanze_c);
				break;
			}
		}
		// Set again on every bind, so the handler uses the current position and holder of a
		// recycled row.
		holder.rl_root.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			

						@Override
			public void onClick(View v) {
				String xitong_id_1 = ServiceProviderApplication
						.getValueByKey("xitong_id_1", "");
				// Tapping the entry held in slot 1 unticks it: the slot is cleared, its entry is
				// removed from checkedList and a broadcast is sent.
				if (!OdyUtil.isEmpty(xitong_id_1)
						&& xitong_id_1.equals(mData.get(position).id)) {
					ServiceProviderApplication.putValueByKey("xitong_id_1", "");
					for (int i = 0; i < checkedList.size(); i++) {
						if (mData.get(position).id.equals(checkedList.get(i).id)) {
							checkedList.remove(i);
						}
					}
					checkedNum = checkedList.size();
					changeChecked(holder.cb_checked, position,
							R.drawable.public_btn_xuanze_n);
				} else {
					String xitong_id_2 = ServiceProviderApplication
							.getValueByKey("xitong_id_2", "");
					// Same untick path for the entry held in slot 2.
					if (!OdyUtil.isEmpty(xitong_id_2)
							&& xitong_id_2.equals(mData.get(position).id)) {
						ServiceProviderApplication.putValueByKey("xitong_id_2",
								"");
						for (int i = 0; i < checkedList.size(); i++) {
							if (mData.get(position).id.equals(checkedList
									.get(i).id)) {
								checkedList.remove(i);
							}
						}
						checkedNum = checkedList.size();
						changeChecked(holder.cb_checked, position,
								R.drawable.public_btn_xuanze_n);
					} else if (checkedNum >= 2) {
						OdyUtil.showToast(ctx, "最多可选择两项");
					} else {
						// A new id fills the first empty slot, so slot 1 is used before slot 2;
						// with no empty slot, it replaces a saved id that is not in the list.
						if (OdyUtil.isEmpty(xitong_id_1)) {
							ServiceProviderApplication.putValueByKey(
									"xitong_id_1", mData.get(position).id);
						} else if (OdyUtil.isEmpty(xitong_id_2)) {
							ServiceProviderApplication.putValueByKey(
									"xitong_id_2", mData.get(position).id);
						} else if (!hasIdInList(xitong_id_1)) {
							ServiceProviderApplication.putValueByKey(
									"xitong_id_1", mData.get(position).id);
						} else {
							ServiceProviderApplication.putValueByKey(
									"xitong_id_2", mData.get(position).id);
						}
						// Example: after the slot 1 entry was unticked, slot 1 is empty and one
						// entry is ticked, so the new id goes into slot 1 and checkedNum becomes
						// 2.
						checkedList.add(mData.get(position));
						checkedNum = checkedList.size();
						changeChecked(holder.cb_checked, position,
								R.drawable.public_btn_xuanze_c);
					}
				}
			}
		});
		return view;
	}

	/**
	 * Repaints one row's tick and broadcasts checkedList. Callers change checkedList first,
	 * because the broadcast carries the list as it is at this point.
	 */
	private void changeChecked(ImageView imageView, int position, int drawable) {
		Intent intent = new Intent();
		intent.setAction("xitong");
		imageView.setImageResource(drawable);
		checkedNum = checkedList.size();
		intent.putExtra("xitongList", (Serializable) checkedList);
		ctx.sendBroadcast(intent);
	}

	/**
	 * Cached child views of one row, stored as the row view's tag.
	 */
	class Holder {
		private SimpleDraweeView icon;
		private TextView tv_xitong_name;
		private ImageView cb_checked;
		private RelativeLayout rl_root;
	}
}
