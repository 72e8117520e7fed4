/*
 * Settings menu that sets its title, hides the right-hand header view, and closes on back. Its two
 * rows open the password-change screen and the phone-number screen.
 */
package com.garbedor.serviceProvider.main.myFragment.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garbedor.library.base.BaseActivity;
import com.garbedor.serviceProvider.R;
import com.garbedor.serviceProvider.main.myFragment.safe.password.FixPasswordActivity;
import com.garbedor.serviceProvider.main.myFragment.safe.phonenum.PhoneNumNextActivity;

public class SafeManageActivity extends BaseActivity{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.rl_fix_password)
    RelativeLayout rlFixPassword;
    @Bind(R.id.rl_fix_phone_num)
    RelativeLayout rlFixPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView runs before super.onCreate, and title and right are used right after it,
        // so the bound fields must be filled by the time super.onCreate returns.
        setContentView(R.layout.activity_safe_manage);
        super.onCreate(savedInstanceState);
        title.setText("安全管理");
        right.setVisibility(View.GONE);
    }



    /**
     * The generated binder calls this for each listed id through a debounced listener; any other
     * id falls through the switch and does nothing.
     */
    @OnClick({R.id.back, R.id.rl_fix_password, R.id.rl_fix_phone_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_fix_password:
                Intent phoneIntent = new Intent(this, FixPasswordActivity.class);
                startActivity(phoneIntent);
                break;
            case R.id.rl_fix_phone_num:
                Intent intent=new Intent(this, PhoneNumNextActivity.class);
                startActivity(intent);
                break;
        }
    }
}
