/*
 * Collects user feedback text and an optional phone number, and hands them to AdvicePresenter. A
 * text watcher updates a character counter and shows a toast at the limit. The phone box is
 * prefilled from the stored "phoneNumber" value. On submit the content is URL-encoded and passed
 * on. The presenter replies through finishActivity or showMessage.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

import java.net.URLEncoder;

/**
 * 用户反馈意见
 *
 */
public class AdviceActivity extends BaseActivity implements AdviceView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_word_num)
    TextView tvWordNum;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.mobile_edit)
    EditText mobile_edit;
    private AdvicePresenter presenter;
    /**
     * The limit of 200 is used for the counter text and the limit toast.
     */
    final int charMaxNum = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advice);
        // Bound views are used only after super.onCreate, inside initViews.
        super.onCreate(savedInstanceState);

        initViews();
    }


    private void initViews() {
        title.setText("意见反馈");
        right.setVisibility(View.GONE);
        presenter = new AdvicePresenterImpl(this);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // temp keeps the CharSequence seen before the edit, and afterTextChanged compares
                // its length with charMaxNum.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against the limit. For example, 57
                // characters shows "57/200".
                tvWordNum.setText(s.length() + "/" + charMaxNum);
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (temp.length() == charMaxNum) {
                    showToast("最多输入" + charMaxNum + "个字符");
                }
            }
        });
        //默认填入本地保存的手机号
        mobile_edit.setText(ServiceProviderApplication.getValueByKey(
                "phoneNumber", ""));
        // The cursor goes to the end of a prefilled number. For example, an 11-digit number puts
        // it at position 11.
        if (!OdyUtil.isEmpty(mobile_edit.getText().toString())) {
            mobile_edit.setSelection(mobile_edit.getText().toString().length());
        }
    }

    /**
     * temp stays null until the first edit. beforeTextChanged runs before afterTextChanged, so it
     * is set when it is read.
     */
    CharSequence temp;

    @OnClick({R.id.back, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_submit:
                // If encoding throws, content keeps the raw text. UTF-8 URL encoding turns spaces
                // into "+" and non-ASCII characters into %XX escapes.
                String content = etComment.getText().toString();
                try {
                    content = URLEncoder.encode(etComment.getText().toString(), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The phone number is passed raw, and the presenter checks it.
                presenter.submitAdvice(mobile_edit.getText().toString(), content);
                break;
        }

    }

    @Override
    public void finishActivity() {
        // Called by the presenter once submission succeeds, to close the screen.
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
