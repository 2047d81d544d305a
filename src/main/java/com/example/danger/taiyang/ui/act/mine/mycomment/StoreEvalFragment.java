/*
 * Loads the user's reviews with the token from preferences and lists them as review cards,
 * prefixing each image path with the app host. init prepares the list and the full-screen image
 * viewer, then myComment sends the request asynchronously. A 200 response refills the row list and
 * attaches a newly built adapter. Each card renders stars, avatar, text, time and a masked phone
 * number, plus a three-column image grid. Tapping an image opens that card's images in the viewer
 * at the tapped position.
 */
package com.example.danger.taiyang.ui.act.mine.mycomment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.MyCommentReq;
import com.veltalor.network.respons.MyCommendResp;

import java.util.ArrayList;
import java.util.List;

public class StoreEvalFragment extends BaseFragment {

    /**
     * Supplies the layout that must contain rv_eval, because the generated binder requires that id
     * to exist.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_eval;
    }

    /**
     * Assigned by the binder's bind and set back to null by its unbind, so it is valid only while
     * the view exists.
     */
    @Bind(R.id.rv_eval)
    RecyclerView rvEval;
    /**
     * Shared with the outer adapter as its data list, so responses clear and refill it in place.
     */
    private List<MyCommendResp.DataBean> list = new ArrayList<>();
    private CommonAdapter<MyCommendResp.DataBean> adapter;
    /**
     * Overwritten on every card bind; each card's grid keeps its own adapter through setAdapter.
     */
    private CommonAdapter<String> adapterIcon;
    private Context context;
    /**
     * Rebuilt on each thumbnail tap for the tapped card's images.
     */
    protected TransferConfig config;
    /**
     * Created once in init and reused for every tap.
     */
    protected Transferee transferee;
    @Override
    protected void init() {
        context=getContext();
        // Uses rvEval, so init must run only after onCreateView has bound it.
        rvEval.setLayoutManager(new LinearLayoutManager(context));
        transferee = Transferee.getDefault(context);
        // Returns before the response arrives, so the screen starts empty.
        myComment();
    }
    private void myComment() {
        MyCommentReq req = new MyCommentReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        // The request carries the stored token and the type code "2".
        req.setType("2");
        new HttpServer(context).myComment(req,new GsonCallBack<MyCommendResp>() {
            @Override
            public void onSuccess(MyCommendResp resp) {
                // Any code other than 200 leaves the rows already on screen unchanged.
                if (resp.getCode()==200){
                    list.clear();
                    // getData() must be non-null, or addAll throws a NullPointerException.
                    list.addAll(resp.getData());
                    /*评价列表*/
                    adapter= new CommonAdapter<MyCommendResp.DataBean>(context, R.layout.item_evaluation,list) {
                        @Override
                        protected void convert(ViewHolder holder, MyCommendResp.DataBean bean, int i) {
                            RecyclerView recycPic = holder.getView(R.id.recycview_pic);
                            // Sets a new three-column grid manager on each bind, replacing the one
                            // from a recycled row.
                            recycPic.setLayoutManager(new GridLayoutManager(context, 3));
                            ImageView ivIcon=holder.getView(R.id.iv_icon_head);
                            ImageView iv1=holder.getView(R.id.iv1);
                            ImageView iv2=holder.getView(R.id.iv2);
                            ImageView iv3=holder.getView(R.id.iv3);
                            ImageView iv4=holder.getView(R.id.iv4);
                            ImageView iv5=holder.getView(R.id.iv5);

                            // Shows N lit stars; for example, star 4 lights iv1 to iv4 and leaves
                            // iv5 unlit. Star 0 renders like 1 with one lit star. A value outside
                            // 0 to 5 matches no case, and a recycled row keeps its earlier icons.
                            switch (bean.getStar()){
                                case 0:
                                    iv1.setImageResource(R.mipmap.icon_xx_y);
                                    iv2.setImageResource(R.mipmap.icon_xx_n);
                                    iv3.setImageResource(R.mipmap.icon_xx_n);
                                    iv4.setImageResource(R.mipmap.icon_xx_n);
                                    iv5.setImageResource(R.mipmap.icon_xx_n);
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


                            PictureUtil.loadImage(bean.getHead_img(),context,ivIcon);
                            holder.setText(R.id.tv_eval_content,bean.getContent());
                            holder.setText(R.id.tv_time,bean.getCreate_time());
                            String mobile=bean.getMobile();
                            // Shows the first three characters, four asterisks, then everything
                            // from index 7; for example, "abcdefghijk" becomes "abc****hijk".
                            // mobile must be non-null with a length of at least 7, or substring
                            // throws.
                            holder.setText(R.id.tv_code,mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length()));
                            final List<String> imageUrlS = new ArrayList<>();

                            for (int j = 0; j <bean.getImgarr().size() ; j++) {
                                String url=bean.getImgarr().get(j).getImgurl();
                                // Each imgurl is treated as a path and prefixed with the host, so
                                // both the loader and the viewer receive a full URL. getImgarr()
                                // must be non-null.
                                imageUrlS.add("http://app-host.example/"+url);
                            }

                            // Gathers each thumbnail ImageView in bind order; it is handed to the
                            // viewer along with the URL list.
                            final List<ImageView> mImageViewS = new ArrayList<>();
                            adapterIcon=new CommonAdapter<String>(context,R.layout.item_pic,imageUrlS) {
                                @Override
                                protected void convert(ViewHolder holder, String s, final int pos) {
                                    ImageView imageView=holder.getView(R.id.image_view);
                                    mImageViewS.add(imageView);

                                    PictureUtil.loadImage(s,context,imageView);
                                    holder.setOnClickListener(R.id.image_view, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Configured when tapped, using the card's prefixed
                                            // URL list for both thumbnails and sources.
                                            config = TransferConfig.build()
                                                    .setThumbnailImageList(imageUrlS)
                                                    .setSourceImageList(imageUrlS)
                                                    .setProgressIndicator(new ProgressBarIndicator())
                                                    .setIndexIndicator(new NumberIndexIndicator())
                                                    .setJustLoadHitImage(true)
                                                    .binImageViewS(mImageViewS);
                                            // pos indexes imageUrlS, so the viewer starts on the
                                            // tapped image; for example, tapping the third
                                            // thumbnail passes 2.
                                            config.setNowThumbnailIndex(pos);
                                            transferee.apply(config).show();
                                        }
                                    });
                                }
                            };
                            recycPic.setAdapter(adapterIcon);

                        }
                    };

                    // Replaces any adapter from an earlier response, so the list redraws from the
                    // refilled rows.
                    rvEval.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must come after super, which provides the inflated view that the binder searches for
        // rv_eval.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, which sets rvEval back to null.
        ButterKnife.unbind(this);
    }
}
