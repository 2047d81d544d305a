/*
 * Runs the account calls of the app's HttpServer against a Backend from TestBackend: getting an
 * SMS code, registering, password and code login, user info and changing the password. Each
 * private helper fills one request, hands an Answer to the server as the callback and blocks in
 * await, so a test reads as a sequence of calls. Codes are taken from backend.lastCode(), which
 * holds only the last one issued, so getCode must come right before the call that uses the code.
 */
package com.veltalor.network;

import com.example.danger.taiyang.JobsTest.Answer;
import com.example.danger.taiyang.TestBackend;
import com.veltalor.network.request.ChangePassReq;
import com.veltalor.network.request.CodeLoginReq;
import com.veltalor.network.request.GetCodeReq;
import com.veltalor.network.request.LoginNumPsdReq;
import com.veltalor.network.request.RegisterReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.LoginResp;
import com.veltalor.network.respons.UserInfoResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The account calls through the app's own HttpServer against the backend stand-in.
 * The seeded user (stubs/backend/seed.json) is 13800138000 / 123456.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;
    private HttpServer server;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        server = new HttpServer(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerWithCodeThenLogInAndReadUserInfo() {
        assertEquals(200, getCode("13900000001", "1").getCode());
        // Type "1" codes are only issued for a phone with no user yet; register uses up the code,
        // so it works once.
        assertEquals(200, register("13900000001", backend.lastCode(), "abc123").getCode());

        LoginResp login = login("13900000001", "abc123");
        assertEquals(200, login.getCode());
        assertFalse(login.getData().getToken().isEmpty());

        UserInfoResp info = userInfo(login.getData().getToken());
        assertEquals(200, info.getCode());
        // A new user's nickname starts as the phone and id_card as an empty text; the backend adds
        // kf_mobile from its shared data, not from the user.
        assertEquals("13900000001", info.getData().getNickname());
        assertEquals("", info.getData().getId_card());
        assertNotNull(info.getData().getKf_mobile());
    }

    @Test
    public void seededUserLogsInWithPasswordAndReadsOwnInfo() {
        LoginResp login = login("13800138000", "123456");
        assertEquals(200, login.getCode());
        // Login returns the user's id as uid, so the seeded user is id 1; user info then resolves
        // the token back to that same user.
        assertEquals("1", login.getData().getUid());
        assertEquals("太阳车主", userInfo(login.getData().getToken()).getData().getNickname());
    }

    @Test
    public void wrongCodeDoesNotRegister() {
        assertEquals(200, getCode("13900000002", "1").getCode());
        // Picks a six-digit code other than the one issued, so register must fail at the code
        // check.
        String wrong = backend.lastCode().equals("000000") ? "111111" : "000000";
        CodeMsgResp resp = register("13900000002", wrong, "abc123");
        assertNotEquals(200, resp.getCode());
        assertEquals("验证码错误", resp.getMsg());
        // The refused register leaves no user behind, so a password login for that phone fails
        // too.
        assertNotEquals(200, login("13900000002", "abc123").getCode());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginResp resp = login("13800138000", "654321");
        assertNotEquals(200, resp.getCode());
        assertEquals("密码错误", resp.getMsg());
    }

    @Test
    public void unknownTokenAnswers501() {
        // A token that no login issued maps to no user, so the token-checked route answers 501
        // without reaching user info.
        assertEquals(501, userInfo("no-such-token").getCode());
    }

    @Test
    public void codeLoginUsesTheCodeOnce() {
        // Type "5" is the code-login type and is only issued for a phone that already has a user.
        assertEquals(200, getCode("13800138000", "5").getCode());
        String code = backend.lastCode();
        LoginResp first = codeLogin("13800138000", code);
        assertEquals(200, first.getCode());
        assertEquals(200, userInfo(first.getData().getToken()).getCode());
        // The accepted code was removed, so the same code is refused the second time.
        assertNotEquals(200, codeLogin("13800138000", code).getCode());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        // Results are not checked here: registering and logging in only set up the token for the
        // password change.
        getCode("13900000003", "1");
        register("13900000003", backend.lastCode(), "old111");
        String token = login("13900000003", "old111").getData().getToken();

        ChangePassReq wrong = new ChangePassReq();
        wrong.setToken(token);
        wrong.setOld_pass("nope");
        wrong.setPass("new222");
        Answer<CodeMsgResp> refused = new Answer<>();
        // A wrong old password is refused and leaves the stored password unchanged.
        server.changePass(wrong, refused);
        assertNotEquals(200, refused.await().getCode());

        ChangePassReq req = new ChangePassReq();
        req.setToken(token);
        req.setOld_pass("old111");
        req.setPass("new222");
        Answer<CodeMsgResp> changed = new Answer<>();
        server.changePass(req, changed);
        assertEquals(200, changed.await().getCode());
        // The change replaced the password on the user, so only the new one logs in.
        assertNotEquals(200, login("13900000003", "old111").getCode());
        assertEquals(200, login("13900000003", "new222").getCode());
    }

    /**
     * type is part of the key the code is kept under, so a code got with one type is not accepted
     * by a call that checks another.
     */
    private CodeMsgResp getCode(String mobile, String type) {
        GetCodeReq req = new GetCodeReq();
        req.setMobile(mobile);
        req.setType(type);
        Answer<CodeMsgResp> r = new Answer<>();
        server.getCode(req, r);
        return r.await();
    }

    private CodeMsgResp register(String mobile, String code, String password) {
        RegisterReq req = new RegisterReq();
        req.setMobile(mobile);
        req.setYzm(code);
        req.setPassword(password);
        Answer<CodeMsgResp> r = new Answer<>();
        server.Register(req, r);
        return r.await();
    }

    private LoginResp login(String mobile, String password) {
        LoginNumPsdReq req = new LoginNumPsdReq();
        req.setMobile(mobile);
        req.setPassword(password);
        Answer<LoginResp> r = new Answer<>();
        server.login(req, r);
        return r.await();
    }

    private LoginResp codeLogin(String mobile, String code) {
        CodeLoginReq req = new CodeLoginReq();
        req.setMobile(mobile);
        req.setYzm(code);
        Answer<LoginResp> r = new Answer<>();
        server.codeLogin(req, r);
        return r.await();
    }

    private UserInfoResp userInfo(String token) {
        TokenReq req = new TokenReq();
        req.setToken(token);
        Answer<UserInfoResp> r = new Answer<>();
        server.getUserInfo(req, r);
        return r.await();
    }
}
