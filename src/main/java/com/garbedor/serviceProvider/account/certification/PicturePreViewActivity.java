/*
 * Pages through the images passed in the "pics" extra, starting at the "index" extra, in a
 * ViewPager. The iv_icon button removes the current image, and back returns the remaining list
 * with RESULT_OK. One page view is built in advance for each Item, and listViews and
 * certificateList are kept parallel by index, so each removal must be applied to both.
 */
package com.garbedor.serviceProvider.account.certification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.OdyImageView;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturePreViewActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_icon)
    ImageView right;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Holds one page view for each entry of certificateList, at the same index.
     */
    private List<View> listViews = null;
    private ViewPagerAdapter adapter;
    private List<Item> certificateList;
    /**
     * The current page, kept up to date by onPageSelected; the delete button removes the image at
     * this index.
     */
    private int index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture_pre_view);
        super.onCreate(savedInstanceState);
        title.setText("图片详情");
        // Without a "pics" extra the list is null and the pager gets no adapter.
        certificateList = (ArrayList<Item>) getIntent().getSerializableExtra("pics");

        if (certificateList != null) {
            index = getIntent().getIntExtra("index", 0);
            listViews = new ArrayList<View>();
            for (int i = 0; i < certificateList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_picture_preview, null);
                OdyImageView img = (OdyImageView) view.findViewById(R.id.img_preview);
                img.setImageURI(ImageLoaderFactory.getQiNiuURI(certificateList.get(i).url, img, ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_700));
                listViews.add(view);
            }
            adapter = new ViewPagerAdapter(listViews);
            viewpager.setAdapter(adapter);
            // Set after the adapter, because the pager needs the page count to move to the start
            // page.
            viewpager.setCurrentItem(index);

            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    index = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @OnClick({R.id.iv_icon, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon:
                if (listViews.size() > 1 && certificateList.size() > 1) {
                    listViews.remove(index);
                    certificateList.remove(index);
                    adapter.notifyDataSetChanged();
                } else if (listViews.size() == 1 && certificateList.size() == 1) {
                    listViews.remove(index);
                    certificateList.remove(index);
                    adapter.notifyDataSetChanged();
                    Intent intentEmpty = new Intent();
                    intentEmpty.putExtra("pics", (Serializable) certificateList);
                    setResult(RESULT_OK, intentEmpty);
                    finish();
                }
                break;
            // Back always reports RESULT_OK with the current list, even when nothing was deleted.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("pics", (Serializable) certificateList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


    /**
     * Wraps page views that already exist. instantiateItem adds the view itself and returns it as
     * the key, which is what the identity check in isViewFromObject expects.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> list;

        public ViewPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages.
            if (list != null && list.size() > 0) {
                return list.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object key) {
            container.removeView((View) key);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged; after a removal the positions shift, so old pages cannot be
            // reused.
            return POSITION_NONE;
        }

    }
}
