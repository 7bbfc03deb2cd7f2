/*
 * Checks the six link-converter screens and the entries that open them. Each converter reads a
 * goods link from its text field and, on a button tap, either starts a view intent for the
 * converted link or shows a toast. There are three toasts: one for an empty field, one for a
 * rejected link and one for a network failure. One CONVERTERS row per converter drives every loop,
 * with columns for the class, the field, the button, the input, the expected path and the name
 * used in toasts. The last test checks the request-signing helper on its own.
 */
package com.example.shengqianseng;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.shengqianseng.activity.JdlinkActivity;
import com.example.shengqianseng.activity.KllinkActivity;
import com.example.shengqianseng.activity.MainActivity;
import com.example.shengqianseng.activity.PddlinkActivity;
import com.example.shengqianseng.activity.TblinkActivity;
import com.example.shengqianseng.activity.TmlinkActivity;
import com.example.shengqianseng.activity.WphlinkActivity;
import com.example.shengqianseng.util.HttpUtil;
import com.example.shengqianseng.util.SignUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.TreeMap;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's entries and the six link converters. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    // converter, its field, its button, a goods link of its shop, the stand-in's shop and goods id, its two toasts
    private static final Object[][] CONVERTERS = {
            {TblinkActivity.class, R.id.tbedit, R.id.tbbtn, "https://item.taobao.com/item.htm?id=5100001", "tb/5100001", "淘宝"},
            {TmlinkActivity.class, R.id.tmedit, R.id.tmbtn, "https://detail.tmall.com/item.htm?id=5100002 复制口令", "tb/5100002", "天猫"},
            {JdlinkActivity.class, R.id.jdedit, R.id.jdbtn, "https://item.jd.com/2200001.html", "jd/2200001", "京东"},
            {PddlinkActivity.class, R.id.pddedit, R.id.pddbtn, "https://mobile.yangkeduo.com/goods.html?goods_sign=E9V97BJCdy36_1&refer_page_name=index", "pdd/E9V97BJCdy36_1", "拼多多"},
            {KllinkActivity.class, R.id.kledit, R.id.klbtn, "https://goods.kaola.com/product/3300001.html", "kl/3300001", "考拉"},
            {WphlinkActivity.class, R.id.wphedit, R.id.wphbtn, "https://detail.vip.com/detail-4400001.html", "vip/4400001", "唯品会"},
    };

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Test
    public void myTabEntriesOpenTheSixConverters() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tab 4 holds the entries, and their order in entries matches the rows of CONVERTERS, so
        // index i pairs an entry with its converter class.
        tabs.getTabAt(4).select();
        assertEquals("我的", tabs.getTabAt(4).getText().toString());
        int[] entries = {R.id.mytblink, R.id.mytmlink, R.id.myjdlink, R.id.mypddlink, R.id.mykllink, R.id.mywphlink};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(((Class<?>) CONVERTERS[i][0]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachConverterOpensTheStandInLinkOfAKnownGoods() {
        for (Object[] c : CONVERTERS) {
            // Resetting for each row keeps a toast from the previous converter from satisfying the
            // wait below.
            ShadowToast.reset();
            Activity activity = convert(c, (String) c[3]);
            // Waiting for either a started activity or a toast lets a failed conversion show up as
            // the toast assertion rather than a timeout. peek leaves the intent queued for the
            // getNextStartedActivity call below.
            StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
            assertNull(ShadowToast.getTextOfLatestToast());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://127.0.0.1:" + StandIn.PORT + "/go/" + c[4], intent.getDataString());
        }
    }

    @Test
    public void anEmptyFieldShowsTheToastAndSendsNothing() throws Exception {
        Dispatcher dispatcher = dispatcher();
        for (Object[] c : CONVERTERS) {
            // HttpUtil's client is shared, so each row first waits until no earlier call is still
            // running; otherwise the count below could pick that call up.
            StandIn.waitFor(() -> dispatcher.runningCallsCount() == 0);
            Activity activity = convert(c, "");
            // Checked right after the tap with no wait: an empty field must be rejected before any
            // call reaches the dispatcher's running or queued lists.
            assertEquals(0, dispatcher.runningCallsCount() + dispatcher.queuedCallsCount());
            // The TmlinkActivity row has its own wording; every other row builds the prompt by
            // putting its column-5 name between a fixed prefix and suffix.
            assertEquals(c[0] == TmlinkActivity.class ? "请输入或粘贴喵口令" : "请输入或粘贴" + c[5] + "链接", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void anUnknownLinkShowsTheFailureToast() {
        for (Object[] c : CONVERTERS) {
            ShadowToast.reset();
            // The same unrecognised link goes into every converter, and each must answer with the
            // failure toast built around its own column-5 name and start nothing.
            Activity activity = convert(c, "https://example.com/goods/9999999");
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("转链失败,请检查" + c[5] + "链接是否有误", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void eachConverterTappedOfflineSaysTheNetworkFailed() {
        // Every tap runs inside StandIn.offline, and each converter must show the same
        // network-failure toast.
        StandIn.offline(() -> {
            for (Object[] c : CONVERTERS) {
                ShadowToast.reset();
                Activity activity = convert(c, (String) c[3]);
                StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("网络请求失败,请检查网络", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(activity).getNextStartedActivity());
            }
        });
    }

    @Test
    public void aKaolaShareTextWithAHashtagAndItsOwnQueryIsSentWhole() {
        // Row 4's converter gets a share text with a hashtag prefix and an extra query on the
        // link, and it must still end at the same link as that row's plain input.
        Activity activity = convert(CONVERTERS[4], "#考拉海购# https://goods.kaola.com/product/3300001.html?from=share&ri=1");
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:" + StandIn.PORT + "/go/kl/3300001", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pddSignJoinsSortedKeysAndValuesBetweenTheSecretAndHashesIt() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("page", 3);
        map.put("keyword", "tea");
        // Keys come out in TreeMap order, keyword before page, each followed by its value, with
        // the secret at both ends: sec + keyword + tea + page + 3 + sec.
        String signstring = SignUtil.getsignstring(map, "sec");
        assertEquals("seckeywordteapage3sec", signstring);
        // python3: hashlib.md5(b'seckeywordteapage3sec').hexdigest()
        assertEquals("2ce38407e6eab6ec34b5c126f4db5e1b", SignUtil.getMD5(signstring));
    }

    /** Builds the converter, types text into its field and taps its button. */
    private static Activity convert(Object[] c, String text) {
        // The class column is cast to an activity type, and the text is set before the button is
        // clicked so the tap finds it in the field.
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
        ((EditText) activity.findViewById((Integer) c[1])).setText(text);
        activity.findViewById((Integer) c[2]).performClick();
        return activity;
    }

    /** The dispatcher of the app's one shared client, to see whether a tap sent a request. */
    private static Dispatcher dispatcher() throws Exception {
        // HttpUtil's client field is private and static, so it is read by reflection with a null
        // receiver; if that field were renamed, this lookup would throw NoSuchFieldException.
        Field client = HttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((OkHttpClient) client.get(null)).dispatcher();
    }
}
