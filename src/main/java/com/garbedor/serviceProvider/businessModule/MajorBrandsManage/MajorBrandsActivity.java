/*
 * Lets the user pick the car brands they repair from an A to Z grouped list and saves the choice
 * when they leave. On create it registers a local receiver for the "MajorBrands" action, sets up
 * the pinned-section brand list and the letter index, and asks the presenter for the brands.
 * setMajorBrands flattens the reply into header and brand rows for MajorBrandsListAdapter. The
 * adapter broadcasts its list of checked ids on load and on each tap, and the receiver keeps that
 * list in brandList and shows the count in the title bar. Leaving by back or the title arrow sends
 * a non-empty brandList to the presenter, and updateCarBrandResult closes the screen.
 */
package com.garbedor.serviceProvider.businessModule.MajorBrandsManage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.PinnedSectionListView;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 主修车型
 */
public class MajorBrandsActivity extends BaseActivity implements MajorBrandsView {

    @Bind(R.id.base_title_back)
    ImageView base_title_back;
    @Bind(R.id.base_title_title)
    TextView base_title_title;
    @Bind(R.id.base_title_right)
    TextView base_title_right;
    @Bind(R.id.search_empty)
    LinearLayout searchEmpty;
    @Bind(R.id.content)
    LinearLayout content;
    private PinnedSectionListView pinnedLv;
    private MajorBrandsListAdapter adapter;
    private ListView lv_letter;
    /**
     * Entries for the side index; a tapped letter is matched against the group header names.
     */
    private String[] letter = new String[]{"A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Flattened rows shown by the adapter. It stays null until setMajorBrands gets a non-null
     * reply, which lets back close the screen at once.
     */
    private List<MajorBrandsBean.BrandGroupListEntity.ListEntity> mData;
    private MajorBrandsPresenter mMajorBrandsPresenter;
    //存储选中id
    private ArrayList<Integer> brandList = null;
    /**
     * Receives the adapter's checked-id list, and the count drives the title-bar label: for
     * example, three checked brands show 已选择3款, while zero hides the label.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("MajorBrands")) {
                brandList = (ArrayList<Integer>) intent.getSerializableExtra("MajorBrandsList");
                int num = brandList.size();
                if (num != 0) {
                    base_title_right.setText("已选择" + num + "款");
                    base_title_right.setVisibility(View.VISIBLE);
                } else {
                    base_title_right.setVisibility(View.GONE);
                }

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_major_brands);
        ButterKnife.bind(this);
        base_title_title.setText("主修车型");
        base_title_title.setVisibility(View.VISIBLE);
        // The receiver is registered before the adapter exists and before the query, so the
        // broadcast that setData sends after loading is not missed.
        IntentFilter filter = new IntentFilter();
        filter.addAction("MajorBrands");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        pinnedLv = (PinnedSectionListView) findViewById(R.id.pinneLv);
        adapter = new MajorBrandsListAdapter(MajorBrandsActivity.this);
        pinnedLv.setAdapter(adapter);
        lv_letter = (ListView) findViewById(R.id.lv_letter);
        lv_letter.setAdapter(new LetterAdapter(MajorBrandsActivity.this, letter));
        lv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // getPositionByTitle returns 0 when no header matches, so a letter with no brands,
                // say Z when no group has key Z, scrolls the list to the top.
                pinnedLv.setSelection(adapter.getPositionByTitle(letter[position]));
            }

        });
        mMajorBrandsPresenter = new MajorBrandsPresenterImpl(this);
        mMajorBrandsPresenter.queryCarBrand();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so the receiver does not outlive
        // the screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Back in the title bar and the hardware back key share one rule. Leaving happens through
     * updateCarBrandResult after the update request returns, or at once when nothing has loaded.
     */
    @OnClick({R.id.base_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_title_back:
                if (mData != null && brandList != null) {
                    if (!updateCarBrand()) {

                    }
                } else {
                    finish();
                }

                break;
        }
    }

    /**
     * Closes the screen whatever the result, so a failed save still leaves.
     */
    @Override
    public void updateCarBrandResult(boolean result) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back alone does not close the screen. With no data loaded or no
        // broadcast yet the screen closes at once; an empty selection keeps it open.
        if (mData != null && brandList != null) {
            if (!updateCarBrand()) {

            }
        } else {
            finish();
        }
    }

    /**
     * Returns true only when the update request was sent. A null brandList returns false without a
     * message. An empty one shows a toast asking for at least one brand and returns false, so the
     * screen stays open. Otherwise each id goes into a JSONArray in list order, for example [12,
     * 7].
     */
    private boolean updateCarBrand() {
        boolean result = false;
        if (brandList != null) {
            if (brandList.size() == 0) {
                OdyUtil.showToast("至少选择一个汽车品牌");
            } else {
                JSONArray jsonArray = new JSONArray();
                if (brandList != null) {
                    for (int i = 0; i < brandList.size(); i++) {
                        jsonArray.put(brandList.get(i));
                    }
                }
                mMajorBrandsPresenter.updateCarBrand(jsonArray);
                result = true;
            }
        }

        return result;
    }

    /**
     * A null bean shows the empty view. Otherwise each group becomes a header row (type 0, named
     * by the group key) followed by one brand row (type 1) per entry, copying name, checked, id
     * and url. For example, group A with two brands and group B with one give five rows: A, brand,
     * brand, B, brand. Only a reply with no groups at all yields no rows and shows the empty view.
     */
    @Override
    public void setMajorBrands(MajorBrandsBean bean) {
        if (bean == null) {
            searchEmpty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        } else {
            mData = new ArrayList<>();
            for (int i = 0; i < bean.data.size(); i++) {
                MajorBrandsBean.BrandGroupListEntity.ListEntity majorBrandsFormatBean = new MajorBrandsBean.BrandGroupListEntity.ListEntity();
                majorBrandsFormatBean.type = 0;
                majorBrandsFormatBean.name = bean.data.get(i).key;
                mData.add(majorBrandsFormatBean);
                for (int j = 0; j < bean.data.get(i).list.size(); j++) {
                    MajorBrandsBean.BrandGroupListEntity.ListEntity majorBrandsFormatBean1 = new MajorBrandsBean.BrandGroupListEntity.ListEntity();
                    majorBrandsFormatBean1.type = 1;
                    majorBrandsFormatBean1.name = bean.data.get(i).list.get(j).name;
                    majorBrandsFormatBean1.checked = bean.data.get(i).list.get(j).checked;
                    majorBrandsFormatBean1.id = bean.data.get(i).list.get(j).id;
                    majorBrandsFormatBean1.url = bean.data.get(i).list.get(j).url;
                    mData.add(majorBrandsFormatBean1);
                }
            }
            if (mData != null && mData.size() > 0) {
                searchEmpty.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                adapter.setData(mData);
            } else {
                searchEmpty.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fixed list of index letters; each getView call inflates a fresh letter_item row and shows
     * the letter at that position.
     */
    class LetterAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private String[] mData;
        private Context ctx;

        public LetterAdapter(Context ctx, String[] data) {
            this.mData = data;
            this.ctx = ctx;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return mData.length;
        }

        @Override
        public Object getItem(int position) {
            return mData[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = inflater.inflate(R.layout.letter_item, null);
            TextView tv_letter = (TextView) rowView.findViewById(R.id.tv_letter);
            tv_letter.setText(mData[position]);
            return rowView;
        }

    }

}
