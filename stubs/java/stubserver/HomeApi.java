/*
 * Part of the server stand-in: the endpoints of the jobs of home tab and new-house premises (H1-H18): premises
 * lists and search with its filter lists, the premises detail (album, house types, dynamics, commission rules),
 * follow, share and advert score, notices, group-buy, settling in, hot events, premises books and a broker's
 * online shop. Tables written here: brokerLikes, scoreRecords, premisesNotices, groupEnrolls, fieldBrokers
 * (targetType 23 new house, 24 second-hand), pictorials and pictorialFonts (the broker's own books beside the
 * templates). Read only (data folder): premises, houseTypes, premisesDynamics, premisesFiles, premisesCommissions,
 * enums, fieldScores, activities, pictorials, pictorialFonts, cityPrices, citySquares, subways, schools.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class HomeApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/broker/premises/showTopPremisesByBroker",
            "mobile/broker/premises/perimeterPremisesList", "mobile/broker/premises/showbrokerPremisesList",
            "mobile/common/premises/showPremisesDetails", "mobile/common/commission/showPrimisesCommission",
            "mobile/broker/premises/brokerLikePremises", "mobile/saleshow/premises/premisesFiles", "mobile/common/showEnums",
            "mobile/common/houseType/showHouseTypeDetails", "mobile/common/premises/showPremisesDynamicList",
            "mobile/common/addUserScore", "mobile/saleshow/premises/addPremieseNotice",
            "mobile/saleshow/premises/enrollPremisesGroup", "mobile/common/premises/showPremisesFieldScore",
            "mobile/common/premises/fieldPremises", "mobile/common/activity/showActivity", "mobile/common/pictorialList",
            "mobile/common/pictorialFontList", "mobile/common/createPremisesPictorial", "mobile/common/delPictorial",
            "mobile/broker/jobInfo", "mobile/common/premises/brokerMajorPremises",
            "mobile/common/premises/brokerFieldPremisesList", "address/showArea", "mobile/subway/showCitySubway",
            "mobile/subway/showSubwayStation", "mobile/school/showSchoolByArea", "mobile/common/showCityPrice",
            "mobile/common/showCitySquare"};
    static final int NEARBY_KM = 10;
    private final Store store;

    private HomeApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        HomeApi api = new HomeApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        api.like(1, 1);
        api.like(1, 2);
        api.settle(3, 1, 23, 0, 0, 30);
        api.settle(3, 2, 23, 1, 0, 30);
    }

    /** The new-house list of mobile/second/showSecondHouseIndex (searchType 0): premises of the city, nearest first. */
    static Object local(Store store, StubServer.Request r) {
        return new HomeApi(store).list(r, r.str("city"), 0);
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path) {
            case "mobile/broker/premises/showTopPremisesByBroker":
                return search(r);
            case "mobile/broker/premises/perimeterPremisesList":
                return list(r, "", NEARBY_KM);
            case "mobile/broker/premises/showbrokerPremisesList":
                return myPremises(r);
            case "mobile/common/premises/showPremisesDetails":
                return detail(r);
            case "mobile/common/commission/showPrimisesCommission":
                return store.where("premisesCommissions", "premisesId", premises(r).get("premisesId"));
            case "mobile/broker/premises/brokerLikePremises":
                return follow(r);
            case "mobile/saleshow/premises/premisesFiles":
                return album(r);
            case "mobile/common/showEnums":
                return enums(r.need("enumName", "枚举名"));
            case "mobile/common/houseType/showHouseTypeDetails":
                return houseType(r);
            case "mobile/common/premises/showPremisesDynamicList":
                return dynamics(r);
            case "mobile/common/addUserScore":
                return addScore(r);
            case "mobile/saleshow/premises/addPremieseNotice":
                return notice(r);
            case "mobile/saleshow/premises/enrollPremisesGroup":
                return enroll(r);
            case "mobile/common/premises/showPremisesFieldScore":
                return plans(premises(r), r.num("fieldType", 0));
            case "mobile/common/premises/fieldPremises":
                return fieldPremises(r);
            case "mobile/common/activity/showActivity":
                return activities(r);
            case "mobile/common/pictorialList":
                return books(r);
            case "mobile/common/pictorialFontList":
                return fonts(book(r, false));
            case "mobile/common/createPremisesPictorial":
                return makeBook(r);
            case "mobile/common/delPictorial":
                return deleteBook(r);
            case "mobile/broker/jobInfo":
                return jobInfo(broker(r.need("brokerId", "经纪人")));
            case "mobile/common/premises/brokerMajorPremises":
                return majorPremises(r);
            case "mobile/common/premises/brokerFieldPremisesList":
                return fieldSecondHouses(r);
            default:
                return filterList(r);
        }
    }

    // ---- shared helpers (ReportApi uses them too) ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JSONObject me(Store store, StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerId", r.num("brokerId", 0));
        if (b == null) {
            throw new StubServer.Refusal("请先登录");
        }
        return b;
    }

    static boolean sameCity(String a, String b) {
        return a != null && b != null && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    static boolean has(String text, String key) {
        return key.isEmpty() || "null".equals(key) || text != null && text.contains(key);
    }

    private JSONObject broker(String id) throws StubServer.Refusal {
        JSONObject b = store.first("brokers", "brokerId", id);
        if (b == null) {
            throw new StubServer.Refusal("经纪人不存在");
        }
        return b;
    }

    private JSONObject premises(StubServer.Request r) throws StubServer.Refusal {
        JSONObject p = store.first("premises", "premisesId", r.num("premisesId", 0));
        if (p == null) {
            throw new StubServer.Refusal("楼盘不存在");
        }
        return p;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The position sent under lat/lng, else latitude/longitude; null when there is no fix. */
    private static double[] position(StubServer.Request r) {
        double lat = r.dbl("lat", r.dbl("latitude", 0)), lng = r.dbl("lng", r.dbl("longitude", 0));
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    /** A premises as the lists read it: distance from the position, follow state, house-type count. */
    private JSONObject row(JSONObject p, StubServer.Request r) {
        JSONObject o = (JSONObject) p.clone();
        double[] at = position(r);
        if (at != null) {
            double d = km(at[0], at[1], p.getDoubleValue("premisesLatitude"), p.getDoubleValue("premisesLongitude"));
            o.put("distance", d);
            o.put("distanceStr", d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d));
        }
        o.put("isCollect", liked(r.str("brokerId"), p.get("premisesId")) ? 1 : 0);
        o.put("houseTypeCount", store.where("houseTypes", "premisesId", p.get("premisesId")).size());
        for (String k : new String[]{"premisesLable", "salesoffice", "premisesTags"}) {
            if (o.get(k) == null) {
                o.put(k, new JSONArray());
            }
        }
        return o;
    }

    private static void sortByDistance(List<JSONObject> rows) {
        Store.sort(rows, "distance", false);
    }

    /** page -3 asks for the whole list. */
    private static List<JSONObject> page(List<JSONObject> rows, StubServer.Request r) {
        return r.num("page", 1) == -3 ? rows : Store.page(rows, r.num("page", 1));
    }

    // ---- premises lists ----

    /** Premises of the city (any when empty) whose name, address or area holds the key, within maxKm when above 0. */
    private Object list(StubServer.Request r, String city, int maxKm) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.table("premises")) {
            JSONObject o = row(p, r);
            if ((city.isEmpty() || sameCity(city, p.getString("city"))) && matches(p, r.str("key"))
                    && (maxKm <= 0 || o.containsKey("distance") && o.getDoubleValue("distance") <= maxKm)) {
                hits.add(o);
            }
        }
        sortByDistance(hits);
        return page(hits, r);
    }

    private static boolean matches(JSONObject p, String key) {
        return has(p.getString("premisesName") + "|" + p.getString("premisesAddress") + "|" + p.getString("area"), key);
    }

    /** The home search: key, distance, area, subway station, school, unit and total price, type, finish, rooms, area range, sort. */
    private Object search(StubServer.Request r) {
        String distance = r.str("distance").replaceAll("[^0-9.]", "");
        JSONObject station = store.first("subways", "wayId", r.num("subWay", -1));
        JSONObject school = store.first("schools", "schoolId", r.num("schoolIds", -1));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : store.table("premises")) {
            JSONObject o = row(p, r);
            double price = p.getDoubleValue("premisesPrice"), min = p.getDoubleValue("premisesAreaMin"), max = p.getDoubleValue("premisesAreaMax");
            boolean ok = (r.str("city").isEmpty() || sameCity(r.str("city"), p.getString("city"))) && matches(p, r.str("key"))
                    && (distance.isEmpty() || o.containsKey("distance") && o.getDoubleValue("distance") <= Double.parseDouble(distance))
                    && has(p.getString("area"), r.str("area"))
                    && (station == null || km(station.getDoubleValue("wayLatitude"), station.getDoubleValue("wayLongitude"),
                    p.getDoubleValue("premisesLatitude"), p.getDoubleValue("premisesLongitude")) <= 2)
                    && (school == null || school.getString("schoolAreaId").equals(p.getString("areaId")))
                    && (r.str("price").isEmpty() || price > 0 && overlaps(r.str("price"), price, price))
                    && (r.str("totalPrice").isEmpty() || price > 0 && overlaps(r.str("totalPrice"), price * min / 10000, price * max / 10000))
                    && (r.num("premisesBuildType", -1) < 0 || r.num("premisesBuildType", -1) == p.getIntValue("premisesBuildType"))
                    && (r.num("finishType", -1) < 0 || r.str("finishType").equals(p.getString("finishType")))
                    && rooms(r.num("room", -1), p.getIntValue("premisesRoomMin"), p.getIntValue("premisesRoomMax"))
                    && (r.str("houseArea").isEmpty() || overlaps(r.str("houseArea"), min, max));
            if (ok) {
                hits.add(o);
            }
        }
        final int sort = r.num("houseSortId", -1);
        final String[] keys = {"distance", "premisesPrice", "premisesPrice", "premisesAreaMin", "premisesAreaMax"};
        Collections.sort(hits, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String k = keys[sort < 1 || sort > 4 ? 0 : sort];
                int c = Double.compare(a.getDoubleValue(k), b.getDoubleValue(k));
                return sort == 2 || sort == 4 ? -c : c;
            }
        });
        return page(hits, r);
    }

    /** Any (below 0), or the rooms within the premises' range (5: five or more). */
    private static boolean rooms(int room, int min, int max) {
        return room < 0 || (room >= 5 ? max >= 5 : min <= room && room <= max);
    }

    /** Whether [lo, hi] meets the range "min-max" (either end may be empty). */
    private static boolean overlaps(String range, double lo, double hi) {
        String[] m = (range + " ").split("-");
        double min = m[0].trim().isEmpty() ? 0 : Double.parseDouble(m[0].trim());
        double max = m.length < 2 || m[1].trim().isEmpty() ? Double.MAX_VALUE : Double.parseDouble(m[1].trim());
        return hi >= min && lo <= max;
    }

    /** The premises the broker follows, with the broker's reports on each. */
    private Object myPremises(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(store, r);
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject like : store.where("brokerLikes", "brokerId", b.get("brokerId"))) {
            JSONObject p = store.first("premises", "premisesId", like.get("premisesId"));
            if (p != null && matches(p, r.str("key"))) {
                JSONObject o = row(p, r);
                List<JSONObject> reports = new ArrayList<>();
                for (JSONObject rep : store.where("reports", "premisesId", p.get("premisesId"))) {
                    if (b.getString("brokerId").equals(rep.getString("brokerId"))) {
                        reports.add(ReportApi.customer(store, rep));
                    }
                }
                o.put("clientReports", reports);
                hits.add(o);
            }
        }
        sortByDistance(hits);
        return page(hits, r);
    }

    // ---- premises detail ----

    private Object detail(StubServer.Request r) throws StubServer.Refusal {
        JSONObject p = premises(r);
        JSONObject o = row(p, r);
        Object id = p.get("premisesId");
        List<JSONObject> images = new ArrayList<>();
        for (JSONObject f : store.where("premisesFiles", "premisesId", id)) {
            if (f.getIntValue("premisesPosition") != 0) {
                images.add(f);
            }
        }
        o.put("premisesImages", images);
        o.put("houseTypes", store.where("houseTypes", "premisesId", id));
        List<JSONObject> dyn = newestFirst(store.where("premisesDynamics", "preDynamicPremisesId", id));
        o.put("premisesLastNewDynamic", dyn.isEmpty() ? null : dyn.get(0));
        o.put("fieldBrokerZygw", settled(id, 23, 0));
        o.put("fieldBrokerAcry", settled(id, 23, 1));
        o.put("fieldBrokerZcjl", settled(id, 23, 1));
        o.put("remainIntegral", Math.max(0, p.getIntValue("remainIntegral") - given(id)));
        return o;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        Store.sort(rows, "preDynamicDateTime", true);
        return rows;
    }

    /** Advert score already given out at the premises. */
    private int given(Object premisesId) {
        int n = 0;
        for (JSONObject s : store.where("scoreRecords", "toTargetId", premisesId)) {
            n += s.getIntValue("scoreType") == 2 ? s.getIntValue("score") : 0;
        }
        return n;
    }

    /** The brokers settled (not expired) on a target as fieldType, as the consultant cards read them. */
    List<JSONObject> settled(Object targetId, int targetType, int fieldType) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : store.where("fieldBrokers", "targetId", targetId)) {
            if (f.getIntValue("targetType") == targetType && (fieldType < 0 || f.getIntValue("fieldType") == fieldType)
                    && f.getString("expireDate").compareTo(now()) > 0) {
                list.add(f);
            }
        }
        return list;
    }

    private Object follow(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(store, r), p = premises(r);
        if (liked(b.getString("brokerId"), p.get("premisesId"))) {
            for (JSONObject like : store.where("brokerLikes", "brokerId", b.get("brokerId"))) {
                if (like.getString("premisesId").equals(p.getString("premisesId"))) {
                    store.table("brokerLikes").remove(like);
                }
            }
            r.message = "已取消关注";
        } else {
            like(b.getIntValue("brokerId"), p.getIntValue("premisesId"));
            r.message = "关注成功";
        }
        return null;
    }

    private boolean liked(String brokerId, Object premisesId) {
        for (JSONObject like : store.where("brokerLikes", "brokerId", brokerId)) {
            if (like.getString("premisesId").equals(String.valueOf(premisesId))) {
                return true;
            }
        }
        return false;
    }

    private void like(int brokerId, int premisesId) {
        JSONObject like = new JSONObject();
        like.put("brokerId", brokerId);
        like.put("premisesId", premisesId);
        like.put("likeDateTime", now());
        store.insert("brokerLikes", "likeId", like);
    }

    /** One group per PremisesPositionEnum entry, in its order (the album's strip and grid rely on that). */
    private Object album(StubServer.Request r) throws StubServer.Refusal {
        Object id = premises(r).get("premisesId");
        List<JSONObject> groups = new ArrayList<>();
        for (JSONObject e : enums("PremisesPositionEnum")) {
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject f : store.where("premisesFiles", "premisesId", id)) {
                if (f.getIntValue("premisesPosition") == e.getIntValue("id")) {
                    files.add(f);
                }
            }
            JSONObject g = new JSONObject();
            g.put("premisesPosition", e.get("id"));
            g.put("premisesPositionStr", e.get("text"));
            g.put("data", files);
            groups.add(g);
        }
        return groups;
    }

    private List<JSONObject> enums(String name) throws StubServer.Refusal {
        List<JSONObject> rows = store.where("enums", "enumName", name);
        if (rows.isEmpty()) {
            throw new StubServer.Refusal("没有该枚举: " + name);
        }
        Store.sort(rows, "id", false);
        return rows;
    }

    private Object houseType(StubServer.Request r) throws StubServer.Refusal {
        JSONObject h = store.first("houseTypes", "houseTypeId", r.need("houseTypeId", "户型"));
        if (h == null) {
            throw new StubServer.Refusal("户型不存在");
        }
        JSONObject o = (JSONObject) h.clone();
        List<JSONObject> others = store.where("houseTypes", "premisesId", h.get("premisesId"));
        others.remove(h);
        o.put("anotherHouseType", others);
        return o;
    }

    private Object dynamics(StubServer.Request r) throws StubServer.Refusal {
        String code = r.need("premisesCode", "楼盘");
        if (store.first("premises", "premisesCode", code) == null) {
            throw new StubServer.Refusal("楼盘不存在");
        }
        return newestFirst(store.where("premisesDynamics", "preDynamicPremisesCode", code));
    }

    // ---- score, notices, group-buy, settling in ----

    private static int score(JSONObject b) {
        try {
            return Integer.parseInt(b.getString("score"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds score to the broker (negative: spends it) and records it as ScorerecordEntity reads it. */
    private void credit(JSONObject b, int score, int scoreType, String typeStr, int toTargetId, StubServer.Request r) {
        b.put("score", String.valueOf(score(b) + score));
        JSONObject s = new JSONObject();
        s.put("targetId", b.get("brokerId"));
        s.put("targetType", 4);
        s.put("score", score);
        s.put("scoreType", scoreType);
        s.put("scoreTypeStr", typeStr);
        s.put("toTargetId", toTargetId);
        s.put("toTargetType", r.num("toTargetType", 2));
        s.put("shareType", r.str("shareType"));
        s.put("shareTitle", r.str("shareTitle"));
        s.put("scoreDateTime", now());
        store.insert("scoreRecords", "scoreId", s);
    }

    /**
     * scoreType 1: a share; the premises' shareIntegral when the title names the premises of that id, else 1; once a
     * day per target and title. scoreType 2: the advert quiz; the premises' advert score, once per broker and premises,
     * while the premises' pool lasts.
     */
    private Object addScore(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = broker(r.need("targetId", "经纪人"));
        int to = r.num("toTargetId", 0), type = r.num("scoreType", -1);
        JSONObject p = store.first("premises", "premisesId", to);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject s : store.where("scoreRecords", "targetId", b.get("brokerId"))) {
            if (s.getIntValue("toTargetId") == to && s.getIntValue("scoreType") == type) {
                mine.add(s);
            }
        }
        if (type == 1) {
            for (JSONObject s : mine) {
                if (s.getString("scoreDateTime").startsWith(now().substring(0, 10)) && s.getString("shareTitle").equals(r.str("shareTitle"))) {
                    throw new StubServer.Refusal("今日已分享过，不再重复获得积分");
                }
            }
            int score = p != null && r.str("shareTitle").startsWith(p.getString("premisesName")) ? p.getIntValue("shareIntegral") : 1;
            credit(b, score, 1, "分享", to, r);
            r.message = "分享成功，获得" + score + "积分";
        } else if (type == 2) {
            if (p == null || p.getString("premisesAdvert") == null || p.getString("premisesAdvert").isEmpty()) {
                throw new StubServer.Refusal("该楼盘没有素材广告");
            }
            int score = p.getIntValue("premisesAdvertScore");
            if (r.num("score", -1) != score) {
                throw new StubServer.Refusal("积分数不正确");
            }
            if (!mine.isEmpty()) {
                throw new StubServer.Refusal("您已领取过该楼盘的素材积分");
            }
            if (p.getIntValue("remainIntegral") - given(to) < score) {
                throw new StubServer.Refusal("该楼盘的积分已领完");
            }
            credit(b, score, 2, "素材下载", to, r);
            r.message = "领取成功，获得" + score + "积分";
        } else {
            throw new StubServer.Refusal("不支持的积分类型");
        }
        return null;
    }

    /** The code that mobile/common/sendCode sent to the phone; it is used up. */
    private String checkCode(StubServer.Request r, String phoneKey) throws StubServer.Refusal {
        String phone = r.need(phoneKey, "手机号码");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("手机号码格式不正确");
        }
        JSONObject sent = store.first("smsCodes", "phone", phone);
        if (sent == null || !sent.getString("code").equals(r.need("code", "验证码"))) {
            throw new StubServer.Refusal("验证码错误");
        }
        store.table("smsCodes").remove(sent);
        return phone;
    }

    private JSONObject sameOf(String table, JSONObject p, String phone, String field, Object value) {
        for (JSONObject n : store.where(table, "targetPhone", phone)) {
            if (n.getString("premisesId").equals(p.getString("premisesId")) && (field == null || String.valueOf(value).equals(n.getString(field)))) {
                return n;
            }
        }
        return null;
    }

    /** premisesNoticeType: 1 premises news, 2 price drop, 3 opening. */
    private Object notice(StubServer.Request r) throws StubServer.Refusal {
        JSONObject p = premises(r);
        int type = r.num("premisesNoticeType", 0);
        if (type < 1 || type > 3) {
            throw new StubServer.Refusal("通知类型不正确");
        }
        String phone = r.str("targetPhone");
        if (sameOf("premisesNotices", p, phone, "premisesNoticeType", type) != null) {
            throw new StubServer.Refusal("该手机号已订阅过此通知");
        }
        checkCode(r, "targetPhone");
        JSONObject n = new JSONObject();
        n.put("premisesId", p.get("premisesId"));
        n.put("premisesCode", p.get("premisesCode"));
        n.put("preNotBrokerId", r.num("preNotBrokerId", 0));
        n.put("targetPhone", phone);
        n.put("premisesNoticeType", type);
        n.put("noticeDateTime", now());
        store.insert("premisesNotices", "noticeId", n);
        r.message = "订阅成功，我们会及时通知您";
        return null;
    }

    private Object enroll(StubServer.Request r) throws StubServer.Refusal {
        JSONObject p = premises(r);
        if (p.getString("groupTitle") == null || p.getString("groupTitle").isEmpty()) {
            throw new StubServer.Refusal("该楼盘暂无团购活动");
        }
        if (sameOf("groupEnrolls", p, r.str("targetPhone"), null, null) != null) {
            throw new StubServer.Refusal("该手机号已报名");
        }
        JSONObject e = new JSONObject();
        e.put("targetPhone", checkCode(r, "targetPhone"));
        e.put("premisesId", p.get("premisesId"));
        e.put("premisesCode", p.get("premisesCode"));
        e.put("memberId", r.num("memberId", 0));
        e.put("enrollDateTime", now());
        store.insert("groupEnrolls", "enrollId", e);
        r.message = "报名成功";
        return null;
    }

    private List<JSONObject> plans(JSONObject p, int fieldType) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject plan : store.where("fieldScores", "premisesId", p.get("premisesId"))) {
            if (plan.getIntValue("fieldType") == fieldType) {
                list.add(plan);
            }
        }
        return list;
    }

    private Object fieldPremises(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(store, r), p = premises(r);
        JSONObject plan = store.first("fieldScores", "fieldScoreId", r.num("fieldScoreId", 0));
        if (plan == null || !plan.getString("premisesId").equals(p.getString("premisesId"))) {
            throw new StubServer.Refusal("入驻方案不存在");
        }
        for (JSONObject f : settled(p.get("premisesId"), 23, -1)) {
            if (f.getString("brokerId").equals(b.getString("brokerId"))) {
                throw new StubServer.Refusal("您已入驻该楼盘，请勿重复入驻");
            }
        }
        int cost = plan.getIntValue("fieldScore");
        if (score(b) < cost) {
            throw new StubServer.Refusal("积分不足，请先充值");
        }
        credit(b, -cost, 7, "楼盘入驻", p.getIntValue("premisesId"), r);
        JSONObject f = settle(b.getIntValue("brokerId"), p.getIntValue("premisesId"), 23, plan.getIntValue("fieldType"),
                plan.getIntValue("fieldUnit"), plan.getIntValue("fieldNumber"));
        f.put("useScore", cost);
        r.message = "入驻成功";
        return null;
    }

    /** A broker settled on a target for number units (0 day, 1 month, 2 year), as DynatownEntity and EnterEntity read it. */
    JSONObject settle(int brokerId, int targetId, int targetType, int fieldType, int unit, int number) {
        JSONObject b = store.first("brokers", "brokerId", brokerId);
        JSONObject shop = store.first("shops", "shopId", b.get("shopId"));
        Calendar c = Calendar.getInstance();
        c.add(unit == 0 ? Calendar.DATE : unit == 1 ? Calendar.MONTH : Calendar.YEAR, number);
        JSONObject f = new JSONObject();
        f.put("brokerId", brokerId);
        f.put("targetId", targetId);
        f.put("targetType", targetType);
        f.put("fieldType", fieldType);
        f.put("brokerName", b.get("brokerName"));
        f.put("brokerPhone", b.get("brokerPhone"));
        f.put("brokerImage", b.get("brokerImage"));
        f.put("easemobUserId", b.get("easemobUserId"));
        f.put("branchName", shop == null ? "自由经纪人" : shop.getString("shopName"));
        f.put("fieldDate", now());
        f.put("expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        f.put("useScore", 0);
        return store.insert("fieldBrokers", "fieldBrokerId", f);
    }

    // ---- hot events ----

    private Object activities(StubServer.Request r) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject a : store.table("activities")) {
            if (r.str("city").isEmpty() || sameCity(r.str("city"), a.getString("city"))) {
                hits.add(a);
            }
        }
        Store.sort(hits, "activityDateTime", true);
        return Store.page(hits, r.num("page", 1));
    }

    // ---- premises books: templates (targetType 20) and the broker's own (targetType 4, targetId the broker) ----

    private Object books(StubServer.Request r) throws StubServer.Refusal {
        int type = r.num("targetType", 0), target = r.num("targetId", 0);
        if (type == 4 && me(store, r).getIntValue("brokerId") != target) {
            throw new StubServer.Refusal("无权查看他人的楼书");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : store.where("pictorials", "targetType", type)) {
            if (p.getIntValue("targetId") == target) {
                list.add(p);
            }
        }
        JSONObject o = new JSONObject();
        o.put("list", list);
        return o;
    }

    /** The template, or (own) the broker's own book, named by pictorialId. */
    private JSONObject book(StubServer.Request r, boolean own) throws StubServer.Refusal {
        JSONObject p = store.first("pictorials", "pictorialId", r.num("pictorialId", 0));
        if (p == null || own && (p.getIntValue("targetType") != 4 || p.getIntValue("targetId") != me(store, r).getIntValue("brokerId"))) {
            throw new StubServer.Refusal("楼书不存在");
        }
        return p;
    }

    private List<JSONObject> fonts(JSONObject book) {
        List<JSONObject> list = store.where("pictorialFonts", "pictorialId", book.get("pictorialId"));
        Store.sort(list, "fontId", false);
        return list;
    }

    /** New (from a template) or isUpdate=y (an own book): text fields come keyed by fontId, images as fileImg1/fileImg2. */
    private Object makeBook(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = me(store, r);
        if (r.num("targetType", 0) != 4 || r.num("targetId", 0) != b.getIntValue("brokerId")) {
            throw new StubServer.Refusal("无权制作楼书");
        }
        boolean update = "y".equalsIgnoreCase(r.str("isUpdate"));
        JSONObject source = book(r, update);
        if (!update && source.getIntValue("targetType") != 20) {
            throw new StubServer.Refusal("楼书模板不存在");
        }
        List<JSONObject> fonts = fonts(source);
        List<String> values = new ArrayList<>();
        int filled = 0, image = 0;
        for (JSONObject f : fonts) {
            String v = f.getIntValue("type") == 1 ? upload(r, "fileImg" + ++image) : r.str(f.getString("fontId"));
            filled += v.isEmpty() ? 0 : 1;
            values.add(v.isEmpty() ? f.getString("content") : v);
        }
        if (filled == 0) {
            throw new StubServer.Refusal(update ? "楼书内容没有修改" : "请填写楼书内容");
        }
        JSONObject book = source;
        if (!update) {
            book = new JSONObject();
            book.put("targetType", 4);
            book.put("targetId", b.get("brokerId"));
            book.put("templateId", source.get("pictorialId"));
            book.put("pictorialTitle", source.get("pictorialTitle"));
            book.put("pictorialImgShow", source.get("pictorialImgShow"));
            store.insert("pictorials", "pictorialId", book);
        }
        book.put("pictorialDateTime", now());
        for (int i = 0; i < fonts.size(); i++) {
            JSONObject f = fonts.get(i);
            if (!update) {
                f = (JSONObject) f.clone();
                f.put("pictorialId", book.get("pictorialId"));
                store.insert("pictorialFonts", "fontId", f);
            }
            f.put("content", values.get(i));
        }
        r.message = update ? "楼书修改成功" : "楼书制作成功";
        return book;
    }

    private static String upload(StubServer.Request r, String key) {
        List<File> files = r.files.get(key);
        return files == null || files.isEmpty() ? "" : "uploads/" + files.get(0).getName();
    }

    private Object deleteBook(StubServer.Request r) throws StubServer.Refusal {
        JSONObject book = book(r, true);
        store.table("pictorialFonts").removeAll(fonts(book));
        store.table("pictorials").remove(book);
        r.message = "删除成功";
        return null;
    }

    // ---- online shop ----

    /** ProfeEntity: the broker's profile, overlaid with the row the job-info setting saved in jobInfos, if any. */
    private JSONObject jobInfo(JSONObject b) {
        JSONObject shop = store.first("shops", "shopId", b.get("shopId"));
        JSONObject o = new JSONObject();
        for (String k : new String[]{"brokerId", "brokerName", "brokerPhone", "brokerImage", "easemobUserId"}) {
            o.put(k, b.get(k));
        }
        o.put("brokerInfoId", b.get("brokerId"));
        o.put("shopName", shop == null ? "" : shop.get("shopName"));
        o.put("companyName", shop == null ? "" : shop.get("branchAlias"));
        o.put("jobYear", 0);
        for (String k : new String[]{"summary", "brokerManifesto", "businessDistrict", "majorPremisesIds", "majorPremisesNames"}) {
            o.put(k, "");
        }
        JSONObject info = store.first("jobInfos", "brokerId", b.get("brokerId"));
        if (info != null) {
            o.putAll(info);
        }
        return o;
    }

    /** The premises named in the broker's job info, else those the broker is a consultant of. */
    private Object majorPremises(StubServer.Request r) throws StubServer.Refusal {
        JSONObject info = jobInfo(broker(r.need("brokerId", "经纪人")));
        List<JSONObject> list = new ArrayList<>();
        if (!info.getString("majorPremisesIds").isEmpty()) {
            for (String id : info.getString("majorPremisesIds").split(",")) {
                JSONObject p = store.first("premises", "premisesId", id.trim());
                if (p != null) {
                    list.add(row(p, r));
                }
            }
        } else {
            for (JSONObject f : store.where("fieldBrokers", "brokerId", info.get("brokerId"))) {
                JSONObject p = store.first("premises", "premisesId", f.get("targetId"));
                if (p != null && f.getIntValue("targetType") == 23 && f.getIntValue("fieldType") == 0 && f.getString("expireDate").compareTo(now()) > 0) {
                    list.add(row(p, r));
                }
            }
        }
        return list;
    }

    /** The second-hand listings (SecondApi's secondHouses table) the broker is settled on (targetType 24). */
    private Object fieldSecondHouses(StubServer.Request r) throws StubServer.Refusal {
        JSONObject b = broker(r.need("brokerId", "经纪人"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : store.where("fieldBrokers", "brokerId", b.get("brokerId"))) {
            JSONObject h = store.first("secondHouses", "secondhandPremisesId", f.get("targetId"));
            if (h != null && f.getIntValue("targetType") == r.num("targetType", 24) && f.getString("expireDate").compareTo(now()) > 0) {
                h = (JSONObject) h.clone();
                h.keySet().removeAll(java.util.Arrays.asList("ownerName", "ownerSex", "ownerPhone"));
                list.add(h);
            }
        }
        return list;
    }

    // ---- search filter lists: areas, subway, schools, price and area ranges of the city ----

    private Object filterList(StubServer.Request r) throws StubServer.Refusal {
        if (r.path.endsWith("showSubwayStation")) {
            return store.where("subways", "parentWay", r.num("wayId", 0));
        }
        if (r.path.endsWith("showSchoolByArea")) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject s : store.where("schools", "schoolAreaId", r.need("schoolAreaId", "区域"))) {
                if (!r.form.containsKey("schoolType") || s.getIntValue("schoolType") == r.num("schoolType", -1)) {
                    list.add(s);
                }
            }
            return list;
        }
        String name = r.path.endsWith("showArea") ? r.str("cityId") : r.str("city");
        JSONObject city = store.first("cities", "cityId", name);
        for (JSONObject c : store.table("cities")) {
            city = city == null && sameCity(name, c.getString("city")) ? c : city;
        }
        if (city == null) {
            throw new StubServer.Refusal(name.isEmpty() ? "请选择城市" : "没有找到城市: " + name);
        }
        Object cityId = city.get("cityId");
        if (r.path.endsWith("showArea")) {
            return store.where("areas", "cityId", cityId);
        }
        if (r.path.endsWith("showCitySubway")) {
            List<JSONObject> lines = new ArrayList<>();
            for (JSONObject w : store.where("subways", "cityId", cityId)) {
                if (w.getIntValue("parentWay") == 0) {
                    lines.add(w);
                }
            }
            return lines;
        }
        boolean prices = r.path.endsWith("showCityPrice");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : store.where(prices ? "cityPrices" : "citySquares", "cityId", cityId)) {
            if (!prices || row.getIntValue("priceBuildType") == r.num("priceBuildType", 0)) {
                list.add(row);
            }
        }
        Store.sort(list, "orderIndex", false);
        return list;
    }
}
