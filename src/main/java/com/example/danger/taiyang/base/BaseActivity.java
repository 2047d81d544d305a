/*
 * Wraps each subclass layout inside a shared toolbar layout, keeps every created instance in a
 * static list, and provides progress dialog, toast, toolbar, back-key, photo/video capture and
 * runtime permission helpers. onCreate applies the transparent theme first. It then calls
 * setContentView, which builds the wrapper and fills the toolbar fields, binds ButterKnife, and
 * finally runs the subclass's init. photograph goes through requestPermissions, whose success
 * callback stores the PhotographCallBack and launches a picker or camera intent. onActivityResult
 * then resolves a file path and hands it to that stored callback. The granted count, expected
 * count and callback are shared between requestPermissions and onRequestPermissionsResult, so a
 * second request made before the first result arrives replaces that state.
 */
package com.example.danger.taiyang.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.example.danger.taiyang.R;
import com.example.danger.taiyang.utils.CommonUtil;
import com.example.danger.taiyang.utils.PictureWatermark;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.HttpInfo;
import com.veltalor.network.respons.BaseRespons;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Toolbar toolbar;
    protected LinearLayout toolbarBack;
    /**
     * Root view inflated from layout_base; it holds the toolbar views and the container the
     * subclass layout is placed in.
     */
    private View base_layout;
    /**
     * When true, back presses follow the double-press exit path in onKeyDown, timed against
     * exitTime; otherwise back finishes this activity.
     */
    private boolean isBackExit = false;
    private long exitTime;
    /**
     * Single Toast reused by showToast, so a new message replaces the text of the current toast
     * instead of creating another one.
     */
    private Toast toast;
    protected TextView toolbarTitle, toolbarRight;
    private ACProgressFlower mProgressDialog;
    /**
     * Dialog builder created lazily on the first show and reused afterwards; only its text changes
     * between calls.
     */
    private ACProgressFlower.Builder ac = null;
    private FrameLayout container;
    protected View content_layout;
    /**
     * Set in onPause and cleared in onResume, so isPause reports whether the activity is currently
     * paused.
     */
    private boolean isPause = false;
    protected ImageView iv_back, iv_add;
    protected TextView tv_back;

    //拍照回调
    private PhotographCallBack photographCallBack;

    //临时文件
    private File mFilePath;

    //请求码
    private final int CAMERA_PICTURE_REQUEST_CODE = 100;    //拍照
    /**
     * The four request codes select the branch in onActivityResult. Only the camera picture code
     * reads its path from mFilePath; the other three read it from the returned Uri.
     */
    private final int CAMERA_VIDEO_REQUEST_CODE = 101;     //录像
    private final int ALBUM_PICTURE_REQUEST_CODE = 102;    //相册图片
    private final int ALBUM_VIDEO_REQUEST_CODE = 103;     //相册视频
    /**
     * Request code passed to ActivityCompat.requestPermissions; onRequestPermissionsResult ignores
     * results that carry any other code.
     */
    private final int REQUEST_PERMISSION = 1001;//动态权限请求码

    //权限相关
    private int isPermissionNumber = 0;
    /**
     * Expected number of permissions in the current request; success fires once isPermissionNumber
     * reaches this value.
     */
    private int permissionLength;
    private PermissionsCallback permissionsCallback;

    /**
     * Defaults to true, so every subclass gets the transparent theme and status bar handling
     * unless it overrides this to return false.
     */
    protected boolean istransparentToolbar() {
        return true;
    }

    /**
     * On Lollipop and later, content is laid out behind a transparent status bar. On KitKat the
     * translucent flag is set instead. On M and later, the second setSystemUiVisibility replaces
     * the first flag set, dropping LAYOUT_STABLE and adding the light status bar flag for dark
     * icons.
     */
    public void statusLan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//这里设置顶部状态栏固定效果
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Hides the theme's action bar so that only the toolbar from layout_base is shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and before setContentView, which is the point
        // at which a theme set in code still affects the window and the inflated views.
        if (istransparentToolbar()) {
            setTheme(R.style.transparentTheme);
            statusLan();
            setToolBarVisible(false);
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // The overridden setContentView below runs here. ButterKnife.bind must come after it so
        // the subclass views exist, and init comes last so subclasses can use the bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        // The list is created by the first activity. Each new instance is inserted at index 0, so
        // the list is ordered newest first, and contains guards against a duplicate entry.
        if (mActivitys == null) {
            mActivitys = new ArrayList<>();
        }
        if (!mActivitys.contains(this)) {
            mActivitys.add(0, this);
        }
    }

    /**
     * 设置布局
     *
     * @param layoutResID LAYOUT
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with a null parent, so layout params are supplied explicitly when views are
        // added.
        base_layout = LayoutInflater.from(this).inflate(R.layout.layout_base, null);
        toolbar = base_layout.findViewById(R.id.toolbar);
        toolbarBack = base_layout.findViewById(R.id.toolbar_back);
        tv_back = base_layout.findViewById(R.id.tv_back);
        iv_back = base_layout.findViewById(R.id.iv_back);
        iv_add = base_layout.findViewById(R.id.image_add);
        toolbarTitle = base_layout.findViewById(R.id.toolbar_title);
        toolbarRight = base_layout.findViewById(R.id.toolbar_right);
        container = base_layout.findViewById(R.id.container);
        // With a null root, the subclass layout's own root layout params are dropped, which is why
        // MATCH_PARENT params are passed to addView.
        content_layout = LayoutInflater.from(this).inflate(layoutResID, null);
        container.addView(content_layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The back image simply finishes this activity and does not go through onKeyDown.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Calls the View overload, which this class does not override, so there is no recursion.
        setContentView(base_layout);
    }

    /**
     * Layout resource that is inflated into the container of the shared wrapper.
     */
    protected abstract int getLayoutId();

    /**
     * Called once per onCreate, after the views are inflated and bound.
     */
    protected abstract void init();

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Requires setContentView to have run; tv_back is null before that.
     */
    public void setBackTv(String title) {
        tv_back.setText(title);
        tv_back.setVisibility(View.VISIBLE);
    }

    public boolean isPause() {
        return isPause;
    }

    public void goToActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    /**
     * 显示正在刷新
     *
     * @param msg 提示
     */
    public void showProgressDialog(String msg) {
        // Dismissing first means only one dialog is tracked in mProgressDialog. Nothing is shown
        // while the activity is finishing.
        dismissProgressDialog();
        if (!isFinishing()) {
            if (ac == null) {
                ac = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).fadeColor(Color.DKGRAY);
            }
            ac.text(msg);
            // A fresh dialog is built from the shared builder on every call; tapping outside it
            // cancels it.
            mProgressDialog = ac.build();
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        dismissProgressDialog();
        if (!isFinishing()) {
            if (ac == null) {
                ac = new ACProgressFlower.Builder(this).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).fadeColor(Color.DKGRAY);
            }
            // Same as the String overload, but with an empty label.
            ac.text("");
            mProgressDialog = ac.build();
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
        }
    }

    /**
     * 关闭
     */
    public void dismissProgressDialog() {
        // Dismisses only a dialog that is showing on an activity that is not finishing; otherwise
        // this does nothing.
        if (mProgressDialog != null && !isFinishing() && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showRightView() {
        toolbarRight.setVisibility(View.VISIBLE);
    }

    /**
     * Making the add image visible is a side effect of fetching it.
     */
    public ImageView getRightImage() {
        iv_add.setVisibility(View.VISIBLE);
        return iv_add;
    }

    public void setRightTextView(CharSequence text) {
        toolbarRight.setText(text);
        toolbarRight.setVisibility(View.VISIBLE);
    }

    public void setRightColor(int color) {
        toolbarRight.setTextColor(color);
        toolbarRight.setVisibility(View.VISIBLE);
    }

    public void setBackBtnVisible(boolean visible) {
        if (null != toolbarBack) {
            if (visible) {
                toolbarBack.setVisibility(View.VISIBLE);
            } else {
                toolbarBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches the back control from its text label to an image; the guard checks iv_back but also
     * uses tv_back.
     */
    public void setBackBtnDrawable(int res) {
        if (null != iv_back) {
            tv_back.setVisibility(View.GONE);
            iv_back.setImageResource(res);
        }
    }

    public LinearLayout getToolbarBack() {
        return toolbarBack;
    }

    /**
     * Despite its name, this sets the toolbar's background resource, exactly as setToolBarRes
     * does.
     */
    public void setBackBtnBack(int resid) {
        if (null != toolbar) {
            toolbar.setBackgroundResource(resid);
        }
    }

    public void setToolBarVisible(boolean visible) {
        if (null != toolbar) {
            if (visible) {
                toolbar.setVisibility(View.VISIBLE);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects a color value, not a resource id; use setToolBarRes for drawable or color resources.
     */
    public void setToolBarColor(int colorid) {
        if (null != toolbar) {
            toolbar.setBackgroundColor(colorid);
        }
    }

    public void setToolBarRes(int resid) {
        if (null != toolbar) {
            toolbar.setBackgroundResource(resid);
        }
    }

    /**
     * @param entityData 数据实体
     */
    public void httpOnSuccess(BaseRespons entityData) {
        dismissProgressDialog();
    }

    /**
     * @param error 错误
     */
    public void httpOnFailure(HttpInfo error) {
        dismissProgressDialog();
    }

    public TextView getRightBtn() {
        return toolbarRight;
    }

    /**
     * Writes to the custom title TextView instead of the window title, and does nothing before
     * setContentView has run.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (null != toolbarTitle) {
            toolbarTitle.setText(title);
        }
    }

    public void showToast(int ResId) {
        showToast(getString(ResId));
    }

    /**
     * The toast is created with the first message only; later calls just update its text and show
     * it again.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * 获取TOKEN
     */
    public String getToken() {
        // Both values come from PreferencesHelper under the keys "token" and "uid".
        String token = PreferencesHelper.getStringData("token");
        return token;
    }

    public String getUid() {
        String uid = PreferencesHelper.getStringData("uid");
        return uid;
    }

    /**
     * 关闭所有窗口
     */
    public void closeAllactivity() {
        // Finishes every tracked activity, including the one calling this method.
        for (Activity a : mActivitys) {
            a.finish();
        }
    }

    /**
     * The Activity overload keeps only the given instance; the Class overload below keeps every
     * instance of that class.
     */
    public void closeAllactivity(Activity activity) {
        for (Activity a : mActivitys) {
            if (!a.equals(activity)) {
                a.finish();
            }
        }
    }

    public void closeAllactivity(Class cls) {
        for (Activity a : mActivitys) {
            if (!a.getClass().equals(cls)) {
                a.finish();
            }
        }
    }

    /**
     * Static list shared by all subclasses, newest first; entries are added in onCreate and
     * removed in onDestroy.
     */
    public static List<Activity> mActivitys;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Removing the instance here keeps closeAllactivity from holding on to destroyed
        // activities.
        mActivitys.remove(this);
    }

    /**
     * 点击两次退出
     */
    public void setBackExit(boolean isBackExit) {
        this.isBackExit = isBackExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A handled back press returns true, so the superclass never sees it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isBackExit) {
                // Example: exitTime is 0 and a press comes at t=10000 ms, so 10000 > 2000 shows
                // the hint and sets exitTime=10000. A press at 11500 gives 1500, which is not
                // above 2000, so the process exits.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
            } else {
                finish();
            }
            return true;
        }
        // For back events not consumed above, when this is the only tracked activity, an activity
        // is started for the given intent action before the default handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mActivitys.size() == 1)) {
            startActivity(new Intent("icloudwave.hhour.home"));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty hook that subclasses may override.
     */
    protected void reLoad() {

    }

    //拍照Callback
    public interface PhotographCallBack {
        //返回图片
        void onPictureCallback(String filePath, int type);
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Adds the fragment into the same container that already holds content_layout, so it is drawn
     * over the content. commitAllowingStateLoss allows the commit after state is saved, at the
     * risk of losing it on restore.
     */
    protected void addRootFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 拍照相册
     *
     * @param mCallBack  拍照相册回调
     * @param clickState 选择相册或者拍照，1相册，2拍照
     * @param typeState  类型 1图片，2视频
     */
    public void photograph(final PhotographCallBack mCallBack, final int clickState, final int typeState) {
        // Camera and storage permissions are requested for both the album and the camera path. The
        // callback is stored before any intent starts so that onActivityResult can reach it.
        // clickState 1 opens the album and 2 opens the camera; any other value, or an album
        // typeState other than 1 or 2, launches nothing.
        requestPermissions(new PermissionsCallback() {
            @Override
            public void onSuccess() {
                photographCallBack = mCallBack;
                //求用用户选择
                switch (clickState) {
                    case 1:
                        //相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        if (typeState == 1) {
                            intent.setType("image/*");
                            startActivityForResult(intent, ALBUM_PICTURE_REQUEST_CODE);
                        } else if (typeState == 2) {
                            intent.setType("video/*");
                            startActivityForResult(intent, ALBUM_VIDEO_REQUEST_CODE);
                        }
                        break;
                    case 2:
                        //拍照
                        toCamera(typeState);
                        break;
                }
            }

            @Override
            public void onFailuer() {
                // Runs for any denied or interrupted permission result and shows the camera
                // permission message.
                showToast(getString(R.string.please_open_camera_permissions));
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 拍照，录像
     *
     * @param state 拍照还是录像，1图片（拍照），2视频(录像)
     */
    private void toCamera(int state) {
        CommonUtil.getPackageName(this);
        // Files are named by the current time in milliseconds, for example 123456.jpg under /photo
        // or 123456.mp4 under /video on external storage; typeState values other than 1 are
        // treated as video.
        if (state == 1) {
            //拍照
            mFilePath = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/photo/" + System.currentTimeMillis() + ".jpg");
        } else {
            //录像
            mFilePath = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/video/" + System.currentTimeMillis() + ".mp4");
        }
        // The parent folder must exist before the camera app writes to the path.
        mFilePath.getParentFile().mkdirs();
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(mContext, "com.example.danger.taiyang.fileProvider", mFilePath);
        if (mFilePath != null) {
            if (state == 1) {
                //拍照
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(captureIntent, CAMERA_PICTURE_REQUEST_CODE);
            } else {
                //录像
                Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(captureIntent, CAMERA_VIDEO_REQUEST_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only when photograph has stored a callback;
        // anything else is ignored.
        if (resultCode == RESULT_OK && photographCallBack != null) {
            String picturePath = "";
            // Only a camera picture reads the path saved in toCamera. Camera video and both album
            // codes go through the returned Uri instead.
            if (requestCode == CAMERA_PICTURE_REQUEST_CODE) {
                //拍照返回
                picturePath = mFilePath.getPath();
            } else {
                //相册返回
                if (data != null) {
                    Uri originalUri = data.getData();
                    if (originalUri == null)
                        return;
                    // The DATA column is shared by the image and video media tables, so the same
                    // projection works for picked videos. The cursor's first row supplies the file
                    // path.
                    Cursor cursor = managedQuery(originalUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null) {
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        picturePath = cursor.getString(column_index);
                    } else {
                        // If the query returns no cursor, the Uri's own path is used as the file
                        // path.
                        picturePath = originalUri.getPath();
                    }
                } else {
                    return;
                }
            }
            // An empty path ends here without calling the callback.
            if (TextUtils.isEmpty(picturePath)) {
                return;
            } else {
                // The cases fall through in pairs. Picture results are passed through
                // PictureWatermark.compressImage and reported as type 1; video paths are passed
                // unchanged as type 2.
                switch (requestCode) {
                    case CAMERA_PICTURE_REQUEST_CODE:
                        //拍照
                    case ALBUM_PICTURE_REQUEST_CODE:
                        //相册
                        photographCallBack.onPictureCallback(PictureWatermark.compressImage(picturePath), 1);
                        break;
                    case CAMERA_VIDEO_REQUEST_CODE:
                        //录像
                    case ALBUM_VIDEO_REQUEST_CODE:
                        //相册
                        photographCallBack.onPictureCallback(picturePath, 2);
                        break;
                }
            }
        }
    }

    /**
     * 请求权限
     *
     * @param perCallback 回调
     * @param Permissions 权限
     */
    public void requestPermissions(PermissionsCallback perCallback, String... Permissions) {
        // Already-granted permissions are counted and the rest are requested together. Example:
        // three permissions with two granted gives isPermissionNumber=2 and one request; granting
        // that one in onRequestPermissionsResult makes the count 3, which equals permissionLength
        // and fires onSuccess.
        permissionsCallback = perCallback;
        permissionLength = Permissions.length;
        isPermissionNumber = 0;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissionLength; i++) {
            String can_get_permissioned = Permissions[i];
            int b = ContextCompat.checkSelfPermission(this, can_get_permissioned);
            if (b != PackageManager.PERMISSION_GRANTED) {
                list.add(can_get_permissioned);
            } else {
                isPermissionNumber++;
            }
        }

        if (!list.isEmpty()) {
            //请求权限方法
            String[] newpermissionStrings = new String[list.size()];
            list.toArray(newpermissionStrings);//将list转为数组
            //注:该请求是异步的，在用户选择允不允许后执行
            //第一个参数是上下文，第二个参数是 向用户请求的权限（是String数组），第三个参数是请求码唯一值
            ActivityCompat.requestPermissions(this, newpermissionStrings, REQUEST_PERMISSION);
        }
        // If nothing had to be requested, including an empty permission list, onSuccess runs
        // synchronously here.
        if (isPermissionNumber >= permissionLength && perCallback != null) {
            perCallback.onSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            if (grantResults.length >= 1) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                        isPermissionNumber++;
                        if (isPermissionNumber == permissionLength && permissionsCallback != null) {
                            permissionsCallback.onSuccess();
                        }
                    } else {//有换上缺权限操作
                        if (permissionsCallback != null) {
                            permissionsCallback.onFailuer();
                        }
                    }
                }
            } else {
                if (permissionsCallback != null) {
                    permissionsCallback.onFailuer();
                }
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
