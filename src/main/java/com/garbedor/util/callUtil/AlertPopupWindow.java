/*
 * Builds a full-screen, dimmed confirmation popup from the view_popupwindow layout, with a title,
 * optional content text and cancel and ok buttons. Each constructor inflates the layout, sizes the
 * inner content box and wires cancel to dismiss and ok to run the caller's listener and then
 * dismiss. The second constructor also sets the box width from the screen width and relabels the
 * ok button.
 */
package com.garbedor.util.callUtil;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garbedor.library.R;
import com.garbedor.util.OdyUtil;

public class AlertPopupWindow extends PopupWindow {

	public AlertPopupWindow(Context context, String title,String content, View.OnClickListener okClickListener) {

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_popupwindow, null);
		TextView tvPopupwCancel = (TextView) view
				.findViewById(R.id.tvPopupwCancel);
		TextView tvPopupwOk = (TextView) view.findViewById(R.id.tvPopupwOk);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_confirm_to_do_what = (TextView) view.findViewById(R.id.tv_confirm_to_do_what);
		RelativeLayout root = (RelativeLayout)view.findViewById(R.id.content);
		this.setContentView(view);
		// The window covers the whole screen so the translucent background dims everything behind
		// it, while the inner box gets a fixed size below.
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);//设置宽度
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);//设置高度
		// Focusable so the popup takes touches and key events while it is shown.
		this.setFocusable(true);
		ViewGroup.LayoutParams params = root.getLayoutParams();
		params.height = OdyUtil.dip2px(context, 160);
		root.setLayoutParams(params);
		// In ARGB, alpha 0x4D is 77 of 255, about 30 percent opaque black.
		ColorDrawable dw = new ColorDrawable(0x4D000000);//设置背景色。
		this.setBackgroundDrawable(dw);

		tvPopupwCancel.setOnClickListener(new View.OnClickListener() {//取消按钮
			@Override
			public void onClick(View v) {
				AlertPopupWindow.this.dismiss();
				
			}
		});
		tvPopupwOk.setOnClickListener(new View.OnClickListener() {//确认按钮
			@Override
			public void onClick(View v) {
				// The caller's listener runs before the dismiss, so it still sees the popup
				// showing and may dismiss it itself.
				okClickListener.onClick(v);
				AlertPopupWindow.this.dismiss();
			}
		});
		// Because "".equals(null) is false, this branch is taken only when content is null: the
		// content container is centered and tv_content keeps its layout visibility.
		if(content == null && !"".equals(content)){
			RelativeLayout rl_view_content = (RelativeLayout)view.findViewById(R.id.rl_view_content);
			rl_view_content.setGravity(Gravity.CENTER);
		}else{
			// Any non-null content, an empty string included, is shown.
			tv_content.setText(content);
			tv_content.setVisibility(View.VISIBLE);
		}
		tv_confirm_to_do_what.setText(title+"");
	}
	
	
	public AlertPopupWindow(Context context, String title, String content,String tvPopupwOkContent,View.OnClickListener okClickListener) {
		

		View view = LayoutInflater.from(context).inflate(
				R.layout.view_popupwindow, null);
		TextView tvPopupwCancel = (TextView) view
				.findViewById(R.id.tvPopupwCancel);
		TextView tvPopupwOk = (TextView) view.findViewById(R.id.tvPopupwOk);
		TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
		TextView tv_confirm_to_do_what = (TextView) view.findViewById(R.id.tv_confirm_to_do_what);
		RelativeLayout root = (RelativeLayout)view.findViewById(R.id.content);
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);//设置宽度
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);//设置高度
		this.setFocusable(true);
		ViewGroup.LayoutParams params = root.getLayoutParams();
		params.height = OdyUtil.dip2px(context, 150);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// The box width is the display width in pixels minus 100dp converted by OdyUtil.dip2px,
		// giving a margin at the sides.
		params.width = wm.getDefaultDisplay().getWidth()-OdyUtil.dip2px(context, 100);
		root.setLayoutParams(params);
		ColorDrawable dw = new ColorDrawable(0x4D333333);//设置背景色。
		this.setBackgroundDrawable(dw);

		tvPopupwCancel.setOnClickListener(new View.OnClickListener() {//取消按钮
			@Override
			public void onClick(View v) {
				AlertPopupWindow.this.dismiss();
				
			}
		});
		tvPopupwOk.setOnClickListener(new View.OnClickListener() {//确认按钮
			@Override
			public void onClick(View v) {
				okClickListener.onClick(v);
				AlertPopupWindow.this.dismiss();
			}
		});
		// Since "".equals(content) is only true for a non-null string, the content is shown
		// whenever it is non-null, empty included.
		if(content != null || "".equals(content)){
			tv_content.setText(content);
			tv_content.setVisibility(View.VISIBLE);
		}
		tv_confirm_to_do_what.setText(title+"");
		// Replaces the ok button's label from the layout, for example with "呼叫" from CallUtil.
		tvPopupwOk.setText(tvPopupwOkContent);
	}


}
