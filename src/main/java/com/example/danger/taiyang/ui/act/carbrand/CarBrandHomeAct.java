/*
 * Reuses the whole picking flow and changes only the last step: instead of returning a result, it
 * opens the main screen at index 2 with brandName as the keyword.
 */
package com.example.danger.taiyang.ui.act.carbrand;

import android.content.Intent;

import com.example.danger.taiyang.MainActivity;

/**
 * 品牌找车（首页入口），选完车型按品牌名到购车页搜索
 */
public class CarBrandHomeAct extends CarBrandAct {

    @Override
    protected void onCarType() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("keyword", brandName);
        intent.putExtra("index", 2);
        startActivity(intent);
        finish();
    }
}
