/*
 * Hosts four tab fragments in one container and switches among them by hiding all and showing one,
 * driven by four bottom radio buttons. init adds the fragments, requests user info to learn the
 * customer-service number that the floating button dials, and reads two intent extras: "index"
 * picks the starting tab and "keyword" is handed to the second tab. The mine tab is shown only
 * when a token is present; otherwise the login screen opens.
 */
package com.example.danger.taiyang;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.danger.taiyang.base.BaseActivity;
import com.example.danger.taiyang.ui.LoginAct;
import com.example.danger.taiyang.ui.fragment.HomeFragment;
import com.example.danger.taiyang.ui.fragment.MineFragment;
import com.example.danger.taiyang.ui.fragment.ThreeFrag;
import com.example.danger.taiyang.ui.fragment.TwoFragment;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.DragFloatActionButton;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.UserInfoResp;

public class MainActivity extends BaseActivity {
    private  Context context;
    /**
     * Search keyword from the launching intent; null when the extra is absent. It is given to the
     * second tab each time that tab is selected.
     */
    private String keyword;
    private HomeFragment homeFragment;
    private TwoFragment twoFragment;
    private MineFragment mineFragment;
    private ThreeFrag threeFrag;
    /**
     * Customer-service number from a code-200 user-info reply. It stays null until such a reply
     * arrives, so a tap on the floating button before then passes null to callPhone.
     */
    private  String phone;

    /**
     * Starting tab from the "index" extra, 0 by default. Only 2 and 4 change the tab, so 0, 1 or 3
     * leave the home tab showing.
     */
    private int inedx;

    @Bind(R.id.iv_frist)
    RadioButton ivFrist;
    @Bind(R.id.iv_two)
    RadioButton ivTwo;
    @Bind(R.id.iv_three)
    RadioButton ivThree;
    @Bind(R.id.iv_min)
    RadioButton ivMin;
    @Bind(R.id.btn_phone)
    DragFloatActionButton btnPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        setToolBarVisible(false);
        // Fragments are added before any click is simulated below, so the tab switch finds them
        // already in the container.
        initFragment();

        context=this;
        getUserInfo();

        inedx = getIntent().getIntExtra("index",0);
        keyword = getIntent().getStringExtra("keyword");
        // performClick goes through onViewClicked, so the checked button, the floating button's
        // visibility and the shown fragment all change together.
        if(inedx ==2){
            ivTwo.performClick();
        }
        if(inedx ==4){
            ivMin.performClick();
        }

    }

    /**
     * Lets code holding this activity switch to the third tab the same way a user tap does.
     */
    public void showShopTab(){ivThree.performClick();}

    /**
     * Each helper commits its own transaction, so a sequence of calls becomes separate commits
     * applied in the order they were made.
     */
    private void addFragment(Fragment fragment){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frame_main, fragment);
        ft.commit();
    }
    private void showFragment(Fragment fragment){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }
    private void hideFragment(Fragment fragment){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }
    /**
     * All four fragments stay attached for the activity's life and tab switches only toggle
     * visibility, so each keeps its view state. Hiding all four and then showing home leaves only
     * home visible.
     */
    private void initFragment() {
        homeFragment =new HomeFragment();
        twoFragment =new TwoFragment();
        mineFragment =new MineFragment();
        threeFrag =new ThreeFrag();
        addFragment(homeFragment);
        addFragment(twoFragment);
        addFragment(mineFragment);
        addFragment(threeFrag);
        hideFragment(homeFragment);
        hideFragment(twoFragment);
        hideFragment(mineFragment);
        hideFragment(threeFrag);
        showFragment(homeFragment);

    }
    /**
     * Hides every tab; each caller follows with showFragment so one tab is visible at a time.
     */
    private void hideData(){
        hideFragment(twoFragment);
        hideFragment(homeFragment);
        hideFragment(mineFragment);
        hideFragment(threeFrag);
    }

    private void getUserInfo() {
        TokenReq tokenReq=new TokenReq();
        tokenReq.setToken(getToken());
        new HttpServer(context).getUserInfo(tokenReq, new GsonCallBack<UserInfoResp>() {
            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                // Code 501 blanks the stored uid and token.
                if(userInfoResp.getCode()==501){
                    PreferencesHelper.setInfo("uid","");
                    PreferencesHelper.setInfo("token","");
                }
                if (userInfoResp.getCode()==200){
                    phone = userInfoResp.getData().getKf_mobile();
                }
            }

            // A failed request is ignored, so phone keeps its previous value.
            @Override
            public void onFailure(HttpInfo httpInfo) {

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to views of this activity's layout.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.iv_frist, R.id.iv_three, R.id.iv_two,R.id.iv_min,R.id.btn_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_frist:
                btnPhone.setVisibility(View.VISIBLE);
                hideData();
                showFragment(homeFragment);
                break;
            case R.id.iv_two:
                btnPhone.setVisibility(View.VISIBLE);
                hideData();
                showFragment(twoFragment);
                // The arguments are replaced with the current keyword on every selection of this
                // tab.
                Bundle bundle=new Bundle();
                bundle.putString("keyword",keyword);
                twoFragment.setArguments(bundle);
                break;
            case R.id.iv_three:
                // The floating call button shows on the first two tabs and is hidden on the third
                // and mine tabs.
                btnPhone.setVisibility(View.GONE);
                hideData();
                showFragment(threeFrag);
                break;
            case R.id.iv_min:
                btnPhone.setVisibility(View.GONE);
                // A null or empty token counts as logged out. The visible tab is left unchanged,
                // and the login screen opens with a toast asking the user to log in first.
                if (getToken()!=null&&!"".equals(getToken())) {
                    hideData();
                    showFragment(mineFragment);
                }else {
                    goToActivity(LoginAct.class);
                    showToast("请先登录");
                }
                break;
            case R.id.btn_phone:
                callPhone(phone);
                break;
        }
    }
}
