/*
 * Lets the user send feedback. Tapping the type field or its option control fetches the feedback
 * types from the server and lists them in a dialog; picking one stores its id in typeId and shows
 * its title in the type field. The submit button checks that the type, contact and content fields
 * are filled, then posts them with the token. On code 200 the screen closes, and the server's
 * message is shown either way. init creates the dialog that OpinList fills, and onCreate binds the
 * views after super.onCreate.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.MultiItemTypeAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.view.DlgRvText;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.FeedBackReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.OpinListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：意见反馈
 */
public class FeedbackAct extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; it shows the chosen type title and is also a click
     * target that opens the type list.
     */
    @Bind(R.id.et_type)
    EditText etType;
    @Bind(R.id.et_lianxi)
    EditText etLianxi;
    @Bind(R.id.et_content)
    EditText etContent;
    /**
     * Set to this in init; used for HttpServer, the dialog and the layout manager.
     */
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Backing list for the dialog adapter; click positions index into it to read the id and title.
     */
    private List<OpinListResp.DataBean> dataBeans = new ArrayList<>();
    private CommonAdapter<OpinListResp.DataBean> adapter;
    private DlgRvText dlgRvText;
    /**
     * Id of the picked type as a string, sent as type_id; it stays null until a row is clicked.
     */
    private String typeId;

    @Override
    protected void init() {
        setBackTv("意见反馈");
        context = this;
        dlgRvText = new DlgRvText(context);
    }

    /**
     * Each call makes a new request; a non-200 code or a failure leaves the dialog closed and
     * nothing changed.
     */
    private void OpinList() {
        HttpServer httpServer = new HttpServer(context);
        httpServer.opinList(new GsonCallBack<OpinListResp>() {
            @Override
            public void onSuccess(OpinListResp listResp) {
                if (listResp.getCode() == 200) {
                    dlgRvText.show();
                    // The recycler view is looked up inside the dialog, and a new layout manager
                    // and adapter are attached on every successful fetch.
                    recyclerView = dlgRvText.findViewById(R.id.recycview);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // Clearing before addAll keeps repeated opens from piling up duplicate rows.
                    dataBeans.clear();
                    dataBeans.addAll(listResp.getData());
                    adapter = new CommonAdapter<OpinListResp.DataBean>(context, R.layout.itrm_text, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, OpinListResp.DataBean dataBean, int position) {
                            holder.setText(R.id.tv_text, dataBean.getTitle());
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The numeric id is turned into text by appending an empty string, so
                            // id 3 becomes "3".
                            typeId = dataBeans.get(position).getId()+"";
                            etType.setText(dataBeans.get(position).getTitle());
                            dlgRvText.dismiss();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Returning false leaves long presses unconsumed.
                            return false;
                        }
                    });

                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }

    /**
     * 意见反馈
     */

    private void feedBack() {
        // Checks run in order and return at the first empty field, so one tap shows at most one
        // toast.
        if (TextUtils.isEmpty(etType.getText())) {
            showToast("请选择问题类型");
            return;
        }

        if (TextUtils.isEmpty(etLianxi.getText())) {
            showToast("请输入联系方式");
            return;
        }

        if (TextUtils.isEmpty(etContent.getText())) {
            showToast("请输入反馈的内容");
            return;
        }

        FeedBackReq feedBackReq = new FeedBackReq();
        // Token comes from BaseActivity.getToken.
        feedBackReq.setToken(getToken());
        feedBackReq.setMobile(etLianxi.getText().toString());
        feedBackReq.setContent(etContent.getText().toString());
        feedBackReq.setType_id(typeId);
        HttpServer httpServer = new HttpServer(context);
        httpServer.feedBack(feedBackReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // Only code 200 closes the screen; the server message is toasted in both cases.
                if(resp.getCode()==200){
                    finish();
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_back_feed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The type field and opt_type both open the type list; bnt_sub submits.
     */
    @OnClick({R.id.et_type, R.id.opt_type, R.id.bnt_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bnt_sub:
                feedBack();
                break;
            case R.id.et_type:
            case R.id.opt_type:
                OpinList();
                break;
        }
    }
}
