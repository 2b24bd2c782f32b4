/*
 * Part of the server stand-in: the endpoints of the jobs of my account (P1-P17): profile and real-name edits, the
 * bound phone (codes from SessionApi's smsCodes), password, job info (HomeApi's jobInfos), cancelling the account,
 * points recharge orders (no payment service confirms them here, so paySuccess refuses and no points are added),
 * score history and totals (scoreRecords), invitees (brokers and members by invitePhone), members' collects,
 * settled targets (fieldBrokers), Q&A and feedback. Tables written: brokers, jobInfos, rechargeOrders, feedbacks;
 * seeded: collects (memberId: the invited members' follows), scoreRecords (the inviter's points for those members).
 * Read only (data folder): rechargePanels, members, questions.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * register builds one instance and routes each path in PATHS to it. It seeds the follow table and
 * the inviters' points only while no follow row has memberId 1, so restarting on the same store
 * adds no duplicates. handle dispatches on the request path, and both showMemberCollect paths
 * reach memberCollects through the default branch. Many handlers resolve the calling broker
 * through HomeApi.me and change the store's JSONObjects in place, setting r.message for the text
 * the app shows. A rule that is broken is reported by throwing StubServer.Refusal with that text,
 * and list answers are cut into pages by Store.page.
 */
final class AccountApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/broker/modifyInfo", "mobile/broker/bindPhone", "mobile/broker/modifyPassword",
            "mobile/broker/jobInfoSet", "mobile/broker/premises/selectPremises", "mobile/broker/soldOut",
            "mobile/broker/recharge/rechargePanel", "mobile/broker/recharge/recharge", "mobile/broker/recharge/paySuccess",
            "mobile/broker/scoreRecord", "mobile/showsale/member/myScoreInfo", "mobile/broker/myInvite",
            "mobile/showsale/member/showMemberCollectPremises", "mobile/showsale/member/showMemberCollectHouse",
            "mobile/common/premises/brokerFieldList", "mobile/showsale/center/questionDataList",
            "mobile/showsale/center/questionInfo", "mobile/common/advice/addAdvice"};
    /** memberId, targetId, targetType (2 premises, 11 second-hand) of the seeded member follows. */
    private static final int[][] FOLLOWS = {{1, 2, 2}, {1, 4, 2}, {1, 1, 11}, {2, 3, 2}, {2, 2, 11}};
    private static final String WX_APPID = "YOUR_WX_APP_ID", WX_MCH_ID = "YOUR_WX_MCH_ID";
    private final Store store;

    private AccountApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        AccountApi api = new AccountApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        Store store = server.store;
        if (store.where("collects", "memberId", 1).isEmpty()) {
            for (int[] f : FOLLOWS) {
                JSONObject c = new JSONObject();
                c.put("memberId", f[0]);
                c.put("targetId", f[1]);
                c.put("targetType", f[2]);
                c.put("collectDateTime", "2024-07-0" + f[1] + " 12:00:00");
                store.insert("collects", "collectId", c);
            }
            for (JSONObject m : store.table("members")) {
                JSONObject b = store.first("brokers", "brokerPhone", m.get("invitePhone"));
                if (b != null) {
                    JSONObject s = new JSONObject();
                    s.put("targetId", b.get("brokerId"));
                    s.put("targetType", 4);
                    s.put("score", 10);
                    s.put("scoreType", 3);
                    s.put("scoreTypeStr", "邀请注册");
                    s.put("toTargetId", m.get("memberId"));
                    s.put("toTargetType", 8);
                    s.put("targetTitle", "邀请客户" + m.getString("memberName") + "注册");
                    s.put("scoreDateTime", m.get("memberDateTime"));
                    store.insert("scoreRecords", "scoreId", s);
                }
            }
        }
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path) {
            case "mobile/broker/modifyInfo":
                return modifyInfo(r);
            case "mobile/broker/bindPhone":
                return bindPhone(r);
            case "mobile/broker/modifyPassword":
                return password(r);
            case "mobile/broker/jobInfoSet":
                return jobInfoSet(r);
            case "mobile/broker/premises/selectPremises":
                return selectPremises(r.str("key"));
            case "mobile/broker/soldOut":
                return soldOut(r);
            case "mobile/broker/recharge/rechargePanel":
                return panels(r.str("city"));
            case "mobile/broker/recharge/recharge":
                return recharge(r);
            case "mobile/broker/recharge/paySuccess":
                if (store.first("rechargeOrders", "no", r.need("no", "订单号")) == null) {
                    throw new StubServer.Refusal("订单不存在");
                }
                throw new StubServer.Refusal("订单尚未支付");
            case "mobile/broker/scoreRecord":
                return scoreRecord(r);
            case "mobile/showsale/member/myScoreInfo":
                return myScoreInfo(r);
            case "mobile/broker/myInvite":
                return invitees(r);
            case "mobile/common/premises/brokerFieldList":
                return fieldList(r);
            case "mobile/showsale/center/questionDataList":
                return questions(r);
            case "mobile/showsale/center/questionInfo":
                return question(r);
            case "mobile/common/advice/addAdvice":
                return feedback(r);
            default:
                return memberCollects(r);
        }
    }

    private JSONObject me(StubServer.Request r) throws StubServer.Refusal {
        return HomeApi.me(store, r);
    }

    private static String upload(StubServer.Request r, String key) {
        List<File> files = r.files.get(key);
        return files == null || files.isEmpty() ? "" : "uploads/" + files.get(0).getName();
    }

    /** Nickname, sex (0 男, 1 女), avatar; or the real name with the ID card number and its photo. */
    private Object modifyInfo(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r), set = new JSONObject();
        if (r.form.containsKey("brokerName")) {
            set.put("brokerName", r.need("brokerName", "昵称"));
        }
        if (r.form.containsKey("userSex")) {
            int sex = r.num("userSex", -1);
            if (sex != 0 && sex != 1) {
                throw new StubServer.Refusal("性别不正确");
            }
            set.put("userSex", String.valueOf(sex));
        }
        if (!upload(r, "brokerImage").isEmpty()) {
            set.put("brokerImage", upload(r, "brokerImage"));
        }
        if (r.form.containsKey("userIDCard") || r.files.containsKey("userIDCardA")) {
            set.put("userName", r.need("userName", "真实姓名"));
            String id = r.need("userIDCard", "身份证号码").toUpperCase();
            int sum = 0;
            for (int i = 0; i < 17 && id.matches("\\d{17}[\\dX]"); i++) {
                sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            }
            if (!id.matches("\\d{17}[\\dX]") || "10X98765432".charAt(sum % 11) != id.charAt(17)) {
                throw new StubServer.Refusal("身份证号码不正确");
            }
            if (upload(r, "userIDCardA").isEmpty()) {
                throw new StubServer.Refusal("请上传身份证照片");
            }
            set.put("userIDCard", id);
            set.put("userIDCardA", upload(r, "userIDCardA"));
        }
        if (set.isEmpty()) {
            throw new StubServer.Refusal("没有要修改的信息");
        }
        b.putAll(set);
        r.message = "修改成功";
        return new SessionApi(store).info(b);
    }

    /** The new phone, with the code that sendCode sent to the broker's current phone. */
    private Object bindPhone(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        String phone = r.need("phone", "新手机号码"), old = b.getString("brokerPhone");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("手机号码格式不正确");
        }
        if (phone.equals(old) || store.first("brokers", "brokerPhone", phone) != null) {
            throw new StubServer.Refusal(phone.equals(old) ? "新手机号码与原号码相同" : "该手机号已注册");
        }
        JSONObject sent = store.first("smsCodes", "phone", old);
        if (sent == null || !sent.getString("code").equals(r.need("code", "验证码"))) {
            throw new StubServer.Refusal("验证码错误");
        }
        store.table("smsCodes").remove(sent);
        for (String t : new String[]{"brokers", "members"}) {
            for (JSONObject invited : store.where(t, "invitePhone", old)) {
                invited.put("invitePhone", phone);
            }
        }
        b.put("brokerPhone", phone);
        r.message = "手机号码修改成功";
        return null;
    }

    private Object password(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        if (!r.need("oldPassword", "原密码").equals(b.getString("brokerPassword"))) {
            throw new StubServer.Refusal("原密码错误");
        }
        String p = r.need("newPassword", "新密码");
        if (!p.matches("[a-zA-Z0-9]{6,12}")) {
            throw new StubServer.Refusal("密码格式不正确");
        }
        if (!p.equals(r.str("reNewPassword"))) {
            throw new StubServer.Refusal("两次输入的密码不一致");
        }
        if (p.equals(b.getString("brokerPassword"))) {
            throw new StubServer.Refusal("新密码不能与原密码相同");
        }
        b.put("brokerPassword", p);
        r.message = "密码修改成功";
        return null;
    }

    private static List<String> items(String text) {
        List<String> list = new ArrayList<>();
        for (String s : text.split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    /** Saves the broker's job info as HomeApi's jobInfo overlays it: at most 5 districts and 5 known premises. */
    private Object jobInfoSet(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        if (r.num("brokerInfoId", 0) != b.getIntValue("brokerId")) {
            throw new StubServer.Refusal("经纪人信息不存在");
        }
        String year = r.str("jobYear");
        if (!year.isEmpty() && !year.matches("\\d{1,2}")) {
            throw new StubServer.Refusal("从业年限不正确");
        }
        List<String> areas = items(r.str("businessDistrict")), ids = items(r.str("majorPremisesIds")), names = new ArrayList<>();
        if (areas.size() > 5 || ids.size() > 5) {
            throw new StubServer.Refusal(areas.size() > 5 ? "主营商圈最多不超过5个" : "主营楼盘最多不超过5个");
        }
        for (String id : ids) {
            JSONObject p = store.first("premises", "premisesId", id);
            if (p == null) {
                throw new StubServer.Refusal("楼盘不存在: " + id);
            }
            names.add(p.getString("premisesName"));
        }
        JSONObject info = store.first("jobInfos", "brokerId", b.get("brokerId"));
        if (info == null) {
            info = new JSONObject();
            info.put("brokerId", b.get("brokerId"));
            store.table("jobInfos").add(info);
        }
        for (String k : new String[]{"brokerManifesto", "companyName", "shopName", "summary"}) {
            info.put(k, r.str(k));
        }
        info.put("jobYear", year.isEmpty() ? null : Integer.valueOf(year));
        info.put("businessDistrict", String.join(",", areas));
        info.put("majorPremisesIds", String.join(",", ids));
        info.put("majorPremisesNames", String.join(",", names));
        r.message = "保存成功";
        return null;
    }

    private Object selectPremises(String key) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.table("premises")) {
            if (HomeApi.has(p.getString("premisesName"), key)) {
                JSONObject o = new JSONObject();
                for (String k : new String[]{"premisesId", "premisesName", "premisesCode"}) {
                    o.put(k, p.get(k));
                }
                hits.add(o);
            }
        }
        return hits;
    }

    private Object soldOut(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        if (!r.need("phone", "手机号码").equals(b.getString("brokerPhone"))) {
            throw new StubServer.Refusal("手机号码与账户不符");
        }
        store.table("brokers").remove(b);
        store.table("jobInfos").removeAll(store.where("jobInfos", "brokerId", b.get("brokerId")));
        store.table("smsCodes").removeAll(store.where("smsCodes", "phone", b.get("brokerPhone")));
        r.message = "账户已注销";
        return null;
    }

    /** The panels for every city and those of the city sent, by points. */
    private List<JSONObject> panels(String city) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.table("rechargePanels")) {
            if (p.getString("rechargePanelCity").isEmpty() || HomeApi.sameCity(city, p.getString("rechargePanelCity"))) {
                list.add(p);
            }
        }
        Store.sort(list, "rechargeValue", false);
        return list;
    }

    /** An unpaid order; payType as the app sends it: 1 Alipay (order string in the message), 2 WeChat (WXpayEntity). */
    private Object recharge(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerId", r.need("userId", "用户"));
        JSONObject panel = store.first("rechargePanels", "rechargePanelId", r.num("rechargePanelId", 0));
        int pay = r.num("payType", 0);
        if (b == null || r.num("userType", 0) != 4) {
            throw new StubServer.Refusal("用户不存在");
        }
        if (panel == null || !panels(r.str("city")).contains(panel) || r.num("scoreRechargeType", 0) != 0) {
            throw new StubServer.Refusal("充值项不存在");
        }
        if (pay != 1 && pay != 2) {
            throw new StubServer.Refusal("不支持的支付方式");
        }
        JSONObject o = new JSONObject();
        o.put("userId", b.get("brokerId"));
        o.put("rechargePanelId", panel.get("rechargePanelId"));
        o.put("rechargeValue", panel.get("rechargeValue"));
        o.put("payMoney", panel.get("payMoney"));
        o.put("payType", pay);
        o.put("deviceInfo", r.str("deviceInfo"));
        o.put("orderState", 0);
        o.put("orderDateTime", HomeApi.now());
        store.insert("rechargeOrders", "orderId", o);
        String no = "CZ" + HomeApi.now().replaceAll("\\D", "") + o.get("orderId");
        o.put("no", no);
        if (pay == 1) {
            JSONObject biz = new JSONObject();
            biz.put("out_trade_no", no);
            biz.put("total_amount", String.format("%.2f", panel.getDoubleValue("payMoney")));
            biz.put("subject", "充值" + panel.get("rechargeValue") + "大城币");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            try {
                r.message = "method=alipay.trade.app.pay&charset=utf-8&timestamp=" + URLEncoder.encode(HomeApi.now(), "UTF-8")
                        + "&biz_content=" + URLEncoder.encode(biz.toJSONString(), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            return null;
        }
        JSONObject wx = new JSONObject();
        wx.put("appid", WX_APPID);
        wx.put("partnerid", WX_MCH_ID);
        wx.put("prepayid", "wx" + no);
        wx.put("packageStr", "Sign=WXPay");
        wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("no", no);
        return wx;
    }

    /** The broker's score records of a scoreType (-1: all), newest first. */
    private List<JSONObject> records(JSONObject b, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : store.where("scoreRecords", "targetId", b.get("brokerId"))) {
            if (s.getIntValue("targetType") == 4 && (type < 0 || s.getIntValue("scoreType") == type)) {
                list.add(s);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = b.getString("scoreDateTime").compareTo(a.getString("scoreDateTime"));
                return c != 0 ? c : b.getIntValue("scoreId") - a.getIntValue("scoreId");
            }
        });
        return list;
    }

    private static int total(List<JSONObject> rows) {
        int n = 0;
        for (JSONObject s : rows) {
            n += s.getIntValue("score");
        }
        return n;
    }

    private Object scoreRecord(StubServer.Request r) throws StubServer.Refusal {
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject s : Store.page(records(me(r), -1), r.num("page", 1))) {
            JSONObject o = (JSONObject) s.clone();
            JSONObject p = s.getIntValue("toTargetType") == 2 ? store.first("premises", "premisesId", s.get("toTargetId")) : null;
            if (o.getString("targetTitle") == null) {
                o.put("targetTitle", s.getString("scoreTypeStr") + (p == null ? "" : " " + p.getString("premisesName")));
            }
            page.add(o);
        }
        return page;
    }

    /** stype 2: advert points (LookAdvertEntity); stype 1: share points (ShareIntegralEntity); with the total. */
    private Object myScoreInfo(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerId", r.need("memberId", "经纪人"));
        int type = r.num("stype", 0);
        if (b == null || type != 1 && type != 2) {
            throw new StubServer.Refusal(b == null ? "经纪人不存在" : "查询类型不正确");
        }
        List<JSONObject> all = records(b, type), items = new ArrayList<>();
        for (JSONObject s : Store.page(all, r.num("page", 1))) {
            JSONObject o = new JSONObject();
            if (type == 2) {
                JSONObject p = store.first("premises", "premisesId", s.get("toTargetId"));
                for (String k : new String[]{"premisesImage", "premisesName", "premisesAdvert"}) {
                    o.put(k, p == null ? "" : p.get(k));
                }
                o.put("scoreDateTime", s.get("scoreDateTime"));
            } else {
                o = (JSONObject) s.clone();
                o.put("shareType", s.getIntValue("shareType"));
                o.put("time", s.get("scoreDateTime"));
                try {
                    o.put("scoreDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.getString("scoreDateTime")).getTime());
                } catch (ParseException e) {
                    o.put("scoreDateTime", 0);
                }
            }
            o.put("score", s.get("score"));
            items.add(o);
        }
        JSONObject answer = new JSONObject();
        answer.put("allScore", String.valueOf(total(all)));
        answer.put(type == 1 ? "result" : "list", type == 1 ? items : Collections.singletonMap("list", items));
        return answer;
    }

    /** inviteType 8: the members, 4: the brokers registered with my phone as invitePhone; each with the points earned,
     * and the total earned by inviting (the header above both tabs shows it). */
    private Object invitees(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        int type = r.num("inviteType", 0);
        if (type != 4 && type != 8) {
            throw new StubServer.Refusal("邀请类型不正确");
        }
        String p = type == 8 ? "member" : "broker";
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject m : store.where(type == 8 ? "members" : "brokers", "invitePhone", b.get("brokerPhone"))) {
            JSONObject o = new JSONObject();
            o.put("memberId", m.get(p + "Id"));
            o.put("brokerName", m.get(p + "Name"));
            o.put("brokerPhone", m.get(p + "Phone"));
            o.put("brokerImage", m.get(type == 8 ? "memberHeadImage" : "brokerImage"));
            o.put("brokerDateTime", m.get(p + "DateTime"));
            int score = 0;
            for (JSONObject s : records(b, -1)) {
                score += s.getIntValue("toTargetType") == type && s.getString("toTargetId").equals(o.getString("memberId")) ? s.getIntValue("score") : 0;
            }
            o.put("score", score);
            people.add(o);
        }
        Store.sort(people, "brokerDateTime", true);
        JSONObject answer = new JSONObject();
        answer.put("allScore", String.valueOf(total(records(b, 3))));
        answer.put("list", Collections.singletonMap("list", Store.page(people, r.num("page", 1))));
        return answer;
    }

    /** The target without the owner's contact, which is paid for. */
    private static JSONObject open(JSONObject target) {
        JSONObject o = (JSONObject) target.clone();
        o.keySet().removeAll(Arrays.asList("ownerName", "ownerSex", "ownerPhone"));
        return o;
    }

    /** The premises or second-hand houses a member I invited follows, newest first. */
    private Object memberCollects(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r), m = store.first("members", "memberId", r.need("memberId", "客户"));
        if (m == null || !b.getString("brokerPhone").equals(m.getString("invitePhone"))) {
            throw new StubServer.Refusal("不是您邀请的客户");
        }
        boolean house = r.path.endsWith("House");
        List<JSONObject> follows = store.where("collects", "memberId", m.get("memberId"));
        Store.sort(follows, "collectDateTime", true);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : follows) {
            JSONObject t = c.getIntValue("targetType") != (house ? 11 : 2) ? null : house
                    ? store.first("secondHouses", "secondhandPremisesId", c.get("targetId")) : store.first("premises", "premisesId", c.get("targetId"));
            if (t != null) {
                list.add(open(t));
            }
        }
        return Store.page(list, r.num("page", 1));
    }

    /** The broker's settlements (targetType 23 premises, 24 second-hand), expired ones too, with the target. */
    private Object fieldList(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        int type = r.num("targetType", 0);
        if (type != 23 && type != 24) {
            throw new StubServer.Refusal("入驻类型不正确");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : store.where("fieldBrokers", "brokerId", b.get("brokerId"))) {
            JSONObject t = type == 23 ? store.first("premises", "premisesId", f.get("targetId"))
                    : store.first("secondHouses", "secondhandPremisesId", f.get("targetId"));
            if (f.getIntValue("targetType") == type && t != null) {
                JSONObject o = (JSONObject) f.clone();
                o.put("fieldTypeStr", f.getIntValue("fieldType") == 0 ? "置业顾问" : "案场");
                o.put("targetModel", open(t));
                list.add(o);
            }
        }
        Store.sort(list, "fieldDate", true);
        return list;
    }

    /** A question with its answer (HTML, or the video's address) Base64-encoded, as the detail screen decodes it. */
    private static JSONObject encoded(JSONObject q) {
        JSONObject o = (JSONObject) q.clone();
        o.put("answer", Base64.getEncoder().encodeToString(q.getString("answer").getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    private Object questions(StubServer.Request r) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject q : store.table("questions")) {
            if (HomeApi.has(q.getString("title"), r.str("key"))) {
                hits.add(encoded(q));
            }
        }
        return Store.page(hits, r.num("page", 1));
    }

    private Object question(StubServer.Request r) throws StubServer.Refusal {
        JSONObject q = store.first("questions", "id", r.num("id", 0));
        if (q == null) {
            throw new StubServer.Refusal("问题不存在");
        }
        q.put("pageView", q.getIntValue("pageView") + 1);
        return encoded(q);
    }

    /** Feedback of a broker: type 0 功能体验, 1 用户体验, 2 其他问题; contact a phone, QQ or e-mail. */
    private Object feedback(StubServer.Request r) throws StubServer.Refusal {
        String content = r.need("adviceContent", "反馈内容"), contact = r.need("contact", "联系方式");
        int type = r.num("adviceType", -1);
        if (r.num("targetType", 0) != 4 || store.first("brokers", "brokerId", r.num("targetId", 0)) == null) {
            throw new StubServer.Refusal("请先登录");
        }
        if (type < 0 || type > 2) {
            throw new StubServer.Refusal("请选择问题类型");
        }
        if (content.length() > 500) {
            throw new StubServer.Refusal("反馈内容不能超过500字");
        }
        if (!contact.matches("1\\d{10}|\\d{5,12}|[^@\\s]+@[^@\\s]+\\.\\w+")) {
            throw new StubServer.Refusal("联系方式格式不正确");
        }
        JSONObject f = new JSONObject();
        f.put("targetType", 4);
        f.put("targetId", r.num("targetId", 0));
        f.put("adviceType", type);
        f.put("adviceContent", content);
        f.put("contact", contact);
        f.put("adviceDateTime", HomeApi.now());
        store.insert("feedbacks", "adviceId", f);
        r.message = "感谢您的反馈";
        return null;
    }
}
