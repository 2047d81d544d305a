package com.example.danger.taiyang.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.danger.taiyang.JobsTest;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.ui.act.car.PaySuccessAct;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.ui.act.mine.order.MyOrderListAct;
import com.example.danger.taiyang.ui.act.mine.order.NewCarStatusAct;
import com.example.danger.taiyang.ui.act.mine.order.OrderInfoAct;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.veltalor.network.respons.CarXiaDanResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * New-car order jobs (J54-J58) against the backend stand-in. Each test starts at MainActivity's Mine tab and its
 * new-car order entry (item_all 全部, item_zhifu 待支付, item_fukuan 已付款, item_wancheng 已完成).
 * The seeded user (13800138000, stubs/backend/carorders.json) has orders 1 (car 4, 已完成), 4 (car 5, 已完成), 2 (car 3,
 * 已完成) and 3 (car 1 全款, 已付款, on its way); only the J54 test books for it, only the delete test deletes (orders 2
 * and 4). Unpaid
 * orders elsewhere are a new user's, booked the way SubmitCarOrderAct books them. Times are shown in Beijing time.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOrderJobsTest extends JobsTest {
    /**
     * The expected times (for example 2024-03-01 10:30:15) are Beijing clock times. Without this
     * rule, the formatted texts and the String.format at the details check would follow the
     * machine's own zone.
     */
    @Rule
    public final TestRule time = beijingTime();

    /**
     * J54, Mine → 全部: each tab lists the orders of its status, newest first, with the buttons of the status (also in a
     * row the list reuses for an order of another status).
     */
    @Test
    public void j54OrdersByStatus() {
        logIn("13800138000", "123456");
        // Booked before the list opens, so the new unpaid order is the newest and heads the 全部
        // tab.
        CarXiaDanResp.DataBean booked = book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_all);

        RecyclerView all = tab(list, 0);
        List<String> shown = numbers(all);
        // Newest first: the order just booked, then order 3 (paid), ahead of the completed ones.
        assertEquals(Arrays.asList(booked.getOrder_number(), "202403011030151003"), shown.subList(0, 2));
        // Order 1 is the oldest seeded order, so it sits last.
        assertEquals("202401150920081001", shown.get(shown.size() - 1));
        View unpaid = child(all, 0);
        assertEquals(Arrays.asList("待支付", "取消订单", "继续支付", "丰田卡罗拉 双擎 1.8L", "超级白", "油电混动 省油耐用",
                "￥5000.00"), row(unpaid));
        View paid = child(all, 1);
        assertEquals(Arrays.asList("已付款", "取消订单", "新车状态", "大众朗逸 1.5L 自动舒适版", "极地白全款", "家用代步首选",
                "￥5000.00"), row(paid));
        // On a paid row the cancel slot stays INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, paid.findViewById(R.id.tv_quxiao).getVisibility());
        View done = child(all, all.getAdapter().getItemCount() - 1);
        assertEquals(Arrays.asList("已完成", "删除", "新车状态", "比亚迪汉 EV 创世版", "汉宫红", "纯电续航605km",
                "￥9000.00"), row(done));
        // the paid order's row, reused for the unpaid and the completed one, shows their button again
        assertEquals(View.VISIBLE, reused(all, 1, 0).findViewById(R.id.tv_quxiao).getVisibility());
        assertEquals(View.VISIBLE, reused(all, 1, all.getAdapter().getItemCount() - 1).findViewById(R.id.tv_quxiao)
                .getVisibility());

        // Tab indexes: 0 全部, 1 待支付, 2 已付款, 3 已完成.
        RecyclerView toPay = tab(list, 1);
        assertEquals(Collections.singletonList(booked.getOrder_number()), numbers(toPay));
        assertEquals(Collections.singletonList("待支付"), texts(toPay, R.id.tv_type));
        RecyclerView paidTab = tab(list, 2);
        assertEquals(Collections.singletonList("202403011030151003"), numbers(paidTab));
        assertEquals(Collections.singletonList("新车状态"), texts(paidTab, R.id.tv_pay));
        RecyclerView doneTab = tab(list, 3);
        assertTrue(numbers(doneTab).contains("202401150920081001"));
        // Every row must read 已完成. The contains check above keeps this from passing on an empty
        // tab.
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
        // The reload replaces the adapter, so the old one is kept to wait for a different
        // instance. Counting right after the click would still read the old list.
        RecyclerView.Adapter before = toPay.getAdapter();
        clickForToast(child(toPay, 0).findViewById(R.id.tv_quxiao), "订单已取消");
        waitNewAdapter(toPay, before);
        assertEquals(0, toPay.getAdapter().getItemCount());

        MyOrderListAct again = openFromMine(MyOrderListAct.class, R.id.item_all);
        // The new user had only this one order, so 全部 is empty as well.
        assertEquals(0, tab(again, 0).getAdapter().getItemCount());
    }

    /** J55, Mine → 已完成: 删除 deletes a completed order (order 2); in the 全部 tab too (order 4). */
    @Test
    public void j55DeleteACompletedOrder() {
        logIn("13800138000", "123456");
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_wancheng);
        RecyclerView done = tab(list, 3);
        // Order 2 is the newest completed order, so it is row 0 and gets deleted here.
        assertEquals(Arrays.asList("202402200845301002", "202402010800001004", "202401150920081001"), numbers(done));
        RecyclerView.Adapter before = done.getAdapter();
        // On completed rows, tv_quxiao holds 删除 instead of 取消订单.
        clickForToast(child(done, 0).findViewById(R.id.tv_quxiao), "订单已删除");
        waitNewAdapter(done, before);
        assertEquals(Arrays.asList("202402010800001004", "202401150920081001"), numbers(done));

        RecyclerView all = tab(list, 0);
        // 全部 mixes statuses, so the row is found by its number, not by position.
        View row = child(all, numbers(all).indexOf("202402010800001004"));
        assertEquals("删除", text(row, R.id.tv_quxiao));
        // The adapter is captured again because the delete above already replaced the first one.
        before = all.getAdapter();
        clickForToast(row.findViewById(R.id.tv_quxiao), "订单已删除");
        waitNewAdapter(all, before);
        assertFalse(numbers(all).contains("202402010800001004"));
    }

    /**
     * J56, Mine → 全部 (then 待支付) → 继续支付: PayTypeAct pays the car order (pay_car), WeChat gets its prepay id;
     * paid, the confirmation shows the order.
     */
    @Test
    public void j56ContinuePayingFromTheLists() {
        newUser();
        CarXiaDanResp.DataBean order = book();
        MyOrderListAct list = openFromMine(MyOrderListAct.class, R.id.item_all);
        click(child(tab(list, 0), 0).findViewById(R.id.tv_pay));
        payWithWeChat(order);

        // The first order is paid by now, so the 待支付 tab's row 0 can only be the second order.
        CarXiaDanResp.DataBean second = book();
        MyOrderListAct toPay = openFromMine(MyOrderListAct.class, R.id.item_zhifu);
        click(child(tab(toPay, 1), 0).findViewById(R.id.tv_pay));
        payWithWeChat(second);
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
        // The order id is passed as a String, built from the numeric id by string concatenation.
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
        // create_time is in seconds, hence the ×1000 for milliseconds. %tF %<tT reuses the same
        // argument and gives yyyy-MM-dd HH:mm:ss, e.g. 2024-03-01 10:30:15.
        assertEquals(String.format("%tF %<tT", Long.parseLong(order.getCreate_time()) * 1000),
                text(info, R.id.tv_caeat_time));
        assertEquals("13912345678", text(info, R.id.tv_phone));
        assertEquals(order.getOrder_number(), text(info, R.id.tv_ordernum));
        // An unpaid order has no pay time, so its row is GONE.
        assertEquals(View.GONE, info.findViewById(R.id.rl_pay).getVisibility());
        assertEquals("取消订单", text(info, R.id.tv_1));

        clickForToast(info.findViewById(R.id.tv_1), "订单已取消");
        // Cancelling from the details closes the screen instead of reloading it.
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
        // The extra is the order id as a String, and the paid 全款 order is order 3.
        assertEquals("3", started(NewCarStatusAct.class).getStringExtra("id"));
    }

    /**
     * J58, Mine → 已完成 → 新车状态 of the car delivered in January: its stops, newest first; the 全部 tab's 新车状态
     * opens them too.
     */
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
        // Stops are listed newest first, each with its own date and time.
        assertEquals(Arrays.asList("01/24", "01/21", "01/18"), texts(stops, R.id.tv_date));
        assertEquals(Arrays.asList("10:15", "15:30", "08:00"), texts(stops, R.id.tv_time));
        assertEquals(Arrays.asList("广州市天河区 太阳汽车4S店", "广州市白云区 太阳汽车仓储中心", "深圳市坪山区 比亚迪工厂"),
                texts(stops, R.id.tv_arrive));
        // The newest stop has no next stop, so its line is GONE.
        assertEquals(View.GONE, child(stops, 0).findViewById(R.id.tv_next_address).getVisibility());
        // Every other stop names the stop listed above it, with two spaces after 下一站.
        assertEquals(Arrays.asList("下一站  广州市天河区 太阳汽车4S店", "下一站  广州市白云区 太阳汽车仓储中心"),
                texts(stops, R.id.tv_next_address).subList(1, 3));

        RecyclerView all = tab(list, 0);
        click(child(all, numbers(all).indexOf("202401150920081001")).findViewById(R.id.tv_pay));
        assertEquals("1", started(NewCarStatusAct.class).getStringExtra("id"));
    }

    // ---- paying ----

    /**
     * PayTypeAct as the order's 继续支付 opened it: WeChat Pay starts for the car order; WeChat answers paid and
     * PaySuccessAct shows the order from the stand-in.
     */
    private void payWithWeChat(CarXiaDanResp.DataBean order) {
        Intent intent = started(PayTypeAct.class);
        assertEquals(order.getOrder_number(), intent.getStringExtra("orderNum"));
        // The price is passed as a String with two decimals.
        assertEquals("5000.00", intent.getStringExtra("price"));
        PayTypeAct pay = open(PayTypeAct.class, intent);
        // Records the requests the activity sends through its field named wxApi, instead of
        // reaching WeChat.
        List<BaseReq> sent = recordWeChat(pay, "wxApi");
        clickForToast(pay.findViewById(R.id.wx_pay), "正在调起微信支付");
        // Exactly one request; a second launch would fail here.
        assertEquals(1, sent.size());
        // The prepay id expected for the car order is "wx" followed by its order number.
        assertEquals("wx" + order.getOrder_number(), ((PayReq) sent.get(0)).prepayId);

        weChatPays(BaseResp.ErrCode.ERR_OK);
        PaySuccessAct done = open(PaySuccessAct.class, started(PaySuccessAct.class));
        // The confirmation loads its order after it opens, so the test waits for a field before
        // reading the rest.
        waitText(done, R.id.tv_phone_tel, "13912345678");
        assertEquals("订单号：" + order.getOrder_number(), text(done, R.id.tv_order_hao));
        assertEquals("￥5000.00", text(done, R.id.tv_pay_price));
    }

    // ---- order rows ----

    /** An order row as shown: status, the two buttons, car, colour/plan, car brief, price. */
    private static List<String> row(View row) {
        List<String> texts = new ArrayList<>();
        // The id order fixes the order of the list that j54 compares against.
        for (int id : new int[]{R.id.tv_type, R.id.tv_quxiao, R.id.tv_pay, R.id.tv_car_title, R.id.tv_car_color,
                R.id.tv_car_brief, R.id.tv_car_price}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A row view as the list recycles it: bound to the order at shown, then to the one at position. */
    @SuppressWarnings("unchecked")
    private static View reused(RecyclerView list, int shown, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the view type of the first order, as the list would have made
        // it for that row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(shown));
        adapter.bindViewHolder(holder, shown);
        // The second bind on the same holder is what a recycled row goes through.
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The order numbers the rows show. */
    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new ArrayList<>();
        for (String text : texts(list, R.id.tv_order_num)) {
            // Drops the four-character label in front of the number; only the label's length is
            // used.
            numbers.add(text.substring("订单号:".length()));
        }
        return numbers;
    }
}
