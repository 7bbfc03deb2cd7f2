package com.example.shengqianseng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.shengqianseng.activity.BannerActivity;
import com.example.shengqianseng.activity.DouyinActivity;
import com.example.shengqianseng.activity.DuoduoActivity;
import com.example.shengqianseng.activity.FindActivity;
import com.example.shengqianseng.activity.JingdongActivity;
import com.example.shengqianseng.activity.MainActivity;
import com.example.shengqianseng.activity.TaobaoDetailActivity;
import com.example.shengqianseng.activity.TianmaoActivity;
import com.example.shengqianseng.activity.WeipinhuiActivity;
import com.example.shengqianseng.adapter.HomeContentAdapter;
import com.example.shengqianseng.adapter.SearchContentAdapter;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.HomeContentBean;
import com.example.shengqianseng.bean.SearchContentBean;
import com.google.android.material.chip.Chip;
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
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.example.shengqianseng.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the Taobao goods page, the search tab and Tmall. */
@RunWith(RobolectricTestRunner.class)
public class TaobaoTest {
    private static final String GO = "http://127.0.0.1:" + StandIn.PORT + "/go/tb/";

    /**
     * Runs once before the class's tests; StandIn.start ignores a bind failure, so a server left
     * running by another run is reused.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Test
    public void homeBannerShortcutsAndCategoryTabsLeadOn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner banner = main.findViewById(R.id.homebanner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner's pager gets its adapter only once the answer is shown, and getChildAt(0)
        // below needs a laid-out page, so both are awaited.
        StandIn.waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(5, pages.getAdapter().getCount());
        // Tapping the first page must open BannerActivity named after the first banner, 连衣裙.
        pages.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("连衣裙", intent.getStringExtra("bannername"));

        // The two arrays are parallel: tapping entries[i] must start opened[i].
        // getNextStartedActivity removes the intent it returns, so each pass of the loop checks
        // only its own tap.
        int[] entries = {R.id.hometianmao, R.id.homejingdong, R.id.homeduoduo, R.id.homeweipinhui, R.id.homedouyin, R.id.homefind};
        Class<?>[] opened = {TianmaoActivity.class, JingdongActivity.class, DuoduoActivity.class, WeipinhuiActivity.class, DouyinActivity.class, FindActivity.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        TabLayout tabs = main.findViewById(R.id.hometab);
        assertEquals(14, tabs.getTabCount());
        tabs.getTabAt(3).select();
        // Selecting tab 3 makes the pager build page 3; page waits for that fragment's view before
        // the grid inside it is read.
        RecyclerView grid = page(main.findViewById(R.id.homepager), 3).findViewById(R.id.contentrecyclerview);
        List<HomeContentBean> goods = home(grid, 6);
        assertEquals("抽纸餐巾纸", goods.get(0).getTitle());
        assertEquals("抽纸餐巾纸", text(grid.getChildAt(0), R.id.titleitem));
        // The first row of category 3 opens the goods page for goods 5100037.
        assertEquals("5100037", opened(main, grid, 0));
    }

    @Test
    public void bannerActivitySearchesItsNameInFourSorts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("bannername", "连衣裙");
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.bannertab);
        // Tab 3 is the price sort, so its goods must come back cheapest first.
        assertEquals("价格", tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        RecyclerView grid = page(activity.findViewById(R.id.bannerpager), 3).findViewById(R.id.taobaocontentrecyclerview);
        List<HomeContentBean> goods = home(grid, 4);
        for (int i = 0; i < goods.size(); i++) {
            assertTrue(goods.get(i).getTitle().contains("连衣裙"));
            // Prices are compared as doubles from the quanhou_jiage strings; the i == 0 test
            // short-circuits so index -1 is never read.
            assertTrue(i == 0 || Double.parseDouble(goods.get(i - 1).getQuanhou_jiage()) <= Double.parseDouble(goods.get(i).getQuanhou_jiage()));
        }
        assertEquals(goods.get(0).getTao_id(), opened(activity, grid, 0));
    }

    @Test
    public void taobaoGoodsPageShowsTheGoodsAndOpensItsLinks() {
        // detail waits until the image list has its adapter, which the page sets after the goods
        // answer is parsed.
        TaobaoDetailActivity activity = detail("5100001");
        assertEquals("¥104.7", text(activity, R.id.taobaofinalprice));
        TextView origin = activity.findViewById(R.id.taobaooriginprice);
        assertEquals("109.7", origin.getText().toString());
        // The original price is shown struck through, checked by the paint flag bit rather than by
        // the text.
        assertTrue((origin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("已拼25955件", text(activity, R.id.taobaosalenum));
        assertEquals("夏季碎花连衣裙", text(activity, R.id.taobaotitle));
        assertEquals("推荐理由:女装精选，好评如潮", text(activity, R.id.taobaojianjie));
        // Goods 5100001 has a coupon, so the ticket layout shows and the buy layout is hidden;
        // aCouponOfZero tests the opposite case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.taobaoticketlayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.taobaobuylayout).getVisibility());
        assertEquals("¥5", text(activity, R.id.taobaocouppon));
        assertEquals("2026-12-08-2027-01-07", text(activity, R.id.taobaolimittime));
        assertEquals("立即领券", text(activity, R.id.tbbottom));
        // The three shop scores are joined with spaces so one assert covers all of them.
        assertEquals("4.8 4.9 4.5", text(activity, R.id.tbdescscore) + " " + text(activity, R.id.tbservicescore) + " " + text(activity, R.id.tbsendscore));
        ListView images = activity.findViewById(R.id.tbdetailview);
        assertEquals(3, images.getAdapter().getCount());
        // once the pictures arrive, each shows in a visible row of its own
        StandIn.waitFor(() -> images.getChildCount() == 3 && ((ImageView) images.getChildAt(2)).getDrawable() != null);
        for (int i = 0; i < 3; i++) {
            // Each of the three rows must have a height above zero and a drawable; a row with a
            // picture but no height would fail here.
            assertTrue(images.getChildAt(i).getHeight() > 0 && ((ImageView) images.getChildAt(i)).getDrawable() != null);
        }
        ConvenientBanner banner = activity.findViewById(R.id.taobaobanner);
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        RecyclerView like = activity.findViewById(R.id.tblikeview);
        // The like list fills from a later answer, so it is awaited before its first row is read.
        StandIn.waitFor(() -> like.getChildCount() > 0);
        assertEquals(6, like.getAdapter().getItemCount());
        assertEquals("夏季针织开衫", text(like.getChildAt(0), R.id.tbliketitleitem));
        assertEquals("5100002", opened(activity, like, 0));

        // Both the coupon button and the bottom button must open the same ACTION_VIEW link. The
        // link arrives asynchronously, so peek waits without removing it, then
        // getNextStartedActivity removes it so the second pass starts clean.
        for (int id : new int[]{R.id.taobaoticket, R.id.tbbottom}) {
            activity.findViewById(id).performClick();
            StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent link = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(GO + "5100001", link.getDataString());
        }
        activity.findViewById(R.id.tbshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT, and its subject is the
        // goods title.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("夏季碎花连衣裙", share.getStringExtra(Intent.EXTRA_SUBJECT));
        activity.findViewById(R.id.tbback).performClick();
        // The back button only finishes the activity; no other intent is checked.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCouponOfZeroShowsTheBuyLayoutAndItsButtonBuys() {
        // Goods 5100006 is the server's goods with a zero coupon, per the test's name.
        TaobaoDetailActivity activity = detail("5100006");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.taobaobuylayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.taobaoticketlayout).getVisibility());
        assertEquals("立即购买", text(activity, R.id.tbbottom));
        activity.findViewById(R.id.taobaobuy).performClick();
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Buying opens the same link shape as claiming a coupon, with this goods id.
        assertEquals(GO + "5100006", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void taobaoGoodsPageOpenedOfflineSaysTheNetworkFailed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaobaoDetailActivity.class).putExtra("goodsid", "5100001");
        // offline restarts the server in a finally block, so a failed assert here leaves the
        // server running for later tests.
        StandIn.offline(() -> {
            Robolectric.buildActivity(TaobaoDetailActivity.class, intent).setup();
            // A failed request is shown only as a toast, so the test waits until any toast appears
            // and then checks its text.
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void searchTabFindsTypedWordsAndChipsAndSortsThem() {
        MainActivity main = searchtab();
        ChipGroup hot = main.findViewById(R.id.searchgroup);
        // The ten hot chips come from an answer, so their count is awaited before chip 2 is read.
        StandIn.waitFor(() -> hot.getChildCount() == 10);
        assertEquals("口红", ((Chip) hot.getChildAt(2)).getText().toString());

        RecyclerView grid = main.findViewById(R.id.searchrecyclerview);
        search(main, "T恤");
        List<SearchContentBean> goods = results(grid, 6);
        for (SearchContentBean g : goods) {
            assertTrue(g.getTitle().contains("T恤"));
        }
        TabLayout sorts = main.findViewById(R.id.searchtab);
        // Changing the sort gives the grid a new adapter, so the wait compares identity with the
        // old one instead of counting rows.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        sorts.getTabAt(3).select();
        StandIn.waitFor(() -> grid.getAdapter() != before);
        List<SearchContentBean> sorted = results(grid, 6);
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(Double.parseDouble(sorted.get(i - 1).getQuanhou_jiage()) <= Double.parseDouble(sorted.get(i).getQuanhou_jiage()));
        }
        // The cheapest result opens its own goods page.
        assertEquals(sorted.get(0).getTao_id(), opened(main, grid, 0));

        // Deleting the word shows the empty state, searchno.
        main.findViewById(R.id.searchdelete).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchno).getVisibility());
        hot.getChildAt(2).performClick();
        // Tapping a chip copies its word into the box and searches it; the server holds one 口红
        // result, which is awaited before its row is read.
        StandIn.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("口红", ((EditText) main.findViewById(R.id.searchedit)).getText().toString());
        StandIn.waitFor(() -> grid.getChildCount() == 1);
        assertTrue(text(grid.getChildAt(0), R.id.searchtitleitem).contains("口红"));
        // a refresh repeats the chip's search, not the word and sort of the tab tapped before it
        assertEquals(1, next(grid, () -> pull(main.findViewById(R.id.searchfreshlayout), false)));
    }

    @Test
    public void searchHistoryIsNewestFirstSkipsEmptyAndContainedWordsAndClears() {
        Context app = RuntimeEnvironment.getApplication();
        // History is stored as comma-terminated words, oldest first; commit writes synchronously,
        // so the activity built next reads it.
        app.getSharedPreferences("hisrecord", Context.MODE_PRIVATE).edit().putString("searchhistory", "耳机,口红,").commit();
        MainActivity main = searchtab();
        ChipGroup history = main.findViewById(R.id.historygroup);
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchhistory).getVisibility());
        // The chips show the stored words in reverse, newest first.
        assertEquals("口红 耳机", chips(history));
        search(main, "");
        search(main, "口");
        // Neither the empty word nor 口, which 口红 already contains, is stored, so the history is
        // unchanged.
        assertEquals("耳机,口红,", stored());
        search(main, "面膜");
        // A new word is appended at the end of the stored string.
        assertEquals("耳机,口红,面膜,", stored());

        main.findViewById(R.id.historydelete).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.searchhistory).getVisibility());
        // Clearing hides the history block and stores an empty string, not a missing key.
        assertEquals("", stored());
        search(main, "口红");
        assertEquals("口红,", stored());
        // A fresh search tab reads the history stored after the clear.
        assertEquals("口红", chips(searchtab().findViewById(R.id.historygroup)));
    }

    @Test
    public void tmallHasFourteenCategoriesEachWithItsOwnGoods() {
        TianmaoActivity activity = Robolectric.buildActivity(TianmaoActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tianmaotab);
        assertEquals(14, tabs.getTabCount());
        // Tab 13 is the fourteenth category, so its goods all carry type_one_id 14.
        assertEquals("家装家纺", tabs.getTabAt(13).getText().toString());
        tabs.getTabAt(13).select();
        RecyclerView grid = page(activity.findViewById(R.id.tianmaopager), 13).findViewById(R.id.tianmaocontentrecyclerview);
        List<HomeContentBean> goods = home(grid, 6);
        for (HomeContentBean g : goods) {
            assertEquals("14", g.getType_one_id());
        }
        assertEquals(goods.get(0).getTao_id(), opened(activity, grid, 0));
    }

    @Test
    public void pageOneReplacesAndLaterPagesAppend() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager categories = main.findViewById(R.id.homepager);
        View home = page(categories, 0);
        RecyclerView homegrid = home.findViewById(R.id.contentrecyclerview);
        SmartRefreshLayout homerefresh = home.findViewById(R.id.refreshlayout);
        // The home grid's first page has 20 goods and a load-more adds 4 more, for 24.
        pages(homerefresh, homegrid, 20, 24);
        // a category whose view was dropped shows page 1 again, and its next load-more is page 2
        categories.setCurrentItem(5, false);
        // Moving to page 5 without animation and idling lets the pager drop page 0's view, which
        // the next line checks.
        ShadowLooper.idleMainLooper();
        assertNull(((FragmentPagerAdapter) categories.getAdapter()).getItem(0).getView());
        // Returning to page 0 rebuilds its view, which shows page 1 again with 20 goods; the pull
        // after it must reach 24.
        assertEquals(20, next(homegrid, () -> categories.setCurrentItem(0, false)));
        assertEquals(24, next(homegrid, () -> pull(homerefresh, true)));
        TianmaoActivity tmall = Robolectric.buildActivity(TianmaoActivity.class).setup().get();
        View women = page(tmall.findViewById(R.id.tianmaopager), 0);
        pages(women.findViewById(R.id.tianmaorefreshlayout), women.findViewById(R.id.tianmaocontentrecyclerview), 20, 24);
        // After page 1 and page 2 the last of the 24 Tmall goods is 5100024, so page 2's goods
        // were appended after page 1's.
        assertEquals("5100024", ((HomeContentAdapter) ((RecyclerView) women.findViewById(R.id.tianmaocontentrecyclerview)).getAdapter()).list.get(23).getTao_id());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("bannername", "连衣裙");
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        View dresses = page(banner.findViewById(R.id.bannerpager), 0);
        // The dress search has only 4 goods, so a load-more adds nothing and the count stays 4.
        pages(dresses.findViewById(R.id.taobaorefreshlayout), dresses.findViewById(R.id.taobaocontentrecyclerview), 4, 4);

        // an empty search finds every goods, more than one page
        MainActivity searchmain = searchtab();
        RecyclerView grid = searchmain.findViewById(R.id.searchrecyclerview);
        // An empty word searches all goods; the first page holds 20.
        assertEquals(20, next(grid, () -> search(searchmain, "")));
        SmartRefreshLayout refresh = searchmain.findViewById(R.id.searchfreshlayout);
        RecyclerView.Adapter<?> found = grid.getAdapter();
        assertEquals(40, next(grid, () -> pull(refresh, true)));
        // Load-more appends into the adapter it found, rather than giving the grid a new one.
        assertTrue(found == grid.getAdapter());
        // A pull-down refresh goes back to the first 20, and the next load-more again reaches 40.
        assertEquals(20, next(grid, () -> pull(refresh, false)));
        assertEquals(40, next(grid, () -> pull(refresh, true)));
        // a new search after more pages asks for its page 2 on the next load-more
        String second = ((SearchContentAdapter) grid.getAdapter()).list.get(20).getTao_id();
        // A third page brings 60; a new search then drops back to 20, and its first load-more must
        // fetch page 2, not page 4.
        assertEquals(60, next(grid, () -> pull(refresh, true)));
        assertEquals(20, next(grid, () -> search(searchmain, "")));
        assertEquals(40, next(grid, () -> pull(refresh, true)));
        // The goods at index 20 after the new search's load-more are the same as before, so the
        // same page 2 was fetched.
        assertEquals(second, ((SearchContentAdapter) grid.getAdapter()).list.get(20).getTao_id());
    }

    @Test
    public void taobaoParsersStopAtAMissingKeyAndRejectABadDetail() {
        // item has every key the parsers read; broken has only tao_id and title.
        String item = "{\"tao_id\":\"1\",\"title\":\"t\",\"pict_url\":\"p\",\"volume\":\"2\",\"size\":\"9\",\"quanhou_jiage\":\"8\",\"coupon_info_money\":\"1\"}";
        String broken = "{\"tao_id\":\"2\",\"title\":\"u\"}";
        String list = "{\"status\":200,\"content\":[" + item + "," + broken + "," + item + "]}";
        // The list between two full items is broken, and the like and search parsers keep only the
        // first item, so they stop at the broken entry instead of skipping it.
        assertEquals(1, BeanUtil.gettaobaolikelist(list).size());
        assertEquals(1, BeanUtil.getsearchcontentlist(list).size());
        assertEquals("1", BeanUtil.getsearchcontentlist(list).get(0).getTao_id());
        // The home parser gives no goods from this list.
        assertEquals(0, BeanUtil.gethomecontentlist(list).size());
        // A non-200 status gives an empty list even when content holds a full item.
        assertEquals(0, BeanUtil.getsearchcontentlist("{\"status\":500,\"content\":[" + item + "]}").size());
        // The banner without pic ends its list after one entry.
        assertEquals(1, BeanUtil.getbannerlist("{\"status\":200,\"content\":[{\"name\":\"a\",\"pic\":\"b\"},{\"name\":\"c\"}]}").size());
        // The third entry has word instead of keywords, so two keywords are kept.
        assertEquals(2, BeanUtil.gettaobaokeywords("{\"status\":200,\"content\":[{\"keywords\":\"a\"},{\"keywords\":\"b\"},{\"word\":\"c\"}]}").size());

        // gethomecontentbean gives null for a 404, for this item and for text that is not JSON.
        assertNull(BeanUtil.gethomecontentbean("{\"status\":404,\"content\":[],\"msg\":\"没有这个商品\"}"));
        assertNull(BeanUtil.gethomecontentbean("{\"status\":200,\"content\":[" + item + "]}"));
        assertNull(BeanUtil.gethomecontentbean("not json"));
        // The link parser gives an empty string for a 404 and for an empty content array.
        assertEquals("", BeanUtil.gettaobaolink("{\"status\":404,\"content\":[]}"));
        assertEquals("", BeanUtil.gettaobaolink("{\"status\":200,\"content\":[]}"));
    }

    // ------------------------------------------------------------ helpers

    /** The view of page i of a pager of fragments, once the pager has made it. */
    private static View page(ViewPager pager, int i) {
        // The wait ends only when the fragment getItem gives is the one the pager shows, since
        // only that fragment gets a view.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        StandIn.waitFor(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** Waits until a home-style grid shows n goods, laid out, and gives them. */
    private static List<HomeContentBean> home(RecyclerView grid, int n) {
        // All three must hold: an adapter, exactly n goods, and at least one laid-out row, so
        // callers can tap getChildAt(0).
        StandIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == n && grid.getChildCount() > 0);
        // The copy keeps the goods as they were at n, even if the adapter's list grows later.
        return new ArrayList<>(((HomeContentAdapter) grid.getAdapter()).list);
    }

    private static List<SearchContentBean> results(RecyclerView grid, int n) {
        StandIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == n && grid.getChildCount() > 0);
        // Unlike home, this returns the adapter's own list.
        return ((SearchContentAdapter) grid.getAdapter()).list;
    }

    /** Taps row i of the grid and gives the goodsid of the goods page it opens. */
    private static String opened(Activity activity, RecyclerView grid, int i) {
        // The tap goes to the row view, so the row must be laid out.
        grid.getChildAt(i).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaobaoDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("goodsid");
    }

    private static TaobaoDetailActivity detail(String goodsid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaobaoDetailActivity.class).putExtra("goodsid", goodsid);
        TaobaoDetailActivity activity = Robolectric.buildActivity(TaobaoDetailActivity.class, intent).setup().get();
        // Waits for the image list's adapter, set once the detail answer has been parsed.
        StandIn.waitFor(() -> ((ListView) activity.findViewById(R.id.tbdetailview)).getAdapter() != null);
        return activity;
    }

    /** Page 1, its refresh when the page is made, more, a pull-down refresh and more again. */
    private static void pages(SmartRefreshLayout refresh, RecyclerView grid, int first, int two) {
        StandIn.waitFor(() -> grid.getAdapter() != null);
        // Idling three seconds lets the page's first load and the refresh it runs when made both
        // answer; next counts what is then shown.
        assertEquals(first, next(grid, () -> ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)));
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // Load-more must reach two; for the home grid that is 20 plus 4, giving 24.
        assertEquals(two, next(grid, () -> pull(refresh, true)));
        // the grid keeps its adapter, so a load-more leaves it where it was scrolled
        assertTrue(shown == grid.getAdapter());
        // A pull-down refresh resets the grid to page 1.
        assertEquals(first, next(grid, () -> pull(refresh, false)));
        // after a refresh the next pull-up asks for page 2 again
        assertEquals(two, next(grid, () -> pull(refresh, true)));
    }

    /** Does what the user does and gives the number of goods the next answer shows. */
    private static int next(RecyclerView grid, Runnable action) {
        // The callable must be made before the action: it records the current adapter and
        // registers the observer. Made after, it would record the adapter the answer had already
        // set, and the wait would time out.
        Callable<Boolean> answered = StandIn.answer(grid);
        action.run();
        StandIn.waitFor(answered);
        // Counts the adapter's items, not the laid-out rows, so goods scrolled out of view still
        // count.
        return grid.getAdapter().getItemCount();
    }

    /** Pulls up for more or down to refresh, once the last pull has settled, and lets the pull run. */
    private static void pull(SmartRefreshLayout refresh, boolean more) {
        // Idling first lets the previous pull's animation finish. The assert then checks that
        // autoLoadMore or autoRefresh returned true, which means the pull started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(more ? refresh.autoLoadMore() : refresh.autoRefresh());
        // Three seconds of looper time lets the pull's request go out and its animation run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static MainActivity searchtab() {
        // Tab 1 of the bottom tabLayout is the search tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // the tab's own refresh on opening settles before a person has typed a word
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main;
    }

    /**
     * The search runs only on the searchtext tap, which reads the box as set, empty text included.
     */
    private static void search(Activity main, String word) {
        ((EditText) main.findViewById(R.id.searchedit)).setText(word);
        main.findViewById(R.id.searchtext).performClick();
    }

    private static String stored() {
        // The empty-string default matches what history clearing stores, so cleared and never-set
        // look the same here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("hisrecord", Context.MODE_PRIVATE).getString("searchhistory", "");
    }

    private static String chips(ChipGroup group) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            // The chip words are joined with single spaces and no leading space, as 口红 耳机.
            words.append(i == 0 ? "" : " ").append(((Chip) group.getChildAt(i)).getText());
        }
        return words.toString();
    }

}
