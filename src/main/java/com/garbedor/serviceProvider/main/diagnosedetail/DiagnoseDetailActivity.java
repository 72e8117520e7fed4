/*
 * Screen that shows a diagnosis checklist as an expandable list of groups, each holding check
 * items, and returns the edited list to its caller. init reads the launch extras and either asks
 * the presenter to fetch data, which comes back through showPlans or showItems, or uses a list
 * passed in the intent. All three paths build a new adapter over the shared mData list. The
 * adapter edits mData's items in place and posts group positions to the handler so a group is
 * redrawn, and tapping save puts mData back into a result intent.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;

import java.io.Serializable;
import java.util.List;

/**
 * 诊断单详情页面
 *
 */
public class DiagnoseDetailActivity extends BaseActivity implements DiagnoseDetailView {
    private DiagnoseDetailPresenter presenter;
    private DiagnoseDetailAdapter adapter;
    private List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> mData;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.el_listview)
    ExpandableListView elListview;
    private int isAdd;//1为继续添加，0为新建
    private String diagnosisId;
    private boolean isFirst;
    /**
     * Receives a group position from the adapter after a result button is tapped. msg.obj holds a
     * boxed Integer, which is unboxed here. Collapsing and then expanding that group makes the
     * list build its group view again, so the count shown in the header reflects the new results.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int groupPosition = (int) msg.obj;
            elListview.collapseGroup(groupPosition);
            elListview.expandGroup(groupPosition);
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_diagnose_detail);
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * isAdd=1继续添加
     * isAdd=0新建
     * diagnosisId继续添加时的所带参数
     * isFirst=true显示接口数据
     * isFirst=false显示传过来的数据
     */
    private void init() {
        title.setText("诊断单");
        right.setText("保存");
        elListview.setGroupIndicator(null);
        // The defaults are isAdd 0 and isFirst false, so an intent with no extras takes the else
        // branch and reads the "items" list.
        isAdd = getIntent().getIntExtra("isAdd", 0);
        diagnosisId = getIntent().getStringExtra("diagnosisId");
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        presenter = new DiagnosePresenterImpl(this);
        if (isFirst) {
            if (isAdd == 0) {//0为新建，走diagnosisPlans接口
                presenter.diagnosisPlans();
            } else {//1为继续添加，走diagnoseDetailItems接口
                presenter.requestDiagnoseItems(diagnosisId);
            }
        } else {
            mData = (List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity>) getIntent().getSerializableExtra("items");
            adapter = new DiagnoseDetailAdapter(this, mData, handler);
            elListview.setAdapter(adapter);
        }
        // Keeps at most one group open: when a group expands, every other expanded group is
        // collapsed. It loops over mData, the same list the adapter shows, and it also runs for
        // the re-expand done by the handler.
        elListview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < mData.size(); i++) {
                    if (i != groupPosition) {
                        if (elListview.isGroupExpanded(i)) {
                            elListview.collapseGroup(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showItems(DiagnoseItemsBean bean) {
        List<DiagnosePlansBean.DataEntity.DiagnosisPlansEntity> diagnosisItems = bean.data.diagnosisItems;
        mData = diagnosisItems;
        adapter = new DiagnoseDetailAdapter(this, mData, handler);
        elListview.setAdapter(adapter);
    }

    @Override
    public void showPlans(DiagnosePlansBean diagnosePlansBean) {
        mData = diagnosePlansBean.data.diagnosisPlans;
        adapter = new DiagnoseDetailAdapter(this, mData, handler);
        elListview.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                Intent intent = new Intent();
                // mData is the list the adapter edited in place, so the result carries each item's
                // chosen resultType and remark. The cast needs the list implementation itself to
                // be Serializable.
                intent.putExtra("items", (Serializable) mData);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
