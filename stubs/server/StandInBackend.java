/*
 * Backend stand-in: what the stand-in server (StandInServer) answers to each command code of the
 * app. Accounts, SMS codes, sessions, user info, coins, orders, subscriptions, feedback, works and
 * favourites are kept for real in memory. VIP and pay answer unpaid: orders and subscriptions are
 * recorded but never paid, so the user stays non-VIP. AI text, outlines, PPT, link parsing, OCR,
 * speech and format conversion are a plain stand-in that builds its text and files from the
 * request's own input. A prompt holding QUOTA_MARKER gets the quota reply, one holding
 * SENSITIVE_MARKER the sensitive-word reply, so the app's handling of both runs.
 */
package server;

import static server.StandInServer.array;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInBackend {

    /** A prompt containing this word gets the sensitive-word reply. */
    public static final String SENSITIVE_MARKER = "违禁词";
    /** A prompt containing this text gets the quota-exhausted reply. */
    public static final String QUOTA_MARKER = "次数已用完";

    String baseUrl = "";

    /** One account. */
    public static class User {
        public String userid, sid, name = "", sex = "0", qq = "", weixin = "", telephone = "", email = "", photo = "", authtype = "";
        public boolean firstLogin = true;
        public int coins = 10;
        public final List<JsonObject> consumption = new CopyOnWriteArrayList<>();
        public final List<JsonObject> works = new CopyOnWriteArrayList<>();
        public final Set<String> favourites = ConcurrentHashMap.newKeySet();
    }

    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Set<String> verifiedPhones = ConcurrentHashMap.newKeySet();
    public final Map<String, User> usersByKey = new ConcurrentHashMap<>();
    public final Map<String, User> usersById = new ConcurrentHashMap<>();
    public final Map<String, User> sessions = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    public final List<JsonObject> subscriptions = new CopyOnWriteArrayList<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JsonObject> invoices = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> outlines = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100000);
    private final Random random = new Random();

    private static final Set<String> CHAT_TEXT = new HashSet<>(Arrays.asList(
            "1005", "1007", "1008", "1009", "1012", "1019", "1022", "1028", "1031", "1032", "1033",
            "14011", "14012", "14013", "14019", "14020", "14031", "14032", "14033", "14038", "14079", "15081"));

    /** The writing streams read as StreamChatInfoV2 (code "0", data.result); the chat stream (14005) reads code 200 and answer. */
    private static final Set<String> V2_STREAMS = new HashSet<>(Arrays.asList("14012", "14013", "14019", "14020", "14038", "14079"));

    StandInBackend() {
        String[] names = {"简约商务", "教育培训", "工作汇报", "党政风"};
        for (int i = 0; i < names.length; i++) {
            byte[] template = ("PPT template " + names[i]).getBytes(StandardCharsets.UTF_8);
            putFile("tpl_" + i + ".pptx", template);
            // the link ListPptTemplateItemBean.getFileLink() builds: <prefixUrl>templates/<id>/view_<fileName>
            putFile("templates/" + (i + 1) + "/view_tpl_" + i + ".pptx", template);
            putFile("cover_" + i + ".png", PNG);
        }
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl + "/files/" + name.replace(" ", "%20");
    }

    // ------------------------------------------------------------------ answers

    JsonObject answer(StandInServer.Call call) {
        if (call.path.startsWith("/upload") || call.path.contains("/oss")) return upload(call);
        if (call.path.endsWith("/api/keywords")) return keywords(call);
        String code = call.code.isEmpty() ? codeOf(call.cmd) : call.code;
        boolean userApi = call.style().equals("user");
        boolean aippt = call.path.startsWith("/aippt");
        List<String> inputs = inputs(call.param);
        if (CHAT_TEXT.contains(code) && !(userApi && code.equals("1031"))) {
            if (joined(inputs).contains(QUOTA_MARKER)) return quota(call);
            if (joined(inputs).contains(SENSITIVE_MARKER)) return sensitive(call);
        }
        switch (code) {
            // ---- accounts
            case "1057": return sendSmsCode(call);
            case "1106": {
                // MixAuthToken: the keyword service's token, read at the top as Token and Appkey
                JsonObject flat = new JsonObject();
                flat.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
                flat.addProperty("Appkey", "stand-in");
                return ok(call, flat.deepCopy(), flat);
            }
            case "1003": case "1004": case "1090": return aippt && code.equals("1090") ? chatText(call, inputs) : login(call);
            case "1092": {
                if (aippt) return ok(call, new JsonObject(), null);
                if (call.text("accessToken").isEmpty()) return fail(call, "一键登录失败");
                JsonObject flat = new JsonObject();
                flat.addProperty("telephone", phoneFromToken(call.text("accessToken")));
                verifiedPhones.add(flat.get("telephone").getAsString());
                return ok(call, flat.deepCopy(), flat);
            }
            case "1005": return userApi ? updateUser(call) : chatText(call, inputs);
            case "1166": sessions.remove(sid(call)); return ok(call, new JsonObject(), null);
            case "1037": return unregister(call);
            case "1104": case "1113": case "10006": case "1016": case "1114": return status(call);
            case "1043": return userApi ? coins(call, -1) : chatText(call, inputs);
            case "1031": return userApi ? coins(call, 1) : chatText(call, inputs);
            case "1030": return bills(call);
            case "1208": {
                // promotion status, read with code "0": no user is on the blacklist
                JsonObject r = ok(call, single("inblacklist", "0"), null);
                r.addProperty("code", "0");
                return r;
            }
            case "1112": return keep(call, feedback);
            case "1177": return keep(call, invoices);
            case "1186": {
                JsonObject flat = new JsonObject();
                flat.addProperty("qr_code", putFile("qr_" + ids.incrementAndGet() + ".png", PNG));
                flat.addProperty("expire_in", 7200);
                return ok(call, flat.deepCopy(), flat);
            }
            case "17601": {
                JsonObject d = new JsonObject();
                d.addProperty("uploadUrl", baseUrl + "/upload/");
                d.addProperty("endpoint", baseUrl);
                d.addProperty("bucket", "stand-in");
                return ok(call, d, null);
            }
            // ---- VIP and pay: listed, ordered, never paid
            case "10201": case "1041": return ok(call, products(), null);
            case "10202": case "1076": {
                JsonObject flat = new JsonObject();
                flat.add("coupons", new JsonArray());
                return ok(call, new JsonArray(), flat);
            }
            case "10401": case "10402": case "10404": case "1039": case "1040": case "1144": case "1171": return order(call, code);
            case "1042": case "1117": return paymentInfo(call);
            case "10407": case "1210": return ok(call, subscriptionsOf(call), null);
            case "10408": case "1211": return unsign(call);
            // ---- AI text and lookups
            case "1018": if (call.text("content").equals("materialPack")) return ok(call, materialPack(0, MATERIALS.length), null);
                if (call.text("content").equals("docTemplateNew")) return ok(call, new com.google.gson.JsonPrimitive(docTemplates().toString()), null);
                return ok(call, new com.google.gson.JsonPrimitive(dictionary(call.text("content")).toString()), null);
            case "1017": return ok(call, single("url", putFile("img_" + ids.incrementAndGet() + ".png", PNG)), null);
            // ---- PPT
            case "1069": case "15069": return ok(call, templateLabels(), null);
            case "1072": case "15072": case "1047": return ok(call, templates(), null);
            case "1050": case "15050": return ok(call, works(call), null);
            case "1049": case "15049": return favourite(call);
            case "1048": case "15048": return editWork(call);
            case "1060": case "15060": return editOutline(call);
            case "15052": return queryOutline(call);
            case "1046": case "15046": case "15068": case "15078": return makePpt(call, inputs);
            case "1053": return aippt ? makePpt(call, inputs) : ok(call, lookup(call, inputs), null);
            case "1078": return aippt ? makePpt(call, inputs) : parseLink(call);
            // ---- tools
            case "13014": case "13015": return parseLink(call);
            case "1142": return ok(call, lookup(call, inputs), topicArticles(call.text("typeid")));
            case "1185": return sampleDict(call, inputs);
            case "1246": case "1247": {
                JsonObject r = ok(call, single("list", phrases(call.text("categoryid"))), null);
                // the official-phrase lists are read raw and judged by code "0"
                r.addProperty("code", "0");
                return r;
            }
            case "1070": case "1073": case "1074": return convert(call, code);
            default:
                if (CHAT_TEXT.contains(code)) return chatText(call, inputs);
                if (call.cmd != null && call.cmd.toLowerCase().contains("ocr")) return ocr(call);
                if ("filetrans".equals(call.cmd)) return transcription(call);
                JsonObject d = lookup(call, inputs);
                return ok(call, d, d);
        }
    }

    /** The events of one stream: the 14xxx event stream, the PPT outline stream or the chat stream, chunked. */
    List<JsonObject> stream(StandInServer.Call call) {
        List<String> inputs = inputs(call.param);
        String all = joined(inputs);
        String id = UUID.randomUUID().toString();
        List<JsonObject> events = new ArrayList<>();
        boolean outline = call.path.startsWith("/aippt") || (call.cmd != null && call.cmd.toLowerCase().contains("outline"));
        // the chat stream (14005, chatAzure2) is read as StreamChatInfo {code 200, answer}
        boolean v2 = !call.code.equals("14005") && (call.code.startsWith("14") || (!outline && call.encrypted));
        if (all.contains(QUOTA_MARKER)) {
            JsonObject e = new JsonObject();
            e.addProperty("code", v2 ? "200303" : "400");
            e.addProperty(v2 ? "msg" : "message", QUOTA_MARKER);
            e.addProperty("id", id);
            events.add(e);
            return events;
        }
        if (all.contains(SENSITIVE_MARKER)) {
            JsonObject illegal = new JsonObject();
            illegal.addProperty("pass", false);
            illegal.add("illegalTexts", array(SENSITIVE_MARKER));
            JsonObject e = new JsonObject();
            e.addProperty("id", id);
            if (v2) {
                e.addProperty("code", "AW-200100");
                e.addProperty("msg", "内容包含敏感词：");
                e.add("data", illegal);
            } else if (outline) {
                e.addProperty("code", 417);
                e.addProperty("message", "内容包含敏感词");
                e.add("data", illegal);
            } else {
                e.addProperty("code", 400);
                e.addProperty("message", illegal.toString());
            }
            events.add(e);
            return events;
        }
        if (outline) return outlineStream(call, inputs, id);
        String text = compose(inputs);
        int n = 0;
        for (int i = 0; i < text.length(); i += 12) {
            String piece = text.substring(i, Math.min(text.length(), i + 12));
            events.add(v2 ? v2Chunk(id, ++n, piece, false) : chatChunk(id, piece));
        }
        if (v2) events.add(v2Chunk(id, ++n, "", true));
        return events;
    }

    // ------------------------------------------------------------------ accounts

    private JsonObject sendSmsCode(StandInServer.Call call) {
        String phone = phoneOf(call);
        if (phone.isEmpty()) return fail(call, "请输入手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        verifiedPhones.add(phone);
        JsonObject flat = new JsonObject();
        flat.addProperty("smscode", code);
        flat.addProperty("authcode", code);
        flat.addProperty("telephone", phone);
        return ok(call, new com.google.gson.JsonPrimitive(code), flat);
    }

    private JsonObject login(StandInServer.Call call) {
        String phone = phoneOf(call);
        String given = firstOf(call, "smscode", "authcode", "verifycode", "vcode", "code");
        String type = call.text("authtype");
        boolean phoneLogin = !phone.isEmpty() && !type.matches("(?i)weixin|wx|wechat|qq");
        if (phoneLogin) {
            // the phone must have been sent a code (1057) or come from the one-click exchange (1092)
            if (!given.isEmpty() ? !given.equals(smsCodes.get(phone)) : !verifiedPhones.contains(phone)) {
                return fail(call, given.isEmpty() ? "请先获取验证码" : "验证码不正确");
            }
            smsCodes.remove(phone);
            verifiedPhones.remove(phone);
        }
        String union = firstOf(call, "authunionid", "unionid", "authname");
        String key = type + ":" + (union.isEmpty() ? phone : union);
        if (key.equals(":")) return fail(call, "登录信息不完整");
        User user = usersByKey.get(key);
        boolean first = user == null;
        if (first) {
            user = new User();
            user.userid = String.valueOf(ids.incrementAndGet());
            user.authtype = type;
            user.telephone = phone;
            user.name = call.text("name").isEmpty() ? "用户" + user.userid : call.text("name");
            user.photo = call.text("photo");
            user.qq = call.text("qq");
            user.weixin = call.text("weixin");
            user.email = call.text("email");
            if (!call.text("sex").isEmpty()) user.sex = call.text("sex");
            usersByKey.put(key, user);
            usersById.put(user.userid, user);
        }
        user.firstLogin = first;
        user.sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(user.sid, user);
        JsonObject flat = userJson(user);
        return ok(call, flat.deepCopy(), flat);
    }

    private JsonObject updateUser(StandInServer.Call call) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        for (String field : new String[]{"name", "sex", "qq", "telephone", "weixin", "email", "photo"}) {
            JsonElement value = call.param.get(field);
            if (value == null || value.isJsonNull()) continue;
            String v = value.getAsString();
            switch (field) {
                case "name": user.name = v; break;
                case "sex": user.sex = v; break;
                case "qq": user.qq = v; break;
                case "telephone": user.telephone = v; break;
                case "weixin": user.weixin = v; break;
                case "email": user.email = v; break;
                default: user.photo = v;
            }
        }
        return ok(call, userJson(user), null);
    }

    private JsonObject unregister(StandInServer.Call call) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        usersById.remove(user.userid);
        usersByKey.values().remove(user);
        sessions.values().removeIf(u -> u == user);
        return ok(call, new JsonObject(), null);
    }

    /** Ban state, rights, coins and VIP state: nobody is banned, and nobody is VIP because nothing is ever paid. */
    private JsonObject status(StandInServer.Call call) {
        User user = user(call);
        JsonObject d = new JsonObject();
        d.addProperty("state", 0);
        d.addProperty("status", 0);
        JsonObject users = new JsonObject();
        users.addProperty("state", 0);
        users.addProperty("status", 0);
        d.add("users", users);
        d.addProperty("isVip", false);
        d.addProperty("vipStatus", "0");
        d.addProperty("vipendtime", "0");
        d.addProperty("coins", user == null ? 0 : user.coins);
        d.addProperty("freeTimes", user == null ? 0 : user.coins);
        d.addProperty("consumenums", user == null ? 0 : user.consumption.size());
        return ok(call, d.deepCopy(), d);
    }

    /** Coin use (sign -1, 1043) or coins earned (sign 1, 1031), each kept as a consumption record. */
    private JsonObject coins(StandInServer.Call call, int sign) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        int amount = 1;
        try {
            amount = (int) Double.parseDouble(firstOf(call, "num", "coins", "count", "amount"));
        } catch (NumberFormatException ignored) {
            // one coin by default
        }
        if (sign < 0 && user.coins < amount) return quota(call);
        user.coins += sign * amount;
        JsonObject record = new JsonObject();
        record.addProperty("name", sign < 0 ? "使用功能" : "获得次数");
        record.addProperty("time", now());
        record.addProperty("cash", (sign < 0 ? "-" : "+") + amount);
        record.addProperty("sourceid", String.valueOf(ids.incrementAndGet()));
        // the bills screen reads type as a number (the consume type sent, else 0), fee and description
        record.addProperty("type", call.text("type").matches("[0-9]+(\\.0+)?") ? call.text("type").replaceAll("\\.0+$", "") : "0");
        record.add("fee", record.get("cash"));
        record.addProperty("description", (sign < 0 ? "使用AI功能，消耗" : "获得") + amount + "次");
        record.addProperty("tradeno", record.get("sourceid").getAsString());
        record.addProperty("userid", user.userid);
        user.consumption.add(record);
        JsonObject flat = new JsonObject();
        flat.addProperty("coins", user.coins);
        return ok(call, flat.deepCopy(), flat);
    }

    private JsonObject bills(StandInServer.Call call) {
        User user = user(call);
        JsonArray history = new JsonArray();
        if (user != null) user.consumption.forEach(history::add);
        JsonObject flat = new JsonObject();
        flat.add("history", history);
        return ok(call, flat.deepCopy(), flat);
    }

    private JsonObject keep(StandInServer.Call call, List<JsonObject> into) {
        JsonObject record = call.param.deepCopy();
        User user = user(call);
        record.addProperty("userid", user == null ? "0" : user.userid);
        into.add(record);
        return ok(call, new JsonObject(), null);
    }

    // ------------------------------------------------------------------ VIP and pay

    private JsonArray products() {
        JsonArray list = new JsonArray();
        Object[][] rows = {{"101", "vip.year", "年度会员", "198", "398", 0, 12}, {"102", "vip.month", "月度会员", "38", "58", 1, 1},
                {"103", "vip.life", "永久会员", "298", "598", 0, 1}, {"104", "vip.week", "周会员", "12", "18", 1, 1}};
        for (Object[] r : rows) {
            JsonObject p = new JsonObject();
            p.addProperty("productid", (String) r[0]);
            p.addProperty("productname", (String) r[1]);
            p.addProperty("title", (String) r[2]);
            p.addProperty("realprice", (String) r[3]);
            p.addProperty("originalprice", (String) r[4]);
            p.addProperty("issubscribe", (Integer) r[5]);
            p.addProperty("quantity", (Integer) r[6]);
            list.add(p);
        }
        return list;
    }

    /** Records the order unpaid; a subscription order also lands in the subscription list, unsigned. */
    private JsonObject order(StandInServer.Call call, String code) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        String tradeNo = "SI" + System.currentTimeMillis() + ids.incrementAndGet();
        JsonObject order = call.param.deepCopy();
        order.addProperty("outtradeno", tradeNo);
        order.addProperty("userid", user.userid);
        order.addProperty("paid", false);
        orders.put(tradeNo, order);
        if ("1".equals(call.text("isSubscribe")) || code.equals("1039") || code.equals("1040") || code.equals("1144")) {
            JsonObject sub = new JsonObject();
            sub.addProperty("id", tradeNo);
            sub.addProperty("bill_id", tradeNo);
            sub.addProperty("tradeno", tradeNo);
            sub.addProperty("userid", user.userid);
            sub.addProperty("name", call.text("productName").isEmpty() ? call.text("subject") : call.text("productName"));
            sub.addProperty("title", sub.get("name").getAsString());
            sub.addProperty("fee", call.text("subscribePrice"));
            sub.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            sub.addProperty("status", "0");
            subscriptions.add(sub);
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("body", "stand-in order " + tradeNo + " (unpaid)");
        JsonObject d = new JsonObject();
        d.addProperty("outtradeno", tradeNo);
        d.add("paydata", pay);
        JsonObject flat = new JsonObject();
        flat.addProperty("out_trade_no", tradeNo);
        if (code.equals("1171")) flat.addProperty("data", pay.get("body").getAsString());
        return ok(call, code.equals("1171") ? pay.get("body") : d, flat);
    }

    private JsonObject paymentInfo(StandInServer.Call call) {
        JsonObject d = new JsonObject();
        d.addProperty("paystatus", "0");
        d.addProperty("tradestatus", "WAIT_BUYER_PAY");
        d.addProperty("paid", false);
        return ok(call, d.deepCopy(), d);
    }

    private JsonArray subscriptionsOf(StandInServer.Call call) {
        User user = user(call);
        JsonArray list = new JsonArray();
        for (JsonObject s : subscriptions) {
            if (user != null && user.userid.equals(s.get("userid").getAsString())) list.add(s);
        }
        return list;
    }

    private JsonObject unsign(StandInServer.Call call) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        String ids = call.text("ids");
        boolean removed = subscriptions.removeIf(s -> user.userid.equals(s.get("userid").getAsString())
                && (ids.isEmpty() || ids.contains(s.get("id").getAsString())));
        return removed ? ok(call, new JsonObject(), null) : fail(call, "没有可解约的订阅");
    }

    // ------------------------------------------------------------------ AI text

    private JsonObject chatText(StandInServer.Call call, List<String> inputs) {
        String text = compose(inputs);
        String code = call.code;
        if (code.equals("14031") || (code.equals("1031") && !call.path.contains(".php"))) {
            JsonArray outline = new JsonArray();
            for (String line : text.split("\n")) if (line.matches("^[一二三四五六]、.*")) outline.add(line);
            return ok(call, outline, null);
        }
        if (code.equals("14032") || code.equals("14033") || code.equals("1032") || code.equals("1033") || code.equals("15081")) {
            JsonObject flat = new JsonObject();
            flat.add("results", array(text));
            return ok(call, new com.google.gson.JsonPrimitive(text), code.equals("15081") ? null : flat);
        }
        JsonObject d = new JsonObject();
        d.add("results", array(text));
        d.addProperty("result", text);
        return ok(call, d, null);
    }

    private JsonObject v2Chunk(String id, int n, String piece, boolean end) {
        JsonObject data = new JsonObject();
        data.addProperty("sentenceId", String.valueOf(n));
        data.addProperty("result", piece);
        data.addProperty("isEnd", end);
        data.addProperty("pass", true);
        JsonObject e = new JsonObject();
        e.addProperty("code", "0");
        e.addProperty("id", id);
        e.addProperty("msg", "");
        e.add("data", data);
        return e;
    }

    private JsonObject chatChunk(String id, String piece) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 200);
        e.addProperty("id", id);
        e.addProperty("answer", piece);
        e.addProperty("message", "");
        return e;
    }

    private List<JsonObject> outlineStream(StandInServer.Call call, List<String> inputs, String id) {
        String topic = inputs.isEmpty() ? "演示文稿" : cut(inputs.get(0).replaceAll("<[^>]*>", " ").trim(), 30);
        JsonObject root = node(topic, 1);
        JsonArray chapters = new JsonArray();
        String[] parts = {"背景与现状", "核心内容", "实施路径", "总结与展望"};
        List<JsonObject> events = new ArrayList<>();
        events.add(outlineEvent("stream", node(topic, 1)));
        for (String part : parts) {
            JsonObject chapter = node(topic + "的" + part, 2);
            JsonArray points = new JsonArray();
            for (int i = 1; i <= 2; i++) points.add(node(part + "要点" + i + "：" + cut(topic, 12), 3));
            events.add(outlineEvent("stream", node(topic + "的" + part, 2)));
            points.forEach(p -> events.add(outlineEvent("stream", p.getAsJsonObject())));
            chapter.add("children", points);
            chapters.add(chapter);
        }
        root.add("children", chapters);
        JsonObject stored = new JsonObject();
        stored.addProperty("id", id);
        stored.addProperty("mainIdea", topic);
        stored.addProperty("outLineTree", root.toString());
        outlines.put(id, stored);
        JsonObject idEvent = outlineEvent("id", null);
        idEvent.addProperty("data", id);
        events.add(idEvent);
        events.add(outlineEvent("terminate", null));
        return events;
    }

    private static JsonObject node(String text, int level) {
        JsonObject n = new JsonObject();
        n.addProperty("text", text);
        n.addProperty("title", text);
        n.addProperty("level", level);
        return n;
    }

    private static JsonObject outlineEvent(String type, JsonObject data) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 200);
        e.addProperty("type", type);
        e.addProperty("message", "");
        if (data != null) e.add("data", data);
        return e;
    }

    /** The text answer: built from the request's own inputs (topic, title, content, conditions). */
    static String compose(List<String> inputs) {
        List<String> in = inputs.isEmpty() ? List.of("写作主题") : inputs;
        String topic = cut(in.get(0).trim(), 30);
        StringBuilder sb = new StringBuilder("关于“").append(topic).append("”\n");
        String[] numbers = {"一、", "二、", "三、"};
        for (int i = 0; i < numbers.length; i++) {
            String item = cut(in.get(Math.min(i, in.size() - 1)).trim(), 40);
            String[] heads = {"背景与目的", "主要内容", "工作要求"};
            sb.append(numbers[i]).append(heads[i]).append("\n")
              .append("围绕“").append(item).append("”，").append(i == 0 ? "说明提出的背景和要达到的目的。"
                    : i == 1 ? "分条列出要点，每条写明做法和责任。" : "提出落实的时间、分工和检查办法。").append("\n");
        }
        return sb.toString();
    }

    private JsonArray dictionary(String key) {
        JsonArray list = new JsonArray();
        String name = key.isEmpty() ? "分类" : key;
        for (int i = 1; i <= 3; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", i);
            item.addProperty("name", name + i);
            item.addProperty("title", name + i);
            item.addProperty("content", name + "的示例" + i);
            list.add(item);
        }
        return list;
    }

    /** The document templates (1018 docTemplateNew): the kinds of document the writing tab and search list by title. */
    private JsonArray docTemplates() {
        String[] titles = {"工作汇报", "心得体会", "领导讲话"};
        JsonArray list = dictionary("docTemplateNew");
        for (int i = 0; i < titles.length; i++) list.get(i).getAsJsonObject().addProperty("title", titles[i]);
        return list;
    }

    /** Sample and category lookups (1118, 1119, 1141, 1142, 1162, 1185 ...): a short list named after the request. */
    private JsonObject lookup(StandInServer.Call call, List<String> inputs) {
        JsonObject d = new JsonObject();
        String name = inputs.isEmpty() ? (call.cmd == null ? "" : call.cmd) : inputs.get(0);
        JsonArray list = dictionary(name);
        for (JsonElement item : list) {
            JsonObject o = item.getAsJsonObject();
            String title = o.get("title").getAsString();
            o.addProperty("cateid", o.get("id").getAsString());
            o.addProperty("catename", title);
            o.addProperty("filetitle", title);
            o.addProperty("filename", title + ".docx");
            o.addProperty("extension", "docx");
            o.addProperty("url", putFile(title + ".docx", (title + "\n" + compose(inputs)).getBytes(StandardCharsets.UTF_8)));
            o.addProperty("coverurl", baseUrl + "/files/cover_0.png");
        }
        d.add("record", list);
        d.add("list", list);
        d.add("words", list);
        d.add("ppts", list);
        return d;
    }

    /** The articles of a topic list (1142), read at the top of the reply: sample articles of the requested type, with an HTML body. */
    private JsonObject topicArticles(String typeId) {
        JsonArray articles = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("id", typeId + "0" + i);
            article.addProperty("type_id", typeId);
            article.addProperty("title", "类别" + typeId + "范文" + i);
            article.addProperty("html", "<p>类别" + typeId + "的范文" + i + "正文</p>");
            articles.add(article);
        }
        return single("articles", articles);
    }

    /** The material packs: {top type, its sample types}. */
    private static final String[][] MATERIALS = {{"公文写作素材", "开头用语", "过渡用语", "结尾用语"},
            {"常用公文词汇", "称谓用语", "领叙用语", "期请用语"},
            {"经典公文范例", "通知", "请示", "报告", "函", "工作总结", "会议纪要"},
            {"公文格式规范", "版头格式", "主体格式", "版记格式"}};

    /** The sample types of material packs from..to-1 as {typeName, typeId, fileList of page pictures}. */
    private JsonArray materialPack(int from, int to) {
        JsonArray list = new JsonArray();
        for (int top = from; top < to; top++) {
            for (int i = 1; i < MATERIALS[top].length; i++) {
                String typeId = String.valueOf((top + 1) * 100 + i);
                JsonObject type = single("typeName", MATERIALS[top][i]);
                type.addProperty("typeId", typeId);
                type.add("fileList", array(putFile("material_" + typeId + "_1.png", PNG), putFile("material_" + typeId + "_2.png", PNG)));
                list.add(type);
            }
        }
        return list;
    }

    /** GetSampleDict (1185) by its content: the material packs by top type (MaterialTemplateBean), the model plates (ModelBean), else a lookup. */
    private JsonObject sampleDict(StandInServer.Call call, List<String> inputs) {
        String content = call.text("content");
        JsonArray data = new JsonArray();
        if (content.equals("materialPackNew")) {
            for (int top = 0; top < MATERIALS.length; top++) {
                JsonObject group = single("topTypeName", MATERIALS[top][0]);
                group.add("child", materialPack(top, top + 1));
                data.add(group);
            }
        } else if (content.startsWith("modelPlate")) {
            String[][] plates = {{"通用写作", "general"}, {"公文专家", "official"}};
            for (String[] plate : plates) {
                JsonObject model = single("plateName", plate[0]);
                model.addProperty("plateCode", plate[1]);
                model.addProperty("iconUrl", baseUrl + "/files/cover_0.png");
                JsonArray modes = new JsonArray();
                modes.add(single("type", "deepThinking"));
                modes.add(single("type", "onlineSearch"));
                modes.get(0).getAsJsonObject().addProperty("name", "深度思考");
                modes.get(1).getAsJsonObject().addProperty("name", "联网搜索");
                model.add("mode", modes);
                data.add(model);
            }
        } else {
            JsonObject d = lookup(call, inputs);
            return ok(call, d, d);
        }
        return ok(call, data, null);
    }

    /** The official-phrase categories (1246, no category asked) or the phrases of one category (1247). */
    private static JsonArray phrases(String categoryId) {
        String[] names = {"开头", "过渡", "结尾"};
        JsonArray list = new JsonArray();
        for (int i = 1; i <= names.length; i++) {
            JsonObject item = new JsonObject();
            if (categoryId.isEmpty()) {
                item.addProperty("categoryid", String.valueOf(i));
                item.addProperty("categoryname", names[i - 1]);
            } else {
                item.addProperty("content", "类别" + categoryId + "的套路句式" + i + "：坚持问题导向，狠抓工作落实。");
            }
            list.add(item);
        }
        return list;
    }

    /** A sample document's file (.docx, a Word document naming it) or page picture (.png) under /template/. */
    byte[] sample(String name) {
        if (name.endsWith(".png")) return PNG;
        if (!name.endsWith(".docx")) return null;
        try (org.apache.poi.xwpf.usermodel.XWPFDocument doc = new org.apache.poi.xwpf.usermodel.XWPFDocument();
             java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream()) {
            for (String line : compose(List.of(name.replaceAll("\\.docx$", ""))).split("\n")) {
                doc.createParagraph().createRun().setText(line);
            }
            doc.write(out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The time as the app's lists show it. */
    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    // ------------------------------------------------------------------ PPT

    private JsonObject templateLabels() {
        JsonArray records = new JsonArray();
        String[] names = {"商务", "教育", "汇报", "党政"};
        for (int i = 0; i < names.length; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("name", names[i]);
            r.addProperty("code", i + 1);
            records.add(r);
        }
        return single("record", records);
    }

    private JsonObject templates() {
        JsonArray records = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("id", String.valueOf(i + 1));
            t.addProperty("fileName", "tpl_" + i + ".pptx");
            t.addProperty("cover", "cover_" + i + ".png");
            t.addProperty("coverLink", baseUrl + "/files/cover_" + i + ".png");
            t.addProperty("json_file_url", baseUrl + "/files/tpl_" + i + ".pptx");
            t.addProperty("status", "1");
            records.add(t);
        }
        JsonObject d = single("record", records);
        d.addProperty("prefixUrl", baseUrl + "/files/");
        d.addProperty("total", records.size());
        return d;
    }

    private JsonObject works(StandInServer.Call call) {
        User user = user(call);
        JsonArray records = new JsonArray();
        if (user != null) user.works.stream().filter(w -> w.get("delFlag").getAsInt() == 0).forEach(records::add);
        JsonObject d = single("record", records);
        d.addProperty("prefixUrl", baseUrl + "/files/");
        d.addProperty("total", records.size());
        return d;
    }

    private JsonObject favourite(StandInServer.Call call) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        String id = firstOf(call, "templateId", "id");
        // the app sends the template's new status: "0" is favourited, any other value is not
        boolean on = "0".equals(call.text("status"));
        if (on) user.favourites.add(id); else user.favourites.remove(id);
        return ok(call, single("results", new com.google.gson.JsonPrimitive(on ? "已收藏" : "已取消收藏")), null);
    }

    private JsonObject editWork(StandInServer.Call call) {
        User user = user(call);
        if (user == null) return fail(call, "用户id不存在");
        String id = call.text("id");
        for (JsonObject w : user.works) {
            if (!w.get("taskId").getAsString().equals(id)) continue;
            if (!call.text("pptName").isEmpty()) w.addProperty("pptName", call.text("pptName"));
            if (!call.text("delFlag").isEmpty()) w.addProperty("delFlag", (int) Double.parseDouble(call.text("delFlag")));
            return ok(call, single("results", new com.google.gson.JsonPrimitive("操作成功")), null);
        }
        return fail(call, "作品不存在");
    }

    private JsonObject editOutline(StandInServer.Call call) {
        String id = call.text("outlineId").isEmpty() ? call.text("id") : call.text("outlineId");
        JsonObject stored = outlines.computeIfAbsent(id, k -> new JsonObject());
        stored.addProperty("id", id);
        for (String key : new String[]{"outLineTree", "outlineTree", "markdown", "markDownStr", "mainIdea"}) {
            if (!call.text(key).isEmpty()) stored.addProperty(key.equals("outlineTree") ? "outLineTree" : key, call.text(key));
        }
        return ok(call, single("results", new com.google.gson.JsonPrimitive("操作成功")), null);
    }

    private JsonObject queryOutline(StandInServer.Call call) {
        JsonObject stored = outlines.get(call.text("outlineId"));
        return stored == null ? fail(call, "大纲不存在") : ok(call, stored.deepCopy(), null);
    }

    /** A PPT file named after the outline's topic, saved to the user's works and served for download. */
    private JsonObject makePpt(StandInServer.Call call, List<String> inputs) {
        JsonObject outline = outlines.get(call.text("outlineId"));
        String title = outline != null ? outline.get("mainIdea").getAsString() : cut(inputs.isEmpty() ? "演示文稿" : inputs.get(0), 20);
        String taskId = String.valueOf(ids.incrementAndGet());
        String name = taskId + ".pptx";
        String url = putFile(name, ("PPT " + title + "\n" + (outline == null ? compose(inputs) : outline.get("outLineTree").getAsString()))
                .getBytes(StandardCharsets.UTF_8));
        JsonObject work = new JsonObject();
        work.addProperty("taskId", taskId);
        work.addProperty("id", taskId);
        work.addProperty("pptName", title);
        work.addProperty("mainIdea", title);
        work.addProperty("outlineId", call.text("outlineId"));
        work.addProperty("templateId", call.text("templateId"));
        work.addProperty("fileUrl", url);
        work.addProperty("coverLink", baseUrl + "/files/cover_0.png");
        work.addProperty("status", 1);
        work.addProperty("delFlag", 0);
        work.addProperty("createTime", now());
        User user = user(call);
        if (user != null) user.works.add(work);
        JsonObject d = work.deepCopy();
        d.addProperty("url", url);
        d.addProperty("id", taskId);
        d.addProperty("results", url);
        return ok(call, d, null);
    }

    // ------------------------------------------------------------------ tools

    /** Link parsing and watermark removal: a picture link gives pictures (type 2), any other link a media file (type 1). */
    private JsonObject parseLink(StandInServer.Call call) {
        String link = firstOf(call, "url", "link", "videoUrl");
        if (link.isEmpty()) return fail(call, "链接为空");
        String stem = "link_" + Integer.toHexString(link.hashCode());
        JsonObject d = new JsonObject();
        d.addProperty("title", link);
        if (link.matches("(?i).*(\\.jpe?g|\\.png|\\.webp|pic|image|photo).*")) {
            d.addProperty("type", 2);
            d.add("pics", array(putFile(stem + "_1.png", PNG), putFile(stem + "_2.png", PNG)));
        } else {
            byte[] media = wav(link);
            d.addProperty("type", 1);
            d.addProperty("size", String.format(java.util.Locale.ROOT, "%.2f", media.length / 1048576.0));
            d.addProperty("playAddr", putFile(stem + ".wav", media));
            d.addProperty("url", baseUrl + "/files/" + stem + ".wav");
            d.addProperty("cover", putFile(stem + ".png", PNG));
        }
        return ok(call, d, null);
    }

    private JsonObject convert(StandInServer.Call call, String code) {
        String source = firstOf(call, "url", "fileUrl");
        String stem = source.isEmpty() ? "document" : source.replaceAll("^.*/", "").replaceAll("\\.[^.]*$", "");
        String ext = code.equals("1074") ? ".png" : code.equals("1070") ? ".docx" : "." + (call.text("fileType").isEmpty() ? "pdf" : call.text("fileType"));
        String taskId = UUID.randomUUID().toString();
        byte[] content = code.equals("1074") ? PNG : ("converted from " + (source.isEmpty() ? "upload" : source)).getBytes(StandardCharsets.UTF_8);
        JsonObject r = new JsonObject();
        r.addProperty("code", "200");
        r.addProperty("message", "SUCCESS");
        r.addProperty("data", putFile(taskId + "_" + stem + ext, content));
        return r;
    }

    private JsonObject ocr(StandInServer.Call call) {
        JsonArray words = new JsonArray();
        String source = firstOf(call, "url", "image", "path");
        words.add(single("words", new com.google.gson.JsonPrimitive("识别自 " + source.replaceAll("^.*/", ""))));
        JsonObject d = single("words_result", words);
        return ok(call, d.deepCopy(), d);
    }

    /** Keywords of the text: its distinct phrases between punctuation and spaces, the first five, read at the top. */
    private JsonObject keywords(StandInServer.Call call) {
        JsonArray results = new JsonArray();
        for (String phrase : new java.util.LinkedHashSet<>(Arrays.asList(call.text("text").split("[\\s\\p{Punct}，。、；：！？]+")))) {
            if (phrase.isEmpty() || results.size() == 5) continue;
            JsonObject word = single("word", new com.google.gson.JsonPrimitive(phrase));
            word.addProperty("score", 1.0 - results.size() * 0.1);
            results.add(word);
        }
        JsonObject d = single("results", results);
        return ok(call, d.deepCopy(), d);
    }

    /** Speech to text of an uploaded or linked recording (file_link): a line naming the recording. */
    private JsonObject transcription(StandInServer.Call call) {
        String source = firstOf(call, "file_link", "url");
        return ok(call, single("results", new com.google.gson.JsonPrimitive("转写自 " + source.replaceAll("^.*/", ""))), null);
    }

    /** Keeps an uploaded file (raw body or the first multipart part) and answers its URL, name and size. */
    private JsonObject upload(StandInServer.Call call) {
        byte[] body = call.body;
        String name = call.path.replaceAll("^/upload/?", "").replaceAll("^.*/", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int fn = text.indexOf("filename=\"");
        if (fn >= 0) {
            int end = text.indexOf('"', fn + 10);
            name = new String(text.substring(fn + 10, end).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            int start = text.indexOf("\r\n\r\n", end) + 4;
            int stop = text.indexOf("\r\n--", start);
            body = Arrays.copyOfRange(body, start, stop < 0 ? body.length : stop);
        }
        if (name.isEmpty()) name = "upload_" + ids.incrementAndGet();
        JsonObject d = new JsonObject();
        d.addProperty("url", putFile(name, body));
        d.addProperty("name", name);
        d.addProperty("size", body.length);
        return ok(call, d.deepCopy(), d);
    }

    // ------------------------------------------------------------------ envelopes

    JsonObject ok(StandInServer.Call call, JsonElement data, JsonObject flat) {
        JsonObject r = new JsonObject();
        switch (call.style()) {
            case "biz":
                r.addProperty("code", "0");
                r.addProperty("msg", "成功");
                break;
            case "user":
                r.addProperty("code", "200");
                break;
            default:
                r.addProperty("code", 200);
        }
        r.addProperty("status", "0");
        r.addProperty("descinfo", "成功");
        r.addProperty("message", "SUCCESS");
        r.add("data", data);
        if (flat != null) flat.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    JsonObject fail(StandInServer.Call call, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", call.style().equals("biz") ? "1" : call.style().equals("user") ? "400" : "400");
        r.addProperty("msg", message);
        r.addProperty("message", message);
        r.addProperty("status", "100001");
        r.addProperty("descinfo", message);
        return r;
    }

    private JsonObject quota(StandInServer.Call call) {
        JsonObject r = fail(call, QUOTA_MARKER);
        if (call.style().equals("biz")) r.addProperty("code", "200303");
        return r;
    }

    private JsonObject sensitive(StandInServer.Call call) {
        JsonObject illegal = new JsonObject();
        illegal.addProperty("pass", false);
        illegal.add("illegalTexts", array(SENSITIVE_MARKER));
        JsonObject r = ok(call, illegal, null);
        r.addProperty("message", illegal.toString());
        return r;
    }

    // ------------------------------------------------------------------ helpers

    private User user(StandInServer.Call call) {
        User bySid = sessions.get(sid(call));
        if (bySid != null) return bySid;
        JsonElement id = call.base.get("userid");
        User byId = id == null || id.isJsonNull() ? null : usersById.get(id.getAsString());
        return byId != null && sessions.containsValue(byId) ? byId : null;
    }

    private static String sid(StandInServer.Call call) {
        JsonElement sid = call.base.get("sid");
        return sid == null || sid.isJsonNull() ? "" : sid.getAsString();
    }

    private static String phoneOf(StandInServer.Call call) {
        return firstOf(call, "telephone", "phone", "mobile", "phoneNumber");
    }

    private static String firstOf(StandInServer.Call call, String... keys) {
        for (String k : keys) if (!call.text(k).isEmpty()) return call.text(k);
        return "";
    }

    private static String codeOf(String cmd) {
        return cmd == null ? "" : cmd;
    }

    /** The one-click login token stands for a phone number: the same token gives the same number. */
    private static String phoneFromToken(String token) {
        return "13" + String.format("%09d", Math.abs((long) token.hashCode()) % 1000000000L);
    }

    private static JsonObject userJson(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("userid", u.userid);
        j.addProperty("sid", u.sid);
        j.addProperty("name", u.name);
        j.addProperty("sex", u.sex);
        j.addProperty("qq", u.qq);
        j.addProperty("weixin", u.weixin);
        j.addProperty("telephone", u.telephone);
        j.addProperty("email", u.email);
        j.addProperty("photo", u.photo);
        j.addProperty("isFirstLogin", u.firstLogin);
        return j;
    }

    /** The subject of the request (topic, title, content, conditions ...), else every text value of its param but settings, numbers and flags. */
    static List<String> inputs(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonObject()) {
            // the subject first, whatever order the map was written in
            JsonObject rest = e.getAsJsonObject().deepCopy();
            for (String key : TOPIC_KEYS) collect(rest.remove(key), out);
            if (!out.isEmpty()) return out;
            for (String key : SETTING_KEYS) rest.remove(key);
            e = rest;
        }
        collect(e, out);
        return out;
    }

    private static final String[] TOPIC_KEYS = {"mainIdea", "topic", "title", "content", "outlineText", "longText", "text",
            "conditions", "conditionsMap", "messages"};
    /** Settings, not subject matter. */
    private static final String[] SETTING_KEYS = {"language", "lg", "model", "platformcode", "paycode", "plugins", "sheet",
            "accessToken", "appid", "isNewFormat", "type", "fileType", "ocr"};

    private static void collect(JsonElement e, List<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> {
            if (!en.getKey().equals("role")) collect(en.getValue(), out);
        });
        else if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, out));
        else {
            String s = e.getAsString().trim();
            if (s.startsWith("{") || s.startsWith("[")) {
                try {
                    collect(JsonParser.parseString(s), out);
                    return;
                } catch (Exception ignored) {
                    // plain text after all
                }
            }
            if (!s.isEmpty() && !s.matches("-?[0-9.]+|true|false|null")) out.add(s);
        }
    }

    private static String joined(List<String> inputs) {
        return String.join("\n", inputs);
    }

    private static String cut(String s, int max) {
        return s.length() <= max ? s : s.substring(0, max);
    }

    private static JsonObject single(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject single(String key, String value) {
        return single(key, new com.google.gson.JsonPrimitive(value));
    }

    /** A short silent WAV whose length follows the link, standing in for the parsed media. */
    private static byte[] wav(String seed) {
        int samples = 8000 + Math.abs(seed.hashCode() % 8000);
        byte[] b = new byte[44 + samples * 2];
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
           .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
           .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        return b;
    }

    /** A 1x1 grey PNG, the picture the stand-in serves for covers, QR codes and parsed pictures. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
