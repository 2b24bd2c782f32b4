/*
 * Part of the server stand-in: the endpoints of the jobs of publishing and managing listings (L1-L18): second-hand
 * houses and parking spaces (SecondApi's secondHouses; a survey task is a row there with a secondhandState, and a
 * row's secondhandId equals its secondhandPremisesId), villages and their search, owners' sell and customers' buy
 * entrusts, rentals, the recommendation column, the map search and franchise applications. Tables written here:
 * secondHouses, villages, sellEntrusts, buyEntrusts, leases, recommends, franchiseApplies, scoreRecords (HomeApi's
 * form). Read only (data folder): hotAreas, facilities, listingEnums (the forms' enums, put in the enums table at
 * start in place of those of the same name).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ListingApi implements StubServer.Endpoint {
    private static final String[] PATHS = {"mobile/second/brokerPublishCheckScore", "mobile/second/applySecondHouse",
            "mobile/broker/recommend/publishSecondhand", "mobile/second/customVillage", "mobile/second/refurbishTime",
            "mobile/second/setSecondHouseState", "mobile/second/setSecondhandState", "mobile/showsale/member/showSecondhandDetail",
            "mobile/broker/premises/userMemberSecondhandList", "mobile/broker/premises/showBrokerSecondhandList",
            "mobile/showsale/member/delegateSellHouseList", "mobile/showsale/member/setDelegateSaleState",
            "mobile/showsale/member/delegateBuyHouseList", "mobile/showsale/member/setDelegateBuyState",
            "mobile/showsale/premisesLease/publishLease", "mobile/broker/recommend/publishLease", "mobile/common/showPremisesFacility",
            "mobile/broker/lease/myPublish", "mobile/showsale/premisesLease/setLeaseState", "mobile/showsale/member/delMemberLease",
            "mobile/showsale/premisesLease/refreshLease", "mobile/showsale/premisesLease/showHouseLeaseDetails",
            "mobile/broker/recommend/leaseInfo", "mobile/broker/recommend/dataList", "mobile/broker/recommend/remmond",
            "mobile/broker/recommend/notRecommend", "mobile/common/getCityArea", "mobile/common/getHotArea",
            "mobile/common/getVillageByHotArea", "mobile/broker/brokerJoinUs"};
    /** secondHandSaleState: 0 and 2 on sale, 1 a survey task not listed yet, 3 sold, 4 taken down, 5 deleted. */
    private static final String[] SALE = {"在售", "待实勘", "在售", "已成交", "已下架", "已删除"};
    /** secondhandState of a survey task; 8-10 are also the closing states of a sell entrust. */
    private static final String[] SURVEY = {"可抢勘", "已抢勘", "未勘", "实勘中", "已实勘", "", "", "", "假盘", "客户不卖", "已售不再委托"};
    private static final String[] ENUMS = {"premisesBuildType", "PremisesBuildTypeEnum", "finishType", "FinishTypeEnum",
            "direction", "DirectionEnum", "usufructYear", "UsufructYearEnum", "certificateType", "CertificateTypeEnum",
            "houseProperty", "HousePropertyEnum", "housePropertyType", "HousePropertyTypeEnum", "carType", "CarTypeEnum",
            "shopType", "ShopTypeEnum", "facadeRoomType", "FacadeRoomTypeEnum", "officeBuildType", "OfficeBuildTypeEnum",
            "rentalPayType", "RentalPayTypeEnum", "bedroom", "BedroomEnum", "leaseSex", "LeaseSexEnum", "leaseAttach",
            "LeaseAttachEnum", "businessState", "BusinessStateEnum"};
    private static final String HOUSE_STRS = "title,villageName,villageAddress,floorNumber,unitNumber,roomNumber,describle,"
            + "jobLookTime,weekendLookTime,vi,year,ladderDoor,villaTypeStr,contactPerson,contactPhone";
    private static final String HOUSE_INTS = "villageId,room,hall,kitchen,toilet,storeroom,basement,layerNumber,sumLayerNumber,"
            + "finishType,direction,usufructYear,certificateType,houseProperty,housePropertyType,isUnique,carType,shopType,"
            + "facadeRoomType,officeBuildType,premisesBuildType,identityType,userSex";
    private static final String LEASE_STRS = "title,ownerName,ownerPhone,houseAddress,floorNumber,unitNumber,roomNumber,jobLookTime,"
            + "weekendLookTime,describle,vi,minLeaseTime,freeLeaseTime,electricity,water,businessIndustry,villaTypeStr,facilityIds";
    private static final String LEASE_INTS = "userSex,villageId,layerNumber,sumLayerNumber,room,hall,toilet,kitchen,storeroom,basement,"
            + "rentalPayType,premisesBuildType,finishType,direction,leaseType,identityType,amountUnit,shopType,leaseAttach,"
            + "facadeRoomType,officeBuildType,businessState,bedroom,leaseSex,wide,high,deep";
    /** Facility group (0 住宅, 1 写字楼, 2 商业) of each build type. */
    private static final int[] FACILITY = {0, 0, 0, -1, 2, 2, 1};
    private static final String TASK = "{'secondHandSaleState':1,'secondhandPublishType':0,'premisesImages':[{'filePath':'second/t.jpg'}],"
            + "'houseImages':[],'outdoorImages':[],'videoFile':'','vi':'','label':[],'finishType':2,'direction':5,'layerNumber':5,"
            + "'sumLayerNumber':11,'kitchen':1,'toilet':1,'storeroom':0,'basement':0,'jobLookTime':'9:00-18:00','weekendLookTime':'9:00-18:00',"
            + "'year':'2010','ladderDoor':'1梯2户','certificateType':0,'usufructYear':0,'houseProperty':0,'housePropertyType':0,"
            + "'isUnique':0,'identityType':1,'villaTypeStr':'','describle':'业主委托出售，待实勘'}";
    private static final String[] TASKS = {"{'title':'西溪花园 三室两厅','villageId':1,'floorNumber':'5','unitNumber':'2','roomNumber':'502',"
            + "'room':3,'hall':2,'houseArea':110,'totalPrice':350,'premisesBuildType':0,'ownerName':'周先生','ownerSex':'男',"
            + "'ownerPhone':'13900000021','secondhandState':0}", "{'title':'钱塘小区 精装公寓','villageId':3,'floorNumber':'1',"
            + "'unitNumber':'1','roomNumber':'301','room':1,'hall':1,'houseArea':45,'totalPrice':120,'premisesBuildType':1,"
            + "'ownerName':'吴女士','ownerSex':'女','ownerPhone':'13900000022','secondhandState':2,'shopId':1}",
            "{'title':'江南公寓 地下车位','villageId':2,'floorNumber':'B1','unitNumber':'018','roomNumber':'0','room':0,'hall':0,"
            + "'houseArea':13,'totalPrice':25,'premisesBuildType':3,'carType':1,'layerNumber':-1,'ownerName':'郑先生','ownerSex':'男',"
            + "'ownerPhone':'13900000023','secondhandState':1,'shopId':1}", "{'title':'江南公寓 两室一厅','villageId':2,'floorNumber':'6',"
            + "'unitNumber':'2','roomNumber':'603','room':2,'hall':1,'houseArea':80,'totalPrice':220,'premisesBuildType':0,"
            + "'ownerName':'王女士','ownerSex':'女','ownerPhone':'13900000024','secondhandState':3,'shopId':1}"};
    private static final String[] SELLS = {"{'tempType':0,'villageId':1,'premisesBuildType':0,'room':'3','hall':'2','kitchen':'1',"
            + "'toilet':'2','storeroom':'0','basement':'0','floorNumber':'8','unitNumber':'2','roomNumber':'1201','layerNumber':'12',"
            + "'sumLayerNumber':18,'houseArea':128,'totalPrice':420,'userName':'冯先生','userPhone':'13900000031','userSex':'0'}",
            "{'tempType':1,'villageId':2,'premisesBuildType':3,'room':'0','hall':'0','kitchen':'0','toilet':'0','storeroom':'0',"
            + "'basement':'0','floorNumber':'B2','unitNumber':'066','roomNumber':'0','layerNumber':'-2','houseArea':12.5,"
            + "'totalPrice':28,'userName':'陈女士','userPhone':'13900000032','userSex':'1'}"};
    private static final String[] BUYS = {"{'premisesBuildType':0,'houseGenre':'二手房','villageId':'1','houseMinArea':80,'houseMaxArea':120,'budgetMinPrice':200,'budgetMaxPrice':350,'room':3,"
            + "'hall':2,'studyRoom':0,'toilet':1,'finishType':3,'userName':'褚先生','userPhone':'13900000041','userSex':'0'}",
            "{'premisesBuildType':1,'houseGenre':'不限','area':'滨江区','areaId':'330108','houseMinArea':40,'houseMaxArea':70,"
            + "'budgetMinPrice':80,'budgetMaxPrice':150,'room':1,'hall':1,'studyRoom':0,'toilet':1,'finishType':2,"
            + "'userName':'卫女士','userPhone':'13900000042','userSex':'1'}"};
    private static final String LEASE = "{'title':'江南公寓 整租两居 拎包入住','villageId':2,'premisesBuildType':0,'leaseType':0,'room':2,"
            + "'hall':1,'toilet':1,'kitchen':1,'storeroom':0,'basement':0,'floorNumber':'3','unitNumber':'1','roomNumber':'702',"
            + "'layerNumber':7,'sumLayerNumber':18,'houseArea':78,'price':4500,'rentalPayType':2,'finishType':3,'direction':2,"
            + "'mamagePrice':2.5,'facilityIds':'1,2,3','jobLookTime':'9:00 - 18:00','weekendLookTime':'9:00 - 18:00',"
            + "'describle':'近地铁，家电齐全','ownerName':'王经纪','ownerPhone':'13800000003','userSex':0,'applyMemberId':3,"
            + "'premisesImages':[{'filePath':'lease/1.jpg'}],'houseImages':[],'outdoorImages':[],'videoFile':'','vi':'',"
            + "'minLeaseTime':'12个月','freeLeaseTime':'无','water':'5','electricity':'0.6','identityType':0,'leaseState':0,'isRecommend':false}";
    private final Store store;

    private ListingApi(Store store) {
        this.store = store;
    }

    static void register(final StubServer server) {
        ListingApi api = new ListingApi(server.store);
        for (String path : PATHS) {
            server.route(path, api);
        }
        api.seed();
    }

    /** The village search of mobile/common/showVillage (SessionApi's path; it keeps searchType 2). */
    static Object showVillage(Store store, StubServer.Request r) {
        return new ListingApi(store).villages(r);
    }

    /** The requests of mobile/second/showSecondHouseIndex (SecondApi's path) that are this area's. */
    static boolean owns(StubServer.Request r) {
        return r.form.containsKey("state") || r.form.containsKey("villageId") || r.num("page", 0) == -2;
    }

    static Object index(Store store, StubServer.Request r) throws StubServer.Refusal {
        return new ListingApi(store).index(r);
    }

    static boolean onSale(JSONObject h) {
        return h.getIntValue("secondHandSaleState") == 0 || h.getIntValue("secondHandSaleState") == 2;
    }

    private void seed() {
        Set<String> names = new HashSet<>();
        for (JSONObject e : store.table("listingEnums")) {
            names.add(e.getString("enumName"));
        }
        for (Iterator<JSONObject> it = store.table("enums").iterator(); it.hasNext(); ) {
            if (names.contains(it.next().getString("enumName"))) {
                it.remove();
            }
        }
        store.table("enums").addAll(store.table("listingEnums"));
        if (!store.table("villages").isEmpty()) {
            return;
        }
        for (JSONObject h : store.table("secondHouses")) {
            for (int i = 0; i < ENUMS.length; i += 2) {
                // the edit forms read the ids of the seeded texts (e.g. direction of directionStr)
                for (JSONObject e : store.where("enums", "enumName", ENUMS[i + 1])) {
                    if (!h.containsKey(ENUMS[i]) && e.getString("text").equals(h.getString(ENUMS[i] + "Str"))) {
                        h.put(ENUMS[i], e.get("id"));
                    }
                }
            }
            JSONObject vi = h.getJSONObject("villageInfo"), c = city(h.getString("city"));
            if (vi != null && store.first("villages", "villageId", vi.get("villageId")) == null) {
                JSONObject v = (JSONObject) vi.clone();
                v.put("villageCity", h.get("city"));
                v.put("villageCityId", h.get("cityId"));
                v.put("villageArea", h.get("area"));
                v.put("villageAreaId", h.get("areaId"));
                v.put("villageProvinces", h.get("provinces"));
                v.put("villageProvincesId", c == null ? null : c.get("provinceId"));
                store.table("villages").add(v);
            }
        }
        for (String t : TASKS) {
            JSONObject h = JSON.parseObject(TASK);
            h.putAll(JSON.parseObject(t));
            JSONObject v = store.first("villages", "villageId", h.get("villageId"));
            place(h, v, null);
            h.put("villageAddress", v.get("villageAddress"));
            h.put("contactPerson", h.get("ownerName"));
            h.put("contactPhone", h.get("ownerPhone"));
            h.put("houseDateTime", HomeApi.now());
            store.insert("secondHouses", "secondhandPremisesId", h);
            derive(h);
        }
        String[][] entrusts = {SELLS, BUYS};
        for (int i = 0; i < 2; i++) {
            for (String s : entrusts[i]) {
                JSONObject e = JSON.parseObject(s), v = store.first("villages", "villageId", e.get("villageId"));
                if (v != null) {
                    place(e, v, null);
                    e.put("villageAddress", v.get("villageAddress"));
                } else {
                    e.put("city", "杭州市");
                }
                e.put("shopId", 1);
                e.put("shopName", store.first("shops", "shopId", 1).get("shopName"));
                e.put(i == 0 ? "delegateState" : "delegateBuyState", 0);
                e.put(i == 0 ? "delegateStateStr" : "delegateBuyStateStr", i == 0 ? "待处理" : "求购中");
                e.put("delegateDateTime", HomeApi.now());
                strs(e);
                store.insert(i == 0 ? "sellEntrusts" : "buyEntrusts", "delegateId", e);
            }
        }
        JSONObject l = JSON.parseObject(LEASE), lv = store.first("villages", "villageId", l.get("villageId"));
        place(l, lv, null);
        l.put("houseAddress", lv.get("villageAddress"));
        l.put("leaseDateTime", HomeApi.now());
        store.insert("leases", "houseLeaseId", l);
        deriveLease(l);
        recommend(store.first("brokers", "brokerId", 3), 1, 2);
        recommend(store.first("brokers", "brokerId", 3), 2, l.getIntValue("houseLeaseId"));
    }

    @Override
    public Object handle(StubServer.Request r) throws StubServer.Refusal {
        switch (r.path) {
            case "mobile/second/brokerPublishCheckScore":
                return checkScore(r);
            case "mobile/second/applySecondHouse":
                return saveHouse(r, -1);
            case "mobile/broker/recommend/publishSecondhand":
                return saveHouse(r, r.num("recommendType", 9));
            case "mobile/second/customVillage":
                return addVillage(r);
            case "mobile/second/refurbishTime":
                return refresh(r);
            case "mobile/second/setSecondHouseState":
                return saleState(r);
            case "mobile/second/setSecondhandState":
                return surveyState(r);
            case "mobile/showsale/member/showSecondhandDetail":
                return SecondApi.detail(store, task(r.num("secondhandId", 0)), HomeApi.me(store, r));
            case "mobile/broker/premises/userMemberSecondhandList":
                return surveys(r);
            case "mobile/broker/premises/showBrokerSecondhandList":
                return followed(r);
            case "mobile/showsale/member/delegateSellHouseList":
            case "mobile/showsale/member/delegateBuyHouseList":
                return entrusts(r);
            case "mobile/showsale/member/setDelegateSaleState":
            case "mobile/showsale/member/setDelegateBuyState":
                return entrustState(r);
            case "mobile/showsale/premisesLease/publishLease":
                return saveLease(r, false);
            case "mobile/broker/recommend/publishLease":
                return saveLease(r, true);
            case "mobile/common/showPremisesFacility":
                return facilities(r);
            case "mobile/broker/lease/myPublish":
                return myLeases(r);
            case "mobile/showsale/premisesLease/setLeaseState":
            case "mobile/showsale/member/delMemberLease":
            case "mobile/showsale/premisesLease/refreshLease":
                return changeLease(r);
            case "mobile/broker/recommend/dataList":
                return recommends(r);
            case "mobile/broker/recommend/remmond":
            case "mobile/broker/recommend/notRecommend":
                return review(r);
            case "mobile/common/getCityArea":
                return cityAreas(r);
            case "mobile/common/getHotArea":
                return hotAreas(r);
            case "mobile/common/getVillageByHotArea":
                return hotVillages(r);
            case "mobile/broker/brokerJoinUs":
                return joinUs(r);
            default:
                JSONObject l = lease(r.num("houseLeaseId", 0));
                l.put("viewNumber", l.getIntValue("viewNumber") + 1);
                return leaseRow(l);
        }
    }

    // ---- shared helpers ----

    private String text(String name, int id) {
        for (JSONObject e : store.where("enums", "enumName", name)) {
            if (e.getIntValue("id") == id) {
                return e.getString("text");
            }
        }
        return "";
    }

    /** The text of each enum-valued field present (xxx gets xxxStr). */
    private void strs(JSONObject o) {
        for (int i = 0; i < ENUMS.length; i += 2) {
            if (o.containsKey(ENUMS[i])) {
                o.put(ENUMS[i] + "Str", text(ENUMS[i + 1], o.getIntValue(ENUMS[i])));
            }
        }
    }

    private JSONObject city(String name) {
        for (JSONObject c : store.table("cities")) {
            if (HomeApi.sameCity(name, c.getString("city"))) {
                return c;
            }
        }
        return null;
    }

    /** The village's name, area and city on a listing (else the city named). */
    private void place(JSONObject o, JSONObject v, String cityName) {
        if (v != null) {
            o.put("villageName", v.get("villageName"));
            o.put("area", v.get("villageArea"));
            o.put("areaId", v.get("villageAreaId"));
            cityName = v.getString("villageCity");
        }
        JSONObject c = city(cityName);
        o.put("city", c == null ? cityName : c.get("city"));
        o.put("cityId", c == null ? null : c.get("cityId"));
        o.put("provinces", c == null ? null : c.get("province"));
        o.put("provincesId", c == null ? null : c.get("provinceId"));
    }

    /** Text fields as sent, number fields when sent (room and hall always, 0 when absent: the screens unbox them). */
    private static void fill(JSONObject o, StubServer.Request r, String strs, String ints, String dbls) {
        for (String k : strs.split(",")) {
            o.put(k, r.str(k));
        }
        for (String k : ints.split(",")) {
            if (r.form.containsKey(k) || k.equals("room") || k.equals("hall")) {
                o.put(k, (int) Math.round(r.dbl(k, 0)));
            }
        }
        for (String k : dbls.split(",")) {
            o.put(k, r.str(k).isEmpty() ? null : r.dbl(k, 0));
        }
    }

    /** The kept images (key + "Json", as the app sends them back) and the uploaded ones, as {filePath}. */
    private static JSONArray images(StubServer.Request r, String key) {
        JSONArray list = new JSONArray();
        if (!r.str(key + "Json").isEmpty()) {
            for (Object o : JSON.parseArray(r.str(key + "Json"))) {
                list.add(Collections.singletonMap("filePath", ((JSONObject) o).getString("filePath")));
            }
        }
        List<File> files = r.files.containsKey(key) ? r.files.get(key) : new ArrayList<File>();
        for (File f : files) {
            list.add(Collections.singletonMap("filePath", "uploads/" + f.getName()));
        }
        return list;
    }

    private static void media(JSONObject o, StubServer.Request r) throws StubServer.Refusal {
        JSONArray indoor = images(r, "premisesImages");
        if (indoor.isEmpty()) {
            throw new StubServer.Refusal("请添加房屋图片");
        }
        o.put("premisesImages", indoor);
        o.put("houseImages", images(r, "houseImages"));
        o.put("outdoorImages", images(r, "outdoorImages"));
        List<File> video = r.files.get("video");
        o.put("videoFile", video != null ? "uploads/" + video.get(0).getName() : r.str("videoFile"));
        o.put("isRecommend", Boolean.parseBoolean(r.str("isRecommend")));
    }

    private static String phone(StubServer.Request r, String key) throws StubServer.Refusal {
        String phone = r.need(key, "联系电话");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("手机号码格式不正确");
        }
        return phone;
    }

    /** A contact phone other than the broker's own needs the code mobile/common/sendCode sent to it; it is used up. */
    private void code(StubServer.Request r, JSONObject me, String phone) throws StubServer.Refusal {
        if (phone.equals(me.getString("brokerPhone"))) {
            return;
        }
        for (JSONObject s : store.where("smsCodes", "phone", phone)) {
            if (s.getString("code").equals(r.str("code"))) {
                store.table("smsCodes").remove(s);
                return;
            }
        }
        throw new StubServer.Refusal("验证码错误");
    }

    private static double positive(StubServer.Request r, String key, String what) throws StubServer.Refusal {
        double v = r.dbl(key, -1);
        if (v <= 0) {
            throw new StubServer.Refusal("请输入正确的" + what);
        }
        return v;
    }

    private JSONObject village(StubServer.Request r) throws StubServer.Refusal {
        if (r.num("villageId", 0) <= 0) {
            throw new StubServer.Refusal("请选择小区");
        }
        JSONObject v = store.first("villages", "villageId", r.num("villageId", 0));
        if (v == null) {
            throw new StubServer.Refusal("小区不存在");
        }
        return v;
    }

    private JSONObject shop(JSONObject broker) {
        return store.first("shops", "shopId", broker.get("shopId"));
    }

    private static int score(JSONObject b) {
        try {
            return Integer.parseInt(b.getString("score"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Set<String> set(String list) {
        return new HashSet<>(Arrays.asList(list.replace(" ", "").split(",")));
    }

    private static List<JSONObject> newest(List<JSONObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field)));
            }
        });
        return rows;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Sorts rows by distance from (lat, lng) when it is known, and keeps the first count (count <= 0: all). */
    private static List<JSONObject> nearest(List<JSONObject> rows, final double lat, final double lng, final String latKey,
                                            final String lngKey, int count) {
        if (lat != 0 || lng != 0) {
            Collections.sort(rows, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(km(lat, lng, a.getDoubleValue(latKey), a.getDoubleValue(lngKey)),
                            km(lat, lng, b.getDoubleValue(latKey), b.getDoubleValue(lngKey)));
                }
            });
        }
        return count > 0 && rows.size() > count ? new ArrayList<>(rows.subList(0, count)) : rows;
    }

    // ---- second-hand listings ----

    private JSONObject house(String field, int id) throws StubServer.Refusal {
        JSONObject h = store.first("secondHouses", field, id);
        if (h == null || h.getIntValue("secondHandSaleState") == 5) {
            throw new StubServer.Refusal("房源不存在");
        }
        return h;
    }

    private JSONObject task(int id) throws StubServer.Refusal {
        JSONObject h = house("secondhandId", id);
        if (!h.containsKey("secondhandState")) {
            throw new StubServer.Refusal("实勘房源不存在");
        }
        return h;
    }

    private static JSONObject mine(JSONObject row, JSONObject me) throws StubServer.Refusal {
        if (!me.getString("brokerId").equals(row.getString("applyMemberId"))) {
            throw new StubServer.Refusal("无权操作该房源");
        }
        return row;
    }

    private static JSONObject hide(JSONObject h) {
        JSONObject o = (JSONObject) h.clone();
        o.keySet().removeAll(Arrays.asList("ownerName", "ownerSex", "ownerPhone"));
        return o;
    }

    /** The texts, unit price, codes and cover image of a second-hand row. */
    private void derive(JSONObject h) {
        strs(h);
        h.put("price", Math.round(h.getDoubleValue("totalPrice") * 10000 / Math.max(h.getDoubleValue("houseArea"), 0.01)));
        h.put("secondHandSaleStateStr", SALE[h.getIntValue("secondHandSaleState")]);
        if (h.containsKey("secondhandState")) {
            h.put("secondhandStateStr", SURVEY[h.getIntValue("secondhandState")]);
        }
        String code = String.format("ESF%04d", h.getIntValue("secondhandPremisesId"));
        h.put("secHouCodeName", code);
        h.put("secondhandCodeName", code);
        h.put("secondhandId", h.get("secondhandPremisesId"));
        JSONArray images = h.getJSONArray("premisesImages");
        h.put("premisesImage", images == null || images.isEmpty() ? "" : images.getJSONObject(0).get("filePath"));
    }

    /** Whether a live row of the table other than self is the same house (village, building, unit, room, type). */
    private boolean dup(String table, JSONObject o, JSONObject self) {
        String where = o.getString("floorNumber") + "|" + o.getString("unitNumber") + "|" + o.getString("roomNumber");
        if (where.replaceAll("[0|]", "").isEmpty()) {
            return false;
        }
        for (JSONObject x : store.table(table)) {
            if (x != self && x.getIntValue("secondHandSaleState") != 5 && x.getIntValue("leaseState") != -1
                    && (x.getString("floorNumber") + "|" + x.getString("unitNumber") + "|" + x.getString("roomNumber")).equals(where)
                    && String.valueOf(x.get("villageId")).equals(o.getString("villageId"))
                    && x.getIntValue("premisesBuildType") == o.getIntValue("premisesBuildType")) {
                return true;
            }
        }
        return false;
    }

    /** Points to publish a listing in the city: none for a direct store (branchType 0); below 0 is a reward. */
    private int cost(JSONObject me, String cityName) {
        JSONObject shop = shop(me), c = city(cityName);
        return shop == null || shop.getIntValue("branchType") == 0 || c == null ? 0 : c.getIntValue("publishHouseScore");
    }

    private Object checkScore(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r);
        int cost = cost(me, r.str("city"));
        if (cost > score(me)) {
            throw new StubServer.Refusal("积分不足，发布房源需要" + cost + "积分，当前" + score(me) + "积分", "大城币不足");
        }
        r.message = cost > 0 ? "发布房源将消耗" + cost + "积分" : cost < 0 ? "发布房源奖励" + -cost + "积分" : "发布房源无需积分";
        return cost;
    }

    /**
     * A second-hand listing: new (points as checkScore says, unless published into the recommendation column,
     * recommend 0 好房 / 1 二手房), an edit of the broker's own (secondhandPremisesId), the release of a survey
     * task of the broker's store (secordhandId) or of an owner's sell entrust (delegateId).
     */
    private Object saveHouse(StubServer.Request r, int recommend) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), h = new JSONObject(), e = null, n = new JSONObject();
        int task = r.num("secordhandId", 0), delegate = r.num("delegateId", 0);
        if (r.num("secondhandPremisesId", 0) > 0) {
            h = mine(house("secondhandPremisesId", r.num("secondhandPremisesId", 0)), me);
        } else if (task > 0) {
            h = task(task);
            int s = h.getIntValue("secondhandState");
            if (s == 0 || s == 2 || !me.getString("shopId").equals(h.getString("shopId"))) {
                throw new StubServer.Refusal("请先抢勘或实勘该房源");
            }
        } else if (delegate > 0) {
            e = entrust("sellEntrusts", delegate, me);
            if (e.getIntValue("delegateState") > 5) {
                throw new StubServer.Refusal("该委托已关闭");
            }
        }
        if (recommend > 1) {
            throw new StubServer.Refusal("推荐类型错误");
        }
        if (text("PremisesBuildTypeEnum", r.num("premisesBuildType", -1)).isEmpty()) {
            throw new StubServer.Refusal("请选择房源类型");
        }
        r.need("title", "发布标题");
        JSONObject v = village(r);
        positive(r, "houseArea", "面积");
        positive(r, "totalPrice", "金额");
        r.need("contactPerson", "发布人姓名");
        String phone = phone(r, "contactPhone");
        boolean fresh = !h.containsKey("secondhandPremisesId");
        int cost = fresh && e == null && recommend < 0 ? cost(me, v.getString("villageCity")) : 0;
        if (cost > score(me)) {
            throw new StubServer.Refusal("积分不足，发布房源需要" + cost + "积分", "大城币不足");
        }
        fill(n, r, HOUSE_STRS, HOUSE_INTS, "houseArea,totalPrice");
        place(n, v, null);
        media(n, r);
        if (task <= 0 && dup("secondHouses", n, h)) {
            throw new StubServer.Refusal("该房源已发布，请勿重复发布");
        }
        code(r, me, phone);
        if (fresh) {
            String sex = e == null ? r.str("userSex") : e.getString("userSex");
            n.put("ownerName", e == null ? r.str("contactPerson") : e.get("userName"));
            n.put("ownerPhone", e == null ? phone : e.get("userPhone"));
            n.put("ownerSex", "1".equals(sex) ? "女" : "男");
            n.put("secondhandPublishType", 1);
            n.put("label", new JSONArray());
            n.put("viewNumber", 0);
        }
        h.putAll(n);
        h.put("houseDateTime", HomeApi.now());
        h.put("applyMemberId", me.get("brokerId"));
        h.put("brokerId", me.get("brokerId"));
        if (fresh || task > 0) {
            h.put("secondHandSaleState", 2);
        }
        if (fresh) {
            store.insert("secondHouses", "secondhandPremisesId", h);
        }
        if (task > 0) {
            h.put("secondhandState", 4);
            h.put("secondhandPublishType", 1);
        }
        derive(h);
        if (e != null) {
            e.put("delegateState", 2);
            e.put("delegateStateStr", "已发布");
            e.put("secondhandPremisesId", h.get("secondhandPremisesId"));
        }
        if (cost != 0) {
            pay(me, cost, h);
        }
        if (recommend >= 0) {
            recommend(me, recommend, h.getIntValue("secondhandPremisesId"));
        }
        r.message = recommend >= 0 ? "提交成功，等待审核" : fresh || task > 0 ? "发布成功" : "修改成功";
        return h.get("secondhandPremisesId");
    }

    private void pay(JSONObject me, int cost, JSONObject h) {
        me.put("score", String.valueOf(score(me) - cost));
        JSONObject s = new JSONObject();
        s.put("targetId", me.get("brokerId"));
        s.put("targetType", 4);
        s.put("score", -cost);
        s.put("scoreType", 9);
        s.put("scoreTypeStr", "发布二手房");
        s.put("toTargetId", h.get("secondhandPremisesId"));
        s.put("toTargetType", 11);
        s.put("targetTitle", h.get("title"));
        s.put("scoreDateTime", HomeApi.now());
        store.insert("scoreRecords", "scoreId", s);
    }

    /**
     * showSecondHouseIndex: state (the broker's own listings in those sale states), villageId (searchType 1 the
     * village's listings on sale, 2 its rentals) or page -2 (new houses near the position the app sends, lat and lng
     * swapped: distance 1 within HomeApi.NEARBY_KM).
     */
    private Object index(StubServer.Request r) throws StubServer.Refusal {
        List<JSONObject> rows = new ArrayList<>();
        if (r.form.containsKey("villageId")) {
            int id = r.num("villageId", 0);
            if (store.first("villages", "villageId", id) == null) {
                throw new StubServer.Refusal("小区不存在");
            }
            if (r.num("searchType", 1) == 2) {
                for (JSONObject l : store.where("leases", "villageId", id)) {
                    if (l.getIntValue("leaseState") == 0) {
                        rows.add(leaseRow(l));
                    }
                }
            } else {
                for (JSONObject h : store.where("secondHouses", "villageId", id)) {
                    if (onSale(h)) {
                        rows.add(hide(h));
                    }
                }
            }
            newest(rows, r.num("searchType", 1) == 2 ? "leaseDateTime" : "houseDateTime");
            return r.num("page", 1) == -3 ? rows : Store.page(rows, r.num("page", 1));
        }
        if (r.form.containsKey("state")) {
            Set<String> states = set(r.str("state"));
            for (JSONObject h : store.where("secondHouses", "applyMemberId", HomeApi.me(store, r).get("brokerId"))) {
                if (states.contains(h.getString("secondHandSaleState"))) {
                    rows.add(h);
                }
            }
            return Store.page(newest(rows, "houseDateTime"), r.num("page", 1));
        }
        StubServer.Request q = new StubServer.Request(r.path);
        q.form.putAll(r.form);
        q.form.put("lat", r.str("lng"));
        q.form.put("lng", r.str("lat"));
        q.form.put("page", "-3");
        boolean near = "1".equals(r.str("distance")) && (r.dbl("lat", 0) != 0 || r.dbl("lng", 0) != 0);
        for (Object o : (List<?>) HomeApi.local(store, q)) {
            JSONObject p = (JSONObject) o;
            if (!near || p.getDoubleValue("distance") <= HomeApi.NEARBY_KM) {
                rows.add(p);
            }
        }
        return rows;
    }

    private Object refresh(StubServer.Request r) throws StubServer.Refusal {
        JSONObject h = mine(house("secondhandId", r.num("secondhandId", 0)), HomeApi.me(store, r));
        if (!onSale(h)) {
            throw new StubServer.Refusal("只有在售的房源可以刷新");
        }
        h.put("houseDateTime", HomeApi.now());
        r.message = "刷新成功";
        return null;
    }

    /**
     * The broker's listing: 4 take down (with the reason), 2 put back, 5 delete (sold or taken down). On a survey task
     * of the broker's store (what the survey screen sends): 0 not surveying, back to the pool, 8 假盘, 9 客户不卖, 10
     * 已售不再委托, each with the reason.
     */
    private Object saleState(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), h = house("secondhandPremisesId", r.num("secondhandPremisesId", 0));
        int to = r.num("secondHandSaleState", -1), from = h.getIntValue("secondHandSaleState");
        if (to == 0 || to >= 8 && to <= 10) {
            if (!h.containsKey("secondhandState") || !me.getString("shopId").equals(h.getString("shopId"))) {
                throw new StubServer.Refusal("无权操作该房源");
            }
            if (to == 0 && h.getIntValue("secondhandState") != 2) {
                throw new StubServer.Refusal("只有未勘的房源可以不实勘");
            }
            h.put("stateComm", r.need("stateComm", "原因"));
            h.put("secondhandState", to);
            h.put("secondhandStateStr", SURVEY[to]);
            if (to == 0) {
                h.remove("shopId");
            }
            r.message = "提交成功";
            return null;
        }
        mine(h, me);
        if (to == 4 && onSale(h)) {
            h.put("stateComm", r.need("stateComm", "下架原因"));
            r.message = "下架成功";
        } else if (to == 2 && from == 4) {
            r.message = "上架成功";
        } else if (to == 5 && (from == 3 || from == 4)) {
            r.message = "删除成功";
        } else {
            throw new StubServer.Refusal(to == 5 ? "请先下架再删除" : "当前状态不能进行此操作");
        }
        h.put("secondHandSaleState", to);
        h.put("secondHandSaleStateStr", SALE[to]);
        return null;
    }

    /** A survey task: 1 grab one of the pool for the broker's store, 3 start surveying one assigned to the store. */
    private Object surveyState(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), h = task(r.num("secondhandId", 0));
        int to = r.num("secondhandState", -1), from = h.getIntValue("secondhandState");
        if (to == 1 && from == 0) {
            h.put("shopId", me.get("shopId"));
            r.message = "抢勘成功";
        } else if (to == 3 && from == 2 && me.getString("shopId").equals(h.getString("shopId"))) {
            r.message = "请尽快完成实勘";
        } else {
            throw new StubServer.Refusal(to == 1 ? "该房源已被抢勘" : "当前状态不能进行此操作");
        }
        h.put("secondhandState", to);
        h.put("secondhandStateStr", SURVEY[to]);
        h.put("surveyBrokerId", me.get("brokerId"));
        return null;
    }

    /** Survey tasks of the city in the states sent: the pool (0) and the store's own (shopId). */
    private Object surveys(StubServer.Request r) {
        Set<String> states = set(r.str("secondhandStates"));
        String shop = r.str("shopId"), city = r.str("city");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : store.table("secondHouses")) {
            if (h.containsKey("secondhandState") && states.contains(h.getString("secondhandState")) && h.getIntValue("secondHandSaleState") != 5
                    && (h.getIntValue("secondhandState") == 0 || shop.equals(h.getString("shopId")))
                    && (city.isEmpty() || HomeApi.sameCity(city, h.getString("city")))) {
                rows.add(h);
            }
        }
        return Store.page(newest(rows, "houseDateTime"), r.num("page", 1));
    }

    private Object followed(StubServer.Request r) throws StubServer.Refusal {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : store.where("collects", "brokerId", HomeApi.me(store, r).get("brokerId"))) {
            JSONObject h = store.first("secondHouses", "secondhandPremisesId", c.get("targetId"));
            if (c.getIntValue("targetType") == 11 && h != null && h.getIntValue("secondHandSaleState") != 5) {
                rows.add(0, hide(h));
            }
        }
        return Store.page(rows, r.num("page", 1));
    }

    // ---- villages ----

    /**
     * Villages of the city whose name or address holds the key (villageName, or key for showdata), nearest first;
     * userType 4 adds the broker's own (userId) to the public ones. searchType 1: stores, 3: premises, by key.
     */
    private Object villages(StubServer.Request r) {
        int type = r.num("searchType", 0);
        String key = r.form.containsKey("key") ? r.str("key") : r.str("villageName"), city = r.str("city");
        List<JSONObject> rows = new ArrayList<>();
        String[] fields = type == 1 ? new String[]{"shops", "shopName", "shopAddress", "city"} : type == 3
                ? new String[]{"premises", "premisesName", "premisesAddress", "city"} : new String[]{"villages", "villageName", "villageAddress", "villageCity"};
        for (JSONObject o : store.table(fields[0])) {
            boolean own = o.getIntValue("userType") == 4;
            if (HomeApi.has(o.getString(fields[1]) + "|" + o.getString(fields[2]), key) && (city.isEmpty() || HomeApi.sameCity(city, o.getString(fields[3])))
                    && (!own || r.num("userType", 0) == 4 && r.str("userId").equals(o.getString("userId")))) {
                rows.add(o);
            }
        }
        rows = nearest(rows, r.dbl("latitude", 0), r.dbl("longitude", 0), "villageLat", "villageLng", r.num("villageShowCount", 0));
        return r.form.containsKey("page") ? Store.page(rows, r.num("page", 1)) : rows;
    }

    private Object addVillage(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r);
        String name = r.need("villageName", "小区名称"), city = r.need("villageCity", "所在地区");
        r.need("villageAreaId", "所在地区");
        r.need("villageAddress", "详细地址");
        if (r.dbl("villageLat", 0) == 0 && r.dbl("villageLng", 0) == 0) {
            throw new StubServer.Refusal("请在地图上选择小区位置");
        }
        for (JSONObject v : store.where("villages", "villageName", name)) {
            if (HomeApi.sameCity(city, v.getString("villageCity")) && (v.getIntValue("userType") != 4 || me.getString("brokerId").equals(v.getString("userId")))) {
                throw new StubServer.Refusal("该小区已存在");
            }
        }
        JSONObject v = new JSONObject();
        for (String k : "villageName,villageAddress,villageCity,villageCityId,villageArea,villageAreaId,villageProvinces,villageProvincesId".split(",")) {
            v.put(k, r.str(k));
        }
        v.put("villageLat", r.dbl("villageLat", 0));
        v.put("villageLng", r.dbl("villageLng", 0));
        v.put("userType", 4);
        v.put("userId", me.get("brokerId"));
        v.put("villageDateTime", HomeApi.now());
        store.insert("villages", "villageId", v);
        v.put("villageCodeName", String.format("XQ%04d", v.getIntValue("villageId")));
        r.message = "添加成功";
        return v;
    }

    // ---- entrusts ----

    private JSONObject entrust(String table, int id, JSONObject me) throws StubServer.Refusal {
        JSONObject e = store.first(table, "delegateId", id);
        if (e == null || !me.getString("shopId").equals(e.getString("shopId"))) {
            throw new StubServer.Refusal("委托不存在");
        }
        return e;
    }

    /** The entrusts given to the broker's store: sell ones of the tempType sent, or buy ones. */
    private Object entrusts(StubServer.Request r) throws StubServer.Refusal {
        boolean sell = r.path.endsWith("SellHouseList");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : store.where(sell ? "sellEntrusts" : "buyEntrusts", "shopId", HomeApi.me(store, r).get("shopId"))) {
            if (!sell || e.getIntValue("tempType") == r.num("tempType", 0)) {
                rows.add(e);
            }
        }
        return Store.page(newest(rows, "delegateDateTime"), r.num("page", 1));
    }

    /** Closes an open entrust: sell 8 假盘, 9 客户不卖, 10 已售不再委托; buy 5 假盘, 6 客户不买, 7 已售不再委托. */
    private Object entrustState(StubServer.Request r) throws StubServer.Refusal {
        boolean sell = r.path.endsWith("SaleState");
        String field = sell ? "delegateState" : "delegateBuyState";
        JSONObject e = entrust(sell ? "sellEntrusts" : "buyEntrusts", r.num("delegateId", 0), HomeApi.me(store, r));
        int to = r.num(field, -1), low = sell ? 8 : 5;
        if (to < low || to > low + 2) {
            throw new StubServer.Refusal("状态错误");
        }
        if (e.getIntValue(field) > (sell ? 5 : 3)) {
            throw new StubServer.Refusal("该委托已处理");
        }
        e.put(field, to);
        e.put(field + "Str", to == 6 ? "客户不买" : SURVEY[to - low + 8]);
        return null;
    }

    // ---- rentals ----

    private JSONObject lease(int id) throws StubServer.Refusal {
        JSONObject l = store.first("leases", "houseLeaseId", id);
        if (l == null || l.getIntValue("leaseState") == -1) {
            throw new StubServer.Refusal("房源不存在");
        }
        return l;
    }

    private void deriveLease(JSONObject l) {
        for (String k : new String[]{"bedroom", "leaseSex"}) {
            if (l.get(k) == null) {
                l.put(k, -1);
            }
        }
        strs(l);
        l.put("leaseTypeStr", l.getIntValue("leaseType") == 0 ? "整租" : "合租");
        l.put("leaseStateStr", l.getIntValue("leaseState") == 0 ? "显示中" : "已下架");
        l.put("identityTypeStr", "经纪人");
        l.put("houseLeaseCodeName", String.format("ZF%04d", l.getIntValue("houseLeaseId")));
        l.put("villageAddress", l.get("houseAddress"));
        JSONArray images = l.getJSONArray("premisesImages");
        l.put("houseImage", images.isEmpty() ? "" : images.getJSONObject(0).get("filePath"));
        List<String> names = new ArrayList<>();
        for (String id : l.getString("facilityIds").split(",")) {
            JSONObject f = store.first("facilities", "facilityId", id.trim());
            if (f != null) {
                names.add(f.getString("facilityName"));
            }
        }
        l.put("facilityNames", String.join(" ", names));
    }

    /** A rental as the screens read it: with its village and its publisher (applyMember). */
    private JSONObject leaseRow(JSONObject l) {
        JSONObject o = (JSONObject) l.clone(), m = new JSONObject(), b = store.first("brokers", "brokerId", l.get("applyMemberId"));
        o.put("village", store.first("villages", "villageId", l.get("villageId")));
        if (b != null) {
            m.put("brokerId", b.get("brokerId"));
            m.put("memberLoginName", b.get("brokerName"));
            m.put("memberPhone", b.get("brokerPhone"));
            m.put("memberHeardImage", b.get("brokerImage"));
            m.put("easemobUserId", b.get("easemobUserId"));
        }
        o.put("applyMember", m);
        return o;
    }

    /** A rental, new or (houseLeaseId) the broker's own; recommend: also submitted to the recommendation column. */
    private Object saveLease(StubServer.Request r, boolean recommend) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), l = new JSONObject(), n = new JSONObject();
        if (r.num("houseLeaseId", 0) > 0) {
            l = mine(lease(r.num("houseLeaseId", 0)), me);
        }
        int type = r.num("premisesBuildType", -1), leaseType = r.num("leaseType", -1);
        if (text("PremisesBuildTypeEnum", type).isEmpty()) {
            throw new StubServer.Refusal("请选择房源类型");
        }
        if (leaseType != 0 && (leaseType != 1 || type > 2)) {
            throw new StubServer.Refusal("出租方式错误");
        }
        r.need("title", "标题");
        JSONObject v = village(r);
        positive(r, "houseArea", "面积");
        if (r.dbl("price", -1) < 0) {
            throw new StubServer.Refusal("请输入出租的金额");
        }
        r.need("ownerName", "发布人姓名");
        String phone = phone(r, "ownerPhone");
        fill(n, r, LEASE_STRS, LEASE_INTS, "houseArea,price,mamagePrice,transferFee");
        place(n, v, null);
        media(n, r);
        if (dup("leases", n, l)) {
            throw new StubServer.Refusal("该房源已发布，请勿重复发布");
        }
        code(r, me, phone);
        boolean fresh = !l.containsKey("houseLeaseId");
        l.putAll(n);
        l.put("leaseDateTime", HomeApi.now());
        l.put("applyMemberId", me.get("brokerId"));
        if (fresh) {
            l.put("leaseState", 0);
            l.put("viewNumber", 0);
            store.insert("leases", "houseLeaseId", l);
        }
        deriveLease(l);
        if (recommend) {
            recommend(me, 2, l.getIntValue("houseLeaseId"));
        }
        r.message = recommend ? "提交成功，等待审核" : fresh ? "发布成功" : "修改成功";
        return l.get("houseLeaseId");
    }

    /** The facilities of the group of the build type sent (the app sends its house type id there). */
    private Object facilities(StubServer.Request r) {
        int type = r.num("premisesBuildType", -1), group = type < 0 || type >= FACILITY.length ? -1 : FACILITY[type];
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : store.where("facilities", "facilityType", group)) {
            if (f.getString("facilityCity").isEmpty() || HomeApi.sameCity(r.str("city"), f.getString("facilityCity"))) {
                rows.add(f);
            }
        }
        return rows;
    }

    private Object myLeases(StubServer.Request r) throws StubServer.Refusal {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject l : store.where("leases", "applyMemberId", HomeApi.me(store, r).get("brokerId"))) {
            if (l.getIntValue("leaseState") != -1) {
                rows.add(leaseRow(l));
            }
        }
        return Store.page(newest(rows, "leaseDateTime"), r.num("page", 1));
    }

    /** The broker's rental: setLeaseState 0 show / 2 take down, delMemberLease (ids, taken down ones), refreshLease. */
    private Object changeLease(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r);
        if (r.path.endsWith("delMemberLease")) {
            List<JSONObject> rows = new ArrayList<>();
            for (String id : r.need("ids", "房源").split(",")) {
                JSONObject l = mine(lease(Integer.parseInt(id.trim())), me);
                if (l.getIntValue("leaseState") == 0) {
                    throw new StubServer.Refusal("请先下架再删除");
                }
                rows.add(l);
            }
            for (JSONObject l : rows) {
                l.put("leaseState", -1);
            }
            r.message = "删除成功";
            return null;
        }
        JSONObject l = mine(lease(r.num("houseLeaseId", 0)), me);
        if (r.path.endsWith("refreshLease")) {
            if (l.getIntValue("leaseState") != 0) {
                throw new StubServer.Refusal("已下架的房源不能刷新");
            }
            l.put("leaseDateTime", HomeApi.now());
            r.message = "刷新成功";
            return null;
        }
        int to = r.num("state", -1);
        if (to != 0 && to != 2) {
            throw new StubServer.Refusal("状态错误");
        }
        if (l.getIntValue("leaseState") == to) {
            throw new StubServer.Refusal(to == 0 ? "该房源已在显示中" : "该房源已下架");
        }
        l.put("leaseState", to);
        deriveLease(l);
        r.message = to == 0 ? "上架成功" : "下架成功";
        return null;
    }

    // ---- recommendation column: recommendType 0 好房, 1 二手房, 2 租房; recommendState 0 待审核, 1 已推荐, 2 不推荐 ----

    private void recommend(JSONObject me, int type, int targetId) {
        JSONObject shop = shop(me), rec = new JSONObject();
        rec.put("recommendType", type);
        rec.put("recommendState", 0);
        rec.put("targetId", targetId);
        rec.put("brokerId", me.get("brokerId"));
        rec.put("branchId", shop == null ? 0 : shop.get("branchId"));
        rec.put("recommendTime", HomeApi.now());
        store.insert("recommends", "recommendId", rec);
    }

    /** The submissions of the branch of the type sent, in the state sent (else pending and recommended), of brokerId if sent. */
    private Object recommends(StubServer.Request r) {
        int type = r.num("recommendType", -1), state = r.num("recommendState", -1);
        String broker = r.str("brokerId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject rec : store.where("recommends", "branchId", r.str("branchId"))) {
            int s = rec.getIntValue("recommendState");
            if (rec.getIntValue("recommendType") == type && (broker.isEmpty() || broker.equals(rec.getString("brokerId")))
                    && (r.form.containsKey("recommendState") ? s == state : s < 2)) {
                JSONObject t = store.first(type == 2 ? "leases" : "secondHouses", type == 2 ? "houseLeaseId" : "secondhandPremisesId", rec.get("targetId"));
                if (t != null && t.getIntValue("leaseState") != -1 && t.getIntValue("secondHandSaleState") != 5) {
                    JSONObject o = type == 2 ? leaseRow(t) : hide(t);
                    for (String k : new String[]{"recommendId", "recommendState", "recommendType", "recommendTime"}) {
                        o.put(k, rec.get(k));
                    }
                    rows.add(o);
                }
            }
        }
        return Store.page(newest(rows, "recommendTime"), r.num("page", 1));
    }

    /** A store manager of the branch: remmond (recommendState 1, as 好房 0 or 二手房 1; rentals stay 2), notRecommend. */
    private Object review(StubServer.Request r) throws StubServer.Refusal {
        JSONObject me = HomeApi.me(store, r), shop = shop(me), rec = store.first("recommends", "recommendId", r.num("recommendId", 0));
        JSONObject role = store.first("roles", "roleId", me.get("roleId"));
        if (rec == null || rec.getIntValue("recommendState") == 2) {
            throw new StubServer.Refusal("推荐房源不存在");
        }
        if (role == null || role.getIntValue("shopManage") != 1 || shop == null || !shop.getString("branchId").equals(rec.getString("branchId"))) {
            throw new StubServer.Refusal("无权审核推荐房源");
        }
        if (r.path.endsWith("notRecommend")) {
            rec.put("recommendState", 2);
            r.message = "已设为不推荐";
            return null;
        }
        int type = r.num("recommendType", -1);
        if (r.num("recommendState", -1) != 1 || (rec.getIntValue("recommendType") == 2 ? type != 2 : type != 0 && type != 1)) {
            throw new StubServer.Refusal("推荐类型错误");
        }
        rec.put("recommendType", type);
        rec.put("recommendState", 1);
        rec.put("recommendTime", HomeApi.now());
        r.message = "推荐成功";
        return null;
    }

    // ---- map search: the city's areas, their hot areas (板块), the villages nearest each hot area ----

    /** Listings on sale and rentals shown where field equals value. */
    private int count(String field, Object value) {
        int n = 0;
        for (JSONObject h : store.where("secondHouses", field, value)) {
            n += onSale(h) ? 1 : 0;
        }
        for (JSONObject l : store.where("leases", field, value)) {
            n += l.getIntValue("leaseState") == 0 ? 1 : 0;
        }
        return n;
    }

    /** The hot area of the village's area nearest to it. */
    private JSONObject hotAreaOf(JSONObject v) {
        List<JSONObject> hots = nearest(store.where("hotAreas", "areaId", v.get("villageAreaId")), v.getDoubleValue("villageLat"),
                v.getDoubleValue("villageLng"), "hotAreaLat", "hotAreaLng", 1);
        return hots.isEmpty() ? null : hots.get(0);
    }

    private List<JSONObject> villagesOf(JSONObject hot) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject v : store.where("villages", "villageAreaId", hot.get("areaId"))) {
            if (hotAreaOf(v) == hot) {
                list.add(v);
            }
        }
        return list;
    }

    private Object cityAreas(StubServer.Request r) throws StubServer.Refusal {
        JSONObject c = city(r.need("city", "城市"));
        if (c == null) {
            throw new StubServer.Refusal("没有找到城市: " + r.str("city"));
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : store.where("areas", "cityId", c.get("cityId"))) {
            List<JSONObject> hots = store.where("hotAreas", "areaId", a.get("areaId"));
            JSONObject o = new JSONObject();
            o.put("areaId", a.get("areaId"));
            o.put("area", a.get("area"));
            double lat = 0, lng = 0;
            for (JSONObject h : hots) {
                lat += h.getDoubleValue("hotAreaLat") / hots.size();
                lng += h.getDoubleValue("hotAreaLng") / hots.size();
            }
            o.put("areaLat", hots.isEmpty() ? null : lat);
            o.put("areaLng", hots.isEmpty() ? null : lng);
            o.put("count", count("areaId", a.get("areaId")));
            rows.add(o);
        }
        Store.sort(rows, "count", true);
        int n = r.num("showCount", 0);
        return n > 0 && rows.size() > n ? rows.subList(0, n) : rows;
    }

    /** The hot areas of areaId (else of the city, sent under distance), nearest first to the position sent swapped. */
    private Object hotAreas(StubServer.Request r) {
        List<JSONObject> rows = new ArrayList<>();
        JSONObject c = city(r.str("distance").isEmpty() ? r.str("city") : r.str("distance"));
        for (JSONObject h : store.table("hotAreas")) {
            JSONObject a = store.first("areas", "areaId", h.get("areaId"));
            if (r.str("areaId").isEmpty() ? c != null && a != null && c.getString("cityId").equals(a.getString("cityId")) : r.str("areaId").equals(h.getString("areaId"))) {
                JSONObject o = (JSONObject) h.clone();
                int n = 0;
                for (JSONObject v : villagesOf(h)) {
                    n += count("villageId", v.get("villageId"));
                }
                o.put("count", n);
                rows.add(o);
            }
        }
        return nearest(rows, r.dbl("longitude", 0), r.dbl("latitude", 0), "hotAreaLat", "hotAreaLng", r.num("showCount", 0));
    }

    /** The villages of the hot area with their listing count and mean unit price on sale, nearest first. */
    private Object hotVillages(StubServer.Request r) throws StubServer.Refusal {
        JSONObject hot = store.first("hotAreas", "hotAreaId", r.need("hotAreaId", "板块"));
        if (hot == null) {
            throw new StubServer.Refusal("板块不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : villagesOf(hot)) {
            JSONObject o = new JSONObject();
            for (String k : new String[]{"villageId", "villageName", "villageAddress", "villageLat", "villageLng"}) {
                o.put(k, v.get(k));
            }
            double sum = 0;
            int n = 0;
            for (JSONObject h : store.where("secondHouses", "villageId", v.get("villageId"))) {
                if (onSale(h)) {
                    sum += h.getDoubleValue("price");
                    n++;
                }
            }
            o.put("villagePrice", n > 0 ? Math.round(sum / n) : v.getDoubleValue("villagePrice"));
            o.put("count", count("villageId", v.get("villageId")));
            rows.add(o);
        }
        return nearest(rows, r.dbl("longitude", 0), r.dbl("latitude", 0), "villageLat", "villageLng", r.num("showCount", 0));
    }

    // ---- franchise ----

    private Object joinUs(StubServer.Request r) throws StubServer.Refusal {
        String name = r.need("name", "姓名"), phone = phone(r, "phone");
        r.need("areaId", "加盟区域");
        for (JSONObject a : store.where("franchiseApplies", "phone", phone)) {
            if (a.getIntValue("state") == 0) {
                throw new StubServer.Refusal("您已提交过加盟申请，请耐心等待");
            }
        }
        JSONObject a = new JSONObject();
        for (String k : "province,provinceId,city,cityId,area,areaId,comment".split(",")) {
            a.put(k, r.str(k));
        }
        a.put("name", name);
        a.put("phone", phone);
        a.put("isExperience", Boolean.parseBoolean(r.str("isExperience")));
        a.put("brokerId", r.str("brokerId"));
        a.put("state", 0);
        a.put("applyDateTime", HomeApi.now());
        store.insert("franchiseApplies", "applyId", a);
        r.message = "提交成功，我们会尽快与您联系";
        return null;
    }
}
