/*
 * Part of the server stand-in: the endpoints of the start, session and onboarding jobs (log in, SMS codes,
 * register, reset the password, stores, join a store, app version, provinces and cities) and those the main
 * screen's tabs call when they open. Tables written here: brokers, smsCodes, joinRequests. Read only (data
 * folder): provinces, cities, areas, shops, roles, appVersion, adverts, premises. Counted, written by other
 * areas: clients, reports, lookHouse, decorationCustomers.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Routes nineteen paths to one instance, and the four count paths fall to the default branch,
 * counts. Registration seeds three brokers, each only when its phone is absent. newBroker inserts
 * each broker first, so brokerId exists before brokerCode, alias and easemobUserId are built from
 * it. sms keeps one code row per phone by deleting earlier ones, checkCode reads that row, and
 * register and forgetPassword delete it once they succeed. login refuses a broker whose shopId
 * matches no shop; joinShop replaces the broker's earlier join requests and sets bindState 2,
 * which login then reports as under review. info clones the broker and removes the password before
 * returning it.
 */
final class SessionApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/broker/login", "mobile/common/sendCode", "mobile/common/findCode",
            "mobile/broker/register", "mobile/broker/forgetPassword", "mobile/common/showVillage", "mobile/broker/joinShop",
            "mobile/sysset/checkVersion", "address/showProvince", "address/showCity", "address/showCityByName",
            "mobile/common/selectData", "mobile/broker/brokerInfo", "mobile/common/advert/showAdvert",
            "mobile/broker/premises/showIndexRecommend", "mobile/broker/client/clientListByStateCount",
            "mobile/broker/client/memberClientCountByState", "mobile/broker/client/secondhandClientCount",
            "mobile/broker/customer/decorationCustomerCount"};
    private final Store store;
    private final Random random = new Random();

    SessionApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        SessionApi api = new SessionApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        api.seedBroker("13800000001", "张店长", 1, 1);
        api.seedBroker("13800000002", "李无店", 0, 2);
        api.seedBroker("13800000003", "王经纪", 1, 2);
    }

    private void seedBroker(String phone, String name, int shopId, int roleId) {
        if (store.first("brokers", "brokerPhone", phone) == null) {
            JSONObject b = new JSONObject();
            b.put("brokerPhone", phone);
            b.put("brokerName", name);
            b.put("brokerPassword", "123456");
            b.put("shopId", shopId);
            b.put("roleId", roleId);
            b.put("score", "100");
            b.put("userSex", "0");
            newBroker(b);
        }
    }

    private JSONObject newBroker(JSONObject b) {
        b.put("bindState", b.getIntValue("shopId") > 0 ? 1 : 0);
        b.put("brokerState", 1);
        b.put("brokerDateTime", now());
        store.insert("brokers", "brokerId", b);
        int id = b.getIntValue("brokerId");
        b.put("brokerCode", "JJR" + id);
        b.put("alias", "jjr_" + id);
        b.put("easemobUserId", "jjr" + id);
        return b;
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path) {
            case "mobile/broker/login":
                return login(r);
            case "mobile/common/sendCode":
                return sendCode(r);
            case "mobile/common/findCode":
                return findCode(r);
            case "mobile/broker/register":
                return register(r);
            case "mobile/broker/forgetPassword":
                return forgetPassword(r);
            case "mobile/common/showVillage":
                return showVillage(r);
            case "mobile/broker/joinShop":
                return joinShop(r);
            case "mobile/sysset/checkVersion":
                return checkVersion(r);
            case "address/showProvince":
                return store.table("provinces");
            case "address/showCity":
                return cities(r.need("provinceId", "省份"));
            case "address/showCityByName":
                return cityByName(r.need("cityName", "城市"));
            case "mobile/common/selectData":
                return regionTree();
            case "mobile/broker/brokerInfo":
                return info(me(r));
            case "mobile/common/advert/showAdvert":
                return store.where("adverts", "type", r.num("advertType", 0));
            case "mobile/broker/premises/showIndexRecommend":
                return recommend(r);
            default:
                return counts(r);
        }
    }

    private Object login(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerPhone", r.need("phone", "手机号码"));
        String password = r.need("password", "密码");
        if (b == null) {
            throw new StubServer.Refusal("该手机号还没有注册，是否立即注册？", "register");
        }
        if (!password.equals(b.getString("brokerPassword"))) {
            throw new StubServer.Refusal("密码错误");
        }
        if (store.first("shops", "shopId", b.get("shopId")) == null) {
            if (b.getIntValue("bindState") == 2) {
                throw new StubServer.Refusal("您加入门店的申请正在审核中，请耐心等待");
            }
            throw new StubServer.Refusal("您还没有加入门店，是否申请加入？", "x_" + b.get("brokerId"));
        }
        r.message = "登录成功";
        return info(b);
    }

    /** The broker as BrokerInfo reads it: no password, with role, shop and brokerAction. */
    JSONObject info(JSONObject b) {
        JSONObject info = (JSONObject) b.clone();
        info.remove("brokerPassword");
        JSONObject role = store.first("roles", "roleId", b.get("roleId"));
        JSONObject shop = store.first("shops", "shopId", b.get("shopId"));
        info.put("role", role);
        info.put("roles", role == null ? new JSONArray() : Collections.singletonList(role));
        info.put("shopManage", role == null ? 0 : role.getIntValue("shopManage"));
        info.put("memberPhone", b.get("brokerPhone"));
        if (shop != null) {
            info.put("shopName", shop.get("shopName"));
            info.put("branchId", shop.get("branchId"));
            info.put("branchName", shop.get("branchAlias"));
            info.put("branchType", shop.get("branchType"));
            JSONObject action = new JSONObject();
            action.put("actionId", b.get("brokerId"));
            action.put("brokerId", b.get("brokerId"));
            action.put("branchId", shop.get("branchId"));
            action.put("premisesId", shop.get("shopId"));
            action.put("actionState", 1);
            action.put("actionCode", "ACT" + b.get("brokerId"));
            action.put("role", role);
            action.put("roleCode", role == null ? null : role.get("roleCode"));
            action.put("shop", shop);
            info.put("brokerAction", action);
        }
        return info;
    }

    private JSONObject me(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerId", r.num("brokerId", 0));
        if (b == null) {
            throw new StubServer.Refusal("请先登录");
        }
        return b;
    }

    private String phone(StubServer.Request r) throws StubServer.Refusal {
        String phone = r.need("phone", "手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("手机号码格式不正确");
        }
        return phone;
    }

    /** Types 1 注册, 2 登录, 3 忘记密码, 4 变更手机号; the app's register screen sends 0, taken as 注册. */
    private Object sendCode(StubServer.Request r) throws StubServer.Refusal {
        String phone = phone(r);
        int type = r.num("type", 0);
        boolean known = store.first("brokers", "brokerPhone", phone) != null;
        if (known && (type <= 1 || type == 4)) {
            throw new StubServer.Refusal("该手机号已注册");
        }
        if (!known && (type == 2 || type == 3)) {
            throw new StubServer.Refusal("该手机号还没有注册");
        }
        sms(r, phone, type);
        return null;
    }

    private Object findCode(StubServer.Request r) throws StubServer.Refusal {
        String phone = phone(r);
        if (store.first("brokers", "brokerPhone", phone) == null) {
            r.message = "您还没有注册请先注册";
            return null;
        }
        sms(r, phone, 3);
        return null;
    }

    private void sms(StubServer.Request r, String phone, int type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        store.table("smsCodes").removeAll(store.where("smsCodes", "phone", phone));
        JSONObject row = new JSONObject();
        row.put("phone", phone);
        row.put("code", code);
        row.put("type", type);
        row.put("time", now());
        store.table("smsCodes").add(row);
        System.out.println("[SMS] " + phone + ": 您的验证码是 " + code);
        r.message = "验证码已发送";
    }

    private void checkCode(StubServer.Request r, String phone) throws StubServer.Refusal {
        JSONObject sent = store.first("smsCodes", "phone", phone);
        if (sent == null || !sent.getString("code").equals(r.need("code", "验证码"))) {
            throw new StubServer.Refusal("验证码错误");
        }
    }

    private String password(StubServer.Request r, String key) throws StubServer.Refusal {
        String password = r.need(key, "密码");
        if (!password.matches("[a-zA-Z0-9]{6,12}")) {
            throw new StubServer.Refusal("密码格式不正确");
        }
        return password;
    }

    private Object register(StubServer.Request r) throws StubServer.Refusal {
        String name = r.need("name", "姓名");
        String phone = phone(r);
        if (store.first("brokers", "brokerPhone", phone) != null) {
            throw new StubServer.Refusal("该手机号已注册");
        }
        checkCode(r, phone);
        String password = password(r, "password");
        JSONObject shop = store.first("shops", "shopCodeName", r.need("departCode", "门店"));
        if (shop == null) {
            throw new StubServer.Refusal("门店不存在");
        }
        String invite = r.str("invitePhone");
        if (!invite.isEmpty() && store.first("brokers", "brokerPhone", invite) == null) {
            throw new StubServer.Refusal("邀请人不存在");
        }
        JSONObject b = new JSONObject();
        b.put("brokerName", name);
        b.put("brokerPhone", phone);
        b.put("brokerPassword", password);
        b.put("invitePhone", invite);
        b.put("shopId", shop.get("shopId"));
        b.put("roleId", 2);
        b.put("score", "0");
        newBroker(b);
        store.table("smsCodes").removeAll(store.where("smsCodes", "phone", phone));
        r.message = "注册成功";
        return null;
    }

    private Object forgetPassword(StubServer.Request r) throws StubServer.Refusal {
        String phone = phone(r);
        JSONObject b = store.first("brokers", "brokerPhone", phone);
        if (b == null) {
            throw new StubServer.Refusal("该手机号还没有注册");
        }
        checkCode(r, phone);
        b.put("brokerPassword", password(r, "newPassword"));
        store.table("smsCodes").removeAll(store.where("smsCodes", "phone", phone));
        r.message = "密码修改成功";
        return null;
    }

    /** searchType 2: the stores of a city whose name, branch, address or code holds the key (or whose name the key holds). */
    private Object showVillage(StubServer.Request r) throws StubServer.Refusal {
        if (r.num("searchType", -1) != 2) {
            return ListingApi.showVillage(store, r);
        }
        String city = r.str("city");
        String key = r.str("key");
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject s : store.table("shops")) {
            String text = s.getString("shopName") + "|" + s.getString("branchAlias") + "|" + s.getString("shopAddress") + "|" + s.getString("shopCodeName");
            if ((city.isEmpty() || sameCity(city, s.getString("city")))
                    && (key.isEmpty() || text.contains(key) || key.contains(s.getString("shopName")))) {
                hits.add(s);
            }
        }
        return Store.page(hits, r.num("page", 1));
    }

    private Object joinShop(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerId", r.need("brokerId", "经纪人"));
        JSONObject shop = store.first("shops", "shopCodeName", r.need("shopCode", "门店"));
        if (b == null || shop == null) {
            throw new StubServer.Refusal(b == null ? "经纪人不存在" : "门店不存在");
        }
        if (store.first("shops", "shopId", b.get("shopId")) != null) {
            throw new StubServer.Refusal("您已加入门店");
        }
        store.table("joinRequests").removeAll(store.where("joinRequests", "brokerId", b.get("brokerId")));
        JSONObject join = new JSONObject();
        join.put("brokerId", b.get("brokerId"));
        join.put("brokerName", b.get("brokerName"));
        join.put("brokerPhone", b.get("brokerPhone"));
        join.put("shopId", shop.get("shopId"));
        join.put("shopName", shop.get("shopName"));
        join.put("state", 0);
        join.put("time", now());
        store.insert("joinRequests", "joinId", join);
        b.put("bindState", 2);
        r.message = "申请已提交，请等待门店审核";
        return null;
    }

    /** The newest version record of the app's optType, when it is newer than the version sent; else no data. */
    private Object checkVersion(StubServer.Request r) throws StubServer.Refusal {
        String current = r.need("version", "版本号");
        JSONObject latest = null;
        for (JSONObject v : store.where("appVersion", "optType", r.num("optType", 0))) {
            if (latest == null || compare(v.getString("versionName"), latest.getString("versionName")) > 0) {
                latest = v;
            }
        }
        if (latest == null || compare(latest.getString("versionName"), current) <= 0) {
            r.message = "已是最新版本";
            return null;
        }
        return latest;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(x, i) - number(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<JSONObject> cities(Object provinceId) {
        List<JSONObject> list = store.where("cities", "provinceId", provinceId);
        Store.sort(list, "cityAllFirstLetter", false);
        return list;
    }

    private Object cityByName(String name) throws StubServer.Refusal {
        for (JSONObject c : store.table("cities")) {
            if (sameCity(name, c.getString("city"))) {
                return c;
            }
        }
        throw new StubServer.Refusal("没有找到城市: " + name);
    }

    /** Provinces with their cities and each city's areas, as the region picker's JsonBean reads them. */
    private Object regionTree() {
        JSONArray tree = new JSONArray();
        for (JSONObject p : store.table("provinces")) {
            JSONObject province = (JSONObject) p.clone();
            JSONArray cities = new JSONArray();
            for (JSONObject c : cities(p.get("provinceId"))) {
                JSONObject city = new JSONObject();
                city.put("cityId", c.get("cityId"));
                city.put("city", c.get("city"));
                city.put("areas", store.where("areas", "cityId", c.get("cityId")));
                cities.add(city);
            }
            province.put("city", cities);
            tree.add(province);
        }
        return tree;
    }

    /** Recommended premises of the city (key, else the city param), nearest first when a position is sent; a key that names no city is a search word (上报下户). */
    private Object recommend(StubServer.Request r) {
        String city = r.str("key").isEmpty() ? r.str("city") : r.str("key"), word = "";
        if (!city.isEmpty() && !city.equals(r.str("city")) && store.first("cities", "city", city) == null && store.first("cities", "city", city + "市") == null) {
            word = city;
            city = r.str("city");
        }
        double lat = r.dbl("latitude", Double.NaN), lng = r.dbl("longitude", Double.NaN);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.where("premises", "recommend", 1)) {
            if ((city.isEmpty() || sameCity(city, p.getString("city"))) && (p.getString("premisesName") + p.getString("premisesAddress")).contains(word)) {
                JSONObject row = (JSONObject) p.clone();
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    double km = distance(lat, lng, p.getDoubleValue("premisesLatitude"), p.getDoubleValue("premisesLongitude"));
                    row.put("distance", km);
                    row.put("distanceStr", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                }
                hits.add(row);
            }
        }
        Store.sort(hits, "distance", false);
        return Store.page(hits, r.num("page", 1));
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * Tab 3's badges. New-house: the broker's clients, and reports by step (0 报备, 1 带看, 2 成交), of the broker
     * or, for memberClientCountByState, of the broker's store; second-hand: viewings by lookHouseState (0 约看,
     * 1 已看, 2 成交); decoration: customers by customerState (0 新客户 .. 4 已返佣).
     */
    private Object counts(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(r);
        Set<String> brokers = new HashSet<>();
        brokers.add(b.getString("brokerId"));
        if (r.path.endsWith("memberClientCountByState")) {
            for (JSONObject m : store.where("brokers", "shopId", b.get("shopId"))) {
                brokers.add(m.getString("brokerId"));
            }
        }
        Set<String> team = DecorateApi.managed(store, r);
        brokers = team == null ? brokers : team;
        String shopId = r.str("shopId");
        List<JSONObject> clients = mine("clients", brokers, ""), reports = mine("reports", brokers, shopId);
        JSONObject c = new JSONObject();
        if (r.path.endsWith("secondhandClientCount")) {
            List<JSONObject> looks = mine("lookHouse", brokers, "");
            Set<String> seen = new HashSet<>();
            for (JSONObject l : looks) {
                seen.add(l.getString("clientId"));
            }
            c.put("clientCount", seen.size());
            c.put("ykCount", count(looks, "lookHouseState", 0));
            c.put("ykgCount", count(looks, "lookHouseState", 1));
            c.put("cjCount", count(looks, "lookHouseState", 2));
        } else if (r.path.endsWith("decorationCustomerCount")) {
            List<JSONObject> custs = mine("decorationCustomers", brokers, "");
            String[] keys = {"xkh", "yfs", "pthd", "ycj", "yfy"};
            for (int i = 0; i < keys.length; i++) {
                c.put(keys[i], count(custs, "customerState", i));
            }
        } else {
            Set<String> reported = new HashSet<>();
            for (JSONObject rep : reports) {
                reported.add(rep.getString("clientId"));
            }
            int unreported = 0;
            for (JSONObject cl : clients) {
                unreported += reported.contains(cl.getString("clientId")) ? 0 : 1;
            }
            c.put("clientCount", clients.size());
            c.put("wbbCount", unreported);
            c.put("wdkCount", count(reports, "step", 0));
            c.put("dcjCount", count(reports, "step", 1));
            c.put("ycjCount", count(reports, "step", 2));
        }
        return c;
    }

    private List<JSONObject> mine(String table, Set<String> brokers, String shopId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) {
            if (brokers.contains(row.getString("brokerId")) && !row.getBooleanValue("isPublic")
                    && (shopId.isEmpty() || shopId.equals(row.getString("shopId")))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static int count(List<JSONObject> rows, String field, int value) {
        int n = 0;
        for (JSONObject row : rows) {
            n += row.getIntValue(field) == value ? 1 : 0;
        }
        return n;
    }

    private static boolean sameCity(String a, String b) {
        return b != null && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
