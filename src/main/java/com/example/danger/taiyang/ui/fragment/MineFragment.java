package com.example.danger.taiyang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseFragment;
import com.example.danger.taiyang.ui.act.mine.AuthenticationAct;
import com.example.danger.taiyang.ui.act.mine.ContactKeFuAct;
import com.example.danger.taiyang.ui.act.mine.CouponaAct;
import com.example.danger.taiyang.ui.act.mine.MsgListAct;
import com.example.danger.taiyang.ui.act.mine.ShopCartAct;
import com.example.danger.taiyang.ui.act.mine.UserInfoAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.MallOrderListAct;
import com.example.danger.taiyang.ui.act.mine.mycomment.MyCommentAct;
import com.example.danger.taiyang.ui.act.mine.myfocus.MyFocusAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.MyGarageAct;
import com.example.danger.taiyang.ui.act.mine.order.MyOrderListAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.CircleImageView;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.MineTagResp;
import com.veltalor.network.respons.UserInfoResp;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {

    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_aut)
    TextView tvAut;
    @Bind(R.id.tv_msg_num)
    TextView tvMsgNum;
    @Bind(R.id.ll_msg)
    LinearLayout llMsg;
    private Context context;
    /**
     * One Intent is shared by every click in onViewClicked, so extras put by an earlier case ("A",
     * "B", "item") remain on it when a later case starts another activity.
     */
    private Intent intent;
    @Bind(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.tv_dzf)
    TextView tvDzf;
    @Bind(R.id.tv_dfh)
    TextView tvDfh;
    @Bind(R.id.tv_dsh)
    TextView tvDsh;
    @Bind(R.id.item_zhifu)
    LinearLayout itemZhifu;
    @Bind(R.id.item_fukuan)
    LinearLayout itemFukuan;
    @Bind(R.id.tv_dsy)
    TextView tvDsy;
    @Bind(R.id.tv_dpj)
    TextView tvDpj;
    /**
     * Message counts from the last successful psCenter reply, passed on to MsgListAct; both stay 0
     * until that reply arrives.
     */
    private int  countA;
    private int  countB;

    @Override
    protected void init() {
        // Context and the shared Intent are set up here and reused by the requests and by every
        // click.
        context = getContext();
        intent = new Intent();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        TokenReq tokenReq = new TokenReq();
        tokenReq.setToken(PreferencesHelper.getStringData("token"));
        HttpServer httpServer = new HttpServer(context);
        httpServer.getUserInfo(tokenReq, new GsonCallBack<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                // Only code 200 updates the views; any other code leaves them showing what they
                // had before.
                if (userInfoResp.getCode() == 200) {
                    tvName.setText(userInfoResp.getData().getNickname());
                    PictureUtil.loadImage(userInfoResp.getData().getImgurl(), context, ivHead);
                    // A null or empty id_card counts as not authenticated; any other value counts
                    // as authenticated.
                    if (userInfoResp.getData().getId_card() == null || "".equals(userInfoResp.getData().getId_card())) {
                        tvAut.setText("身份未认证");
                    } else {
                        tvAut.setText("身份已认证");
                    }

                }
            }

            // On failure nothing changes, so the name, avatar and authentication text keep their
            // previous values.
            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * 个人中心
     */
    private void getPsCenter() {
        TokenReq tokenReq = new TokenReq();
        tokenReq.setToken(PreferencesHelper.getStringData("token"));
        HttpServer httpServer = new HttpServer(context);
        httpServer.psCenter(tokenReq, new GsonCallBack<MineTagResp>() {
            @Override
            public void onSuccess(MineTagResp mineTagResp) {
                if (mineTagResp.getCode() == 200) {
                    tvMsgNum.setText(mineTagResp.getData().getNewmsgNum().getCount() + "");
                    // A count of exactly 0 hides the badge; its text is still set first, so it is
                    // current whenever it is shown.
                    if (mineTagResp.getData().getNewmsgNum().getCount() == 0) {
                        tvMsgNum.setVisibility(View.GONE);
                    } else {
                        tvMsgNum.setVisibility(View.VISIBLE);
                    }
                    countA = mineTagResp.getData().getNewmsgNum().getCountA();
                    countB = mineTagResp.getData().getNewmsgNum().getCountB();

                    // Each order badge shows only for a count above 0; 0 or a negative value hides
                    // it.
                    if (mineTagResp.getData().getDzfOrder() > 0) {
                        tvDzf.setVisibility(View.VISIBLE);
                        tvDzf.setText(mineTagResp.getData().getDzfOrder() + "");
                    } else {
                        tvDzf.setVisibility(View.GONE);
                    }

                    if (mineTagResp.getData().getDfhOrder() > 0) {
                        tvDfh.setVisibility(View.VISIBLE);
                        tvDfh.setText(mineTagResp.getData().getDfhOrder() + "");
                    } else {
                        tvDfh.setVisibility(View.GONE);
                    }

                    if (mineTagResp.getData().getDshOrder() > 0) {
                        tvDsh.setVisibility(View.VISIBLE);
                        tvDsh.setText(mineTagResp.getData().getDshOrder() + "");
                    } else {
                        tvDsh.setVisibility(View.GONE);
                    }

                    if (mineTagResp.getData().getDsy_order() > 0) {
                        tvDsy.setVisibility(View.VISIBLE);
                        tvDsy.setText(mineTagResp.getData().getDsy_order() + "");
                    } else {
                        tvDsy.setVisibility(View.GONE);
                    }

                    if (mineTagResp.getData().getDpj_order() > 0) {
                        tvDpj.setVisibility(View.VISIBLE);
                        tvDpj.setText(mineTagResp.getData().getDpj_order() + "");
                    } else {
                        tvDpj.setVisibility(View.GONE);
                    }
                }
            }

            // On failure the badges and countA/countB keep their previous values.
            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Both requests run on every onStart, so the name, avatar, badges and counts refresh each time
     * the fragment becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        getUserInfo();
        getPsCenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the view exists, since the @Bind fields and @OnClick handler
        // point into it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, so the view fields are released with the view.
        ButterKnife.unbind(this);
    }

    /**
     * Every id listed here must have a case below; an id without a case is clicked with no effect.
     */
    @OnClick({R.id.rl_user_info, R.id.ll_msg, R.id.item_all, R.id.ll_all_order, R.id.item_zhifu, R.id.item_fukuan, R.id.item_wancheng, R.id.ll_dzf, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_dsy, R.id.ll_dpj, R.id.ll_guowuche, R.id.ll_youhuij, R.id.ll_shdd, R.id.ll_shenfen, R.id.ll_cheku, R.id.ll_guanzhu,R.id.ll_pingjia,R.id.ll_kefu})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user_info://用户信息
                intent.setClass(context, UserInfoAct.class);
                startActivity(intent);
                break;
            case R.id.ll_msg://消息
            intent.setClass(context, MsgListAct.class);
            // Hands MsgListAct the countA and countB values stored by getPsCenter.
            intent.putExtra("A",countA);
                intent.putExtra("B",countB);
                startActivity(intent);
                break;
            case R.id.item_all://全部订单
                intent.setClass(context, MyOrderListAct.class);
                // MyOrderListAct takes "item" from 0 to 3: all, unpaid, awaiting service and
                // completed.
                intent.putExtra("item",0);
                startActivity(intent);
                break;
            case R.id.ll_all_order://全部订单
                // MallOrderListAct takes "item" from 0 to 6: all, awaiting payment, shipment,
                // receipt, use, review, and after-sale.
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",0);
                startActivity(intent);
                break;
            case R.id.item_zhifu://未支付
                intent.setClass(context, MyOrderListAct.class);
                intent.putExtra("item",1);
                startActivity(intent);
                break;
            case R.id.item_fukuan://待服务订单
                intent.setClass(context, MyOrderListAct.class);
                intent.putExtra("item",2);
                startActivity(intent);
                break;
            case R.id.item_wancheng://已完成订单
                intent.setClass(context, MyOrderListAct.class);
                intent.putExtra("item",3);
                startActivity(intent);
                break;
            case R.id.ll_dzf://待支付订单
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",1);
                startActivity(intent);
                break;
            case R.id.ll_dfh://待发货订单
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",2);
                startActivity(intent);
                break;
            case R.id.ll_dsh://待收货订单
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",3);
                startActivity(intent);
                break;
            case R.id.ll_dsy://待使用
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",4);
                startActivity(intent);
                break;
            case R.id.ll_dpj://待评价
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",5);
                startActivity(intent);
                break;
            case R.id.ll_shdd://售后订单
                intent.setClass(context, MallOrderListAct.class);
                intent.putExtra("item",6);
                startActivity(intent);
                break;
            case R.id.ll_guowuche://购物车
                intent.setClass(context, ShopCartAct.class);
                startActivity(intent);
                break;
            case R.id.ll_youhuij://优惠券
                intent.setClass(context, CouponaAct.class);
                startActivity(intent);
                break;
            case R.id.ll_cheku://车库
                intent.setClass(context, MyGarageAct.class);
                startActivity(intent);
                break;
            case R.id.ll_shenfen://身份认证
                intent.setClass(context, AuthenticationAct.class);
                startActivity(intent);
                break;
            case R.id.ll_guanzhu://我的关注
                intent.setClass(context, MyFocusAct.class);
                startActivity(intent);
                break;
            case R.id.ll_pingjia://评价中心
                intent.setClass(context, MyCommentAct.class);
                startActivity(intent);
                break;
            case R.id.ll_kefu://客服
                intent.setClass(context,ContactKeFuAct.class);
                startActivity(intent);
                break;
        }
    }
    private void openAppMarket(){
        Uri uri = Uri.parse("market://details?id=com.youku.phone");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.huawei.appmarket");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;

    }
}
