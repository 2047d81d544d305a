/*
 * Loads the user's profile with the stored token, lets the user edit nickname, sex and avatar, and
 * saves all of them in one request. Tapping the avatar row opens a dialog, and its album or camera
 * choice starts photograph. onPictureCallback uploads the picked file and keeps the returned id in
 * headImg for the next save. Saving needs a nickname and closes the screen on code 200.
 */
package com.example.danger.taiyang.ui.act.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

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
import com.veltalor.network.request.EditUserInfoReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.UploadVideoResp;
import com.veltalor.network.respons.UserInfoResp;

/**
 * <p/>
 * 个人信息
 */
public class UserInfoAct extends BaseActivity implements BaseActivity.PhotographCallBack, PhotoDialog.OnCallBack {

    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.rb_nan)
    RadioButton rbNan;
    @Bind(R.id.rb_nv)
    RadioButton rbNv;
    private PhotoDialog photoDialog;
    /**
     * Id of the avatar uploaded in this session, kept as a string. While it is null, the save
     * request carries no avatar.
     */
    private String headImg;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.act_info_user;
    }

    @Override
    protected void init() {
        setBackTv("个人信息");
        context = this;
        photoDialog = new PhotoDialog(this, this);
        getUserInfo();
    }

    private void getUserInfo() {
        TokenReq req = new TokenReq();
        req.setToken(getToken());
        new HttpServer(context).getUserInfo(req, new GsonCallBack<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp resp) {
                if (resp.getCode() == 200) {
                    etNickname.setText(resp.getData().getNickname());
                    PictureUtil.loadImage(resp.getData().getImgurl(), context, ivHead);
                    // A sex of "1" checks the first button and "2" checks the second. Any other
                    // value leaves both buttons as the layout set them.
                    if ("1".equals(resp.getData().getSex())) {
                        rbNan.setChecked(true);
                    } else if ("2".equals(resp.getData().getSex())) {
                        rbNv.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    private void editUserInfo() {
        if (TextUtils.isEmpty(etNickname.getText())) {
            showToast("请输入昵称");
            return;
        }
        EditUserInfoReq req = new EditUserInfoReq();
        req.setToken(getToken());
        req.setNickname(etNickname.getText().toString());
        // When neither button is checked, the request leaves sex unset.
        if (rbNan.isChecked()) {
            req.setSex("1");
        } else if (rbNv.isChecked()) {
            req.setSex("2");
        }
        if (headImg != null) {
            req.setHead_img(headImg);
        }
        new HttpServer(context).editUserInfo(req, new GsonCallBack<CodeMsgResp>() {
            @Override
            public void onSuccess(CodeMsgResp resp) {
                // The screen closes only on code 200, and the server message is toasted for any
                // response.
                if (resp.getCode() == 200) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_head, R.id.rl_change_psd, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                // The dialog reports the user's choice back through onAlbum or onPhoto.
                photoDialog.show();
                break;
            case R.id.rl_change_psd:
                goToActivity(ChangePasswordAct.class);
                break;
            case R.id.btn_save:
                editUserInfo();
                break;
        }
    }

    @Override
    public void onPictureCallback(String path, int type) {
        // Upload progress is ignored; only the final response is used.
        new HttpServer(context).uploadPic(path, new HttpUtils.UpdataFileCallBack() {
            @Override
            public void onProgress(int progress, long networkSpeed, long total, boolean isDone) {

            }

            @Override
            public void onSuccess(UploadVideoResp resp) {
                if (resp.getCode() == 200) {
                    // An upload that returns id 42 sets headImg to "42", which editUserInfo sends
                    // later.
                    headImg = resp.getData().getId() + "";
                    // The preview is loaded from the server path the upload returns, not from the
                    // local file.
                    PictureUtil.loadImage("http://media.example/" + resp.getData().getPath(), context, ivHead);
                }
            }

            @Override
            public void onFailure(HttpInfo info) {

            }
        });
    }

    @Override
    public void onAlbum() {
        // The only difference from onPhoto is the second argument, 1 here and 2 there. The result
        // comes back through onPictureCallback.
        photograph(this, 1, 1);
    }

    @Override
    public void onPhoto() {
        photograph(this, 2, 1);
    }
}
