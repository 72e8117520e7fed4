/*
 * Lists system modules and switches between the list and an empty-state view. onCreateView builds
 * an empty mData with its adapter and asks the presenter for the full module list. theResult
 * appends that list to mData and shows it. theSearchResult shows the activity's search results
 * without touching mData, and resetData shows mData again. searchEmpty is bound only between
 * onCreateView and onDestroyView, which is why theResult and resetData check it first.
 */
package com.garbedor.serviceProvider.account.certification;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garbedor.serviceProvider.R;

import java.util.ArrayList;
import java.util.List;

public class XiTongFragment extends Fragment implements XitongView {

    private ListView lv_xitongcontent;
    private XiTongListAdapter adapter;
    private List<XiTongBean.DataEntity.ModuleListEntity> mData;
    private XiTongPresenter xiTongPresenter;
    @Bind(R.id.search_empty)
    LinearLayout searchEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        xiTongPresenter = new XiTongPresenterImpl(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is given mData itself, so filling mData later lets setData(mData) show the
        // full list again.
        View v = inflater.inflate(R.layout.fragment_xi_tong, null);
        lv_xitongcontent = (ListView) v.findViewById(R.id.lv_xitongcontent);
        mData = new ArrayList<XiTongBean.DataEntity.ModuleListEntity>();
        adapter=new XiTongListAdapter(getActivity(),mData);
        lv_xitongcontent.setAdapter(adapter);
        // The request is made before ButterKnife.bind, so theResult may run while searchEmpty is
        // still null. theResult guards against that.
        xiTongPresenter.requestXitongInfo();

        ButterKnife.bind(this, v);
        return v;

    }

    public void theSearchResult(XiTongBean bean) {
       // A null or empty result hides the list and shows the empty view. A non-empty result
       // replaces the adapter contents without changing mData.
       if(bean!=null&&bean.data!=null&&bean.data.moduleList!=null&&bean.data.moduleList.size()>0){
           searchEmpty.setVisibility(View.GONE);
           lv_xitongcontent.setVisibility(View.VISIBLE);
           adapter.setData(bean.data.moduleList);
       }else{
           lv_xitongcontent.setVisibility(View.GONE);
           searchEmpty.setVisibility(View.VISIBLE);
       }
    }

    @Override
    public void theResult(XiTongBean bean) {
        // Entries are appended before the view check, so data that arrives with no view is kept in
        // mData for resetData to show later.
        if (bean.data != null && bean.data.moduleList != null)
            mData.addAll(bean.data.moduleList);
        // searchEmpty is null before binding and after onDestroyView. In that case only mData is
        // updated.
        if (searchEmpty == null)
            return;
        if(mData!=null&&mData.size()>0){
            searchEmpty.setVisibility(View.GONE);
            lv_xitongcontent.setVisibility(View.VISIBLE);
            adapter.setData(mData);
        }else{
            lv_xitongcontent.setVisibility(View.GONE);
            searchEmpty.setVisibility(View.VISIBLE);
        }
    }

    public void resetData() {

        // Does nothing until the view, the list and the adapter all exist.
        if (searchEmpty == null || lv_xitongcontent == null || adapter == null)
            return;

        if (mData != null&&mData.size()>0) {
            searchEmpty.setVisibility(View.GONE);
            lv_xitongcontent.setVisibility(View.VISIBLE);
            adapter.setData(mData);
        } else {
            lv_xitongcontent.setVisibility(View.GONE);
            searchEmpty.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding sets searchEmpty to null, which the checks in theResult and resetData rely on.
        ButterKnife.unbind(this);
    }
}
