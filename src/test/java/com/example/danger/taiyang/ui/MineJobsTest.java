package com.example.danger.taiyang.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.danger.taiyang.JobsTest;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.TestBackend;
import com.example.danger.taiyang.ui.act.car.NewCarInfoAct;
import com.example.danger.taiyang.ui.act.mine.ContactKeFuAct;
import com.example.danger.taiyang.ui.act.mine.CouponaAct;
import com.example.danger.taiyang.ui.act.mine.FeedbackAct;
import com.example.danger.taiyang.ui.act.mine.MsgListAct;
import com.example.danger.taiyang.ui.act.mine.OrderNotiAct;
import com.example.danger.taiyang.ui.act.mine.mycomment.MyCommentAct;
import com.example.danger.taiyang.ui.act.mine.myfocus.MyFocusAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.AddManullyCarAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.CarBrandGarageAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.CarTypeGarageAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.MyGarageAct;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.example.danger.taiyang.view.DlgRvText;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.CollectReq;
import com.veltalor.network.respons.CodeMsgResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine jobs J60-J66 against the backend stand-in, each from MainActivity's Mine tab and its entry (J66 from
 * ContactKeFuAct, which opens FeedbackAct). The seeded user (13800138000, stubs/backend/mine.json) has three order
 * messages (two unread), coupons 定金立减500元 (unused), 定金9折 and 满199减20 (used) and 春节购车立减300元 (expired),
 * a garage of 大众朗逸 (default) and a 五菱 typed in by hand, and one review (of the 座垫). Only the garage-edit test
 * changes the seeded user; follows, new garage cars and feedback are a new user's. Times are shown in Beijing time.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends JobsTest {
    /**
     * Dates on these screens are asserted as Beijing wall-clock strings. Without this rule they
     * would follow the JVM's default zone, and "2024-04-04 16:20" could shift.
     */
    @Rule
    public final TestRule time = beijingTime();

    /** J60, Mine → 消息: the unread order messages and the latest one; 订单通知 lists them all, newest first. */
    @Test
    public void j60Messages() {
        logIn("13800138000", "123456");
        MsgListAct messages = openFromMine(MsgListAct.class, R.id.ll_msg);
        // Waiting on the latest message's text means the answer has arrived. The checks below read
        // views filled by that same load, so they don't wait again.
        waitText(messages, R.id.tv_msg_c, "订单已发货");
        assertEquals("2024-04-04 16:20", text(messages, R.id.tv_new_time));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ll_b).getVisibility());
        // Two of the seeded user's three order messages are unread, hence "2".
        assertEquals("2", text(messages, R.id.tvB));
        assertEquals(View.GONE, messages.findViewById(R.id.ll_a).getVisibility());
        // The seeded user has no system notices, so this tap only toasts and opens nothing.
        clickForToast(messages.findViewById(R.id.rl_sys_noti), "暂无系统信息！");

        click(messages.findViewById(R.id.rl_order_noti));
        OrderNotiAct orders = open(OrderNotiAct.class, started(OrderNotiAct.class));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycview);
        waitRows(list, 3);
        // Newest first; the two 订单已发货 rows differ only by time. The list shows seconds, while
        // MsgListAct's summary above shows minutes.
        assertEquals(Arrays.asList("订单已发货", "订单已发货", "订单支付成功"), texts(list, R.id.tv_msg_title));
        assertEquals(Arrays.asList("2024-04-04 16:20:00", "2024-04-01 18:05:00", "2024-03-02 10:14:35"),
                texts(list, R.id.tv_msg_time));
        assertEquals("您的订单202404040910271012已发货，顺丰速运正在为您配送。", texts(list, R.id.tv_msg_content).get(0));
    }

    /** J61, Mine → 优惠券: each tab lists the coupons of its state, a 折 coupon as 9折. */
    @Test
    public void j61MyCoupons() {
        logIn("13800138000", "123456");
        CouponaAct coupons = openFromMine(CouponaAct.class, R.id.ll_youhuij);
        // The 未使用 tab holds only 定金立减500元, so one row.
        RecyclerView unused = tab(coupons, 0, 1);
        assertEquals(Arrays.asList("【定金立减500元】"), texts(unused, R.id.tv_coupon_type));
        assertEquals(Arrays.asList("500"), texts(unused, R.id.tv_coupon_price));
        assertEquals(Arrays.asList("满￥5000使用"), texts(unused, R.id.tv_coupon_manjian));
        assertEquals(Arrays.asList("2030-12-31"), texts(unused, R.id.tv_coupon_time));
        assertEquals(Arrays.asList("新车专享"), texts(unused, R.id.tv_coupon_title));

        RecyclerView used = tab(coupons, 1, 2);
        assertEquals(Arrays.asList("[定金9折]", "[满199减20]"), texts(used, R.id.tv_gq_title));
        // A 折 coupon shows its rate with the unit ("9折"); an amount coupon shows the bare number
        // ("20").
        assertEquals(Arrays.asList("9折", "20"), texts(used, R.id.tv_price_gq));
        assertEquals(Arrays.asList("已使用", "已使用"), texts(used, R.id.tv_text_type));

        RecyclerView expired = tab(coupons, 2, 1);
        assertEquals(Arrays.asList("春节购车立减300元"), texts(expired, R.id.tv_gq_title));
        assertEquals(Arrays.asList("满￥20000使用"), texts(expired, R.id.tv_price_gq_man));
        assertEquals(Arrays.asList("2024-02-29"), texts(expired, R.id.tv_gq_time));
        assertEquals(Arrays.asList("已过期"), texts(expired, R.id.tv_text_type));
    }

    /**
     * J62, Mine → 我的车库, editing: the hand-typed car in AddManullyCarAct, the picked one through brand, series and
     * model; the list shows both changes on return.
     */
    @Test
    public void j62EditMyGarage() {
        logIn("13800138000", "123456");
        // The controller is kept so the test can later take the garage through a stop and restart,
        // as if returning to it.
        ActivityController<MyGarageAct> controller = openControllerFromMine(MyGarageAct.class, R.id.ll_cheku);
        MyGarageAct garage = controller.get();
        RecyclerView cars = (RecyclerView) garage.findViewById(R.id.recycview);
        waitRows(cars, 2);
        assertEquals(Arrays.asList("大众", "五菱"), texts(cars, R.id.tv_car_brand));
        assertEquals(Arrays.asList("朗逸 2023款 1.5L 自动舒适版", "宏光MINI EV 马卡龙款"), texts(cars, R.id.tv_car_title));
        // The non-default row's mark is INVISIBLE rather than GONE; a GONE mark would fail this
        // check.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), defaults(cars));

        // Row 1 is the hand-typed 五菱. Its edit opens AddManullyCarAct with the car's id, while the
        // picked car's edit goes through CarBrandGarageAct.
        click(child(cars, 1).findViewById(R.id.ll_edit));
        Intent manual = started(AddManullyCarAct.class);
        assertEquals("2", manual.getStringExtra("id"));
        AddManullyCarAct edit = open(AddManullyCarAct.class, manual);
        assertEquals("五菱", text(edit, R.id.et_brand));
        assertEquals("宏光MINI EV 马卡龙款", text(edit, R.id.et_model));
        ((EditText) edit.findViewById(R.id.et_model)).setText("宏光MINI EV 敞篷版");
        clickForToast(edit.findViewById(R.id.btn_ok), "修改成功");
        // A successful save both toasts and closes the screen.
        assertTrue(edit.isFinishing());

        click(child(cars, 0).findViewById(R.id.ll_edit));
        Intent pick = started(CarBrandGarageAct.class);
        assertEquals("1", pick.getStringExtra("id"));
        // 丰田 has two series in the brand screen; 卡罗拉 is one of them.
        CarTypeGarageAct models = chooseSeries(open(CarBrandGarageAct.class, pick), "丰田", 2, "卡罗拉");
        chooseModel(models, "2023款", "双擎 1.8L 精英版", "修改成功");

        // The old adapter is kept so the wait can tell a fresh list from the one already shown.
        // Waiting on the row count alone would pass on the stale rows.
        RecyclerView.Adapter before = cars.getAdapter();
        // MyGarageAct reloads when it comes back to the front; this lifecycle trip stands for
        // returning from the edit screens.
        controller.pause().stop().restart().resume();
        waitNewAdapter(cars, before);
        assertEquals(Arrays.asList("丰田", "五菱"), texts(cars, R.id.tv_car_brand));
        assertEquals(Arrays.asList("卡罗拉 2023款 双擎 1.8L 精英版", "宏光MINI EV 敞篷版"), texts(cars, R.id.tv_car_title));
        // Editing the default car keeps it the default.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), defaults(cars));
    }

    /**
     * J62, Mine → 我的车库, adding and deleting: 添加车辆 picks brand, series and model, the first car becomes the
     * default; 手动添加 checks brand and model, then adds; deleting the default makes the other car the default.
     */
    @Test
    public void j62AddAndDeleteGarageCars() {
        // A fresh user starts with an empty garage and leaves the seeded user's cars alone.
        newUser();
        ActivityController<MyGarageAct> controller = openControllerFromMine(MyGarageAct.class, R.id.ll_cheku);
        MyGarageAct garage = controller.get();
        RecyclerView cars = (RecyclerView) garage.findViewById(R.id.recycview);
        waitRows(cars, 0);

        click(garage.findViewById(R.id.btn_add));
        Intent pick = started(CarBrandGarageAct.class);
        // Adding passes tag 1, while editing passes the car's id instead.
        assertEquals(1, pick.getIntExtra("tag", 0));
        CarTypeGarageAct models = chooseSeries(open(CarBrandGarageAct.class, pick), "本田", 1, "CR-V");
        chooseModel(models, "2023款", "240TURBO 四驱尊耀版", "添加成功");

        click(garage.findViewById(R.id.btn_manully_add));
        AddManullyCarAct manual = open(AddManullyCarAct.class, started(AddManullyCarAct.class));
        // The checks run in order: brand first, then model. Each empty field stops the save with
        // its own toast.
        clickForToast(manual.findViewById(R.id.btn_ok), "请输入品牌");
        ((EditText) manual.findViewById(R.id.et_brand)).setText("五菱");
        clickForToast(manual.findViewById(R.id.btn_ok), "请输入车型");
        ((EditText) manual.findViewById(R.id.et_model)).setText("宏光MINI EV");
        clickForToast(manual.findViewById(R.id.btn_ok), "添加成功");
        assertTrue(manual.isFinishing());

        RecyclerView.Adapter before = cars.getAdapter();
        controller.pause().stop().restart().resume();
        waitNewAdapter(cars, before);
        assertEquals(Arrays.asList("本田", "五菱"), texts(cars, R.id.tv_car_brand));
        assertEquals(Arrays.asList("CR-V 2023款 240TURBO 四驱尊耀版", "宏光MINI EV"), texts(cars, R.id.tv_car_title));
        // The first car added becomes the default, and the hand-added one does not.
        assertEquals(Arrays.asList(View.VISIBLE, View.INVISIBLE), defaults(cars));

        before = cars.getAdapter();
        // Deleting reloads the list without a lifecycle trip, so only the adapter change is
        // awaited.
        click(child(cars, 0).findViewById(R.id.ll_delete));
        waitNewAdapter(cars, before);
        assertEquals(Arrays.asList("五菱"), texts(cars, R.id.tv_car_brand));
        // With the default gone, the only remaining car takes the default mark.
        assertEquals(Arrays.asList(View.VISIBLE), defaults(cars));
    }

    /**
     * J63, Mine → 我的关注: 新车 lists the followed car and opens it; 商城 lists the followed goods, newest first,
     * and 取消关注 takes one off. The follows are put in place the way the details screens follow.
     */
    @Test
    public void j63MyFollows() {
        newUser();
        // Car 1, then goods 1, then goods 3. Goods 3 is followed last, so with newest first it
        // leads the 商城 tab.
        follow("1", "1");
        follow("2", "1");
        follow("2", "3");
        MyFocusAct focus = openFromMine(MyFocusAct.class, R.id.ll_guanzhu);
        RecyclerView cars = tab(focus, 0, 1);
        assertEquals(Arrays.asList("大众朗逸 1.5L 自动舒适版"), texts(cars, R.id.tv_title));
        assertEquals(Arrays.asList("热门车型"), texts(cars, R.id.tv_tab));
        assertEquals(Arrays.asList("官方指导价12.09万"), texts(cars, R.id.tv_guan));
        assertEquals(Arrays.asList("2.42万"), texts(cars, R.id.tv_price));
        assertEquals(Arrays.asList("月供2980元"), texts(cars, R.id.tv_mont));
        click(child(cars, 0));
        // The row opens the followed car by the same id the follow used.
        assertEquals("1", started(NewCarInfoAct.class).getStringExtra("id"));

        RecyclerView goods = tab(focus, 1, 2);
        assertEquals(Arrays.asList("博世 空调滤芯 活性炭", "嘉实多极护 全合成机油 5W-40 4L"), texts(goods, R.id.tv_title));
        // Only the second row's sales line is checked; the three spaces are part of the text.
        assertEquals("销量 1520   83%好评", texts(goods, R.id.tv_num).get(1));
        RecyclerView.Adapter before = goods.getAdapter();
        // Unfollowing from the list reloads the tab, which then holds one goods row.
        clickForToast(child(goods, 0).findViewById(R.id.tv_collect), "已取消关注");
        waitNewAdapter(goods, before);
        assertEquals(Arrays.asList("嘉实多极护 全合成机油 5W-40 4L"), texts(goods, R.id.tv_title));
    }

    /**
     * J64, Mine → 评价中心: the user's own goods reviews only, newest first, the phone masked; the seeded one is the
     * oldest (a review written in J53 may come before it).
     */
    @Test
    public void j64MyReviews() {
        logIn("13800138000", "123456");
        MyCommentAct comments = openFromMine(MyCommentAct.class, R.id.ll_pingjia);
        // The reviews list lives in the view of the pager's first fragment.
        View page = ((FragmentPagerAdapter) ((ViewPager) comments.findViewById(R.id.view_pager)).getAdapter())
                .getItem(0).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_eval);
        // No row count is fixed, because a review written in J53 may be listed too.
        waitRows(list);
        List<String> contents = texts(list, R.id.tv_eval_content);
        // Newest first puts the seeded review, the oldest, in the last row.
        assertEquals("座垫做工扎实，装上很合身", contents.get(contents.size() - 1));
        List<String> times = texts(list, R.id.tv_time);
        assertEquals("2024-03-06", times.get(times.size() - 1));
        // Every row carries the same masked phone because only this user's reviews are listed.
        // 13800138000 shows as 138****8000: the first three and last four digits.
        assertEquals(Collections.nCopies(contents.size(), "138****8000"), texts(list, R.id.tv_code));
    }

    /** J65, Mine → 客服: the service phone is shown and dialled; 意见反馈 opens FeedbackAct. */
    @Test
    public void j65ContactCustomerService() {
        logIn("13800138000", "123456");
        ContactKeFuAct service = openFromMine(ContactKeFuAct.class, R.id.ll_kefu);
        // The phone comes from the backend, so it is awaited before the tap.
        waitText(service, R.id.tv_phone, "4008001234");
        click(service.findViewById(R.id.rl_call_phone));
        // The dial intent targets no app activity, so it is read raw rather than through
        // started().
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        click(service.findViewById(R.id.tv_feed_back));
        started(FeedbackAct.class);
    }

    /** J66, from ContactKeFuAct's 意见反馈: a type picked from the list, phone and text; sent, the screen closes. */
    @Test
    public void j66SendFeedback() {
        newUser();
        // Opened directly with a bare intent, which is how J65 shows ContactKeFuAct starting it.
        FeedbackAct feedback = open(FeedbackAct.class, new Intent(app, FeedbackAct.class));
        click(feedback.findViewById(R.id.opt_type));
        // The dialog appears only after the types answer arrives, hence the wait.
        Dialog dialog = typesDialog();
        RecyclerView types = (RecyclerView) dialog.findViewById(R.id.recycview);
        waitRows(types, 4);
        assertEquals(Arrays.asList("功能异常", "订单问题", "产品建议", "其他"), texts(types, R.id.tv_text));
        click(child(types, 2));
        assertEquals("产品建议", text(feedback, R.id.et_type));
        // Picking a type closes the dialog.
        assertTrue(!dialog.isShowing());
        ((EditText) feedback.findViewById(R.id.et_lianxi)).setText("13912345678");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望能按品牌筛选商城商品");
        // Only a successful send closes FeedbackAct.
        clickForToast(feedback.findViewById(R.id.bnt_sub), "提交成功，感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    /** J66's checks, in FeedbackAct: no type, then no phone, then no text; nothing is sent meanwhile. */
    @Test
    public void feedbackNeedsTypePhoneAndText() {
        newUser();
        FeedbackAct feedback = open(FeedbackAct.class, new Intent(app, FeedbackAct.class));
        ((EditText) feedback.findViewById(R.id.et_lianxi)).setText("13912345678");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("内容");
        // The type is checked first, even with phone and text filled.
        clickForToast(feedback.findViewById(R.id.bnt_sub), "请选择问题类型");

        // Tapping the type field opens the same dialog as opt_type.
        click(feedback.findViewById(R.id.et_type));
        RecyclerView types = (RecyclerView) typesDialog().findViewById(R.id.recycview);
        waitRows(types, 4);
        click(child(types, 0));
        ((EditText) feedback.findViewById(R.id.et_lianxi)).setText("");
        // The phone is checked before the text.
        clickForToast(feedback.findViewById(R.id.bnt_sub), "请输入联系方式");

        ((EditText) feedback.findViewById(R.id.et_lianxi)).setText("13912345678");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("");
        clickForToast(feedback.findViewById(R.id.bnt_sub), "请输入反馈的内容");
        // Every refused submit leaves the screen open.
        assertTrue(!feedback.isFinishing());
    }

    // ---- the user, through the app's own HttpServer ----

    /** Follows a car (type 1) or goods (type 2) as NewCarInfoAct and CommodityInfoAct do. */
    private void follow(String type, String productId) {
        CollectReq req = new CollectReq();
        // The token and uid are those the current session stored. A user must be logged in or
        // created before follow() runs.
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setUid(PreferencesHelper.getStringData("uid"));
        req.setType(type);
        req.setProduct_id(productId);
        Answer<CodeMsgResp> answer = new Answer<>();
        new HttpServer(app).collectComm(req, answer);
        // Blocks until the callback answers; any code but 200 fails the test at the follow rather
        // than later in the list.
        assertEquals(200, answer.await().getCode());
    }

    // ---- screens ----

    /** Taps the tab (unless it is the page shown) and answers its list once it has n rows. */
    private static RecyclerView tab(Activity screen, int position, int n) {
        RecyclerView list = tab(screen, position);
        waitRows(list, n);
        return list;
    }

    /** In the brand screen: taps the brand, then one of its n series; answers the model screen it opens. */
    private CarTypeGarageAct chooseSeries(CarBrandGarageAct brands, String brand, int n, String series) {
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.recyclerView);
        // The brand list has four brands; it must be filled before a brand can be found.
        waitRows(brandList, 4);
        click(row(brandList, R.id.tv_city_name, brand));
        RecyclerView seriesList = (RecyclerView) brands.findViewById(R.id.rv_department);
        waitRows(seriesList, n);
        click(row(seriesList, R.id.tv_car_name, series));
        // Picking a series closes the brand screen, and the model screen is opened from its
        // intent.
        assertTrue(brands.isFinishing());
        return open(CarTypeGarageAct.class, started(CarTypeGarageAct.class));
    }

    /**
     * In the model screen: opens the year (the series chosen here have one), taps the model, waits for the answer's
     * toast; the screen closes.
     */
    private static void chooseModel(CarTypeGarageAct models, String year, String model, String toast) {
        RecyclerView years = (RecyclerView) models.findViewById(R.id.recycview);
        // Each series used here has a single year.
        waitRows(years, 1);
        click(row(years, R.id.tv_car_title, year).findViewById(R.id.rl_expand));
        RecyclerView names = (RecyclerView) row(years, R.id.tv_car_title, year).findViewById(R.id.rv_car_name);
        // Lets the nested model list lay out its rows before one is looked up.
        frame();
        clickForToast(row(names, R.id.tv_car_name, model), toast);
        assertTrue(models.isFinishing());
    }

    /** The list dialog the types' answer shows. */
    private static Dialog typesDialog() {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The latest dialog may be an earlier one, so only a showing DlgRvText counts.
                return dialog instanceof DlgRvText && dialog.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The visibility of each row's 默认 mark. */
    private static List<Integer> defaults(RecyclerView list) {
        List<Integer> marks = new ArrayList<>();
        // Every row is read through child(), so all rows must be laid out; this holds for the
        // garage's short lists.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            marks.add(child(list, i).findViewById(R.id.tv_defa).getVisibility());
        }
        return marks;
    }
}
