/*
 * Renders each technician as a list row: avatar, name, phone, a type label and a coloured
 * review-status label. Rows are recycled through a ViewHolder stored in the view's tag, so getView
 * sets every field on every call, not only when a value is present.
 */
package com.garbedor.serviceProvider.businessModule.TechnicianManage;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.base.BaseApplication;
import com.garbedor.library.base.OdyBaseAdapter;
import com.garbedor.library.widget.CircleImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

public class TechnicianConfigAdapter extends OdyBaseAdapter<TechnicianConfigBean.DataBean.MerchantTechnician> {

	@Override public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means a new row is needed; otherwise the tag holds the holder made
		// when that row was first inflated.
		if(convertView==null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_technician_config, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		TechnicianConfigBean.DataBean.MerchantTechnician item = allData.get(position);

		// With no url the placeholder avatar is set directly; otherwise the loader shows the
		// placeholder as the default image while it loads the square URL built from item.url.
		if(OdyUtil.isEmpty(item.url)){
			holder.iv_item_logo.setImageResource(R.drawable.public_img_touxiang);
		}else{
			ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuSquareURL(item.url,holder.iv_item_logo,200),holder.iv_item_logo,ImageLoaderFactory.getDefaultImageOptions(R.drawable.public_img_touxiang));
		}

		// An empty name or phone makes the view INVISIBLE, so it keeps its space in the row; the
		// VISIBLE branch is needed because a recycled row may have been hidden before.
		if(OdyUtil.isEmpty(item.name)){
			holder.tv_item_name.setVisibility(View.INVISIBLE);
		}else{
			holder.tv_item_name.setVisibility(View.VISIBLE);
			holder.tv_item_name.setText(item.name);
		}

		if(OdyUtil.isEmpty(item.phone)){
			holder.tv_item_phone.setVisibility(View.INVISIBLE);
		}else{
			holder.tv_item_phone.setVisibility(View.VISIBLE);
			holder.tv_item_phone.setText(item.phone);
		}

		// Only type id 10 gets the diagnostician text; any other value, 0 included, gets the plain
		// technician text.
		if(allData.get(position).technicianTypeId==10){
			holder.tv_item_type.setText("技师类型：诊断师");
		}else{
			holder.tv_item_type.setText("技师类型：技师");
		}

		int state = allData.get(position).auditStatus;
		// Statuses 0 to 3 each get their own text and colour; any other value, such as 5, falls to
		// default and shows the same approved text and system colour as 0.
		switch(state){
			case 0:
				holder.tv_item_state.setText("审核通过");
				holder.tv_item_state.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.system_color));
				break;
			case 1:
				holder.tv_item_state.setText("待审核");
				holder.tv_item_state.setTextColor(Color.parseColor("#3b8de9"));//蓝色
				break;
			case 2:
				holder.tv_item_state.setText("解除绑定");
				holder.tv_item_state.setTextColor(Color.parseColor("#ff6701"));//橙色
				break;
			case 3:
				holder.tv_item_state.setText("审核拒绝");
				holder.tv_item_state.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.text_color_red));
				break;
			default:
				holder.tv_item_state.setText("审核通过");
				holder.tv_item_state.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.system_color));
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_item_logo)
		CircleImageView iv_item_logo;
		@Bind(R.id.tv_item_name)
		TextView tv_item_name;
		@Bind(R.id.tv_item_phone)
		TextView tv_item_phone;
		@Bind(R.id.tv_item_type)
		TextView tv_item_type;
		@Bind(R.id.tv_item_state)
		TextView tv_item_state;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
