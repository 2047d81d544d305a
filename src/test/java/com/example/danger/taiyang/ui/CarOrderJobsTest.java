package com.example.danger.taiyang.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.TestBackend;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.ui.act.mine.order.MyOrderListAct;
import com.example.danger.taiyang.ui.act.mine.order.NewCarStatusAct;
import com.example.danger.taiyang.ui.act.mine.order.OrderInfoAct;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.veltalor.HttpInfo;
import com.veltalor.network.GsonCallBack;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CarXiaDanReq;
import com.veltalor.network.request.GetCodeReq;
import com.veltalor.network.request.LoginNumPsdReq;
import com.veltalor.network.request.RegisterReq;
import com.veltalor.network.respons.CarXiaDanResp;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.LoginResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * New-car order jobs (J54-J58) against the backend stand-in. Each test starts at MainActivity's Mine tab and its
 * new-car order entry (item_all 全部, item_zhifu 待支付, item_fukuan 已付款, item_wancheng 已完成).
 * The seeded user (13800138000, stubs/backend/carorders.json) has orders 1 (car 4, 已完成), 2 (car 3, 已完成) and 3
 * (car 1 全款, 已付款, on its way); only the J54 test books for it, only the delete test deletes (order 2). Unpaid
 * orders elsewhere are a new user's, booked the way SubmitCarOrderAct books them. Times are shown in Beijing time.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOrderJobsTest {
    private static final Random RANDOM = new Random();
    private Backend backend;
    private Application app;
    private TimeZone zone;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        // PayTypeAct stays registered with the (static) EventBus until destroyed
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        TimeZone.setDefault(zone);
    }

    /** J54, Mine → 全部: each tab lists the orders of its status, newest first, with the buttons of the status. */
    @Test
    public void j54OrdersByStatus() {
        logIn("13800138000", "123456");
        CarXiaDanResp.DataBean booked = book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_all);

        RecyclerView all = tab(list, 0);
        List<String> shown = numbers(all);
        assertEquals(Arrays.asList(booked.getOrder_number(), "202403011030151003"), shown.subList(0, 2));
        assertEquals("202401150920081001", shown.get(shown.size() - 1));
        View unpaid = child(all, 0);
        assertEquals(Arrays.asList("待支付", "取消订单", "继续支付", "丰田卡罗拉 双擎 1.8L", "超级白", "油电混动 省油耐用",
                "￥5000.00"), row(unpaid));
        View paid = child(all, 1);
        assertEquals(Arrays.asList("已付款", "取消订单", "新车状态", "大众朗逸 1.5L 自动舒适版", "极地白全款", "家用代步首选",
                "￥5000.00"), row(paid));
        assertEquals(View.INVISIBLE, paid.findViewById(R.id.tv_quxiao).getVisibility());
        View done = child(all, all.getAdapter().getItemCount() - 1);
        assertEquals(Arrays.asList("已完成", "删除", "新车状态", "比亚迪汉 EV 创世版", "汉宫红", "纯电续航605km",
                "￥9000.00"), row(done));

        RecyclerView toPay = tab(list, 1);
        assertEquals(Collections.singletonList(booked.getOrder_number()), numbers(toPay));
        assertEquals(Collections.singletonList("待支付"), texts(toPay, R.id.tv_type));
        RecyclerView paidTab = tab(list, 2);
        assertEquals(Collections.singletonList("202403011030151003"), numbers(paidTab));
        assertEquals(Collections.singletonList("新车状态"), texts(paidTab, R.id.tv_pay));
        RecyclerView doneTab = tab(list, 3);
        assertTrue(numbers(doneTab).contains("202401150920081001"));
        assertEquals(Collections.nCopies(doneTab.getAdapter().getItemCount(), "已完成"), texts(doneTab, R.id.tv_type));
    }

    /** J55, Mine → 待支付: 取消订单 cancels the order; the list reloads without it, and it is gone from 全部. */
    @Test
    public void j55CancelAnUnpaidOrder() {
        newUser();
        book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_zhifu);
        RecyclerView toPay = tab(list, 1);
        assertEquals(1, toPay.getAdapter().getItemCount());
        RecyclerView.Adapter before = toPay.getAdapter();
        clickForToast(child(toPay, 0).findViewById(R.id.tv_quxiao), "订单已取消");
        waitAdapter(toPay, before);
        assertEquals(0, toPay.getAdapter().getItemCount());

        MyOrderListAct again = openFromMine(MyOrderListAct.class, R.id.item_all);
        assertEquals(0, tab(again, 0).getAdapter().getItemCount());
    }

    /** J55, Mine → 已完成: 删除 deletes a completed order. */
    @Test
    public void j55DeleteACompletedOrder() {
        logIn("13800138000", "123456");
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_wancheng);
        RecyclerView done = tab(list, 3);
        assertEquals(Arrays.asList("202402200845301002", "202401150920081001"), numbers(done));
        RecyclerView.Adapter before = done.getAdapter();
        clickForToast(child(done, 0).findViewById(R.id.tv_quxiao), "订单已删除");
        waitAdapter(done, before);
        assertEquals(Collections.singletonList("202401150920081001"), numbers(done));
    }

    /** J56, Mine → 全部 → 继续支付: PayTypeAct pays the car order (pay_car), WeChat gets its prepay id. */
    @Test
    public void j56ContinuePayingFromTheList() {
        newUser();
        CarXiaDanResp.DataBean order = book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_all);
        click(child(tab(list, 0), 0).findViewById(R.id.tv_pay));
        payWithWeChat(order);
    }

    /** J56 from OrderInfoAct (Mine → 待支付 → the order → 继续支付): it too pays the car order. */
    @Test
    public void j56ContinuePayingFromTheDetails() {
        newUser();
        CarXiaDanResp.DataBean order = book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_zhifu);
        click(child(tab(list, 1), 0));
        OrderInfoAct info = open(OrderInfoAct.class, started(OrderInfoAct.class));
        waitText(info, R.id.tv_pay_type, "待支付");
        assertEquals("继续支付", text(info, R.id.tv_2));
        click(info.findViewById(R.id.tv_2));
        payWithWeChat(order);
    }

    /**
     * J57 of an unpaid order (Mine → 待支付 → the order): status, car, prices, times and phone; no pay time;
     * then J55's 取消订单 there closes the details.
     */
    @Test
    public void j57UnpaidOrderDetailsAndCancel() {
        newUser();
        CarXiaDanResp.DataBean order = book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_zhifu);
        click(child(tab(list, 1), 0));
        Intent intent = started(OrderInfoAct.class);
        assertEquals(order.getId() + "", intent.getStringExtra("orderId"));
        OrderInfoAct info = open(OrderInfoAct.class, intent);
        waitText(info, R.id.tv_pay_type, "待支付");
        assertEquals("订单号：" + order.getOrder_number(), text(info, R.id.tv_order_num));
        assertEquals("丰田卡罗拉 双擎 1.8L", text(info, R.id.tv_car_title));
        assertEquals("超级白", text(info, R.id.tv_car_brief));
        assertEquals("油电混动 省油耐用", text(info, R.id.tv_brief));
        assertEquals("￥5000.00", text(info, R.id.tv_total_price));
        assertEquals("-￥0.00", text(info, R.id.tv_coupon_price));
        assertEquals("￥5000.00", text(info, R.id.tv_pay_price));
        assertEquals(String.format("%tF %<tT", Long.parseLong(order.getCreate_time()) * 1000),
                text(info, R.id.tv_caeat_time));
        assertEquals("13912345678", text(info, R.id.tv_phone));
        assertEquals(order.getOrder_number(), text(info, R.id.tv_ordernum));
        assertEquals(View.GONE, info.findViewById(R.id.rl_pay).getVisibility());
        assertEquals("取消订单", text(info, R.id.tv_1));

        clickForToast(info.findViewById(R.id.tv_1), "订单已取消");
        assertTrue(info.isFinishing());
    }

    /** J57 of a paid 全款 order (Mine → 已付款 → the order), and its 新车状态 button. */
    @Test
    public void j57PaidOrderDetails() {
        logIn("13800138000", "123456");
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_fukuan);
        click(child(tab(list, 2), 0));
        OrderInfoAct info = open(OrderInfoAct.class, started(OrderInfoAct.class));
        waitText(info, R.id.tv_pay_type, "已付款");
        assertEquals("订单号：202403011030151003", text(info, R.id.tv_order_num));
        assertEquals("大众朗逸 1.5L 自动舒适版", text(info, R.id.tv_car_title));
        assertEquals("极地白全款", text(info, R.id.tv_car_brief));
        assertEquals("2024-03-01 10:30:15", text(info, R.id.tv_caeat_time));
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_pay).getVisibility());
        assertEquals("2024-03-01 10:41:02", text(info, R.id.tv_pay_time));
        assertEquals("13800138000", text(info, R.id.tv_phone));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.tv_1).getVisibility());
        assertEquals("新车状态", text(info, R.id.tv_2));

        click(info.findViewById(R.id.tv_2));
        assertEquals("3", started(NewCarStatusAct.class).getStringExtra("id"));
    }

    /** J58, Mine → 已完成 → 新车状态 of the car delivered in January: its stops, newest first. */
    @Test
    public void j58DeliveryStatus() {
        logIn("13800138000", "123456");
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_wancheng);
        RecyclerView done = tab(list, 3);
        click(child(done, numbers(done).indexOf("202401150920081001")).findViewById(R.id.tv_pay));
        Intent intent = started(NewCarStatusAct.class);
        assertEquals("1", intent.getStringExtra("id"));
        NewCarStatusAct status = open(NewCarStatusAct.class, intent);
        RecyclerView stops = (RecyclerView) status.findViewById(R.id.recycview);
        waitRows(stops);
        assertEquals(Arrays.asList("01/24", "01/21", "01/18"), texts(stops, R.id.tv_date));
        assertEquals(Arrays.asList("10:15", "15:30", "08:00"), texts(stops, R.id.tv_time));
        assertEquals(Arrays.asList("广州市天河区 太阳汽车4S店", "广州市白云区 太阳汽车仓储中心", "深圳市坪山区 比亚迪工厂"),
                texts(stops, R.id.tv_arrive));
        assertEquals(View.GONE, child(stops, 0).findViewById(R.id.tv_next_address).getVisibility());
        assertEquals(Arrays.asList("下一站  广州市天河区 太阳汽车4S店", "下一站  广州市白云区 太阳汽车仓储中心"),
                texts(stops, R.id.tv_next_address).subList(1, 3));
    }

    // ---- paying ----

    /** PayTypeAct as the order's 继续支付 opened it: WeChat Pay starts for the car order. */
    private void payWithWeChat(CarXiaDanResp.DataBean order) {
        Intent intent = started(PayTypeAct.class);
        assertEquals(order.getOrder_number(), intent.getStringExtra("orderNum"));
        assertEquals("5000.00", intent.getStringExtra("price"));
        PayTypeAct pay = open(PayTypeAct.class, intent);
        List<BaseReq> sent = recordWeChat(pay);
        clickForToast(pay.findViewById(R.id.wx_pay), "正在调起微信支付");
        assertEquals(1, sent.size());
        assertEquals("wx" + order.getOrder_number(), ((PayReq) sent.get(0)).prepayId);
    }

    /** Puts a recorder of the requests handed to WeChat in place of PayTypeAct's IWXAPI. */
    private static List<BaseReq> recordWeChat(PayTypeAct pay) {
        final List<BaseReq> sent = new ArrayList<>();
        Object api = Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("sendReq")) {
                            sent.add((BaseReq) args[0]);
                        }
                        return method.getReturnType() == boolean.class ? Boolean.TRUE
                                : method.getReturnType() == int.class ? (Object) 0 : null;
                    }
                });
        try {
            Field field = PayTypeAct.class.getDeclaredField("wxApi");
            field.setAccessible(true);
            field.set(pay, api);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return sent;
    }

    // ---- the user and orders, through the app's own HttpServer ----

    /** Logs in the way LoginAct does: the login call, then token and uid stored. */
    private void logIn(String mobile, String password) {
        LoginNumPsdReq login = new LoginNumPsdReq();
        login.setMobile(mobile);
        login.setPassword(password);
        Answer<LoginResp> answer = new Answer<>();
        new HttpServer(app).login(login, answer);
        LoginResp resp = answer.await();
        assertEquals(200, resp.getCode());
        PreferencesHelper.setInfo("token", resp.getData().getToken());
        PreferencesHelper.setInfo("uid", resp.getData().getUid() + "");
    }

    /** A new user, registered with the code the stand-in issued, then logged in. */
    private void newUser() {
        String mobile = "135" + (10000000 + RANDOM.nextInt(90000000));
        HttpServer server = new HttpServer(app);
        GetCodeReq code = new GetCodeReq();
        code.setMobile(mobile);
        code.setType("1");
        Answer<CodeMsgResp> sent = new Answer<>();
        server.getCode(code, sent);
        assertEquals(200, sent.await().getCode());
        RegisterReq register = new RegisterReq();
        register.setMobile(mobile);
        register.setYzm(backend.lastCode());
        register.setPassword("pw1234");
        Answer<CodeMsgResp> registered = new Answer<>();
        server.Register(register, registered);
        assertEquals(200, registered.await().getCode());
        logIn(mobile, "pw1234");
    }

    /** The user's unpaid order of car 2 (plan 3, 超级白; deposit 5000), as SubmitCarOrderAct places it. */
    private CarXiaDanResp.DataBean book() {
        CarXiaDanReq req = new CarXiaDanReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setProduct_id("2");
        req.setPlan_id("3");
        req.setSpec_id("201");
        req.setMobile("13912345678");
        Answer<CarXiaDanResp> answer = new Answer<>();
        new HttpServer(app).carXiaDan(req, answer);
        CarXiaDanResp resp = answer.await();
        assertEquals(200, resp.getCode());
        return resp.getData();
    }

    /** The answer a GsonCallBack receives; await() runs the main looper until it came. */
    private static class Answer<T> implements GsonCallBack<T> {
        private T resp;
        private boolean done;

        @Override
        public void onSuccess(T t) {
            resp = t;
            done = true;
        }

        @Override
        public void onFailure(HttpInfo info) {
            done = true;
        }

        T await() {
            TestBackend.waitFor(new TestBackend.Condition() {
                @Override
                public boolean holds() {
                    return done;
                }
            });
            assertNotNull("the call failed", resp);
            return resp;
        }
    }

    // ---- screens ----

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** MainActivity, its Mine tab, then the Mine entry that opens the screen. */
    private <T extends Activity> T openFromMine(Class<T> cls, int entry) {
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.iv_min));
        click(main.findViewById(entry));
        return open(cls, started(cls));
    }

    /** Taps the tab (unless it is the page shown) and answers its list once loaded. */
    private static RecyclerView tab(MyOrderListAct list, int position) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        if (pager.getCurrentItem() != position) {
            click(((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(position));
        }
        assertEquals(position, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        RecyclerView orders = (RecyclerView) page.findViewById(R.id.recycview);
        waitRows(orders);
        return orders;
    }

    /** The next started activity of this class (earlier ones of other classes are passed over). */
    private Intent started(final Class<?> cls) {
        final Intent[] found = new Intent[1];
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                Intent next;
                while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitText(final Activity screen, final int id, final String text) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return text.equals(text(screen, id));
            }
        });
    }

    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the toast the call's answer brings. */
    private static void clickForToast(View view, final String toast) {
        ShadowToast.reset();
        click(view);
        try {
            TestBackend.waitFor(new TestBackend.Condition() {
                @Override
                public boolean holds() {
                    return toast.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + ShadowToast.getTextOfLatestToast() + ", expected: " + toast);
        }
    }

    /** Waits for the list's adapter, then lays the rows out. */
    private static void waitRows(final RecyclerView list) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for the list the screen reloads (a new adapter). */
    private static void waitAdapter(final RecyclerView list, final RecyclerView.Adapter before) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != before;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The laid-out row at this position. */
    private static View child(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("row " + position + " not laid out");
    }

    /** An order row as shown: status, the two buttons, car, colour/plan, car brief, price. */
    private static List<String> row(View row) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_type, R.id.tv_quxiao, R.id.tv_pay, R.id.tv_car_title, R.id.tv_car_color,
                R.id.tv_car_brief, R.id.tv_car_price}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The order numbers the rows show. */
    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (String text : texts(list, R.id.tv_order_num)) {
            numbers.add(text.substring("订单号:".length()));
        }
        return numbers;
    }

    /** The given text of every row the list's adapter holds, as the rows show it. */
    @SuppressWarnings("unchecked")
    private static List<String> texts(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
