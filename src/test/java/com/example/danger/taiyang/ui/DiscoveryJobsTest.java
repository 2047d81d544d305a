package com.example.danger.taiyang.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.danger.taiyang.JobsTest;
import com.example.danger.taiyang.MainActivity;
import com.example.danger.taiyang.R;
import com.example.danger.taiyang.TestBackend;
import com.example.danger.taiyang.bean.CarDataSingleton;
import com.example.danger.taiyang.ui.act.carbrand.CarBrandAct;
import com.example.danger.taiyang.ui.act.carbrand.CarBrandHomeAct;
import com.example.danger.taiyang.ui.act.carbrand.CarTypeAct;
import com.example.danger.taiyang.ui.act.commodity.CommodityListAct;
import com.example.danger.taiyang.ui.act.home.CarListAct;
import com.example.danger.taiyang.ui.act.home.SearchAct;
import com.example.danger.taiyang.ui.act.home.SwitchCityAct;
import com.example.danger.taiyang.ui.fragment.HomeFragment;
import com.example.danger.taiyang.ui.fragment.TwoFragment;
import com.example.danger.taiyang.utils.shares.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discovery jobs against the backend stand-in (catalog.json: cars, brands, series, models; discovery.json: cities,
 * hot words): switch city (J13), a car list from each home shortcut (J14), search with hot words and history (J15),
 * find a car by brand → series → model (J17). Each starts from MainActivity's home tab unless its comment says
 * otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest extends JobsTest {
    /** The catalogue's cars by id (tv_title of a car row). */
    private static final String[] CARS = {null, "大众朗逸 1.5L 自动舒适版", "丰田卡罗拉 双擎 1.8L",
            "本田CR-V 240TURBO 两驱", "比亚迪汉 EV 创世版", "比亚迪宋PLUS DM-i", "大众威然 330TSI", "丰田威驰 1.5L 手动"};

    // ---- J13 ----

    @Test
    public void switchCity_listSortedByPinyin_sideBarJumps_tapSavesCityAndHomeShowsIt() {
        MainActivity main = home();
        main.findViewById(R.id.ll_address).performClick();
        // Started for a result, which is delivered by hand further down.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SwitchCityAct.class.getName(), request.intent.getComponent().getClassName());
        SwitchCityAct act = open(SwitchCityAct.class, request.intent);
        final RecyclerView list = (RecyclerView) act.findViewById(R.id.recyclerView);
        waitRows(list, 20);

        assertEquals(Arrays.asList("北京", "成都", "大连", "福州", "广州", "杭州", "合肥", "哈尔滨", "济南", "昆明",
                "南京", "南宁", "青岛", "上海", "深圳", "苏州", "天津", "武汉", "西安", "郑州"), texts(list, R.id.tv_city_name));
        // A letter header shows only on the first row of its letter; later rows with the same
        // letter read "".
        assertEquals(Arrays.asList("B", "C", "D", "F", "G", "H", "", "", "J", "K", "N", "", "Q", "S", "", "", "T", "W",
                "X", "Z"), tags(list));

        View sideBar = act.findViewById(R.id.sideBar);
        // The side bar is split into 27 equal cells, with H the eighth; 7.5/27 is the middle of
        // that cell. For a 540-pixel bar, y = 150.
        float yOfH = sideBar.getHeight() * 7.5f / 27;
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, yOfH));
        // A frame lets the list scroll to the letter before its position is read.
        frame();
        assertEquals("H", ((TextView) act.findViewById(R.id.dialog)).getText().toString());
        // 杭州, the first H city, sits at position 5.
        assertEquals(5, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Ends the gesture so the bar does not stay pressed.
        sideBar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, yOfH));

        row(list, R.id.tv_city_name, "杭州").findViewById(R.id.tv_city_name).performClick();
        assertTrue(act.isFinishing());
        // Tapping a city saves its name and id before finishing.
        assertEquals("杭州", PreferencesHelper.getStringData("city"));
        assertEquals("5", PreferencesHelper.getStringData("city_id"));
        // The result is not delivered automatically under Robolectric, so it is handed to
        // MainActivity before the home tab is checked.
        shadowOf(main).receiveResult(request.intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        assertEquals("杭州", ((TextView) homeFragment(main).getView().findViewById(R.id.tv_city)).getText().toString());
    }

    /** From SwitchCityAct as Home opens it: filter_edit keeps the cities whose name has the text or whose first
     *  letters start with it (either case); an emptied box shows them all again. */
    @Test
    public void cityFilter_byNameAndByFirstLetters() {
        SwitchCityAct act = open(SwitchCityAct.class, null);
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recyclerView);
        waitRows(list, 20);
        EditText filter = (EditText) act.findViewById(R.id.filter_edit);

        filter.setText("州");
        assertEquals(Arrays.asList("福州", "广州", "杭州", "苏州", "郑州"), texts(list, R.id.tv_city_name));
        // "hz" matches the first letters of 杭州 only.
        filter.setText("hz");
        assertEquals(Collections.singletonList("杭州"), texts(list, R.id.tv_city_name));
        // An upper-case letter still matches the lower-case first letters, e.g. 哈尔滨.
        filter.setText("H");
        assertEquals(Arrays.asList("杭州", "合肥", "哈尔滨"), texts(list, R.id.tv_city_name));
        filter.setText("nj");
        assertEquals(Collections.singletonList("南京"), texts(list, R.id.tv_city_name));
        // Emptying the box brings all 20 cities back.
        filter.setText("");
        assertEquals(20, texts(list, R.id.tv_city_name).size());
    }

    // ---- J14 ----

    /** One after another from the same home tab: a shortcut's filter must not carry over to the next. */
    @Test
    public void carList_eachHomeShortcutShowsItsCars_refreshAndLoadMoreKeepTheList() {
        MainActivity main = home();
        View home = homeFragment(main).getView();
        // Each entry gives a shortcut and the car ids it should list. All are tapped in turn on
        // the same home tab, so a filter left over from one would show in the next.
        Object[][] shortcuts = {
                {R.id.ll_tj, "1,2,3,4,5,6,7"},      // 推荐车型 type 3
                {R.id.ll_zd, "2,3,5"},              // 主推车型 type 2
                {R.id.ll_dishoufu, "1,7"},          // 低首付 tab 29
                {R.id.ll_diyuegong, "5,7"},         // 低月供 tab 30
                {R.id.ll_gaoyanzi, "4"},            // 高颜值 tab 31
                {R.id.ll_suv, "3"},                 // SUV tab 32
                {R.id.ll_duogongn, "6"},            // 多功能 tab 33
        };
        for (Object[] shortcut : shortcuts) {
            home.findViewById((Integer) shortcut[0]).performClick();
            // Lets the click's work run before the started screen is read.
            idle();
            assertEquals(cars((String) shortcut[1]), carListTitles(main));
        }
        RecyclerView items = (RecyclerView) home.findViewById(R.id.recycview_item);
        child(items, 1).performClick();   // 销量排行: most sold first
        assertEquals(cars("1,5,2,4,3,7,6"), carListTitles(main));
        child(items, 2).performClick();   // 新车上市
        assertEquals(cars("4,5"), carListTitles(main));
        child((RecyclerView) home.findViewById(R.id.recycview_icon), 0).performClick();   // 大众
        assertEquals(cars("1,6"), carListTitles(main));
        child((RecyclerView) home.findViewById(R.id.recycview_price), 1).performClick();  // 10-15万
        assertEquals(cars("1,2"), carListTitles(main));

        home.findViewById(R.id.ll_tj).performClick();
        CarListAct act = open(CarListAct.class, started(main, CarListAct.class));
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycview);
        waitRows(list, 7);
        // The refresh layout uses the id radio.
        ViewGroup refresh = (ViewGroup) act.findViewById(R.id.radio);
        // A drag from y 100 down to 400 pulls to refresh.
        pull(refresh, 100, 400);            // pull down: page 1 again, in place of the list
        waitRows(list, 7);
        settle();
        assertEquals(cars("1,2,3,4,5,6,7"), texts(list, R.id.tv_title));
        // The last of the 7 rows must be in view for a pull-up to load more.
        list.scrollToPosition(6);
        frame();
        // A drag from 400 up to 100 asks for page 2, which adds nothing, so the seven cars stay.
        pull(refresh, 400, 100);            // pull up at the end: page 2, nothing more
        settle();
        assertEquals(cars("1,2,3,4,5,6,7"), texts(list, R.id.tv_title));

        row(list, R.id.tv_title, CARS[4]).performClick();
        Intent info = shadowOf(act).getNextStartedActivity();
        // The car's id is passed as a String.
        assertEquals("4", info.getStringExtra("id"));
    }

    /** From CarListAct as Home opens it (推荐车型): scrolled while a pull-down's answer is on its way, the list holds;
     *  a load-more that fails says so and leaves the next one to ask for the same page. */
    @Test
    public void carList_scrolledWhileRefreshing_failedLoadMoreSaysSo() {
        // Type 3 is what the 推荐车型 shortcut passes.
        CarListAct act = open(CarListAct.class, new Intent(app, CarListAct.class).putExtra("type", 3));
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycview);
        waitRows(list, 7);
        ViewGroup refresh = (ViewGroup) act.findViewById(R.id.radio);
        // Holding the backend keeps the refresh answer back until the list has been scrolled.
        backend.hold();
        pull(refresh, 100, 400);
        list.scrollBy(0, 3000);
        frame();
        backend.release();
        waitRows(list, 7);
        settle();
        assertEquals(cars("1,2,3,4,5,6,7"), texts(list, R.id.tv_title));

        list.scrollToPosition(6);
        frame();
        noNetwork();
        // Toasts from earlier steps are cleared so the wait sees only the new one.
        ShadowToast.reset();
        pull(refresh, 400, 100);
        waitToast(app.getString(R.string.network_error));
        // After the failure the page stays 1, so the next load-more asks for page 2 again.
        assertEquals(1, field(act, "page"));
    }

    // ---- J15 ----

    @Test
    public void search_typedWordIsKeptInHistoryAndOpensTheCarTabWithIt() {
        MainActivity main = home();
        homeFragment(main).getView().findViewById(R.id.rl_secarch).performClick();
        SearchAct search = open(SearchAct.class, started(main, SearchAct.class));
        ((EditText) search.findViewById(R.id.et_contnt)).setText("朗逸");
        search.findViewById(R.id.tv_ss).performClick();
        idle();

        // History is kept as one string, each word followed by a comma.
        assertEquals("朗逸,", PreferencesHelper.getStringData("ls"));
        Intent result = started(search, MainActivity.class);
        assertEquals("朗逸", result.getStringExtra("keyword"));
        // Index 2 opens the car tab.
        assertEquals(2, result.getIntExtra("index", 0));
        MainActivity carTab = open(MainActivity.class, result);
        TwoFragment two = fragment(carTab, TwoFragment.class);
        assertTrue(!two.isHidden() && fragment(carTab, HomeFragment.class).isHidden());
        assertEquals("朗逸", ((EditText) two.getView().findViewById(R.id.et_key)).getText().toString());
        RecyclerView list = (RecyclerView) two.getView().findViewById(R.id.recycview);
        waitRows(list, 1);
        settle();
        assertEquals(cars("1"), texts(list, R.id.tv_title));
    }

    /** From SearchAct as Home opens it: 换一批 shows the next page of hot words; a hot word searches the car tab. */
    @Test
    public void hotWords_nextBatchAndTapToSearch() {
        SearchAct search = open(SearchAct.class, null);
        final ViewGroup flow = (ViewGroup) search.findViewById(R.id.flow);
        waitForChildren(flow, 6);
        assertEquals(Arrays.asList("朗逸", "卡罗拉", "CR-V", "比亚迪汉", "宋PLUS", "SUV"), chips(flow));

        search.findViewById(R.id.iv_refresh).performClick();
        // The child count alone is 6 with the old batch too, so the wait also needs the first chip
        // to change.
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                return flow.getChildCount() == 6 && !"朗逸".equals(chips(flow).get(0));
            }
        });
        assertEquals(Arrays.asList("威然", "威驰", "低首付", "新能源", "七座", "混动"), chips(flow));

        flow.getChildAt(1).performClick();
        Intent result = started(search, MainActivity.class);
        assertEquals("威驰", result.getStringExtra("keyword"));
        assertEquals(2, result.getIntExtra("index", 0));
    }

    /** From SearchAct as Home opens it: 商品 opens the goods list with every category. */
    @Test
    public void goodsSearch_opensTheGoodsList() {
        SearchAct search = open(SearchAct.class, null);
        search.findViewById(R.id.rl_ss_comm).performClick();
        // "0" asks for every category.
        assertEquals("0", started(search, CommodityListAct.class).getStringExtra("id"));
    }

    /** From SearchAct as Home opens it: searches are listed in order when the screen shows again; a chip searches;
     *  清空 empties the list, and a later search does not bring the cleared words back. */
    @Test
    public void history_listsSearchesInOrder_clearEmptiesIt() {
        ActivityController<SearchAct> controller = openController(SearchAct.class, null);
        SearchAct search = controller.get();
        EditText content = (EditText) search.findViewById(R.id.et_contnt);
        ViewGroup history = (ViewGroup) search.findViewById(R.id.history);
        assertEquals(0, history.getChildCount());
        content.setText("朗逸");
        search.findViewById(R.id.tv_ss).performClick();
        idle();
        content.setText("汉");
        search.findViewById(R.id.tv_ss).performClick();
        idle();
        // History is read again when the screen comes back, so the lifecycle is run through to
        // show both searches.
        controller.pause().stop().restart().start().resume();
        assertEquals(Arrays.asList("朗逸", "汉"), chips(history));

        history.getChildAt(1).performClick();
        assertEquals("汉", started(search, MainActivity.class).getStringExtra("keyword"));

        search.findViewById(R.id.dele_ls).performClick();
        idle();
        assertEquals(0, history.getChildCount());
        assertEquals("", PreferencesHelper.getStringData("ls"));
        content.setText("CR-V");
        search.findViewById(R.id.tv_ss).performClick();
        // Only the new word is stored, so the cleared words stay gone.
        assertEquals("CR-V,", PreferencesHelper.getStringData("ls"));
    }

    /** From SearchAct as Home opens it: the code does not check the field, so an empty search is kept as an empty
     *  history entry and opens the car tab with an empty keyword. */
    @Test
    public void emptySearch_isKeptAsABlankEntryAndSearchesEverything() {
        ActivityController<SearchAct> controller = openController(SearchAct.class, null);
        SearchAct search = controller.get();
        search.findViewById(R.id.tv_ss).performClick();
        // An empty word still adds its comma.
        assertEquals(",", PreferencesHelper.getStringData("ls"));
        assertEquals("", started(search, MainActivity.class).getStringExtra("keyword"));
        controller.pause().stop().restart().start().resume();
        assertEquals(Collections.singletonList(""), chips((ViewGroup) search.findViewById(R.id.history)));
    }

    /** From SearchAct as Home opens it, with no network: the wait for the hot words ends and says so. */
    @Test
    public void hotWords_noNetworkEndsTheWaitAndSaysSo() {
        noNetwork();
        open(SearchAct.class, null);
        // Taken right after opening, while the wait dialog for the hot words is up.
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitToast(app.getString(R.string.network_error));
        assertFalse(progress.isShowing());
    }

    // ---- J17 ----

    @Test
    public void brandFromHome_brandSeriesModel_opensTheCarTabWithTheBrand() {
        MainActivity main = home();
        child((RecyclerView) homeFragment(main).getView().findViewById(R.id.recycview_item), 0).performClick();
        CarBrandHomeAct brands = open(CarBrandHomeAct.class, started(main, CarBrandHomeAct.class));
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.recyclerView);
        waitRows(brandList, 4);
        assertEquals(Arrays.asList("本田", "比亚迪", "大众", "丰田"), texts(brandList, R.id.tv_city_name));
        // 本田 and 比亚迪 share B, so only the first shows it.
        assertEquals(Arrays.asList("B", "", "D", "F"), tags(brandList));

        row(brandList, R.id.tv_city_name, "比亚迪").performClick();
        RecyclerView series = (RecyclerView) brands.findViewById(R.id.rv_department);
        waitRows(series, 2);
        assertEquals(Arrays.asList("汉", "宋PLUS"), texts(series, R.id.tv_car_name));

        row(series, R.id.tv_car_name, "汉").performClick();
        // 汉 is series "6" with two year groups.
        CarTypeAct type = chooseModel(brands, "6", 2, "2023款", "EV 创世版");
        assertEquals("111", shadowOf(type).getResultIntent().getStringExtra("id"));
        // The chosen style id is also stored in CarDataSingleton.
        assertEquals("111", CarDataSingleton.getInstance().getStyle_id());
        assertTrue(brands.isFinishing());

        Intent result = started(brands, MainActivity.class);
        assertEquals("比亚迪", result.getStringExtra("keyword"));
        MainActivity carTab = open(MainActivity.class, result);
        RecyclerView list = (RecyclerView) fragment(carTab, TwoFragment.class).getView().findViewById(R.id.recycview);
        waitRows(list, 2);
        settle();
        assertEquals(cars("4,5"), texts(list, R.id.tv_title));
    }

    /** From the car tab (品牌): the brand of the chosen model filters the car list. */
    @Test
    public void brandFromCarTab_chosenModelsBrandFiltersTheList() {
        MainActivity main = home();
        main.findViewById(R.id.iv_two).performClick();
        idle();
        TwoFragment two = fragment(main, TwoFragment.class);
        RecyclerView list = (RecyclerView) two.getView().findViewById(R.id.recycview);
        waitRows(list, 7);
        two.getView().findViewById(R.id.ll_pingpai).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CarBrandAct.class.getName(), request.intent.getComponent().getClassName());
        CarBrandAct brands = open(CarBrandAct.class, request.intent);
        RecyclerView brandList = (RecyclerView) brands.findViewById(R.id.recyclerView);
        waitRows(brandList, 4);

        row(brandList, R.id.tv_city_name, "丰田").findViewById(R.id.tv_city_name).performClick();
        RecyclerView series = (RecyclerView) brands.findViewById(R.id.rv_department);
        waitRows(series, 2);
        assertEquals(Arrays.asList("卡罗拉", "威驰"), texts(series, R.id.tv_car_name));
        row(series, R.id.tv_car_name, "威驰").performClick();
        chooseModel(brands, "4", 1, "2022款", "1.5L 手动创行版");
        assertTrue(brands.isFinishing());
        assertEquals("2", shadowOf(brands).getResultIntent().getStringExtra("carId"));

        // Hands the brand screen's result to MainActivity, which filters the list with it.
        shadowOf(main).receiveResult(request.intent, shadowOf(brands).getResultCode(),
                shadowOf(brands).getResultIntent());
        waitRows(list, 2);
        settle();
        assertEquals(cars("2,7"), texts(list, R.id.tv_title));
    }

    /** CarTypeAct as the brand screen starts it (汉): with one year open, tapping another year opens that one. */
    @Test
    public void carType_tappingAnotherYearOpensIt() {
        CarTypeAct type = open(CarTypeAct.class, new Intent(app, CarTypeAct.class).putExtra("id", "6"));
        RecyclerView groups = (RecyclerView) type.findViewById(R.id.recycview);
        waitRows(groups, 2);
        row(groups, R.id.tv_car_title, "2023款").findViewById(R.id.rl_expand).performClick();
        frame();
        row(groups, R.id.tv_car_title, "2022款").findViewById(R.id.rl_expand).performClick();
        frame();
        // Only one year group is open at a time.
        assertEquals(View.GONE, row(groups, R.id.tv_car_title, "2023款").findViewById(R.id.rv_car_name).getVisibility());
        assertEquals(View.VISIBLE,
                row(groups, R.id.tv_car_title, "2022款").findViewById(R.id.rv_car_name).getVisibility());
    }

    /** CarTypeAct as the brand screen starts it: opens the year group, taps the model; the result goes back. */
    private CarTypeAct chooseModel(Activity brands, String departmentId, int years, String year, String model) {
        ShadowActivity.IntentForResult request = shadowOf(brands).getNextStartedActivityForResult();
        assertEquals(CarTypeAct.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(departmentId, request.intent.getStringExtra("id"));
        CarTypeAct type = open(CarTypeAct.class, request.intent);
        RecyclerView groups = (RecyclerView) type.findViewById(R.id.recycview);
        waitRows(groups, years);
        View group = row(groups, R.id.tv_car_title, year);
        group.findViewById(R.id.rl_expand).performClick();
        frame();
        // Looked up again after the frame, since rebinding may have replaced the row views.
        RecyclerView models = (RecyclerView) row(groups, R.id.tv_car_title, year).findViewById(R.id.rv_car_name);
        assertEquals(View.VISIBLE, models.getVisibility());
        row(models, R.id.tv_car_name, model).performClick();
        assertTrue(type.isFinishing());
        // 100 is the result code the model screen finishes with, and it is passed on to the brand
        // screen.
        assertEquals(100, shadowOf(type).getResultCode());
        shadowOf(brands).receiveResult(request.intent, 100, shadowOf(type).getResultIntent());
        return type;
    }

    // ---- helpers ----

    /** MainActivity on its home tab, once the home page's lists have come. */
    private MainActivity home() {
        final MainActivity main = open(MainActivity.class, null);
        TestBackend.waitFor(new TestBackend.Condition() {
            @Override
            public boolean holds() {
                View home = homeFragment(main).getView();
                // The fragment has no view until it is attached.
                if (home == null) {
                    return false;
                }
                RecyclerView icons = (RecyclerView) home.findViewById(R.id.recycview_icon);
                return icons.getAdapter() != null && icons.getAdapter().getItemCount() > 0;
            }
        });
        // A frame lays out the lists that have arrived.
        frame();
        return main;
    }

    private static HomeFragment homeFragment(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    /** The activity the screen started last, checked to be of the given class. */
    private static Intent started(Activity from, Class<?> type) {
        // Robolectric hands each started intent out once, so repeated calls walk through the
        // starts in turn.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the CarListAct the home screen started last and returns the car titles it lists. */
    private List<String> carListTitles(MainActivity main) {
        CarListAct act = open(CarListAct.class, started(main, CarListAct.class));
        RecyclerView list = (RecyclerView) act.findViewById(R.id.recycview);
        waitRows(list);
        return texts(list, R.id.tv_title);
    }

    private static List<String> cars(String ids) {
        List<String> titles = new ArrayList<>();
        for (String id : ids.split(",")) {
            titles.add(CARS[Integer.parseInt(id)]);
        }
        return titles;
    }

    /** The letter header of each row ("" where it is hidden). */
    private static List<String> tags(RecyclerView list) {
        List<String> tags = new ArrayList<>();
        for (View row : rows(list)) {
            TextView tag = (TextView) row.findViewById(R.id.tag);
            // A hidden header counts as "", so only visible letters are compared.
            tags.add(tag.getVisibility() == View.VISIBLE ? tag.getText().toString() : "");
        }
        return tags;
    }

    private static List<String> chips(ViewGroup flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            texts.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
