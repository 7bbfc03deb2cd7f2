/*
 * Robolectric tests that drive JingdongActivity, DuoduoActivity, FindActivity and their detail
 * pages against the port started by StandIn.start. They then check the BeanUtil parsers, the
 * cent-to-yuan display of the Duoduo adapters, the search history and the sign from SignUtil.
 * Answers arrive on OkHttp threads, so tests use StandIn.waitFor to wait for a visible result such
 * as a new adapter or an item count. Where the code posts a delayed request, the tests move the
 * main looper's clock forward. The helpers at the end bind adapter rows directly, read the intents
 * an activity started and read the saved history.
 */
package com.example.shengqianseng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.activity.DuoduoActivity;
import com.example.shengqianseng.activity.DuoduoDetailActivity;
import com.example.shengqianseng.activity.FindActivity;
import com.example.shengqianseng.activity.JingdongActivity;
import com.example.shengqianseng.activity.JingdongDetailActivity;
import com.example.shengqianseng.adapter.DuoduoContentAdapter;
import com.example.shengqianseng.adapter.DuoduoLikeAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DuoduoContentBean;
import com.example.shengqianseng.bean.DuoduoDetailBean;
import com.example.shengqianseng.bean.DuoduoLikeBean;
import com.example.shengqianseng.bean.JingdongDetailBean;
import com.example.shengqianseng.bean.JingdongLikeBean;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
import com.example.shengqianseng.util.UrlUtil;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.example.shengqianseng.StandIn.banner;
import static com.example.shengqianseng.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JD tabs and goods page, PDD categories and goods page, PDD search; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class JingdongDuoduoTest {
    /**
     * Links the pages open are checked against this base, which uses the port from StandIn.
     */
    private static final String BASE = "http://127.0.0.1:" + StandIn.PORT;

    /**
     * Runs once before all tests of the class, so every test finds StandIn started.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Test
    public void jingdongTabsListAndGoodsPage() {
        // setup() takes the activity through create, start and resume, so its first requests are
        // already queued.
        JingdongActivity jd = Robolectric.buildActivity(JingdongActivity.class).setup().get();
        TabLayout tabs = jd.findViewById(R.id.jingdongtab);
        ViewPager pager = jd.findViewById(R.id.jingdongpager);
        // Sixteen fixed tabs; the last, index 15, is 户外运动.
        assertEquals(16, tabs.getTabCount());
        assertEquals("户外运动", tabs.getTabAt(15).getText().toString());
        // Waits until page 0's grid has an adapter holding 6 goods.
        RecyclerView home = list(pager, 0, R.id.jingdongrecyclerview, 6);
        assertEquals("安踏保温杯", text(row(home, 3), R.id.jdtitleitem));
        assertEquals("已售71756件", text(row(home, 3), R.id.jdnumberitem));
        // the refresh started on open gives the same page again, load-more the empty page 2
        RecyclerView.Adapter<?> shown = home.getAdapter();
        // A no-op ask only moves the clock, so the answer waited for is the one from the refresh
        // started when the grid opened.
        answered(home, () -> { });
        // autoLoadMore fires onLoadMore, which asks for page 2 after the delay. The cast relies on
        // the grid's parent being the SmartRefreshLayout.
        answered(home, () -> ((SmartRefreshLayout) home.getParent()).autoLoadMore());
        // 6 and not 12: page 1 replaced the list and page 2 added nothing.
        assertEquals(6, home.getAdapter().getItemCount());
        // the grid keeps its adapter, so it stays where it was scrolled
        assertTrue(shown == home.getAdapter());
        // Selecting tab 3 brings up that page, which loads its own category.
        tabs.getTabAt(3).select();
        assertEquals("美的儿童绘本", text(row(list(pager, 3, R.id.jingdongrecyclerview, 6), 0), R.id.jdtitleitem));

        // Row 3 is the goods whose title was checked above. Its click opens the detail page with
        // the goods id as a string.
        row(home, 3).performClick();
        Intent open = shadowOf(jd).getNextStartedActivity();
        assertEquals("2200004", open.getStringExtra("jdgoodsid"));
        // The detail page is built from the very intent the grid started, so the extra reaches it
        // unchanged.
        JingdongDetailActivity page = Robolectric.buildActivity(JingdongDetailActivity.class, open).setup().get();
        RecyclerView like = page.findViewById(R.id.jdlikeview);
        ListView images = page.findViewById(R.id.jddetailview);
        // Title, images and likes come from separate answers, so the wait covers all three before
        // any assert.
        StandIn.waitFor(() -> like.getAdapter() != null && images.getAdapter() != null
                && !text(page, R.id.jdtitle).isEmpty());
        assertEquals("安踏保温杯", text(page, R.id.jdtitle));
        // The final price carries the ¥ sign and the origin price does not; for these goods both
        // are 384.3.
        assertEquals("¥384.3", text(page, R.id.jdfinalprice));
        assertEquals("384.3", text(page, R.id.jdoriginprice));
        assertEquals("已拼71756件", text(page, R.id.jdsalenum));
        assertEquals("2026-11-01-2026-12-01", text(page, R.id.jdlimittime));
        assertEquals(Arrays.asList("9.8", "9.6", "9.2"), Arrays.asList(text(page, R.id.jddescscore),
                text(page, R.id.jdservicescore), text(page, R.id.jdsendscore)));
        // For these goods the buy row shows and the coupon row is hidden, matching the 立即购买 label.
        assertEquals(View.VISIBLE, page.findViewById(R.id.jdbuylayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.jdticketlayout).getVisibility());
        assertEquals("立即购买", text(page, R.id.jdbottom));
        // banner counts the banner's pages: 3 pictures.
        assertEquals(3, banner(page, R.id.jdbanner));
        assertEquals(3, images.getAdapter().getCount());
        // The like list is held to six items; see jingdongLikeListKeepsTheFirstSixOnly.
        assertEquals(6, like.getAdapter().getItemCount());

        // A like row opens another detail page, keyed by that goods' id.
        row(like, 0).performClick();
        assertEquals("2200001", shadowOf(page).getNextStartedActivity().getStringExtra("jdgoodsid"));
        // The buy button fetches a link and opens it with ACTION_VIEW; link waits for that intent.
        page.findViewById(R.id.jdbuy).performClick();
        assertEquals(BASE + "/go/jd/2200004", link(page));
        // share checks that a chooser wraps an ACTION_SEND with this subject and some text.
        share(page, R.id.jdshare, "安踏保温杯");
        page.findViewById(R.id.jdback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void duoduoCategoriesGoodsAndGoodsPage() {
        DuoduoActivity dd = Robolectric.buildActivity(DuoduoActivity.class).setup().get();
        TabLayout tabs = dd.findViewById(R.id.duoduotab);
        ViewPager pager = dd.findViewById(R.id.duoduopager);
        // Unlike the fixed Jingdong tabs, these six come from an answer, so the test waits for
        // them.
        StandIn.waitFor(() -> tabs.getTabCount() == 6);
        assertEquals("百货", tabs.getTabAt(0).getText().toString());
        // Tab 2 is selected so its page is up before list asks for that page's view.
        tabs.getTabAt(2).select();
        assertEquals("水果", tabs.getTabAt(2).getText().toString());
        RecyclerView fruit = list(pager, 2, R.id.duoduocontentrecyclerview, 6);
        // the refresh started on open gives page 1 again, not a second copy of it
        answered(fruit, () -> { });
        assertEquals(6, fruit.getAdapter().getItemCount());
        View item = row(fruit, 0);
        assertEquals("新鲜水果橙子", text(item, R.id.duoduotitleitem));
        // The shown price is after the coupon: 29.15 origin minus the ¥2 coupon gives 27.15, as
        // the detail page also shows below.
        assertEquals("¥27.15", text(item, R.id.duoduofinalpriceitem));

        item.performClick();
        Intent open = shadowOf(dd).getNextStartedActivity();
        // Duoduo goods are keyed by goods_sign, passed under "goodssign".
        assertEquals("E9WDrtaFysx7_29", open.getStringExtra("goodssign"));
        DuoduoDetailActivity page = Robolectric.buildActivity(DuoduoDetailActivity.class, open).setup().get();
        RecyclerView like = page.findViewById(R.id.duoduolikeview);
        StandIn.waitFor(() -> like.getAdapter() != null && !text(page, R.id.duoduotitle).isEmpty());
        assertEquals("新鲜水果橙子", text(page, R.id.duoduotitle));
        assertEquals("¥27.15", text(page, R.id.duoduofinalprice));
        assertEquals("29.15", text(page, R.id.duoduooriginprice));
        assertEquals("已拼162905件", text(page, R.id.duoduosalenum));
        assertEquals("¥2", text(page, R.id.duoduocouppon));
        // With a coupon the ticket row shows and the buy row is hidden, the reverse of the
        // Jingdong page above.
        assertEquals(View.GONE, page.findViewById(R.id.duoduobuylayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.duoduoticketlayout).getVisibility());
        assertEquals("立即领券", text(page, R.id.duoduobottom));
        assertEquals("2026-12-08-2027-01-07", text(page, R.id.duoduolimittime));
        assertEquals(Arrays.asList("4.7", "4.4", "4.9"), Arrays.asList(text(page, R.id.duoduodescscore),
                text(page, R.id.duoduoservicescore), text(page, R.id.duoduosendscore)));
        assertEquals(3, banner(page, R.id.duoduobanner));
        assertEquals(3, ((ListView) page.findViewById(R.id.duoduodetailview)).getAdapter().getCount());
        assertEquals(6, like.getAdapter().getItemCount());

        row(like, 0).performClick();
        assertEquals("E98gMpPCbkLa_30", shadowOf(page).getNextStartedActivity().getStringExtra("goodssign"));
        // The coupon button asks for a promotion link and opens it under BASE followed by /go/pdd/
        // and the sign.
        page.findViewById(R.id.duoduoticket).performClick();
        assertEquals(BASE + "/go/pdd/E9WDrtaFysx7_29", link(page));
        share(page, R.id.duoduoshare, "新鲜水果橙子");
        page.findViewById(R.id.duoduoback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void goodsPagesOpenedOfflineSayTheNetworkFailed() {
        // Only the application context is needed to build the intents.
        Context context = RuntimeEnvironment.getApplication();
        // StandIn.offline runs the block with requests failing, so each page's onFailure toast is
        // expected.
        StandIn.offline(() -> {
            // Reset before each page so that the wait sees that page's toast, not the earlier one.
            ShadowToast.reset();
            Robolectric.buildActivity(DuoduoDetailActivity.class, new Intent(context, DuoduoDetailActivity.class).putExtra("goodssign", "E9WDrtaFysx7_29")).setup();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            Robolectric.buildActivity(JingdongDetailActivity.class, new Intent(context, JingdongDetailActivity.class).putExtra("jdgoodsid", "2200004")).setup();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void findSearchesSortsLoadsMoreAndOpensGoods() {
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ChipGroup words = find.findViewById(R.id.findgroup);
        RecyclerView results = find.findViewById(R.id.findrecyclerview);
        SmartRefreshLayout fresh = find.findViewById(R.id.findfreshlayout);
        // Seven hot-word chips come from an answer before any search.
        StandIn.waitFor(() -> words.getChildCount() == 7);
        // Captured so the wait below can tell a new adapter from the one already set.
        RecyclerView.Adapter<?> before = results.getAdapter();
        // Tapping a hot word fills the edit box with it and searches at once.
        words.getChildAt(0).performClick();
        StandIn.waitFor(() -> results.getAdapter() != before);
        assertEquals("纸巾", text(find, R.id.findedit));
        assertEquals(View.VISIBLE, find.findViewById(R.id.findyes).getVisibility());
        assertEquals(Arrays.asList("包邮加厚纸巾", "特价包邮加厚纸巾"), titles(results));

        // A typed search for 包邮 gives 20 goods, and one load-more adds 2, making 22.
        search(find, "包邮");
        assertEquals(20, results.getAdapter().getItemCount());
        more(find, fresh, 22);

        TabLayout sorts = find.findViewById(R.id.findtab);
        assertEquals(8, sorts.getTabCount());
        // Sorting is detected by the adapter being replaced, the same way as for a new search.
        RecyclerView.Adapter<?> unsorted = results.getAdapter();
        // Tab 2 sorts by min_group_price, rising; the loop below checks this over both pages.
        sorts.getTabAt(2).select();
        StandIn.waitFor(() -> results.getAdapter() != unsorted && results.getAdapter().getItemCount() == 20);
        more(find, fresh, 22);
        List<DuoduoContentBean> shown = ((DuoduoContentAdapter) results.getAdapter()).list;
        // Pairwise from index 1: each price is at most the next, starting with shown[0] against
        // shown[1].
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.get(i - 1).getMin_group_price() <= shown.get(i).getMin_group_price());
        }
        assertEquals("特价包邮数据线", shown.get(0).getGoods_name());

        // Row 21 is the last of 22 and sits on the loaded-more page, so load-more rows open goods
        // too.
        row(results, 21).performClick();
        Intent open = shadowOf(find).getNextStartedActivity();
        assertEquals(DuoduoDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(shown.get(21).getGoods_sign(), open.getStringExtra("goodssign"));
        // History holds both the chip search and the typed search, each followed by a comma, in
        // the order they were searched.
        assertEquals("纸巾,包邮,", history());
    }

    @Test
    public void findLoadMoreKeepsTheGridsAdapter() {
        // A fresh activity whose hot words have already loaded.
        FindActivity find = open();
        RecyclerView results = find.findViewById(R.id.findrecyclerview);
        search(find, "包邮");
        RecyclerView.Adapter<?> shown = results.getAdapter();
        more(find, find.findViewById(R.id.findfreshlayout), 22);
        // Same object after load-more: the grid was notified, not given a new adapter, so its
        // scroll position is kept.
        assertTrue(shown == results.getAdapter());
    }

    @Test
    public void signIsMadeOverSortedParametersWhateverTheValueType() {
        // The same five parameters twice, once with numbers and once with text, put in different
        // orders.
        TreeMap<String, Object> numbers = new TreeMap<>();
        numbers.put("page", 2);
        numbers.put("keyword", "纸巾");
        numbers.put("cat_id", 13L);
        numbers.put("client_id", "c");
        numbers.put("page_size", 20);
        TreeMap<String, Object> texts = new TreeMap<>();
        texts.put("client_id", "c");
        texts.put("page_size", "20");
        texts.put("page", "2");
        texts.put("cat_id", "13");
        texts.put("keyword", "纸巾");
        // TreeMap order gives cat_id, client_id, keyword, page, page_size, each key followed by
        // its value, all wrapped in the secret S.
        assertEquals("Scat_id13client_idckeyword纸巾page2page_size20S", SignUtil.getsignstring(numbers, "S"));
        // The number 20 and the text "20" give the same string because values go through
        // String.valueOf.
        assertEquals(SignUtil.getsignstring(texts, "S"), SignUtil.getsignstring(numbers, "S"));
        // Checks the well-known MD5 test vector for "abc", in lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.getMD5("abc"));
    }

    @Test
    public void centsAreShownAsYuanWithTheirFractionAndACouponAboveThePriceAsZero() {
        Context context = RuntimeEnvironment.getApplication();
        // Prices are in cents. The first item is 1990 cents with a 550-cent coupon; the second has
        // a 350-cent coupon on a 300-cent price.
        List<DuoduoContentBean> goods = Arrays.asList(new DuoduoContentBean("", "a", "s1", "", "12", 1990, 550),
                new DuoduoContentBean("", "b", "s2", "", "3", 300, 350));
        DuoduoContentAdapter content = new DuoduoContentAdapter(goods, context);
        View first = bind(content, 0);
        // The coupon is shown in whole yuan: 550 cents shows as 5.
        assertEquals("5元优惠券", text(first, R.id.duoduocouponitem));
        // The final price is price minus coupon: 1990 - 550 = 1440 cents, shown as ¥14.4 with no
        // trailing zero.
        assertEquals("¥14.4", text(first, R.id.duoduofinalpriceitem));
        assertEquals("19.9", text(first, R.id.duoduooriginpriceitem));
        assertEquals("已售12件", text(first, R.id.duoduonumberitem));
        // A coupon larger than the price (300 - 350) shows ¥0.0, not a negative price.
        assertEquals("¥0.0", text(bind(content, 1), R.id.duoduofinalpriceitem));
        View liked = bind(new DuoduoLikeAdapter(Arrays.asList(new DuoduoLikeBean("", "c", "s3", 990, 2599)), context), 0);
        // 990 cents shows as 9; the fraction is dropped.
        assertEquals("9元优惠券", text(liked, R.id.duoduolikecouponitem));
        // 2599 - 990 = 1609 cents, shown as ¥16.09.
        assertEquals("¥16.09", text(liked, R.id.duoduolikefinalpriceitem));
        assertEquals("25.99", text(liked, R.id.duoduolikeoriginpriceitem));
        View over = bind(new DuoduoLikeAdapter(Arrays.asList(new DuoduoLikeBean("", "d", "s4", 1000, 300)), context), 0);
        // A 1000-cent coupon on 300 cents also shows ¥0.0, as in the content adapter.
        assertEquals("¥0.0", text(over, R.id.duoduolikefinalpriceitem));
    }

    @Test
    public void jingdongLikeListKeepsTheFirstSixOnly() {
        // Seven items in a success answer (return "0"); only the first six, ids 1 to 6, are kept.
        List<JingdongLikeBean> seven = BeanUtil.getjingdonglikelist("{\"return\":\"0\",\"result\":[" + likes(7) + "]}");
        assertEquals(6, seven.size());
        assertEquals(1, seven.get(0).getGoods_id());
        assertEquals(6, seven.get(5).getGoods_id());
        // Fewer than six items are kept whole.
        assertEquals(4, BeanUtil.getjingdonglikelist("{\"return\":\"0\",\"result\":[" + likes(4) + "]}").size());
        // return "1" gives an empty list even though items are present.
        assertEquals(0, BeanUtil.getjingdonglikelist("{\"return\":\"1\",\"result\":[" + likes(6) + "]}").size());
        // The first id becomes 100012043978, which does not fit in an int, so the parser has to
        // keep it as a long.
        String jdids = likes(6).replace("{\"goods_id\":1,", "{\"goods_id\":100012043978,");
        assertEquals(100012043978L, BeanUtil.getjingdonglikelist("{\"return\":\"0\",\"result\":[" + jdids + "]}").get(0).getGoods_id());
    }

    @Test
    public void findHistoryIsKeptOnceShownNewestFirstAndCleared() {
        // The history section stays hidden while nothing is saved.
        FindActivity first = open();
        assertEquals(View.GONE, first.findViewById(R.id.findhistory).getVisibility());
        search(first, "手机壳");
        search(first, "拖鞋");
        search(first, "手机壳");
        // An empty search is not saved, and 手机壳 is saved only once.
        search(first, "");
        assertEquals("手机壳,拖鞋,", history());

        FindActivity second = open();
        assertEquals(View.VISIBLE, second.findViewById(R.id.findhistory).getVisibility());
        // The new activity shows the saved words reversed: stored 手机壳,拖鞋 shows 拖鞋 then 手机壳.
        assertEquals(Arrays.asList("拖鞋", "手机壳"), chips(second.findViewById(R.id.findhistorygroup)));
        // Chip 1 is 手机壳. Tapping it searches that word and leaves the stored order unchanged.
        RecyclerView results = second.findViewById(R.id.findrecyclerview);
        ((ChipGroup) second.findViewById(R.id.findhistorygroup)).getChildAt(1).performClick();
        StandIn.waitFor(() -> results.getAdapter() != null);
        assertEquals("手机壳", text(second, R.id.findedit));
        assertEquals("手机壳,拖鞋,", history());

        // Delete hides the section and clears the saved string to empty.
        second.findViewById(R.id.findhistorydelete).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.findhistory).getVisibility());
        assertEquals("", history());
        // Searching after a clear starts the history again with one word.
        search(second, "纸巾");
        assertEquals("纸巾,", history());
        assertEquals(Arrays.asList("纸巾"), chips(open().findViewById(R.id.findhistorygroup)));
    }

    @Test
    public void jingdongParsersGiveNothingOnErrors() {
        // One goods item carrying every field the list parser reads.
        String item = "{\"short_name\":\"a\",\"goods_price\":9.5,\"final_price\":8,\"goods_img\":\"i\",\"discount_price\":1.5,"
                + "\"inOrderCount30Days\":3,\"goods_id\":2200001}";
        // return may be the text "0" or the number 0. The second item, which lacks most fields, is
        // dropped, so two items give 1.
        assertEquals(1, BeanUtil.getjingdonglist("{\"return\":\"0\",\"result\":{\"data\":[" + item + "]}}").size());
        assertEquals(1, BeanUtil.getjingdonglist("{\"return\":0,\"result\":{\"data\":[" + item + ",{\"short_name\":\"b\"}]}}").size());
        // An error answer gives an empty list, and so does a result that is an array instead of an
        // object holding data.
        assertEquals(0, BeanUtil.getjingdonglist("{\"return\":1,\"message\":\"x\"}").size());
        assertEquals(0, BeanUtil.getjingdonglist("{\"return\":0,\"result\":[" + item + "]}").size());
        // On an error the detail parser returns a bean with null fields rather than null.
        JingdongDetailBean none = BeanUtil.getjingdongdetail("{\"return\":\"1\",\"message\":\"没有这个商品\"}");
        assertNull(none.getSkuName());
        assertNull(none.getUrllist());
        // An empty couponList leaves the bean unfilled, so skuName stays null.
        JingdongDetailBean nocoupon = BeanUtil.getjingdongdetail("{\"return\":\"0\",\"result\":{\"goods\":[{\"brandName\":\"b\","
                + "\"couponInfo\":{\"couponList\":[]},\"skuName\":\"n\"}]}}");
        assertNull(nocoupon.getSkuName());
        assertEquals(0, BeanUtil.getjingdongdetailimglist("{\"return\":\"0\",\"result\":[]}").size());
        // img_array is itself a JSON string holding an array, and it is parsed into the list of
        // URLs.
        assertEquals(Arrays.asList("u1", "u2"),
                BeanUtil.getjingdongdetailimglist("{\"return\":\"0\",\"result\":[{\"img_array\":\"[\\\"u1\\\",\\\"u2\\\"]\"}]}"));
        // The link parser gives an empty string both on return "1" and on text that is not JSON.
        assertEquals("", BeanUtil.getjingdonglink("{\"return\":\"1\",\"result\":{\"link\":\"http://x\"}}"));
        assertEquals("", BeanUtil.getjingdonglink("not json"));
    }

    @Test
    public void duoduoParsersGiveNothingOnErrorsAndAChangedSignGetsNothing() throws Exception {
        // The error_response body used for every Duoduo parser check below.
        String error = "{\"error_response\":{\"error_code\":10001,\"error_msg\":\"签名错误\"}}";
        // Each parser gives an empty list, a bean with null fields or "" instead of throwing.
        assertEquals(0, BeanUtil.getduoduocatlist(error).size());
        assertEquals(0, BeanUtil.getduoduocontentlist(error).size());
        assertNull(BeanUtil.getduoduodetail(error).getGoods_name());
        assertEquals(0, BeanUtil.getduoduolikelist(error).size());
        assertEquals("", BeanUtil.getduoduolink(error));
        // A success answer with no URLs also gives "".
        assertEquals("", BeanUtil.getduoduolink("{\"goods_promotion_url_generate_response\":{\"goods_promotion_url_list\":[]}}"));
        DuoduoDetailBean nogallery = BeanUtil.getduoduodetail("{\"goods_detail_response\":{\"goods_details\":[{\"lgst_txt\":\"1\","
                + "\"goods_name\":\"n\",\"goods_desc\":\"d\",\"sales_tip\":\"2\",\"desc_txt\":\"3\",\"serv_txt\":\"4\",\"goods_sign\":\"s\","
                + "\"min_group_price\":100,\"coupon_discount\":0,\"coupon_start_time\":1,\"coupon_end_time\":2,\"goods_gallery_urls\":\"[]\"}]}}");
        assertEquals("n", nogallery.getGoods_name());
        // goods_gallery_urls of "[]" leaves the banner list null while the other fields are
        // filled.
        assertNull(nogallery.getBannerlist());
        assertEquals(0, BeanUtil.getpinduoduowords("{\"return\":\"1\",\"result\":{\"hotWords\":\"[\\\"a\\\"]\"}}").size());

        // The timestamp is in seconds, the same value the URL carries.
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signed map holds exactly the parameters of the DUODUO URL: the fixed ones from
        // UrlUtil plus the timestamp.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("client_id", UrlUtil.CLIENTID);
        map.put("data_type", "JSON");
        map.put("parent_cat_id", "0");
        map.put("timestamp", stamp);
        map.put("type", "pdd.goods.cats.get");
        // The sign is the upper-cased MD5 of the string from getsignstring.
        String sign = SignUtil.getMD5(SignUtil.getsignstring(map, UrlUtil.SECRET)).toUpperCase();
        // Only the first character changes, to A or to B, so the sign is wrong but keeps its
        // length.
        String changed = (sign.charAt(0) == 'A' ? "B" : "A") + sign.substring(1);
        // A valid sign brings six categories; the changed one brings none.
        assertEquals(6, BeanUtil.getduoduocatlist(get(UrlUtil.DUODUO + stamp + "&sign=" + sign)).size());
        assertEquals(0, BeanUtil.getduoduocatlist(get(UrlUtil.DUODUO + stamp + "&sign=" + changed)).size());
    }

    // ---------------------------------------------------------------- helpers

    private static FindActivity open() {
        // Waits for at least one hot-word chip, so the activity's first request is answered before
        // the test acts.
        FindActivity find = Robolectric.buildActivity(FindActivity.class).setup().get();
        ChipGroup words = find.findViewById(R.id.findgroup);
        StandIn.waitFor(() -> words.getChildCount() > 0);
        return find;
    }

    /** Types the word, taps 搜索 and waits for the answer. */
    private static void search(FindActivity find, String word) {
        RecyclerView results = find.findViewById(R.id.findrecyclerview);
        // A search is detected by the adapter being replaced; a search that kept the adapter would
        // not end this wait.
        RecyclerView.Adapter<?> before = results.getAdapter();
        ((TextView) find.findViewById(R.id.findedit)).setText(word);
        // findtext is the 搜索 button.
        find.findViewById(R.id.findtext).performClick();
        StandIn.waitFor(() -> results.getAdapter() != before);
    }

    /** Pulls up for the next page and waits until the grid holds count goods. */
    private static void more(FindActivity find, SmartRefreshLayout fresh, int count) {
        RecyclerView results = find.findViewById(R.id.findrecyclerview);
        // Fires onLoadMore. The main looper is then moved on 3 s so that a request posted with a
        // delay runs.
        fresh.autoLoadMore();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        StandIn.waitFor(() -> results.getAdapter().getItemCount() == count);
    }

    private static String history() {
        // The saved history is a single comma-ended string in the "findrecord" preferences, under
        // "findhistory".
        return RuntimeEnvironment.getApplication().getSharedPreferences("findrecord", Context.MODE_PRIVATE).getString("findhistory", "");
    }

    /** The grid of the pager's page, once it shows count goods. */
    private static RecyclerView list(ViewPager pager, int page, int id, int count) {
        // The page's fragment, taken from the pager's adapter, holds the grid in its view.
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        RecyclerView list = root.findViewById(id);
        StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Does what asks for a page (moving the clock past the code's 2 s delay) and waits for the answer. */
    private static void answered(RecyclerView list, Runnable ask) {
        // Taken before ask runs, so it matches the answer that ask brings and not an earlier one.
        Callable<Boolean> answered = StandIn.answer(list);
        ask.run();
        // 3 s covers the 2000 ms postDelayed in refresh.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        StandIn.waitFor(answered);
    }

    /** The row the grid's own adapter makes for a position, with its click handler. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Rows are bound afresh instead of being read from the screen, so positions off screen,
        // such as 21, can be clicked.
        return bind((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter(), position);
    }

    private static <H extends RecyclerView.ViewHolder> View bind(RecyclerView.Adapter<H> adapter, int position) {
        // A FrameLayout parent and view type 0 are enough for these adapters to inflate a row.
        H holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's list field directly, in display order.
        for (DuoduoContentBean bean : ((DuoduoContentAdapter) list.getAdapter()).list) {
            titles.add(bean.getGoods_name());
        }
        return titles;
    }

    private static List<String> chips(ChipGroup group) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            words.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /** Waits for the link the page asked for and returns the URL it opened. */
    private static String link(Activity activity) {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] view = new Intent[1];
        StandIn.waitFor(() -> (view[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The link must open as ACTION_VIEW, and its data string is the URL.
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        return view[0].getDataString();
    }

    private static void share(Activity activity, int id, String subject) {
        activity.findViewById(id).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT is the ACTION_SEND.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(subject, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(send.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }

    private static String likes(int n) {
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Item i gets goods_id i and name g followed by i, and items are joined by commas; n =
            // 2 gives two objects with ids 1 and 2.
            items.append(i > 1 ? "," : "").append("{\"goods_id\":").append(i).append(",\"short_name\":\"g").append(i)
                    .append("\",\"discount_price\":1,\"final_price\":2,\"goods_price\":3,\"goods_img\":\"i\"}");
        }
        return items.toString();
    }

    private static String get(String url) throws Exception {
        // execute blocks until the answer arrives, so the test can read the body directly.
        return HttpUtil.getdata(url).execute().body().string();
    }
}
