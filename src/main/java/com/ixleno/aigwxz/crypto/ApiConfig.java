/*
 * Holds the base hosts, builds OkHttp clients, assembles the common request parameter maps and
 * translates numeric interface codes into method names. getClient lazily creates one shared client
 * under a class lock, while createInterceptedClient and createLongTimeoutClient build a fresh
 * client per call; all three use the socket factory and trust manager from SslHelper. The three
 * parameter builders each return a new HashMap filled from DeviceInfo, UserSession, SPUtils and
 * the application object, calling collectDeviceInfo first when the signature hash is still empty.
 * The five lookup tables are filled on their first query and then shared statically, and the same
 * code can name different methods in different tables.
 */
package com.ixleno.aigwxz.crypto;

import okhttp3.OkHttpClient;

import android.os.Build;
import android.text.TextUtils;

import com.mingyang.common.util.TimeHelper;
import com.ixleno.aigwxz.AppConstants2;
import com.ixleno.aigwxz.GwxzApplication;
import com.ixleno.aigwxz.network.db.UserSession;
import com.ixleno.aigwxz.utils.SPUtils;
import com.ixleno.aigwxz.utils.StringUtil;

import netlib.core.annotation.NamedUrl;
import netlib.core.annotation.UnnamedUrl;
import netlib.core.ssl.SslHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * API 客户端与 URL 配置
 */
public class ApiConfig {

    @NamedUrl(name = "StreamUrl")
    public static String streamUrl = "https://ser.apihost.example";
    /**
     * Base host registered under the name BizUrl; like streamUrl it is a plain static field that
     * other code can overwrite.
     */
    @NamedUrl(name = "BizUrl")
    public static String bizUrl = "https://biz.apihost.example";

    @UnnamedUrl
    public static String bizUrlBackup = "https://biz.backuphost.example";

    /**
     * Shared client built by getClient; volatile so that a thread which sees it non-null also sees
     * the fully built instance, which the double-checked locking below relies on.
     */
    private static volatile OkHttpClient client;

    // 接口编号到接口方法名的映射，首次查询时填充
    private static final Map<String, String> pptApiNames = new HashMap<>();
    /**
     * userApiNames, accountApiNames, mainApiNames and voiceApiNames back getUserApiName,
     * getAccountApiName, getMainApiName and getVoiceApiName in the same way as pptApiNames; each
     * is filled only while empty, so its put calls run once per map.
     */
    private static final Map<String, String> userApiNames = new HashMap<>();
    private static final Map<String, String> accountApiNames = new HashMap<>();
    private static final Map<String, String> mainApiNames = new HashMap<>();
    private static final Map<String, String> voiceApiNames = new HashMap<>();

    // 创建带自定义配置的客户端
    public static OkHttpClient getClient() {
        // The first unlocked check avoids taking the class lock once the client exists; the second
        // check inside the lock stops two threads that both saw null from building two clients.
        if (client == null) {
            synchronized (ApiConfig.class) {
                if (client == null) {
                    // SslHelper supplies the socket factory and the trust manager as one pair, and
                    // both are handed together to sslSocketFactory.
                    SslHelper.SslParams config = SslHelper.getSslParams();
                    // Application interceptors run in the order they are added, so
                    // HeaderInterceptor changes the request before SharedClientInterceptor sees
                    // it; all three timeouts are 180 seconds.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(180, TimeUnit.SECONDS)
                            .readTimeout(180, TimeUnit.SECONDS)
                            .writeTimeout(180, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new SharedClientInterceptor())
                            .sslSocketFactory(
                                    config.sslSocketFactory,
                                    config.trustManager
                            )
                            .build();
                }
            }
        }
        // Every call after the first returns this same instance, so its connection pool and
        // interceptors are shared by all callers.
        return client;
    }

    /**
     * Builds a new client on every call and never caches it; the settings match getClient except
     * that CustomClientInterceptor follows HeaderInterceptor in place of SharedClientInterceptor.
     */
    public static OkHttpClient createInterceptedClient() {
        SslHelper.SslParams config = SslHelper.getSslParams();

        return new OkHttpClient.Builder()
                .connectTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new CustomClientInterceptor())
                .sslSocketFactory(
                        config.sslSocketFactory,
                        config.trustManager
                )
                .build();
    }

    /**
     * Returns a new map on every call with the base set of request fields. The whole fill sits in
     * a try whose catch is empty, so if any getter throws, the map comes back holding only the
     * keys put before that point: a throw while reading UserSession at userid leaves just sha1 and
     * sign.
     */
    public static Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        String user_language = "zh_hans";
        String appid = "andmbdq";
        String pid = "mix";
        // The token comes from SPUtils with an empty-string default, so it is sent as "" when no
        // access_token is stored; this line runs outside the try, so a stored value that is not a
        // String throws to the caller.
        String token = (String) SPUtils.get("access_token", "");
        try {
            // collectDeviceInfo is called only when signSha1 is empty, so the DeviceInfo fields
            // read below are filled on first use and later calls skip the collection.
            if (StringUtil.isEmpty(com.ixleno.aigwxz.DeviceInfo.getInstance().signSha1)) {
                com.ixleno.aigwxz.DeviceInfo.getInstance().collectDeviceInfo();
            }
            params.put("sha1", com.ixleno.aigwxz.DeviceInfo.getInstance().signSha1);
            params.put("sign", com.ixleno.aigwxz.DeviceInfo.getInstance().sign);
            // userId and sessionId are stored exactly as UserSession holds them; HashMap accepts
            // null values, and unlike buildDeviceParams no "0" substitute is applied here.
            params.put("userid", UserSession.getInstance().userId);
            params.put("deviceid", com.ixleno.aigwxz.DeviceInfo.getInstance().deviceId);
            params.put("sid", UserSession.getInstance().sessionId);
            params.put("osid", com.ixleno.aigwxz.DeviceInfo.getInstance().platform);// 操作系统
            params.put("lg", user_language);
            params.put("df", AppConstants2.appChannel);
            params.put("version", com.ixleno.aigwxz.DeviceInfo.getInstance().appVersion);
            params.put("ua", com.ixleno.aigwxz.DeviceInfo.getInstance().deviceSummary);// 设备摘要
            // Sent as the constant wifi; the actual network type is not checked here.
            params.put("ap", "wifi");
            params.put("pid", pid);
            params.put("token", token);
            params.put("appid", appid);
            // Stored as a Boolean rather than a string, so the map mixes value types; apiVersion
            // here is "5", while buildDeviceParams sends "7".
            params.put("deductGold", true);
            params.put("apiVersion", "5");
            // thirduid and installfrom come from the application object and are put last, so any
            // throw from an earlier getter leaves both of them out.
            params.put("thirduid", GwxzApplication.getInstance().getGravityClientId());
            params.put("installfrom", GwxzApplication.getInstance().getInstallerPackage());
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Puts the same keys from the same sources as buildParams, plus newFormat set to true; its
     * empty catch gives the same partial-map result when a getter throws.
     */
    public static Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();
        String user_language = "zh_hans";
        String appid = "andmbdq";
        String pid = "mix";
        String token = (String) SPUtils.get("access_token", "");
        try {
            if (StringUtil.isEmpty(com.ixleno.aigwxz.DeviceInfo.getInstance().signSha1)) {
                com.ixleno.aigwxz.DeviceInfo.getInstance().collectDeviceInfo();
            }
            params.put("sha1", com.ixleno.aigwxz.DeviceInfo.getInstance().signSha1);
            params.put("sign", com.ixleno.aigwxz.DeviceInfo.getInstance().sign);
            params.put("userid", UserSession.getInstance().userId);
            params.put("deviceid", com.ixleno.aigwxz.DeviceInfo.getInstance().deviceId);
            params.put("sid", UserSession.getInstance().sessionId);
            params.put("osid", com.ixleno.aigwxz.DeviceInfo.getInstance().platform);// 操作系统
            params.put("lg", user_language);
            params.put("df", AppConstants2.appChannel);
            params.put("version", com.ixleno.aigwxz.DeviceInfo.getInstance().appVersion);
            params.put("ua", com.ixleno.aigwxz.DeviceInfo.getInstance().deviceSummary);// 设备摘要
            params.put("ap", "wifi");
            params.put("pid", pid);
            params.put("token", token);
            params.put("appid", appid);
            params.put("deductGold", true);
            params.put("apiVersion", "5");
            // The only key that buildParams does not also put; stored as a Boolean.
            params.put("newFormat", true);
            params.put("thirduid", GwxzApplication.getInstance().getGravityClientId());
            params.put("installfrom", GwxzApplication.getInstance().getInstallerPackage());
        } catch (Exception e) {
        }
        return params;
    }

    // 创建带自定义配置的客户端
    public static OkHttpClient createLongTimeoutClient() {
        // Builds a new client on every call with 360 second timeouts, double the other clients. Of
        // the interceptors it adds only SharedClientInterceptor, so HeaderInterceptor does not
        // touch its requests.
        SslHelper.SslParams config = SslHelper.getSslParams();
        return new OkHttpClient.Builder()
                .connectTimeout(360, TimeUnit.SECONDS)
                .readTimeout(360, TimeUnit.SECONDS)
                .writeTimeout(360, TimeUnit.SECONDS)
                .addInterceptor(new SharedClientInterceptor())
                .sslSocketFactory(
                        config.sslSocketFactory,
                        config.trustManager
                )
                .build();
    }

    /**
     * Holds a single entry, so any key other than "1055" returns null; the isEmpty check makes the
     * put run only on the first call.
     */
    public static String getVoiceApiName(String key) {
        Map<String, String> codeToMethod = voiceApiNames;
        if (codeToMethod.isEmpty()) {
            codeToMethod.put("1055", "voiceConsume");
        }
        return codeToMethod.get(key);
    }

    /**
     * Returns null for unknown codes. Codes are not unique across tables: "1005" gives chatAzure2
     * here but UpdateUserInfo from getUserApiName, and "1055" gives GetAwardRecord here but
     * voiceConsume from getVoiceApiName, so the caller must pick the table that matches the
     * service it calls.
     */
    public static String getAccountApiName(String key) {
        Map<String, String> codeToMethod = accountApiNames;
        if (codeToMethod.isEmpty()) {
            codeToMethod.put("1005", "chatAzure2");//普通聊天2
            codeToMethod.put("1007", "pseudoAzure");
            codeToMethod.put("1008", "pseudoMaxAzure");
            codeToMethod.put("1009", "magicChat");//魔法写作 聊天
            codeToMethod.put("1017", "imgToImg");//智能生图
            codeToMethod.put("1030", "GetBills");//查询账单
            codeToMethod.put("1066", "BindPhone");//校验绑定手机
            codeToMethod.put("1037", "UserUnregister");//账号注销
            codeToMethod.put("1039", "WXSubscribeOrder");//微信订阅列表
            codeToMethod.put("1040", "ALiSubscribeOrder");//支付宝订阅列表
            codeToMethod.put("1076", "CouponInfo");//查询优惠券
            codeToMethod.put("1041", "queryProductInfo");//获取商品信息
            codeToMethod.put("1042", "GetPaymentInfo");//查询支付信息
            codeToMethod.put("1078", "VideoParse");//视频解析
            codeToMethod.put("1090", "ThirdPartyLogin");//三方登录
            codeToMethod.put("1092", "AliGetPhoneNum");//阿里云手机号码
            codeToMethod.put("1057", "SendAuthCode");//根据手机号获取手机验证码
            codeToMethod.put("1018", "getDictInfo");//获取对应dict数据
            codeToMethod.put("1019", "QueryUserMusicList");//音乐列表
            codeToMethod.put("1051", "GetInviterList");//获取邀请人列表
            codeToMethod.put("1053", "GetInviteInfo");//获取邀请信息
            codeToMethod.put("1054", "GetInviteRecord");//获取邀请记录
            codeToMethod.put("1055", "GetAwardRecord");//获取奖励记录
            codeToMethod.put("1056", "WithdrawCash");//提现
            codeToMethod.put("1103", "TextModeration");//文本审核
            codeToMethod.put("1104", "UserBan");//查询用户是否被封号
            codeToMethod.put("1106", "MixAuthToken");
            codeToMethod.put("1112", "SendAdvice");//意见反馈
            codeToMethod.put("1012", "bdStream");
            codeToMethod.put("1016", "getFreeTimes");//获取免费次数
            codeToMethod.put("1013", "aiImage");//生成图
            codeToMethod.put("1022", "aiPlugin");//插图
            codeToMethod.put("1028", "aiScore");//测评
            codeToMethod.put("1033", "aiAbstract");//生成摘要
            codeToMethod.put("1031", "aiOutline");//生成大纲
            codeToMethod.put("1032", "aiLineCont");//智能续写
            codeToMethod.put("1060", "editOutline");//更新大纲
        }
        return codeToMethod.get(key);
    }

    /**
     * Largest table, with keys of up to five digits; lookups compare whole strings, so "1031"
     * (EarnCoins) and "14031" (aiOutline) are unrelated entries. Several codes share one name:
     * "1040" and "1144" both yield ALiSubscribeOrder, and "1042" and "1117" both yield
     * GetPaymentInfo. Unknown codes return null.
     */
    public static String getUserApiName(String key) {
        Map<String, String> codeToMethod = userApiNames;
        if (codeToMethod.isEmpty()) {
            codeToMethod.put("1003", "UserRegister");//用户注册
            codeToMethod.put("1004", "UserLogin");//用户登录
            codeToMethod.put("1005", "UpdateUserInfo");//更新用户信息
            codeToMethod.put("1007", "pseudoAzure");
            codeToMethod.put("1008", "pseudoMaxAzure");
            codeToMethod.put("1009", "magicChat");//魔法写作 聊天
            codeToMethod.put("1145", "GrayControl");//获取灰色控制
            codeToMethod.put("1030", "GetBills");//查询账单
            codeToMethod.put("1066", "BindPhone");//校验绑定手机
            codeToMethod.put("1037", "UserUnregister");//账号注销
            codeToMethod.put("1039", "WXSubscribeOrder");//微信订阅列表
            codeToMethod.put("1040", "ALiSubscribeOrder");//支付宝订阅列表
            codeToMethod.put("1076", "CouponInfo");//查询优惠券
            codeToMethod.put("1041", "queryProductInfo");//获取商品信息
            codeToMethod.put("1042", "GetPaymentInfo");//查询支付信息
            codeToMethod.put("1078", "VideoParse");//视频解析
            codeToMethod.put("1090", "ThirdPartyLogin");//三方登录
            codeToMethod.put("1092", "AliGetPhoneNum");//阿里云手机号码
            codeToMethod.put("1057", "SendAuthCode");//根据手机号获取手机验证码
            codeToMethod.put("1018", "getDictInfo");//获取对应dict数据
            codeToMethod.put("1019", "QueryUserMusicList");//音乐列表
            codeToMethod.put("1051", "GetInviterList");//获取邀请人列表
            codeToMethod.put("1053", "GetInviteInfo");//获取邀请信息
            codeToMethod.put("1054", "GetInviteRecord");//获取邀请记录
            codeToMethod.put("1055", "GetAwardRecord");//获取奖励记录
            codeToMethod.put("1056", "WithdrawCash");//提现
            codeToMethod.put("1103", "TextModeration");//文本审核
            codeToMethod.put("1104", "UserBan");//查询用户是否被封号
            codeToMethod.put("1106", "MixAuthToken");
            codeToMethod.put("1112", "SendAdvice");//意见反馈
            codeToMethod.put("1012", "bdStream");
            codeToMethod.put("1113", "GetUserStatus");//获取用户状态
            codeToMethod.put("1031","EarnCoins");
            codeToMethod.put("1043","ConsumeCoins");
            codeToMethod.put("1133","PaintingHistory");//获取绘画历史
            codeToMethod.put("1118","GetOfficeSampleType");//获取公务文样本目录
            codeToMethod.put("1119","GetOfficeSamples");//根据目录ID获取公务文样本列表
            codeToMethod.put("1120","GetOfficeSampleUrl");//根据公务文样本id获取样本URL
            codeToMethod.put("1117","GetPaymentInfo");//查询支付状态
            codeToMethod.put("1114","AiLimit");
            codeToMethod.put("1130","GetMovieTextType");
            codeToMethod.put("1131","GetMovieTextSample");
            codeToMethod.put("1141","GetAidocSampleType");//获取智能文档样本目录
            codeToMethod.put("1142","GetArticleSamples");//根据样本目录ID获取样本列表
            codeToMethod.put("1144","ALiSubscribeOrder");
            codeToMethod.put("1162","GetAiDocTpl");
            codeToMethod.put("1166","UserLogout");
            codeToMethod.put("1186","CreateQyQrCode");
            codeToMethod.put("1150","SubmitFileTransParams");
            codeToMethod.put("1177","ApplyInvoice");//申请开发票
            codeToMethod.put("1185","GetSampleDict");//查询写作文样配置列表
            codeToMethod.put("1246","OfficialPhraseCategory");//获取公文套路类别列表
            codeToMethod.put("1247","OfficialPhrase");//根据公文类别ID获取公文套路
            codeToMethod.put("14011","keywordsCheck");//审核
            codeToMethod.put("1210","AlipayUserAgreementList");//签约列表
            codeToMethod.put("1211","AlipayUserAgreementUnsign");//解约
            codeToMethod.put("1171","ALiSubscribeOrderV2WithPolicy");
            codeToMethod.put("10201","GetProductInfo");//获取商品信息
            codeToMethod.put("10202","GetCouponInfo");//查询优惠卷
            codeToMethod.put("10401","WxUnifiedOrder");//微信统一下单
            codeToMethod.put("10402","AliUnifiedOrder");//阿里统一下单
            codeToMethod.put("10404","UnifiedOrder");//统一下单
            codeToMethod.put("10407","PaymentSubscribeList");//签约列表
            codeToMethod.put("10408","PaymentSubscribeUnsign");//解约
            codeToMethod.put("14033", "aiAbstract");//生成摘要
            codeToMethod.put("14031", "aiOutline");//生成大纲
            codeToMethod.put("14032", "aiLineCont");//智能续写
            codeToMethod.put("10006", "GetUserRight");//获取用户权益
            codeToMethod.put("1208", "PromotionShowStatus");
        }
        return codeToMethod.get(key);
    }


    /**
     * Builds a larger parameter set that substitutes defaults for missing values. params is a raw
     * Map, so the compiler does not check the values against the Map<String, String> return type;
     * each value keeps the type its source returns.
     */
    public static Map<String, String> buildDeviceParams() {
        Map params = new HashMap<>();
        String user_language = "zh_hans";
        String appid = "andmbdq";
        String pid = "mix";
        // The token read and the deviceid read run before the try, so an exception from SPUtils,
        // the cast or DeviceInfo.getInstance here reaches the caller instead of being swallowed.
        String token = (String) SPUtils.get("access_token", "");
        // Read before the collectDeviceInfo call below, so it holds the value DeviceInfo had on
        // entry, while the fields read after that call reflect any collection done there.
        String deviceid = com.ixleno.aigwxz.DeviceInfo.getInstance().deviceId;
        try {
            if (StringUtil.isEmpty(com.ixleno.aigwxz.DeviceInfo.getInstance().signSha1)) {
                com.ixleno.aigwxz.DeviceInfo.getInstance().collectDeviceInfo();
            }
            params.put("sha1", com.ixleno.aigwxz.DeviceInfo.getInstance().signSha1);
            params.put("df", AppConstants2.appChannel);
            // A null or empty userId is replaced by "0", as are oaid, unionid and model further
            // down; sid gets no substitute.
            params.put("userid", TextUtils.isEmpty(UserSession.getInstance().userId) ? "0" : UserSession.getInstance().userId);
            params.put("sid", UserSession.getInstance().sessionId);
            params.put("deviceid", deviceid);
            // osid is the fixed value "and" here, not DeviceInfo.platform as in the other two
            // builders.
            params.put("osid", "and");// 操作系统
            params.put("lg", user_language);
            params.put("version", com.ixleno.aigwxz.DeviceInfo.getInstance().appVersion);
            params.put("ua", com.ixleno.aigwxz.DeviceInfo.getInstance().deviceSummary);// 设备摘要
            params.put("ap", "wifi");
            params.put("appid", appid);
            params.put("token", token);
            params.put("sign", com.ixleno.aigwxz.DeviceInfo.getInstance().sign);
            // apiVersion is "7" here against "5" in buildParams and buildCommonParams, and a
            // timestamp is added that the other builders leave out.
            params.put("apiVersion", "7");
            // Appending "" turns the timestamp into a String, whatever numeric type
            // currentTimestamp returns.
            params.put("timestamp", TimeHelper.currentTimestamp() + "");
            // The tracking id is cached in AppConstants2.adTrackId and looked up only while
            // that field is empty. An empty result is not cached, so the lookup is retried on the
            // next call.
            if (StringUtil.isEmpty(AppConstants2.adTrackId)) {
                AppConstants2.adTrackId = com.ixleno.aigwxz.utils.AdUtils.getTrackId("com.googol.mbdq");
            }
            // When the lookup above left adTrackId empty, "0" is sent, so the key is present
            // whenever this point is reached.
            if (StringUtil.isNotEmpty(AppConstants2.adTrackId)) {
                params.put("adtrackerid", AppConstants2.adTrackId);
            } else {
                params.put("adtrackerid", "0");
            }
            params.put("pid", pid);
            // fetchOaid is called twice when it returns a non-empty value: once for the check and
            // once for the stored value.
            params.put("oaid", TextUtils.isEmpty(GwxzApplication.getInstance().fetchOaid()) ? "0" : GwxzApplication.getInstance().fetchOaid());
            params.put("unionid", TextUtils.isEmpty(UserSession.getInstance().authUnionId) ? "0" : UserSession.getInstance().authUnionId);
            // Build.MODEL is the platform's device model string; "0" stands in when it is empty.
            params.put("model", TextUtils.isEmpty(Build.MODEL) ? "0" : Build.MODEL);
            params.put("thirduid", GwxzApplication.getInstance().getGravityClientId());
            params.put("installfrom", GwxzApplication.getInstance().getInstallerPackage());
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Returns null for unknown codes. Two pairs of codes map to one name: "1001" and "1055" both
     * give voiceConsume, and "1065" and "1088" both give getImgStyle. Five-digit keys such as
     * "10361" and "10421" are separate entries beside "1036" and "1042".
     */
    public static String getMainApiName(String key) {
        Map<String, String> codeToMethod = mainApiNames;
        if (codeToMethod.isEmpty()) {
            codeToMethod.put("1001", "voiceConsume");
            codeToMethod.put("1005", "chatAzure2");//普通聊天2
            codeToMethod.put("1007", "pseudoAzure");
            codeToMethod.put("1008", "pseudoMaxAzure");
            codeToMethod.put("1009", "magicChat");//魔法写作 聊天
            codeToMethod.put("1010", "baiduChat");//百度聊天机器人
            codeToMethod.put("1017", "imgToImg");//智能生图
            codeToMethod.put("1030", "GetBills");//查询账单
            codeToMethod.put("1039", "WXSubscribeOrder");//微信订阅列表
            codeToMethod.put("1078", "VideoParse");//视频解析
            codeToMethod.put("1096", "ThirdPartyLogin");//三方登录
            codeToMethod.put("1018", "getDictInfo");//获取对应dict数据
            codeToMethod.put("1104", "UserBan");//查询用户是否被封号
            codeToMethod.put("1106", "MixAuthToken");
            codeToMethod.put("1016", "getFreeTimes");//获取免费次数
            codeToMethod.put("1044", "pptOutline");//PPT大纲
            codeToMethod.put("1045", "creatPptTask");//提交PPT任务
            codeToMethod.put("1046", "pptGenerateFile");//生成PPT文件
            codeToMethod.put("1047", "listPptTemplate");//查询PPT模板
            codeToMethod.put("1049", "editCollectionPpt");//保存PPT
            codeToMethod.put("1050", "getGifRandom");
            codeToMethod.put("1056", "outlinePluginStream");
            codeToMethod.put("1020", "createTxt");
            codeToMethod.put("1023", "rebuildImage");
            codeToMethod.put("1027", "txtToPictures");//文生图
            codeToMethod.put("1028", "getUserTaskResult");
            codeToMethod.put("1036", "txtToPicturesAndVoice");
            codeToMethod.put("10361", "txtToPicturesAndVoiceNew");
            codeToMethod.put("1085", "newYearTuiWen");
            codeToMethod.put("1034", "storyBoarding");
            codeToMethod.put("1041", "storyBoardingImg");
            codeToMethod.put("1042", "storyBoardingImgByType");
            codeToMethod.put("10421", "storyBoardingImgByTypeNew");
            codeToMethod.put("1058", "ListHcarsTemplatesType");//获取模板列表类型
            codeToMethod.put("1059", "ListHcarsTemplates");//获取模板列表
            codeToMethod.put("1065", "getImgStyle");//获取画风
            codeToMethod.put("1070", "SensitiveWordCheck");//触发审核
            codeToMethod.put("1055", "voiceConsume");
            codeToMethod.put("1061", "deductSoftSubtitle");//抠除字幕或提取字幕文件
            codeToMethod.put("1062", "submitRemoveSubtitleTask");
            codeToMethod.put("1081", "listRouteStatus");
            codeToMethod.put("1066", "getSubtitlesTask");//获取抠除字幕的任务结果列表
            codeToMethod.put("1067", "rename");//文件改名
            codeToMethod.put("1068", "remove");//移除任务和文件
            codeToMethod.put("1076", "listVideoPresetsBg");//获取预设背景
            codeToMethod.put("1077", "listFontFamily");//获取预设字体
            codeToMethod.put("1082", "imgCreateImg");
            codeToMethod.put("1083", "textCreateImg");
            codeToMethod.put("1084", "videoVfx");
            codeToMethod.put("1031", "getTaskPage");//看任务列表
            codeToMethod.put("1032", "removeWatermark");//去除水印
            codeToMethod.put("1037", "editTaskName");//修改任务名
            codeToMethod.put("1038", "deleteTask");//删除任务
            codeToMethod.put("1086", "getBoard");
            codeToMethod.put("1087", "drawImg");//生成图片
            codeToMethod.put("1088", "getImgStyle");//获取风格
            codeToMethod.put("1075", "comicTweets");
            codeToMethod.put("1035", "createVideo");
            codeToMethod.put("1074", "videoEdit");//视频编辑
            codeToMethod.put("1053", "getTransResult");
            codeToMethod.put("1073", "getOldPics");//修复老照片
            codeToMethod.put("1080", "pictureEdit");
            codeToMethod.put("1069", "imgPreview");
            codeToMethod.put("1094", "download");//下载
            codeToMethod.put("1093", "getVideoResource");
            codeToMethod.put("1092", "faceMerge");//换脸
            codeToMethod.put("1057", "getAudioFromVideo");//视频声音提取
            codeToMethod.put("1060", "avToVideo");//音转视
            codeToMethod.put("1048", "memesVideo");//生成表情视频
            codeToMethod.put("1040", "estimatedDuration");
            codeToMethod.put("1051", "imgRilling");
            codeToMethod.put("1100", "fetchArticle");//一键成文

        }
        // Once the first call has filled the map it is non-empty, so later calls skip the block
        // and go straight to this lookup.
        return codeToMethod.get(key);
    }

    /**
     * Some codes agree with getMainApiName ("1046", "1047" and "1049" give the same names in both)
     * while others differ: "1050" gives collectionPptList here but getGifRandom there. Unknown
     * codes return null.
     */
    public static String getPptApiName(String key) {
        Map<String, String> codeToMethod = pptApiNames;
        if (codeToMethod.isEmpty()) {
            codeToMethod.put("1050", "collectionPptList");//PPT我的创作
            codeToMethod.put("1052", "queryOutLine");//PPT大纲标题
            codeToMethod.put("1069", "listTemplateLabel");//PPT模板标签列表
            codeToMethod.put("1072", "listPptTemplateByClassify");//PPT模板根据标签查询
            codeToMethod.put("1046", "pptGenerateFile");//生成PPT文件
            codeToMethod.put("1047", "listPptTemplate");//查询PPT模板
            codeToMethod.put("1048", "editPptInfo");//生成PPT文件基础信息保存
            codeToMethod.put("1049", "editCollectionPpt");//保存PPT
            codeToMethod.put("1060", "editOutline");//修改大纲
            codeToMethod.put("1078", "submitAsyncPptTask");//异步PPT任务提交
            codeToMethod.put("1090", "generateRemark");//ai生成备注信息
            codeToMethod.put("1091", "generateUserRemark");//提交用户备注任务
            codeToMethod.put("1092", "checkRemark");//查询AI备注任务
            codeToMethod.put("1093", "checkAsyncTask");//查询异步任务状态
            codeToMethod.put("1083", "uploadLongText");//长文本上传
            codeToMethod.put("1066", "onePlugin");//一键插图
            codeToMethod.put("1068", "nodeMakeFile");//节点生成PPT文件
            codeToMethod.put("1081", "embellish");//润色
            codeToMethod.put("1100", "fetchArticle");
            codeToMethod.put("1097", "preCheckFile");//检查PPT是否存在
        }
        return codeToMethod.get(key);
    }
}
