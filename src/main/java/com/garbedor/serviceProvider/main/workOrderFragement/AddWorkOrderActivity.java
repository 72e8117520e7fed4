/*
 * Screen for typing and submitting a mobile number. Apply hands the raw text to the presenter for
 * checking, cancel clears the field, and back closes the screen. The presenter closes the screen
 * through finishActivity once the owner application succeeds.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;

public class AddWorkOrderActivity extends BaseActivity implements AddWorkOrderView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.et_mobile)
    EditText etMobile;
    @Bind(R.id.btn_apply)
    Button btnApply;

    private AddWorkOrderPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_work_order);
        super.onCreate(savedInstanceState);
        title.setText("新增工单");
        // INVISIBLE hides the right-hand text but keeps its space in the layout.
        right.setVisibility(View.INVISIBLE);
        presenter = new AddWorkOrderPresenterImpl(this);
    }

    @OnClick({R.id.iv_cancel, R.id.btn_apply, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                etMobile.setText("");
                break;
            case R.id.btn_apply:
                // The text is passed untrimmed; the presenter checks both emptiness and format.
                presenter.checkIsRepeatPhone(etMobile.getText().toString());
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Called by the presenter after the owner application request succeeds.
     */
    @Override
    public void finishActivity() {
        finish();
    }
}
