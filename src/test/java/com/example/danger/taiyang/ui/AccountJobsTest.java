/*
 * Drives the account screens (login, SMS code, WeChat login and phone binding, register, password
 * reset and change, profile, identity verification) under Robolectric against the local backend.
 * Each test opens a screen through helpers inherited from JobsTest, types into its fields, clicks,
 * and then checks the toast, the stored preferences (token, uid), and which activity was started
 * next. Answers that arrive asynchronously are awaited with TestBackend.waitFor, which idles the
 * main looper until a view condition holds. Picture views are checked through the model of the
 * Glide request in their tag, which is the uploaded URL.
 */
package com.example.danger.taiyang.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.request.GenericRequest;
import com.example.danger.taiyang.JobsTest;
import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.TestBackend;
import com.example.danger.taiyang.ui.act.mine.AuthenticationAct;
import com.example.danger.taiyang.ui.act.mine.ChangePasswordAct;
import com.example.danger.taiyang.ui.act.mine.UserInfoAct;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs J01 to J10 against the backend stand-in, each from the screen the user reaches, the way in named
 * in the test's comment. The seeded user (stubs/backend/seed.json) is 13800138000 / 123456; a test that changes an
 * account works on its own new one (137000000NN).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsTest {
    /**
     * The three permissions the photo dialogs ask for; grants() builds a result array of the same
     * length, so both must change together when passed to onRequestPermissionsResult.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** J01, from MainActivity: Mine while logged out opens LoginAct. */
    @Test
    public void j01LogInWithPhoneAndPassword() {
        MainActivity main = open(MainActivity.class, null);
        // With no token stored, Mine leads to login; started returns the Intent that was launched,
        // and open builds LoginAct from it.
        click(main.findViewById(R.id.iv_min));
        LoginAct login = open(LoginAct.class, started(LoginAct.class));
        type(login, R.id.et_phone, "13800138000");
        // In password mode the password goes into et_code, the same field the SMS mode uses for
        // its code.
        type(login, R.id.et_code, "123456");
        clickForToast(login.findViewById(R.id.btn_login), "登录成功");
        assertFalse(PreferencesHelper.getStringData("token").isEmpty());
        // The seeded account has uid 1, so the stored uid proves the backend answered for that
        // user.
        assertEquals("1", PreferencesHelper.getStringData("uid"));
        // Success is shown by MainActivity being started and LoginAct finishing, not only by the
        // toast.
        started(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    /** J01's checks: an empty account, an empty password, a wrong password. */
    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        LoginAct login = open(LoginAct.class, null);
        View button = login.findViewById(R.id.btn_login);
        // The account is checked before the password, so an empty form reports the account first.
        clickForToast(button, "请输入账号");
        type(login, R.id.et_phone, "13800138000");
        clickForToast(button, "请输入密码");
        type(login, R.id.et_code, "654321");
        clickForToast(button, "密码错误");
        // A refused login must leave no token behind.
        assertEquals("", PreferencesHelper.getStringData("token"));
        assertFalse(login.isFinishing());
    }

    /** J02, LoginAct: 手机验证码登录, then 发送验证码 starts the 59 s countdown. */
    @Test
    public void j02RequestSmsLoginCode() {
        LoginAct login = open(LoginAct.class, null);
        // tv_login_type switches LoginAct to SMS-code mode, which is what makes tv_send_code
        // visible.
        click(login.findViewById(R.id.tv_login_type));
        TextView send = (TextView) login.findViewById(R.id.tv_send_code);
        assertEquals(View.VISIBLE, send.getVisibility());
        clickForToast(send, "请输入手机号码");
        type(login, R.id.et_phone, "13800138000");
        clickForToast(send, "验证码已发送");
        assertEquals("59s重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        // The paused looper only runs the countdown's posted ticks when its clock is advanced;
        // after 59 s the label and enabled state return.
        shadowOf(Looper.getMainLooper()).idleFor(59, TimeUnit.SECONDS);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    /** J03, LoginAct in code mode: an empty code, a wrong code, then the code sent. */
    @Test
    public void j03LogInWithSmsCode() {
        LoginAct login = open(LoginAct.class, null);
        click(login.findViewById(R.id.tv_login_type));
        type(login, R.id.et_phone, "13800138000");
        clickForToast(login.findViewById(R.id.tv_send_code), "验证码已发送");
        View button = login.findViewById(R.id.btn_login);
        clickForToast(button, "请输入验证码");
        type(login, R.id.et_code, backend.lastCode().equals("000000") ? "111111" : "000000");
        clickForToast(button, "验证码错误");
        assertEquals("", PreferencesHelper.getStringData("token"));
        type(login, R.id.et_code, backend.lastCode());
        clickForToast(button, "登录成功");
        assertFalse(PreferencesHelper.getStringData("token").isEmpty());
        started(MainActivity.class);
        assertTrue(login.isFinishing());
    }

    /** J04, LoginAct's 微信登录: cancelled in WeChat, then allowed by a WeChat user the shop doesn't know yet. */
    @Test
    public void j04WeChatLoginOfANewWeChatUserAsksToBindAPhone() {
        LoginAct login = open(LoginAct.class, null);
        click(login.findViewById(R.id.ll_wx_login));
        // The latest dialog is the progress dialog shown while WeChat is asked; it must close on
        // any answer.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A cancel carries no code; the dialog closes and nothing is stored.
        weChatAnswers(null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertFalse(progress.isShowing());

        click(login.findViewById(R.id.ll_wx_login));
        weChatAnswers("code-j04", BaseResp.ErrCode.ERR_OK);
        Intent bind = started(WxPhoneBindAct.class);
        assertEquals("ocode-j04", bind.getStringExtra("openid"));
        // No token yet: login only completes once a phone is bound.
        assertEquals("", PreferencesHelper.getStringData("token"));
    }

    /**
     * J05, from WxPhoneBindAct with the extra J04 passes (openid); the same WeChat user then logs straight in
     * (J04's other branch).
     */
    @Test
    public void j05BindAPhoneToANewWeChatUser() {
        // Opens the bind screen directly with the openid extra that J04's flow passes.
        WxPhoneBindAct bind = open(WxPhoneBindAct.class,
                new Intent(app, WxPhoneBindAct.class).putExtra("openid", "ocode-j05"));
        View button = bind.findViewById(R.id.btn_bind);
        clickForToast(button, "请输入手机号码");
        type(bind, R.id.et_phone, "13700000005");
        // Plain click: success is checked by MainActivity being started rather than by a toast.
        click(button);
        started(MainActivity.class);
        assertTrue(bind.isFinishing());
        String uid = PreferencesHelper.getStringData("uid");
        assertFalse(uid.isEmpty());
        // The key is "useename" as the app stores it.
        assertEquals("13700000005", PreferencesHelper.getStringData("useename"));

        // Clearing the preferences removes token and uid, so the uid checked below can only come
        // from the backend recognising the now-bound openid "ocode-j05".
        PreferencesHelper.clearData(); // a later sign-in on a fresh install
        LoginAct login = open(LoginAct.class, null);
        click(login.findViewById(R.id.ll_wx_login));
        weChatAnswers("code-j05", BaseResp.ErrCode.ERR_OK);
        started(MainActivity.class);
        assertEquals(uid, PreferencesHelper.getStringData("uid"));
        assertFalse(PreferencesHelper.getStringData("token").isEmpty());
    }

    /** J06, LoginAct's 注册 opens ForgetPsdAct (type 1); the new account then logs in on LoginAct. */
    @Test
    public void j06Register() {
        LoginAct login = open(LoginAct.class, null);
        click(login.findViewById(R.id.tv_creat_num));
        Intent intent = started(ForgetPsdAct.class);
        // A default of 0 tells a missing extra apart from type 1, which marks registration.
        assertEquals(1, intent.getIntExtra("type", 0));
        ForgetPsdAct register = open(ForgetPsdAct.class, intent);
        View ok = register.findViewById(R.id.btn_ok);
        clickForToast(ok, "请输入手机号码");
        type(register, R.id.et_phone, "13700000006");
        clickForToast(register.findViewById(R.id.tv_send_code), "验证码已发送");
        type(register, R.id.et_code, backend.lastCode());
        type(register, R.id.et_psd, "abc666");
        clickForToast(ok, "注册成功");
        // Only the register screen finishes; the LoginAct opened above stays usable for the login
        // that follows.
        assertTrue(register.isFinishing());

        type(login, R.id.et_phone, "13700000006");
        type(login, R.id.et_code, "abc666");
        clickForToast(login.findViewById(R.id.btn_login), "登录成功");
    }

    /** J07, LoginAct's 忘记密码 opens ForgetPsdAct (type 2); then only the new password logs in. */
    @Test
    public void j07ResetAForgottenPassword() {
        // Creates an account with a known old password, so the test does not change the seeded
        // user.
        register("13700000007", "old777");
        LoginAct login = open(LoginAct.class, null);
        click(login.findViewById(R.id.tv_forget_psd));
        Intent intent = started(ForgetPsdAct.class);
        assertEquals(2, intent.getIntExtra("type", 0));
        ForgetPsdAct reset = open(ForgetPsdAct.class, intent);
        type(reset, R.id.et_phone, "13700000007");
        clickForToast(reset.findViewById(R.id.tv_send_code), "验证码已发送");
        type(reset, R.id.et_code, backend.lastCode());
        type(reset, R.id.et_psd, "new777");
        clickForToast(reset.findViewById(R.id.btn_ok), "密码已重置");
        assertTrue(reset.isFinishing());

        type(login, R.id.et_phone, "13700000007");
        type(login, R.id.et_code, "old777");
        // After the reset the old password must be refused and only the new one accepted.
        clickForToast(login.findViewById(R.id.btn_login), "密码错误");
        type(login, R.id.et_code, "new777");
        clickForToast(login.findViewById(R.id.btn_login), "登录成功");
    }

    /** J08, Mine → 个人信息 (UserInfoAct) → 修改密码: the checks, a wrong old password, then LoginAct. */
    @Test
    public void j08ChangePassword() {
        // register's result feeds logIn, so the rest of the test runs logged in as the fresh
        // account.
        logIn(register("13700000008", "old888"), "old888");
        UserInfoAct info = openFromMine(UserInfoAct.class, R.id.rl_user_info);
        click(info.findViewById(R.id.rl_change_psd));
        ChangePasswordAct change = open(ChangePasswordAct.class, started(ChangePasswordAct.class));
        View ok = change.findViewById(R.id.btn_ok);
        clickForToast(ok, "请输入旧密码");
        type(change, R.id.et_old_pass, "old888");
        type(change, R.id.et_new_pass, "new888");
        type(change, R.id.et_queren_pass, "new889");
        // The mismatch between new and confirmation is caught before anything is sent, even though
        // the old password is right.
        clickForToast(ok, "两次密码不一样");
        type(change, R.id.et_old_pass, "nope");
        type(change, R.id.et_queren_pass, "new888");
        // With the confirmation matching, the backend rejects the wrong old password.
        clickForToast(ok, "旧密码错误");
        type(change, R.id.et_old_pass, "old888");
        clickForToast(ok, "密码修改成功");
        // A successful change drops the token, which is why LoginAct is started next and the new
        // password is needed.
        assertEquals("", PreferencesHelper.getStringData("token"));
        assertTrue(change.isFinishing());

        LoginAct login = open(LoginAct.class, started(LoginAct.class));
        type(login, R.id.et_phone, "13700000008");
        type(login, R.id.et_code, "new888");
        clickForToast(login.findViewById(R.id.btn_login), "登录成功");
    }

    /** J09, Mine → 个人信息: nickname (empty is refused), sex, and a head picture from the album. */
    @Test
    public void j09EditProfileWithAHeadPictureFromTheAlbum() throws IOException {
        logIn(register("13700000009", "pw9999"), "pw9999");
        // Permissions are granted up front so the album choice goes straight to the picker.
        shadowOf(app).grantPermissions(PHOTO_PERMISSIONS);
        UserInfoAct info = openFromMine(UserInfoAct.class, R.id.rl_user_info);
        final EditText nickname = (EditText) info.findViewById(R.id.et_nickname);
        // The profile loads asynchronously; a fresh account's nickname is its phone number, so
        // seeing it means loading is done and later edits won't be overwritten.
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return nickname.getText().toString().equals("13700000009");
            }
        });
        nickname.setText("");
        clickForToast(info.findViewById(R.id.btn_save), "请输入昵称");
        nickname.setText("小太阳");
        info.findViewById(R.id.rb_nv).performClick();

        final ImageView head = (ImageView) info.findViewById(R.id.iv_head);
        click(info.findViewById(R.id.rl_head));
        // The head dialog offers camera and album; tv_album is the album choice.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent pick = startedForResult(info, Intent.ACTION_PICK);
        // Delivers the picker's result as a file URI to the picture photo() provides, which the
        // screen then uploads.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return picture(head).startsWith("http://media.example/uploads/");
            }
        });
        clickForToast(info.findViewById(R.id.btn_save), "修改成功");
        assertTrue(info.isFinishing());

        // Kept before reopening so the reloaded screen can be compared against the same URL.
        String uploaded = picture(head);
        UserInfoAct again = openFromMine(UserInfoAct.class, R.id.rl_user_info);
        final RadioButton female = (RadioButton) again.findViewById(R.id.rb_nv);
        // The sex radio being checked marks that the reopened screen has loaded the saved profile.
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return female.isChecked();
            }
        });
        assertEquals("小太阳", ((EditText) again.findViewById(R.id.et_nickname)).getText().toString());
        assertEquals(uploaded, picture((ImageView) again.findViewById(R.id.iv_head)));
    }

    /**
     * J10, Mine → 身份认证: submitting without the card pictures is refused; the camera (after the permission is
     * first refused, then allowed) for the front, the album for the back; afterwards the screen is read-only.
     */
    @Test
    public void j10IdentityVerificationWithBothCardPictures() throws IOException {
        logIn(register("13700000010", "pw1010"), "pw1010");
        AuthenticationAct auth = openFromMine(AuthenticationAct.class, R.id.ll_shenfen);
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_code, "110101199003071234");
        // A name and an ID number are not enough; both card pictures are required.
        clickForToast(auth.findViewById(R.id.btn_subm), "请上传身份证正反面照片");

        click(auth.findViewById(R.id.rl_z));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        // Request code 1001 with all three permissions denied must show the permission toast and
        // start no camera.
        auth.onRequestPermissionsResult(1001, PHOTO_PERMISSIONS, grants(PackageManager.PERMISSION_DENIED));
        assertEquals(app.getString(R.string.please_open_camera_permissions), ShadowToast.getTextOfLatestToast());
        assertNull(startedForResult(auth, MediaStore.ACTION_IMAGE_CAPTURE));
        click(auth.findViewById(R.id.rl_z));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        // Granting in the shadow app as well lets any later permission check inside the activity
        // pass.
        shadowOf(app).grantPermissions(PHOTO_PERMISSIONS);
        auth.onRequestPermissionsResult(1001, PHOTO_PERMISSIONS, grants(PackageManager.PERMISSION_GRANTED));
        Intent camera = startedForResult(auth, MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera writes its picture where the app asked it to: the file behind the FileProvider uri (root "photo"
        // = external storage's photo/; writing through the ContentResolver needs java.io opened to Robolectric)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output must go through the app's FileProvider; the next line relies on its
        // path mapping onto external storage.
        assertEquals("com.example.danger.taiyang.fileProvider", output.getAuthority());
        Files.copy(photo().toPath(), new File(Environment.getExternalStorageDirectory(), output.getPath()).toPath());
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
        // The placeholder layout over the front picture hides once the upload has come back.
        waitGone(auth.findViewById(R.id.ll_z));
        String front = picture((ImageView) auth.findViewById(R.id.iv_z));
        assertTrue(front, front.startsWith("http://media.example/uploads/"));

        click(auth.findViewById(R.id.rl_f));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        Intent pick = startedForResult(auth, Intent.ACTION_PICK);
        shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        waitGone(auth.findViewById(R.id.ll_f));
        String back = picture((ImageView) auth.findViewById(R.id.iv_f));
        assertTrue(back, back.startsWith("http://media.example/uploads/"));
        // The two uploads must yield distinct URLs, so front and back are not mixed up.
        assertNotEquals(front, back);

        clickForToast(auth.findViewById(R.id.btn_subm), "提交成功");
        assertTrue(auth.isFinishing());

        AuthenticationAct again = openFromMine(AuthenticationAct.class, R.id.ll_shenfen);
        // The submit button is gone on a verified account, which marks the screen as read-only.
        waitGone(again.findViewById(R.id.btn_subm));
        EditText id = (EditText) again.findViewById(R.id.et_code);
        // The 18-digit number is masked to its first 4 and last 4 digits, with 10 asterisks
        // between: "110101199003071234" becomes "1101**********1234".
        assertEquals("1101**********1234", id.getText().toString());
        assertFalse(id.isEnabled());
        assertEquals("张三", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals(front, picture((ImageView) again.findViewById(R.id.iv_z)));
        assertEquals(back, picture((ImageView) again.findViewById(R.id.iv_f)));
    }

    // ---- WeChat ----

    /** WeChat's answer to the login request (SendAuth), as WeChat gives it on a phone. */
    private void weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        // Handed to the base class overload with WXEntryActivity, the SDK's entry activity that
        // receives WeChat answers.
        weChatAnswers(resp, "YOUR_WX_APP_ID", WXEntryActivity.class);
    }

    // ---- screens ----

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits on the looper until the view is GONE; used where hiding marks an upload or load
     * finishing.
     */
    private static void waitGone(final View view) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return view.getVisibility() == View.GONE;
            }
        });
    }

    /** The address of the picture the view shows: the model of the Glide request kept in the view's tag. */
    private static String picture(ImageView view) {
        try {
            // The URL is not readable from the ImageView, so the request's private "model" field
            // is read by reflection.
            Field model = GenericRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            // String.valueOf turns a null model into "null", so a missing picture fails the prefix
            // checks instead of throwing.
            return String.valueOf(model.get(view.getTag()));
        } catch (ReflectiveOperationException e) {
            // A missing field surfaces as a test failure rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * One result per entry of PHOTO_PERMISSIONS, all the same, for denying or granting the whole
     * request at once.
     */
    private static int[] grants(int result) {
        return new int[]{result, result, result};
    }
}
