/*
 * Full-screen picture browser in which a black ViewPager is the whole content view.
 * ViewPagerPresenterImpl is given the "urls" extra together with this activity. setAdapterData
 * receives the page views and urls, starts loading every picture and installs an adapter that
 * serves the prepared views.
 */
package com.garbedor.serviceProvider.commonView.viewPager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.request.ImageLoaderFactory;
import com.garbedor.serviceProvider.R;
import com.garbedor.ui.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览: extras "urls" (String[]) 和 "position" (从第几张开始)
 */
public class ViewPagerActivity extends BaseActivity implements ViewPagerView {
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        new ViewPagerPresenterImpl(this).setAdapterData(getIntent().getStringArrayExtra("urls"), this);
    }

    /**
     * Loads urls[i] into data.get(i) and shows the pages from the "position" extra.
     */
    @Override
    public void setAdapterData(final List<PhotoView> data, String[] photoUrls) {
        for (int i = 0; i < data.size(); i++) {
            // Index i selects both the view and the url, so photoUrls needs at least data.size()
            // entries; every image is requested here, before any page is shown.
            ImageLoaderFactory.display(ImageLoaderFactory.getQiNiuURL(photoUrls[i], data.get(i), ImageLoaderFactory.TYPE_QINIU_BASE_WIDTH, ImageLoaderFactory.DEFAULT_LENGTH_700),
                    data.get(i), ImageLoaderFactory.getImageOptions(R.drawable.con_photo_default, R.drawable.con_photo_no_pictures, R.drawable.con_photo_loading_failed));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each position has one fixed view, which destroyItem removes again; it must be
                // detached before it is re-added, because a View can have only one parent.
                container.addView(data.get(position));
                return data.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager bounds the index to its pages; without the extra it starts at page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
