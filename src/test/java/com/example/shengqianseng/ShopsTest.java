/*
 * Drives the shopping screens under Robolectric and checks what they show and which intents they
 * start. StandIn.start runs once before any test, and every expected link is built on GO, a
 * loopback address on StandIn.PORT. A typical test builds an activity or fragment and waits for
 * its grid to fill. It then lets the clock run, pulls to load more or to refresh, reads row texts,
 * and taps a row. The captured Intent is fed into the next activity. The helpers count, row,
 * settle, pull, next and fragment share no state and are called in that fill, settle, pull order.
 * The parser checks at the end call BeanUtil directly on JSON strings.
 */
package com.example.shengqianseng;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.shengqianseng.activity.AgioActivity;
import com.example.shengqianseng.activity.DouyinActivity;
import com.example.shengqianseng.activity.DouyinDetailActivity;
import com.example.shengqianseng.activity.MainActivity;
import com.example.shengqianseng.activity.SelectDetailActivity;
import com.example.shengqianseng.activity.WeipinhuiActivity;
import com.example.shengqianseng.activity.WeipinhuiDetailActivity;
import com.example.shengqianseng.bean.BeanUtil;
import com.example.shengqianseng.bean.DouyinBean;
import com.example.shengqianseng.bean.SelectContentBean;
import com.example.shengqianseng.bean.SelectDetailBean;
import com.example.shengqianseng.bean.SelectLikeBean;
import com.example.shengqianseng.bean.SelectTitleBean;
import com.example.shengqianseng.bean.WeipinhuiDetailBean;
import com.example.shengqianseng.fragment.DouyinContentFragment;
import com.example.shengqianseng.fragment.SelectContentFragment;
import com.example.shengqianseng.fragment.SelectFragment;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static com.example.shengqianseng.StandIn.banner;
import static com.example.shengqianseng.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vipshop, Douyin, the select tab with its goods page, the cards. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    /**
     * Every expected buy or web link is this prefix plus a shop segment and a goods or card id,
     * for example GO + "vip/4400001".
     */
    private static final String GO = "http://127.0.0.1:" + StandIn.PORT + "/go/";

    /**
     * Static and run once before the first test, so all tests share whatever StandIn.start sets
     * up.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Test
    public void vipshopListLoadsMoreAndItsGoodsPageShowsLikesAndOpensTheBuyLink() {
        // setup() runs create, start and resume, so the list's first request is under way when
        // this returns.
        WeipinhuiActivity list = Robolectric.buildActivity(WeipinhuiActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.weipinhuicontentrecyclerview);
        // waitFor polls the condition; the first page is expected to hold exactly 20 rows.
        StandIn.waitFor(() -> count(grid) == 20);
        // Lets three seconds of clock run so any late post from the first load lands, and the next
        // assert shows it did not add a second page on its own.
        settle(grid, 3);
        assertEquals(20, count(grid));
        // One load-more adds 6 rows here: 20 becomes 26.
        pull(list.findViewById(R.id.weipinhuirefreshlayout), grid, true);
        assertEquals(26, count(grid));
        View first = row(grid, 0);
        assertEquals("雅诗兰黛精华水", text(first, R.id.weipinhuititleitem));
        assertEquals("打5.5折", text(first, R.id.weipinhuidiscountitem));
        assertEquals("雅诗兰黛", text(first, R.id.weipinhuibrandnameitem));
        // The final price carries a ¥ sign and the origin price does not; the figures agree with
        // the discount text, since 1384 × 0.55 = 761.2.
        assertEquals("¥761.2", text(first, R.id.weipinhuifinalpriceitem));
        assertEquals("1384", text(first, R.id.weipinhuioriginpriceitem));

        first.performClick();
        // next waits for the activity's next started intent and removes it from the queue, so each
        // call sees a new one.
        Intent open = next(list);
        assertEquals("4400001", open.getStringExtra("wphid"));
        WeipinhuiDetailActivity goods = Robolectric.buildActivity(WeipinhuiDetailActivity.class, open).setup().get();
        RecyclerView likes = goods.findViewById(R.id.weipinhuilikeview);
        // Waits until both the title and the likes list are filled before asserting either of
        // them.
        StandIn.waitFor(() -> text(goods, R.id.weipinhuititle).length() > 0 && count(likes) > 0);
        assertEquals("¥761.2", text(goods, R.id.weipinhuifinalprice));
        assertEquals("1384", text(goods, R.id.weipinhuioriginprice));
        assertEquals("雅诗兰黛", text(goods, R.id.weipinhuibrandtitle));
        assertEquals("雅诗兰黛精华水", text(goods, R.id.weipinhuititle));
        // The validity text is the start and end dates joined by a hyphen.
        assertEquals("2026-12-08-2027-01-07", text(goods, R.id.weipinhuitime));
        assertEquals(3, banner(goods, R.id.weipinhuibanner));
        assertEquals(3, ((ListView) goods.findViewById(R.id.weipinhuidetailview)).getAdapter().getCount());
        assertEquals(6, count(likes));

        // Tapping a liked item opens another goods page for that item's id, not the current one.
        row(likes, 0).performClick();
        assertEquals("4400002", next(goods).getStringExtra("wphid"));
        // The buy button starts an ACTION_VIEW intent on the shop link for the id this page was
        // opened with.
        goods.findViewById(R.id.weipinhuipurchase).performClick();
        Intent buy = next(goods);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(GO + "vip/4400001", buy.getDataString());
    }

    @Test
    public void vipshopAndSelectPagesOpenedOfflineSayTheNetworkFailed() {
        // Every page opened inside this block must answer a failed request with the same
        // network-failure toast.
        StandIn.offline(() -> {
            Robolectric.buildActivity(WeipinhuiDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeipinhuiDetailActivity.class).putExtra("wphid", "4400001")).setup();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
            // Clears the latest toast; otherwise the previous page's toast would satisfy the next
            // wait at once, and that page would go unchecked.
            ShadowToast.reset();
            Robolectric.buildActivity(SelectDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SelectDetailActivity.class).putExtra("selectgoodsid", "3300001")).setup();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
            // a pool of the select tab
            ShadowToast.reset();
            // A bare FragmentActivity hosts the pool fragment so it is checked without
            // MainActivity and its tabs.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow adds the fragment synchronously, so its view exists and its request has
            // started before the wait begins.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SelectContentFragment.newInstance(new SelectTitleBean("1", "每日平价"))).commitNow();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void douyinGridRefreshesAndATapShowsThatItemsLinkInTheWebView() {
        DouyinActivity list = Robolectric.buildActivity(DouyinActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.douyincontentrecyclerview);
        StandIn.waitFor(() -> count(grid) == 20);
        settle(grid, 3);
        assertEquals(20, count(grid));
        View first = row(grid, 0);
        assertEquals("爆款网红零食", text(first, R.id.douyintitleitem));
        assertEquals("¥91.49", text(first, R.id.douyinfinalpriceitem));
        assertEquals("130.7", text(first, R.id.douyinoriginpriceitem));
        assertEquals("已售57316件", text(first, R.id.douyinsalesitem));

        first.performClick();
        Intent open = next(list);
        // A Douyin tap goes straight to the web page and passes the item's link as the douyinlink
        // extra.
        assertEquals(DouyinDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(GO + "dy/3700001", open.getStringExtra("douyinlink"));
        DouyinDetailActivity page = Robolectric.buildActivity(DouyinDetailActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.weblinkview);
        // The detail page loads that extra into its WebView unchanged.
        assertEquals(GO + "dy/3700001", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void selectTabListsEachPoolAndItsGoodsPageShowsLikesAndOpensTheBuyLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout maintabs = main.findViewById(R.id.tabLayout);
        // Index 2 of the main tabs is the select tab; idling the looper runs the pending fragment
        // work so its view exists.
        maintabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        View select = fragment(main, SelectFragment.class).getView();
        TabLayout pools = select.findViewById(R.id.selecttab);
        ViewPager pager = select.findViewById(R.id.selectpager);
        // Nineteen pools are expected, checked by the first name at index 0 and the last at index
        // 18.
        assertEquals(19, pools.getTabCount());
        assertEquals("每日平价", pools.getTabAt(0).getText().toString());
        assertEquals("好券商品", pools.getTabAt(18).getText().toString());
        // The view is read, so getItem(0) must return the fragment already attached; a fragment
        // never added would have no view.
        View pool = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView grid = pool.findViewById(R.id.selectcontentrecyclerview);
        StandIn.waitFor(() -> count(grid) == 20);
        settle(grid, 3);
        assertEquals(20, count(grid));
        SmartRefreshLayout refresher = pool.findViewById(R.id.selectrefreshlayout);
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // In this pool one load-more adds 2 rows: 20 becomes 22.
        pull(refresher, grid, true);
        assertEquals(22, count(grid));
        // the grid keeps its adapter, so a load-more leaves it where it was scrolled
        assertTrue(shown == grid.getAdapter());
        // A refresh replaces the rows with page one, 22 back to 20, rather than appending.
        pull(refresher, grid, false);
        assertEquals(20, count(grid));
        // The next load-more after a refresh adds the same 2 rows again, so paging starts over
        // from page one.
        pull(refresher, grid, true);
        assertEquals(22, count(grid));
        View first = row(grid, 0);
        assertEquals("考拉工厂店玻尿酸面膜", text(first, R.id.selecttitleitem));
        assertEquals("¥29.4", text(first, R.id.selectfinalpriceitem));

        first.performClick();
        // The pool fragment starts the goods page through MainActivity, so the intent is read from
        // main.
        Intent open = next(main);
        assertEquals("3300001", open.getStringExtra("selectgoodsid"));
        SelectDetailActivity goods = Robolectric.buildActivity(SelectDetailActivity.class, open).setup().get();
        RecyclerView likes = goods.findViewById(R.id.selectdetaillikerecyclerview);
        StandIn.waitFor(() -> text(goods, R.id.selecttitle).length() > 0 && count(likes) > 0);
        assertEquals("¥29.4", text(goods, R.id.selectfinalprice));
        // The origin and final prices agree with a 0.7 ratio: 42 × 0.7 = 29.4.
        assertEquals("42.0", text(goods, R.id.selectoriginprice));
        assertEquals("考拉工厂店", text(goods, R.id.selectbrandname));
        assertEquals("考拉工厂店玻尿酸面膜", text(goods, R.id.selecttitle));
        assertEquals("美妆好物，正品保障", text(goods, R.id.selectjianjie));
        assertEquals("保税", text(goods, R.id.selectimporttype));
        assertEquals(3, banner(goods, R.id.selectbanner));
        assertEquals(3, ((ListView) goods.findViewById(R.id.selectdetailview)).getAdapter().getCount());
        assertEquals(6, count(likes));
        View like = row(likes, 0);
        assertEquals("Swisse氨基酸洁面", text(like, R.id.selectliketitleitem));
        assertEquals("¥86.7", text(like, R.id.selectlikefinalpriceitem));

        like.performClick();
        assertEquals("3300002", next(goods).getStringExtra("selectgoodsid"));
        goods.findViewById(R.id.selectticket).performClick();
        Intent buy = next(goods);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals(GO + "kl/3300001", buy.getDataString());
        // Share starts a chooser, so the subject and text are read from the intent wrapped in its
        // EXTRA_INTENT.
        goods.findViewById(R.id.selectshare).performClick();
        Intent share = shadowOf(goods).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("考拉工厂店玻尿酸面膜", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("美妆好物，正品保障", share.getStringExtra(Intent.EXTRA_TEXT));
        // The back button finishes the goods page.
        goods.findViewById(R.id.selectback).performClick();
        assertTrue(goods.isFinishing());

        // after 好券商品, 我的 and back, 每日平价 still shows its goods
        pager.setCurrentItem(18, false);
        // The main pager moves to page 4 and back to 2 with the looper idled after each move, so
        // the pager's fragment changes run in between.
        ViewPager mainpager = main.findViewById(R.id.viewPager);
        mainpager.setCurrentItem(4, false);
        ShadowLooper.idleMainLooper();
        mainpager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        // SelectFragment is looked up again rather than reusing the earlier view, which may have
        // been replaced.
        ViewPager back = fragment(main, SelectFragment.class).getView().findViewById(R.id.selectpager);
        back.setCurrentItem(0, false);
        Fragment daily = ((FragmentPagerAdapter) back.getAdapter()).getItem(0);
        // Pool 0 must come back with a view whose grid lays out at least one row.
        StandIn.waitFor(() -> daily.getView() != null && ((RecyclerView) daily.getView().findViewById(R.id.selectcontentrecyclerview)).getChildCount() > 0);
    }

    @Test
    public void cardsHaveATabPerServerCategoryAndATapOpensTheProductsLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // The cards button on the select tab opens AgioActivity.
        fragment(main, SelectFragment.class).getView().findViewById(R.id.selectagio).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AgioActivity.class.getName(), open.getComponent().getClassName());
        AgioActivity cards = Robolectric.buildActivity(AgioActivity.class, open).setup().get();
        TabLayout tabs = cards.findViewById(R.id.agiotab);
        // The tabs follow the server's categories, so their count of 4 is waited for rather than
        // read at once.
        StandIn.waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("视频会员", tabs.getTabAt(0).getText().toString());
        assertEquals("出行旅游", tabs.getTabAt(3).getText().toString());
        ViewPager pager = cards.findViewById(R.id.agiopager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView grid = page.findViewById(R.id.agiocontentrecyclerview);
        StandIn.waitFor(() -> count(grid) == 20);
        settle(grid, 3);
        assertEquals(20, count(grid));
        SmartRefreshLayout refresher = page.findViewById(R.id.agiorefreshlayout);
        // In the first card category one load-more adds 4 rows: 20 becomes 24.
        pull(refresher, grid, true);
        assertEquals(24, count(grid));
        pull(refresher, grid, false);
        assertEquals(20, count(grid));
        pull(refresher, grid, true);
        assertEquals(24, count(grid));
        View second = row(grid, 1);
        // Row index 1 is the second card; 68 × 0.8 = 54.4 matches its sale price.
        assertEquals("售价¥54.4元", text(second, R.id.agiofinalpriceitem));
        assertEquals("68", text(second, R.id.agiooriginpriceitem));
        assertEquals("已售4126", text(second, R.id.agionumberitem));

        second.performClick();
        Intent buy = next(cards);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Card links are sent as browsable ACTION_VIEW intents.
        assertTrue(buy.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(GO + "card/102", buy.getDataString());
    }

    @Test
    public void importTypeTextsFollowTheServersImportType() {
        // Each pair is a goods id and the import-type text its page must show; all five texts
        // differ.
        String[][] cases = {{"3300004", "直邮"}, {"3300001", "保税"}, {"3300002", "海淘"}, {"3300003", "国内贸易"}, {"3300051", "个人清关"}};
        for (String[] c : cases) {
            SelectDetailActivity goods = Robolectric.buildActivity(SelectDetailActivity.class,
                    new Intent().putExtra("selectgoodsid", c[0])).setup().get();
            StandIn.waitFor(() -> text(goods, R.id.selecttitle).length() > 0);
            // The goods id is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], text(goods, R.id.selectimporttype));
        }
    }

    @Test
    public void douyinPostsTheItemidOfTheTappedItemAfterLoadMore() {
        DouyinActivity list = Robolectric.buildActivity(DouyinActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.douyincontentrecyclerview);
        StandIn.waitFor(() -> count(grid) == 20);
        settle(grid, 3);
        pull(list.findViewById(R.id.douyinrefreshlayout), grid, true);
        assertEquals(26, count(grid));
        // After load-more, row 24 is the 25th item, and its link ends in 3700025.
        View last = row(grid, 24);
        assertEquals("直播蒸汽眼罩", text(last, R.id.douyintitleitem));
        last.performClick();
        assertEquals(GO + "dy/3700025", next(list).getStringExtra("douyinlink"));
        // A row from the first page still opens its own item after load-more: row 3 gives 3700004.
        row(grid, 3).performClick();
        assertEquals(GO + "dy/3700004", next(list).getStringExtra("douyinlink"));
        // A reply whose code is not 200 gives an empty link.
        assertEquals("", BeanUtil.getdouyinlink("{\"code\":404,\"msg\":\"没有这个商品\"}"));
        // An item that carries only an itemid yields no list entry.
        assertEquals(0, BeanUtil.getdouyincontentlist("{\"code\":200,\"data\":[{\"itemid\":\"1\"}]}").size());
    }

    @Test
    public void douyinAndVipshopListsKeepTheirAdapterAndPlaceOnLoadMore() {
        DouyinActivity douyin = Robolectric.buildActivity(DouyinActivity.class).setup().get();
        keepsplace(douyin.findViewById(R.id.douyincontentrecyclerview), douyin.findViewById(R.id.douyinrefreshlayout));
        WeipinhuiActivity vip = Robolectric.buildActivity(WeipinhuiActivity.class).setup().get();
        keepsplace(vip.findViewById(R.id.weipinhuicontentrecyclerview), vip.findViewById(R.id.weipinhuirefreshlayout));
    }

    /** Scrolls the grid down, loads more, and checks the grid kept its adapter and its place. */
    private static void keepsplace(RecyclerView grid, SmartRefreshLayout layout) {
        StandIn.waitFor(() -> count(grid) == 20);
        settle(grid, 3);
        RecyclerView.Adapter<?> shown = grid.getAdapter();
        // Scrolls to row 18 so the first visible position is past 0 before loading more.
        row(grid, 18);
        pull(layout, grid, true);
        assertEquals(26, count(grid));
        // The same adapter instance must remain; only then can the scroll position survive the
        // load-more.
        assertTrue(shown == grid.getAdapter());
        // A first visible position still above 0 shows the grid did not jump back to the top.
        assertTrue(((LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void douyinPageShowsPageOneOnceAndARefreshStartsPagingOver() {
        // The grid's parent is taken as the refresh layout, so this relies on the grid sitting
        // directly inside it.
        RecyclerView grid = douyinpage(Robolectric.buildActivity(FragmentActivity.class).setup()).findViewById(R.id.douyincontentrecyclerview);
        SmartRefreshLayout refresher = (SmartRefreshLayout) grid.getParent();
        StandIn.waitFor(() -> count(grid) == 20);
        settle(grid, 3);
        assertEquals(20, count(grid));
        // This page follows the same paging as the Douyin activity: 20, then 26, back to 20 on
        // refresh, 26 again.
        pull(refresher, grid, true);
        assertEquals(26, count(grid));
        pull(refresher, grid, false);
        assertEquals(20, count(grid));
        pull(refresher, grid, true);
        assertEquals(26, count(grid));
    }

    @Test
    public void douyinPageIsMadeAgainWhenItsActivityIs() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        RecyclerView before = douyinpage(host).findViewById(R.id.douyincontentrecyclerview);
        StandIn.waitFor(() -> count(before) == 20);
        settle(before, 3);
        // recreate destroys the activity and builds a new one, which restores the fragment under
        // its tag.
        host.recreate();
        Fragment again = host.get().getSupportFragmentManager().findFragmentByTag("douyin");
        RecyclerView grid = again.getView().findViewById(R.id.douyincontentrecyclerview);
        // The restored fragment must load its first page again from scratch, 20 rows with the same
        // first title.
        StandIn.waitFor(() -> count(grid) == 20);
        assertEquals("爆款网红零食", text(row(grid, 0), R.id.douyintitleitem));
    }

    /** A Douyin page put in the host activity, as the system would make it. */
    private static View douyinpage(ActivityController<FragmentActivity> host) {
        Fragment page = DouyinContentFragment.newInstance(new DouyinBean(1, "推荐"));
        // The "douyin" tag is what findFragmentByTag uses to find the page after recreate.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "douyin").commitNow();
        return page.getView();
    }

    @Test
    public void parsersReadStringEncodedImageListsAndStopAtAnEmptyOne() {
        // The image lists come as a JSON string holding a JSON array, not as an array.
        String pictures = "\"[\\\"a.png\\\",\\\"b.png\\\"]\"";
        WeipinhuiDetailBean vip = BeanUtil.getweipinhuidetail("{\"code\":200,\"data\":{\"marketPrice\":\"10\",\"goodsId\":\"1\",\"discount\":\"0.5\","
                + "\"vipPrice\":\"5\",\"goodsName\":\"n\",\"brandName\":\"b\",\"schemeStartTime\":1,\"schemeEndTime\":2,"
                + "\"goodsCarouselPictures\":" + pictures + ",\"goodsDetailPictures\":\"[]\"}}");
        assertEquals(Arrays.asList("a.png", "b.png"), vip.getBanners());
        // An empty encoded list "[]" parses to null rather than to an empty list.
        assertNull(vip.getDetailimages());
        assertEquals("n", vip.getGoodsName());

        SelectDetailBean kl = BeanUtil.getselectdetail("{\"code\":200,\"data\":[{\"goodsId\":7,\"baseInfo\":{\"brandName\":\"b\","
                + "\"detailImgList\":\"[]\",\"goodsSubTitle\":\"s\",\"goodsTitle\":\"t\",\"imageList\":" + pictures + ",\"importType\":4},"
                + "\"priceInfo\":{\"currentPrice\":1.5,\"marketPrice\":2},\"linkInfo\":{\"shareUrl\":\"u\"}}]}");
        assertNull(kl.getDetailimglist());
        assertEquals(Arrays.asList("a.png", "b.png"), kl.getBannerlist());
        assertEquals("u", kl.getShareUrl());

        String item = "{\"goodsId\":%d,\"baseInfo\":{\"brandName\":\"b\",\"goodsTitle\":\"t%d\",\"imageList\":%s},"
                + "\"priceInfo\":{\"currentPrice\":1,\"marketPrice\":2}}";
        // Three goods, with the second one's image list empty and the first and third filled.
        String items = String.format(item, 1, 1, pictures) + "," + String.format(item, 2, 2, "\"[]\"") + "," + String.format(item, 3, 3, pictures);
        List<SelectContentBean> goods = BeanUtil.getselectlist("{\"code\":200,\"data\":{\"goodsList\":[" + items + "]}}");
        // Parsing stops at the goods with no images, so the third is dropped even though it is
        // complete.
        assertEquals(1, goods.size());
        assertEquals("a.png", goods.get(0).getImgurl());
        List<SelectLikeBean> likes = BeanUtil.getselectlikelist("{\"code\":200,\"data\":{\"dataList\":[" + items + "]}}");
        assertEquals(1, likes.size());
        assertEquals("t1", likes.get(0).getGoodsTitle());
    }

    private static int count(RecyclerView rv) {
        // Zero while no adapter is set, so waits can poll before the first page arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row the grid shows at position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling lets the layout bind the row; without it
        // findViewHolderForAdapterPosition returns null and the next line throws.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the clock run until the list's code posts its next answer (a new adapter, or its adapter told of new rows). */
    private static void settle(RecyclerView rv, int seconds) {
        // The check is taken before the clock runs, so it can only be satisfied by an answer that
        // comes after this point.
        Callable<Boolean> answered = StandIn.answer(rv);
        // Idling for a duration advances the Robolectric clock and runs the delayed posts due
        // within it.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        StandIn.waitFor(answered);
    }

    /** Pulls up (more) or down once the last pull has closed, and waits for the list's answer. */
    private static void pull(SmartRefreshLayout layout, RecyclerView rv, boolean more) {
        // Two seconds let the previous pull's closing finish; autoLoadMore and autoRefresh return
        // false when they cannot start, and the assert fails then.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        settle(rv, 3);
    }

    private static Intent next(Activity activity) {
        // A one-element array lets the lambda keep the intent it polled, because
        // getNextStartedActivity removes it and a second call would miss it.
        Intent[] started = new Intent[1];
        StandIn.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Throwing AssertionError fails the test with the missing fragment's type name.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
