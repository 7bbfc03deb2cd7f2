/*
 * Turns JSON response text from several shopping, coupon and content services into beans, lists of
 * beans, string lists and plain link strings. Each static method parses one body on its own: it
 * builds a JSONObject, checks a success marker if that format has one (status 200, code 200, code
 * 1, or return 0), walks down to a nested array or object, and copies named keys into locals and
 * then into a bean. No state is shared between calls, so they can run in any order. Every
 * JSONException is caught and printed, and the caller then gets a default: an empty or partly
 * filled list, a bean holding only the setters reached so far, an empty string, or null from
 * gethomecontentbean.
 */
package com.example.shengqianseng.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields. Each call takes the raw response text and returns a
 * freshly built result, so nothing has to be set up first and one screen's parse cannot affect
 * another's.
 */
public class BeanUtil {

    //首页内容数据提取
    public static List<HomeContentBean> gethomecontentlist(String result) {
        // The list is created before the try so it is always returned, never null. Items added
        // before an exception stay in it, so a failure part-way through gives a shorter list
        // rather than an empty one.
        List<HomeContentBean> list = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a top-level status of exactly 200 leads to parsing. Any other status returns
            // the empty list. A body with no status key makes getInt throw, which is caught, so
            // the result is also empty.
            if (jsonObject.getInt("status") == 200) {
                JSONArray content = jsonObject.getJSONArray("content");
                for (int i = 0; i < content.length(); i++) {
                    JSONObject contentJSON = content.getJSONObject(i);

                    // Every key below is read with getString, which throws when the key is absent.
                    // One item missing any of these 52 keys ends the loop there, so the caller
                    // keeps only the items before it. For example, if item 3 of 10 lacks "nick",
                    // the list holds items 0 to 2.
                    String lanmu = contentJSON.getString("type_one_id");
                    String taoid = contentJSON.getString("tao_id");
                    String title = contentJSON.getString("title");
                    String jianjie = contentJSON.getString("jianjie");
                    String image = contentJSON.getString("pict_url");
                    String userty = contentJSON.getString("user_type");
                    String seller_id = contentJSON.getString("seller_id");
                    String shop_dsr = contentJSON.getString("shop_dsr");
                    String volume = contentJSON.getString("volume");
                    // Map by key, not by variable name, when changing this block: the value named
                    // price comes from the "size" key, yhjg from "quanhou_jiage" and yongjin from
                    // "date_time_yongjin".
                    String price = contentJSON.getString("size");
                    String yhjg = contentJSON.getString("quanhou_jiage");
                    String yongjin = contentJSON.getString("date_time_yongjin");
                    String tkrate3 = contentJSON.getString("tkrate3");
                    String quan_start = contentJSON.getString("coupon_start_time");
                    String quan_end = contentJSON.getString("coupon_end_time");
                    String quan_num = contentJSON.getString("coupon_info_money");
                    String quan_total = contentJSON.getString("coupon_total_count");
                    String quan_out = contentJSON.getString("coupon_remain_count");
                    String quan_condition = contentJSON.getString("coupon_info");
                    String jhs = contentJSON.getString("juhuasuan");
                    String tqg = contentJSON.getString("taoqianggou");
                    String ht = contentJSON.getString("haitao");
                    String jyj = contentJSON.getString("jiyoujia");
                    String jpmj = contentJSON.getString("jinpaimaijia");
                    String pp = contentJSON.getString("pinpai");
                    String brand_name = contentJSON.getString("pinpai_name");
                    String yunfeixian = contentJSON.getString("yunfeixian");
                    String nick = contentJSON.getString("nick");
                    String slimg = contentJSON.getString("small_images");
                    String whiteimg = contentJSON.getString("white_image");
                    String tao_title = contentJSON.getString("tao_title");
                    String provcity = contentJSON.getString("provcity");
                    String shop_title = contentJSON.getString("shop_title");
                    String zhibo_url = contentJSON.getString("zhibo_url");
                    String sellcount = contentJSON.getString("sellCount");
                    String commentcount = contentJSON.getString("commentCount");
                    String favcount = contentJSON.getString("favcount");
                    String score1 = contentJSON.getString("score1");
                    String score2 = contentJSON.getString("score2");
                    String score3 = contentJSON.getString("score3");
                    String creditlevel = contentJSON.getString("creditLevel");
                    String shopicon = contentJSON.getString("shopIcon");
                    String pcdesccontent = contentJSON.getString("pcDescContent");
                    String itemurl = contentJSON.getString("item_url");
                    String category_id = contentJSON.getString("category_id");
                    String category_name = contentJSON.getString("category_name");
                    String level_one_category_id = contentJSON.getString("level_one_category_id");
                    String level_one_category_name = contentJSON.getString("level_one_category_name");
                    String tkfee3 = contentJSON.getString("tkfee3");
                    String biaoqian = contentJSON.getString("biaoqian");
                    // subcat is filled from the "tag" key, and datatime on the next line from
                    // "date_time".
                    String subcat = contentJSON.getString("tag");
                    String datatime = contentJSON.getString("date_time");
                    // The 52 arguments are positional and all of them are Strings, so swapping two
                    // of them still compiles and only shows up as wrong data on screen. Keep this
                    // order in step with the constructor and with the identical call in
                    // gethomecontentbean.
                    list.add(new HomeContentBean(lanmu, taoid, title, jianjie, image, userty, seller_id, shop_dsr, volume, price, yhjg, yongjin, tkrate3, quan_start, quan_end, quan_num, quan_total, quan_out, quan_condition,
                            jhs, tqg, ht, jyj, jpmj, pp, brand_name, yunfeixian, nick, slimg, whiteimg, tao_title, provcity, shop_title, zhibo_url, sellcount, commentcount, favcount, score1, score2, score3,
                            creditlevel, shopicon, pcdesccontent, itemurl, category_id, category_name, level_one_category_id, level_one_category_name, tkfee3, biaoqian, subcat, datatime));
                }
            }
        } catch (JSONException e) {
            // The error is only printed. The caller cannot tell a failed parse from an empty
            // response, because both return a list.
            e.printStackTrace();
        }
        return list;
    }

    //首页页面数据转换成首页内容实体类。
    public static HomeContentBean gethomecontentbean(String result) {
        // bean stays null unless the status is 200 and all 52 reads succeed, because it is
        // assigned only after the last read. Callers must check for null before using the result.
        HomeContentBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 200) {
                JSONArray content = jsonObject.getJSONArray("content");
                // Only the first element of content is used, and any others are ignored. An empty
                // content array makes getJSONObject(0) throw, so the method returns null. The keys
                // read below match gethomecontentlist one for one, so change both methods
                // together.
                JSONObject contentJSON = content.getJSONObject(0);

                String lanmu = contentJSON.getString("type_one_id");
                String taoid = contentJSON.getString("tao_id");
                String title = contentJSON.getString("title");
                String jianjie = contentJSON.getString("jianjie");
                String image = contentJSON.getString("pict_url");
                String userty = contentJSON.getString("user_type");
                String seller_id = contentJSON.getString("seller_id");
                String shop_dsr = contentJSON.getString("shop_dsr");
                String volume = contentJSON.getString("volume");
                String price = contentJSON.getString("size");
                String yhjg = contentJSON.getString("quanhou_jiage");
                String yongjin = contentJSON.getString("date_time_yongjin");
                String tkrate3 = contentJSON.getString("tkrate3");
                String quan_start = contentJSON.getString("coupon_start_time");
                String quan_end = contentJSON.getString("coupon_end_time");
                String quan_num = contentJSON.getString("coupon_info_money");
                String quan_total = contentJSON.getString("coupon_total_count");
                String quan_out = contentJSON.getString("coupon_remain_count");
                String quan_condition = contentJSON.getString("coupon_info");
                String jhs = contentJSON.getString("juhuasuan");
                String tqg = contentJSON.getString("taoqianggou");
                String ht = contentJSON.getString("haitao");
                String jyj = contentJSON.getString("jiyoujia");
                String jpmj = contentJSON.getString("jinpaimaijia");
                String pp = contentJSON.getString("pinpai");
                String brand_name = contentJSON.getString("pinpai_name");
                String yunfeixian = contentJSON.getString("yunfeixian");
                String nick = contentJSON.getString("nick");
                String slimg = contentJSON.getString("small_images");
                String whiteimg = contentJSON.getString("white_image");
                String tao_title = contentJSON.getString("tao_title");
                String provcity = contentJSON.getString("provcity");
                String shop_title = contentJSON.getString("shop_title");
                String zhibo_url = contentJSON.getString("zhibo_url");
                String sellcount = contentJSON.getString("sellCount");
                String commentcount = contentJSON.getString("commentCount");
                String favcount = contentJSON.getString("favcount");
                String score1 = contentJSON.getString("score1");
                String score2 = contentJSON.getString("score2");
                String score3 = contentJSON.getString("score3");
                String creditlevel = contentJSON.getString("creditLevel");
                String shopicon = contentJSON.getString("shopIcon");
                String pcdesccontent = contentJSON.getString("pcDescContent");
                String itemurl = contentJSON.getString("item_url");
                String category_id = contentJSON.getString("category_id");
                String category_name = contentJSON.getString("category_name");
                String level_one_category_id = contentJSON.getString("level_one_category_id");
                String level_one_category_name = contentJSON.getString("level_one_category_name");
                String tkfee3 = contentJSON.getString("tkfee3");
                String biaoqian = contentJSON.getString("biaoqian");
                String subcat = contentJSON.getString("tag");
                String datatime = contentJSON.getString("date_time");

                // Same argument order as the list version above. A field added to HomeContentBean
                // has to be read and passed in both places.
                bean = new HomeContentBean(lanmu, taoid, title, jianjie, image, userty, seller_id, shop_dsr, volume, price, yhjg, yongjin, tkrate3, quan_start, quan_end, quan_num, quan_total, quan_out, quan_condition,
                        jhs, tqg, ht, jyj, jpmj, pp, brand_name, yunfeixian, nick, slimg, whiteimg, tao_title, provcity, shop_title, zhibo_url, sellcount, commentcount, favcount, score1, score2, score3,
                        creditlevel, shopicon, pcdesccontent, itemurl, category_id, category_name, level_one_category_id, level_one_category_name, tkfee3, biaoqian, subcat, datatime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }


    //首页轮播图数据提取
    public static List<BannerBean> getbannerlist(String result) {
        // Returns an empty list when the status is not 200 or the body fails to parse. A failure
        // in the middle keeps the banners already added.
        List<BannerBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 200) {
                JSONArray content = jsonObject.getJSONArray("content");
                for (int i = 0; i < content.length(); i++) {
                    JSONObject bannerJSON = content.getJSONObject(i);
                    // Each banner takes only its "name" and "pic" values. Any other keys in the
                    // item are ignored.
                    String bannername = bannerJSON.getString("name");
                    String bannerimage = bannerJSON.getString("pic");
                    list.add(new BannerBean(bannername, bannerimage));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //淘宝猜你喜欢
    public static List<TaobaoLikeBean> gettaobaolikelist(String result) {
        // Reads seven keys per item from the same content layout as the home list. A missing key
        // in one item ends the loop at that item.
        List<TaobaoLikeBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 200) {
                JSONArray content = jsonObject.getJSONArray("content");
                for (int i = 0; i < content.length(); i++) {
                    JSONObject taobaoJSON = content.getJSONObject(i);
                    String id = taobaoJSON.getString("tao_id");
                    String pinming = taobaoJSON.getString("title");
                    String bigimage = taobaoJSON.getString("pict_url");
                    String xiaoliang = taobaoJSON.getString("volume");
                    // As in the home list, the original price is read from "size" and the
                    // discounted price from "quanhou_jiage".
                    String price = taobaoJSON.getString("size");
                    String yhprice = taobaoJSON.getString("quanhou_jiage");
                    String quan_num = taobaoJSON.getString("coupon_info_money");
                    // The constructor order differs from the read order: the picture comes first,
                    // then the title and coupon amount, then sales and the two prices, and the id
                    // comes last.
                    list.add(new TaobaoLikeBean(bigimage, pinming, quan_num, xiaoliang, yhprice, price, id));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //淘宝领券购买链接
    public static String gettaobaolink(String result) {
        // Starts empty and stays empty when the status is not 200 or a read fails. Callers should
        // treat an empty string as "no link" rather than try to open it.
        String taokouling = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 200) {
                JSONArray content = jsonObject.getJSONArray("content");
                // Only the first content element is used. An empty array throws here and the
                // method returns the empty string.
                JSONObject contentobject = content.getJSONObject(0);
                taokouling = contentobject.getString("coupon_click_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taokouling;
    }


    //京东
    public static List<JingdongContentBean> getjingdonglist(String result) {
        // On a successful response the items sit under result.data, not directly under the root.
        List<JingdongContentBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success here is a "return" value of 0 read with getInt. The other methods that use
            // this "return" key compare it as text to "0".
            if (jsonObject.getInt("return")==0){
                JSONObject resultobject = jsonObject.getJSONObject("result");
                JSONArray dataarray = resultobject.getJSONArray("data");
                for (int i = 0;i<dataarray.length();i++){
                    JSONObject dataobject = dataarray.getJSONObject(i);
                    String tag = dataobject.getString("short_name");
                    // The three prices are read as doubles from "goods_price", "final_price" and
                    // "discount_price". In the constructor they go into the second, third and
                    // fifth places, with the image between them.
                    double jd_price = dataobject.getDouble("goods_price");
                    double price = dataobject.getDouble("final_price");
                    String image = dataobject.getString("goods_img");
                    double yhprice = dataobject.getDouble("discount_price");
                    // The 30-day order count is read as an int and the goods id as a long. A value
                    // too large for either type, or one that is not numeric, ends the loop through
                    // the caught exception.
                    int xiaoliang = dataobject.getInt("inOrderCount30Days");
                    long id = dataobject.getLong("goods_id");
                    list.add(new JingdongContentBean(tag,jd_price,price,image,yhprice,xiaoliang,id));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    public static JingdongDetailBean getjingdongdetail(String result){
        // The bean is created before the try, so the method never returns null. On failure the
        // caller gets whatever was set before the exception.
        JingdongDetailBean bean = new JingdongDetailBean();
        List<String> li = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            // Success is checked by comparing the "return" value as text to "0", not by reading it
            // as a number.
            if (jsonObject.getString("return").equals("0")){
                JSONObject resultobject = jsonObject.getJSONObject("result");
                JSONArray goodsarray = resultobject.getJSONArray("goods");
                // Only the first goods entry is read. An empty goods array throws here and returns
                // a blank bean.
                JSONObject goodsobject = goodsarray.getJSONObject(0);
                String brand_name = goodsobject.getString("brandName");
                JSONObject couponobject = goodsobject.getJSONObject("couponInfo");
                JSONArray couponarray = couponobject.getJSONArray("couponList");
                // Only the first coupon is used. An empty couponList throws before the images are
                // read, so the bean is left with nothing set.
                JSONObject firstcoupon = couponarray.getJSONObject(0);
                double quan_price = firstcoupon.getDouble("discount_price");
                long time_start = firstcoupon.getLong("useStartTime");
                long time_end = firstcoupon.getLong("useEndTime");
                JSONObject imageinfo = goodsobject.getJSONObject("imageInfo");
                JSONArray imagelist = imageinfo.getJSONArray("imageList");
                for (int i = 0; i<imagelist.length();i++){
                    JSONObject imageobject = imagelist.getJSONObject(i);
                    String imagename = imageobject.getString("url");
                    li.add(imagename);
                    // setUrllist is handed the same list on every pass, so the bean ends up with
                    // the complete list. With an empty imageList the setter is never called at
                    // all.
                    bean.setUrllist(li);
                }
                int xiaoliang = goodsobject.getInt("inOrderCount30Days");
                JSONObject priceinfo = goodsobject.getJSONObject("priceInfo");
                double price = priceinfo.getDouble("goods_price");
                // The discounted price comes from "lowestCouponPrice" in priceInfo, and the
                // original price from "goods_price" in the same object.
                double yhprice = priceinfo.getDouble("lowestCouponPrice");
                JSONObject shopinfo = goodsobject.getJSONObject("shopInfo");
                String shopname = shopinfo.getString("shopName");
                double ping1 = shopinfo.getDouble("userEvaluateScore");
                double ping2 = shopinfo.getDouble("logisticsLvyueScore");
                double ping3 = shopinfo.getDouble("afterServiceScore");
                long skuid = goodsobject.getLong("skuId");
                String baokuan = goodsobject.getString("skuName");

                // All plain setters run only after every read above has succeeded. If, for
                // example, shopInfo is missing, the bean holds the image list but no brand, prices
                // or scores.
                bean.setBrandName(brand_name);
                bean.setDiscount_price(quan_price);
                bean.setUseStartTime(time_start);
                bean.setUseEndTime(time_end);
                bean.setInOrderCount30Days(xiaoliang);
                bean.setGoods_price(price);
                bean.setLowestCouponPrice(yhprice);
                bean.setShopName(shopname);
                bean.setSkuId(skuid);
                bean.setSkuName(baokuan);
                bean.setUserEvaluateScore(ping1);
                bean.setLogisticsLvyueScore(ping2);
                bean.setAfterServiceScore(ping3);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Here "result" is read as an array, whereas getjingdonglist reads it as an object that holds
     * a "data" array.
     */
    public static List<JingdongLikeBean> getjingdonglikelist(String result){
        List<JingdongLikeBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("return").equals("0")){
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                // Always asks for exactly six items. With fewer items, getJSONObject throws at the
                // first missing index, the exception is caught, and the list keeps what was added:
                // a result of four entries gives a list of four. Entries after the sixth are
                // ignored.
                for (int i = 0;i<6;i++){
                    JSONObject likeobject = jsonArray.getJSONObject(i);
                    long id = likeobject.getLong("goods_id");
                    String biaoti = likeobject.getString("short_name");
                    double yhprice = likeobject.getDouble("discount_price");
                    double juanhou = likeobject.getDouble("final_price");
                    double jd_price = likeobject.getDouble("goods_price");
                    String image = likeobject.getString("goods_img");
                    // The arguments are passed in a different order from the reads: the image
                    // first and the id last. Of the three doubles, discount_price goes in third
                    // place, final_price fourth and goods_price fifth.
                    list.add(new JingdongLikeBean(image,biaoti,yhprice,juanhou,jd_price,id));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //京东详情页图片
    public static List<String> getjingdongdetailimglist(String result){
        // Returns the image URLs of the first result entry, in array order. The list is empty when
        // "return" is not "0" or when parsing fails.
        List<String> li = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("return").equals("0")){
                JSONArray array = jsonObject.getJSONArray("result");
                JSONObject firstresult = array.getJSONObject(0);
                // img_array is read as text and then parsed as a separate JSON array. The value
                // must therefore be text that itself holds array syntax.
                String img = firstresult.getString("img_array");
                JSONArray imgarray = new JSONArray(img);
                for (int i = 0;i<imgarray.length();i++){
                    // Each element is turned into a string with toString, so an element that is
                    // not a string is stored as its JSON text.
                    li.add(imgarray.get(i).toString());
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return li;
    }

    /**
     * Returns the "link" field of the result object when "return" is "0", and otherwise the empty
     * string.
     */
    public static String getjingdonglink(String result){
        String short_url = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("return").equals("0")){
                JSONObject resultobject = jsonObject.getJSONObject("result");
                short_url = resultobject.getString("link");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return short_url;
    }

    //唯品会提取
    public static List<WeipinhuiContentBean> getweipinhuilist(String result) {
        // Success is a "code" of 200. The goods are under "data" as an array, and every field,
        // prices included, is kept as text.
        List<WeipinhuiContentBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                JSONArray dataaaray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataaaray.length(); i++) {
                    JSONObject dataobject = dataaaray.getJSONObject(i);
                    String jiage = dataobject.getString("marketPrice");
                    String id = dataobject.getString("goodsId");
                    String zhekou = dataobject.getString("discount");
                    String vipprice = dataobject.getString("vipPrice");
                    String tag = dataobject.getString("goodsName");
                    String brand_name = dataobject.getString("brandName");
                    String images = dataobject.getString("goodsMainPicture");
                    // Constructor order: id, name, main picture, market price, vip price,
                    // discount, brand. This is not the order in which the keys are read above.
                    list.add(new WeipinhuiContentBean(id,tag,images,jiage,vipprice,zhekou,brand_name));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    //唯品会单个商品
    public static WeipinhuiDetailBean getweipinhuidetail(String result){
        // The bean is created before the try so it is never null. The plain setters run before the
        // picture arrays are parsed, so a bad picture field still leaves the names and prices set.
        WeipinhuiDetailBean bean = new WeipinhuiDetailBean();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code")==200){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                String jiage = dataobject.getString("marketPrice");
                String id = dataobject.getString("goodsId");
                String zhekou = dataobject.getString("discount");
                String vipprice = dataobject.getString("vipPrice");
                String namee = dataobject.getString("goodsName");
                String brand_name = dataobject.getString("brandName");
                // The scheme start and end times are read as longs and stored unchanged. No
                // conversion or time-zone handling happens here.
                long starttime = dataobject.getLong("schemeStartTime");
                long endtime = dataobject.getLong("schemeEndTime");
                bean.setMarketPrice(jiage);
                bean.setGoodsId(id);
                bean.setDiscount(zhekou);
                bean.setVipPrice(vipprice);
                bean.setGoodsName(namee);
                bean.setBrandName(brand_name);
                bean.setSchemeStartTime(starttime);
                bean.setSchemeEndTime(endtime);
                List<String> li = new ArrayList<>();
                // goodsCarouselPictures is read as text and parsed again as a JSON array of
                // picture links.
                String tupianlink = dataobject.getString("goodsCarouselPictures");
                JSONArray wpharray = new JSONArray(tupianlink);
                for (int i = 0;i<wpharray.length();i++){
                    li.add(wpharray.get(i).toString());
                    // setBanners gets the same list on every pass. With no carousel pictures it is
                    // never called.
                    bean.setBanners(li);
                }
                List<String> xiangqinglist = new ArrayList<>();
                // The detail pictures go through the same two-step parse. If this key is missing,
                // the banners are already set but the detail images are not.
                String xiangqing = dataobject.getString("goodsDetailPictures");
                JSONArray xiangqingarray = new JSONArray(xiangqing);
                for (int j = 0;j<xiangqingarray.length();j++){
                    xiangqinglist.add(xiangqingarray.get(j).toString());
                    // Like setBanners, setDetailimages is called only when there is at least one
                    // detail picture.
                    bean.setDetailimages(xiangqinglist);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return bean;
    }

    //唯品会猜你喜欢
    public static List<WeipinhuiLikeBean> getweipinhuilikelist(String result) {
        // Reads the same keys as getweipinhuilist, but the constructor order is different.
        List<WeipinhuiLikeBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code") == 200) {
                JSONArray dataaaray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataaaray.length(); i++) {
                    JSONObject dataobject = dataaaray.getJSONObject(i);
                    String jiage = dataobject.getString("marketPrice");
                    String id = dataobject.getString("goodsId");
                    String tag = dataobject.getString("goodsName");
                    String zhekou = dataobject.getString("discount");
                    String vipprice = dataobject.getString("vipPrice");
                    String brand_name = dataobject.getString("brandName");
                    String images = dataobject.getString("goodsMainPicture");
                    // Here the brand comes fourth, before the market price, vip price and
                    // discount. In getweipinhuilist the brand comes last.
                    list.add(new WeipinhuiLikeBean(id,tag,images,brand_name,jiage,vipprice,zhekou));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns data.url when the code is 200, and otherwise the empty string.
     */
    public static String getweipinhuilink(String result){
        String urlll = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code")==200){
                JSONObject dataa = jsonObject.getJSONObject("data");
                urlll = dataa.getString("url");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return urlll;
    }

    //多多分类
    public static List<DuoduoCatBean> getduoduocatlist(String result){
        // No success code is checked. A body without "goods_cats_get_response" throws at the next
        // line, and the empty list is returned.
        List<DuoduoCatBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject response = jsonObject.getJSONObject("goods_cats_get_response");
            JSONArray catarray = response.getJSONArray("goods_cats_list");
            for (int i = 0;i<catarray.length();i++){
                JSONObject object = catarray.getJSONObject(i);
                String name = object.getString("cat_name");
                // cat_id is read as a long and passed with the name, in that order: name first, id
                // second.
                long id = object.getLong("cat_id");
                list.add(new DuoduoCatBean(name,id));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //多多列表
    public static List<DuoduoContentBean> getduoduocontentlist(String result){
        // No status field is checked. An error body that lacks "goods_search_response" throws and
        // yields an empty list.
        List<DuoduoContentBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject response = jsonObject.getJSONObject("goods_search_response");
            JSONArray array = response.getJSONArray("goods_list");
            for (int i = 0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                String biaoti = object.getString("goods_name");
                String tupian = object.getString("goods_image_url");
                // The item id is taken from "goods_sign", and "search_id" is carried alongside it
                // into the bean.
                String id = object.getString("goods_sign");
                String xiaoliang = object.getString("sales_tip");
                String searchid = object.getString("search_id");
                // The price and the coupon amount are read as longs, not doubles, and stored
                // unchanged.
                long yuanjia = object.getLong("min_group_price");
                long yhprice = object.getLong("coupon_discount");
                list.add(new DuoduoContentBean(tupian,biaoti,id,searchid,xiaoliang,yuanjia,yhprice));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //多多详情
    public static DuoduoDetailBean getduoduodetail(String result){
        // The bean is never null. There is no status check, so a missing "goods_detail_response"
        // returns a blank bean.
        DuoduoDetailBean bean = new DuoduoDetailBean();
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject detail = jsonObject.getJSONObject("goods_detail_response");
            JSONArray array = detail.getJSONArray("goods_details");
            // Only the first detail entry is used. An empty goods_details array throws and leaves
            // the bean blank.
            JSONObject object = array.getJSONObject(0);
            String sendscore = object.getString("lgst_txt");
            String biaoti = object.getString("goods_name");
            String jianjie = object.getString("goods_desc");
            String xiaoliang = object.getString("sales_tip");
            String descscore = object.getString("desc_txt");
            String servicescore = object.getString("serv_txt");
            String id = object.getString("goods_sign");
            long yuanjia = object.getLong("min_group_price");
            long quanjia = object.getLong("coupon_discount");
            long time_start = object.getLong("coupon_start_time");
            long time_end = object.getLong("coupon_end_time");
            // The setters run only after every scalar read has passed. The gallery is parsed
            // afterwards, so a bad gallery field still leaves these values set.
            bean.setLgst_txt(sendscore);
            bean.setGoods_name(biaoti);
            bean.setGoods_desc(jianjie);
            bean.setSales_tip(xiaoliang);
            bean.setDesc_txt(descscore);
            bean.setServ_txt(servicescore);
            bean.setGoods_sign(id);
            bean.setMin_group_price(yuanjia);
            bean.setCoupon_discount(quanjia);
            bean.setCoupon_start_time(time_start);
            bean.setCoupon_end_time(time_end);
            // goods_gallery_urls is read as text and parsed again as a JSON array.
            String banners = object.getString("goods_gallery_urls");
            List<String> list = new ArrayList<>();
            JSONArray bannerarray = new JSONArray(banners);
            for (int j = 0;j<bannerarray.length();j++){
                list.add(bannerarray.get(j).toString());
                // setBannerlist is called on every pass with the same list, and never when the
                // gallery is empty.
                bean.setBannerlist(list);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return bean;
    }

    //多多详情页喜欢
    public static List<DuoduoLikeBean> getduoduolikelist(String result){
        // Parses the "list" array under "goods_basic_detail_response". The empty list is returned
        // if the wrapper is missing, and the items read so far if an item fails.
        List<DuoduoLikeBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject detail = jsonObject.getJSONObject("goods_basic_detail_response");
            JSONArray array = detail.getJSONArray("list");
            for (int i = 0;i<array.length();i++){
                JSONObject object = array.getJSONObject(i);
                String biaoti = object.getString("goods_name");
                String tupian = object.getString("goods_image_url");
                String id = object.getString("goods_sign");
                long quan = object.getLong("coupon_discount");
                long yuanjia = object.getLong("min_group_price");
                // Constructor order: image, title, goods_sign, coupon discount, minimum group
                // price. The two numbers are longs.
                list.add(new DuoduoLikeBean(tupian,biaoti,id,quan,yuanjia));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //多多购买链接
    public static String getduoduolink(String result){
        // There is no status check. The link is the "url" of the first entry in
        // goods_promotion_url_list, and a missing wrapper or an empty list gives the empty string.
        String link = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject object_link = jsonObject.getJSONObject("goods_promotion_url_generate_response");
            JSONArray array_link = object_link.getJSONArray("goods_promotion_url_list");
            JSONObject urlobject = array_link.getJSONObject(0);
            link = urlobject.getString("url");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }


    //精选商品列表
    public static List<SelectContentBean> getselectlist(String result){
        // Success is a "code" of 200. The goods are under data.goodsList, where "data" is an
        // object here but an array in getselectdetail.
        List<SelectContentBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code")==200){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                JSONArray goodslist = dataobject.getJSONArray("goodsList");
                for (int i = 0; i<goodslist.length();i++){
                    JSONObject object = goodslist.getJSONObject(i);
                    JSONObject baseobj = object.getJSONObject("baseInfo");
                    String biaoti = baseobj.getString("goodsTitle");
                    // imageList is read as text and parsed as an array, and only its first element
                    // is kept. An empty image array makes get(0) throw, which ends the loop at
                    // that item.
                    String tupian = baseobj.getString("imageList");
                    JSONArray array = new JSONArray(tupian);
                    String firstone = array.get(0).toString();
                    JSONObject priceobject = object.getJSONObject("priceInfo");
                    double currentprice = priceobject.getDouble("currentPrice");
                    double marketprice = priceobject.getDouble("marketPrice");
                    // goodsId is read from the item itself, not from baseInfo, while the title and
                    // images come from baseInfo.
                    long id = object.getLong("goodsId");
                    list.add(new SelectContentBean(biaoti,firstone,currentprice,marketprice,id));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //精选商品详情
    public static SelectDetailBean getselectdetail(String result){
        // The bean is never null, and each setter runs right after its own read. If imageList is
        // missing, for example, the brand, detail images, subtitle and title are set, but the
        // type, id, prices and share URL are not.
        SelectDetailBean bean = new SelectDetailBean();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code")==200){
                // Here "data" is an array, and only its first element is read. An empty array
                // throws and leaves the bean blank.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                JSONObject object = jsonArray.getJSONObject(0);
                JSONObject detailobj = object.getJSONObject("baseInfo");
                String brand = detailobj.getString("brandName");
                bean.setBrandName(brand);
                String detailimgs = detailobj.getString("detailImgList");
                JSONArray array = new JSONArray(detailimgs);
                List<String> list = new ArrayList<>();
                for (int i = 0;i<array.length();i++){
                    list.add(array.get(i).toString());
                    // setDetailimglist is passed the same list each time and is skipped when there
                    // are no detail images. setBannerlist below follows the same pattern.
                    bean.setDetailimglist(list);
                }
                String subtitle = detailobj.getString("goodsSubTitle");
                bean.setGoodsSubTitle(subtitle);
                String goodstitle = detailobj.getString("goodsTitle");
                bean.setGoodsTitle(goodstitle);
                String banners = detailobj.getString("imageList");
                JSONArray bannerarray = new JSONArray(banners);
                List<String> bannerlist = new ArrayList<>();
                for (int j = 0;j<bannerarray.length();j++){
                    bannerlist.add(bannerarray.get(j).toString());
                    bean.setBannerlist(bannerlist);
                }
                // importType is read as an int. A missing or non-numeric value throws and skips
                // the id, the prices and the share URL.
                int type = detailobj.getInt("importType");
                bean.setImportType(type);
                long id = object.getLong("goodsId");
                bean.setGoodsId(id);
                JSONObject pricobj = object.getJSONObject("priceInfo");
                double currentprice = pricobj.getDouble("currentPrice");
                bean.setCurrentPrice(currentprice);
                double marketprice = pricobj.getDouble("marketPrice");
                bean.setMarketPrice(marketprice);
                JSONObject linkobj = object.getJSONObject("linkInfo");
                String shareurl = linkobj.getString("shareUrl");
                bean.setShareUrl(shareurl);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return bean;
    }

    //精选商品喜欢
    public static List<SelectLikeBean> getselectlikelist(String result){
        // Items come from data.dataList. Each one uses only the first entry of its imageList
        // array, which is parsed from text.
        List<SelectLikeBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code")==200){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                JSONArray dataarray = dataobject.getJSONArray("dataList");
                for (int i = 0; i<dataarray.length();i++){
                    JSONObject object = dataarray.getJSONObject(i);
                    JSONObject objectinfo = object.getJSONObject("baseInfo");
                    String brand = objectinfo.getString("brandName");
                    String image = objectinfo.getString("imageList");
                    JSONArray array = new JSONArray(image);
                    String firstone = array.get(0).toString();
                    String goodstitle = objectinfo.getString("goodsTitle");
                    long id = object.getLong("goodsId");
                    JSONObject objectprice = object.getJSONObject("priceInfo");
                    double currentprice = objectprice.getDouble("currentPrice");
                    double marketprice = objectprice.getDouble("marketPrice");
                    // Constructor order: title, first image, current price, market price, id,
                    // brand. The brand is read first but passed last.
                    list.add(new SelectLikeBean(goodstitle,firstone,currentprice,marketprice,id,brand));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the "shareLink" of the first data entry when the code is 200. An empty data array
     * gives the empty string.
     */
    public static String getselectlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("code")==200){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                JSONObject object = jsonArray.getJSONObject(0);
                link = object.getString("shareLink");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    //美团联盟
    public static String getmeituanunionlink(String result){
        // Success here is a "code" of 1, not 200. On success the link is data.h5_evoke, and
        // otherwise the result is the empty string.
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==1){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                link = dataobject.getString("h5_evoke");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link ;
    }

    //闪购联盟
    public static String getshangoulink(String result){
        // Same shape as getmeituanunionlink: a code of 1 means success, and the link comes from
        // data.commonLink.
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==1){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                link = dataobject.getString("commonLink");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link ;
    }

    //卡券商城分类
    public static List<CardBean> getcardcategorylist(String result){
        // A code of 1 means success. Each category has an int "id" and a "name", and a non-numeric
        // id ends the loop at that entry.
        List<CardBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==1){
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i =0;i<jsonArray.length();i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    int id = object.getInt("id");
                    String name = object.getString("name");
                    list.add(new CardBean(id,name));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //卡券分类列表
    public static List<CardContentBean> getcardcontentlist(String result){
        // The items are two levels deep, at data.data, so the outer "data" is an object and the
        // inner one is the array.
        List<CardContentBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==1){
                JSONObject dataobj = jsonObject.getJSONObject("data");
                JSONArray dataarray = dataobj.getJSONArray("data");
                for (int i=0;i<dataarray.length();i++){
                    JSONObject objectt = dataarray.getJSONObject(i);
                    String name = objectt.getString("name");
                    String id = objectt.getString("product_id");
                    String originprice = objectt.getString("official_price");
                    String yhprice = objectt.getString("sell_price");
                    // volume is read as an int and then turned into text, so a value such as 1500
                    // is stored as "1500". A non-numeric volume throws and ends the loop.
                    String xiaoliang = String.valueOf(objectt.getInt("volume"));
                    String image = objectt.getString("icon");
                    String chaojin = objectt.getString("rule");
                    // Argument order follows the constructor, not the read order: the sell_price
                    // value comes first and the name last. originprice holds official_price.
                    list.add(new CardContentBean(yhprice,xiaoliang,image,chaojin,id,originprice,name));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A code of 1 means success. The link is data.app_url, and otherwise the result is the empty
     * string.
     */
    public static String getcardlink(String result){
        String link = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==1){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                link = dataobject.getString("app_url");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }


    //抖音
    public static List<DouyinBean> getdouyintitlelist(String result){
        // A code of 200 means success. Each category has an int cat_id and a cat_name, which are
        // passed in that order.
        List<DouyinBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==200){
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0;i<array.length();i++){
                    JSONObject object = array.getJSONObject(i);
                    int id = object.getInt("cat_id");
                    String name = object.getString("cat_name");
                    list.add(new DouyinBean(id,name));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Every bean in the result carries the same top-level min_id, so callers can take it from any
     * element.
     */
    public static List<DouyinContentBean> getdouyincontentlist(String result){
        List<DouyinContentBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            // min_id is read before the code check. A body without min_id therefore throws and
            // returns an empty list, even when the code is 200.
            int minid = jsonObject.getInt("min_id");
            int code = jsonObject.getInt("code");
            if (code==200){
                JSONArray array = jsonObject.getJSONArray("data");
                for (int i = 0;i<array.length();i++){
                    JSONObject object = array.getJSONObject(i);
                    String goodsid = object.getString("itemid");
                    String title = object.getString("itemtitle");
                    String image = object.getString("item_pic");
                    String detailurl = object.getString("detail_url");
                    // The discounted value comes from "price" and the original from "max_price".
                    // The int sales count is passed between them and the item id comes last.
                    double juanhou = object.getDouble("price");
                    double yuanjia = object.getDouble("max_price");
                    int xiaoliang = object.getInt("sales");
                    list.add(new DouyinContentBean(minid,title,image,detailurl,juanhou,yuanjia,xiaoliang,goodsid));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A code of 200 means success. The link is data.dy_deeplink, and otherwise the result is the
     * empty string.
     */
    public static String getdouyinlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==200){
                JSONObject object = jsonObject.getJSONObject("data");
                link = object.getString("dy_deeplink");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    //内容列表，跳过缺少图片或链接的条目
    public static List<ReportContentBean> getreportcontentlist(String result){
        List<ReportContentBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code==200){
                // Unlike getdouyincontentlist, min_id is read only after the code has been
                // checked, and the same value goes into every bean.
                int minid = jsonObject.getInt("min_id");
                JSONArray dataarray = jsonObject.getJSONArray("data");
                for (int i = 0;i<dataarray.length();i++){
                    JSONObject object = dataarray.getJSONObject(i);
                    String linkurl = object.getString("url");
                    String biaoti = object.getString("content");
                    String image = object.getString("image");
                    // source is read as an int and stored as the bean's type. A non-numeric source
                    // throws and ends the loop.
                    int type = object.getInt("source");
                    String time = object.getString("create_time");
                    // An item is added only when both its image and its url are non-empty. For
                    // example, an item with a url but an image of "" is dropped, and the loop
                    // carries on with the next item.
                    if (!image.isEmpty()&&image!=null&&!linkurl.isEmpty()&&linkurl!=null){
                        list.add(new ReportContentBean(minid,biaoti,time,image,type,linkurl));
                    }

                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Success is a "return" value of 0 read as an int. The link is the chain_link of the first
     * entry in result.link_date.
     */
    public static String getjingdongreportlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("return");
            if (code==0){
                JSONObject resultobject = jsonObject.getJSONObject("result");
                JSONArray link_date = resultobject.getJSONArray("link_date");
                JSONObject object = link_date.getJSONObject(0);
                link = object.getString("chain_link");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    /**
     * No code is checked. The link sits four levels deep, and if any of the three wrapper objects
     * is missing, the empty string is returned.
     */
    public static String gettaobaoreportlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject response = jsonObject.getJSONObject("tbk_privilege_get_response");
            JSONObject resultobject = response.getJSONObject("result");
            JSONObject dataobject = resultobject.getJSONObject("data");
            link = dataobject.getString("coupon_click_url");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    /**
     * Despite the method name, this returns a single link string, not a list. It returns
     * data.h5_url when the code is 1.
     */
    public static String geteatlist(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 1){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                link = dataobject.getString("h5_url");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    //精选商城
    public static List<FineContentBean> getfinecontentlist(String result){
        // No status code is checked. The response wrapper has to be present, or an empty list is
        // returned.
        List<FineContentBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject responseobject = jsonObject.getJSONObject("jd_union_open_goods_jingfen_query_response");
            // "result" holds JSON as text, so it is parsed a second time into queryobject before
            // "data" can be read.
            String query = responseobject.getString("result");
            JSONObject queryobject = new JSONObject(query);
            JSONArray dataarray = queryobject.getJSONArray("data");
            for (int i=0;i<dataarray.length();i++){
                JSONObject obj = dataarray.getJSONObject(i);
                JSONObject imageobj = obj.getJSONObject("imageInfo");
                JSONArray listarray = imageobj.getJSONArray("imageList");
                // Only the first image is kept. An empty imageList throws here and ends the loop
                // at this item.
                JSONObject onlyone = listarray.getJSONObject(0);
                String image = onlyone.getString("url");
                long xiaoliang = obj.getLong("inOrderCount30Days");
                JSONObject pricobj = obj.getJSONObject("priceInfo");
                // The discounted price comes from "lowestCouponPrice" and the original from
                // "price". The thirty-day count and the skuId are read as longs.
                double yhprice = pricobj.getDouble("lowestCouponPrice");
                double price = pricobj.getDouble("price");
                long id = obj.getLong("skuId");
                String titlee = obj.getString("skuName");
                JSONObject quanobj = obj.getJSONObject("couponInfo");
                JSONArray quanarray = quanobj.getJSONArray("couponList");
                // Only the first coupon is used. An item with an empty couponList throws and stops
                // the loop, so the items after it are also lost.
                JSONObject quanonly = quanarray.getJSONObject(0);
                double quanmoney = quanonly.getDouble("discount");
                // Constructor order: coupon amount, image, sales, discounted price, original
                // price, title, id.
                list.add(new FineContentBean(quanmoney,image,xiaoliang,yhprice,price,titlee,id));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Uses the "jd_union_open_goods_query_response" wrapper, which differs from the one in
     * getfinecontentlist, and likewise parses its text "result" a second time.
     */
    public static FineDetailBean getfinedetail(String result){
        FineDetailBean bean = new FineDetailBean();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject responseobj = jsonObject.getJSONObject("jd_union_open_goods_query_response");
            String dataa = responseobj.getString("result");
            JSONObject objquery = new JSONObject(dataa);
            JSONArray dataarray = objquery.getJSONArray("data");
            // Only the first data entry is read. An empty array leaves the bean with nothing set.
            JSONObject onlyone = dataarray.getJSONObject(0);
            JSONObject couponobj = onlyone.getJSONObject("couponInfo");
            JSONArray quanarray = couponobj.getJSONArray("couponList");
            // The first coupon is read before anything else, so a missing or empty coupon list
            // leaves the whole bean unset.
            JSONObject quanonly = quanarray.getJSONObject(0);
            double money = quanonly.getDouble("discount");
            bean.setDiscount(money);
            long start = quanonly.getLong("useStartTime");
            bean.setStartTime(start);
            long end = quanonly.getLong("useEndTime");
            bean.setEndTime(end);
            JSONObject imgobj = onlyone.getJSONObject("imageInfo");
            JSONArray imgarray = imgobj.getJSONArray("imageList");
            List<String> li = new ArrayList<>();
            for (int i=0;i<imgarray.length();i++){
                JSONObject imgbject = imgarray.getJSONObject(i);
                String image = imgbject.getString("url");
                li.add(image);
                // setBanners is passed the same list on every pass, and never when imageList is
                // empty.
                bean.setBanners(li);
            }
            long num = onlyone.getLong("inOrderCount30Days");
            bean.setInOrderCount30Days(num);
            JSONObject pricobj = onlyone.getJSONObject("priceInfo");
            double yhprice = pricobj.getDouble("lowestCouponPrice");
            bean.setLowestCouponPrice(yhprice);
            // Looks up priceInfo a second time on the same entry, so this reads the same object as
            // pricobj above.
            double price = onlyone.getJSONObject("priceInfo").getDouble("price");
            bean.setPrice(price);
            long id = onlyone.getLong("skuId");
            bean.setSkuId(id);
            String biaoti = onlyone.getString("skuName");
            bean.setSkuName(biaoti);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * A code of 200 means success. The link is data.ulUrl, and otherwise the result is the empty
     * string.
     */
    public static String getweipinhuireportlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 200){
                JSONObject dataobject = jsonObject.getJSONObject("data");
                link = dataobject.getString("ulUrl");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    /**
     * A code of 200 means success. "data" is an array here, and the link is the shareLink of its
     * first entry.
     */
    public static String getkaolareportlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 200){
                JSONArray dataarray = jsonObject.getJSONArray("data");
                JSONObject onlyone = dataarray.getJSONObject(0);
                link = onlyone.getString("shareLink");
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }

    /**
     * No status code is checked. The link is mobile_url under "goods_zs_unit_generate_response",
     * and the empty string is returned if that wrapper is missing.
     */
    public static String getpinduoduoreportlink(String result){
        String link = "";
        try{
            JSONObject jsonObject = new JSONObject(result);
            JSONObject responseobject = jsonObject.getJSONObject("goods_zs_unit_generate_response");
            link = responseobject.getString("mobile_url");
        }catch (JSONException e){
            e.printStackTrace();
        }
        return link;
    }
    
    //获取淘宝搜索关键字
    public static List<String> gettaobaokeywords(String result){
        // Gathers the "keywords" text of each content item, in order, when the status is 200. An
        // item without the key ends the loop, and the words gathered so far are returned.
        List<String> li = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status")==200){
                JSONArray contentarray = jsonObject.getJSONArray("content");
                for (int i = 0;i<contentarray.length();i++){
                    JSONObject object = contentarray.getJSONObject(i);
                    li.add(object.getString("keywords"));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return li;
    }
    
    //搜索页面数据提取
    public static List<SearchContentBean> getsearchcontentlist(String result){
        // Uses the same content layout and key names as the home list, but reads only seven keys
        // per item.
        List<SearchContentBean> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getInt("status") == 200){
                JSONArray contentarray = jsonObject.getJSONArray("content");
                for (int i=0;i<contentarray.length();i++){
                    JSONObject objectt = contentarray.getJSONObject(i);
                    String taoid = objectt.getString("tao_id");
                    String title = objectt.getString("title");
                    String tupian = objectt.getString("pict_url");
                    String xiaoliang = objectt.getString("volume");
                    String price = objectt.getString("size");
                    String yhprice = objectt.getString("quanhou_jiage");
                    String quan = objectt.getString("coupon_info_money");
                    // The title is passed first and the tao_id last. The price comes from "size"
                    // and the discounted price from "quanhou_jiage".
                    list.add(new SearchContentBean(title,tupian,xiaoliang,price,yhprice,quan,taoid));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    //拼多多关键字数据
    public static List<String> getpinduoduowords(String result){
        List<String> list = new ArrayList<>();
        try{
            JSONObject jsonObject = new JSONObject(result);
            // Success is the "return" value compared as text to "0". hotWords is then read as text
            // and parsed a second time as a JSON array.
            if (jsonObject.getString("return").equals("0")){
                JSONObject resultobject = jsonObject.getJSONObject("result");
                String words = resultobject.getString("hotWords");
                JSONArray array =new  JSONArray(words);
                for (int i=0;i<array.length();i++){
                    // Each word is added through toString, so an element that is not a string is
                    // stored as its JSON text.
                    list.add(array.get(i).toString());
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

}
