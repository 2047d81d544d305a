package com.example.danger.taiyang.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.danger.taiyang.JobsTest;
import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.TestBackend;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.ui.act.mine.AddTuihuoAct;
import com.example.danger.taiyang.ui.act.mine.aftersaleorder.AllAfterOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.AllEvaluationAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.AllMallOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DFHOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DPJOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DSHOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DSYOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.DZFOrderFragment;
import com.example.danger.taiyang.ui.act.mine.mallorder.EvaluationAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.MallOrderInfoAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.MallOrderListAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.RequestRefundAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.ViewLogisticeAct;

import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.ApplyAfterReq;
import com.veltalor.network.respons.CodeMsgResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods-order jobs J42 to J53 against the backend stand-in, as the seeded user (13800138000) with the orders of
 * stubs/backend/orders.json, numbered 2024...1001 to 2024...1016 by id (no(id) below). A test that changes an order
 * has one of its own (its comment names it); the others are only read: 1015 待支付 with a 20.00 coupon, 1014 待发货,
 * 1012 待收货 (two items, a parcel track), 1010 待使用, 1008 待评价 (到店), 1006 售后处理中, 1004 退货中,
 * 1003 售后已关闭, 1002 已退款, 1001 已完成.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderJobsTest extends JobsTest {

    @Before
    public void logInTheSeededUser() {
        // Every test starts logged in as the seeded user; the orders below belong to that user.
        logIn("13800138000", "123456");
    }

    /**
     * J42, from MainActivity: each Mine entry opens its tab; the All tab pages ten orders at a time and shows each
     * state's buttons; each status tab lists only its orders.
     */
    @Test
    public void j42OrdersByStatus() {
        int[] entries = {R.id.ll_all_order, R.id.ll_dzf, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_dsy, R.id.ll_dpj,
                R.id.ll_shdd};
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.iv_min));
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            // The "item" extra is the entry's index: 0 for all orders through 6 for after-sale.
            // This matches the tab order used with getChildAt elsewhere.
            assertEquals(i, started(MallOrderListAct.class).getIntExtra("item", -1));
        }
        click(main.findViewById(R.id.ll_all_order));
        // The list screen is opened from the intent the last entry started.
        MallOrderListAct orders = open(MallOrderListAct.class, started(MallOrderListAct.class));

        RecyclerView all = list(orders, AllMallOrderFragment.class);
        waitRows(all, 10);
        // Rows beyond the first ten can only be found once the second page has been loaded.
        nextPage(orders, all);
        assertEquals("待支付|取消订单|继续支付", state(row(all, no(15))));
        assertEquals("待发货|申请退款|提醒发货", state(row(all, no(14))));
        assertEquals("待收货|查看物流|确认收货", state(row(all, no(12))));
        assertEquals("待评价||立即评价", state(row(all, no(8))));
        assertEquals("已完成||申请售后", state(row(all, no(1))));
        assertEquals("已退款||", state(row(all, no(2))));
        assertEquals("待使用||申请退款", state(row(all, no(10))));
        assertEquals("售后处理中||取消售后", state(row(all, no(6))));
        assertEquals("退货中||", state(row(all, no(4))));
        assertEquals("售后已关闭||", state(row(all, no(3))));

        Object[][] tabs = {{DZFOrderFragment.class, "待支付", no(15)}, {DFHOrderFragment.class, "待发货", no(14)},
                {DSHOrderFragment.class, "待收货", no(12)}, {DSYOrderFragment.class, "待使用", no(10)},
                {DPJOrderFragment.class, "待评价", no(8)}};
        ViewGroup tabTitles = (ViewGroup) orders.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.length; i++) {
            // Tab child 0 is 全部, so the status tabs start at 1, the same index the ViewPager
            // reports.
            click(tabTitles.getChildAt(i + 1));
            assertEquals(i + 1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
            @SuppressWarnings("unchecked")
            RecyclerView tab = list(orders, (Class<? extends Fragment>) tabs[i][0]);
            waitLoaded(tab);
            // Looks up the tab's known order, so the tab is checked to list it and not merely to
            // hold matching states.
            row(tab, (String) tabs[i][2]);
            for (int j = 0; j < tab.getAdapter().getItemCount(); j++) {
                assertEquals(tabs[i][1], text(child(tab, j), R.id.tv_type));
            }
        }
    }

    /**
     * J42, each status tab: a pull down empties the list at once, so no row of the cleared list is left to scroll to
     * or tap while the new answer is on its way, and the answer fills it again; a pull up at the end of 待收货 keeps
     * its orders.
     */
    @Test
    public void j42TabsRefreshAndLoadMore() {
        MallOrderListAct orders = fromMine(R.id.ll_dzf);
        Class<?>[] tabs = {DZFOrderFragment.class, DFHOrderFragment.class, DSHOrderFragment.class,
                DSYOrderFragment.class, DPJOrderFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            RecyclerView list = tab(orders, i + 1);
            waitLoaded(list);
            List<String> shown = numbers(list);
            // The list must be at the top, or the downward pull scrolls the list instead of
            // refreshing it.
            list.scrollToPosition(0);
            frame();
            // Held answers keep the refresh pending, so the assertion below sees the list in the
            // state it is in between the pull and the answer.
            backend.hold();
            // A drag from 100 to 400 pulls down (refresh); from 400 to 100 it pulls up (load
            // more).
            pull((ViewGroup) fragment(orders, tabs[i].asSubclass(Fragment.class)).getView().findViewById(R.id.radio),
                    100, 400);
            list.scrollBy(0, 1000);
            frame();
            // No rows are left even after trying to scroll, so the list was cleared before the
            // answer came.
            assertEquals(0, list.getChildCount());
            backend.release();
            waitRows(list, shown.size());
            // The refreshed list must come back with the same orders in the same order.
            assertEquals(shown, numbers(list));
        }

        RecyclerView dsh = tab(orders, 3);
        waitLoaded(dsh);
        List<String> shown = numbers(dsh);
        // Scrolling to the last row makes the upward pull a load-more at the end of the list.
        dsh.scrollToPosition(shown.size() - 1);
        frame();
        pull((ViewGroup) fragment(orders, DSHOrderFragment.class).getView().findViewById(R.id.radio), 400, 100);
        settle();
        // After the load-more, 待收货 must list the same orders in the same order as before.
        assertEquals(shown, numbers(dsh));
    }

    /** J43, Mine → 待支付 (order 1016): 取消订单 cancels it and the tab lists it no more. */
    @Test
    public void j43CancelAnUnpaidOrder() {
        MallOrderListAct orders = fromMine(R.id.ll_dzf);
        RecyclerView dzf = list(orders, DZFOrderFragment.class);
        waitLoaded(dzf);
        int before = dzf.getAdapter().getItemCount();
        clickForToast(row(dzf, no(16)).findViewById(R.id.tv_quxiao), "订单已取消");
        // The row count drops by exactly one, so only the cancelled order left the tab.
        waitRows(dzf, before - 1);
        assertFalse(numbers(dzf).contains(no(16)));
        // The other unpaid order stays, so the cancel touched only 1016.
        assertTrue(numbers(dzf).contains(no(15)));
    }

    /** J44, Mine → 待支付, order 1015's details (the coupon taken off): 去支付 opens the pay screen with its price. */
    @Test
    public void j44ContinuePaying() {
        MallOrderListAct orders = fromMine(R.id.ll_dzf);
        RecyclerView dzf = list(orders, DZFOrderFragment.class);
        waitLoaded(dzf);
        click(row(dzf, no(15)));
        Intent intent = started(MallOrderInfoAct.class);
        // Type 0 is the unpaid details screen; the other states use their own types (see the table
        // below).
        assertEquals(0, intent.getIntExtra("type", -1));
        final MallOrderInfoAct info = open(MallOrderInfoAct.class, intent);
        // Waiting on the payable price means the details have loaded before the other fields are
        // read. 268.00 − 20.00 coupon = 248.00.
        waitText(info, R.id.tv_price, "￥248.00");
        assertEquals("￥268.00", text(info, R.id.tv_sum_price));
        assertEquals("-￥20.00", text(info, R.id.tv_yh_price));
        assertEquals("待支付", text(info, R.id.tv_order_type));
        // An unpaid order hides the pay-time row.
        assertEquals(View.GONE, info.findViewById(R.id.rl_pay_time).getVisibility());

        click(info.findViewById(R.id.tv_2));
        Intent pay = started(PayTypeAct.class);
        assertEquals(no(15), pay.getStringExtra("orderNum"));
        // The price extra carries no ￥ sign, and type is passed as the string "1".
        assertEquals("248.00", pay.getStringExtra("price"));
        assertEquals("1", pay.getStringExtra("type"));
    }

    /** J45, Mine → 待发货, order 1014: 提醒发货 only says so. */
    @Test
    public void j45RemindTheSeller() {
        MallOrderListAct orders = fromMine(R.id.ll_dfh);
        RecyclerView dfh = list(orders, DFHOrderFragment.class);
        waitLoaded(dfh);
        View row = row(dfh, no(14));
        assertEquals("提醒发货", text(row, R.id.tv_pay));
        clickForToast(row.findViewById(R.id.tv_pay), "已提醒平台发货");
    }

    /** J46, Mine → 待收货, order 1012: 查看物流 shows its parcel's track, newest first. */
    @Test
    public void j46TrackTheParcel() {
        MallOrderListAct orders = fromMine(R.id.ll_dsh);
        RecyclerView dsh = list(orders, DSHOrderFragment.class);
        waitLoaded(dsh);
        click(row(dsh, no(12)).findViewById(R.id.tv_quxiao));
        Intent intent = started(ViewLogisticeAct.class);
        // The extra is the order id, not the order number.
        assertEquals("12", intent.getStringExtra("id"));
        ViewLogisticeAct track = open(ViewLogisticeAct.class, intent);
        RecyclerView steps = (RecyclerView) track.findViewById(R.id.recycview);
        waitRows(steps, 4);
        assertEquals("派送中", text(child(steps, 0), R.id.tv_arrive));
        assertEquals("【杭州市】快递员王师傅（13912345678）正在为您派件", text(child(steps, 0), R.id.tv_address));
        assertEquals("04-06", text(child(steps, 0), R.id.tv_date));
        // The trailing space is part of the shown text, and the comparison is exact.
        assertEquals("08:30 ", text(child(steps, 0), R.id.tv_time));
        assertEquals("已揽收", text(child(steps, 3), R.id.tv_arrive));
        assertEquals("04-04", text(child(steps, 3), R.id.tv_date));
    }

    /** J47, Mine → 全部订单, order 1011: 确认收货 moves it on to 待评价 in place. */
    @Test
    public void j47ConfirmReceipt() {
        MallOrderListAct orders = fromMine(R.id.ll_all_order);
        RecyclerView all = list(orders, AllMallOrderFragment.class);
        waitRows(all, 10);
        assertEquals("待收货|查看物流|确认收货", state(row(all, no(11))));
        clickForToast(row(all, no(11)).findViewById(R.id.tv_pay), "已确认收货");
        // The list comes back with ten rows after the confirm.
        waitRows(all, 10);
        assertEquals("待评价|立即评价|申请售后", state(row(all, no(11))));
        // Ten distinct numbers mean the updated order was not added a second time.
        assertEquals(10, new HashSet<>(numbers(all)).size());
    }

    /**
     * J48, Mine → 全部订单, a tap on order 1012: its details; a tap on another order's row opens the details of its
     * state.
     */
    @Test
    public void j48OrderDetails() {
        MallOrderListAct orders = fromMine(R.id.ll_all_order);
        RecyclerView all = list(orders, AllMallOrderFragment.class);
        waitRows(all, 10);
        click(row(all, no(12)));
        Intent intent = started(MallOrderInfoAct.class);
        assertEquals(2, intent.getIntExtra("type", -1));
        MallOrderInfoAct info = open(MallOrderInfoAct.class, intent);
        waitText(info, R.id.tv_ordernum, no(12));
        assertEquals("订单号：" + no(12), text(info, R.id.tv_order_num));
        assertEquals("待收货", text(info, R.id.tv_order_type));
        assertEquals("快递寄送", text(info, R.id.tv_type));
        assertEquals("李先生    13800138000", text(info, R.id.tv_name_address));
        assertEquals("浙江省杭州市西湖区文三路100号", text(info, R.id.tv_xxaddress));
        assertEquals("￥417.00", text(info, R.id.tv_sum_price));
        // With no coupon the discount shows as -￥0.00, so the payable price equals the sum.
        assertEquals("-￥0.00", text(info, R.id.tv_yh_price));
        assertEquals("￥417.00", text(info, R.id.tv_price));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The expectation is formatted in the JVM's default time zone, so it follows the zone the
        // test runs in.
        assertEquals(format.format(new Date(1712193027000L)), text(info, R.id.tv_order_time));
        assertEquals(format.format(new Date(1712193152000L)), text(info, R.id.tv_pay_time));
        RecyclerView items = (RecyclerView) info.findViewById(R.id.recycview_order);
        waitRows(items, 2);
        assertEquals("嘉实多极护 全合成机油 5W-40 4L", text(child(items, 0), R.id.tv_order_name));
        assertEquals("博世 空调滤芯 活性炭", text(child(items, 1), R.id.tv_order_name));
        assertEquals("￥59.00", text(child(items, 1), R.id.tv_order_price));
        assertEquals("x2", text(child(items, 1), R.id.tv_order_num));
        assertEquals("查看物流", text(info, R.id.tv_1));
        assertEquals("确认收货", text(info, R.id.tv_2));

        nextPage(orders, all);
        // Each pair is an order id and the details type its row must start.
        int[][] types = {{10, 6}, {6, 8}, {4, 11}, {3, 11}, {1, 5}};   // order, details type: 待使用 ... 已完成
        for (int[] type : types) {
            click(row(all, no(type[0])));
            assertEquals(type[1], started(MallOrderInfoAct.class).getIntExtra("type", -1));
        }
    }

    /**
     * J49, Mine → 待发货, order 1013: 申请退款 asks for a reason first; with one chosen the application is made and the
     * order shows in the after-sale tab.
     */
    @Test
    public void j49ApplyForARefund() {
        MallOrderListAct orders = fromMine(R.id.ll_dfh);
        RecyclerView dfh = list(orders, DFHOrderFragment.class);
        waitLoaded(dfh);
        click(row(dfh, no(13)).findViewById(R.id.tv_quxiao));
        final RequestRefundAct refund = open(RequestRefundAct.class, started(RequestRefundAct.class));
        waitText(refund, R.id.tv_title, "全包围皮革脚垫");
        assertEquals("申请退款", text(refund, R.id.tv_back));
        assertEquals("￥199.00", text(refund, R.id.tv_pay_price));
        // Submitting without a reason only warns; the screen must stay open.
        clickForToast(refund.findViewById(R.id.btn_ok), "请选择退货原因");
        assertFalse(refund.isFinishing());

        click(refund.findViewById(R.id.opt_reason));
        RecyclerView reasons = (RecyclerView) shownDialog().findViewById(R.id.recycview);
        waitRows(reasons, 5);
        click(row(reasons, R.id.tv_text, "商品与描述不符"));
        assertEquals("商品与描述不符", text(refund, R.id.tv_yuany));
        clickForToast(refund.findViewById(R.id.btn_ok), "申请已提交，请等待审核");
        // A successful application closes the refund screen.
        assertTrue(refund.isFinishing());

        MallOrderListAct again = fromMine(R.id.ll_shdd);
        RecyclerView after = list(again, AllAfterOrderFragment.class);
        waitLoaded(after);
        assertEquals("售后处理中", text(row(after, no(13)), R.id.tv_type));
    }

    /**
     * J50, Mine → 售后 → order 1005 (return agreed) → 填写信息: the return's item and reason, then the courier and
     * tracking number sent; the order is then 退货中.
     */
    @Test
    public void j50SubmitReturnShipping() {
        MallOrderListAct orders = fromMine(R.id.ll_shdd);
        RecyclerView after = list(orders, AllAfterOrderFragment.class);
        waitLoaded(after);
        // Type 9 is the details of an order whose return was agreed.
        MallOrderInfoAct info = openInfo(row(after, no(5)), 9);
        waitText(info, R.id.tv_ordernum, no(5));
        assertEquals("填写信息", text(info, R.id.tv_2));
        click(info.findViewById(R.id.tv_2));
        Intent intent = started(AddTuihuoAct.class);
        assertEquals("4", intent.getStringExtra("bid"));
        AddTuihuoAct back = open(AddTuihuoAct.class, intent);
        waitText(back, R.id.tv_yy, "质量问题");
        assertEquals("美孚1号 全合成机油 0W-20 4L", text(back, R.id.tv_name));
        assertEquals("￥329.00", text(back, R.id.tv_order_price));
        ((EditText) back.findViewById(R.id.et_num)).setText("SF1234567890");
        ((EditText) back.findViewById(R.id.et_gs)).setText("顺丰速运");
        ((EditText) back.findViewById(R.id.et_beizhu)).setText("原包装寄回");
        clickForToast(back.findViewById(R.id.btn_ok), "提交成功");
        assertTrue(back.isFinishing());

        RecyclerView list = list(fromMine(R.id.ll_shdd), AllAfterOrderFragment.class);
        waitLoaded(list);
        assertEquals("退货中", text(row(list, no(5)), R.id.tv_type));
    }

    /**
     * J51, Mine → 售后 → order 1007 (a return applied for) → 取消售后: the order is back to 待评价. Applied for again,
     * the 全部订单 row's 取消售后 cancels it too.
     */
    @Test
    public void j51CancelAnAfterSale() {
        MallOrderListAct orders = fromMine(R.id.ll_shdd);
        RecyclerView after = list(orders, AllAfterOrderFragment.class);
        waitLoaded(after);
        MallOrderInfoAct info = openInfo(row(after, no(7)), 8);
        waitText(info, R.id.tv_ordernum, no(7));
        assertEquals("取消售后", text(info, R.id.tv_2));
        clickForToast(info.findViewById(R.id.tv_2), "已取消售后");
        assertTrue(info.isFinishing());

        MallOrderListAct again = fromMine(R.id.ll_dpj);
        RecyclerView dpj = list(again, DPJOrderFragment.class);
        waitLoaded(dpj);
        assertEquals("待评价", text(row(dpj, no(7)), R.id.tv_type));
        RecyclerView list = list(again, AllAfterOrderFragment.class);
        // Child 6 is the after-sale tab, the same index the ll_shdd entry passes as "item".
        click(((ViewGroup) again.findViewById(R.id.tab_layout)).getChildAt(6));
        waitLoaded(list);
        assertFalse(numbers(list).contains(no(7)));

        // This applies for an after-sale directly through HttpServer, not through the screens. It
        // uses the logged-in user's stored token, so the order belongs to the seeded user.
        ApplyAfterReq req = new ApplyAfterReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setOrder_id("7");
        req.setOrder_listid("1");
        req.setApply_type("1");
        req.setReason_id("2");
        Answer<CodeMsgResp> applied = new Answer<>();
        new HttpServer(app).applyAfter(req, applied);
        // Code 200 is the success the following checks depend on.
        assertEquals(200, applied.await().getCode());
        RecyclerView all = list(fromMine(R.id.ll_all_order), AllMallOrderFragment.class);
        waitRows(all, 10);
        // Under after-sale, 全部订单 shows only 取消售后, on the right button.
        assertEquals("售后处理中||取消售后", state(row(all, no(7))));
        clickForToast(row(all, no(7)).findViewById(R.id.tv_pay), "已取消售后");
        waitRows(all, 10);
        assertEquals("待评价|立即评价|申请售后", state(row(all, no(7))));
    }

    /** J52, Mine → 售后: the orders in after-sale, each with its state and no buttons; one's details. */
    @Test
    public void j52AfterSaleList() {
        MallOrderListAct orders = fromMine(R.id.ll_shdd);
        RecyclerView after = list(orders, AllAfterOrderFragment.class);
        waitLoaded(after);
        assertEquals("售后处理中||", state(row(after, no(6))));
        assertEquals("退货中||", state(row(after, no(4))));
        assertEquals("售后已关闭||", state(row(after, no(3))));
        assertEquals("已退款||", state(row(after, no(2))));
        assertFalse(numbers(after).contains(no(15)));

        MallOrderInfoAct info = openInfo(row(after, no(3)), 11);
        waitText(info, R.id.tv_order_type, "售后已关闭");
        assertEquals(View.GONE, info.findViewById(R.id.tv_1).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.tv_2).getVisibility());
    }

    /**
     * J53, Mine → 待评价, order 1009 (曼牌 机油滤芯 and the 行车记录仪): an empty review is refused; four stars, a text
     * and three album pictures (two, then one more, which the album hands back with the two it shows ticked), sent
     * again after a try without network, review both goods, which then show it first among their reviews.
     */
    @Test
    public void j53WriteAReview() throws IOException {
        MallOrderListAct orders = fromMine(R.id.ll_dpj);
        RecyclerView dpj = list(orders, DPJOrderFragment.class);
        waitLoaded(dpj);
        click(row(dpj, no(9)).findViewById(R.id.tv_pay));
        Intent intent = started(EvaluationAct.class);
        assertEquals("9", intent.getStringExtra("orderId"));
        EvaluationAct review = open(EvaluationAct.class, intent);
        RecyclerView goods = (RecyclerView) review.findViewById(R.id.rv);
        waitRows(goods, 2);
        assertEquals("曼牌 机油滤芯", text(child(goods, 0), R.id.iv_title));
        assertEquals("70迈 行车记录仪 1080P", text(child(goods, 1), R.id.iv_title));
        clickForToast(review.findViewById(R.id.bnt_submit), "请输入评价内容");

        click(review.findViewById(R.id.iv_4));
        ((EditText) review.findViewById(R.id.et_content)).setText("做工扎实，安装方便");
        final RecyclerView pictures = (RecyclerView) review.findViewById(R.id.recycview);
        click(child(pictures, 0).findViewById(R.id.tv_add));
        Intent pick = startedForResult(review, Intent.ACTION_GET_CONTENT);
        assertNotNull(pick);
        Intent picked = new Intent();
        // Two URIs in one ClipData stand for two pictures picked at once.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(photo()));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo())));
        picked.setClipData(clip);
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, picked);
        // Two pictures plus the add cell make 3 rows; the add cell is last, hence index 2 below.
        waitRows(pictures, 3);
        click(child(pictures, 2).findViewById(R.id.tv_add));
        shadowOf(review).receiveResult(startedForResult(review, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        // A third picture makes 4 rows: 3 pictures plus the add cell.
        waitRows(pictures, 4);
        settle();
        // The count stays at 4 after settling, so no picture was added twice.
        assertEquals(4, pictures.getAdapter().getItemCount());
        // The first submit runs without network and must not finish the screen. The backend is
        // started again so the second submit succeeds.
        noNetwork();
        click(review.findViewById(R.id.bnt_submit));
        settle();
        TestBackend.start();
        clickForToast(review.findViewById(R.id.bnt_submit), "评价成功");
        assertTrue(review.isFinishing());

        // These are the two goods' product ids, passed as "returnId".
        for (String product : new String[]{"4", "8"}) {
            AllEvaluationAct all = open(AllEvaluationAct.class,
                    new Intent(app, AllEvaluationAct.class).putExtra("returnId", product));
            RecyclerView list = (RecyclerView) all.findViewById(R.id.recycview);
            waitLoaded(list);
            View first = child(list, 0);
            assertEquals("做工扎实，安装方便", text(first, R.id.tv_eval_content));
            // The seeded number 13800138000 is shown masked to its first three and last four
            // digits.
            assertEquals("138****8000", text(first, R.id.tv_code));
            // A new review carries today's date in the default time zone.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(first, R.id.tv_time));
            // All three chosen pictures were sent with the review.
            assertEquals(3, ((RecyclerView) first.findViewById(R.id.recycview_pic)).getAdapter().getItemCount());
            // Four stars: the fourth star is filled and the fifth is empty.
            assertEquals(R.mipmap.icon_xx_y, shadowOf(((ImageView) first.findViewById(R.id.iv4)).getDrawable())
                    .getCreatedFromResId());
            assertEquals(R.mipmap.icon_xx_n, shadowOf(((ImageView) first.findViewById(R.id.iv5)).getDrawable())
                    .getCreatedFromResId());
        }
    }

    // ---- the seeded orders ----

    /** The number of the seeded order with this id. */
    private static String no(int id) {
        String[] numbers = {"202403021012301001", "202403051420051002", "202403080945101003", "202403112003441004",
                "202403141130001005", "202403171608211006", "202403201355091007", "202403230840161008",
                "202403261922481009", "202403291005331010", "202404011517021011", "202404040910271012",
                "202404072136501013", "202404101200181014", "202404131748061015", "202404161026391016"};
        // Ids run from 1 to 16 and map to index id − 1, so no(15) is "202404131748061015"; id 0 or
        // 17 throws ArrayIndexOutOfBoundsException.
        return numbers[id - 1];
    }

    // ---- screens ----

    /** MainActivity, its Mine tab, then the Mine entry that opens the goods orders on its tab. */
    private MallOrderListAct fromMine(int entry) {
        return openFromMine(MallOrderListAct.class, entry);
    }

    /** A tap on the order's item (the after-sale tab's rows open from their items) opens its details. */
    private MallOrderInfoAct openInfo(View row, int type) {
        // After-sale rows open their details from the first item of the nested item list, not from
        // the row itself.
        click(((RecyclerView) row.findViewById(R.id.recycview_order)).getChildAt(0));
        Intent intent = started(MallOrderInfoAct.class);
        assertEquals(type, intent.getIntExtra("type", -1));
        return open(MallOrderInfoAct.class, intent);
    }

    /** The order list of the tab's fragment. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        // The fragment's view must already exist; getView() returns null before the view is
        // created.
        return (RecyclerView) fragment(activity, type).getView().findViewById(R.id.recycview);
    }

    /** An order row as the user reads it: its state, then the texts of its shown buttons ("" for a hidden one). */
    private static String state(View row) {
        // The three parts are the state, the left button (tv_quxiao) and the right button
        // (tv_pay). "待评价||立即评价" means the left button is not shown.
        return text(row, R.id.tv_type) + "|" + button(row, R.id.tv_quxiao) + "|" + button(row, R.id.tv_pay);
    }

    private static String button(View row, int id) {
        // Both INVISIBLE and GONE count as not shown and give "".
        return row.findViewById(id).getVisibility() == View.VISIBLE ? text(row, id) : "";
    }

    /** The order numbers the list shows, in order. */
    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The prefix is stripped so the entries compare equal to no(id).
            numbers.add(text(child(list, i), R.id.tv_order_num).replace("订单号：", ""));
        }
        return numbers;
    }

    /** The laid-out row of this order. */
    private static View row(RecyclerView list, String number) {
        // The match is on the full shown text, including the 订单号： prefix.
        return row(list, R.id.tv_order_num, "订单号：" + number);
    }

    /** Waits for the list's first answer. */
    private static void waitLoaded(final RecyclerView list) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                // The adapter may still be null before the fragment's first answer. A tab with no
                // orders never satisfies this wait.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // One more frame so the rows are laid out before child() or row() reads them.
        frame();
    }

    /** A pull up at the end of the 全部 tab's first ten orders: the next ten come. */
    private static void nextPage(MallOrderListAct orders, RecyclerView all) {
        // Index 9 is the last row of the first page of ten, so the upward pull below asks for the
        // next page.
        all.scrollToPosition(9);
        frame();
        pull((ViewGroup) fragment(orders, AllMallOrderFragment.class).getView().findViewById(R.id.radio), 400, 100);
        // This returns once the list holds more than ten rows, that is, once the second page has
        // arrived.
        waitMoreRows(all, 10);
    }

    private static void waitMoreRows(final RecyclerView list, final int n) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                // The check is strictly greater: it holds only once rows past n have arrived.
                return list.getAdapter().getItemCount() > n;
            }
        });
        frame();
    }
}
