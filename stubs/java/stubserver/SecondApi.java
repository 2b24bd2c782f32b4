/*
 * Part of the server stand-in: the endpoints of the jobs of second-hand listings (D1-D7): browse with filters,
 * detail, follow, the owner's contact for points, settling into a listing. Tables: secondHouses (the listings, a
 * few seeded here; publishing them is another area's), collects (followed listings, targetType 11), fieldBrokers
 * (targetType 24 here, HomeApi's rows), ownerViews (paid owner looks), scoreRecords (HomeApi's form) for the
 * points spent. The listings' helpers here are also used by CustomerApi.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Routes seven paths to one instance that shares the server's Store. On the first registration,
 * while secondHouses is empty, it seeds three listings: the loop starts at -1 so the first row is
 * HOUSE alone, and each later row is a fresh HOUSE with one OTHERS entry laid over it, so keys an
 * entry lacks (city, ownerSex) keep HOUSE's values. It also settles broker 3 in listing 1. Browse
 * and detail results pass through hidden, which strips the owner's name, sex and phone; owner
 * returns them only after pay succeeds, or when the asking broker is the listing's applyMemberId.
 * pay throws before it writes anything, so a refused payment adds no ownerViews or fieldBrokers
 * row. A detail request raises viewNumber on the stored row itself.
 */
final class SecondApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/second/showSecondHouseIndex", "mobile/second/showSecondHouseDetails",
            "mobile/broker/recommend/secondhandInfo", "mobile/common/premises/showSecondhandOwner",
            "mobile/common/premises/showSecondhandFieldScore", "mobile/common/premises/fieldPremisesSecondhand",
            "mobile/saleshow/premises/addMemberCollect"};
    private static final String HOUSE = "{'secondhandPremisesId':1,'secondhandId':1,'title':'西溪花园 南北通透三居室','villageId':1,"
            + "'villageName':'西溪花园','villageAddress':'杭州市西湖区文一西路500号','area':'西湖区','areaId':'330106','city':'杭州市',"
            + "'cityId':'3301','provinces':'浙江省','premisesImage':'second/1.jpg','premisesImages':[{'filePath':'second/1.jpg'},"
            + "{'filePath':'second/1b.jpg'}],'houseImages':[{'filePath':'second/1h.jpg'}],'outdoorImages':[],'videoFile':'second/1.mp4',"
            + "'vi':'https://vr.example/second/1','vrCover':'second/1vr.jpg','price':32000,'totalPrice':320,'houseArea':100,'room':3,"
            + "'hall':2,'toilet':1,'premisesBuildType':0,'premisesBuildTypeStr':'住宅','finishType':3,'finishTypeStr':'精装',"
            + "'directionStr':'南北','layerNumber':8,'sumLayerNumber':18,'floorNumber':'3','unitNumber':'1','roomNumber':'802',"
            + "'ladderDoor':'两梯四户','year':'满五年','houseDateTime':'2024-05-01','villageEndTime':'2012','certificateTypeStr':'不动产权证',"
            + "'usufructYearStr':'70年','housePropertyTypeStr':'商品房','housePropertyStr':'个人产权','identityTypeStr':'业主',"
            + "'secHouCodeName':'ESF0001','secondHandSaleState':0,'secondHandSaleStateStr':'在售','secondhandPublishType':1,"
            + "'applyMemberId':3,'brokerId':3,'ownerName':'赵女士','ownerSex':'女','ownerPhone':'13900000011','describle':'满五唯一，采光好',"
            + "'jobLookTime':'18:00-21:00','weekendLookTime':'09:00-18:00','label':[{'name':'满五唯一','type':'#ff6600'},{'name':'近地铁','type':'#3399ff'}],"
            + "'villageInfo':{'villageId':1,'villageName':'西溪花园','villageAddress':'杭州市西湖区文一西路500号','villageLat':30.2800,"
            + "'villageLng':120.0800,'villageManagePriceStr':'2.5元/㎡·月','villageGreeStr':'35%','villageEndTime':'2012',"
            + "'villageCapacityRatioStr':'2.2','villageAreasStr':'12万㎡','villageManageCompany':'西溪物业服务','villagesDevelopers':'西溪置业'}}";
    private static final String[] OTHERS = {"{'secondhandPremisesId':2,'secondhandId':2,'title':'江南公寓 精装两居','villageId':2,"
            + "'villageName':'江南公寓','villageAddress':'杭州市滨江区江南大道300号','area':'滨江区','areaId':'330108','premisesImage':'second/2.jpg',"
            + "'premisesImages':[{'filePath':'second/2.jpg'}],'houseImages':[],'videoFile':'','vi':'','price':28000,'totalPrice':196,"
            + "'houseArea':70,'room':2,'hall':1,'describle':'精装两居，拎包入住','secHouCodeName':'ESF0002','secondhandPublishType':2,'houseDateTime':'2024-06-01',"
            + "'ownerName':'钱先生','ownerSex':'男','ownerPhone':'13900000012','label':[{'name':'精装修','type':'#33aa66'}],"
            + "'villageInfo':{'villageId':2,'villageName':'江南公寓','villageAddress':'杭州市滨江区江南大道300号','villageLat':30.2100,"
            + "'villageLng':120.2100,'villageEndTime':'2016','villageManageCompany':'江南物业服务'}}",
            "{'secondhandPremisesId':3,'secondhandId':3,'title':'钱塘小区 一居室','villageId':3,'villageName':'钱塘小区',"
            + "'villageAddress':'杭州市上城区之江路20号','area':'上城区','areaId':'330102','premisesImage':'second/3.jpg','videoFile':'','vi':'',"
            + "'price':30000,'totalPrice':150,'houseArea':50,'room':1,'hall':1,'describle':'非实勘房源','secHouCodeName':'ESF0003','secondhandPublishType':0,"
            + "'applyMemberId':1,'brokerId':1,'houseDateTime':'2024-04-01','ownerName':'孙女士','ownerPhone':'13900000013','label':[],"
            + "'villageInfo':{'villageId':3,'villageName':'钱塘小区','villageAddress':'杭州市上城区之江路20号','villageLat':30.2300,'villageLng':120.1700}}"};
    private static final String[] SORTS = {"houseDateTime", "price", "price", "houseArea", "houseArea"};
    private final Store store;

    private SecondApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        SecondApi api = new SecondApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        if (server.store.table("secondHouses").isEmpty()) {
            for (int i = -1; i < OTHERS.length; i++) {
                JSONObject h = JSON.parseObject(HOUSE);
                if (i >= 0) {
                    h.putAll(JSON.parseObject(OTHERS[i]));
                }
                server.store.table("secondHouses").add(h);
            }
            field(server.store, server.store.first("brokers", "brokerId", 3), 1, 0, 32);
        }
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path) {
            case "mobile/second/showSecondHouseIndex":
                return ListingApi.owns(r) ? ListingApi.index(store, r) : index(r);
            case "mobile/common/premises/showSecondhandOwner":
                return owner(r);
            case "mobile/common/premises/showSecondhandFieldScore":
                return fieldScore(house(store, r.num("secondHandPremisesId", 0)), r.num("fieldType", 0));
            case "mobile/common/premises/fieldPremisesSecondhand":
                return settle(r);
            case "mobile/saleshow/premises/addMemberCollect":
                return follow(r);
            default:
                JSONObject h = house(store, r.num("secondhandPremisesId", 0));
                h.put("viewNumber", h.getIntValue("viewNumber") + 1);
                JSONObject d = hidden(detail(store, h, HomeApi.me(store, r))), b = store.first("brokers", "brokerId", h.get("applyMemberId"));
                if (r.path.endsWith("secondhandInfo") && d.getJSONArray("fieldBrokerZygw").isEmpty() && b != null) {
                    d.put("fieldBrokerZygw", Collections.singletonList(broker(store, b)));
                }
                return d;
        }
    }

    /** searchType 1: on-sale listings of the city, filtered by the search panels' keys (a station: within 2 km), sorted by houseSortId (0 newest). */
    private Object index(StubServer.Request r) {
        if (r.num("searchType", 1) == 0) {
            return HomeApi.local(store, r);
        }
        String key = r.str("key"), city = r.str("city"), area = r.str("area"), owner = r.str("brokerId");
        String ex = r.str("exBrokerId"), publish = r.str("secondhandPublishType");
        double km = r.str("distance").matches("\\d+.*") ? Double.parseDouble(r.str("distance").replaceAll("\\D.*", "")) : -1;
        double lat = r.dbl("latitude", Double.NaN), lng = r.dbl("longitude", Double.NaN);
        int type = r.num("premisesBuildType", -1), finish = r.num("finishType", -1), room = r.num("room", -1);
        JSONObject way = store.first("subways", "wayId", r.num("subWay", -1)), school = store.first("schools", "schoolId", r.num("schoolIds", -1));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject h : store.table("secondHouses")) {
            String text = h.getString("title") + "|" + h.getString("villageName") + "|" + h.getString("area") + "|" + h.getString("villageAddress");
            JSONObject v = h.getJSONObject("villageInfo");
            int rooms = h.getIntValue("room");
            if (ListingApi.onSale(h) && HomeApi.has(text, key) && (city.isEmpty() || HomeApi.sameCity(city, h.getString("city")))
                    && (area.isEmpty() || area.equals(h.getString("area"))) && (owner.isEmpty() || owner.equals(h.getString("applyMemberId")))
                    && (ex.isEmpty() || !ex.equals(h.getString("applyMemberId"))) && (publish.isEmpty() || publish.equals(h.getString("secondhandPublishType")))
                    && in(r.str("price"), h.getDoubleValue("price")) && in(r.str("totalPrice"), h.getDoubleValue("totalPrice"))
                    && in(r.str("houseArea"), h.getDoubleValue("houseArea"))
                    && (type < 0 || type == h.getIntValue("premisesBuildType")) && (finish < 0 || finish == h.getIntValue("finishType"))
                    && (room < 0 || (room >= 5 ? rooms >= 5 : rooms == room))
                    && (school == null || school.getString("schoolAreaId").equals(h.getString("areaId")))
                    && (way == null || v != null && km(way.getDoubleValue("wayLatitude"), way.getDoubleValue("wayLongitude"),
                    v.getDoubleValue("villageLat"), v.getDoubleValue("villageLng")) <= 2)
                    && (km < 0 || Double.isNaN(lat) || v == null || km(lat, lng, v.getDoubleValue("villageLat"), v.getDoubleValue("villageLng")) <= km)) {
                hits.add(h);
            }
        }
        int sort = r.num("houseSortId", 0);
        final String field = SORTS[sort > 0 && sort < SORTS.length ? sort : 0];
        final int sign = sort > 0 && sort < SORTS.length && sort % 2 == 1 ? 1 : -1;
        Collections.sort(hits, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return sign * (field.equals("houseDateTime") ? String.valueOf(a.get(field)).compareTo(String.valueOf(b.get(field)))
                        : Double.compare(a.getDoubleValue(field), b.getDoubleValue(field)));
            }
        });
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject h : Store.page(hits, r.num("page", 1))) {
            page.add(hidden(h));
        }
        return page;
    }

    /** The listing without its owner's contact, which is paid for (showSecondhandOwner). */
    private static JSONObject hidden(JSONObject h) {
        JSONObject d = (JSONObject) h.clone();
        d.remove("ownerName");
        d.remove("ownerSex");
        d.remove("ownerPhone");
        return d;
    }

    /** Whether v lies in the range "min-max" of the filter lists (either end may be empty); "" is no filter. */
    private static boolean in(String range, double v) {
        String[] m = (range + " ").split("-");
        return range.isEmpty() || v >= (m[0].trim().isEmpty() ? 0 : Double.parseDouble(m[0].trim()))
                && (m.length < 2 || m[1].trim().isEmpty() || v <= Double.parseDouble(m[1].trim()));
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The listing as the detail screens read it: with the village, the settled brokers, follow and viewing counts. */
    static JSONObject detail(Store store, JSONObject h, JSONObject me) {
        JSONObject d = (JSONObject) h.clone();
        int id = h.getIntValue("secondhandPremisesId");
        int collects = 0, mine = 0;
        for (JSONObject c : store.where("collects", "targetId", id)) {
            collects += c.getIntValue("targetType") == 11 ? 1 : 0;
            mine += c.getIntValue("targetType") == 11 && me.getString("brokerId").equals(c.getString("brokerId")) ? 1 : 0;
        }
        int looks = 0;
        for (JSONObject l : store.where("lookHouse", "targetId", id)) {
            looks += l.getIntValue("targetType") == 11 ? 1 : 0;
        }
        d.put("collectCount", collects);
        d.put("isCollect", mine > 0 ? 1 : 0);
        d.put("lookHouseCount", looks);
        JSONObject village = store.first("villages", "villageId", h.get("villageId"));
        d.put("villageInfo", village != null ? village : h.get("villageInfo"));
        d.put("fieldBrokerZygw", fielded(store, id, 0));
        d.put("fieldBrokerAcry", fielded(store, id, 1));
        return d;
    }

    /** The brokers settled in the listing as 顾问 (0) or 案场 (1), until their expiry. */
    private static List<JSONObject> fielded(Store store, int id, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : store.where("fieldBrokers", "targetId", id)) {
            if (f.getIntValue("targetType") == 24 && f.getIntValue("fieldType") == type && f.getString("expireDate").compareTo(HomeApi.now()) > 0) {
                list.add(f);
            }
        }
        return list;
    }

    /** Settles the broker in a listing for 30 days, as HomeApi's rows (DynatownEntity, EnterEntity) read it. */
    private static void field(Store store, JSONObject b, int id, int type, int score) {
        JSONObject f = broker(store, b);
        f.put("targetId", id);
        f.put("targetType", 24);
        f.put("fieldType", type);
        f.put("useScore", score);
        f.put("fieldDate", HomeApi.now());
        f.put("expireDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 86400000)));
        store.insert("fieldBrokers", "fieldBrokerId", f);
    }

    /** The broker as the rows of settled brokers read it; the recommendation detail's contact when nobody is settled. */
    private static JSONObject broker(Store store, JSONObject b) {
        JSONObject shop = store.first("shops", "shopId", b.get("shopId")), f = new JSONObject();
        for (String k : new String[]{"brokerId", "brokerName", "brokerPhone", "brokerImage", "easemobUserId"}) {
            f.put(k, b.get(k));
        }
        f.put("branchName", shop == null ? "自由经纪人" : shop.getString("shopName"));
        return f;
    }

    /** Follows the listing, or unfollows it when followed. */
    private Object follow(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), h = house(store, r.num("targetId", 0));
        for (JSONObject c : store.where("collects", "brokerId", me.get("brokerId"))) {
            if (c.getIntValue("targetType") == 11 && c.getString("targetId").equals(h.getString("secondhandPremisesId"))) {
                store.table("collects").remove(c);
                r.message = "已取消关注";
                return null;
            }
        }
        JSONObject c = new JSONObject();
        c.put("brokerId", me.get("brokerId"));
        c.put("targetId", h.get("secondhandPremisesId"));
        c.put("targetType", 11);
        c.put("collectDateTime", HomeApi.now());
        store.insert("collects", "collectId", c);
        r.message = "关注成功";
        return null;
    }

    /** The owner's contact: paid once per broker at the city's price, free for the listing's own broker. */
    private Object owner(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), h = house(store, r.num("secondhandPremisesId", 0));
        if (h.getIntValue("secondhandPublishType") == 0) {
            throw new StubServer.Refusal("非实勘房源，暂无业主信息");
        }
        boolean paid = me.getString("brokerId").equals(h.getString("applyMemberId"));
        for (JSONObject v : store.where("ownerViews", "brokerId", me.get("brokerId"))) {
            paid |= v.getString("secondhandPremisesId").equals(h.getString("secondhandPremisesId"));
        }
        if (!paid) {
            int cost = r.num("score", 0);
            for (JSONObject c : store.table("cities")) {
                if (c.getString("city").equals(h.getString("city"))) {
                    cost = c.getIntValue("showOwnerScore");
                }
            }
            pay(me, cost, 8, "查看业主信息", h);
            JSONObject v = new JSONObject();
            v.put("brokerId", me.get("brokerId"));
            v.put("secondhandPremisesId", h.get("secondhandPremisesId"));
            v.put("score", cost);
            v.put("time", HomeApi.now());
            store.table("ownerViews").add(v);
            r.message = "已支付" + cost + "积分";
        }
        JSONObject o = new JSONObject();
        for (String k : new String[]{"secondhandPremisesId", "ownerName", "ownerSex", "ownerPhone", "villageName", "villageAddress",
                "floorNumber", "unitNumber", "roomNumber", "houseArea"}) {
            o.put(k, h.get(k));
        }
        return o;
    }

    /** Points to settle in a listing: a tenth of its total price (at least 10), twice that on site (案场). */
    private static int fieldScore(JSONObject h, int type) {
        return (int) Math.max(10, Math.round(h.getDoubleValue("totalPrice") / 10)) * (type == 1 ? 2 : 1);
    }

    private Object settle(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), h = house(store, r.num("secondHandPremisesId", 0));
        int type = r.num("fieldType", -1);
        if (type != 0 && type != 1) {
            throw new StubServer.Refusal("入驻类型错误");
        }
        if (h.getIntValue("secondhandPublishType") == 0) {
            throw new StubServer.Refusal("非实勘房源不能入驻");
        }
        for (JSONObject f : fielded(store, h.getIntValue("secondhandPremisesId"), type)) {
            if (f.getString("brokerId").equals(me.getString("brokerId"))) {
                throw new StubServer.Refusal("您已入驻该房源，请勿重复入驻");
            }
        }
        int cost = fieldScore(h, type);
        pay(me, cost, 7, "二手房入驻", h);
        field(store, me, h.getIntValue("secondhandPremisesId"), type, cost);
        r.message = "入驻成功";
        return null;
    }

    /** Spends the broker's points on the listing and records it as HomeApi's score records read. */
    private void pay(JSONObject broker, int cost, int type, String what, JSONObject h) throws StubServer.Refusal {
        int score = broker.getIntValue("score");
        if (score < cost) {
            throw new StubServer.Refusal("积分不足，需要" + cost + "积分，当前" + score + "积分");
        }
        broker.put("score", String.valueOf(score - cost));
        JSONObject s = new JSONObject();
        s.put("targetId", broker.get("brokerId"));
        s.put("targetType", 4);
        s.put("score", -cost);
        s.put("scoreType", type);
        s.put("scoreTypeStr", what);
        s.put("toTargetId", h.get("secondhandPremisesId"));
        s.put("toTargetType", 11);
        s.put("targetTitle", h.get("title"));
        s.put("scoreDateTime", HomeApi.now());
        store.insert("scoreRecords", "scoreId", s);
    }

    static JSONObject house(Store store, int id) throws StubServer.Refusal {
        JSONObject h = store.first("secondHouses", "secondhandPremisesId", id);
        if (h == null) {
            throw new StubServer.Refusal("房源不存在");
        }
        return h;
    }

}
