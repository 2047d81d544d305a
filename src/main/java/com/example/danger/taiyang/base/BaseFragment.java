/*
 * Fragment counterpart of the activity base: it inflates the same layout_base wrapper with its
 * toolbar hidden, places the subclass layout in the container, binds ButterKnife to that view and
 * then runs init. It adds toast and progress dialog helpers, plus a permission helper that calls
 * the fragment's own requestPermissions. The results of that call come back to this fragment's
 * onRequestPermissionsResult, which shares the granted count, expected count and callback with
 * requestPermission.
 */
package com.example.danger.taiyang.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressConstant;
import cc.cloudist.acplibrary.ACProgressFlower;

import com.example.danger.taiyang.R;
import com.veltalor.HttpInfo;
import com.veltalor.network.respons.BaseRespons;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    private View mView;
    private Toolbar toolbar;
    private Toast toast;
    private ACProgressFlower mProgressDialog;
    /**
     * Unlike the activity version, a new builder is created on every show.
     */
    private ACProgressFlower.Builder ac = null;
    protected View content_layout;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, so the view is returned here and
        // attached by the fragment manager.
        mView = inflater.inflate(R.layout.layout_base, container, false);
        toolbar = mView.findViewById(R.id.toolbar);
        // The wrapper's toolbar is always hidden in fragments.
        toolbar.setVisibility(View.GONE);
        FrameLayout contentContainer = mView.findViewById(R.id.container);
        // Null root drops the layout's own root params, hence the explicit MATCH_PARENT params.
        content_layout = inflater.inflate(getLayoutId(), null);
        contentContainer.addView(content_layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Binding targets mView, and init runs afterwards so subclasses can use the bound views.
        ButterKnife.bind(this, mView);
        init();
        return mView;
    }

    public void showToast(int ResId) {
        showToast(getString(ResId));
    }

    /**
     * The toast is created with the first message and the current activity; later calls only
     * change its text.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onTabChanged() {

    }

    /**
     * 显示正在刷新
     *
     * @param msg 提示
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        // getActivity is null when the fragment is not attached, and in that case no dialog is
        // shown.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ac = new ACProgressFlower.Builder(getActivity()).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).fadeColor(Color.DKGRAY);
            ac.text(msg);
            mProgressDialog = ac.build();
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.show();
        }
    }

    public void showProgressDialog() {
        dismissProgressDialog();
        if (getActivity() != null && !getActivity().isFinishing()) {
            ac = new ACProgressFlower.Builder(getActivity()).direction(ACProgressConstant.DIRECT_CLOCKWISE).themeColor(Color.WHITE).fadeColor(Color.DKGRAY);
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
        // Dismisses only when the fragment is attached, its activity is not finishing, and the
        // dialog is showing.
        if (mProgressDialog != null && getActivity() != null && !getActivity().isFinishing() && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void reLoad() {

    }

    /**
     * @param error 错误
     */
    public void httpOnFailure(HttpInfo error) {
        // Default network hooks only close the dialog; overriding subclasses should keep that
        // behaviour.
        dismissProgressDialog();
    }

    /**
     * @param entityData 数据实体
     */
    public void httpOnSuccess(BaseRespons entityData) {
        dismissProgressDialog();
    }


    /**************************************
     * 动态权限申请相关
     ****************************************************/
    //权限相关
    private int isPermissionNumber = 0;
    private int permissionLength;
    private PermissionsCallback permissionsCallback;
    private final int REQUEST_PERMISSION = 1001;//动态权限请求码

    /**
     * 动态权限申请
     *
     * @param Permissions 可传多个权限
     */
    public void requestPermission(PermissionsCallback perCallback, String... Permissions) {
        // Named requestPermission, not requestPermissions, so it does not clash with
        // Fragment.requestPermissions, which it calls below. When every permission is already
        // granted, onSuccess runs synchronously.
        permissionsCallback = perCallback;
        permissionLength = Permissions.length;
        isPermissionNumber = 0;
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissionLength; i++) {
            String can_get_permissioned = Permissions[i];
//          判断是否有该权限
            int b = ContextCompat.checkSelfPermission(getActivity(), can_get_permissioned);
            if (b != PackageManager.PERMISSION_GRANTED) {//未授予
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
            requestPermissions(newpermissionStrings, REQUEST_PERMISSION);
        }
        // Also fires immediately for an empty permission list, since 0 >= 0.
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
}
