/*
 * Asks the user to confirm a phone call in an AlertPopupWindow and, if confirmed, opens the dialer
 * with the number filled in.
 */
package com.garbedor.util.callUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.garbedor.util.OdyUtil;

public class CallUtil {
	/**
	 * An empty phone shows a toast and no popup; the listener is only used by the popup.
	 */
	public static void call(final Context context,final int flag,final String phone,View layout,ConfirmCall iConfirmCall){
		if(OdyUtil.isEmpty(phone)){
			OdyUtil.showToast(context, "暂无联系电话");
		}else{
			// A one-element array lets the anonymous listener refer to the popup that is still
			// being constructed in the same statement.
			final AlertPopupWindow[] popupWindow = new AlertPopupWindow[1];
			popupWindow[0] = new AlertPopupWindow(context, "确认拨打电话", phone+"", "呼叫",new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only flag 1 dials; with any other flag the ok button just closes the popup.
					if(flag == 1){//打开拨号界面
						Intent intent = new Intent(Intent.ACTION_DIAL);
						Uri data = Uri.parse("tel:" + phone);
						intent.setData(data);
						context.startActivity(intent);
						popupWindow[0].dismiss();
						if(iConfirmCall != null){
							iConfirmCall.confirmCall();
						}
					}
				}
			});
			popupWindow[0].showAtLocation(layout,Gravity.CENTER,  0, 0);
		}
	}


	public interface ConfirmCall {
		void confirmCall();
	}
}
