/*
 * Robolectric tests that drive the goods screens: category lists and search, the car-model filter,
 * product details and reviews, following, the cart, coupons, ordering, payment confirmation and
 * addresses. Each test opens an activity with the extras its real caller sends, waits for
 * asynchronous answers with JobsTest's wait helpers, and checks the intent a screen starts next
 * instead of launching it. backend.hold and release delay answers so a tap or scroll lands while a
 * request is still on its way. The seeding helpers read token and uid from PreferencesHelper, so
 * every logged-in test calls newUser before them.
 */
package com.example.danger.taiyang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.danger.taiyang.JobsTest;
import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.TestBackend;
import com.example.danger.taiyang.ui.act.car.PaySuccessAct;
import com.example.danger.taiyang.ui.act.car.PayTypeAct;
import com.example.danger.taiyang.ui.act.commodity.CommodityInfoAct;
import com.example.danger.taiyang.ui.act.commodity.CommodityListAct;
import com.example.danger.taiyang.ui.act.mine.AddressManageAct;
import com.example.danger.taiyang.ui.act.mine.NewAddressAct;
import com.example.danger.taiyang.ui.act.mine.ShopCartAct;
import com.example.danger.taiyang.ui.act.mine.SubmitOrderAct;
import com.example.danger.taiyang.ui.act.mine.mallorder.AllEvaluationAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.CarBrandGarageAct;
import com.example.danger.taiyang.ui.act.mine.mygarage.CarTypeGarageAct;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;
import com.veltalor.network.HttpServer;
import com.veltalor.network.request.AddEditAddressReq;
import com.veltalor.network.request.AddShopCarReq;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.request.UidReq;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CommOrderInfoResp;
import com.veltalor.network.respons.ShopCarListResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods jobs (J29-J41; J34, sharing goods, is dead code; J27's goods-order branch) against the backend stand-in: goods.json's goods (1 嘉实多
 * 299.00 and 2 美孚 329.00 in 机油, 3 博世 59.00 for 朗逸/卡罗拉 and 4 曼牌 45.00 for CR-V in 滤芯, 6 座垫 268.00,
 * 9 洗车 39.00 到店, 11 凉垫 39.90 in 座垫 with no pictures), product 1's twelve reviews, the mall's coupons 11
 * "满199减20" and 12 "满300享9折" and the regions. A logged-in test uses a user of its own, registered with the
 * stand-in's SMS code; its cart, claimed coupons and addresses are put in place through the app's own HttpServer
 * where the test is not about them.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends JobsTest {
    /** J29, from MainActivity: the goods tab's 机油 lists its goods; the search box then finds by keyword. */
    @Test
    public void j29ListACategoryAndSearchIt() {
        // Opened with no extras, as the launcher opens it; iv_three then switches to the goods
        // tab.
        MainActivity main = open(MainActivity.class, null);
        click(main.findViewById(R.id.iv_three));
        RecyclerView sections = (RecyclerView) main.findViewById(R.id.rv2);
        // rv2 holds the sections, each with its own nested recycview_c of child categories; the
        // three sections must arrive before the test reaches into the first one.
        waitRows(sections, 3);
        RecyclerView sons = (RecyclerView) child(sections, 0).findViewById(R.id.recycview_c);
        assertEquals(Arrays.asList("机油", "滤芯", "轮胎"), texts(sons, R.id.tv_title));
        click(child(sons, 0));
        Intent intent = started(CommodityListAct.class);
        // The first child category, 机油, carries id "11"; category("11") in the cart tests relies
        // on this same id.
        assertEquals("11", intent.getStringExtra("id"));
        CommodityListAct list = open(CommodityListAct.class, intent);
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.recycview);
        waitRows(goods, 2);
        assertEquals("机油", text(list, R.id.tv_title));
        assertEquals(Arrays.asList("嘉实多极护 全合成机油 5W-40 4L", "美孚1号 全合成机油 0W-20 4L"),
                texts(goods, R.id.tv_comm_title));
        assertEquals(Arrays.asList("299.00", "329.00"), texts(goods, R.id.tv_comm_price));
        // Sales and good-rate share one text with three spaces between them, so the string must
        // match exactly.
        assertEquals("销量1520   83%好评", texts(goods, R.id.tv_comm_num).get(0));

        // Keep the current adapter so waitNewAdapter can tell when an answer has set a new one.
        RecyclerView.Adapter before = goods.getAdapter();
        // Tapping tv_ss_img reloads the list as well; waiting for that answer first keeps it from
        // being taken for the keyword search's answer.
        click(list.findViewById(R.id.tv_ss_img));
        waitNewAdapter(goods, before);
        ((EditText) list.findViewById(R.id.et_contnt)).setText("美孚");
        before = goods.getAdapter();
        click(list.findViewById(R.id.tv_ss));
        waitNewAdapter(goods, before);
        assertEquals(Arrays.asList("美孚1号 全合成机油 0W-20 4L"), texts(goods, R.id.tv_comm_title));

        // The only row left is 美孚, so details open with its product id "2".
        click(child(goods, 0));
        assertEquals("2", started(CommodityInfoAct.class).getStringExtra("id"));
    }

    /** J29 by car model, from 滤芯 (opened as the goods tab opens it): 选择车型 → brand → series → model. */
    @Test
    public void j29FilterByMyCarModel() {
        // Extras as the goods tab sends them for 滤芯: category id 12, its title and type 1.
        CommodityListAct list = open(CommodityListAct.class, new Intent(app, CommodityListAct.class)
                .putExtra("id", "12").putExtra("title", "滤芯").putExtra("type", 1));
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.recycview);
        waitRows(goods, 2);

        click(list.findViewById(R.id.opt_car));
        Intent intent = started(CarBrandGarageAct.class);
        // The brand picker is asked to come back with back=1, and the model tap later updates the
        // list without the test delivering any activity result.
        assertEquals(1, intent.getIntExtra("back", 0));
        CarBrandGarageAct brands = open(CarBrandGarageAct.class, intent);
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.recyclerView);
        waitRows(brandList, 4);
        click(row(brandList, R.id.tv_city_name, "大众"));
        RecyclerView series = (RecyclerView) brands.findViewById(R.id.rv_department);
        waitRows(series, 2);
        click(row(series, R.id.tv_car_name, "朗逸"));
        CarTypeGarageAct models = open(CarTypeGarageAct.class, started(CarTypeGarageAct.class));
        RecyclerView years = (RecyclerView) models.findViewById(R.id.recycview);
        waitRows(years, 2);
        click(child(years, 0).findViewById(R.id.rl_expand));
        RecyclerView names = (RecyclerView) child(years, 0).findViewById(R.id.rv_car_name);
        // Take the adapter before the model tap, because that tap itself starts the list's reload.
        RecyclerView.Adapter before = goods.getAdapter();
        click(row(names, R.id.tv_car_name, "1.5L 自动舒适版"));

        assertTrue(models.isFinishing());
        assertEquals("1.5L 自动舒适版", text(list, R.id.tv_type_car));
        waitNewAdapter(goods, before);
        // Of 滤芯's two goods, only 博世 (for 朗逸/卡罗拉) fits the chosen 朗逸 model; 曼牌 is for CR-V.
        assertEquals(Arrays.asList("博世 空调滤芯 活性炭"), texts(goods, R.id.tv_comm_title));
    }

    /** J29 as SearchAct's 商品 opens it (every product): a scroll while a search's answer is on its way. */
    @Test
    public void j29ScrollWhileSearching() {
        // Id "0" lists every product, which is why eleven rows are awaited before searching.
        CommodityListAct list = open(CommodityListAct.class,
                new Intent(app, CommodityListAct.class).putExtra("id", "0"));
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.recycview);
        waitRows(goods, 11);
        ((EditText) list.findViewById(R.id.et_contnt)).setText("美孚");
        RecyclerView.Adapter before = goods.getAdapter();
        // The search answer is held back so the 600-pixel scroll happens while it is in flight;
        // after release the list must still end with the single match.
        backend.hold();
        click(list.findViewById(R.id.tv_ss));
        goods.scrollBy(0, 600);
        backend.release();
        waitNewAdapter(goods, before);
        assertEquals(Arrays.asList("美孚1号 全合成机油 0W-20 4L"), texts(goods, R.id.tv_comm_title));
    }

    /** J30 from the goods list: adding twice counts 2 in the cart; logged out, the list sends to LoginAct. */
    @Test
    public void j30AddToTheCartFromTheList() {
        // Opened before newUser, so the add-to-cart button toasts 请先登录 and starts LoginAct instead
        // of adding.
        CommodityListAct loggedOut = category("11");
        RecyclerView goods = (RecyclerView) loggedOut.findViewById(R.id.recycview);
        waitRows(goods, 2);
        clickForToast(child(goods, 0).findViewById(R.id.iv_add_shop), "请先登录");
        started(LoginAct.class);

        newUser();
        // A fresh list is opened after login because the first was opened logged out.
        CommodityListAct list = category("11");
        goods = (RecyclerView) list.findViewById(R.id.recycview);
        waitRows(goods, 2);
        // Two taps on row 1 (美孚 329.00) give one cart line with num 2: 2 × 329.00 = 658.00.
        clickForToast(child(goods, 1).findViewById(R.id.iv_add_shop), "已加入购物车");
        clickForToast(child(goods, 1).findViewById(R.id.iv_add_shop), "已加入购物车");

        ShopCarListResp.DataBean cart = cart();
        assertEquals(1, cart.getProduct_list().size());
        assertEquals(2, cart.getProduct_list().get(0).getNum());
        assertEquals("658.00", cart.getTotal_price());
    }

    /**
     * J31, as the goods list opens it (extra id): the product, its send type and its first reviews; a product with no
     * pictures shows its title and price too.
     */
    @Test
    public void j31ProductDetails() {
        CommodityInfoAct info = details("1");

        assertEquals("嘉实多极护 全合成机油 5W-40 4L", text(info, R.id.tv_title));
        assertEquals("299.00", text(info, R.id.tv_this_price));
        // The old price carries the ￥ sign while the current price does not.
        assertEquals("￥369.00", text(info, R.id.tv_old_price));
        assertEquals("长效保护 动力强劲", text(info, R.id.tv_brief));
        assertEquals("寄送到家", text(info, R.id.tv_send_type));
        assertEquals("83%", text(info, R.id.tv_good_c));
        // The count in parentheses is all 12 reviews, while recycview_comment below shows just the
        // first two.
        assertEquals("(12)", text(info, R.id.tv_all_content));
        assertEquals("关注", text(info, R.id.tv_collect));
        RecyclerView comments = (RecyclerView) info.findViewById(R.id.recycview_comment);
        assertEquals(Arrays.asList("发货很快，正品", "换上以后发动机安静多了"), texts(comments, R.id.tv_eval_content));
        // Mobiles come back masked as 138****NNNN.
        assertEquals(Arrays.asList("138****1111", "138****2222"), texts(comments, R.id.tv_code));

        // Product 11 has no pictures; its title and price must still be filled.
        CommodityInfoAct bare = details("11");
        assertEquals("冰丝凉垫 单座", text(bare, R.id.tv_title));
        assertEquals("39.90", text(bare, R.id.tv_this_price));
    }

    /**
     * J32, from the details: 查看全部 lists ten reviews, a pull up at the end brings the last two; a pull down empties
     * the list at once, leaving no row to scroll to while the first ten come again.
     */
    @Test
    public void j32AllReviewsPaged() {
        CommodityInfoAct info = details("1");
        // The product id travels to the review list under the extra "returnId".
        click(info.findViewById(R.id.view_all_comment));
        Intent intent = started(AllEvaluationAct.class);
        assertEquals("1", intent.getStringExtra("returnId"));
        AllEvaluationAct all = open(AllEvaluationAct.class, intent);
        RecyclerView list = (RecyclerView) all.findViewById(R.id.recycview);
        waitRows(list, 10);
        assertEquals("客服很耐心", texts(list, R.id.tv_eval_content).get(7));

        ViewGroup refresh = (ViewGroup) all.findViewById(R.id.radio);
        // Scrolling to the last row makes the pull up count as a load-more; page two adds rows 10
        // and 11, giving 12.
        list.scrollToPosition(9);
        frame();
        pull(refresh, 400, 100);
        waitRows(list, 12);
        assertEquals(Arrays.asList("值得购买", "最早的一条评价"), texts(list, R.id.tv_eval_content).subList(10, 12));

        list.scrollToPosition(0);
        frame();
        // The pull-down's answer is held, so the list stays empty even after a 3000-pixel scroll;
        // release then brings the first ten back.
        backend.hold();
        pull(refresh, 100, 400);
        list.scrollBy(0, 3000);
        frame();
        assertEquals(0, list.getChildCount());
        backend.release();
        waitRows(list, 10);
    }

    /** J33, on the details: 关注 follows the product, a second tap unfollows it. */
    @Test
    public void j33FollowAndUnfollow() {
        // Following needs a logged-in user.
        newUser();
        final CommodityInfoAct info = details("3");
        clickForToast(info.findViewById(R.id.ll_guanzhu), "关注成功");
        // The details keep the follow record's id in the private field attentId, "0" meaning not
        // followed, so the wait is for it to change before the label is read.
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return !"0".equals(field(info, "attentId"));
            }
        });
        assertEquals("已关注", text(info, R.id.tv_collect));

        clickForToast(info.findViewById(R.id.ll_guanzhu), "已取消关注");
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                // Unfollowing puts attentId back to "0", and the label returns to 关注.
                return "0".equals(field(info, "attentId"));
            }
        });
        assertEquals("关注", text(info, R.id.tv_collect));
    }

    /** J35 then J39, from the details: 立即购买 orders the one product at the default address. */
    @Test
    public void j35BuyNow() {
        newUser();
        // A default address is needed so SubmitOrderAct can fill the receiver row itself.
        addAddress("张三", "13912345678", true);
        CommodityInfoAct info = details("9");
        click(info.findViewById(R.id.btn_sub));
        Intent intent = started(SubmitOrderAct.class);
        // Buy-now sends ent_type "1" with the product in cid; cart checkout instead sends ent_type
        // "2" with an id list, as j39 shows.
        assertEquals("1", intent.getStringExtra("ent_type"));
        assertEquals("9", intent.getStringExtra("cid"));
        SubmitOrderAct submit = open(SubmitOrderAct.class, intent);
        // Name and mobile are joined with five spaces on this screen when it loads the default,
        // whereas a picked address shows four (see j40).
        waitText(submit, R.id.tv_name, "张三     13912345678");
        RecyclerView items = (RecyclerView) submit.findViewById(R.id.recycview);
        waitRows(items, 1);
        assertEquals(Arrays.asList("精致洗车 五座轿车"), texts(items, R.id.tv_title));
        assertEquals(Arrays.asList("到店使用"), texts(items, R.id.tv_send_type));
        assertEquals("39.00", text(submit, R.id.tv_sum_t_price));

        // 去支付 creates the order and starts PayTypeAct with its price, type "1" and orderNum;
        // order() then reads the order back to check what was stored.
        click(submit.findViewById(R.id.btn_go_pay));
        Intent pay = started(PayTypeAct.class);
        assertEquals("39.00", pay.getStringExtra("price"));
        assertEquals("1", pay.getStringExtra("type"));
        CommOrderInfoResp.DataBean order = order(pay.getStringExtra("orderNum"));
        assertEquals("39.00", order.getPay_price());
        assertEquals("13912345678", order.getOrder_mobile());
    }

    /**
     * J27's goods branch, buying now (SubmitOrderAct as CommodityInfoAct opens it), paid by Alipay: PaySuccessAct
     * shows the goods order's details (app/order/order_details); back goes to Mine.
     */
    @Test
    public void j27GoodsPaymentConfirmation() {
        newUser();
        addAddress("张三", "13912345678", true);
        // Extras as the details screen sends them for product 9 bought now.
        SubmitOrderAct submit = open(SubmitOrderAct.class, new Intent(app, SubmitOrderAct.class)
                .putExtra("type", "1").putExtra("cid", "9").putExtra("ent_type", "1"));
        waitText(submit, R.id.tv_sum_t_price, "39.00");
        click(submit.findViewById(R.id.btn_go_pay));
        PayTypeAct pay = open(PayTypeAct.class, started(PayTypeAct.class));
        // Primes the payment SDK's PayTask with a result string carrying status 9000; tapping
        // zfb_pay then leads to PaySuccessAct being started.
        PayTask.setNextResult("resultStatus={9000};result={};memo={}");
        clickForToast(pay.findViewById(R.id.zfb_pay), "正在调起支付宝");
        Intent intent = started(PaySuccessAct.class);
        assertEquals("1", intent.getStringExtra("type"));
        String number = intent.getStringExtra("orderNum");

        PaySuccessAct done = open(PaySuccessAct.class, intent);
        waitText(done, R.id.tv_phone_tel, "13912345678");
        assertEquals("订单号：" + number, text(done, R.id.tv_order_hao));
        assertEquals("￥39.00", text(done, R.id.tv_pay_price));
        // The start time shown is the order's create_time, and the pattern pins its form to
        // yyyy-MM-dd HH:mm:ss.
        assertEquals(order(number).getCreate_time(), text(done, R.id.tv_start_time));
        assertTrue(text(done, R.id.tv_start_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Back is sent through onKeyDown directly; the screen starts MainActivity with index 4
        // (Mine) and finishes.
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(4, started(MainActivity.class).getIntExtra("index", 0));
        assertTrue(done.isFinishing());
    }

    /**
     * J36, from MainActivity's Mine tab (购物车): choosing a row totals it, + and - change its count and keep the
     * choice; 全选 then 去结算 orders every row.
     */
    @Test
    public void j36CartTotalAndCount() {
        newUser();
        addToCart("1", "299.00");
        addToCart("6", "268.00");
        MainActivity main = open(MainActivity.class, null);
        // iv_min opens the Mine tab, whose ll_guowuche starts the cart.
        click(main.findViewById(R.id.iv_min));
        click(main.findViewById(R.id.ll_guowuche));
        ShopCartAct cart = open(ShopCartAct.class, started(ShopCartAct.class));
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recycview);
        waitRows(rows, 2);
        assertEquals(Arrays.asList("嘉实多极护 全合成机油 5W-40 4L", "亚麻四季座垫 五座通用"), texts(rows, R.id.tv_title));
        // Nothing is chosen when the cart loads, so the total starts at ￥0.00.
        assertEquals("￥0.00", text(cart, R.id.tv_sum_price));

        click(child(rows, 0).findViewById(R.id.iv_t));
        assertEquals("￥299.00", text(cart, R.id.tv_sum_price));
        RecyclerView.Adapter before = rows.getAdapter();
        // + reloads the cart with a new adapter; row 0 stays chosen, so the total becomes 2 ×
        // 299.00 = 598.00.
        click(child(rows, 0).findViewById(R.id.iv_jia));
        waitNewAdapter(rows, before);
        assertEquals(Arrays.asList("2", "1"), texts(rows, R.id.tv_num));
        assertEquals("￥598.00", text(cart, R.id.tv_sum_price));

        before = rows.getAdapter();
        // - brings row 0 back to one unit.
        click(child(rows, 0).findViewById(R.id.iv_jian));
        waitNewAdapter(rows, before);
        assertEquals(Arrays.asList("1", "1"), texts(rows, R.id.tv_num));

        // 全选 chooses both rows: 299.00 + 268.00 = 567.00.
        click(cart.findViewById(R.id.ll_all));
        frame();
        assertEquals("￥567.00", text(cart, R.id.tv_sum_price));
        click(cart.findViewById(R.id.tv_goumai));
        // The chosen product ids are joined with commas in row order.
        assertEquals("1,6", started(SubmitOrderAct.class).getStringExtra("id"));
    }

    /** J36: 全选 tapped before the cart's answer came; three of the ￥39.90 row then total to the fen. */
    @Test
    public void j36SelectAllBeforeTheCartCame() {
        newUser();
        // Three single adds of the same product make one row of count 3.
        for (int i = 0; i < 3; i++) {
            addToCart("11", "39.90");
        }
        // The cart's answer is held so 全选 is tapped while the list is still empty.
        backend.hold();
        ShopCartAct cart = open(ShopCartAct.class, null);
        click(cart.findViewById(R.id.ll_all));
        backend.release();
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recycview);
        waitRows(rows, 1);
        click(child(rows, 0).findViewById(R.id.iv_t));
        // Choosing the row afterwards must give 3 × 39.90 = 119.70 exactly.
        assertEquals("￥119.70", text(cart, R.id.tv_sum_price));
    }

    /**
     * J37 in the cart: 删除 with nothing chosen asks to choose, then deletes the chosen row; the rows left start
     * unchosen, and a second 删除 deletes the row chosen then.
     */
    @Test
    public void j37DeleteFromTheCart() {
        newUser();
        addToCart("1", "299.00");
        addToCart("6", "268.00");
        addToCart("9", "39.00");
        ShopCartAct cart = open(ShopCartAct.class, null);
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recycview);
        waitRows(rows, 3);
        // Both 删除 and 去结算 refuse while no row is chosen.
        clickForToast(cart.findViewById(R.id.tv_delete), "请选择商品");
        clickForToast(cart.findViewById(R.id.tv_goumai), "请选择商品");

        click(child(rows, 0).findViewById(R.id.iv_t));
        RecyclerView.Adapter before = rows.getAdapter();
        // Deletes row 0 (嘉实多); the reloaded rows come back unchosen, hence ￥0.00.
        clickForToast(cart.findViewById(R.id.tv_delete), "删除成功");
        waitNewAdapter(rows, before);
        assertEquals(Arrays.asList("亚麻四季座垫 五座通用", "精致洗车 五座轿车"), texts(rows, R.id.tv_title));
        assertEquals("￥0.00", text(cart, R.id.tv_sum_price));

        // After the first delete, row 1 is 精致洗车, so the second delete leaves only the 座垫.
        click(child(rows, 1).findViewById(R.id.iv_t));
        before = rows.getAdapter();
        clickForToast(cart.findViewById(R.id.tv_delete), "删除成功");
        waitNewAdapter(rows, before);
        assertEquals(Arrays.asList("亚麻四季座垫 五座通用"), texts(rows, R.id.tv_title));
    }

    /** J38 in the cart: the banner shows a coupon to claim; 领取 in the coupon list claims it. */
    @Test
    public void j38ClaimACouponFromTheCart() {
        newUser();
        ShopCartAct cart = open(ShopCartAct.class, null);
        waitText(cart, R.id.tv_couop_title, "满199减20");

        click(cart.findViewById(R.id.tv_coupon));
        // The coupon dialog opens with both coupons unclaimed.
        Dialog dialog = couponDialog(2);
        RecyclerView coupons = (RecyclerView) dialog.findViewById(R.id.rv_coupon);
        assertEquals(Arrays.asList("满199减20", "满300享9折"), texts(coupons, R.id.tv_title));
        // tv_price shows the amount taken off for a reduction coupon and "9折" for the discount
        // one.
        assertEquals(Arrays.asList("20", "9折"), texts(coupons, R.id.tv_price));
        clickForToast(child(coupons, 0).findViewById(R.id.get_coupon), "领取成功");
        assertFalse(dialog.isShowing());

        // Reopened after claiming, the dialog lists only coupon 12, the one still unclaimed.
        click(cart.findViewById(R.id.tv_coupon));
        coupons = (RecyclerView) couponDialog(1).findViewById(R.id.rv_coupon);
        assertEquals(Arrays.asList("满300享9折"), texts(coupons, R.id.tv_title));
    }

    /** J39 from the cart: two chosen rows, the claimed coupon taken off the total, the rows leave the cart. */
    @Test
    public void j39OrderFromTheCartWithACoupon() {
        newUser();
        addAddress("张三", "13912345678", true);
        addToCart("1", "299.00");
        addToCart("6", "268.00");
        addToCart("9", "39.00");
        claimCoupon("11");
        ShopCartAct cart = open(ShopCartAct.class, null);
        RecyclerView rows = (RecyclerView) cart.findViewById(R.id.recycview);
        waitRows(rows, 3);
        click(child(rows, 0).findViewById(R.id.iv_t));
        click(child(rows, 1).findViewById(R.id.iv_t));
        click(cart.findViewById(R.id.tv_goumai));
        Intent intent = started(SubmitOrderAct.class);
        // Cart checkout sends ent_type "2" and the chosen ids 1 and 6.
        assertEquals("2", intent.getStringExtra("ent_type"));
        assertEquals("1,6", intent.getStringExtra("id"));

        SubmitOrderAct submit = open(SubmitOrderAct.class, intent);
        // 299.00 + 268.00 = 567.00 before any coupon.
        waitText(submit, R.id.tv_sum_t_price, "567.00");
        // tvNum is read through its private field; it counts the chosen items.
        assertEquals("共2件", ((TextView) field(submit, "tvNum")).getText().toString());
        click(submit.findViewById(R.id.tv_coupon));
        Dialog dialog = couponDialog(1);
        RecyclerView coupons = (RecyclerView) dialog.findViewById(R.id.rv_coupon);
        // Only the claimed coupon 11 is offered, shown with its threshold; 567.00 is above 199.
        assertEquals(Arrays.asList("满￥199使用"), texts(coupons, R.id.tv_coupon_manjian));
        click(child(coupons, 0));
        // 567.00 − 20.00 = 547.00, shown without ￥ in one total and with it in the other.
        assertEquals("547.00", text(submit, R.id.tv_sum_t_price));
        assertEquals("￥547.00", text(submit, R.id.tv_sum_price));
        assertEquals("满199减20", text(submit, R.id.tv_coupon));

        click(submit.findViewById(R.id.btn_go_pay));
        Intent pay = started(PayTypeAct.class);
        assertEquals("547.00", pay.getStringExtra("price"));
        CommOrderInfoResp.DataBean order = order(pay.getStringExtra("orderNum"));
        // The stored order keeps total, coupon and paid price apart: 567.00, 20.00 and 547.00.
        assertEquals("567.00", order.getTotal_price());
        assertEquals("20.00", order.getCoupon_price());
        assertEquals("547.00", order.getPay_price());
        // The ordered rows leave the cart; only product 9 remains.
        List<ShopCarListResp.DataBean.ProductListBean> left = cart().getProduct_list();
        assertEquals(1, left.size());
        assertEquals(9, left.get(0).getId());
    }

    /**
     * J39 with the 9折 coupon, from the cart: three of the ￥349.00 item and one of ￥39.90 less 20, then, the coupon
     * changed, less a tenth, to the fen the stand-in charges.
     */
    @Test
    public void j39TenPercentOffCoupon() {
        newUser();
        addAddress("张三", "13912345678", true);
        for (int i = 0; i < 3; i++) {
            addToCart("8", "349.00");
        }
        addToCart("11", "39.90");
        claimCoupon("11");
        claimCoupon("12");
        // Three of product 8 and one of 11: 3 × 349.00 + 39.90 = 1086.90.
        SubmitOrderAct submit = open(SubmitOrderAct.class, new Intent(app, SubmitOrderAct.class)
                .putExtra("id", "8,11").putExtra("ent_type", "2"));
        waitText(submit, R.id.tv_sum_t_price, "1086.90");
        click(submit.findViewById(R.id.tv_coupon));
        // Both claimed coupons are offered; child 0 is 满199减20, giving 1086.90 − 20.00 = 1066.90.
        RecyclerView coupons = (RecyclerView) couponDialog(2).findViewById(R.id.rv_coupon);
        click(child(coupons, 0));
        assertEquals("￥1066.90", text(submit, R.id.tv_sum_price));
        // Reopening the dialog sets a new adapter, so the test waits for it before tapping.
        RecyclerView.Adapter before = coupons.getAdapter();
        click(submit.findViewById(R.id.tv_coupon));
        waitNewAdapter(coupons, before);
        // 9折 replaces the first coupon instead of stacking: 1086.90 × 0.9 = 978.21, not 1066.90 ×
        // 0.9 = 960.21.
        click(child(coupons, 1));
        assertEquals("￥978.21", text(submit, R.id.tv_sum_price));

        click(submit.findViewById(R.id.btn_go_pay));
        Intent pay = started(PayTypeAct.class);
        // The price passed to the pay screen and the order's stored pay price must both be 978.21.
        assertEquals("978.21", pay.getStringExtra("price"));
        assertEquals("978.21", order(pay.getStringExtra("orderNum")).getPay_price());
    }

    /** J39's check, buying now with no address: 去支付 asks for one. */
    @Test
    public void j39NoAddressNoOrder() {
        // No address is added, so the buy-now order has no receiver.
        newUser();
        SubmitOrderAct submit = open(SubmitOrderAct.class, new Intent(app, SubmitOrderAct.class)
                .putExtra("type", "1").putExtra("cid", "9").putExtra("ent_type", "1"));
        waitText(submit, R.id.tv_sum_t_price, "39.00");
        clickForToast(submit.findViewById(R.id.btn_go_pay), "请填写地址");
        // The check happens before any order is made: no activity, PayTypeAct included, is started
        // at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** J40, buying now: the address row opens the address list; the address tapped there is the order's. */
    @Test
    public void j40PickTheDeliveryAddress() {
        newUser();
        addAddress("张三", "13912345678", true);
        addAddress("李四", "13712345678", false);
        SubmitOrderAct submit = open(SubmitOrderAct.class, new Intent(app, SubmitOrderAct.class)
                .putExtra("type", "1").putExtra("cid", "9").putExtra("ent_type", "1"));
        waitText(submit, R.id.tv_name, "张三     13912345678");
        // The address row opens AddressManageAct for a result.
        click(submit.findViewById(R.id.ll_opt_address));
        Intent request = started(AddressManageAct.class);
        AddressManageAct manage = open(AddressManageAct.class, request);
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycview);
        waitRows(list, 2);
        // Tapping row 1 (李四) finishes the list with that address as its result, which
        // receiveResult then hands back.
        click(child(list, 1));
        assertTrue(manage.isFinishing());
        shadowOf(submit).receiveResult(request, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // A picked address is shown with four spaces, against five when the default loads.
        assertEquals("李四    13712345678", text(submit, R.id.tv_name));
        assertEquals("浙江省杭州市西湖区文三路1号", text(submit, R.id.tv_xx_address));

        click(submit.findViewById(R.id.btn_go_pay));
        // The order is placed with the picked address's mobile, not the default's.
        assertEquals("13712345678", order(started(PayTypeAct.class).getStringExtra("orderNum")).getOrder_mobile());
    }

    /** J41 (opened as SubmitOrderAct opens it): a new address, its checks one field at a time, the region picker. */
    @Test
    public void j41AddAnAddress() {
        newUser();
        // A controller is kept so the list screen can later be stopped and resumed to reload.
        ActivityController<AddressManageAct> controller = openController(AddressManageAct.class,
                new Intent(app, AddressManageAct.class));
        AddressManageAct manage = controller.get();
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycview);
        // A new user has no addresses, so the list is awaited with zero rows.
        waitRows(list, 0);
        click(manage.findViewById(R.id.btn_new_address));
        NewAddressAct add = open(NewAddressAct.class, started(NewAddressAct.class));

        // btn_ok checks name, phone, region and street in that order, each toast naming the first
        // field still empty.
        clickForToast(add.findViewById(R.id.btn_ok), "请输入收件人姓名");
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        clickForToast(add.findViewById(R.id.btn_ok), "请输入手机号码");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13612345678");
        clickForToast(add.findViewById(R.id.btn_ok), "请选择所在地区");
        click(add.findViewById(R.id.opt_city));
        final Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The picker fills its province list asynchronously; three entries must be there before
        // one is tapped.
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return ((LinearLayout) picker.findViewById(R.id.ll_province)).getChildCount() == 3;
            }
        });
        // Province 2, city 1 and area 1 give 广东省深圳市南山区 in et_address.
        click(((LinearLayout) picker.findViewById(R.id.ll_province)).getChildAt(2));
        click(((LinearLayout) picker.findViewById(R.id.ll_city)).getChildAt(1));
        click(((LinearLayout) picker.findViewById(R.id.ll_area)).getChildAt(1));
        click(picker.findViewById(R.id.tv_ok));
        assertEquals("广东省深圳市南山区", ((EditText) add.findViewById(R.id.et_address)).getText().toString());
        clickForToast(add.findViewById(R.id.btn_ok), "请输入详细地址");
        ((EditText) add.findViewById(R.id.et_xx_address)).setText("科技园1号");
        // iv_defa marks the new address as default.
        click(add.findViewById(R.id.iv_defa));
        clickForToast(add.findViewById(R.id.btn_ok), "保存成功");
        assertTrue(add.isFinishing());

        RecyclerView.Adapter before = list.getAdapter();
        // Resuming the list screen reloads it, setting a new adapter; the single address is shown
        // as default.
        controller.pause().stop().restart().resume();
        waitNewAdapter(list, before);
        assertEquals(Arrays.asList("王五    13612345678"), texts(list, R.id.tv_user_name));
        assertEquals(Arrays.asList("广东省深圳市南山区科技园1号"), texts(list, R.id.tv_address));
        assertEquals(View.VISIBLE, child(list, 0).findViewById(R.id.tv_defa).getVisibility());
    }

    /** J41: editing an address to be the default takes it from the other; deleting removes it. */
    @Test
    public void j41EditToDefaultAndDelete() {
        newUser();
        addAddress("张三", "13912345678", true);
        addAddress("李四", "13712345678", false);
        ActivityController<AddressManageAct> controller = openController(AddressManageAct.class,
                new Intent(app, AddressManageAct.class));
        AddressManageAct manage = controller.get();
        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recycview);
        waitRows(list, 2);

        // Editing row 1 (李四) opens the form with its name and region already filled.
        click(child(list, 1).findViewById(R.id.ll_edit));
        NewAddressAct edit = open(NewAddressAct.class, started(NewAddressAct.class));
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((EditText) edit.findViewById(R.id.et_address)).getText().toString());
        click(edit.findViewById(R.id.iv_defa));
        clickForToast(edit.findViewById(R.id.btn_ok), "保存成功");
        RecyclerView.Adapter before = list.getAdapter();
        // After saving, the reload shows the default moved: 张三 in row 0 loses tv_defa and 李四 in
        // row 1 gains it.
        controller.pause().stop().restart().resume();
        waitNewAdapter(list, before);
        assertEquals(View.GONE, child(list, 0).findViewById(R.id.tv_defa).getVisibility());
        assertEquals(View.VISIBLE, child(list, 1).findViewById(R.id.tv_defa).getVisibility());

        before = list.getAdapter();
        // Deleting row 0 (张三) leaves only 李四.
        clickForToast(child(list, 0).findViewById(R.id.ll_delete), "删除成功");
        waitNewAdapter(list, before);
        assertEquals(Arrays.asList("李四    13712345678"), texts(list, R.id.tv_user_name));
    }

    // ---- the user and the state a test starts from, through the app's own HttpServer ----

    /** An address in 浙江省杭州市西湖区, 文三路1号, as NewAddressAct saves it. */
    private void addAddress(String name, String mobile, boolean isDefault) {
        AddEditAddressReq req = new AddEditAddressReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setUsername(name);
        req.setMobile(mobile);
        // Fixed region ids, so every seeded address lands in the same region and the address texts
        // asserted elsewhere hold.
        req.setProvince_id("33");
        req.setCity_id("3301");
        req.setCounty_id("330106");
        req.setIs_default(isDefault);
        req.setAddress("文三路1号");
        Answer<CodeMsgResp> answer = new Answer<>();
        new HttpServer(app).addOrEditAddress(req, answer);
        // The code 200 is required so a failed seed stops the test here rather than at a later,
        // less clear assertion.
        assertEquals(200, answer.await().getCode());
    }

    private void addToCart(String productId, String price) {
        AddShopCarReq req = new AddShopCarReq();
        req.setUid(PreferencesHelper.getStringData("uid"));
        // One unit per call; repeated calls for the same product add up on one cart row, as j30
        // and j36 rely on.
        req.setAddtype("1");
        req.setNum("1");
        req.setProduct_id(productId);
        // The caller passes the catalogue price, which the cart totals checked later are built
        // from.
        req.setNew_price(price);
        Answer<CodeMsgResp> answer = new Answer<>();
        new HttpServer(app).addShopCar(req, answer);
        assertEquals(200, answer.await().getCode());
    }

    private ShopCarListResp.DataBean cart() {
        UidReq req = new UidReq();
        req.setUid(PreferencesHelper.getStringData("uid"));
        Answer<ShopCarListResp> answer = new Answer<>();
        // Reads the cart by uid; the data is returned without checking the response code.
        new HttpServer(app).shopCarList(req, answer);
        return answer.await().getData();
    }

    /** The user's goods order, as PaySuccessAct reads it. */
    private CommOrderInfoResp.DataBean order(String number) {
        CommOrderInfoReq req = new CommOrderInfoReq();
        req.setToken(PreferencesHelper.getStringData("token"));
        req.setOrder_number(number);
        // after_type "2" is passed with the number, and code 200 is required so an unknown order
        // fails here.
        req.setAfter_type("2");
        Answer<CommOrderInfoResp> answer = new Answer<>();
        new HttpServer(app).commOrderInfo(req, answer);
        CommOrderInfoResp resp = answer.await();
        assertEquals(200, resp.getCode());
        return resp.getData();
    }

    // ---- screens ----

    /** CommodityListAct as the goods tab opens a category. */
    private CommodityListAct category(String id) {
        return open(CommodityListAct.class, new Intent(app, CommodityListAct.class)
                .putExtra("id", id).putExtra("title", "").putExtra("type", 1));
    }

    /** CommodityInfoAct as the goods list opens it, once its details came. */
    private CommodityInfoAct details(String id) {
        final CommodityInfoAct info = open(CommodityInfoAct.class,
                new Intent(app, CommodityInfoAct.class).putExtra("id", id));
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                // Either a set comments adapter or a filled title is taken as the sign that the
                // details answer has come; frame() then lays the views out before the asserts read
                // them.
                return ((RecyclerView) info.findViewById(R.id.recycview_comment)).getAdapter() != null
                        || !text(info, R.id.tv_title).isEmpty();
            }
        });
        frame();
        return info;
    }

    /** The coupon dialog, once it shows its list with n rows. */
    private static Dialog couponDialog(int n) {
        Dialog dialog = shownDialog();
        // The dialog's list is filled asynchronously, so its rows are awaited before it is
        // returned.
        waitRows((RecyclerView) dialog.findViewById(R.id.rv_coupon), n);
        return dialog;
    }
}
