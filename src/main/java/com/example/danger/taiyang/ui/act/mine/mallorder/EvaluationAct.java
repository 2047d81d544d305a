/*
 * Screen for writing a review of the products in a mall order. On start it reads the order ids
 * from the launching Intent, requests the order's product list and shows it, and creates one
 * comment entry per product. The user taps a star image to pick a rating of 1 to 5, types text and
 * may attach up to six images. Those images are chosen in a gallery picker, compressed and
 * uploaded, and each returned picture id is kept in shopPics. On submit the same text, star value
 * and comma-joined picture ids are copied into every product entry and sent in one addComment
 * request, and a 200 reply closes the screen.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.adapter.SetPicAdapter;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.bean.ShopGetInfoBean;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.PictureWatermark;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.HttpUtils;
import com.veltalor.network.request.AddCommentReq;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderInfoResp;
import com.veltalor.network.respons.UploadVideoResp;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAct extends BaseActivity {

    /**
     * Three-column grid showing the uploaded pictures through shopAdapter.
     */
    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Request code passed to the picture picker and matched in onActivityResult.
     */
    public static final int REQUEST_SHOP = 111;
    /**
     * One entry per product in the order, built in infoOrder; addContent fills and sends them.
     */
    private List<AddCommentReq.arrinfo> evaluationBeans = new ArrayList<>();

    private Context context;
    /**
     * Current picker selection; passed back to the picker as preselected media so earlier choices
     * stay checked.
     */
    private ArrayList<LocalMedia> shopImages = new ArrayList<>();
    /**
     * Pictures already uploaded, one per successful upload; its ids become the comment's picture
     * list.
     */
    private ArrayList<ShopGetInfoBean.ShopPicBean> shopPics = new ArrayList<>();
    private SetPicAdapter shopAdapter;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.iv_title)
    TextView tvTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.iv_1)
    ImageView iv1;
    @Bind(R.id.iv_2)
    ImageView iv2;
    @Bind(R.id.iv_3)
    ImageView iv3;
    @Bind(R.id.iv_4)
    ImageView iv4;
    @Bind(R.id.iv_5)
    ImageView iv5;
    @Bind(R.id.bnt_submit)
    Button bntSubmit;
    private String orderId;
    private String productId;
    /**
     * Selected rating; starts at 5 so a review sent without touching the stars carries five stars.
     */
    private int star = 5;
    /**
     * Reused buffer for joining picture ids; cleared at the start of each submit.
     */
    private StringBuilder sbPic = new StringBuilder();
    private CommonAdapter<CommOrderInfoResp.DataBean.ProductListBean> adapter;
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * Backing list of the product adapter; refilled from each order-info reply.
     */
    private List<CommOrderInfoResp.DataBean.ProductListBean> beans = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads orderId and productId from the Intent, sets up the picture grid and the vertical
     * product list, draws the default five stars, then requests the order details.
     */
    @Override
    protected void init() {
        setBackTv("评价");
        context = this;
        initShopImage();
        orderId = getIntent().getStringExtra("orderId");
        productId = getIntent().getStringExtra("productId");
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        setStar(star);
        infoOrder();
    }

    /**
     * Fetches the order by the orderNum extra with after_type 2; on a code other than 200 the
     * screen is left unchanged.
     */
    private void infoOrder() {
        CommOrderInfoReq commOrderInfoReq = new CommOrderInfoReq();
        commOrderInfoReq.setOrder_number(getIntent().getStringExtra("orderNum"));
        commOrderInfoReq.setToken(getToken());
        commOrderInfoReq.setAfter_type("2");
        new HttpServer(context).commOrderInfo(commOrderInfoReq, new GsonCallBack<CommOrderInfoResp>() {
            @Override
            public void onSuccess(CommOrderInfoResp commOrderInfoResp) {
                if (commOrderInfoResp.getCode() == 200) {
                    // Creates one comment entry per product, carrying its product and order ids as
                    // strings, e.g. product 12 in order 34 becomes return_id "12", order_id "34".
                    for (int i = 0; i < commOrderInfoResp.getData().getProduct_list().size(); i++) {
                        evaluationBeans.add(addEva(commOrderInfoResp.getData().getProduct_list().get(i).getProduct_id() + ""
                                , commOrderInfoResp.getData().getProduct_list().get(i).getOrder_id() + ""));
                    }
                    // The header shows the product at the pos extra, 0 when absent, so the
                    // caller's index must be within the product list.
                    PictureUtil.loadImage(commOrderInfoResp.getData().getProduct_list().get(getIntent().getIntExtra("pos", 0)).getImgurl(), context, ivIcon);
                    tvTitle.setText(commOrderInfoResp.getData().getProduct_list().get(getIntent().getIntExtra("pos", 0)).getTitle());
                    // Clearing first keeps the list equal to this reply's products rather than
                    // adding to earlier ones.
                    beans.clear();
                    beans.addAll(commOrderInfoResp.getData().getProduct_list());
                    // A new adapter is built per reply; each row loads the product image into
                    // iv_icon and sets its title.
                    adapter = new CommonAdapter<CommOrderInfoResp.DataBean.ProductListBean>(context, R.layout.item_pingjia, beans) {
                        @Override
                        protected void convert(ViewHolder holder, CommOrderInfoResp.DataBean.ProductListBean o, int position) {
                            ImageView imageView = holder.getView(R.id.iv_icon);
                            PictureUtil.loadImage(o.getImgurl(), context, imageView);
                            holder.setText(R.id.iv_title, o.getTitle());
                        }
                    };
                    rv.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    /**
     * Builds an entry with the product id stored as return_id and the order id; content, images,
     * star and type are set later in addContent.
     */
    private AddCommentReq.arrinfo addEva(String productId, String order_id) {
        AddCommentReq.arrinfo arrinfo = new AddCommentReq.arrinfo();
        arrinfo.setReturn_id(productId);
        arrinfo.setOrder_id(order_id);
        return arrinfo;
    }

    /**
     * 初始化门店照片选择下配置
     */
    private void initShopImage() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recycview.setLayoutManager(layoutManager);
        // Tapping the adapter's add-picture action opens a multi-select image gallery allowing 1
        // to 6 picks, with camera, preview and preselection from shopImages; the choice returns to
        // onActivityResult under REQUEST_SHOP.
        shopAdapter = new SetPicAdapter(this, new SetPicAdapter.onAddPicClickListener() {

            @Override
            public void onAddPicClick() {
                PictureSelector.create(EvaluationAct.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(6)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .selectionMedia(shopImages)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .minimumCompressSize(100)
                        .forResult(REQUEST_SHOP);
            }
        });
        // The adapter shares shopPics and is capped at six, matching the picker limit.
        shopAdapter.setList(shopPics);
        shopAdapter.setSelectMax(6);
        recycview.setAdapter(shopAdapter);
    }

    /**
     * Uploads each selected image after compressing it; every successful reply appends a picture
     * with the returned url and id to shopPics and refreshes the grid, so shopPics grows by one
     * entry per upload that succeeds.
     */
    private void upPic(ArrayList<LocalMedia> shopImages, int type) {
        List pics = new ArrayList<>();
        for (int i = 0; i < shopImages.size(); i++) {
            pics.add(PictureWatermark.compressImage(shopImages.get(i).getPath()));
            //上传图片
            new HttpServer(context).uploadPic(PictureWatermark.compressImage(shopImages.get(i).getPath()), new HttpUtils.UpdataFileCallBack() {

                @Override
                public void onSuccess(UploadVideoResp fileResponse) {
                    ShopGetInfoBean.ShopPicBean shopPicBean = new ShopGetInfoBean.ShopPicBean();
                    shopPicBean.setPic_path(fileResponse.getData().getUrl());
                    shopPicBean.setShop_pic_id(fileResponse.getData().getId());
                    shopPics.add(shopPicBean);
                    shopAdapter.setList(shopPics);
                    shopAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(HttpInfo info) {

                }

                @Override
                public void onProgress(int progress, long total, long speed, boolean done) {

                }
            });
        }

    }

    /**
     * Stores pos as the rating and lights that many leading stars, e.g. setStar(3) shows icon_xx_y
     * on iv1 to iv3 and icon_xx_n on iv4 and iv5; 0 and values outside 1 to 5 change only star,
     * not the icons.
     */
    private void setStar(int pos) {
        star = pos;
        switch (pos) {
            case 0:
                break;
            case 1:
                iv1.setImageResource(R.mipmap.icon_xx_y);
                iv2.setImageResource(R.mipmap.icon_xx_n);
                iv3.setImageResource(R.mipmap.icon_xx_n);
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
            case 3:
                iv1.setImageResource(R.mipmap.icon_xx_y);
                iv2.setImageResource(R.mipmap.icon_xx_y);
                iv3.setImageResource(R.mipmap.icon_xx_y);
                iv4.setImageResource(R.mipmap.icon_xx_n);
                iv5.setImageResource(R.mipmap.icon_xx_n);
                break;
            case 4:
                iv1.setImageResource(R.mipmap.icon_xx_y);
                iv2.setImageResource(R.mipmap.icon_xx_y);
                iv3.setImageResource(R.mipmap.icon_xx_y);
                iv4.setImageResource(R.mipmap.icon_xx_y);
                iv5.setImageResource(R.mipmap.icon_xx_n);
                break;
            case 5:
                iv1.setImageResource(R.mipmap.icon_xx_y);
                iv2.setImageResource(R.mipmap.icon_xx_y);
                iv3.setImageResource(R.mipmap.icon_xx_y);
                iv4.setImageResource(R.mipmap.icon_xx_y);
                iv5.setImageResource(R.mipmap.icon_xx_y);
                break;
        }

    }


    /**
     * Routes by view id: the submit button sends the review, and each star image sets the rating
     * to its position.
     */
    @OnClick({R.id.bnt_submit, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bnt_submit:
                addContent();
                break;
            case R.id.iv_1:
                setStar(1);
                break;
            case R.id.iv_2:
                setStar(2);
                break;
            case R.id.iv_3:
                setStar(3);
                break;
            case R.id.iv_4:
                setStar(4);
                break;
            case R.id.iv_5:
                setStar(5);
                break;
        }
    }

    /**
     * 提交评论
     */
    private void addContent() {

        // Submission stops with a prompt when the text is empty.
        if (TextUtils.isEmpty(etContent.getText())) {
            showToast("请输入评价内容");
            return;
        }
        AddCommentReq addCommentReq = new AddCommentReq();
        System.out.println("size=" + shopPics.size());
        // Reset before joining so ids from an earlier attempt are not repeated; ids 7 and 9 give
        // "7,9," here and "7,9" after the trailing comma is dropped.
        sbPic.setLength(0);
        for (int i = 0; i < shopPics.size(); i++) {
            sbPic.append(shopPics.get(i).getShop_pic_id()).append(",");
        }
        addCommentReq.setToken(getToken());
        addCommentReq.setOrder_id(orderId);
        // Every product entry gets the same text, picture ids, star string such as "4" and type
        // "2", so one review covers all products of the order.
        for (int i = 0; i < evaluationBeans.size(); i++) {
            evaluationBeans.get(i).setContent(etContent.getText().toString());
            // 去掉末尾的逗号；没有图片时为空
            evaluationBeans.get(i).setImgarr(sbPic.length() > 0 ? sbPic.substring(0, sbPic.length() - 1) : "");
            evaluationBeans.get(i).setStar(star + "");
            evaluationBeans.get(i).setType("2");
        }
        addCommentReq.setArrinfo(evaluationBeans);
        // The reply message is shown whether or not the code is 200; only 200 closes the screen.
        new HttpServer(context).addComment(addCommentReq, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp addCommentResp) {
                if (addCommentResp.getCode() == 200) {
                    finish();
                }
                showToast(addCommentResp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 图片选择结果回调
            case REQUEST_SHOP:
                shopImages = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                // 结果含已选的图片(selectionMedia)，重新上传全部
                shopPics.clear();
                // Refreshing right after clearing empties the grid until the new uploads reply.
                shopAdapter.notifyDataSetChanged();
                upPic(shopImages, 1);
                break;
        }
    }


}
