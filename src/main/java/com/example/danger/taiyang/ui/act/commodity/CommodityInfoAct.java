/*
 * Shows a product detail screen for the product id passed in the "id" extra. On init it requests
 * the product details and the user info. The details callback fills the banner, prices, text, rich
 * content and comment list, and stores the type, collect state, ids and price that the click
 * handlers read later. Clicks open all comments, show a reservation dialog with the service phone,
 * start order submission, toggle the collect state or add the product to the cart. Dialog
 * callbacks place a call or share a web page to WeChat. EventBus registration in onCreate is
 * paired with unregistering in onDestroy, and a WXShareEvent raises a toast.
 */
package com.example.danger.taiyang.ui.act.commodity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.event.WXShareEvent;
import com.example.danger.taiyang.ui.LoginAct;
import com.example.danger.taiyang.ui.act.mine.SubmitOrderAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.AllEvaluationAct;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.example.danger.taiyang.view.DlgYuYue;
import com.example.danger.taiyang.view.Dlg_Shear;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddShopCarReq;
import com.veltalor.network.request.CollectReq;
import com.veltalor.network.request.CommInfoReq;
import com.veltalor.network.request.DelCollectReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommInfoResp;
import com.veltalor.network.respons.UserInfoResp;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzhoujay.richtext.RichText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommodityInfoAct extends BaseActivity implements DlgYuYue.OnClick, Dlg_Shear.OnClick {


    @Bind(R.id.xbanner)
    XBanner xbanner;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_this_price)
    TextView tvThisPrice;
    @Bind(R.id.tv_old_price)
    TextView tvOldPrice;
    @Bind(R.id.tv_freight)
    TextView tvFreight;
    @Bind(R.id.tv_good_c)
    TextView tvGoodC;
    @Bind(R.id.tv_good_c_all)
    TextView tvGoodCAll;
    @Bind(R.id.tv_brief)
    TextView tvBrief;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_send_type)
    TextView tvSendType;
    @Bind(R.id.recycview_comment)
    RecyclerView recycviewComment;
    @Bind(R.id.tv_all_content)
    TextView tvAllContent;
    @Bind(R.id.view_all_comment)
    TextView viewAllComment;
    @Bind(R.id.btn_yy)
    Button btnYy;
    @Bind(R.id.btn_sub)
    Button btnSub;
    @Bind(R.id.iv_guanzhu)
    ImageView ivGuanzhu;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.ll_guanzhu)
    LinearLayout llGuanzhu;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    /**
     * Service phone number, set only when getUserInfo succeeds with code 200; it stays null until
     * then and is read by the reservation dialog and onYY.
     */
    private String kefuPhone;
    /**
     * Rebuilt by each setCotentList call over the shared list field, so every details refresh
     * replaces the comment adapter.
     */
    private CommonAdapter<CommInfoResp.DataBeanX.CommentBean.CommentListBean> adapter;
    /**
     * Reassigned for every comment item bound; each inner picture RecyclerView keeps its own
     * adapter instance, so this field only holds the most recent one.
     */
    private CommonAdapter<String> adapterIcon;
    /**
     * Backing list for the comment adapter; commInfo clears and refills it in place on each
     * successful response.
     */
    private List<CommInfoResp.DataBeanX.CommentBean.CommentListBean> list = new ArrayList<>();
    /**
     * Image viewer opened from comment pictures; config is rebuilt on every picture tap before
     * transferee.apply is called.
     */
    protected Transferee transferee;
    protected TransferConfig config;
    private IWXAPI api;
    private Dlg_Shear dlgShear;
    private DlgYuYue dlgYuYue;
    private String attentId;
    /**
     * Product id copied from the "id" extra in commInfo; passed to SubmitOrderAct and used as the
     * product id in addShop.
     */
    private String cid;
    private Context context;
    /**
     * Current price from the details response, sent with addShop; null until the first details
     * response arrives.
     */
    private String price;
    /**
     * 0 means not collected and any other value means collected; it drives both the icon text and
     * the ll_guanzhu branch, and is refreshed from the server after every toggle.
     */
    private int is_collect = 0;
    /**
     * Product type as a string, forwarded to SubmitOrderAct.
     */
    private String type;
    /**
     * Holds the product id from the details, which collect() sends, while attentId holds the
     * collect record id that delCollect() sends.
     */
    private String collectid;

    @Override
    protected int getLayoutId() {
        return R.layout.act_info_commodity;
    }

    @Override
    protected void init() {
        // Runs the setup and then fires both requests at once; the two callbacks set independent
        // fields, so their order of arrival does not matter.
        hideToolbar();
        context = this;
        // RichText needs its cache directory before commInfo renders the HTML content; onDestroy
        // releases it with RichText.clear.
        RichText.initCacheDir(this);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycviewComment.setLayoutManager(manager);
        transferee = Transferee.getDefault(context);
        dlgYuYue = new DlgYuYue(this, this);
        dlgShear = new Dlg_Shear(this, this);
        // The same app id is given to createWXAPI and registerApp so that api.sendReq in onShare
        // is accepted by WeChat.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        commInfo();
        getUserInfo();
    }

    private void commInfo() {
        CommInfoReq req = new CommInfoReq();
        req.setProduct_id(getIntent().getStringExtra("id"));
        req.setUid(getUid());
        // Both the request and cid come from the same extra, so collect, cart and order actions
        // all refer to the product being shown.
        cid = getIntent().getStringExtra("id");
        new HttpServer(context).getCommInfo(req, new GsonCallBack<CommInfoResp>() {
            @Override
            public void onSuccess(final CommInfoResp respons) {
                // Only code 200 updates the screen; any other code and onFailure leave the views
                // as they were.
                if (respons.getCode() == 200) {
                    // Concatenating with "" turns the numeric type into a string, e.g. type1 3
                    // becomes "3" for the order intent.
                    type = respons.getData().getDetails().getType1() + "";
                    is_collect = respons.getData().getCollect().getIs_collect();
                    collectid = respons.getData().getDetails().getId() + "";
                    // Re-read on every refresh, so after collect() succeeds the new collect record
                    // id is ready for the next delCollect().
                    attentId = respons.getData().getCollect().getCollect_id() + "";
                    if (is_collect == 0) {
                        ivGuanzhu.setImageResource(R.mipmap.icon_guanzhu);
                        tvCollect.setText("关注");
                    } else {
                        ivGuanzhu.setImageResource(R.mipmap.icon_wdgz);
                        tvCollect.setText("已关注");
                    }
                    // Send type "1" selects in-store service; any other value selects home
                    // delivery and makes the freight row visible, and this code never hides it
                    // again.
                    if (respons.getData().getDetails().getSend_type().equals("1") || "1" == respons.getData().getDetails().getSend_type()) {
                        tvSendType.setText("到店服务");
                    } else {
                        tvSendType.setText("寄送到家");
                        tvFreight.setVisibility(View.VISIBLE);
                    }

                    // The banner gets the image list as data, and the adapter below reads each
                    // image url by position from the captured final response.
                    xbanner.setData(respons.getData().getDetails().getImgarr(), null);
                    xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            String imgurl = respons.getData().getDetails().getImgarr().get(position).getImgurl();
                            Glide.with(context).load(imgurl).into(((ImageView) view));
                        }
                    });
                    tvThisPrice.setText(respons.getData().getDetails().getNew_price());
                    price = respons.getData().getDetails().getNew_price();
                    tvOldPrice.setText("￥" + respons.getData().getDetails().getOld_price());
                    // setFlags replaces the paint's whole flag set with the strike-through flag,
                    // drawing the old price crossed out.
                    tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTitle.setText(respons.getData().getDetails().getTitle());
                    tvGoodC.setText(respons.getData().getComment().getGood_scale());
                    tvGoodCAll.setText(respons.getData().getComment().getGood_scale());
                    tvBrief.setText(respons.getData().getDetails().getBrief());
                    tvAllContent.setText("(" + respons.getData().getComment().getCount() + ")");
                    RichText.from(respons.getData().getDetails().getContent()).resetSize(true).bind(context).into(tvContent);
                    // Clearing first keeps a refresh after a collect toggle from appending the
                    // same comments a second time.
                    list.clear();
                    list.addAll(respons.getData().getComment().getComment_list());
                    setCotentList();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void setCotentList() {
        // Each comment row shows the avatar, a five-star rating, text, time, a masked phone number
        // and a three-column grid of its pictures.
        adapter = new CommonAdapter<CommInfoResp.DataBeanX.CommentBean.CommentListBean>(context, R.layout.item_evaluation, list) {
            @Override
            protected void convert(ViewHolder holder, CommInfoResp.DataBeanX.CommentBean.CommentListBean listBean, int position) {
                RecyclerView recycview = holder.getView(R.id.recycview_pic);
                recycview.setLayoutManager(new GridLayoutManager(context, 3));
                ImageView ivIcon = holder.getView(R.id.iv_icon_head);
                PictureUtil.loadImage(listBean.getHead_img(), context, ivIcon);
                ImageView iv1 = holder.getView(R.id.iv1);
                ImageView iv2 = holder.getView(R.id.iv2);
                ImageView iv3 = holder.getView(R.id.iv3);
                ImageView iv4 = holder.getView(R.id.iv4);
                ImageView iv5 = holder.getView(R.id.iv5);
                // The star count sets how many stars are filled, e.g. 3 fills iv1 to iv3 and
                // empties iv4 and iv5; 0 and 1 both show one filled star, and values outside 0 to
                // 5 match no case and leave the star views unchanged.
                switch (listBean.getStar()) {
                    case 5:

                        iv1.setImageResource(R.mipmap.icon_xx_y);
                        iv2.setImageResource(R.mipmap.icon_xx_y);
                        iv3.setImageResource(R.mipmap.icon_xx_y);
                        iv4.setImageResource(R.mipmap.icon_xx_y);
                        iv5.setImageResource(R.mipmap.icon_xx_y);
                        break;
                    case 4:
                        iv1.setImageResource(R.mipmap.icon_xx_y);
                        iv2.setImageResource(R.mipmap.icon_xx_y);
                        iv3.setImageResource(R.mipmap.icon_xx_y);
                        iv4.setImageResource(R.mipmap.icon_xx_y);
                        iv5.setImageResource(R.mipmap.icon_xx_n);
                        break;
                    case 3:
                        iv1.setImageResource(R.mipmap.icon_xx_y);
                        iv2.setImageResource(R.mipmap.icon_xx_y);
                        iv3.setImageResource(R.mipmap.icon_xx_y);
                        iv4.setImageResource(R.mipmap.icon_xx_n);
                        iv5.setImageResource(R.mipmap.icon_xx_n);
                        break;
                    case 2:
                        iv1.setImageResource(R.mipmap.icon_xx_y);
                        iv2.setImageResource(R.mipmap.icon_xx_y);
                        iv3.setImageResource(R.mipmap.icon_xx_n);
                        iv4.setImageResource(R.mipmap.icon_xx_n);
                        iv5.setImageResource(R.mipmap.icon_xx_n);
                        break;
                    case 1:
                    case 0:
                        iv1.setImageResource(R.mipmap.icon_xx_y);
                        iv2.setImageResource(R.mipmap.icon_xx_n);
                        iv3.setImageResource(R.mipmap.icon_xx_n);
                        iv4.setImageResource(R.mipmap.icon_xx_n);
                        iv5.setImageResource(R.mipmap.icon_xx_n);
                        break;
                }
                holder.setText(R.id.tv_eval_content, listBean.getContent());
                holder.setText(R.id.tv_time, listBean.getCreate_time());
                // Hide the middle digits of the commenter's phone number
                String phone = listBean.getMobile();
                // Keeps the first three and the last digits from index 7, e.g. "13812345678" gives
                // "138" + "****" + "5678".
                holder.setText(R.id.tv_code, phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
                // Picture urls for this comment only, used both as the grid data and as the
                // viewer's image list.
                List<String> str = new ArrayList<>();
                for (int i = 0; i < listBean.getImgarr().size(); i++) {
                    str.add(listBean.getImgarr().get(i).getImgurl());
                }
                // Filled as picture cells bind, so the viewer can match its images to the
                // on-screen thumbnails in bind order.
                final List<ImageView> imageViews = new ArrayList<>();
                adapterIcon = new CommonAdapter<String>(context, R.layout.item_pic, str) {
                    @Override
                    protected void convert(ViewHolder holder, String s, final int position) {
                        ImageView iv = holder.getView(R.id.image_view);
                        imageViews.add(iv);
                        PictureUtil.loadImage(s, context, iv);
                        holder.setOnClickListener(R.id.image_view, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Built on each tap so the viewer always gets this comment's url
                                // list and the views bound so far; the same urls serve as
                                // thumbnails and sources.
                                config = TransferConfig.build()
                                        .setThumbnailImageList(str)
                                        .setSourceImageList(str)
                                        .setProgressIndicator(new ProgressBarIndicator())
                                        .setIndexIndicator(new NumberIndexIndicator())
                                        .setJustLoadHitImage(true)
                                        .binImageViewS(imageViews);
                                // Opens the viewer at the tapped picture, e.g. tapping the second
                                // cell starts at index 1.
                                config.setNowThumbnailIndex(position);
                                transferee.apply(config).show();
                            }
                        });
                    }
                };
                recycview.setAdapter(adapterIcon);
            }
        };
        recycviewComment.setAdapter(adapter);
    }

    private void collect(String productId) {
        CollectReq req = new CollectReq();
        req.setProduct_id(productId);
        // Sends type "2" with the product id and user id.
        req.setType("2");
        req.setUid(getUid());
        new HttpServer(context).collectComm(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // On 200 the icon and text switch to collected right away, and commInfo re-fetches
                // is_collect and attentId from the server; the server message is shown whatever
                // the code.
                if (resp.getCode() == 200) {
                    commInfo();
                    ivGuanzhu.setImageResource(R.mipmap.icon_wdgz);
                    tvCollect.setText("已关注");
                }
                showToast(resp.getMsg());

            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void delCollect() {
        DelCollectReq req = new DelCollectReq();
        // Uses the collect record id from the last details response, not the product id.
        req.setCollect_id(attentId);
        req.setUid(getUid());
        new HttpServer(context).delCollectComm(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                showToast(resp.getMsg());
                // On 200 the view returns to not collected and the details are reloaded so
                // is_collect becomes 0 again.
                if (resp.getCode() == 200) {
                    ivGuanzhu.setImageResource(R.mipmap.icon_guanzhu);
                    tvCollect.setText("关注");
                    commInfo();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void getUserInfo() {
        TokenReq req = new TokenReq();
        req.setToken(getToken());
        new HttpServer(context).getUserInfo(req, new GsonCallBack<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp resp) {
                if (resp.getCode() == 200) {
                    kefuPhone = resp.getData().getKf_mobile();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });

    }

    private void addShop(String id, String price) {
        AddShopCarReq req = new AddShopCarReq();
        req.setUid(getUid());
        // Adds one unit of the product at the price from the last details response; only the
        // server message is shown.
        req.setAddtype("1");
        req.setNum("1");
        req.setProduct_id(id);
        req.setNew_price(price);
        new HttpServer(context).addShopCar(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers; registration here is matched by unregister
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Dispatches all five bound click targets by view id.
     */
    @OnClick({R.id.view_all_comment, R.id.btn_yy, R.id.btn_sub, R.id.ll_guanzhu, R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_all_comment:
                Intent intent = new Intent(context, AllEvaluationAct.class);
                intent.putExtra("returnId", getIntent().getStringExtra("id"));
                startActivity(intent);
                break;
            case R.id.btn_yy:

                // The phone text is set each time the dialog opens, so a number that arrived after
                // init is shown on later opens.
                dlgYuYue.show();
                TextView tvPhone = dlgYuYue.findViewById(R.id.tv_phone);
                tvPhone.setText("联系方式：" + kefuPhone);
                break;
            case R.id.btn_sub:
                // A null or empty token sends the user to login and stops before the order screen
                // opens.
                if (getToken() == null || "".equals(getToken())) {
                    goToActivity(LoginAct.class);
                    showToast("请先登录");
                    return;
                }
                Intent intentSub = new Intent(context, SubmitOrderAct.class);
                intentSub.putExtra("type", type);
                intentSub.putExtra("cid", "" + cid);
                // Passes the product type, the product id as cid and entry type "1" to
                // SubmitOrderAct.
                intentSub.putExtra("ent_type", "1");
                startActivity(intentSub);
                break;
            case R.id.ll_guanzhu:
                // Needs a token as well; with one, is_collect picks between adding and removing
                // the collect record.
                if (getToken() == null || "".equals(getToken())) {
                    goToActivity(LoginAct.class);
                    showToast("请先登录");
                } else if (is_collect == 0) {
                    collect(collectid);
                } else {
                    delCollect();
                }
                break;
            case R.id.ll_share:
                // Tapping this row adds one unit of the product to the cart through addShop rather
                // than opening the share dialog.
                addShop(cid, price);
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the RichText cache set up in init and stops EventBus delivery to this activity.
        RichText.clear(context);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onYY() {
        // Closes the dialog before callPhone dials the service number held in kefuPhone.
        dlgYuYue.dismiss();
        callPhone(kefuPhone);
    }

    @Override
    public void onShare(int position) {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://app.example/download";
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "示例应用";
        msg.description = "示例应用";
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app);
        // The app icon is scaled to 200 by 200 pixels for the share thumbnail.
        msg.setThumbImage(Bitmap.createScaledBitmap(bmp, 200, 200, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Yields "webpageObject" followed by the current milliseconds, so each request gets its
        // own transaction string.
        req.transaction = buildTransaction("webpageObject");
        req.message = msg;
        // Position 2 shares to the timeline and position 1 to a chat; other positions leave the
        // request's scene at its default.
        if (position == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (position == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        api.sendReq(req);
        dlgShear.dismiss();
    }

    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count as the transaction; otherwise the type is
        // prefixed to it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The EventBus method name makes delivery happen on the main thread, so the toast is shown for
     * every WXShareEvent posted while this activity is registered.
     */
    public void onEventMainThread(WXShareEvent event) {
        showToast("分享成功");
    }
}
