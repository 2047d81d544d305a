/*
 * Search screen that shows server-provided hot keywords and the user's own search history as
 * tappable chips, and launches MainActivity with the chosen keyword. History is stored in
 * preferences under "ls" as one comma-terminated string. sb mirrors that string in memory: tv_ss
 * appends to both, dele_ls empties both, and loadHistory rebuilds the history chips from the
 * stored string. keyWord fetches one page of hot keywords into list and redraws the flow layout,
 * and the refresh button advances page to fetch a different batch. Every chip click, history or
 * hot, sends the same extras: "keyword" and "index" 2.
 */
package com.example.danger.taiyang.ui.act.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.act.commodity.CommodityListAct;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.FlowLayout;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.respons.KeyWordResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAct extends BaseActivity {
    private Context context;
    @Bind(R.id.iv_back1)
    ImageView ivBack1;
    @Bind(R.id.flow)
    FlowLayout flow;
    @Bind(R.id.history)
    FlowLayout history;
    @Bind(R.id.et_contnt)
    EditText etContnt;
    /**
     * Hot keyword names from the latest keyWord response; cleared before each refill.
     */
    private List<String> list = new ArrayList<>();
    /**
     * History entries parsed from the stored string; loadHistory replaces this list each time
     * rather than changing it.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * Page of hot keywords to request; only ever incremented, by the refresh button.
     */
    private int page = 1;
    /**
     * In-memory copy of the stored history string, in the form "term1,term2," with a comma after
     * each entry.
     */
    private StringBuilder sb = new StringBuilder();

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void init() {
        hideToolbar();
        context = this;
        // loadHistory, called from onStart, rebuilds sb from the same preference.
        sb.append(PreferencesHelper.getStringData("ls"));
        keyWord();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running in onStart means the history chips are rebuilt whenever the screen becomes
        // visible again, including after returning from a search.
        loadHistory();
    }

    private void loadHistory() {
        stringList = new ArrayList<>();
        sb = new StringBuilder();
        sb.append(PreferencesHelper.getStringData("ls"));
        if (sb.length() > 0) {

            // Drops the trailing comma before splitting, so "car,suv," becomes "car,suv" and
            // splits into ["car", "suv"]. Arrays.asList gives a fixed-size list, so no entries can
            // be added to stringList afterwards.
            stringList = Arrays.asList(sb.substring(0, sb.length() - 1).split(","));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 15, 10, 5);
            // Existing chips are removed first, so each call redraws the history from scratch
            // instead of adding duplicates.
            if (history != null) {
                history.removeAllViews();
            }
            for (int i = 0; i < stringList.size(); i++) {

                // Each chip is a single-line TextView of at most 10 ems on the gray search
                // background, and all chips share one LayoutParams with margins of 10, 15, 10 and
                // 5.
                final TextView tv = new TextView(context);
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setPadding(28, 10, 28, 10);
                tv.setText(stringList.get(i));
                tv.setMaxEms(10);
                tv.setTag(i);
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.bg_gray_search);
                tv.setLayoutParams(params);
                history.addView(tv, params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MainActivity.class);
                        // The keyword is read from the chip's own text at click time, so the
                        // stored term is sent rather than the edit field's contents.
                        intent.putExtra("keyword", tv.getText());
                        intent.putExtra("index", 2);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // With nothing stored, stringList is the empty list created at the top of the method,
            // so this branch only clears the old chips and the loop adds none.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 15, 10, 5);
            if (history != null) {
                history.removeAllViews();
            }
            for (int i = 0; i < stringList.size(); i++) {

                final TextView tv = new TextView(context);
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setPadding(28, 10, 28, 10);
                tv.setText(stringList.get(i));
                tv.setMaxEms(10);
                tv.setTag(i);
                tv.setSingleLine();
                tv.setBackgroundResource(R.drawable.bg_gray_search);
                tv.setLayoutParams(params);
                history.addView(tv, params);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("keyword", tv.getText());
                        intent.putExtra("index", 2);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private void keyWord() {
        showProgressDialog();
        TokenTypeReq req = new TokenTypeReq();
        // Requests type "2" keywords for the current page, together with the user's token.
        req.setType(2 + "");
        req.setPage(page + "");
        req.setToken(getToken());
        new HttpServer(context).keyWords(req, new GsonCallBack<KeyWordResp>() {
            @Override
            public void onSuccess(KeyWordResp resp) {
                // The progress dialog opened at the start is dismissed on both success and
                // failure.
                dismissProgressDialog();
                if (resp.getCode() == 200) {
                    // Only the latest batch is shown: list is emptied and the flow layout cleared
                    // before chips for the new hot_list names are added.
                    list.clear();
                    for (int i = 0; i < resp.getData().getHot_list().size(); i++) {
                        list.add(resp.getData().getHot_list().get(i).getHot_name());
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 15, 10, 5);
                    if (flow != null) {
                        flow.removeAllViews();
                    }
                    for (int i = 0; i < list.size(); i++) {

                        final TextView tv = new TextView(context);
                        tv.setTextColor(getResources().getColor(R.color.color_333333));
                        tv.setPadding(28, 10, 28, 10);
                        tv.setText(list.get(i));
                        tv.setMaxEms(10);
                        tv.setTag(i);
                        tv.setSingleLine();
                        tv.setBackgroundResource(R.drawable.bg_gray_search);
                        tv.setLayoutParams(params);
                        flow.addView(tv, params);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("keyword", tv.getText());
                                intent.putExtra("index", 2);
                                startActivity(intent);
                            }
                        });
                    }

                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                dismissProgressDialog();
                if (!isFinishing()) showToast(getString(R.string.network_error));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back1, R.id.iv_refresh, R.id.tv_ss, R.id.dele_ls, R.id.rl_ss_comm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back1:
                finish();
                break;
            case R.id.iv_refresh:
                // Fetches the next page of hot keywords; page is never reset or rolled back, so
                // repeated taps keep advancing.
                page++;
                keyWord();
                break;
            case R.id.tv_ss:
                // Appends the typed text and a comma, saves the whole string under "ls", then
                // starts the search; the new chip appears when loadHistory runs in onStart on
                // return. An empty field still appends a lone comma.
                sb.append(etContnt.getText()).append(",");
                PreferencesHelper.setInfo("ls", sb.toString());
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("keyword", etContnt.getText().toString());
                intent.putExtra("index", 2);
                startActivity(intent);
                break;
            case R.id.dele_ls:
                // Clearing both the preference and sb keeps them in step, so the next search
                // starts a fresh history string.
                PreferencesHelper.setInfo("ls", "");
                sb = new StringBuilder();
                history.removeAllViews();
                break;
            case R.id.rl_ss_comm:
                Intent intent1 = new Intent(context, CommodityListAct.class);
                // Opens the commodity list with id "0".
                intent1.putExtra("id", "0");
                startActivity(intent1);
                break;
        }
    }
}
