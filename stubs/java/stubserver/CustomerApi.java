/*
 * Part of the server stand-in: the endpoints of the jobs of customers (C1-C16): clients and their intention,
 * evaluations, a follow-up note (ReportApi's followNotes) with comments, the public pool, second-hand viewings
 * and deals, performance. Tables: clients (ReportApi seeds some too), clientAdvices, comments, lookHouse (brokerId,
 * clientId, lookHouseState 0 约看 1 已看 2 成交), secondhandOrders, dealRecords; a pool client and a client with a
 * viewing are seeded. Releasing and allotting a client also moves its reports and viewings (isPublic, brokerId).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class CustomerApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/common/client/showClients", "mobile/broker/client/addClient",
            "mobile/common/client/showClientDetails", "mobile/common/clientAdvice/addClientAdvice",
            "mobile/common/clientAdvice/clientAdviceList", "mobile/common/clientFollowNote/showclientFollowNoteDetails",
            "mobile/common/comment/addComment", "mobile/broker/client/releasePublic", "mobile/broker/client/allocation",
            "mobile/broker/client/showPremisesClient", "mobile/broker/shop/showShopAllBroker",
            "mobile/common/premises/clientLookHouse", "mobile/common/premises/setLookHouseState",
            "mobile/common/premises/clientLookHouseList", "mobile/common/premises/lookHouseDetail",
            "mobile/common/premises/secondhandCloseDeal", "mobile/common/premises/secCloseDealDetail",
            "mobile/broker/achievement/performanceStatistics", "address/showAreaByCity"};
    private static final String LEVELS = "ABCDE";
    private static final String[] SERVICE_TYPES = {"佣金", "定金", "代收房款"};
    private static final String[] INTENTION = {"clientRemark", "thinkArea", "thinkAreaStr", "houseType", "houseTypeStr", "buildType", "buildTypeStr",
            "thinkPriceMin", "thinkPriceMax", "thinkSizeMin", "thinkSizeMax"};
    private static final String[] CLIENTS = {"{'brokerId':3,'userName':'周女士','userPhone':'13700000002','userSex':1,'userSexStr':'女',"
            + "'clientLevel':2,'clientLevelStr':'C','clientRemark':'预算有限','isPublic':true}", "{'brokerId':1,'userName':'吴先生',"
            + "'userPhone':'13700000001','userSex':0,'userSexStr':'男','clientLevel':1,'clientLevelStr':'B','clientRemark':'想买学区房',"
            + "'thinkArea':'330106','thinkAreaStr':'西湖区','houseType':'3','houseTypeStr':'三室','buildType':'0','buildTypeStr':'住宅',"
            + "'thinkPriceMin':'200','thinkPriceMax':'350','thinkSizeMin':'80','thinkSizeMax':'120','isPublic':false}"};
    private final Store store;

    private CustomerApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        CustomerApi api = new CustomerApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        if (server.store.first("clients", "userPhone", "13700000001") == null) {
            JSONObject c = null;
            for (String row : CLIENTS) {
                c = JSON.parseObject(row);
                c.put("clientUserType", 0);
                c.put("clientDateTime", HomeApi.now());
                server.store.insert("clients", "clientId", c).put("clientCode", "KH" + c.get("clientId"));
            }
            JSONObject look = JSON.parseObject("{'brokerId':1,'clientName':'吴先生','clientPhone':'13700000001','targetId':1,"
                    + "'targetName':'西溪花园','targetType':11,'comment':'','lookHouseComment':'客户满意','lookHouseState':1,'isPublic':false}");
            look.put("clientId", c.get("clientId"));
            look.put("lookDatetime", HomeApi.now().substring(0, 16));
            look.put("lookHouseDatetime", HomeApi.now().substring(0, 16));
            server.store.insert("lookHouse", "lookHouseNoteId", look);
        }
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path.substring(r.path.lastIndexOf('/') + 1)) {
            case "showClients":
                return showClients(r);
            case "addClient":
                return addClient(r);
            case "showClientDetails":
                return details(client(r.num("clientId", 0)));
            case "addClientAdvice":
                return addAdvice(r);
            case "clientAdviceList":
                return advices(client(r.num("clientId", 0)));
            case "showclientFollowNoteDetails":
                return note(r.num("noteId", 0));
            case "addComment":
                return addComment(r);
            case "releasePublic":
                return release(r);
            case "allocation":
                return allocate(r);
            case "showPremisesClient":
                return poolOrMine(r);
            case "showShopAllBroker":
                return shopBrokers(r);
            case "clientLookHouse":
                return book(r);
            case "setLookHouseState":
                return looked(r);
            case "clientLookHouseList":
                return looks(r);
            case "lookHouseDetail":
                return lookDetail(r);
            case "secondhandCloseDeal":
                return closeDeal(r);
            case "secCloseDealDetail":
                return dealDetail(r);
            case "performanceStatistics":
                return performance(r);
            default:
                return areas(r.need("cityName", "城市"));
        }
    }

    private JSONObject me(StubServer.Request r) throws StubServer.Refusal {
        return HomeApi.me(store, r);
    }

    private JSONObject client(int id) throws StubServer.Refusal {
        JSONObject c = store.first("clients", "clientId", id);
        if (c == null) {
            throw new StubServer.Refusal("客户不存在");
        }
        return c;
    }

    private JSONObject view(JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        JSONObject b = store.first("brokers", "brokerId", c.get("brokerId"));
        v.put("brokerName", b == null ? "" : b.get("brokerName"));
        v.put("clientName", c.get("userName"));
        v.put("clientPhone", c.get("userPhone"));
        return v;
    }

    private Object showClients(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.where("clients", "brokerId", me.get("brokerId"))) {
            if (!c.getBooleanValue("isPublic") && HomeApi.has(c.getString("userName") + c.getString("userPhone"), r.str("key"))) {
                list.add(view(c));
            }
        }
        return list;
    }

    /** Adds a client of the broker, or with a clientId changes one of the broker's clients (name, phone, level, intention). */
    private Object addClient(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r);
        String name = r.need("userName", "客户姓名"), phone = r.need("userPhone", "客户电话");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("手机号码格式不正确");
        }
        int id = r.num("clientId", 0), level = r.num("clientLevel", 4);
        JSONObject c = id > 0 ? client(id) : new JSONObject();
        if (id > 0 && (!me.getString("brokerId").equals(c.getString("brokerId")) || c.getBooleanValue("isPublic"))) {
            throw new StubServer.Refusal("该客户不是您的客户");
        }
        for (JSONObject o : store.where("clients", "userPhone", phone)) {
            if (o.getIntValue("clientId") != id) {
                throw new StubServer.Refusal(o.getBooleanValue("isPublic") ? "该客户已在公海池中，请直接抢客" : "该客户已存在");
            }
        }
        if (level < 0 || level > 4) {
            throw new StubServer.Refusal("客户等级错误");
        }
        if (r.dbl("thinkPriceMin", 0) > r.dbl("thinkPriceMax", Double.MAX_VALUE) || r.dbl("thinkSizeMin", 0) > r.dbl("thinkSizeMax", Double.MAX_VALUE)) {
            throw new StubServer.Refusal("意向范围的最小值不能大于最大值");
        }
        c.put("userName", name);
        c.put("userPhone", phone);
        c.put("userSex", r.num("userSex", 0));
        c.put("userSexStr", r.num("userSex", 0) == 1 ? "女" : "男");
        c.put("clientLevel", level);
        c.put("clientLevelStr", String.valueOf(LEVELS.charAt(level)));
        for (String k : INTENTION) {
            if (id <= 0 || r.form.containsKey(k)) {
                c.put(k, "暂无".equals(r.str(k)) ? "" : r.str(k));
            }
        }
        r.message = "修改成功";
        if (id <= 0) {
            c.put("brokerId", me.get("brokerId"));
            c.put("isPublic", false);
            c.put("clientUserType", 0);
            c.put("clientDateTime", HomeApi.now());
            store.insert("clients", "clientId", c).put("clientCode", "KH" + c.get("clientId"));
            r.message = "添加成功";
        }
        return c.get("clientId");
    }

    /** The client with its new-house reports (ReportApi's reports, named for AlreadyReportActivity) and counts. */
    private Object details(JSONObject c) {
        JSONObject v = view(c);
        List<JSONObject> reports = new ArrayList<>();
        for (JSONObject rep : store.where("reports", "clientId", c.get("clientId"))) {
            JSONObject x = (JSONObject) rep.clone();
            x.putIfAbsent("clientStep", rep.get("step"));
            JSONObject p = store.first("premises", "premisesId", rep.get("premisesId"));
            for (String k : new String[]{"premisesName", "premisesPhone", "premisesSaleType"}) {
                x.putIfAbsent(k, p == null ? null : p.get(k));
            }
            reports.add(x);
        }
        int looked = 0;
        for (JSONObject l : store.where("lookHouse", "clientId", c.get("clientId"))) {
            looked += l.getIntValue("lookHouseState") > 0 ? 1 : 0;
        }
        v.put("reports", reports);
        v.put("clientReportCount", reports.size());
        v.put("clientLookedCount", looked);
        return v;
    }

    private Object addAdvice(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r), c = client(r.num("clientId", 0));
        JSONObject a = new JSONObject();
        a.put("clientId", c.get("clientId"));
        a.put("brokerId", me.get("brokerId"));
        a.put("adviceContent", r.need("adviceContent", "评价内容"));
        a.put("adviceTime", HomeApi.now());
        store.insert("clientAdvices", "clientAdviceId", a);
        r.message = "评价成功";
        return null;
    }

    /** A client's evaluations, newest first, each with its author (userName, userPhone). */
    private Object advices(JSONObject c) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : store.where("clientAdvices", "clientId", c.get("clientId"))) {
            JSONObject v = (JSONObject) a.clone();
            JSONObject b = store.first("brokers", "brokerId", a.get("brokerId"));
            v.put("brokerName", b == null ? "" : b.get("brokerName"));
            v.put("userName", v.get("brokerName"));
            v.put("userPhone", b == null ? "" : b.get("brokerPhone"));
            list.add(0, v);
        }
        return list;
    }

    /** One note with its client, its broker and its comments (oldest first, each with user and toUser). */
    private Object note(int id) throws StubServer.Refusal {
        JSONObject n = store.first("followNotes", "noteId", id);
        if (n == null) {
            throw new StubServer.Refusal("跟进记录不存在");
        }
        JSONObject v = (JSONObject) n.clone(), c = store.first("clients", "clientId", n.get("clientId"));
        v.put("client", c == null ? null : view(c));
        v.put("broker", broker(n.get("brokerId")));
        List<JSONObject> comments = new ArrayList<>();
        for (JSONObject m : store.where("comments", "targetId", id)) {
            if (m.getIntValue("targetType") == 18) {
                JSONObject x = (JSONObject) m.clone();
                x.put("user", broker(m.get("commentTargetId")));
                x.put("toUser", m.getIntValue("toTargetId") > 0 ? broker(m.get("toTargetId")) : null);
                comments.add(x);
            }
        }
        v.put("comments", comments);
        return v;
    }

    private JSONObject broker(Object id) {
        JSONObject b = store.first("brokers", "brokerId", id), u = new JSONObject();
        for (String k : new String[]{"brokerId", "brokerName", "brokerImage", "brokerPhone"}) {
            u.put(k, b == null ? null : b.get(k));
        }
        return u;
    }

    /** A comment on a follow-up note (targetType 18), or a reply to one of its comments (parentId). */
    private Object addComment(StubServer.Request r) throws StubServer.Refusal {
        String text = r.need("commentContent", "评论内容");
        int target = r.num("targetId", 0), parent = r.num("parentId", -1);
        if (r.num("targetType", 0) == 18 && store.first("followNotes", "noteId", target) == null) {
            throw new StubServer.Refusal("跟进记录不存在");
        }
        if (parent > 0 && store.first("comments", "commentId", parent) == null) {
            throw new StubServer.Refusal("回复的评论不存在");
        }
        if (store.first("brokers", "brokerId", r.num("commentTargetId", 0)) == null) {
            throw new StubServer.Refusal("请先登录");
        }
        JSONObject m = new JSONObject();
        m.put("commentContent", text);
        for (String k : new String[]{"commentTargetType", "commentTargetId", "targetType", "targetId", "parentId", "toTargetType", "toTargetId"}) {
            m.put(k, r.num(k, -1));
        }
        m.put("commentDateTime", HomeApi.now());
        store.insert("comments", "commentId", m);
        r.message = parent > 0 ? "回复成功" : "评论成功";
        return null;
    }

    /** Puts the client and its reports and viewings in the pool, or takes them out to a broker. */
    private void mark(JSONObject c, boolean pool, JSONObject broker) {
        for (String table : new String[]{"clients", "reports", "lookHouse"}) {
            for (JSONObject row : store.where(table, "clientId", c.get("clientId"))) {
                row.put("isPublic", pool);
                for (String k : broker == null ? new String[0] : new String[]{"brokerId", "brokerName", "brokerCode", "shopId"}) {
                    row.put(k, broker.get(k));
                }
            }
        }
    }

    private Object release(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r), c = client(r.num("clientId", 0));
        if (c.getBooleanValue("isPublic")) {
            throw new StubServer.Refusal("该客户已在公海池中");
        }
        if (!me.getString("brokerId").equals(c.getString("brokerId")) && !DecorateApi.manages(store, me, c.get("brokerId"))) {
            throw new StubServer.Refusal("该客户不是您的客户");
        }
        mark(c, true, null);
        r.message = "释放成功";
        return null;
    }

    private Object allocate(StubServer.Request r) throws StubServer.Refusal {
        JSONObject c = client(r.num("clientId", 0)), b = store.first("brokers", "brokerId", r.num("brokerId", 0));
        if (b == null || store.first("shops", "shopId", b.get("shopId")) == null) {
            throw new StubServer.Refusal("经纪人不存在");
        }
        if (!c.getBooleanValue("isPublic")) {
            throw new StubServer.Refusal("该客户已被分配");
        }
        mark(c, false, b);
        r.message = "分配成功";
        return null;
    }

    /**
     * Clients by kind (sType 2 新房: with reports, 11 二手房: with viewings, 10 普通: neither, else all), in the pool
     * (isPublic) or of a broker (brokerId > 0) or of a store (shopId), paged.
     */
    private Object poolOrMine(StubServer.Request r) throws StubServer.Refusal {
        int type = r.num("sType", -1), broker = r.num("brokerId", -1);
        boolean pool = "true".equals(r.str("isPublic"));
        java.util.Set<String> team = pool ? null : DecorateApi.managed(store, r);
        String shop = r.str("shopId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : store.table("clients")) {
            List<JSONObject> reports = store.where("reports", "clientId", c.get("clientId"));
            boolean looked = !store.where("lookHouse", "clientId", c.get("clientId")).isEmpty();
            int kind = !reports.isEmpty() ? 2 : looked ? 11 : 10;
            if (c.getBooleanValue("isPublic") == pool && (pool || broker <= 0 || broker == c.getIntValue("brokerId"))
                    && (team == null || team.contains(c.getString("brokerId")))
                    && (shop.isEmpty() || shop.equals(shopOf(c))) && HomeApi.has(c.getString("userName") + c.getString("userPhone"), r.str("key"))
                    && (type == 2 ? !reports.isEmpty() : type == 11 ? looked : type != 10 || kind == 10)) {
                JSONObject v = view(c);
                if (!reports.isEmpty()) {
                    v.put("reportPreId", reports.get(reports.size() - 1).get("reportPreId"));
                    v.put("step", reports.get(reports.size() - 1).get("step"));
                }
                list.add(v);
            }
        }
        return Store.page(list, r.num("page", 1));
    }

    private String shopOf(JSONObject row) {
        JSONObject b = store.first("brokers", "brokerId", row.get("brokerId"));
        return b == null ? "" : b.getString("shopId");
    }

    /** The brokers of a store (shopId, else the caller's) by state: 2 在职 (bound), 0 待审核 (asked to join), paged. */
    private Object shopBrokers(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r);
        String shop = r.str("shopId").isEmpty() ? me.getString("shopId") : r.str("shopId");
        int state = r.num("actionState", 2), wanted = r.num("searchBrokerId", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : store.table("brokers")) {
            int s = b.containsKey("actionState") ? b.getIntValue("actionState") : b.getIntValue("bindState") == 1 ? 2 : 0;
            if (shop.equals(DecorateApi.shopOf(store, b)) && s == state && (wanted <= 0 || wanted == b.getIntValue("brokerId"))
                    && HomeApi.has(b.getString("brokerName") + b.getString("brokerPhone"), r.str("key"))) {
                JSONObject v = (JSONObject) b.clone(), action = new JSONObject();
                JSONObject role = store.first("roles", "roleId", b.get("roleId")), s2 = store.first("shops", "shopId", DecorateApi.shopOf(store, b));
                v.remove("brokerPassword");
                v.put("shopName", s2 == null ? "" : s2.get("shopName"));
                v.put("role", role);
                action.put("brokerId", b.get("brokerId"));
                action.put("actionId", b.get("brokerId"));
                action.put("actionState", s);
                action.put("role", role);
                action.put("shop", s2);
                v.put("brokerAction", action);
                list.add(v);
            }
        }
        return Store.page(list, r.num("page", 1));
    }

    private JSONObject lookNote(StubServer.Request r, JSONObject me) throws StubServer.Refusal {
        JSONObject l = store.first("lookHouse", "lookHouseNoteId", r.num("lookHouseNoteId", 0));
        if (l == null) {
            throw new StubServer.Refusal("看房记录不存在");
        }
        if (me != null && !me.getString("brokerId").equals(l.getString("brokerId"))) {
            throw new StubServer.Refusal("无权操作该看房记录");
        }
        return l;
    }

    /** Books a viewing of a second-hand listing for a client; an open booking of the same pair is moved instead. */
    private Object book(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r);
        if (r.num("clientId", 0) <= 0) {
            throw new StubServer.Refusal("请选择客户");
        }
        JSONObject c = client(r.num("clientId", 0));
        if (c.getBooleanValue("isPublic") || !me.getString("brokerId").equals(c.getString("brokerId"))) {
            throw new StubServer.Refusal("该客户不是您的客户");
        }
        if (r.num("targetType", 11) != 11) {
            throw new StubServer.Refusal("不支持的房源类型");
        }
        JSONObject h = SecondApi.house(store, r.num("targetId", 0));
        String time = r.need("lookDatetime", "约看时间");
        JSONObject l = null;
        for (JSONObject o : store.where("lookHouse", "clientId", c.get("clientId"))) {
            if (o.getIntValue("lookHouseState") == 0 && o.getString("targetId").equals(h.getString("secondhandPremisesId"))) {
                l = o;
            }
        }
        r.message = l == null ? "约看成功" : "约看时间已修改";
        if (l == null) {
            l = new JSONObject();
            l.put("brokerId", me.get("brokerId"));
            l.put("clientId", c.get("clientId"));
            l.put("targetId", h.get("secondhandPremisesId"));
            l.put("targetType", 11);
            l.put("lookHouseState", 0);
            l.put("isPublic", false);
            store.insert("lookHouse", "lookHouseNoteId", l);
        }
        l.put("clientName", c.get("userName"));
        l.put("clientPhone", c.get("userPhone"));
        l.put("targetName", h.get("villageName"));
        l.put("lookDatetime", time);
        l.put("comment", r.str("comment"));
        return l.get("lookHouseNoteId");
    }

    /** Records that a booked viewing took place (state 1). */
    private Object looked(StubServer.Request r) throws StubServer.Refusal {
        JSONObject l = lookNote(r, me(r));
        if (r.num("lookHouseState", -1) != 1) {
            throw new StubServer.Refusal("看房状态错误");
        }
        if (l.getIntValue("lookHouseState") != 0) {
            throw new StubServer.Refusal("该预约已看房");
        }
        l.put("lookHouseDatetime", r.need("lookHouseDatetime", "看房时间"));
        l.put("lookHouseComment", r.str("lookHouseComment"));
        l.put("lookHouseState", 1);
        r.message = "看房记录已提交";
        return null;
    }

    private JSONObject lookRow(JSONObject l) {
        JSONObject v = (JSONObject) l.clone();
        JSONObject h = store.first("secondHouses", "secondhandPremisesId", l.get("targetId"));
        JSONObject c = store.first("clients", "clientId", l.get("clientId"));
        for (String k : new String[]{"title", "premisesImage", "villageName", "villageAddress", "area", "totalPrice", "houseArea",
                "premisesBuildType", "premisesBuildTypeStr", "floorNumber", "unitNumber", "roomNumber", "room", "hall", "villageId"}) {
            v.put(k, h == null ? null : h.get(k));
        }
        for (String k : new String[]{"clientLevel", "clientLevelStr", "clientRemark"}) {
            v.put(k, c == null ? null : c.get(k));
        }
        v.put("orderInfo", store.first("secondhandOrders", "lookHouseNoteId", l.get("lookHouseNoteId")));
        return v;
    }

    /**
     * Viewing records, newest first: of a store (shopId) or of the broker, by listing, client (ids above 0) and
     * state; key matches the client or the listing. Released clients' records are left out.
     */
    private Object looks(StubServer.Request r) throws StubServer.Refusal {
        java.util.Set<String> team = DecorateApi.managed(store, r);
        String shop = r.str("shopId"), broker = r.str("brokerId");
        int target = r.num("targetId", 0), clientId = r.num("clientId", 0), state = r.num("lookHouseState", -1);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject l : store.table("lookHouse")) {
            JSONObject v = lookRow(l);
            if (!l.getBooleanValue("isPublic") && l.getIntValue("targetType") == r.num("targetType", 11)
                    && (team != null ? team.contains(l.getString("brokerId")) : shop.isEmpty() ? broker.equals(l.getString("brokerId")) : shop.equals(shopOf(l)))
                    && (target <= 0 || target == l.getIntValue("targetId")) && (clientId <= 0 || clientId == l.getIntValue("clientId"))
                    && (state < 0 || state == l.getIntValue("lookHouseState"))
                    && HomeApi.has(l.getString("clientName") + l.getString("clientPhone") + v.getString("title") + v.getString("villageName"), r.str("key"))) {
                list.add(0, v);
            }
        }
        return Store.page(list, r.num("page", 1));
    }

    private Object lookDetail(StubServer.Request r) throws StubServer.Refusal {
        JSONObject l = lookNote(r, null), v = (JSONObject) l.clone();
        v.put("targetModel", store.first("secondHouses", "secondhandPremisesId", l.get("targetId")));
        return v;
    }

    /**
     * A closed deal of a viewed listing with one payment (commission, deposit or collected house price) and its
     * voucher image; with secondhandOrderId, one more payment of that deal.
     */
    private Object closeDeal(StubServer.Request r) throws StubServer.Refusal {
        JSONObject l = lookNote(r, me(r));
        JSONObject o = store.first("secondhandOrders", "lookHouseNoteId", l.get("lookHouseNoteId"));
        int orderId = r.num("secondhandOrderId", 0), type = r.num("serviceType", -1);
        if (orderId > 0 ? o == null || o.getIntValue("secondhandOrderId") != orderId : o != null) {
            throw new StubServer.Refusal(orderId > 0 ? "成交记录不存在" : "该看房记录已成交");
        }
        if (l.getIntValue("lookHouseState") == 0) {
            throw new StubServer.Refusal("客户还未看房，不能成交");
        }
        List<File> files = r.files.get("imgs");
        if (files == null || files.isEmpty()) {
            throw new StubServer.Refusal("请上传凭证");
        }
        if (type < 0 || type >= SERVICE_TYPES.length) {
            throw new StubServer.Refusal("凭证类型错误");
        }
        double price = amount(r, "housePrice", "成交单价"), total = amount(r, "houseTotalPrice", "成交总价");
        double money = amount(r, "serviceMoney", "本次金额");
        String when = r.need("serviceDatetime", "交易时间");
        String img = JSON.toJSONString(Collections.singletonList(Collections.singletonMap("filePath", "uploads/" + files.get(0).getName())));
        if (o == null) {
            JSONObject h = SecondApi.house(store, l.getIntValue("targetId"));
            o = new JSONObject();
            for (String k : new String[]{"secHouCodeName", "villageId", "villageName", "villageAddress", "area", "areaId", "city", "cityId",
                    "provinces", "provincesId", "houseArea", "ownerName", "ownerPhone", "secondhandPremisesId"}) {
                o.put(k, h.get(k));
            }
            o.put("houseType", h.get("room") + "室" + h.get("hall") + "厅");
            for (String k : new String[]{"lookHouseNoteId", "brokerId", "clientId", "clientName", "clientPhone"}) {
                o.put(k, l.get(k));
            }
            o.put("createTime", HomeApi.now());
            store.insert("secondhandOrders", "secondhandOrderId", o);
            l.put("lookHouseState", 2);
        }
        o.put("housePrice", price);
        o.put("houseTotalPrice", total);
        o.put("serviceType", type);
        o.put("serviceTypeStr", SERVICE_TYPES[type]);
        o.put("serviceMoney", (int) money);
        o.put("serviceDatetime", when);
        o.put("imgs", JSON.parseArray(img));
        o.put("comment", r.str("comment"));
        if (!r.str("houseDateTime").isEmpty()) {
            o.put("houseDateTime", r.str("houseDateTime"));
        }
        if (type == 0 && r.dbl("serviceTotalMoney", 0) > 0) {
            o.put("serviceTotalMoney", (int) r.dbl("serviceTotalMoney", 0));
        }
        JSONObject rec = new JSONObject();
        rec.put("secondhandOrderId", o.get("secondhandOrderId"));
        rec.put("serviceType", type);
        rec.put("money", (int) money);
        rec.put("recordDatetime", when);
        rec.put("comment", r.str("comment"));
        rec.put("imgs", img);
        rec.put("createTime", HomeApi.now());
        store.insert("dealRecords", "recordId", rec);
        r.message = "提交成功";
        return o.get("secondhandOrderId");
    }

    private static double amount(StubServer.Request r, String key, String what) throws StubServer.Refusal {
        r.need(key, what);
        if (!(r.dbl(key, 0) > 0)) {
            throw new StubServer.Refusal(what + "必须是大于0的数");
        }
        return r.dbl(key, 0);
    }

    /** The closed deal: its listing (with the owner), the order and its payments. */
    private Object dealDetail(StubServer.Request r) throws StubServer.Refusal {
        JSONObject o = store.first("secondhandOrders", "secondhandOrderId", r.num("secondhandOrderId", 0));
        if (o == null) {
            throw new StubServer.Refusal("成交记录不存在");
        }
        JSONObject d = SecondApi.detail(store, SecondApi.house(store, o.getIntValue("secondhandPremisesId")), me(r));
        d.put("orderInfo", o);
        d.put("commissionRecord", store.where("dealRecords", "secondhandOrderId", o.get("secondhandOrderId")));
        return d;
    }

    /**
     * This year's viewings (done, by viewing date) and deal totals (万, by deal date) of the caller by month,
     * quarter and year, with the rankings of the caller's store.
     */
    private Object performance(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = me(r);
        String now = HomeApi.now();
        final List<JSONObject> ranks = new ArrayList<>();
        JSONObject mine = null;
        for (JSONObject b : store.where("brokers", "shopId", me.get("shopId"))) {
            double[] looks = new double[12], deals = new double[12];
            for (JSONObject l : store.where("lookHouse", "brokerId", b.get("brokerId"))) {
                String t = l.getString("lookHouseDatetime");
                if (l.getIntValue("lookHouseState") > 0 && t != null && t.startsWith(now.substring(0, 5))) {
                    looks[Integer.parseInt(t.substring(5, 7)) - 1]++;
                }
            }
            for (JSONObject o : store.where("secondhandOrders", "brokerId", b.get("brokerId"))) {
                String t = o.getString("houseDateTime") == null ? o.getString("createTime") : o.getString("houseDateTime");
                if (t.startsWith(now.substring(0, 5))) {
                    deals[Integer.parseInt(t.substring(5, 7)) - 1] += o.getDoubleValue("houseTotalPrice");
                }
            }
            JSONObject e = new JSONObject();
            e.put("brokerId", b.get("brokerId"));
            e.put("brokerName", b.get("brokerName"));
            e.put("looks", looks);
            e.put("deals", deals);
            e.put("count", (int) sum(looks, 0, 12));
            e.put("money", sum(deals, 0, 12));
            ranks.add(e);
            mine = b == me ? e : mine;
        }
        int month = Integer.parseInt(now.substring(5, 7)) - 1, quarter = month / 3 * 3;
        double[] looks = (double[]) mine.get("looks"), deals = (double[]) mine.get("deals");
        JSONObject p = new JSONObject(), a = new JSONObject();
        p.put("lookMonth", (int) looks[month]);
        p.put("lookQuarter", (int) sum(looks, quarter, quarter + 3));
        p.put("lookYear", mine.get("count"));
        p.put("closeDealMonth", deals[month]);
        p.put("closeDealQuarter", sum(deals, quarter, quarter + 3));
        p.put("closeDealYear", mine.get("money"));
        a.put("performance", p);
        a.put("lookStatistics", looks);
        a.put("closeDealStatistics", deals);
        for (final String k : new String[]{"look", "closeDeal"}) {
            List<JSONObject> list = new ArrayList<>(ranks);
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject x, JSONObject y) {
                    String f = k.equals("look") ? "count" : "money";
                    return Double.compare(y.getDoubleValue(f), x.getDoubleValue(f));
                }
            });
            a.put(k + "Rank", list.indexOf(mine) + 1);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : list) {
                JSONObject row = (JSONObject) e.clone();
                row.remove("looks");
                row.remove("deals");
                rows.add(row);
            }
            a.put(k + "List", rows);
        }
        return a;
    }

    private static double sum(double[] values, int from, int to) {
        double s = 0;
        for (int i = from; i < to; i++) {
            s += values[i];
        }
        return s;
    }

    private Object areas(String cityName) throws StubServer.Refusal {
        for (JSONObject c : store.table("cities")) {
            if (c.getString("city").replaceAll("市$", "").equals(cityName.replaceAll("市$", ""))) {
                return store.where("areas", "cityId", c.get("cityId"));
            }
        }
        throw new StubServer.Refusal("没有找到城市: " + cityName);
    }
}
