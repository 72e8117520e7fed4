/*
 * Shows a fixed set of page views in a ViewPager and draws small dot images on each page at the
 * positions given by appearance grid entries. Each entry appears only on the page whose label
 * matches its type. The activity calls setViews before attaching the adapter, then calls setDots
 * once data arrives. setDots calls notifyDataSetChanged, and getItemPosition returns
 * POSITION_NONE, so every page is rebuilt and its dots are redrawn. Dots carry a tag so that a
 * rebuild can remove the old ones first.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseBean;
import com.garbedor.util.OdyUtil;

import java.util.List;

public class CheckApparenceAdapter extends PagerAdapter {
	private List<View> list;
	private Context context;
	private List<DiagnoseBean.DataEntity.AppearanceGridsEntity> appearanceGrids;
	/**
	 * Page position to grid type: page 0 shows type 12, page 1 type 10, page 2 type 11, so the
	 * view list may hold at most three views.
	 */
	private int[] label = new int[]{12,10,11};
	private static final String DOT_TAG = "dot";
	public CheckApparenceAdapter(Context context){
		this.context=context;
	}

	public void setDots(List<DiagnoseBean.DataEntity.AppearanceGridsEntity> appearanceGrids){
		this.appearanceGrids=appearanceGrids;
		notifyDataSetChanged();
	}
	public void setViews(List<View> list){
		this.list=list;
	}
	@Override
	public int getCount() {
		// Reads the list from setViews, so setViews must run before the pager asks for a count.
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(list.get(position));
		FrameLayout rl= (FrameLayout) list.get(position).findViewById(R.id.root);
		// The same View objects are added again every time a page is rebuilt, so dots from the
		// previous pass are removed first.
		removeDotViews(rl);
		if(appearanceGrids != null && appearanceGrids.size()>0){
			for(int i=0;i<appearanceGrids.size();i++){
				//位置相同，并且type 也相同的时候添加点
				if (appearanceGrids.get(i).type==label[position]){
					// x and y are already in pixels, scaled by the activity; for example, a type
					// 10 entry at (288, 144) appears only on page 1, at that offset.
					addDotView(rl, (int) appearanceGrids.get(i).x,(int) appearanceGrids.get(i).y,label[position]);
				}
			}
		}
		return list.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces the pager to destroy and re-instantiate every page after notifyDataSetChanged;
		// otherwise pages already built would keep their old dots.
		return POSITION_NONE;
	}

	private void addDotView(FrameLayout rl, int x, int y, int type) {
		ImageView iv=new ImageView(context);
		iv.setTag(DOT_TAG);
		iv.setImageResource(R.drawable.public_bg_push1);
		// The dot is a 16dp square, and the margins put its top-left corner, not its centre, at
		// (x, y).
		FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(OdyUtil.dip2px(context,16), OdyUtil.dip2px(context,16));
		lp.setMargins(x,y,0,0);
		rl.addView(iv);
		iv.setLayoutParams(lp);
	}

	private void removeDotViews(FrameLayout rl) {
		// Walks backwards so that removing a child does not shift the indexes of children not yet
		// checked.
		for (int i = rl.getChildCount() - 1; i >= 0; i--) {
			if (DOT_TAG.equals(rl.getChildAt(i).getTag())) {
				rl.removeViewAt(i);
			}
		}
	}
}
