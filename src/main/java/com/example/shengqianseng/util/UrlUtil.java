/*
 * Holds the request URLs as string prefixes grouped by goods source, each ending where the caller
 * appends a value. The host comes from the system property shengqianseng.server, read once when
 * the class is loaded, so setting that property later has no effect. The constants built on PDD
 * carry fixed signing parameters and end with timestamp=. Callers then add the timestamp and a
 * sign made by SignUtil over those same parameters.
 */
package com.example.shengqianseng.util;

/**
 * 接口地址：全部指向替身服务器（stubs/server），地址取系统属性 shengqianseng.server。
 * 每个常量结束在调用方拼接参数值的位置。
 */
public class UrlUtil {

    //替身服务器的演示凭据
    public static final String CLIENTID = "sqsdemoclient";
    public static final String PID = "sqs_demo_pid";
    public static final String SECRET = "sqsdemosecret";

    /**
     * BASE and PDD are declared above the constants that use them because Java rejects a forward
     * reference in a static initializer.
     */
    private static final String BASE = System.getProperty("shengqianseng.server", "http://127.0.0.1:18765") + "/api";
    //拼多多签名接口的固定参数，后接 type
    private static final String PDD = "?client_id=" + CLIENTID + "&data_type=JSON&type=";

    //淘宝、天猫
    public static final String BANNER = BASE + "/tb/banner";
    /**
     * The page number is appended, so HOME + 2 asks for page 2.
     */
    public static final String HOME = BASE + "/tb/home?page=";
    public static final String TIANMAO = BASE + "/tb/tmall?page=";
    public static final String TBSEARCH = BASE + "/tb/search?page=";
    /**
     * Same URL as TBSEARCH.
     */
    public static final String SEARCHCONTENT = BASE + "/tb/search?page=";
    public static final String TBWORDS = BASE + "/tb/hotwords";
    public static final String TBDETAIL = BASE + "/tb/detail?id=";
    public static final String TBLIKE = BASE + "/tb/like?id=";
    public static final String TBLINK = BASE + "/tb/link?id=";
    public static final String TBREPORTLINK = BASE + "/tb/convert?url=";

    //京东、京东精选
    public static final String JINGDONG = BASE + "/jd/list?page=";
    public static final String JDDETAIL = BASE + "/jd/detail?id=";
    public static final String JDLIKE = BASE + "/jd/like?id=";
    public static final String JDIMGLIST = BASE + "/jd/images?id=";
    public static final String JDLINK = BASE + "/jd/link?id=";
    public static final String JDREPORTLINK = BASE + "/jd/convert?url=";
    public static final String FINE = BASE + "/jd/fine?page=";
    public static final String FINEDETAIL = BASE + "/jd/finedetail?id=";

    //拼多多（签名）
    public static final String PDDWORDS = BASE + "/pdd/hotwords";
    /**
     * parent_cat_id=0 is fixed in this URL, so the signed map must also hold it, as "0".
     */
    public static final String DUODUO = BASE + "/pdd/cats" + PDD + "pdd.goods.cats.get&parent_cat_id=0&timestamp=";
    public static final String DUODUOCONTENT = BASE + "/pdd/search" + PDD + "pdd.ddk.goods.search&timestamp=";
    /**
     * Same URL as DUODUOCONTENT.
     */
    public static final String FINDCONTENT = BASE + "/pdd/search" + PDD + "pdd.ddk.goods.search&timestamp=";
    public static final String DUODUODETAIL = BASE + "/pdd/detail" + PDD + "pdd.ddk.goods.detail&timestamp=";
    public static final String DUODUOLIKE = BASE + "/pdd/like" + PDD + "pdd.ddk.goods.recommend.get&timestamp=";
    public static final String DUODUOLINK = BASE + "/pdd/link" + PDD + "pdd.ddk.goods.promotion.url.generate&timestamp=";
    public static final String PDDREPORTLINK = BASE + "/pdd/convert" + PDD + "pdd.ddk.goods.detail&timestamp=";

    //唯品会
    public static final String WEIPINHUI = BASE + "/vip/list?page=";
    public static final String WEIPINDETAIL = BASE + "/vip/detail?id=";
    public static final String WEIPINHUILIKE = BASE + "/vip/like?id=";
    public static final String WPHLINK = BASE + "/vip/link?id=";
    public static final String WPHREPORTLINK = BASE + "/vip/convert?url=";

    //考拉
    public static final String KAOLA = BASE + "/kl/list?poolId=";
    public static final String KAOLADETAIL = BASE + "/kl/detail?id=";
    public static final String SELECTLIKE = BASE + "/kl/like?id=";
    public static final String SELECTLINK = BASE + "/kl/convert?url=";
    /**
     * Same URL as SELECTLINK.
     */
    public static final String KLREPORTLINK = BASE + "/kl/convert?url=";

    //卡券
    public static final String CARDCATEGORY = BASE + "/card/category";
    public static final String CARDCONTENT = BASE + "/card/list?page=";
    public static final String CARDLINK = BASE + "/card/link?id=";

    //抖音
    public static final String DOUYINCONTENT = BASE + "/dy/list?min_id=";
    public static final String DOUYINLINK = BASE + "/dy/link";

    //线报
    public static final String REPORT = BASE + "/report/list?min_id=";

    //生活服务
    public static final String MEITUANLINK = BASE + "/life/link?key=";
    public static final String SHANGOULINK = BASE + "/life/shangou";
    public static final String EAT = BASE + "/life/eat";
}
