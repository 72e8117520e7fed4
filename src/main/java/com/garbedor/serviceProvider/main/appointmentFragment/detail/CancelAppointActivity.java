/*
 * Screen where a user picks or types a reason for cancelling an appointment and confirms it in a
 * dialog. onCreate asks CancelAppointPresenterImpl for the reasons, which come back through
 * cancelReasonList into the adapter; row taps and typing set canReasonId and move the adapter's
 * check mark. Submit opens a Dialogs whose tv_left and tv_right clicks return to onClick here, and
 * tv_right sends cancel or merchantcancel according to the stored user type; cancelSucess then
 * opens HomeActivity.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.widget.NoScrollListView;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.commonView.Dialogs;
import com.garbedor.serviceProvider.main.HomeActivity;

public class CancelAppointActivity extends BaseActivity implements CancelAppointView, View.OnClickListener {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.iv_cancel_reason)
    NoScrollListView ivCancelReason;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.tv_word_num)
    TextView tvWordNum;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    private CancelAppointAdapter adapter;
    private CancelAppointPresenter presenter;
    private String appointCode;
    private String canReasonId;
    private int userType;
    private Dialogs dialogs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields are read right after super.onCreate, so they must be filled by then;
        // setting the layout first gives the base class views to find.
        setContentView(R.layout.activity_cancel_appoint);
        super.onCreate(savedInstanceState);
        // 8 is used when no USER_TYPE is stored; onClick sends a cancellation only for 8 or 2, and
        // any other value sends nothing.
        userType = ServiceProviderApplication.getValueByKey("USER_TYPE", 8);
        title.setText("取消预约");
        right.setVisibility(View.INVISIBLE);
        presenter = new CancelAppointPresenterImpl(this);
        appointCode = getIntent().getStringExtra("appointCode");
        adapter = new CancelAppointAdapter(this);
        ivCancelReason.setAdapter(adapter);
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 150; 12 typed characters display as 12/150.
                tvWordNum.setText(s.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // typing a custom reason selects the last entry of the list
                if (adapter.getCount() > 0) {
                    adapter.setchecked(adapter.getCount() - 1);
                    canReasonId = adapter.getItem(adapter.getCount() - 1).key;
                }
            }
        });
        ivCancelReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap replaces the earlier choice, but any later typing moves the selection back
                // to the last row.
                canReasonId = adapter.getItem(position).key;
                adapter.setchecked(position);
            }
        });
        presenter.cancelReasonList();
    }

    @OnClick({R.id.btn_submit, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_left:
                // dialogs is assigned only when submit is tapped, so tv_left and tv_right clicks
                // depend on the dialog having been opened first.
                dialogs.dismiss();
                break;
            case R.id.tv_right:
                // canReasonId is still null if no row was tapped and nothing was typed once the
                // list arrived, and it is sent as it is.
                if (userType == 8) {
                    presenter.cancel(appointCode, canReasonId, etReason.getText().toString());
                } else if (userType == 2) {
                    presenter.merchantcancel(appointCode, canReasonId, etReason.getText().toString());
                }
                dialogs.dismiss();
                break;
            case R.id.btn_submit:
                // A new Dialogs is built on each submit, replacing the reference to any earlier
                // one.
                dialogs = new Dialogs(this, this);
                dialogs.show();
                break;
        }
    }

    @Override
    public void cancelReasonList(CancelReasonBean bean) {
        // bean.data must be non-null here or this line throws.
        adapter.setData(bean.data.reasonList);
    }

    @Override
    public void cancelSucess() {
        // After a successful cancel the screen opens HomeActivity and closes itself.
        start2Activity(HomeActivity.class);
        finish();
    }
}
