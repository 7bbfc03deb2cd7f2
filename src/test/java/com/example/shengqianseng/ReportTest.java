/*
 * Covers the report tab and its pages, the fine-pick lists and goods screen, the life shortcuts,
 * and the BeanUtil parsers behind them. Screen tests build activities with Robolectric and reach
 * fragments through the fragment manager or the pager adapters' contentFragments. They wait on row
 * counts or started intents while the converted links are expected under BASE. Helpers lay out
 * rows so they can be read and tapped, and advance the paused main looper past the pages' delayed
 * refreshes. Parser tests feed hand-built JSON to BeanUtil and check what survives.
 */
package com.example.shengqianseng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.shengqianseng.activity.FineActivity;
import com.example.shengqianseng.activity.FineDetailActivity;
import com.example.shengqianseng.activity.MainActivity;
import com.example.shengqianseng.adapter.FineAdapter;
import com.example.shengqianseng.adapter.ReportAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.FineContentBean;
import com.example.shengqianseng.bean.FineDetailBean;
import com.example.shengqianseng.bean.ReportContentBean;
import com.example.shengqianseng.fragment.ReportFragment;
import com.example.shengqianseng.fragment.SelectFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.example.shengqianseng.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The report tab, its 精选 pages and the life shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Every link the tests expect starts with this origin on StandIn.PORT.
     */
    private static final String BASE = "http://127.0.0.1:" + StandIn.PORT;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Selecting a tab only queues the pager and fragment work; the idle runs that work so the
     * tab's fragment has a view when the test looks it up.
     */
    private static MainActivity main(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Searches the fragments the activity's manager holds and returns the first of the given
     * class. Finding none fails the test with the class name instead of returning null.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> kind) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return kind.cast(f);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** Waits until the list holds count rows. */
    private static RecyclerView rows(RecyclerView list, int count) {
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row at position, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds view holders only once it is measured and laid out, so after
        // scrolling the list gets a fixed 1080 by 4000 box. A position that still has no holder
        // after layout would make itemView throw.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A new page asks for page 1 at once and again on its auto refresh 2 s later: waits for both answers. */
    private static RecyclerView firstpage(View page, int id, int count) {
        RecyclerView list = rows(page.findViewById(id), count);
        // The callable is obtained before the looper is moved 4 s past the 2 s auto refresh; the
        // final row check confirms that the refreshed page again holds count rows.
        Callable<Boolean> second = StandIn.answer(list);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        StandIn.waitFor(second);
        return rows(list, count);
    }

    /** Pulls up for the next page. */
    private static RecyclerView more(View page, int refresh, RecyclerView list, int count) {
        ((SmartRefreshLayout) page.findViewById(refresh)).autoLoadMore();
        // Advances the looper so delayed load-more work runs, then waits for the grown count, for
        // example from 17 rows on page 1 to 30.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return rows(list, count);
    }

    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** Taps a row and gives the link the app opens once the stand-in has answered. */
    private static String tap(Activity activity, RecyclerView list, int position) {
        row(list, position).performClick();
        // The one-slot array lets the lambda keep the intent it found, since
        // getNextStartedActivity removes it from the queue.
        Intent[] next = new Intent[1];
        StandIn.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        return next[0].getDataString();
    }

    private static Intent click(Activity activity, View entry) {
        entry.performClick();
        // Unlike tap, this reads at once and returns null if the entry started nothing
        // synchronously.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void reportTabListsEachTypeLoadsMoreAndOpensTheConvertedLink() {
        MainActivity main = main(3);
        View report = fragment(main, ReportFragment.class).getView();
        ViewPager pager = report.findViewById(R.id.reportpager);
        TabLayout tabs = report.findViewById(R.id.reporttab);
        assertEquals(7, tabs.getTabCount());
        assertEquals("京东实时线报", tabs.getTabAt(2).getText().toString());
        ReportAdapter adapter = (ReportAdapter) pager.getAdapter();
        View all = adapter.contentFragments.get(0).getView();
        // 全部: 20 of the 33 reports on page 1, less the 3 without picture or link
        RecyclerView list = firstpage(all, R.id.reportcontentrecyclerview, 17);
        assertEquals("【天猫凑单】遮阳帽 到手112.7元", title(list, 0, R.id.reporttitleitem));
        // Loading more takes the list from 17 to 30 rows, so page 2 adds 13 kept reports.
        list = more(all, R.id.reportrefreshlayout, list, 30);

        // a Taobao report (source 1) and a JD one, each opened as the stand-in's buy link of its goods
        assertEquals(BASE + "/go/tb/5100086", tap(main, list, 0));
        assertEquals("【券优惠】美的拖把 到手166.2元", title(list, 3, R.id.reporttitleitem));
        assertEquals(BASE + "/go/jd/2200003", tap(main, list, 3));

        // pulling down shows page 1 alone again, and paging starts over
        ((SmartRefreshLayout) all.findViewById(R.id.reportrefreshlayout)).autoRefresh();
        // After the pull-down refresh the list must drop back to 17 rows before more is called,
        // showing that page 2 was cleared. Reaching 30 again shows that paging restarted.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        list = more(all, R.id.reportrefreshlayout, rows(list, 17), 30);

        // Report tab 2 loads its own type of report, which gives 5 rows.
        tabs.getTabAt(2).select();
        RecyclerView jd = firstpage(adapter.contentFragments.get(2).getView(), R.id.reportcontentrecyclerview, 5);
        assertEquals("【京东实时线报】小米拖鞋 到手324.6元", title(jd, 0, R.id.reporttitleitem));
    }

    @Test
    public void aReportLinkNoInstalledAppOpensShowsAToastInsteadOfCrashing() {
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves a started intent, which makes the view intents fail here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = main(3);
        ViewPager pager = fragment(main, ReportFragment.class).getView().findViewById(R.id.reportpager);
        RecyclerView list = firstpage(((ReportAdapter) pager.getAdapter()).contentFragments.get(0).getView(), R.id.reportcontentrecyclerview, 17);
        // a Taobao report, then a JD one
        row(list, 0).performClick();
        // Toasts are counted rather than reset, so each wait passes only once its own tap has
        // produced a toast. The latest toast must be the cannot-open message, and no started
        // activity may be recorded.
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == 1);
        row(list, 3).performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fineTabsListPicksByEliteIdAndTheGoodsPageOpensItsLink() {
        MainActivity main = main(3);
        // Tapping the fine entry must start the next screen synchronously, and that intent is used
        // to build FineActivity.
        Intent fine = click(main, fragment(main, ReportFragment.class).getView().findViewById(R.id.reportfine));
        FineActivity activity = Robolectric.buildActivity(FineActivity.class, fine).setup().get();
        assertEquals(30, ((TabLayout) activity.findViewById(R.id.finetab)).getTabCount());
        ViewPager pager = activity.findViewById(R.id.finepager);
        View good = ((FineAdapter) pager.getAdapter()).contentFragments.get(0).getView();
        // 好券商品 (eliteId 1): the first 20 of its 82 picks, then the next 20
        RecyclerView list = firstpage(good, R.id.finecontentrecyclerview, 20);
        assertEquals("京造洗衣液", title(list, 0, R.id.finetitleitem));
        list = more(good, R.id.finerefreshlayout, list, 40);
        assertEquals("全棉时代历史读本", title(list, 20, R.id.finetitleitem));

        // The row tap starts the goods screen synchronously and passes the goods id under fineid.
        row(list, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("2200001", detail.getStringExtra("fineid"));
        FineDetailActivity page = Robolectric.buildActivity(FineDetailActivity.class, detail).setup().get();
        ListView images = page.findViewById(R.id.finedetailview);
        // The goods screen fills its title and image list after its request answers, so both are
        // waited for before anything is read.
        StandIn.waitFor(() -> text(page, R.id.finetitle).length() > 0 && images.getAdapter() != null);
        assertEquals("京造洗衣液", text(page, R.id.finetitle));
        // The final price is the original price less the coupon: 244.9 − 20.0 = 224.9, and the
        // coupon field shows ¥20.0.
        assertEquals("224.9", text(page, R.id.finefinalprice));
        assertEquals("244.9", text(page, R.id.fineoriginprice));
        assertEquals("已售5979件", text(page, R.id.finesalenum));
        assertEquals("¥20.0", text(page, R.id.finecouppon));
        assertEquals("2026-12-08-2027-01-07", text(page, R.id.finelimittime));
        // For this goods item the buy row is gone and the bottom button shows the claim-coupon
        // text.
        assertEquals(View.GONE, page.findViewById(R.id.finebuylayout).getVisibility());
        assertEquals("立即领券", text(page, R.id.finebottom));
        ConvenientBanner banner = page.findViewById(R.id.finebanner);
        // The banner's first child is cast to the ViewPager it pages with; its adapter count and
        // the image list both equal the item's 3 pictures.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, images.getAdapter().getCount());
        page.findViewById(R.id.finebottom).performClick();
        Intent[] link = new Intent[1];
        // The bottom tap's link arrives after a request, so the intent is kept from inside the
        // condition, as in tap.
        StandIn.waitFor(() -> (link[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, link[0].getAction());
        assertEquals(BASE + "/go/jd/2200001", link[0].getDataString());
    }

    @Test
    public void fineGoodsPageOpenedOfflineSaysTheNetworkFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FineDetailActivity.class).putExtra("fineid", "2200001");
        StandIn.offline(() -> {
            // The screen is built inside the offline block so its first request is made there.
            Robolectric.buildActivity(FineDetailActivity.class, intent).setup();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void fineTabsAreMadeAgainWithTheirPicksWhenTheActivityIs() {
        ActivityController<FineActivity> controller = Robolectric.buildActivity(FineActivity.class).setup();
        firstpage(((FineAdapter) ((ViewPager) controller.get().findViewById(R.id.finepager)).getAdapter()).contentFragments.get(0).getView(), R.id.finecontentrecyclerview, 20);
        // After recreate, the restored tab-0 fragment must load page 1 again, giving 20 rows with
        // the same first title.
        controller.recreate();
        // the pager finds the page the system made again under its tag
        Fragment good = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.finepager + ":0");
        RecyclerView list = firstpage(good.getView(), R.id.finecontentrecyclerview, 20);
        assertEquals("京造洗衣液", title(list, 0, R.id.finetitleitem));
    }

    @Test
    public void aFineTabAnsweredJustAsItsScreenClosesDoesNotCrash() throws Exception {
        ActivityController<FineActivity> controller = Robolectric.buildActivity(FineActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.finepager);
        // The adapter is set later, so the pager is only used once it has one.
        StandIn.waitFor(() -> pager.getAdapter() != null);
        // the second tab asks for its page when shown; the answer reaches the main thread while the
        // screen is there, and is handled after the screen has closed
        pager.setCurrentItem(1);
        // This waits in real time, not looper time, because the request runs off the main thread
        // while the main looper stays paused until after destroy. The test passes if that final
        // idle throws nothing.
        Thread.sleep(1000);
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachLifeShortcutShowsItsOwnLinkInItsWebView() throws Exception {
        // the report tab's pager keeps the select tab beside it, so both tabs' entries are there
        MainActivity main = main(3);
        View report = fragment(main, ReportFragment.class).getView();
        View select = fragment(main, SelectFragment.class).getView();
        // Each entry holds the fragment view containing it, its view id and the name the loaded
        // URL must end with.
        Object[][] entries = {{report, R.id.reportmaidanglao, "maidanglao"}, {report, R.id.reportfruit, "fruit"},
                {report, R.id.reportnaixue, "naixue"}, {report, R.id.reportruixing, "ruixing"}, {report, R.id.reportxingbake, "xingbake"},
                {report, R.id.reportxicha, "xicha"}, {report, R.id.reportdeliver, "deliver"}, {select, R.id.selectshangchao, "shangchao"},
                {select, R.id.selectyouxuan, "youxuan"}, {select, R.id.selecttavern, "tavern"}, {select, R.id.selectshangou, "shangou"},
                {select, R.id.selecthanbao, "hanbao"}};
        Set<String> links = new HashSet<>();
        for (Object[] entry : entries) {
            Intent intent = click(main, ((View) entry[0]).findViewById((Integer) entry[1]));
            // The shortcut class is read from the started intent, so entries may open different
            // activities; asSubclass throws if the named class is not an Activity.
            Activity shortcut = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            WebView web = shortcut.findViewById(R.id.weblinkview);
            StandIn.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(BASE + "/life/" + entry[2], shadowOf(web).getLastLoadedUrl());
            links.add(shadowOf(web).getLastLoadedUrl());
        }
        // Twelve distinct URLs confirm that no two entries share a link.
        assertEquals(12, links.size());
    }

    /**
     * Builds one report object with a fixed create_time; image or url can be passed empty to make
     * entries the parser should skip.
     */
    private static String report(int source, String content, String image, String url) throws Exception {
        return new JSONObject().put("source", source).put("content", content).put("create_time", "2026-12-01 09:00")
                .put("image", image).put("url", url).toString();
    }

    @Test
    public void reportParserSkipsEntriesWithoutPictureOrLink() throws Exception {
        // Of four entries, the second has no image and the third no url, so only the first and
        // fourth should survive, in their original order.
        String data = "[" + report(1, "tb", "p.png", "u1") + "," + report(2, "no picture", "", "u2") + ","
                + report(2, "no link", "p.png", "") + "," + report(3, "other", "p.png", "u3") + "]";
        List<ReportContentBean> list = BeanUtil.getreportcontentlist("{\"code\":200,\"min_id\":2,\"data\":" + data + "}");
        assertEquals(2, list.size());
        assertEquals("tb", list.get(0).getContent());
        assertEquals(1, list.get(0).getSource());
        assertEquals("u3", list.get(1).getUrl());
        assertEquals(3, list.get(1).getSource());
        // A code of 500, or text that is not JSON, must give an empty list rather than an
        // exception.
        assertTrue(BeanUtil.getreportcontentlist("{\"code\":500,\"min_id\":2,\"data\":" + data + "}").isEmpty());
        assertTrue(BeanUtil.getreportcontentlist("not json").isEmpty());
    }

    @Test
    public void taobaoAndJdConversionsGiveTheLinkOrEmpty() {
        assertEquals("tb-link", BeanUtil.gettaobaoreportlink("{\"tbk_privilege_get_response\":{\"result\":{\"data\":{\"coupon_click_url\":\"tb-link\"}}}}"));
        // An error_response, or an empty input, must give "" rather than throw.
        assertEquals("", BeanUtil.gettaobaoreportlink("{\"error_response\":{\"code\":15}}"));
        assertEquals("", BeanUtil.gettaobaoreportlink(""));
        // The chain link is accepted only when return is 0 and link_date has a first entry; a
        // return of 1 or an empty array gives "".
        assertEquals("jd-link", BeanUtil.getjingdongreportlink("{\"return\":0,\"result\":{\"link_date\":[{\"chain_link\":\"jd-link\"}]}}"));
        assertEquals("", BeanUtil.getjingdongreportlink("{\"return\":1,\"result\":{\"link_date\":[{\"chain_link\":\"jd-link\"}]}}"));
        assertEquals("", BeanUtil.getjingdongreportlink("{\"return\":0,\"result\":{\"link_date\":[]}}"));
    }

    /**
     * Builds a goods entry with price 20, lowest coupon price 15, 7 orders in 30 days and two
     * images. With coupon set it also carries one coupon worth 5, valid from 1000 to 2000.
     */
    private static JSONObject pick(long id, boolean coupon) throws Exception {
        JSONArray coupons = new JSONArray();
        if (coupon) {
            coupons.put(new JSONObject().put("discount", 5).put("useStartTime", 1000L).put("useEndTime", 2000L));
        }
        return new JSONObject().put("skuId", id).put("skuName", "pick" + id).put("inOrderCount30Days", 7)
                .put("priceInfo", new JSONObject().put("price", 20).put("lowestCouponPrice", 15))
                .put("couponInfo", new JSONObject().put("couponList", coupons))
                .put("imageInfo", new JSONObject().put("imageList", new JSONArray().put(new JSONObject().put("url", "a.png")).put(new JSONObject().put("url", "b.png"))));
    }

    private static String wrap(String key, JSONObject... picks) throws Exception {
        JSONArray data = new JSONArray();
        for (JSONObject p : picks) {
            data.put(p);
        }
        // result is stored as a JSON string rather than an object, so the parsers must parse that
        // string a second time.
        return new JSONObject().put(key, new JSONObject().put("result", new JSONObject().put("data", data).toString())).toString();
    }

    @Test
    public void fineParsersDropWhatTheyCannotRead() throws Exception {
        String list = "jd_union_open_goods_jingfen_query_response";
        // Of the two picks, only the one with a coupon is kept.
        List<FineContentBean> picks = BeanUtil.getfinecontentlist(wrap(list, pick(1, true), pick(2, false)));
        assertEquals(1, picks.size());
        assertEquals(1, picks.get(0).getSkuId());
        assertEquals(7, picks.get(0).getInOrderCount30Days());
        // The list parser reads only the jingfen response key, so the same data under the
        // goods-query key gives an empty list, as does a result that is not JSON.
        assertTrue(BeanUtil.getfinecontentlist(wrap("jd_union_open_goods_query_response", pick(1, true))).isEmpty());
        assertTrue(BeanUtil.getfinecontentlist("{\"" + list + "\":{\"result\":\"not json\"}}").isEmpty());

        String one = "jd_union_open_goods_query_response";
        FineDetailBean bean = BeanUtil.getfinedetail(wrap(one, pick(3, true)));
        assertEquals("pick3", bean.getSkuName());
        assertEquals(7, bean.getInOrderCount30Days());
        assertEquals(20, bean.getPrice(), 0);
        assertEquals(2, bean.getBanners().size());
        // The end time must come from the coupon's useEndTime, 2000.
        assertEquals(2000L, bean.getEndTime());
        FineDetailBean nocoupon = BeanUtil.getfinedetail(wrap(one, pick(4, false)));
        // Without a coupon the parser still returns a bean, but with no name and no banners; empty
        // data gives a bean with no name.
        assertNull(nocoupon.getSkuName());
        assertNull(nocoupon.getBanners());
        assertNull(BeanUtil.getfinedetail(wrap(one)).getSkuName());
    }
}
