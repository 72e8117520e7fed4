/*
 * Pages a caller-supplied list of views and lets the user mark dots on each page's R.id.root
 * FrameLayout. A tap adds a 16dp image at the touch point, and tapping a dot removes it. After
 * every add or remove the whole dotList is reported to the AppearanceDots callback. In edit mode,
 * saved grid points passed to editCoordinates are drawn on the page whose label matches their
 * type. setViews must be called before the pager asks for getCount.
 */
package com.garbedor.serviceProvider.main.diagnose;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseSurfaceAdapter extends PagerAdapter {

    private List<View> list;
    /**
     * Maps page position to dot type (page 0 to 12, 1 to 10, 2 to 11) for both filtering saved
     * grids and tagging new dots; positions past index 2 have no entry, so at most three pages
     * fit.
     */
    private int[] label = {12, 10, 11};
    private Context context;
    private boolean isEdit;
    private AppearanceDots appearanceDots;
    /**
     * Every dot currently placed on any page, each with its ImageView so a click can find and drop
     * its entry.
     */
    private List<DiagnoseSurfaceBean> dotList;


    /**
     * Receives the full dot list after each change, not only the dot that changed.
     */
    interface AppearanceDots {
        void dots(List<DiagnoseSurfaceBean> dotList);
    }


    private List<DiagnoseBean.DataEntity.AppearanceGridsEntity> appearanceGrids;
    /**
     * Saved grids already drawn; the contains check keeps a rebuilt page from drawing the same
     * grid twice.
     */
    private List<DiagnoseBean.DataEntity.AppearanceGridsEntity> drawnGrids = new ArrayList<>();

    public DiagnoseSurfaceAdapter(Context context, boolean isEdit, AppearanceDots appearanceDots) {

        this.context = context;
        this.isEdit = isEdit;
        this.appearanceDots = appearanceDots;
        dotList = new ArrayList<>();
        // Starting empty means edit-mode pages built before editCoordinates simply draw nothing.
        appearanceGrids = new ArrayList<>();

    }

    public void setViews(List<View> list) {
        this.list = list;


    }

    /**
     * Replaces the saved grids and, through POSITION_NONE, rebuilds every page so the matching
     * ones get drawn.
     */
    public void editCoordinates(List<DiagnoseBean.DataEntity.AppearanceGridsEntity> appearanceGrids) {
        this.appearanceGrids = appearanceGrids;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        // Calls list.size() directly, so setViews must run before the adapter is attached.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem.
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same View instance from list is re-added each time; destroyItem only detaches it, so
        // dots already on its root stay with it.
        container.addView(list.get(position));

        final FrameLayout root = (FrameLayout) list.get(position).findViewById(R.id.root);

        if (isEdit) {
            for (int i = 0; i < appearanceGrids.size(); i++) {
                // Only grids of this page's type that are not yet drawn; x and y are truncated to
                // whole pixels below.
                if (appearanceGrids.get(i).type == label[position] && !drawnGrids.contains(appearanceGrids.get(i))) {
                    drawnGrids.add(appearanceGrids.get(i));
                    addDotView(root, (int) appearanceGrids.get(i).x, (int) appearanceGrids.get(i).y, label[position], appearanceGrids.get(i));
                }
            }
        }

        // A fresh listener is set on each instantiation; returning true consumes every event so
        // ACTION_UP still arrives.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        dx = motionEvent.getX() - downX;
                        dy = motionEvent.getY() - downY;

                        break;
                    case MotionEvent.ACTION_UP:
                        dx = motionEvent.getX() - downX;
                        dy = motionEvent.getY() - downY;

                        // Distance moved between down and up; e.g. down (100,100) and up (103,104)
                        // gives 5 px, under the 16dp threshold, so a dot is placed at (103,104).
                        double dd = Math.sqrt(dx * dx + dy * dy);

                        // a short tap (not a drag) places a new dot
                        if (dd < OdyUtil.dip2px(context, 16)) {
                            // A new dot has no saved grid, so its id stays 0.
                            addDotView(root, (int) motionEvent.getX(), (int) motionEvent.getY(), label[position], null);
                        }


                        break;
                }
                return true;
            }
        });

        return list.get(position);
    }

    /**
     * Shared by every page's listener; each ACTION_DOWN resets the start point.
     */
    private float downX, downY, dx, dy;

    /**
     * x and y become the left and top margins, so the dot's top-left corner, not its center, sits
     * at the given point.
     */
    private void addDotView(final FrameLayout root, final int x, final int y, final int type, DiagnoseBean.DataEntity.AppearanceGridsEntity apparencebean) {

        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.public_bg_push1);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(OdyUtil.dip2px(context, 16), OdyUtil.dip2px(context, 16));
        params.setMargins(x, y, 0, 0);
        root.addView(imageView);

        imageView.setLayoutParams(params);

        DiagnoseSurfaceBean bean = new DiagnoseSurfaceBean();
        bean.type = type;
        bean.x = x;
        bean.y = y;
        if (apparencebean != null) {
            // Only dots drawn from saved grids get an id; tapped dots keep the default 0.
            bean.id = apparencebean.id;
        }
        bean.imageView = imageView;
        dotList.add(bean);

        appearanceDots.dots(dotList);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                root.removeView(view);


                // Finds the entry by view identity and reports the list again after removing it.
                for (int i = 0; i < dotList.size(); i++) {

                    if (view == dotList.get(i).imageView) {
                        dotList.remove(i);
                        appearanceDots.dots(dotList);

                    }
                }

            }
        });


    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so saved dots
        // not yet drawn are drawn.
        return POSITION_NONE;
    }

}
