/*
 * Bottom sheet for picking a finance plan and a body colour from a car detail response. Two lists
 * share one item layout: plans in a single column and colours in a three-column grid. Each list
 * remembers the tapped position and redraws so that only that item looks selected. Confirming
 * requires a plan; without a colour it reports colour id 0 and an empty colour text. On confirm
 * the dialog closes and then hands the plan id, colour id and both display texts to the caller.
 */
package com.example.danger.taiyang.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.veltalor.network.respons.CarInfoResp;

/**
 * 选择金融方案和车身颜色：方案必选，颜色可不选（回调的颜色 id 为 0）
 */
public class DlgSeleCarColor extends Dialog {
    private OnClick onClick;
    /**
     * -1 means no plan has been picked yet; otherwise it is a position in data.getPlan().
     */
    private int planIndex = -1;
    /**
     * Same rule, as a position in data.getSpec().
     */
    private int colorIndex = -1;

    public DlgSeleCarColor(CarInfoResp resp, Context context, OnClick onClick) {
        super(context, R.style.DlgStyle);
        this.onClick = onClick;
        setContentView(R.layout.dlg_sele_car_color);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CarInfoResp.DataPojoX data = resp.getData();

        RecyclerView rvPlan = findViewById(R.id.rv_plan_opt);
        rvPlan.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<CarInfoResp.DataPojoX.PlanPojo> planAdapter = new CommonAdapter<CarInfoResp.DataPojoX.PlanPojo>(context, R.layout.item_select_car, data.getPlan()) {
            @Override
            protected void convert(ViewHolder holder, CarInfoResp.DataPojoX.PlanPojo plan, final int position) {
                holder.setText(R.id.tv_sel, planText(plan));
                // Every bound row is restyled from the stored index, so after a tap and a refresh
                // the previously chosen item loses its highlight.
                setChecked(holder.getView(R.id.tv_sel), planIndex == position);
                holder.setOnClickListener(R.id.tv_sel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        planIndex = position;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvPlan.setAdapter(planAdapter);

        RecyclerView rvColor = findViewById(R.id.rv_color_opt);
        // Colours are laid out three per row.
        rvColor.setLayoutManager(new GridLayoutManager(context, 3));
        CommonAdapter<CarInfoResp.DataPojoX.SpecPojo> colorAdapter = new CommonAdapter<CarInfoResp.DataPojoX.SpecPojo>(context, R.layout.item_select_car, data.getSpec()) {
            @Override
            protected void convert(ViewHolder holder, CarInfoResp.DataPojoX.SpecPojo spec, final int position) {
                holder.setText(R.id.tv_sel, spec.getTitle());
                setChecked(holder.getView(R.id.tv_sel), colorIndex == position);
                holder.setOnClickListener(R.id.tv_sel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        colorIndex = position;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvColor.setAdapter(colorAdapter);

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no plan chosen, the dialog stays open and shows a hint.
                if (planIndex == -1) {
                    Toast.makeText(getContext(), "请选择金融方案", Toast.LENGTH_SHORT).show();
                    return;
                }
                CarInfoResp.DataPojoX.PlanPojo plan = data.getPlan().get(planIndex);
                // Defaults sent when no colour was picked.
                int colorId = 0;
                String color = "";
                if (colorIndex != -1) {
                    colorId = data.getSpec().get(colorIndex).getId();
                    color = data.getSpec().get(colorIndex).getTitle();
                }
                dismiss();
                onClick.onOk(plan.getId(), colorId, planText(plan), color);
            }
        });
    }

    private String planText(CarInfoResp.DataPojoX.PlanPojo plan) {
        // Example: a down payment of 3, 36 periods and a monthly price of 2000 give "首付3万 36期
        // 月供2000".
        return "首付" + plan.getDownPayments() + "万 " + plan.getNumber() + "期 月供" + plan.getMonthlyPrice();
    }

    /**
     * Selected items get the filled background with white text; others get the plain background
     * with dark grey text.
     */
    private void setChecked(TextView textView, boolean checked) {
        if (checked) {
            textView.setBackgroundResource(R.drawable.bg_select_t);
            textView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            textView.setBackgroundResource(R.drawable.bg_select_f);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }

    public interface OnClick {
        void onOk(int planId, int colorId, String plan, String color);
    }
}
