/*
 * Shows the brand list as a pinned-section list with a letter index beside it, filled from the
 * presenter's response. onCreate creates the presenter; onCreateView builds both lists, binds the
 * views and requests the data, and the presenter answers through theResult. theResult flattens the
 * grouped response into one list of header and brand rows and keeps it in mData, so reSetData can
 * restore the full list after theSearchResult has replaced the adapter's contents with search
 * hits. In each case one of the empty-state and content layouts is made visible and the other
 * gone.
 */
package com.garbedor.serviceProvider.account.certification;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.library.widget.PinnedSectionListView;
import com.garbedor.serviceProvider.R;

import java.util.ArrayList;
import java.util.List;

public class CheXiFragment extends Fragment implements ChexiView {

    private  ChexiPresenter chexiPresenter;
    private ListView lv_letter;
    /**
     * Index entries; a tap at position i jumps to the section titled letter[i].
     */
    private  String[] letter = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    private PinnedSectionListView pinneLv;
    private CheXiListAdapter adapter;

    @Bind(R.id.search_empty)
    LinearLayout searchEmpty;
    @Bind(R.id.content)
    LinearLayout content;
    private List<ChexiBean.DataEntity.BrandGroupListEntity.ListEntity> mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chexiPresenter = new ChexiPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_che_xi,container,false);
        pinneLv = (PinnedSectionListView) view.findViewById(R.id.pinneLv);
        adapter = new CheXiListAdapter(getActivity());
        pinneLv.setAdapter(adapter);
        lv_letter = (ListView) view.findViewById(R.id.lv_letter);
        lv_letter.setAdapter(new LetterAdapter(getActivity(),letter));
        lv_letter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Scrolls the pinned list to the row index the adapter reports for the tapped
                // letter's title.
                pinneLv.setSelection(adapter.getPositionByTitle(letter[position]));
            }
        });
        // Binding comes before the request so searchEmpty and content are set by the time a result
        // can arrive.
        ButterKnife.bind(this,view);
        chexiPresenter.requestChexiList();
        return view;
    }

    @Override
    public void theResult(ChexiBean bean) {
        mData = new ArrayList<>();
        // Each group becomes one type 0 header row named by its key, followed by one type 1 row
        // per brand copying name, checked, id, logo and url; for example groups of two brands and
        // one brand yield five rows.
        for (int i=0;i<bean.data.brandGroupList.size();i++){
            ChexiBean.DataEntity.BrandGroupListEntity.ListEntity cheXiFormatBean = new ChexiBean.DataEntity.BrandGroupListEntity.ListEntity();
            cheXiFormatBean.type = 0;
            cheXiFormatBean.name = bean.data.brandGroupList.get(i).key;
            mData.add(cheXiFormatBean);
            for (int j=0;j<bean.data.brandGroupList.get(i).list.size();j++){
                ChexiBean.DataEntity.BrandGroupListEntity.ListEntity cheXiFormatBean1= new ChexiBean.DataEntity.BrandGroupListEntity.ListEntity();
                cheXiFormatBean1.type = 1;
                cheXiFormatBean1.name = bean.data.brandGroupList.get(i).list.get(j).name;
                cheXiFormatBean1.checked = bean.data.brandGroupList.get(i).list.get(j).checked;
                cheXiFormatBean1.id = bean.data.brandGroupList.get(i).list.get(j).id;
                cheXiFormatBean1.logo = bean.data.brandGroupList.get(i).list.get(j).logo;
                cheXiFormatBean1.url = bean.data.brandGroupList.get(i).list.get(j).url;
                mData.add(cheXiFormatBean1);
            }
        }
        // mData is built before this check, so it is kept even when the views are already unbound
        // and the result is not shown.
        if(searchEmpty == null || content == null){
            return;
        }
        if(mData != null && mData.size() > 0){
            searchEmpty.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            adapter.setData(mData);
        }else{
            searchEmpty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }
    }
    /**
     * Restores the full flattened list kept by theResult, and does nothing while the views or the
     * adapter are missing.
     */
    public void reSetData(){
        if(searchEmpty != null && content != null && adapter != null){
            if(mData != null && mData.size() > 0){
                searchEmpty.setVisibility(View.GONE);
                content.setVisibility(View.VISIBLE);
                adapter.setData(mData);
            }else{
                searchEmpty.setVisibility(View.VISIBLE);
                content.setVisibility(View.GONE);
            }
        }
    }
    public void theSearchResult(SearchBrandBean bean) {
        // A null response at any level or an empty brand list counts as no match and shows the
        // empty-state layout.
        if(bean == null || bean.data == null || bean.data.brandList == null || bean.data.brandList.size() <= 0){
            searchEmpty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
        }else {
            searchEmpty.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            // Search hits carry no header rows; each is marked type 1 to match the brand rows
            // theResult builds.
            for (int i =0;i<bean.data.brandList.size();i++){
                bean.data.brandList.get(i).type = 1;
            }
            adapter.setData(bean.data.brandList);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound layouts to null, which the null checks in theResult and reSetData guard
        // against.
        ButterKnife.unbind(this);
    }

    /**
     * Adapter over the letter array; getItemId is the position, and each row is inflated fresh
     * without reusing convertView.
     */
    class LetterAdapter extends BaseAdapter {
        private  String[] mData;
        private Context ctx;
        private LayoutInflater inflater;

        public LetterAdapter(Context ctx, String[] letter){
            mData = letter;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = inflater.inflate(R.layout.letter_item, null);
            TextView letter = (TextView) v.findViewById(R.id.tv_letter);
            letter.setText(mData[position]);
            return v;
        }
    }
}
