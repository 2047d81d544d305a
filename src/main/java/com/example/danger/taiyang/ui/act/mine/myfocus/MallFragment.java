/*
 * Lists the user's collected mall items and lets each one be removed. init sets a vertical list
 * layout and calls collectList, which posts the stored token with type "2". A 200 reply replaces
 * the contents of dataBeans and installs a new adapter over it. Tapping a row's collect button
 * calls delCollect, which shows the server message and, on a 200 reply, calls collectList again so
 * the whole list reloads from the server. Failed requests are ignored.
 */
package com.example.danger.taiyang.ui.act.mine.myfocus;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.DelCollectReq;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CoomCollectListResp;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment {
    /**
     * Built anew on every successful fetch rather than updated in place.
     */
    private CommonAdapter<CoomCollectListResp.DataBean> adapter;
    private Context context;

    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Backs the adapter and is cleared and refilled on each successful fetch, so it holds only the
     * latest reply's items.
     */
    private List<CoomCollectListResp.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void init() {
        context = getContext();
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(layout);
        collectList();
    }

    private void collectList() {
        TokenTypeReq req = new TokenTypeReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setType("2");
        new HttpServer(context).collectList(req, new GsonCallBack<CoomCollectListResp>() {
            @Override
            public void onSuccess(CoomCollectListResp resp) {
                // Any other code leaves the current list and adapter as they were.
                if (resp.getCode() == 200) {
                    dataBeans.clear();
                    dataBeans.addAll(resp.getData());
                    adapter = new CommonAdapter<CoomCollectListResp.DataBean>(context, R.layout.item_mall, dataBeans) {
                        @Override
                        protected void convert(ViewHolder holder, final CoomCollectListResp.DataBean dataBean, int position) {
                            ImageView imageView = holder.getView(R.id.iv_icon);
                            PictureUtil.loadImage(dataBean.getImgurl(), context, imageView);
                            holder.setText(R.id.tv_title, dataBean.getTitle());
                            holder.setText(R.id.tv_price, dataBean.getNew_price());
                            // Joins the sales count and rating with fixed spacing, e.g. sale_num
                            // 120 and good_scale 98 give "销量 120   98好评".
                            holder.setText(R.id.tv_num, "销量 " + dataBean.getSale_num() + "   " + dataBean.getGood_scale() + "好评");
                            holder.setOnClickListener(R.id.tv_collect, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends this row's collect id as text. After a removal the
                                    // whole list is fetched again rather than this row being
                                    // removed locally.
                                    delCollect(dataBean.getCollect_id() + "");
                                }
                            });
                        }
                    };

                    recycview.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void delCollect(String id) {
        DelCollectReq req = new DelCollectReq();
        req.setCollect_id(id);
        req.setUid(PreferencesHelper.getStringData("uid"));
        new HttpServer(context).delCollectComm(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // The message is shown whatever the code. Only code 200 reloads the list.
                showToast(resp.getMsg());
                if (resp.getCode() == 200){
                    collectList();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, so binding has to come after it to find recycview
        // inside the returned view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycview once the view has been destroyed.
        ButterKnife.unbind(this);
    }
}
