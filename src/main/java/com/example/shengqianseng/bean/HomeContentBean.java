/*
 * Holds one product record as plain String fields, all filled in one step by the all-arguments
 * constructor and afterwards read or replaced through one getter and one setter per field. No
 * value is parsed, checked or defaulted. Prices, counts, times and other values stay as the text
 * they were built from, and a field holds null only if null was passed in or set. With no
 * no-argument constructor, each instance needs every value passed in the constructor's parameter
 * order, and toString prints them back in that same order.
 */
package com.example.shengqianseng.bean;

/**
 * Nothing in the class relates one field to another. It never checks that coupon_remain_count
 * stays within coupon_total_count, that coupon_start_time comes before coupon_end_time, or that
 * quanhou_jiage is below any other price. Any such rule is left to the code that fills or reads
 * the bean.
 */
public class HomeContentBean {
    /* 商品id */
    private String tao_id;
    /*标题 */
    private String title;
    /* 优惠券金额 */
    private String coupon_info_money;
    /**
     * Declared fourth, but it is the first constructor argument and is printed first by toString.
     * Declaration order here is not the order in which callers must pass values.
     */
    private String type_one_id;
    private String jianjie;
    /**
     * Kept as text with no check that it is a well-formed address, so any validation is up to the
     * caller.
     */
    private String pict_url;
    /**
     * Kept as a String rather than a number or enum, so any text is accepted by both the
     * constructor and setUser_type.
     */
    private String user_type;
    /**
     * Held as text, so two ids must be compared with equals rather than ==. Two equal Strings can
     * be different objects.
     */
    private String seller_id;
    /**
     * Reading this as a number requires parsing, and parsing throws NumberFormatException for
     * non-numeric text.
     */
    private String shop_dsr;
    /*月销售量*/
    private String volume;
    /*商品尺码*/
    private String size;
    /* 券后价格 */
    private String quanhou_jiage;
    /* 佣金 */
    private String date_time_yongjin;
    /**
     * Stored exactly as given, with no numeric range checked, so a parsed value may need
     * validating by whoever reads it.
     */
    private String tkrate3;
    /* 优惠券开始时间 */
    private String coupon_start_time;
    /* 优惠券结束时间 */
    private String coupon_end_time;
    /* 优惠券发行总量 */
    private String coupon_total_count;
    /* 优惠券剩余总量 */
    private String coupon_remain_count;
    /* 优惠券使用条件 */
    private String coupon_info;
    /* 聚划算 */
    private String juhuasuan;
    /* 淘抢购 */
    private String taoqianggou;
    /* 海淘 */
    private String haitao;
    /* 极有家 */
    private String jiyoujia;
    /* 金牌卖家 */
    private String jinpaimaijia;
    /* 品牌 */
    private String pinpai;
    /* 品牌名称 */
    private String pinpai_name;
    /* 运费险 */
    private String yunfeixian;
    /* 店铺名称 */
    private String nick;
    /**
     * A single String, not a list. The bean neither splits nor counts whatever entries the value
     * carries.
     */
    private String small_images;
    /* 商品白图 */
    private String white_image;
    /**
     * Separate from title. The two are set from different arguments, and the class never copies
     * one into the other or chooses between them.
     */
    private String tao_title;
    /**
     * Stored as one text value and never split into parts here.
     */
    private String provcity;
    /**
     * Independent of nick. Both come from their own constructor arguments, and nothing here keeps
     * them consistent.
     */
    private String shop_title;
    /* 直播地址  */
    private String zhibo_url;
    /* 商品销量 */
    private String sellCount;
    /* 商品评论 */
    private String commentCount;
    /* 商品好评 */
    private String score1;
    /**
     * score1, score2 and score3 are three independent text values, with no ordering or range
     * enforced between them.
     */
    private String score2;
    private String score3;
    /* 店铺等级 */
    private String creditLevel;
    /* 商店图标 */
    private String shopIcon;
    /**
     * Can hold text of any length, and toString prints it in full. Logging a bean with a long
     * value here therefore yields a very long line.
     */
    private String pcDescContent;
    /* 商品连接 */
    private String item_url;
    /* 商品二级目录ID */
    private String category_id;
    /* 商品二级目录名称 */
    private String category_name;
    /* 商品一级目录目录ID */
    private String level_one_category_id;
    /* 商品一级目录名称 */
    private String level_one_category_name;
    /* 佣金 */
    private String tkfee3;
    /* 标签 */
    private String biaoqian;
    /* 精选标签 */
    private String tag;
    /* 收藏数 */
    private String favcount;
    /* 修改时间 */
    private String date_time;

    public String getType_one_id() {
        return type_one_id;
    }

    public void setType_one_id(String type_one_id) {
        this.type_one_id = type_one_id;
    }

    /**
     * Compared as text, so ids that differ only by leading zeros or surrounding spaces count as
     * different.
     */
    public String getTao_id() {
        return tao_id;
    }

    public void setTao_id(String tao_id) {
        this.tao_id = tao_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Concatenates every field as name='value', in constructor-argument order. A null field prints
     * as 'null' in quotes, so a null title and a title set to the text null look the same. For
     * example, tao_id "123" with a null title gives ", tao_id='123', title='null',". Values are
     * not escaped, so a value that contains a quote or a comma makes the output ambiguous to
     * split.
     */
    @Override
    public String toString() {
        return "HomeContentBean{" +
                "type_one_id='" + type_one_id + '\'' +
                ", tao_id='" + tao_id + '\'' +
                ", title='" + title + '\'' +
                ", jianjie='" + jianjie + '\'' +
                ", pict_url='" + pict_url + '\'' +
                ", user_type='" + user_type + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", shop_dsr='" + shop_dsr + '\'' +
                ", volume='" + volume + '\'' +
                ", size='" + size + '\'' +
                ", quanhou_jiage='" + quanhou_jiage + '\'' +
                ", date_time_yongjin='" + date_time_yongjin + '\'' +
                ", tkrate3='" + tkrate3 + '\'' +
                ", coupon_start_time='" + coupon_start_time + '\'' +
                ", coupon_end_time='" + coupon_end_time + '\'' +
                ", coupon_info_money='" + coupon_info_money + '\'' +
                ", coupon_total_count='" + coupon_total_count + '\'' +
                ", coupon_remain_count='" + coupon_remain_count + '\'' +
                ", coupon_info='" + coupon_info + '\'' +
                ", juhuasuan='" + juhuasuan + '\'' +
                ", taoqianggou='" + taoqianggou + '\'' +
                ", haitao='" + haitao + '\'' +
                ", jiyoujia='" + jiyoujia + '\'' +
                ", jinpaimaijia='" + jinpaimaijia + '\'' +
                ", pinpai='" + pinpai + '\'' +
                ", pinpai_name='" + pinpai_name + '\'' +
                ", yunfeixian='" + yunfeixian + '\'' +
                ", nick='" + nick + '\'' +
                ", small_images='" + small_images + '\'' +
                ", white_image='" + white_image + '\'' +
                ", tao_title='" + tao_title + '\'' +
                ", provcity='" + provcity + '\'' +
                ", shop_title='" + shop_title + '\'' +
                ", zhibo_url='" + zhibo_url + '\'' +
                ", sellCount='" + sellCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", favcount='" + favcount + '\'' +
                ", score1='" + score1 + '\'' +
                ", score2='" + score2 + '\'' +
                ", score3='" + score3 + '\'' +
                ", creditLevel='" + creditLevel + '\'' +
                ", shopIcon='" + shopIcon + '\'' +
                ", pcDescContent='" + pcDescContent + '\'' +
                ", item_url='" + item_url + '\'' +
                ", category_id='" + category_id + '\'' +
                ", category_name='" + category_name + '\'' +
                ", level_one_category_id='" + level_one_category_id + '\'' +
                ", level_one_category_name='" + level_one_category_name + '\'' +
                ", tkfee3='" + tkfee3 + '\'' +
                ", biaoqian='" + biaoqian + '\'' +
                ", tag='" + tag + '\'' +
                ", date_time='" + date_time + '\'' +
                '}';
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getShop_dsr() {
        return shop_dsr;
    }

    public void setShop_dsr(String shop_dsr) {
        this.shop_dsr = shop_dsr;
    }

    /**
     * Returned as text, so sorting by it with String comparison puts "9" after "10", because '9'
     * is greater than '1'. Numeric ordering needs parsing first.
     */
    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Returns the raw text, so a caller computing with it must parse it first.
     * Double.parseDouble("9.90") gives 9.9, while a non-numeric value makes the parse throw.
     */
    public String getQuanhou_jiage() {
        return quanhou_jiage;
    }

    /**
     * Replaces the value without validation. An empty string is accepted and stored as is.
     */
    public void setQuanhou_jiage(String quanhou_jiage) {
        this.quanhou_jiage = quanhou_jiage;
    }

    public String getDate_time_yongjin() {
        return date_time_yongjin;
    }

    public void setDate_time_yongjin(String date_time_yongjin) {
        this.date_time_yongjin = date_time_yongjin;
    }

    public String getTkrate3() {
        return tkrate3;
    }

    public void setTkrate3(String tkrate3) {
        this.tkrate3 = tkrate3;
    }

    /**
     * Ordering two of these strings with compareTo is lexicographic. It matches time order only if
     * both use the same fixed-width format.
     */
    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    /**
     * Returned as text, so subtracting it from a price means parsing both. "19.9" and "5" parse to
     * 19.9 and 5.0 for subtraction, whereas + on the two strings yields "19.95".
     */
    public String getCoupon_info_money() {
        return coupon_info_money;
    }

    public void setCoupon_info_money(String coupon_info_money) {
        this.coupon_info_money = coupon_info_money;
    }

    public String getCoupon_total_count() {
        return coupon_total_count;
    }

    public void setCoupon_total_count(String coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    /**
     * Parsing this with Integer.parseInt works for "1000" but throws NumberFormatException for
     * "1,000" or for a decimal like "10.0".
     */
    public String getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public void setCoupon_remain_count(String coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    /**
     * Returned as a String. The class defines no boolean or enum view of it, so callers decide
     * which text values they act on.
     */
    public String getJuhuasuan() {
        return juhuasuan;
    }

    public void setJuhuasuan(String juhuasuan) {
        this.juhuasuan = juhuasuan;
    }

    public String getTaoqianggou() {
        return taoqianggou;
    }

    public void setTaoqianggou(String taoqianggou) {
        this.taoqianggou = taoqianggou;
    }

    public String getHaitao() {
        return haitao;
    }

    public void setHaitao(String haitao) {
        this.haitao = haitao;
    }

    public String getJiyoujia() {
        return jiyoujia;
    }

    public void setJiyoujia(String jiyoujia) {
        this.jiyoujia = jiyoujia;
    }

    public String getJinpaimaijia() {
        return jinpaimaijia;
    }

    public void setJinpaimaijia(String jinpaimaijia) {
        this.jinpaimaijia = jinpaimaijia;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getPinpai_name() {
        return pinpai_name;
    }

    public void setPinpai_name(String pinpai_name) {
        this.pinpai_name = pinpai_name;
    }

    public String getYunfeixian() {
        return yunfeixian;
    }

    public void setYunfeixian(String yunfeixian) {
        this.yunfeixian = yunfeixian;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSmall_images() {
        return small_images;
    }

    public void setSmall_images(String small_images) {
        this.small_images = small_images;
    }

    public String getWhite_image() {
        return white_image;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public String getTao_title() {
        return tao_title;
    }

    public void setTao_title(String tao_title) {
        this.tao_title = tao_title;
    }

    public String getProvcity() {
        return provcity;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getZhibo_url() {
        return zhibo_url;
    }

    public void setZhibo_url(String zhibo_url) {
        this.zhibo_url = zhibo_url;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Printed by toString right after commentCount, matching its constructor position (37th), not
     * its declaration next to date_time.
     */
    public String getFavcount(){
        return favcount;
    };
    public void setFavcount(String favcount){
        this.favcount = favcount;
    };
    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getScore3() {
        return score3;
    }

    public void setScore3(String score3) {
        this.score3 = score3;
    }

    public String getCreditLevel() {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel) {
        this.creditLevel = creditLevel;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getPcDescContent() {
        return pcDescContent;
    }

    public void setPcDescContent(String pcDescContent) {
        this.pcDescContent = pcDescContent;
    }

    /**
     * Returned unchanged. The bean builds no link from tao_id, so item_url and tao_id can disagree
     * if they are set separately.
     */
    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    /**
     * category_id and level_one_category_id are set independently. Nothing checks that the
     * second-level id belongs to the first-level one.
     */
    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getLevel_one_category_id() {
        return level_one_category_id;
    }

    public void setLevel_one_category_id(String level_one_category_id) {
        this.level_one_category_id = level_one_category_id;
    }

    public String getLevel_one_category_name() {
        return level_one_category_name;
    }

    public void setLevel_one_category_name(String level_one_category_name) {
        this.level_one_category_name = level_one_category_name;
    }

    /**
     * Separate from date_time_yongjin, which carries the same label above. The two come from
     * different arguments, and the class never relates them.
     */
    public String getTkfee3() {
        return tkfee3;
    }

    public void setTkfee3(String tkfee3) {
        this.tkfee3 = tkfee3;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returned as stored text, with no parsing or time zone applied.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /**
     * Assigns each argument to the field of the same name, in an order that differs from the
     * declaration order. coupon_info_money, declared third, is the 16th argument, and favcount,
     * declared next to last, is the 37th. Every parameter is a String, so two values passed in
     * swapped positions still compile and are silently stored in each other's fields.
     */
    public HomeContentBean(String type_one_id, String tao_id, String title, String jianjie, String pict_url, String user_type, String seller_id, String shop_dsr, String volume, String size, String quanhou_jiage, String date_time_yongjin, String tkrate3, String coupon_start_time, String coupon_end_time, String coupon_info_money, String coupon_total_count, String coupon_remain_count, String coupon_info, String juhuasuan, String taoqianggou, String haitao, String jiyoujia, String jinpaimaijia, String pinpai, String pinpai_name, String yunfeixian, String nick, String small_images, String white_image, String tao_title, String provcity, String shop_title, String zhibo_url, String sellCount, String commentCount, String favcount, String score1,String score2, String score3, String creditLevel, String shopIcon, String pcDescContent, String item_url, String category_id, String category_name, String level_one_category_id, String level_one_category_name, String tkfee3, String biaoqian, String tag, String date_time) {
        this.type_one_id = type_one_id;
        this.tao_id = tao_id;
        this.title = title;
        this.jianjie = jianjie;
        this.pict_url = pict_url;
        this.user_type = user_type;
        this.seller_id = seller_id;
        this.shop_dsr = shop_dsr;
        this.volume = volume;
        this.size = size;
        this.quanhou_jiage = quanhou_jiage;
        this.date_time_yongjin = date_time_yongjin;
        this.tkrate3 = tkrate3;
        this.coupon_start_time = coupon_start_time;
        this.coupon_end_time = coupon_end_time;
        this.coupon_info_money = coupon_info_money;
        this.coupon_total_count = coupon_total_count;
        this.coupon_remain_count = coupon_remain_count;
        this.coupon_info = coupon_info;
        this.juhuasuan = juhuasuan;
        this.taoqianggou = taoqianggou;
        this.haitao = haitao;
        this.jiyoujia = jiyoujia;
        this.jinpaimaijia = jinpaimaijia;
        this.pinpai = pinpai;
        this.pinpai_name = pinpai_name;
        this.yunfeixian = yunfeixian;
        this.nick = nick;
        this.small_images = small_images;
        this.white_image = white_image;
        this.tao_title = tao_title;
        this.provcity = provcity;
        this.shop_title = shop_title;
        this.zhibo_url = zhibo_url;
        this.sellCount = sellCount;
        this.commentCount = commentCount;
        this.favcount = favcount;
        this.score1 = score1;
        this.score2 = score2;
        this.score3 = score3;
        this.creditLevel = creditLevel;
        this.shopIcon = shopIcon;
        this.pcDescContent = pcDescContent;
        this.item_url = item_url;
        this.category_id = category_id;
        this.category_name = category_name;
        this.level_one_category_id = level_one_category_id;
        this.level_one_category_name = level_one_category_name;
        this.tkfee3 = tkfee3;
        this.biaoqian = biaoqian;
        this.tag = tag;
        this.date_time = date_time;
    }
}
