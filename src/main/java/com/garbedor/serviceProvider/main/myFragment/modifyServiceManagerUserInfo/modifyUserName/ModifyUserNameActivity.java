/*
 * Name-editing screen. It shows the name passed in the "name" extra with the cursor at its end. On
 * save it returns the non-empty text to the caller as a RESULT_OK result under the same key, and
 * the back area closes it without setting a result.
 */
package com.garbedor.serviceProvider.main.myFragment.modifyServiceManagerUserInfo.modifyUserName;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.util.OdyUtil;

public class ModifyUserNameActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_big_back)
    RelativeLayout rl_big_back;
    @Bind(R.id.et_input_name)
    EditText    et_input_name;
    @Bind(R.id.tv_save)
    TextView    tv_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        initListener();
        String name=getIntent().getStringExtra("name");
        et_input_name.setText(name);
        // Places the cursor after the last character, so "Alice" gives position 5. A null or empty
        // name uses 0, which avoids calling length on null.
        et_input_name.setSelection(OdyUtil.isEmpty(name)?0:name.length());

    }

    public void initListener() {

        rl_big_back.setOnClickListener(this);
        tv_save.setOnClickListener(this);


    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl_big_back:
                finish();
                break;
            case R.id.tv_save:
                String name=et_input_name.getText().toString();
                // An empty name shows a toast and returns early, keeping the screen open with no
                // result set.
                if(OdyUtil.isEmpty(name)){
                    OdyUtil.showToast(this, "姓名不能为空");
                    return;
                }

                Intent intent=new Intent();
                intent.putExtra("name",name);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }


}
