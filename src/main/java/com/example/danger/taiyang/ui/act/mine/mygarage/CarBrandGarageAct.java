/*
 * Runs the brand and series picker but hands off to a separate type screen. It forwards brandId,
 * the series id and the incoming "back" and "id" extras, then closes itself.
 */
package com.example.danger.taiyang.ui.act.mine.mygarage;

import android.content.Intent;

import com.example.danger.taiyang.ui.act.carbrand.CarBrandAct;

/**
 * 我的车库：选品牌、车系，再到 CarTypeGarageAct 选车型
 */
public class CarBrandGarageAct extends CarBrandAct {

    @Override
    protected void init() {
        super.init();
        // A tag of 1 changes only the title; any other value keeps the parent's title.
        if (getIntent().getIntExtra("tag", 0) == 1) {
            setBackTv("添加车辆");
        }
    }

    @Override
    protected void onDepartment(String id) {
        Intent intent = new Intent(context, CarTypeGarageAct.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("id", id);
        intent.putExtra("back", getIntent().getIntExtra("back", 0));
        intent.putExtra("carId", getIntent().getStringExtra("id"));
        // Because it uses startActivity and finishes at once, the parent's onActivityResult and
        // onCarType are never reached from here.
        startActivity(intent);
        finish();
    }
}
