/*
 * Screen for entering a shop's latitude and longitude by hand. Both fields start from the Intent
 * extras. The confirm button packs the trimmed texts into a two-key JSON object, posts it on the
 * RxBus under "shop_location" and closes the screen.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.garbedor.library.base.BaseActivity;
import com.garbedor.library.event.RxBus;
import com.garbedor.serviceProvider.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺定位: 填写经纬度(带入 extras "latitude"/"longitude")，确定后以 RxBus "shop_location"
 * 发出 {"latitude":..,"longitude":..} 给 ShopConfigureActivity 并关闭。
 */
public class ShopMapActivity extends BaseActivity {
    private EditText et_latitude;
    private EditText et_longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_location);
        et_latitude = (EditText) findViewById(R.id.et_shop_latitude);
        et_longitude = (EditText) findViewById(R.id.et_shop_longitude);
        // A missing extra gives null, which EditText shows as an empty field.
        et_latitude.setText(getIntent().getStringExtra("latitude"));
        et_longitude.setText(getIntent().getStringExtra("longitude"));
        findViewById(R.id.btn_shop_location_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty values are sent as they are: ShopConfigureActivity then asks for a position again.
                Map<String, String> location = new HashMap<>();
                location.put("latitude", et_latitude.getText().toString().trim());
                location.put("longitude", et_longitude.getText().toString().trim());
                // Both values travel as JSON strings, not numbers, e.g.
                // {"latitude":"30.1","longitude":"120.2"}, so the receiver has to parse them.
                RxBus.get().post("shop_location", new Gson().toJson(location));
                finish();
            }
        });
    }
}
