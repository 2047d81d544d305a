package com.example.danger.taiyang;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.example.danger.taiyang.ui.LoginAct;
import com.example.danger.taiyang.ui.act.car.NewCarInfoAct;
import com.example.danger.taiyang.ui.act.commodity.CommodityListAct;
import com.example.danger.taiyang.ui.fragment.HomeFragment;
import com.example.danger.taiyang.ui.fragment.MineFragment;
import com.example.danger.taiyang.ui.fragment.ThreeFrag;
import com.example.danger.taiyang.ui.fragment.TwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity as the app starts it, with its four tabs against the backend stand-in (its catalogue is
 * stubs/backend/catalog.json): J00 the shell, J11 the home page, J12 the city, J16 the car tab, J28 goods
 * categories, J59 the Mine dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends JobsTest {
    /**
     * The screen the helpers act on; start() and j59 replace it, so tab() and lastStarted() always
     * read the MainActivity opened last.
     */
    private MainActivity activity;

    @Test
    public void j00TabsSwitchAndMineAsksToLogInWhenLoggedOut() {
        start();
        View home = tab(HomeFragment.class);
        View two = tab(TwoFragment.class);
        View three = tab(ThreeFrag.class);
        View mine = tab(MineFragment.class);
        // The phone button follows the tab: it is visible on the second tab and gone on the third.
        View phone = activity.findViewById(R.id.btn_phone);
        assertTrue(home.isShown());
        assertFalse(two.isShown() || three.isShown() || mine.isShown());

        click(activity.findViewById(R.id.iv_two));
        assertTrue(two.isShown());
        assertFalse(home.isShown());
        assertEquals(View.VISIBLE, phone.getVisibility());

        click(activity.findViewById(R.id.iv_three));
        assertTrue(three.isShown());
        assertFalse(two.isShown());
        assertEquals(View.GONE, phone.getVisibility());

        // While logged out, Mine stays hidden: the tap only toasts and starts LoginAct.
        click(activity.findViewById(R.id.iv_min));
        assertFalse(mine.isShown());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAct.class.getName(), lastStarted().getComponent().getClassName());

        click(activity.findViewById(R.id.iv_frist));
        assertTrue(home.isShown());
        assertFalse(three.isShown());
    }

    @Test
    public void j11HomePageIsFilledFromTheBackend() {
        start();
        final View home = tab(HomeFragment.class);
        // The home page fills from backend answers that arrive on the main looper. This waits only
        // for the first title; the checks below expect the rest to be there by then.
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return text(home, R.id.tv_title_one).equals("低首付");
            }
        });
        assertEquals("首付低至1成", text(home, R.id.tv_content_one));
        assertEquals("低月供", text(home, R.id.tv_title_two));
        assertEquals("SUV", text(home, R.id.tv_title_four));
        assertEquals(Arrays.asList("10万以下", "10-15万", "15-20万", "20万以上"),
                texts(home, R.id.recycview_price, R.id.tv_price));
        assertEquals(Arrays.asList("大众", "丰田", "本田", "比亚迪"), texts(home, R.id.recycview_icon, R.id.tv_s));
        assertEquals("大众朗逸 1.5L 自动舒适版", texts(home, R.id.rv_pingtai_che, R.id.tv_title).get(0));
        assertEquals(Arrays.asList("丰田卡罗拉 双擎 1.8L", "本田CR-V 240TURBO 两驱", "比亚迪宋PLUS DM-i"),
                texts(home, R.id.rv_main_car, R.id.tv_title));
        RecyclerView recommended = (RecyclerView) home.findViewById(R.id.rv_reco_car);
        // The adapter counts all seven recommended cars, while texts() reads only the rows laid
        // out.
        assertEquals(7, recommended.getAdapter().getItemCount());
        assertEquals("月供2980元", texts(home, R.id.rv_reco_car, R.id.tv_mont).get(0));

        // The row at position 1 is the car whose id is "2" in the catalogue.
        click(recommended.getChildAt(1));
        Intent details = lastStarted();
        assertEquals(NewCarInfoAct.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("id"));
    }

    /**
     * J12: on a first run the home tab asks for the location permission; refused, it says so; allowed, and from then
     * on, it shows the city of the device's location.
     */
    @Test
    @Config(shadows = MainActivityTest.CityGeocoder.class)
    public void j12HomeShowsTheCityOfTheDevicesLocation() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The location is in place before start(), so it is there when the home tab first asks for
        // it.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        shadowOf(lm).simulateLocation(here);

        start();
        // First run: the request is refused, so only the toast shows and no city.
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals("你未开启定位权限!", ShadowToast.getTextOfLatestToast());

        start();
        // The grant is made on the application as well as answered, so later permission checks
        // agree with the answer.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals("深圳市", text(tab(HomeFragment.class), R.id.tv_city));

        start();
        // The third start answers no request: the grant from the second run is enough to show the
        // city.
        assertEquals("深圳市", text(tab(HomeFragment.class), R.id.tv_city));
    }

    /** The user's answer to the permission dialog the screen opened last, as the system hands it back. */
    private void answerPermissionRequest(int result) {
        // Expects the screen to have asked for a permission since it started; otherwise request is
        // null.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same answer.
        Arrays.fill(results, result);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the result callback posted.
        idle();
    }

    /** J16: sort, search and filter the car tab; 重置 drops the filter and keeps the keyword and the sort. */
    @Test
    public void j16CarTabListsSortsSearchesAndFilters() {
        View two = carTab();
        sort(two, 2); // 价格由高到低
        // High to low puts the dearest of the seven cars first.
        waitForCars(two, 7, "大众威然 330TSI");
        search(two, "比亚迪");
        waitForCars(two, 2, "比亚迪汉 EV 创世版");

        // The filter dialog's price choices come from the backend, so the test waits for all four.
        click(two.findViewById(R.id.ll_select));
        final Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView prices = (RecyclerView) filter.findViewById(R.id.recycview_price);
        waitForChildren(prices, 4);
        // Position 2 of the four prices is 15-20万.
        assertEquals("15-20万", text(prices.getChildAt(2), R.id.tv_sel));
        click(prices.getChildAt(2).findViewById(R.id.tv_sel));
        click(filter.findViewById(R.id.tv_ok));
        // The keyword, the price and the sort all apply: of the two 比亚迪 cars, one is left.
        waitForCars(two, 1, "比亚迪宋PLUS DM-i");

        click(two.findViewById(R.id.ll_select));
        // The dialog opened before is the one tapped again, so the screen must show the same
        // dialog each time.
        click(filter.findViewById(R.id.tv_reset));
        // 重置 keeps 比亚迪 and high to low: two cars, 汉 first.
        waitForCars(two, 2, "比亚迪汉 EV 创世版");
        sort(two, 1); // 价格由低到高
        waitForCars(two, 2, "比亚迪宋PLUS DM-i");
        search(two, "本田");
        // The new keyword keeps low to high.
        waitForCars(two, 1, "本田CR-V 240TURBO 两驱");
    }

    /** J16: a second sort takes the place of the first; a keyword search lists its cars once, pulled up too. */
    @Test
    public void j16ASortReplacesTheLastAndASearchStartsAtPageOne() {
        View two = carTab();
        sort(two, 1); // 价格由低到高
        waitForCars(two, 7, "丰田威驰 1.5L 手动");
        sort(two, 6); // 月供由高到低
        // Sort 6 replaces sort 1, so the first car is now the one with the highest monthly
        // payment.
        waitForCars(two, 7, "大众威然 330TSI");

        search(two, "丰田");
        waitForCars(two, 2, "丰田卡罗拉 双擎 1.8L");
        RecyclerView cars = (RecyclerView) two.findViewById(R.id.recycview);
        // Scrolling to the last of the two rows lets the pull below count as pulling up at the end
        // of the list.
        cars.scrollToPosition(1);
        frame();
        pull((ViewGroup) two.findViewById(R.id.radio), 400, 100);   // pull up at the end: page 2, nothing more
        settle();
        // Still two: page 2 brought nothing and the keyword's page one was not added again.
        assertEquals(2, cars.getAdapter().getItemCount());
    }

    /** J16: 重置 tapped before the filter's choices came; they still come, and (the reset list in) a price filters. */
    @Test
    public void j16ResetBeforeTheFilterChoicesCame() {
        View two = carTab();
        // With answers held, the filter's choices have not come when 重置 is tapped.
        backend.hold();
        click(two.findViewById(R.id.ll_select));
        Dialog filter = ShadowDialog.getLatestDialog();
        click(filter.findViewById(R.id.tv_reset));
        backend.release();
        // The reset reloads the whole catalogue once the answers come.
        waitForCars(two, 7, "大众朗逸 1.5L 自动舒适版");
        RecyclerView prices = (RecyclerView) filter.findViewById(R.id.recycview_price);
        waitForChildren(prices, 4);
        click(prices.getChildAt(2).findViewById(R.id.tv_sel));
        click(filter.findViewById(R.id.tv_ok));
        // Without a keyword, 15-20万 leaves two cars in the default order.
        waitForCars(two, 2, "本田CR-V 240TURBO 两驱");
    }

    /** J16: a load-more that fails leaves the next one to ask for the same page. */
    @Test
    public void j16AFailedLoadMoreKeepsThePage() {
        View two = carTab();
        ((RecyclerView) two.findViewById(R.id.recycview)).scrollToPosition(6);
        frame();
        noNetwork();
        pull((ViewGroup) two.findViewById(R.id.radio), 400, 100);
        settle();
        // Page stays 1: the failed request for page 2 does not advance it. "page" is read by name,
        // so renaming the field breaks this check.
        assertEquals(1, field(fragment(activity, TwoFragment.class), "page"));
    }

    @Test
    public void j28GoodsCategoriesOpenTheirGoods() {
        start();
        click(activity.findViewById(R.id.iv_three));
        final View three = tab(ThreeFrag.class);
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return texts(three, R.id.rv1, R.id.tv_title).size() == 3;
            }
        });
        assertEquals(Arrays.asList("汽车保养", "汽车用品", "汽车美容"), texts(three, R.id.rv1, R.id.tv_title));
        // The first section of rv2 belongs to the first category, 汽车保养.
        View maintenance = ((RecyclerView) three.findViewById(R.id.rv2)).getChildAt(0);
        assertEquals("汽车保养", text(maintenance, R.id.tv_text_er));
        assertEquals(Arrays.asList("机油", "滤芯", "轮胎"), texts(maintenance, R.id.recycview_c, R.id.tv_title));

        click(((RecyclerView) maintenance.findViewById(R.id.recycview_c)).getChildAt(0));
        Intent goods = lastStarted();
        assertEquals(CommodityListAct.class.getName(), goods.getComponent().getClassName());
        // The goods screen gets the item's id and title, and type 1.
        assertEquals("11", goods.getStringExtra("id"));
        assertEquals("机油", goods.getStringExtra("title"));
        assertEquals(1, goods.getIntExtra("type", 0));
    }

    @Test
    public void j59MineDashboardShowsTheLoggedInUser() {
        // Logged in before MainActivity opens, so Mine shows at once instead of sending to
        // LoginAct.
        logIn(register("13900000059", "abc123"), "abc123");

        // The controller is kept so the lifecycle can be driven again below.
        ActivityController<MainActivity> controller = openController(MainActivity.class, null);
        activity = controller.get();
        click(activity.findViewById(R.id.iv_min));
        final View mine = tab(MineFragment.class);
        assertTrue(mine.isShown());
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                // A new user has no messages, so the badge stays gone once the name is loaded.
                return text(mine, R.id.tv_name).equals("13900000059")
                        && mine.findViewById(R.id.tv_msg_num).getVisibility() == View.GONE;
            }
        });
        assertEquals("身份未认证", text(mine, R.id.tv_aut));
        for (int badge : new int[]{R.id.tv_dzf, R.id.tv_dfh, R.id.tv_dsh, R.id.tv_dsy, R.id.tv_dpj}) {
            assertEquals(View.GONE, mine.findViewById(badge).getVisibility());
        }

        // back on Mine as the seeded user, who has two unread messages: the badge shows them
        logIn("13800138000", "123456");
        // The same screen and view come back through restart and resume, and the badge has to
        // refresh on the way.
        controller.pause().stop().restart().resume();
        waitText(activity, R.id.tv_msg_num, "2");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_msg_num).getVisibility());
    }

    /** The device's geocoder: the address of the position the test gives the device. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            // Only the test's exact coordinates get a city; any other position gets a null
            // locality. The == holds as long as the coordinates pass unchanged from the Location
            // set above.
            address.setLocality(latitude == 22.54 && longitude == 114.06 ? "深圳市" : null);
            return Collections.singletonList(address);
        }
    }

    /**
     * Opens a new MainActivity on every call and replaces `activity`.
     */
    private void start() {
        activity = open(MainActivity.class, null);
    }

    /** MainActivity's car tab, once it lists the whole catalogue. */
    private View carTab() {
        start();
        click(activity.findViewById(R.id.iv_two));
        View two = tab(TwoFragment.class);
        waitForCars(two, 7, "大众朗逸 1.5L 自动舒适版");
        return two;
    }

    /** Chooses the item at this position of the car tab's sort menu. */
    private static void sort(View two, int position) {
        // The menu is opened first. The item click passes a null view and id 0, so the screen must
        // go by position only.
        click(two.findViewById(R.id.btnType1));
        ((ListView) two.findViewById(R.id.lvType)).performItemClick(null, position, 0);
    }

    private static void search(View two, String keyword) {
        ((EditText) two.findViewById(R.id.et_key)).setText(keyword);
        // The keyword takes effect only when tv_select is tapped.
        click(two.findViewById(R.id.tv_select));
    }

    private View tab(Class<? extends Fragment> type) {
        // Null when the fragment has no view yet.
        return fragment(activity, type).getView();
    }

    /** The activity started last. */
    private Intent lastStarted() {
        // Takes the intent off the queue: a second call returns the next one started, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of one view in each item a list shows. */
    private static List<String> texts(View root, int list, int id) {
        // Only the rows laid out count; items scrolled off are not in the list.
        ViewGroup items = (ViewGroup) root.findViewById(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            texts.add(text(items.getChildAt(i), id));
        }
        return texts;
    }

    private static void waitForCars(final View two, final int count, final String first) {
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                RecyclerView cars = (RecyclerView) two.findViewById(R.id.recycview);
                // The adapter is null before the first answer, and rows can be laid out later than
                // the count changes. Both are checked before the first title.
                return cars.getAdapter() != null && cars.getAdapter().getItemCount() == count
                        && cars.getChildCount() > 0 && text(cars.getChildAt(0), R.id.tv_title).equals(first);
            }
        });
    }
}
