/*
 * Part of the server stand-in: the endpoints of the jobs of reporting (报备) pipeline and commission (R1-R7):
 * report lists by stage (a broker's, a store's, a premises'), the take-look code, reporting a client, the report
 * detail with its history, follow-up notes, deleting a report, and commission query and withdrawal. Tables
 * written here: reports (step 0 报备 1 带看 2 成交 3 结佣 4 无效; reportState 0 awaiting audit, 1 passed),
 * reportActions, followNotes, commissionApplies (applyState 0 审核中, 1 通过, -1 驳回), and clients (seeded).
 * Seeded at start: a few clients and reports of the demo brokers 1 and 3 at every stage.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

final class ReportApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/broker/client/clientListByState", "mobile/broker/client/lookedClient",
            "mobile/common/client/reportClient", "mobile/broker/premises/showBrokerReportPremises",
            "mobile/common/client/showClientReportDetails", "mobile/broker/client/showClientReprotPreDetails",
            "mobile/broker/followNote/writeClientFollowNote", "mobile/broker/followNote/showFollowNoteByClient",
            "mobile/common/clientReport/showClientReportAction", "mobile/broker/client/showBorkerPremisesClient",
            "mobile/broker/client/delClientReport", "mobile/broker/commission/showBrokerCommission",
            "mobile/broker/commission/addBrokerCommissionNote"};
    static final String[] STEPS = {"报备", "带看", "成交", "结佣", "无效"};
    private static final String[] LEVELS = {"A", "B", "C", "D", "E"};
    private static final String[] NOTE_TYPES = {"电话沟通", "上门拜访", "微信沟通"};
    private final Store store;
    private final Random random = new Random();

    private ReportApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        ReportApi api = new ReportApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        int c1 = api.seedClient(1, "陈先生", "13900000001", 0, 1), c2 = api.seedClient(1, "刘女士", "13900000002", 1, 0);
        api.seedClient(1, "赵先生", "13900000003", 0, 2);
        int c4 = api.seedClient(3, "孙女士", "13900000004", 1, 2);
        api.seedReport(c1, 1, 0, 1);
        api.seedReport(c1, 2, 1, 1);
        api.seedReport(c4, 2, 0, 0);
        api.seedReport(c2, 5, 4, 1).put("invalidReason", "客户暂无购房意向");
        api.deal(api.seedReport(c2, 1, 2, 1), "A户型 三室两厅", 89, 32000, 1000000, 28480, 20000, "住宅成交佣金");
        JSONObject settled = api.deal(api.seedReport(c2, 2, 3, 1), "江景三室", 128, 45000, 5760000, 20000, 20000, "成交佣金");
        api.apply(settled, 5000, "首笔佣金", 1);
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path) {
            case "mobile/broker/client/clientListByState":
                return byState(r);
            case "mobile/broker/client/lookedClient":
                return looked(r);
            case "mobile/common/client/reportClient":
                return report(r);
            case "mobile/broker/premises/showBrokerReportPremises":
                return reportPremises(r);
            case "mobile/common/client/showClientReportDetails":
            case "mobile/broker/client/showClientReprotPreDetails":
                return detail(reportOf(r, false));
            case "mobile/broker/followNote/writeClientFollowNote":
                return writeNote(r);
            case "mobile/broker/followNote/showFollowNoteByClient":
                return notes(r);
            case "mobile/common/clientReport/showClientReportAction":
                return actions(reportOf(r, false));
            case "mobile/broker/client/showBorkerPremisesClient":
                return premisesClients(r);
            case "mobile/broker/client/delClientReport":
                return delete(r);
            case "mobile/broker/commission/showBrokerCommission":
                return commissions(r);
            default:
                return applyCommission(r);
        }
    }

    // ---- seeds ----

    private int seedClient(int brokerId, String name, String phone, int sex, int level) {
        JSONObject b = store.first("brokers", "brokerId", brokerId);
        JSONObject c = new JSONObject();
        c.put("brokerId", brokerId);
        c.put("brokerCode", b.get("brokerCode"));
        c.put("brokerName", b.get("brokerName"));
        c.put("userName", name);
        c.put("userPhone", phone);
        c.put("userSex", sex);
        c.put("userSexStr", sex == 0 ? "男" : "女");
        c.put("clientLevel", level);
        c.put("clientLevelStr", LEVELS[level]);
        c.put("clientUserType", 0);
        c.put("isPublic", false);
        c.put("thinkPriceMin", "200");
        c.put("thinkPriceMax", "400");
        c.put("thinkSizeMin", "80");
        c.put("thinkSizeMax", "130");
        c.put("clientDateTime", HomeApi.now());
        store.insert("clients", "clientId", c);
        c.put("clientCode", "KH" + c.get("clientId"));
        return c.getIntValue("clientId");
    }

    private JSONObject seedReport(int clientId, int premisesId, int step, int reportState) {
        JSONObject c = store.first("clients", "clientId", clientId);
        JSONObject rep = newReport(store.first("brokers", "brokerId", c.get("brokerId")), c,
                store.first("premises", "premisesId", premisesId), c.getString("userName"), c.getString("userPhone"));
        rep.put("reportState", reportState);
        for (int s = step == 4 ? 4 : 1; s <= step; s++) {
            rep.put("step", s);
            action(rep, s == 4 ? "报备无效" : "已" + STEPS[s]);
        }
        return rep;
    }

    private JSONObject deal(JSONObject rep, String houseType, double area, int unitPrice, int paid, int commission, int finished, String title) {
        rep.put("houseTypeName", houseType);
        rep.put("paymentArea", area);
        rep.put("paymentBargainPrice", unitPrice);
        rep.put("paymentAllPrice", (int) (area * unitPrice));
        rep.put("paymentPassPrice", paid);
        rep.put("paymentTime", HomeApi.now());
        rep.put("brokerCommission", commission);
        rep.put("brokerFinishCommission", finished);
        rep.put("brokerCommissionTitle", title);
        return rep;
    }

    // ---- shared views ----

    /** A report as the client lists read it (CustomerEntity, ReportDetailEntity): the client's fields under the report's. */
    static JSONObject customer(Store store, JSONObject rep) {
        JSONObject o = new JSONObject();
        JSONObject c = store.first("clients", "clientId", rep.get("clientId"));
        if (c != null) {
            o.putAll(c);
        }
        o.putAll(rep);
        o.put("clientStep", rep.get("step"));
        o.put("clientStepStr", STEPS[rep.getIntValue("step")]);
        o.put("reportStateStr", rep.getIntValue("reportState") == 0 ? "待审核" : "已通过");
        return o;
    }

    private JSONObject newReport(JSONObject b, JSONObject c, JSONObject p, String name, String phone) {
        JSONObject rep = new JSONObject();
        rep.put("brokerId", b.get("brokerId"));
        rep.put("brokerCode", b.get("brokerCode"));
        rep.put("brokerName", b.get("brokerName"));
        rep.put("shopId", b.get("shopId"));
        rep.put("clientId", c.get("clientId"));
        rep.put("clientCode", c.get("clientCode"));
        rep.put("userName", name);
        rep.put("userPhone", phone);
        rep.put("userSex", c.getIntValue("userSex"));
        rep.put("isHiddenPhone", 0);
        rep.put("clientUserType", c.getIntValue("clientUserType"));
        rep.put("premisesId", p.get("premisesId"));
        rep.put("premisesName", p.get("premisesName"));
        rep.put("premisesCode", p.get("premisesCode"));
        rep.put("step", 0);
        rep.put("reportState", p.getIntValue("reprotSet") == 2 ? 0 : 1);
        rep.put("reportPreDateTime", HomeApi.now());
        store.insert("reports", "reportPreId", rep);
        rep.put("reportPreCode", "BB" + rep.get("reportPreId"));
        action(rep, rep.getIntValue("reportState") == 0 ? "提交报备，等待审核" : "报备成功");
        return rep;
    }

    private void action(JSONObject rep, String what) {
        JSONObject a = new JSONObject();
        a.put("reportPreId", rep.get("reportPreId"));
        a.put("brokerId", rep.get("brokerId"));
        a.put("premisesId", rep.get("premisesId"));
        a.put("actionType", rep.get("step"));
        a.put("actionTypeStr", what);
        a.put("actionTime", HomeApi.now());
        store.insert("reportActions", "actionId", a);
    }

    /** The brokers whose reports the broker may see and act on: the broker, or with memberReport the whole store. */
    private Set<String> team(JSONObject b, boolean shop) {
        Set<String> ids = new HashSet<>();
        ids.add(b.getString("brokerId"));
        for (JSONObject m : shop ? store.where("brokers", "shopId", b.get("shopId")) : new ArrayList<JSONObject>()) {
            ids.add(m.getString("brokerId"));
        }
        return ids;
    }

    /** The report named by reportPreId, of the broker's store (or, mine, the broker's own). */
    private JSONObject reportOf(StubServer.Request r, boolean mine) throws StubServer.Refusal {
        JSONObject b = HomeApi.me(store, r);
        JSONObject rep = store.first("reports", "reportPreId", r.num("reportPreId", 0));
        if (rep == null || !team(b, !mine).contains(rep.getString("brokerId"))) {
            throw new StubServer.Refusal("报备不存在");
        }
        return rep;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows, final String id) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.getIntValue(id) - a.getIntValue(id);
            }
        });
        return rows;
    }

    /** List steps: 0-4 the stage, 6 报备 awaiting audit, 7 带看 awaiting audit, 8 结佣 with all commission drawn. */
    private boolean atStep(JSONObject rep, int step) {
        int s = rep.getIntValue("step");
        if (step == 6 || step == 7) {
            return s == step - 6 && rep.getIntValue("reportState") == 0;
        }
        return step == 8 ? s == 3 && drawn(rep) >= rep.getIntValue("brokerCommission") : s == step;
    }

    private boolean matches(JSONObject rep, String key) {
        return HomeApi.has(rep.getString("userName") + "|" + rep.getString("userPhone") + "|" + rep.getString("premisesName"), key);
    }

    // ---- lists ----

    /** step -1: the clients not yet reported; else the reports at the step. memberReport=1: the whole store's. */
    private Object byState(StubServer.Request r) throws StubServer.Refusal {
        Set<String> team = DecorateApi.managed(store, r);
        team = team != null ? team : team(HomeApi.me(store, r), r.num("memberReport", 0) == 1);
        int step = r.num("step", 0), userType = r.num("clientUserType", -1);
        String key = r.str("key"), shopId = r.str("shopId");
        List<JSONObject> hits = new ArrayList<>();
        if (step == -1) {
            for (JSONObject c : store.table("clients")) {
                if (team.contains(c.getString("brokerId")) && !c.getBooleanValue("isPublic") && store.first("reports", "clientId", c.get("clientId")) == null
                        && HomeApi.has(c.getString("userName") + "|" + c.getString("userPhone"), key)) {
                    JSONObject o = (JSONObject) c.clone();
                    o.put("clientStep", -1);
                    hits.add(o);
                }
            }
            return Store.page(newestFirst(hits, "clientId"), r.num("page", 1));
        }
        for (JSONObject rep : store.table("reports")) {
            if (team.contains(rep.getString("brokerId")) && !rep.getBooleanValue("isPublic") && atStep(rep, step) && matches(rep, key)
                    && (userType < 0 || rep.getIntValue("clientUserType") == userType)
                    && (shopId.isEmpty() || shopId.equals(rep.getString("shopId")))) {
                hits.add(customer(store, rep));
            }
        }
        return Store.page(newestFirst(hits, "reportPreId"), r.num("page", 1));
    }

    /** The broker's reports at one premises; clientStep -2: every stage. */
    private Object premisesClients(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = HomeApi.me(store, r);
        if (store.first("premises", "premisesId", r.num("premisesId", 0)) == null) {
            throw new StubServer.Refusal("楼盘不存在");
        }
        int step = r.num("clientStep", -2);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject rep : store.where("reports", "premisesId", r.num("premisesId", 0))) {
            if (b.getString("brokerId").equals(rep.getString("brokerId")) && !rep.getBooleanValue("isPublic") && (step == -2 || atStep(rep, step)) && matches(rep, r.str("key"))) {
                JSONObject o = customer(store, rep);
                o.put("client", store.first("clients", "clientId", rep.get("clientId")));
                hits.add(o);
            }
        }
        return Store.page(newestFirst(hits, "reportPreId"), r.num("page", 1));
    }

    /** The premises of the city that take reports (type 1), by key. */
    private Object reportPremises(StubServer.Request r) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.table("premises")) {
            if (p.getIntValue("type") != 0 && (r.str("city").isEmpty() || HomeApi.sameCity(r.str("city"), p.getString("city")))
                    && HomeApi.has(p.getString("premisesName") + "|" + p.getString("premisesAddress"), r.str("key"))) {
                hits.add(p);
            }
        }
        return Store.page(hits, r.num("page", 1));
    }

    // ---- take-look code, report, detail ----

    /** The take-look code of a report at 报备 or 带看, made once; the QR carries report id and code. */
    private Object looked(StubServer.Request r) throws StubServer.Refusal {
        JSONObject rep = reportOf(r, false);
        if (rep.getIntValue("clientId") != r.num("clientId", 0)) {
            throw new StubServer.Refusal("客户信息不符");
        }
        if (rep.getIntValue("step") > 1) {
            throw new StubServer.Refusal("该客户当前状态不能带看");
        }
        if (rep.getIntValue("reportState") == 0) {
            throw new StubServer.Refusal("报备审核中，暂不能带看");
        }
        if (rep.getString("lookedCode") == null) {
            rep.put("lookedCode", String.valueOf(100000 + random.nextInt(900000)));
            action(rep, "生成带看码");
        }
        JSONObject o = new JSONObject();
        o.put("lookedImgCode", "LOOK:" + rep.get("reportPreId") + ":" + rep.get("lookedCode"));
        return o;
    }

    private Object report(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = HomeApi.me(store, r);
        String name = r.need("userName", "客户姓名"), phone = r.need("userPhone", "客户电话");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("客户手机号码格式不正确");
        }
        if (r.num("premisesId", 0) == 0) {
            throw new StubServer.Refusal("请选择报备楼盘");
        }
        JSONObject p = store.first("premises", "premisesId", r.num("premisesId", 0));
        if (p == null || p.getIntValue("type") == 0) {
            throw new StubServer.Refusal(p == null ? "楼盘不存在" : "该楼盘不接受报备");
        }
        JSONObject c = store.first("clients", "clientId", r.num("clientId", 0));
        if (c == null || !b.getString("brokerId").equals(c.getString("brokerId"))) {
            throw new StubServer.Refusal("请从客户列表中选择客户");
        }
        for (JSONObject rep : store.where("reports", "premisesId", p.get("premisesId"))) {
            if (rep.getIntValue("step") != 4 && (phone.equals(rep.getString("userPhone")) || c.getString("clientId").equals(rep.getString("clientId")))) {
                throw new StubServer.Refusal("该客户已报备过该楼盘，请勿重复报备");
            }
        }
        String look = r.str("estLookTime");
        if (!look.isEmpty() && look.compareTo(new SimpleDateFormat("yyyy-MM-dd HH").format(new Date())) < 0) {
            throw new StubServer.Refusal("预计带看时间不能早于当前时间");
        }
        JSONObject rep = newReport(b, c, p, name, phone);
        rep.put("userSex", r.num("userSex", c.getIntValue("userSex")));
        rep.put("isHiddenPhone", r.num("isHiddenPhone", 0));
        rep.put("clientUserType", r.num("clientUserType", c.getIntValue("clientUserType")));
        rep.put("estLookTime", look);
        r.message = rep.getIntValue("reportState") == 0 ? "报备成功，等待楼盘审核" : "报备成功";
        return null;
    }

    /** ReportDetailEntity: the report with its client, broker, the premises' on-site brokers, history and commission. */
    private Object detail(JSONObject rep) {
        JSONObject o = customer(store, rep);
        JSONObject c = store.first("clients", "clientId", rep.get("clientId"));
        JSONObject client = c == null ? new JSONObject() : (JSONObject) c.clone();
        client.put("reportPreId", rep.get("reportPreId"));
        o.put("client", client);
        JSONObject b = store.first("brokers", "brokerId", rep.get("brokerId"));
        JSONObject broker = new JSONObject();
        for (String k : new String[]{"brokerId", "brokerName", "brokerPhone", "brokerCode"}) {
            broker.put(k, b.get(k));
        }
        o.put("broker", broker);
        JSONObject p = store.first("premises", "premisesId", rep.get("premisesId"));
        o.put("reprotSet", p.getIntValue("reprotSet"));
        o.put("premisesSaleType", p.getIntValue("premisesSaleType"));
        o.put("premisesPhone", p.get("premisesPhone"));
        List<JSONObject> onSite = new ArrayList<>();
        for (JSONObject f : store.where("fieldBrokers", "targetId", rep.get("premisesId"))) {
            if (f.getIntValue("targetType") == 23 && f.getString("expireDate").compareTo(HomeApi.now()) > 0) {
                onSite.add(f.getIntValue("fieldType") == 1 ? 0 : onSite.size(), f);
            }
        }
        o.put("premisesBrokers", onSite);
        o.put("actions", actions(rep));
        int drawn = drawn(rep);
        o.put("brokerCommissioned", drawn);
        o.put("brokerCommission", rep.getIntValue("brokerCommission"));
        o.put("brokerFinishCommission", rep.getIntValue("brokerFinishCommission"));
        o.put("companyCommissioned", drawn);
        List<JSONObject> applies = newestFirst(store.where("commissionApplies", "reportPreId", rep.get("reportPreId")), "applyId");
        o.put("lastCommissionApplyNote", applies.isEmpty() ? null : applies.get(0));
        for (JSONObject a : applies) {
            if (a.getIntValue("applyState") != 0) {
                JSONObject check = new JSONObject();
                check.put("id", a.get("applyId"));
                check.put("amount", a.get("amount"));
                check.put("remark", a.getIntValue("applyState") == 1 ? "审核通过" : "审核驳回");
                check.put("state", a.get("applyState"));
                check.put("reportPreId", a.get("reportPreId"));
                check.put("brokerId", a.get("brokerId"));
                check.put("createTime", a.get("applyDateTime"));
                o.put("checkModel", check);
                break;
            }
        }
        return o;
    }

    private List<JSONObject> actions(JSONObject rep) {
        List<JSONObject> list = store.where("reportActions", "reportPreId", rep.get("reportPreId"));
        Collections.reverse(newestFirst(list, "actionId"));
        return list;
    }

    private Object delete(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = HomeApi.me(store, r), rep = reportOf(r, false);
        JSONObject role = store.first("roles", "roleId", b.get("roleId"));
        if (!rep.getString("brokerId").equals(b.getString("brokerId")) && (role == null || role.getIntValue("shopManage") != 1)) {
            throw new StubServer.Refusal("只能删除自己的报备");
        }
        if (rep.getIntValue("step") == 2 || rep.getIntValue("step") == 3) {
            throw new StubServer.Refusal("已成交的报备不能删除");
        }
        store.table("reports").remove(rep);
        store.table("reportActions").removeAll(store.where("reportActions", "reportPreId", rep.get("reportPreId")));
        r.message = "删除成功";
        return null;
    }

    // ---- follow-up notes ----

    private Object writeNote(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = HomeApi.me(store, r);
        String remark = r.need("noteRemark", "客户备注");
        JSONObject c = store.first("clients", "clientId", r.num("clientId", 0));
        if (c == null || !team(b, true).contains(c.getString("brokerId"))) {
            throw new StubServer.Refusal("客户不存在");
        }
        int type = r.num("noteType", -1), level = r.num("clientLevel", -1);
        if (type < 0 || type >= NOTE_TYPES.length || level < 0 || level >= LEVELS.length) {
            throw new StubServer.Refusal("请选择跟进方式和客户等级");
        }
        JSONObject rep = null;
        if (r.num("reportPreId", -1) > 0) {
            rep = reportOf(r, false);
            if (!rep.getString("clientId").equals(c.getString("clientId"))) {
                throw new StubServer.Refusal("报备与客户不符");
            }
        }
        c.put("clientLevel", level);
        c.put("clientLevelStr", LEVELS[level]);
        JSONObject n = new JSONObject();
        n.put("brokerId", b.get("brokerId"));
        n.put("brokerCode", b.get("brokerCode"));
        n.put("clientId", c.getString("clientId"));
        n.put("clientCode", c.get("clientCode"));
        n.put("reportPreId", rep == null ? 0 : rep.get("reportPreId"));
        n.put("reportPreCode", rep == null ? "" : rep.get("reportPreCode"));
        n.put("premisesName", rep == null ? "" : rep.get("premisesName"));
        n.put("noteType", type);
        n.put("noteTypeStr", NOTE_TYPES[type]);
        n.put("clientLevel", level);
        n.put("clientLevelStr", LEVELS[level]);
        n.put("noteRemark", remark);
        n.put("noteDateTime", HomeApi.now());
        store.insert("followNotes", "noteId", n);
        n.put("noteCode", "GJ" + n.get("noteId"));
        if (rep != null) {
            action(rep, "跟进：" + NOTE_TYPES[type]);
        }
        r.message = "跟进成功";
        return null;
    }

    private Object notes(StubServer.Request r) throws StubServer.Refusal {
        JSONObject c = store.first("clients", "clientId", r.num("clientId", 0));
        if (c == null || !team(HomeApi.me(store, r), true).contains(c.getString("brokerId"))) {
            throw new StubServer.Refusal("客户不存在");
        }
        return Store.page(newestFirst(store.where("followNotes", "clientId", c.get("clientId")), "noteId"), r.num("page", 1));
    }

    // ---- commission ----

    /** Commission drawn (applications passed) on a report. */
    private int drawn(JSONObject rep) {
        int n = 0;
        for (JSONObject a : store.where("commissionApplies", "reportPreId", rep.get("reportPreId"))) {
            n += a.getIntValue("applyState") == 1 ? a.getIntValue("amount") : 0;
        }
        return n;
    }

    private boolean pending(JSONObject rep) {
        for (JSONObject a : store.where("commissionApplies", "reportPreId", rep.get("reportPreId"))) {
            if (a.getIntValue("applyState") == 0) {
                return true;
            }
        }
        return false;
    }

    /** States: 1 未提佣, 4 审核中 (an application pending), 2 已提佣 (part drawn), 3 全部结完. */
    private Object commissions(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = HomeApi.me(store, r);
        int state = r.num("brokerCommissionState", 1);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject rep : store.where("reports", "brokerId", b.get("brokerId"))) {
            int all = rep.getIntValue("brokerCommission"), drawn = drawn(rep), step = rep.getIntValue("step");
            if ((step == 2 || step == 3) && all > 0
                    && state == (pending(rep) ? 4 : drawn >= all ? 3 : drawn > 0 ? 2 : 1)) {
                JSONObject o = customer(store, rep);
                o.put("cState", state);
                o.put("commissioned", drawn);
                o.put("commissionTitle", rep.get("brokerCommissionTitle"));
                o.put("brokerFinishCommission", rep.getIntValue("brokerFinishCommission"));
                o.put("cCommission", all);
                hits.add(o);
            }
        }
        return Store.page(newestFirst(hits, "reportPreId"), r.num("page", 1));
    }

    private Object applyCommission(StubServer.Request r) throws StubServer.Refusal {
        JSONObject rep = reportOf(r, true);
        if (rep.getIntValue("step") != 2 && rep.getIntValue("step") != 3 || rep.getIntValue("brokerCommission") <= 0) {
            throw new StubServer.Refusal("该客户尚未成交，没有可提佣金");
        }
        if (pending(rep)) {
            throw new StubServer.Refusal("已有提佣申请正在审核中");
        }
        double amount;
        try {
            amount = Double.parseDouble(r.need("amount", "本次提佣金额"));
        } catch (NumberFormatException e) {
            amount = -1;
        }
        if (amount <= 0 || amount != Math.floor(amount)) {
            throw new StubServer.Refusal("请输入正确的提佣金额");
        }
        int can = rep.getIntValue("brokerFinishCommission") - drawn(rep);
        if (amount > can) {
            throw new StubServer.Refusal("提佣金额不能超过可提现佣金" + can + "元");
        }
        apply(rep, (int) amount, r.str("applyRemark"), 0);
        r.message = "申请已提交，等待审核";
        return null;
    }

    private void apply(JSONObject rep, int amount, String remark, int state) {
        JSONObject a = new JSONObject();
        a.put("reportPreId", rep.get("reportPreId"));
        a.put("brokerId", rep.get("brokerId"));
        a.put("amount", amount);
        a.put("applyRemark", remark);
        a.put("applyType", 0);
        a.put("applyObject", 0);
        a.put("applyState", state);
        a.put("grantedState", state == 1 ? 1 : 0);
        a.put("applyDateTime", HomeApi.now());
        store.insert("commissionApplies", "applyId", a);
        action(rep, "申请提佣" + amount + "元" + (state == 1 ? "，已审核通过" : ""));
    }
}
