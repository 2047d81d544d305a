/*
 * Shows a paged list of evaluations for the return id passed in the launching intent. Each row has
 * an avatar, a five-icon star row, a masked phone number, the text, the time and a three-column
 * grid of photos. init sets up the list and the refresh layout, then sends the first request. Each
 * successful response appends its items to a shared list and refreshes one adapter, built on the
 * first success. Pull-down clears the list and restarts at page 1; pull-up advances page, and a
 * failed request steps page back. Tapping a photo opens it in the Transferee viewer alongside the
 * row's other photos.
 */
package com.example.danger.taiyang.ui.act.mine.mallorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.utils.recycleview.CommonAdapter;
import com.example.danger.taiyang.utils.recycleview.ViewHolder;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CommentListReq;
import com.veltalor.network.respons.CommentListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity registers itself as the refresh listener, and both refresh callbacks end in allEva,
 * which reads page at call time.
 */
public class AllEvaluationAct extends BaseActivity implements IRefreshListener {

    private Context context;
    @Bind(R.id.recycview)
    RecyclerView recycview;
    /**
     * Backs the outer adapter by reference, so changes show after notifyDataSetChanged; it grows
     * with every loaded page and is emptied only by pull-down refresh.
     */
    private List<CommentListResp.DataBean> list = new ArrayList<>();
    private CommonAdapter<CommentListResp.DataBean> adapter;
    /**
     * Reassigned each time an outer row is bound, so it holds only the grid adapter of the most
     * recently bound row.
     */
    private CommonAdapter<String> adapterIcon;

    @Bind(R.id.radio)
    RefreshRelativeLayout refreshRelativeLayout;

    /**
     * page is 1-based and is changed only by the two refresh handlers and the failure rollback.
     */
    private int page = 1;
    /**
     * Page size; it is sent with each request as a string and stays 10.
     */
    private int num = 10;

    /**
     * Created once in init and reused; config is rebuilt on every photo tap.
     */
    protected Transferee transferee;
    protected TransferConfig config;

    @Override
    protected int getLayoutId() {
        return R.layout.act_evaluation_all;
    }

    @Override
    protected void init() {
        setBackTv("全部评价");
        context = this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false);
        recycview.setLayoutManager(layoutManager);
        recycview.setNestedScrollingEnabled(false);

        // Must be set before any photo tap, since the click handler calls apply on it.
        transferee = Transferee.getDefault(context);
        setRefreshLayout();
        allEva();
    }

    private void setRefreshLayout() {
        PositiveRefresherWithText positiveRefresher = new PositiveRefresherWithText(false);
        refreshRelativeLayout.setPositiveRefresher(positiveRefresher);
        NegativeRefresherWithNodata negativeRefresher = new NegativeRefresherWithNodata(false);
        refreshRelativeLayout.setNegativeRefresher(negativeRefresher);
        refreshRelativeLayout.setNegativeOverlayUsed(false);
        refreshRelativeLayout.setPositiveOverlayUsed(false);
        // Turns on pull-up loading; addRefreshListener routes both pull directions to this
        // activity's handlers.
        refreshRelativeLayout.setNegativeEnable(true);
        refreshRelativeLayout.addRefreshListener(this);

    }

    /**
     * Builds the request from type "2", the "returnId" intent extra and the current num and page,
     * so callers must set page before calling.
     */
    private void allEva() {
        CommentListReq req = new CommentListReq();
        req.setType("2");
        req.setReturn_id(getIntent().getStringExtra("returnId"));
        req.setNum(num + "");
        req.setPage(page + "");
        new HttpServer(context).commentList(req, new GsonCallBack<CommentListResp>() {
            @Override
            public void onSuccess(CommentListResp dataObject) {
                // Only code 200 touches the list; any other code changes nothing here.
                if (dataObject.getCode() == 200) {
                    // Appends rather than replaces; pull-down clears the list before asking again.
                    list.addAll(dataObject.getData());

                    // The adapter is built and attached once, on the first successful response;
                    // later pages only notify it.
                    if (adapter == null) {
                        adapter = new CommonAdapter<CommentListResp.DataBean>(context,
                                R.layout.item_evaluation, list) {
                            @Override
                            protected void convert(ViewHolder holder, CommentListResp.DataBean dataBean, int position) {
                                // Each bind sets a new three-column grid manager on the row's
                                // photo list.
                                RecyclerView recycviewPic = holder.getView(R.id.recycview_pic);
                                recycviewPic.setLayoutManager(new GridLayoutManager(context, 3));

                                ImageView ivheadicon = holder.getView(R.id.iv_icon_head);
                                PictureUtil.loadImage(dataBean.getHead_img(), context, ivheadicon);

                                ImageView iv1 = holder.getView(R.id.iv1);
                                ImageView iv2 = holder.getView(R.id.iv2);
                                ImageView iv3 = holder.getView(R.id.iv3);
                                ImageView iv4 = holder.getView(R.id.iv4);
                                ImageView iv5 = holder.getView(R.id.iv5);
                                // The star value picks how many of the five icons use icon_xx_y,
                                // with the rest using icon_xx_n. Values 0 and 1 both give one; 3
                                // gives three y then two n. A value outside 0 to 5 matches no case
                                // and sets no icon.
                                switch (dataBean.getStar()) {
                                    case 0:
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
                                holder.setText(R.id.tv_eval_content, dataBean.getContent());
                                holder.setText(R.id.tv_time, dataBean.getCreate_time());
                                // Keeps the first three characters and everything from index 7 on,
                                // replacing indexes 3 to 6 with four asterisks: "13812345678"
                                // becomes "138****5678".
                                String mobile = dataBean.getMobile();
                                holder.setText(R.id.tv_code, mobile.substring(0,3) + "****" + mobile.substring
                                        (7,mobile.length()));
                                // Copies the photo URLs in imgarr order. The same list feeds both
                                // the grid and the viewer, so a grid position equals the viewer
                                // index.
                                List<String> urls = new ArrayList<>();
                                for (int i = 0; i < dataBean.getImgarr().size(); i++) {
                                    urls.add(dataBean.getImgarr().get(i).getImgurl());
                                }
                                // Filled as grid cells are bound, so it holds the cell views in
                                // binding order; the viewer is bound to these views.
                                List<ImageView> imageViews = new ArrayList<>();

                                // A fresh grid adapter is built on every outer bind, using this
                                // row's URLs.
                                adapterIcon = new CommonAdapter<String>(context, R.layout.item_pic, urls) {
                                    @Override
                                    protected void convert(ViewHolder holder, String s, int position) {
                                        ImageView imageView = holder.getView(R.id.image_view);
                                        imageViews.add(imageView);
                                        PictureUtil.loadImage(s, context, imageView);

                                        holder.setOnClickListener(R.id.image_view, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Built at tap time, so it uses urls and imageViews
                                                // as they stand then; thumbnail and source lists are
                                                // the same URLs.
                                                config = TransferConfig.build()
                                                        .setThumbnailImageList(urls)
                                                        .setSourceImageList(urls)
                                                        .setProgressIndicator(new ProgressBarIndicator())
                                                        .setIndexIndicator(new NumberIndexIndicator())
                                                        .setJustLoadHitImage(true)
                                                        .binImageViewS(imageViews);

                                                // Opens the viewer on the tapped photo; for example,
                                                // the third cell passes position 2.
                                                config.setNowThumbnailIndex(position);
                                                transferee.apply(config).show();
                                            }
                                        });

                                    }
                                };
                                recycviewPic.setAdapter(adapterIcon);

                            }
                        };
                        recycview.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(HttpInfo info) {
                // Undoes the increment made by onNegativeRefresh, so the next pull-up asks for the
                // same page again; page never drops below 1 here.
                if (page > 1) page--;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields recycview and refreshRelativeLayout from the activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onPositiveRefresh() {
        // Waits 200 ms before resetting and reloading.
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears and notifies first, so old rows disappear at once. page is reset before
                // allEva, since allEva reads it.
                list.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                page = 1;
                allEva();
                // Runs right after the request is sent, not when the response arrives.
                refreshRelativeLayout.positiveRefreshComplete();
            }
        }, 200);
    }

    @Override
    public void onNegativeRefresh() {
        refreshRelativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances before allEva reads page: after page 1 loads, a pull-up asks for page
                // 2, and if that fails onFailure sets page back to 1.
                page = page + 1;
                allEva();
                // Like the pull-down case, this ends the pull-up animation without waiting for the
                // response.
                refreshRelativeLayout.negativeRefreshComplete();

            }
        }, 500);

    }
}
