/*
 * Lets the user submit a real-name identity check made of a name, an ID number and front and back
 * card photos. On start it loads the user's profile, and if an ID number is already on record it
 * fills the form, masks the number, locks the fields and hides the submit button. Tapping a card
 * area records which side was chosen in typeP and opens the photo dialog. The dialog's album or
 * camera choice calls photograph with this activity as callback, and onPictureCallback uploads the
 * picked file and keeps the returned id in front_card or back_card for the submit request.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.utils.PictureUtil;
import com.example.danger.taiyang.view.PhotoDialog;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.HttpUtils;
import com.veltalor.network.request.AuthentReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.UploadVideoResp;
import com.veltalor.network.respons.UserInfoResp;

/**
 * <p/>
 * 实名认证
 */
public class AuthenticationAct extends BaseActivity implements BaseActivity.PhotographCallBack, PhotoDialog.OnCallBack {


    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.ll_z)
    LinearLayout llZ;
    @Bind(R.id.rl_z)
    RelativeLayout rlZ;
    @Bind(R.id.ll_f)
    LinearLayout llF;
    @Bind(R.id.rl_f)
    RelativeLayout rlF;
    @Bind(R.id.ll_pic)
    LinearLayout llPic;
    @Bind(R.id.ll)
    LinearLayout ll;
    @Bind(R.id.iv_z)
    ImageView ivZ;
    @Bind(R.id.iv_f)
    ImageView ivF;
    @Bind(R.id.btn_subm)
    Button btnSubm;
    private PhotoDialog photoDialog;
    /**
     * Card side for the next upload: 1 is front and 2 is back. It is set before the dialog opens
     * and read only when the upload succeeds, so the result always goes to the side tapped last.
     */
    private int typeP;
    /**
     * Server ids of the uploaded card images. They stay 0 until an upload with code 200, so
     * submitting first sends "0" for that side.
     */
    private int back_card;
    private int front_card;

    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.act_authentication;
    }

    @Override
    protected void init() {
        setBackTv("身份认证");
        // Kept so the anonymous network callbacks below can build HttpServer instances and read
        // string resources.
        context = this;
        photoDialog = new PhotoDialog(this, this);

        getUserInfo();
    }

    private void authent() {
        AuthentReq req = new AuthentReq();
        req.setToken(getToken());
        req.setUid(getUid());
        req.setId_card(etCode.getText().toString());
        req.setTrue_name(etName.getText().toString());
        // Ints are turned into strings by concatenation, so for example an id of 57 is sent as
        // "57".
        req.setFront_card(front_card + "");
        req.setBack_card(back_card + "");
        new HttpServer(context).authent(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // The screen closes only on code 200, but the server message is shown in either
                // case.
                if (resp.getCode() == 200) {
                    finish();
                }
                showToast(resp.getMsg());
            }

            @Override
            public void onFailure(HttpInfo info) {
                showToast(context.getString(R.string.network_error));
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
                    // A non-empty id_card is taken to mean the user has already been verified;
                    // otherwise the form stays editable.
                    if (resp.getData().getId_card() != null && !"".equals(resp.getData().getId_card())) {
                        etName.setText(resp.getData().getTrue_name());
                        etCode.setText(resp.getData().getId_card());
                        // Replaces the full number just set above with a masked one: the first
                        // four characters, ten asterisks, then everything from index 14. An
                        // 18-character number keeps its length of 4 + 10 + 4.
                        etCode.setText(resp.getData().getId_card().substring(0, 4) + "**********" + resp.getData().getId_card().substring(14));
                        PictureUtil.loadImage(resp.getData().getBack_card_img(), context, ivF);
                        PictureUtil.loadImage(resp.getData().getFront_card_img(), context, ivZ);
                        // INVISIBLE keeps the placeholder's layout space; after a fresh upload the
                        // placeholder is set to GONE instead.
                        llF.setVisibility(View.INVISIBLE);
                        llZ.setVisibility(View.INVISIBLE);

                        etName.setEnabled(false);
                        etCode.setEnabled(false);

                        // Disabling the images keeps click handling from opening the photo dialog
                        // for a verified user.
                        ivF.setEnabled(false);
                        ivZ.setEnabled(false);

                        btnSubm.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_z, R.id.rl_z, R.id.iv_f, R.id.rl_f, R.id.btn_subm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_z:
            case R.id.rl_z:
                typeP = 1;
                photoDialog.show();
                break;
            case R.id.iv_f:
            case R.id.rl_f:
                typeP = 2;
                photoDialog.show();
                break;
            case R.id.btn_subm:
                authent();
                break;
        }
    }

    @Override
    public void onPictureCallback(String path, int type) {
        new HttpServer(context).uploadPic(path, new HttpUtils.UpdataFileCallBack() {
            @Override
            public void onProgress(int progress, long networkSpeed, long total, boolean isDone) {

            }

            @Override
            public void onSuccess(UploadVideoResp resp) {
                // A non-200 code or a failed request leaves the stored id and placeholder
                // unchanged.
                if (resp.getCode() == 200) {
                    if (typeP == 1) {
                        llZ.setVisibility(View.GONE);
                        front_card = resp.getData().getId();
                        PictureUtil.loadImage("http://media.example/" + resp.getData().getPath(), context, ivZ);
                    } else {
                        llF.setVisibility(View.GONE);
                        back_card = resp.getData().getId();
                        PictureUtil.loadImage("http://media.example/" + resp.getData().getPath(), context, ivF);
                    }
                }


            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    public void onAlbum() {
        photograph(this, 1, 1);
    }

    @Override
    public void onPhoto() {
        photograph(this, 2, 1);
    }
}
