/*
 * Part of the server stand-in: the endpoints of the jobs of decoration clients and store management (E1-E10, T1-T4).
 * Tables: decorationCustomers (brokerId, customerCode, customerState 0 新客户 1 已发送 2 已审核 3 已申请 4 已返佣
 * 5 无效, isSend, isConfirm) with one row each in decorationHouses and decorationFamilies, decorationFollowUps,
 * decorationComments, carryRecords, bankCards (userId: the broker). Read only: decorationStyles (screenType 1 style,
 * 2 house type), carryWays, decorateEnums (added to HomeApi's enums). Seeded: clients of broker 1 in states 2, 4,
 * 5 and 0, and a broker asking to join HZ001. Staff states, as CustomerApi's showShopAllBroker reads them: 2 在职,
 * 0 待审核 (a joinRequests row in state 0), 3 离职. A request with an actionCode (the store-management screens)
 * covers the brokers of the manager's stores (managed).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.StubServer.Refusal;
import stubserver.StubServer.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DecorateApi implements StubServer.Endpoint {
    private static final String C = "mobile/broker/customer/", T = "decorationCustomers";
    private static final String[] PATHS = {C + "showCustomer", C + "addCustomer", C + "updateCustomer", C + "updateCustomerHouse",
            C + "updateCustomerFamily", C + "showCustomerDetails", C + "addCustomerFollowUp", C + "showCustomerFollowUp",
            C + "sendCustomer", C + "checkBankCard", C + "addBankCard", C + "resetBankCard", C + "applyCarry", C + "customerComments",
            C + "addCustomerComment", C + "confirmAccount", C + "reapply", C + "decorationStyle", "mobile/broker/shop/countBroker",
            "mobile/broker/shop/doBroker", "mobile/broker/shop/showFollowNote", "mobile/role/showManageRoles",
            "mobile/common/shop/showManageShop"};
    private static final String LEVELS = "ABCDE";
    private static final String[][] CUSTOMER = {{"customerName", "customerPhone", "customerJob", "workUnits", "customerSalary",
            "predictDecorationTime", "note"}, {"customerSex", "customerLevel", "isMarried", "demandType"}, {}};
    private static final String[][] HOUSE = {{"province", "city", "area", "villageName", "address", "building", "unit", "doorModel",
            "room", "hall", "kitchen", "toilet", "storageRoom", "basement", "deliveryTime"}, {"houseType", "decorationStyle", "isNewHouse"},
            {"houseArea", "budgetFee"}};
    private static final String[][] FAMILY = {{"familyName", "familyRelation", "familyPhone", "familyJob", "familySalary", "workUnits"},
            {"familySex", "husband", "wife", "father", "mother", "childrenMan", "childrenWoman", "brother", "sister"}, {}};
    private static final String[] SEEDS = {"{'customerName':'孙女士','customerPhone':'13600000001','customerSex':1,'customerLevel':1,"
            + "'demandType':1,'villageName':'西溪花园','customerState':2}", "{'customerName':'钱先生','customerPhone':'13600000002',"
            + "'demandType':2,'villageName':'翠苑一区','customerState':4,'credentials':'voucher/zx2.png'}", "{'customerName':'郑先生',"
            + "'customerPhone':'13600000003','demandType':3,'villageName':'文鼎苑','customerState':5,'invalidWhy':'客户已与其他装修公司签约'}",
            "{'customerName':'吴女士','customerPhone':'13600000004','customerSex':1,'demandType':1,'villageName':'钱塘小区','customerState':0}"};
    private static final String SEED_HOUSE = "{'brokerId':1,'customerLevel':2,'predictDecorationTime':'2026-10-01','isMarried':2,'houseType':1,"
            + "'province':'浙江省','city':'杭州市','area':'西湖区','room':'3','hall':'2','kitchen':'1','toilet':'1','houseArea':100,'decorationStyle':1,"
            + "'budgetFee':15,'isNewHouse':1}";
    private final Store store;

    private DecorateApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        DecorateApi api = new DecorateApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        Store s = server.store;
        if (s.first("enums", "enumName", "CustomerStateEnum") == null) {
            s.table("enums").addAll(s.table("decorateEnums"));
        }
        if (s.first(T, "customerPhone", "13600000001") == null) {
            try {
                api.seed();
            } catch (Refusal e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void seed() throws Refusal {
        for (String seed : SEEDS) {
            JSONObject row = JSON.parseObject(SEED_HOUSE);
            row.putAll(JSON.parseObject(seed));
            Request q = new Request(C + "addCustomer");
            for (Map.Entry<String, Object> e : row.entrySet()) {
                q.form.put(e.getKey(), String.valueOf(e.getValue()));
            }
            JSONObject c = store.first(T, "customerCode", add(q));
            for (String k : new String[]{"customerState", "credentials", "invalidWhy"}) {
                c.put(k, row.get(k));
            }
            c.put("isSend", c.getIntValue("customerState") > 0 ? 1 : 0);
            if (c.getIntValue("customerState") == 4) {
                carry(c, store.table("carryWays").get(0)).put("issueTime", HomeApi.now());
            }
        }
        JSONObject b = JSON.parseObject("{'brokerPhone':'13800000004','brokerName':'赵新人','brokerPassword':'123456','shopId':0,"
                + "'roleId':2,'score':'0','userSex':'男','bindState':2,'brokerState':1}");
        b.put("brokerDateTime", HomeApi.now());
        store.insert("brokers", "brokerId", b);
        b.put("brokerCode", "JJR" + b.get("brokerId"));
        b.put("alias", "jjr_" + b.get("brokerId"));
        b.put("easemobUserId", "jjr" + b.get("brokerId"));
        JSONObject join = new JSONObject(), shop = store.first("shops", "shopId", 1);
        for (String k : new String[]{"brokerId", "brokerName", "brokerPhone"}) {
            join.put(k, b.get(k));
        }
        join.put("shopId", 1);
        join.put("shopName", shop == null ? "" : shop.get("shopName"));
        join.put("state", 0);
        join.put("time", HomeApi.now());
        store.insert("joinRequests", "joinId", join);
    }

    @Override
    public Object handle(Request r) throws Refusal {
        switch (r.path.substring(r.path.lastIndexOf('/') + 1)) {
            case "showCustomer":
                return list(r);
            case "addCustomer":
                return add(r);
            case "updateCustomer":
                return update(r);
            case "updateCustomerHouse":
                return updateHouse(r);
            case "updateCustomerFamily":
                return updateFamily(r);
            case "showCustomerDetails":
                return view(customer(r));
            case "addCustomerFollowUp":
                return addFollowUp(r);
            case "showCustomerFollowUp":
                return written("decorationFollowUps", customer(r));
            case "sendCustomer":
                return send(r);
            case "checkBankCard":
                return store.where("bankCards", "userId", me(r).get("brokerId"));
            case "addBankCard":
                return card(r, false);
            case "resetBankCard":
                return card(r, true);
            case "applyCarry":
                return applyCarry(r);
            case "customerComments":
                return Store.page(written("decorationComments", customer(r)), r.num("page", 1));
            case "addCustomerComment":
                return addComment(r);
            case "confirmAccount":
                return confirm(r);
            case "reapply":
                return reapply(r);
            case "decorationStyle":
                return store.where("decorationStyles", "screenType", r.num("screenType", 1));
            case "countBroker":
                return countBroker(r);
            case "doBroker":
                return doBroker(r);
            case "showFollowNote":
                return notes(r);
            case "showManageRoles":
                manager(store, me(r));
                return store.table("roles");
            default:
                return shops(r);
        }
    }

    private JSONObject me(Request r) throws Refusal {
        return HomeApi.me(store, r);
    }

    // ---- decoration clients ----

    /** The caller's client named by customerCode. */
    private JSONObject customer(Request r) throws Refusal {
        JSONObject c = store.first(T, "customerCode", r.need("customerCode", "客户编号"));
        if (c == null || !c.getString("brokerId").equals(me(r).getString("brokerId"))) {
            throw new Refusal("客户不存在");
        }
        return c;
    }

    private JSONObject part(String table, JSONObject c) {
        return store.first(table, "customerCode", c.get("customerCode"));
    }

    /** The form's fields of the groups (texts, ints, decimals) into the row: all of them, or those sent. */
    private static void put(JSONObject row, Request r, String[][] keys, boolean all) {
        for (int g = 0; g < 3; g++) {
            for (String k : keys[g]) {
                if (all || r.form.containsKey(k)) {
                    row.put(k, g == 0 ? r.str(k) : g == 1 ? (Object) r.num(k, 0) : (Object) r.dbl(k, 0));
                }
            }
        }
    }

    private static JSONArray files(Request r, String key) {
        JSONArray list = new JSONArray();
        for (File f : r.files.containsKey(key) ? r.files.get(key) : new ArrayList<File>()) {
            JSONObject o = new JSONObject();
            o.put("filePath", "uploads/" + f.getName());
            list.add(o);
        }
        return list;
    }

    private String text(String enumName, int id) {
        for (JSONObject e : store.where("enums", "enumName", enumName)) {
            if (e.getIntValue("id") == id) {
                return e.getString("text");
            }
        }
        return "";
    }

    private String style(int type, int id) {
        for (JSONObject s : store.where("decorationStyles", "screenType", type)) {
            if (s.getIntValue("screenId") == id) {
                return s.getString("screenName");
            }
        }
        return "";
    }

    private void checkCustomer(JSONObject c) throws Refusal {
        String phone = c.getString("customerPhone");
        if (c.getString("customerName").trim().isEmpty() || phone.isEmpty()) {
            throw new Refusal(phone.isEmpty() ? "请输入手机号码" : "请输入姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal("手机号码格式不正确");
        }
        for (JSONObject o : store.where(T, "customerPhone", phone)) {
            if (o.getIntValue("customerId") != c.getIntValue("customerId")) {
                throw new Refusal("该客户已被报备");
            }
        }
        if (text("CustomerSexEnum", c.getIntValue("customerSex")).isEmpty()) {
            throw new Refusal("请选择性别");
        }
        if (text("DemandTypeEnum", c.getIntValue("demandType")).isEmpty()) {
            throw new Refusal("请选择装修意向");
        }
        if (c.getIntValue("isMarried") != 0 && text("IsMarriedEnum", c.getIntValue("isMarried")).isEmpty()) {
            throw new Refusal("婚姻状况错误");
        }
        if (c.getIntValue("customerLevel") < 0 || c.getIntValue("customerLevel") >= LEVELS.length()) {
            throw new Refusal("客户等级错误");
        }
        if (c.getString("predictDecorationTime").isEmpty()) {
            throw new Refusal("请选择预计装修时间");
        }
    }

    private void checkHouse(JSONObject h) throws Refusal {
        if (style(2, h.getIntValue("houseType")).isEmpty()) {
            throw new Refusal("请选择房屋类型");
        }
        if (h.getString("villageName") == null || h.getString("villageName").isEmpty()) {
            throw new Refusal("请选择小区(商业)");
        }
        if (!(h.getDoubleValue("houseArea") > 0)) {
            throw new Refusal("请输入面积");
        }
        if (h.getIntValue("decorationStyle") != 0 && style(1, h.getIntValue("decorationStyle")).isEmpty()) {
            throw new Refusal("装修风格不存在");
        }
        if (h.getIntValue("isNewHouse") == 0 && (h.getString("deliveryTime") == null || h.getString("deliveryTime").isEmpty())) {
            throw new Refusal("请选择交房时间");
        }
    }

    private static void checkPhone(String phone) throws Refusal {
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            throw new Refusal("手机号码格式不正确");
        }
    }

    /** A new client of the caller (state 0) with its house, family (family fields, the job under jobUnits) and pictures. */
    private String add(Request r) throws Refusal {
        JSONObject b = me(r), c = new JSONObject(), h = new JSONObject(), f = new JSONObject();
        put(c, r, CUSTOMER, true);
        put(h, r, HOUSE, true);
        put(f, r, FAMILY, true);
        f.put("workUnits", r.str("jobUnits"));
        checkCustomer(c);
        checkHouse(h);
        checkPhone(f.getString("familyPhone"));
        c.put("brokerId", b.get("brokerId"));
        JSONArray img = files(r, "customerImg");
        c.put("customerImg", img.isEmpty() ? "" : img.getJSONObject(0).get("filePath"));
        c.put("customerState", 0);
        c.put("isSend", 0);
        c.put("isConfirm", 0);
        c.put("createTime", HomeApi.now());
        store.insert(T, "customerId", c).put("customerCode", "ZX" + c.get("customerId"));
        h.put("customerCode", c.get("customerCode"));
        h.put("houseImgs", files(r, "houseImgs"));
        h.put("createTime", HomeApi.now());
        store.insert("decorationHouses", "houseId", h);
        f.put("customerCode", c.get("customerCode"));
        store.insert("decorationFamilies", "familyId", f);
        r.message = "添加成功";
        return c.getString("customerCode");
    }

    /** The client's own fields (by customerId), while the platform has not passed it (states 0, 1 and 5). */
    private Object update(Request r) throws Refusal {
        JSONObject c = store.first(T, "customerId", r.num("customerId", 0));
        if (c == null || !c.getString("brokerId").equals(me(r).getString("brokerId"))) {
            throw new Refusal("客户不存在");
        }
        int state = c.getIntValue("customerState");
        if (state >= 2 && state <= 4) {
            throw new Refusal("客户已审核通过，不能修改");
        }
        JSONObject copy = (JSONObject) c.clone();
        put(copy, r, CUSTOMER, false);
        checkCustomer(copy);
        c.putAll(copy);
        if (r.files.containsKey("customerImg")) {
            c.put("customerImg", files(r, "customerImg").getJSONObject(0).get("filePath"));
        }
        r.message = "修改成功";
        return null;
    }

    private JSONObject ownedPart(Request r, String table, String id) throws Refusal {
        JSONObject row = store.first(table, id, r.num(id, 0));
        JSONObject c = row == null ? null : store.first(T, "customerCode", row.get("customerCode"));
        if (c == null || !c.getString("brokerId").equals(me(r).getString("brokerId"))) {
            throw new Refusal(table.endsWith("Houses") ? "房屋信息不存在" : "入住人信息不存在");
        }
        return row;
    }

    /** The house by houseId (its type as HouseType); filesJson, when sent, lists the old pictures kept; new ones come as houseImgs. */
    private Object updateHouse(Request r) throws Refusal {
        JSONObject h = ownedPart(r, "decorationHouses", "houseId"), copy = (JSONObject) h.clone();
        put(copy, r, HOUSE, false);
        if (r.form.containsKey("HouseType")) {
            copy.put("houseType", r.num("HouseType", 0));
        }
        checkHouse(copy);
        JSONArray imgs = new JSONArray();
        if (r.form.containsKey("filesJson")) {
            Set<String> kept = new HashSet<>();
            for (Object o : JSON.parseArray(r.str("filesJson"))) {
                kept.add(((JSONObject) o).getString("filePath"));
            }
            for (Object o : h.getJSONArray("houseImgs")) {
                if (kept.contains(((JSONObject) o).getString("filePath"))) {
                    imgs.add(o);
                }
            }
        } else {
            imgs.addAll(h.getJSONArray("houseImgs"));
        }
        imgs.addAll(files(r, "houseImgs"));
        copy.put("houseImgs", imgs);
        h.putAll(copy);
        r.message = "修改成功";
        return null;
    }

    private Object updateFamily(Request r) throws Refusal {
        JSONObject f = ownedPart(r, "decorationFamilies", "familyId"), copy = (JSONObject) f.clone();
        put(copy, r, FAMILY, false);
        checkPhone(copy.getString("familyPhone"));
        for (String k : FAMILY[1]) {
            if (copy.getIntValue(k) < 0) {
                throw new Refusal("人数不能小于0");
            }
        }
        f.putAll(copy);
        r.message = "修改成功";
        return null;
    }

    /** The client as DecorateEntity reads it: labels, the house's main fields flattened, house, family, carry ways and record. */
    private JSONObject view(JSONObject c) {
        JSONObject v = (JSONObject) c.clone(), h = (JSONObject) part("decorationHouses", c).clone();
        JSONObject f = (JSONObject) part("decorationFamilies", c).clone();
        v.put("customerSexStr", text("CustomerSexEnum", c.getIntValue("customerSex")));
        v.put("customerLevelStr", String.valueOf(LEVELS.charAt(c.getIntValue("customerLevel"))));
        v.put("customerStateStr", text("CustomerStateEnum", c.getIntValue("customerState")));
        v.put("isMarriedStr", text("IsMarriedEnum", c.getIntValue("isMarried")));
        v.put("demandTypeStr", text("DemandTypeEnum", c.getIntValue("demandType")));
        h.put("houseTypeStr", style(2, h.getIntValue("houseType")));
        h.put("decorationStyleStr", style(1, h.getIntValue("decorationStyle")));
        h.put("isNewHouseStr", h.getIntValue("isNewHouse") == 0 ? "新房" : "二手房");
        for (String k : new String[]{"houseType", "houseTypeStr", "villageName", "room", "hall", "houseArea", "province", "city", "area"}) {
            v.put(k, h.get(k));
        }
        f.put("familySexStr", text("CustomerSexEnum", f.getIntValue("familySex")));
        v.put("customerHouse", h);
        v.put("customerFamily", f);
        v.put("carryList", store.table("carryWays"));
        v.put("carryRecord", part("carryRecords", c));
        return v;
    }

    /** The caller's clients in a state (-1: all) whose name, phone or village holds searchKey. */
    private Object list(Request r) throws Refusal {
        int state = r.num("customerState", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where(T, "brokerId", me(r).get("brokerId"))) {
            JSONObject v = view(c);
            if ((state < 0 || state == c.getIntValue("customerState"))
                    && HomeApi.has(c.getString("customerName") + c.getString("customerPhone") + v.getString("villageName"), r.str("searchKey"))) {
                list.add(0, v);
            }
        }
        return list;
    }

    /** Follow-ups or comments of a client, newest first, each with its broker. */
    private List<JSONObject> written(String table, JSONObject c) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject w : store.where(table, "customerCode", c.get("customerCode"))) {
            JSONObject v = (JSONObject) w.clone(), b = store.first("brokers", "brokerId", w.get("brokerId")), u = new JSONObject();
            for (String k : new String[]{"brokerId", "brokerName", "brokerImage", "brokerPhone"}) {
                u.put(k, b == null ? null : b.get(k));
                v.put(k, u.get(k));
            }
            v.put("broker", u);
            list.add(0, v);
        }
        return list;
    }

    private JSONObject write(Request r, JSONObject c, String table, String id) throws Refusal {
        JSONObject w = new JSONObject();
        w.put("customerCode", c.get("customerCode"));
        w.put("brokerId", me(r).get("brokerId"));
        return store.insert(table, id, w);
    }

    private Object addFollowUp(Request r) throws Refusal {
        JSONObject c = customer(r);
        String type = text("FollowUpTypeEnum", r.num("followUpType", -1));
        if (type.isEmpty()) {
            throw new Refusal("请选择跟进方式");
        }
        JSONObject f = write(r, c, "decorationFollowUps", "followUpId");
        for (String k : new String[]{"followUpName", "followUpPhone", "note"}) {
            f.put(k, r.str(k));
        }
        f.put("followUpType", r.num("followUpType", -1));
        f.put("followUpTypeStr", type);
        f.put("followUpImgs", files(r, "followUpImgs"));
        f.put("createTime", HomeApi.now());
        r.message = "跟进成功";
        return null;
    }

    private Object addComment(Request r) throws Refusal {
        JSONObject c = customer(r);
        String content = r.need("content", "建议");
        JSONObject w = write(r, c, "decorationComments", "commentId");
        w.put("content", content);
        w.put("contentImgs", files(r, "contentImgs"));
        w.put("commentTime", HomeApi.now());
        r.message = "提交成功";
        return null;
    }

    private JSONObject inState(Request r, int state, String refusal) throws Refusal {
        JSONObject c = customer(r);
        if (c.getIntValue("customerState") != state) {
            throw new Refusal(refusal);
        }
        return c;
    }

    /** A new client goes to the platform's consultant (state 1); the message's two lines are split at '&'. */
    private Object send(Request r) throws Refusal {
        JSONObject c = inState(r, 0, "该客户已发送");
        c.put("customerState", 1);
        c.put("isSend", 1);
        c.put("sendTime", HomeApi.now());
        r.message = "发送成功&平台置业顾问将尽快与客户联系";
        return null;
    }

    private JSONObject carry(JSONObject c, JSONObject way) {
        store.table("carryRecords").removeAll(store.where("carryRecords", "customerCode", c.get("customerCode")));
        JSONObject rec = new JSONObject();
        rec.put("customerCode", c.get("customerCode"));
        rec.put("carryWayId", way.get("id"));
        for (String k : new String[]{"showText", "brokerageType", "brokerageValue"}) {
            rec.put(k, way.get(k));
        }
        rec.put("carryTime", HomeApi.now());
        rec.put("issueTime", "");
        return store.insert("carryRecords", "recordId", rec);
    }

    /** Claims the commission of a passed client (state 2 to 3) in one of the carry ways, once a bank card is bound. */
    private Object applyCarry(Request r) throws Refusal {
        JSONObject c = inState(r, 2, "客户还未审核通过，不能提拥");
        JSONObject way = store.first("carryWays", "id", r.num("id", -1));
        if (way == null) {
            throw new Refusal("请选择提拥方式");
        }
        if (store.first("bankCards", "userId", c.get("brokerId")) == null) {
            throw new Refusal("请先绑定银行卡");
        }
        carry(c, way);
        c.put("customerState", 3);
        r.message = "提拥申请已提交";
        return null;
    }

    private Object confirm(Request r) throws Refusal {
        JSONObject c = inState(r, 4, "佣金还未发放");
        if (c.getIntValue("isConfirm") == 1) {
            throw new Refusal("已确认到账");
        }
        c.put("isConfirm", 1);
        r.message = "已确认到账";
        return null;
    }

    /** An invalid client is sent for review again (state 5 to 1). */
    private Object reapply(Request r) throws Refusal {
        JSONObject c = inState(r, 5, "只有无效客户可以重新申请");
        c.put("customerState", 1);
        c.put("isSend", 1);
        c.put("invalidWhy", "");
        r.message = "已重新申请";
        return null;
    }

    private Object card(Request r, boolean reset) throws Refusal {
        Object me = me(r).get("brokerId");
        JSONObject card = reset ? store.first("bankCards", "cardId", r.num("cardId", 0)) : new JSONObject();
        if (reset ? card == null || !String.valueOf(me).equals(card.getString("userId")) : store.first("bankCards", "userId", me) != null) {
            throw new Refusal(reset ? "银行卡不存在" : "您已绑定银行卡");
        }
        String name = r.need("realName", "真实姓名"), number = r.need("cardNumber", "银行卡号").replace(" ", "");
        String bank = r.need("bankName", "开户行"), branch = r.need("branches", "开户支行"), phone = r.need("phone", "预留手机号");
        if (!number.matches("\\d{12,19}")) {
            throw new Refusal("银行卡号格式不正确");
        }
        checkPhone(phone);
        card.put("userId", me);
        card.put("realName", name);
        card.put("cardNumber", number);
        card.put("bankName", bank);
        card.put("branches", branch);
        card.put("phone", phone);
        if (!reset) {
            store.insert("bankCards", "cardId", card);
        }
        r.message = reset ? "银行卡已更换" : "银行卡绑定成功";
        return null;
    }

    // ---- store management ----

    static JSONObject manager(Store store, JSONObject b) throws Refusal {
        JSONObject role = store.first("roles", "roleId", b.get("roleId"));
        if (role == null || role.getIntValue("shopManage") != 1 || staffState(b) != 2) {
            throw new Refusal("您没有门店管理权限");
        }
        return b;
    }

    static int staffState(JSONObject b) {
        return b.containsKey("actionState") ? b.getIntValue("actionState") : b.getIntValue("bindState") == 1 ? 2 : 0;
    }

    /** The broker's store, or for one asking to join, the store asked. */
    static String shopOf(Store store, JSONObject b) {
        for (JSONObject j : store.where("joinRequests", "brokerId", b.get("brokerId"))) {
            if (j.getIntValue("state") == 0) {
                return j.getString("shopId");
            }
        }
        return b.getString("shopId");
    }

    /** The stores a manager oversees: shopId, else every store of the manager's branch. */
    private static Set<String> shops(Store store, JSONObject manager, String shopId) throws Refusal {
        JSONObject own = store.first("shops", "shopId", manager.get("shopId"));
        Set<String> shops = new HashSet<>();
        for (JSONObject s : store.where("shops", "branchId", own == null ? -1 : own.get("branchId"))) {
            shops.add(s.getString("shopId"));
        }
        if (!shopId.isEmpty() && !shops.contains(shopId)) {
            throw new Refusal("无权查看该门店");
        }
        return shopId.isEmpty() ? shops : Collections.singleton(shopId);
    }

    private static Set<String> team(Store store, JSONObject manager, String shopId) throws Refusal {
        Set<String> shops = shops(store, manager, shopId), ids = new HashSet<>();
        for (JSONObject b : store.table("brokers")) {
            if (shops.contains(b.getString("shopId"))) {
                ids.add(b.getString("brokerId"));
            }
        }
        return ids;
    }

    /** With an actionCode (the manager's, "ACT" + brokerId): the brokers of the stores overseen (shopId or all); else null. */
    static Set<String> managed(Store store, Request r) throws Refusal {
        if (r.str("actionCode").isEmpty() || "null".equals(r.str("actionCode"))) {
            return null;
        }
        JSONObject b = store.first("brokers", "brokerId", r.str("actionCode").replaceFirst("^ACT", ""));
        if (b == null) {
            throw new Refusal("请先登录");
        }
        return team(store, manager(store, b), r.str("shopId"));
    }

    /** Whether the broker manages a store of the other broker. */
    static boolean manages(Store store, JSONObject b, Object brokerId) {
        try {
            return team(store, manager(store, b), "").contains(String.valueOf(brokerId));
        } catch (Refusal e) {
            return false;
        }
    }

    private Object countBroker(Request r) throws Refusal {
        String shop = manager(store, me(r)).getString("shopId");
        int[] n = new int[4];
        for (JSONObject b : store.table("brokers")) {
            int s = staffState(b);
            if (s >= 0 && s < 4 && shop.equals(shopOf(store, b))) {
                n[s]++;
            }
        }
        JSONObject c = new JSONObject();
        c.put("all", n[2]);
        c.put("dsh", n[0]);
        c.put("lz", n[3]);
        return c;
    }

    /**
     * On the brokers action[i].actionId (broker ids), with action[i].roleCode: 2 approves a join request (a role needed),
     * restores a resigned broker (in the role held before) or changes a role; 1 rejects a join request; 3 resigns; 5 takes a resigned broker off.
     */
    private Object doBroker(Request r) throws Refusal {
        JSONObject me = manager(store, me(r));
        Set<String> shops = shops(store, me, "");
        int state = r.num("actionState", -1);
        List<JSONObject> brokers = new ArrayList<>(), roles = new ArrayList<>();
        for (int i = 0; r.form.containsKey("action[" + i + "].actionId"); i++) {
            JSONObject b = store.first("brokers", "brokerId", r.num("action[" + i + "].actionId", 0));
            String code = r.str("action[" + i + "].roleCode");
            JSONObject role = state == 2 && !code.isEmpty() ? store.first("roles", "roleCode", code) : null;
            int s = b == null ? -1 : staffState(b);
            if (b == null || !shops.contains(shopOf(store, b))) {
                throw new Refusal("经纪人不存在");
            }
            if (b == me) {
                throw new Refusal("不能对自己操作");
            }
            if (state == 2 && !code.isEmpty() && role == null) {
                throw new Refusal("角色不存在");
            }
            String refusal = state == 3 ? s == 2 ? null : "只能为在职员工办理离职" : state == 1 ? s == 0 ? null : "只能驳回待审核的员工"
                    : state == 5 ? s == 3 ? null : "只能删除离职员工" : state == 2 ? role != null || s == 3 ? null
                    : s == 0 ? "请选择经纪人角色" : "该员工已在职" : "不支持的操作";
            if (refusal != null) {
                throw new Refusal(refusal);
            }
            brokers.add(b);
            roles.add(s == 3 ? null : role);
        }
        if (brokers.isEmpty()) {
            throw new Refusal("请先选择员工");
        }
        for (int i = 0; i < brokers.size(); i++) {
            JSONObject b = brokers.get(i);
            for (JSONObject j : store.where("joinRequests", "brokerId", b.get("brokerId"))) {
                if (j.getIntValue("state") == 0 && (state == 1 || state == 2)) {
                    j.put("state", state == 2 ? 1 : -1);
                    b.put("shopId", state == 2 ? j.getIntValue("shopId") : 0);
                }
            }
            b.put("bindState", state == 2 || state == 3 ? 1 : 0);
            if (state == 2 || state == 3) {
                b.put("actionState", state);
            } else {
                b.remove("actionState");
                b.put("shopId", 0);
            }
            if (roles.get(i) != null) {
                b.put("roleId", roles.get(i).get("roleId"));
            }
        }
        return null;
    }

    /** The follow-up notes of the stores overseen; sType 1: second-hand clients' (viewings, no report), 2: the others. */
    private Object notes(Request r) throws Refusal {
        Set<String> team = team(store, manager(store, me(r)), r.str("shopId"));
        int type = r.num("sType", 2);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : store.table("followNotes")) {
            JSONObject c = store.first("clients", "clientId", n.get("clientId")), b = store.first("brokers", "brokerId", n.get("brokerId"));
            boolean second = n.getIntValue("reportPreId") <= 0 && c != null && store.first("lookHouse", "clientId", c.get("clientId")) != null;
            if (team.contains(n.getString("brokerId")) && (type == 1) == second && HomeApi.has(n.getString("noteRemark")
                    + (c == null ? "" : c.getString("userName") + c.getString("userPhone")) + b.getString("brokerName"), r.str("key"))) {
                JSONObject v = (JSONObject) n.clone(), cv = c == null ? null : (JSONObject) c.clone(), u = new JSONObject();
                if (cv != null) {
                    cv.put("clientName", c.get("userName"));
                    cv.put("clientPhone", c.get("userPhone"));
                }
                for (String k : new String[]{"brokerId", "brokerName", "brokerImage", "brokerPhone"}) {
                    u.put(k, b.get(k));
                }
                v.put("client", cv);
                v.put("broker", u);
                list.add(0, v);
            }
        }
        return Store.page(list, r.num("page", 1));
    }

    /** The stores of the manager's branch (branchId) as the store picker reads them. */
    private Object shops(Request r) throws Refusal {
        JSONObject me = manager(store, me(r)), own = store.first("shops", "shopId", me.get("shopId"));
        if (own == null || !own.getString("branchId").equals(r.need("branchId", "分公司"))) {
            throw new Refusal("无权查看该分公司");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : store.where("shops", "branchId", own.get("branchId"))) {
            JSONObject v = new JSONObject();
            v.put("shopId", s.get("shopId"));
            v.put("shopName", s.get("shopName"));
            list.add(v);
        }
        return list;
    }
}
