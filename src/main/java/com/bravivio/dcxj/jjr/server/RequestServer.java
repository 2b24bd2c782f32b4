/*
 * A static client for a remote HTTP API. Each method turns its arguments into a fresh HashMap of
 * form parameters, then passes that map, a literal or ServerUrl endpoint and the caller's
 * SimpleHttpCallBack to the singleton from OKHttpUtils.getInstance().post. Some methods also add
 * values they read at call time: the broker id, code, phone or branch from JJRApplication's user
 * info, or the stored city from OKHttpUtils.getFinalParams. The class keeps no state and every
 * method returns void, so results reach the caller only through the callback, typed with the
 * entity the response is expected to hold. Several endpoints are shared by more than one method,
 * and those requests differ only in fixed parameters such as searchType, stype or targetType, or
 * only in the callback type.
 */
package com.bravivio.dcxj.jjr.server;

import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.dcxj.jjr.JJRApplication;
import com.bravivio.dcxj.jjr.entity.AchievementEntity;
import com.bravivio.dcxj.jjr.entity.ActivityEntity;
import com.bravivio.dcxj.jjr.entity.AdvertEntity;
import com.bravivio.dcxj.jjr.entity.AnswerEntity;
import com.bravivio.dcxj.jjr.entity.AppVersionEntity;
import com.bravivio.dcxj.jjr.entity.AreaEntity;
import com.bravivio.dcxj.jjr.entity.AreaHouseCountEntity;
import com.bravivio.dcxj.jjr.entity.BankEntity;
import com.bravivio.dcxj.jjr.entity.BrokerInfo;
import com.bravivio.dcxj.jjr.entity.CityPriceEntity;
import com.bravivio.dcxj.jjr.entity.CommissionEntity;
import com.bravivio.dcxj.jjr.entity.CommissionQureyEntity;
import com.bravivio.dcxj.jjr.entity.CustomerEntity;
import com.bravivio.dcxj.jjr.entity.DecorateEntity;
import com.bravivio.dcxj.jjr.entity.EnterEntity;
import com.bravivio.dcxj.jjr.entity.EntrustBuyhouseEntity;
import com.bravivio.dcxj.jjr.entity.EntrustEntity;
import com.bravivio.dcxj.jjr.entity.EnumEntity;
import com.bravivio.dcxj.jjr.entity.EvaluateEntity;
import com.bravivio.dcxj.jjr.entity.FacilityEntity;
import com.bravivio.dcxj.jjr.entity.FollowNoteEntity;
import com.bravivio.dcxj.jjr.entity.HotAreaEntity;
import com.bravivio.dcxj.jjr.entity.HouseTypeEntity;
import com.bravivio.dcxj.jjr.entity.LeaseEntity;
import com.bravivio.dcxj.jjr.entity.LocationEntity;
import com.bravivio.dcxj.jjr.entity.LookAdvertEntity;
import com.bravivio.dcxj.jjr.entity.LookedClientEntity;
import com.bravivio.dcxj.jjr.entity.ManageShopEntity;
import com.bravivio.dcxj.jjr.entity.MapStoreEntity;
import com.bravivio.dcxj.jjr.entity.ModelPremisesBookEntity;
import com.bravivio.dcxj.jjr.entity.MyPremisesBookEntity;
import com.bravivio.dcxj.jjr.entity.NoticeEntity;
import com.bravivio.dcxj.jjr.entity.PremisesBookDetailsEntity;
import com.bravivio.dcxj.jjr.entity.PremisesDyncEntity;
import com.bravivio.dcxj.jjr.entity.PremisesEntity;
import com.bravivio.dcxj.jjr.entity.PremisesFileEntity;
import com.bravivio.dcxj.jjr.entity.ProfeEntity;
import com.bravivio.dcxj.jjr.entity.RechargeEntity;
import com.bravivio.dcxj.jjr.entity.RentEntity;
import com.bravivio.dcxj.jjr.entity.BrokerActionEntity;
import com.bravivio.dcxj.jjr.entity.ReportDetailEntity;
import com.bravivio.dcxj.jjr.entity.RoleEntity;
import com.bravivio.dcxj.jjr.entity.SchoolEntity;
import com.bravivio.dcxj.jjr.entity.ScorerecordEntity;
import com.bravivio.dcxj.jjr.entity.SearchPremisesEntity;
import com.bravivio.dcxj.jjr.entity.SecondPremisesEntity;
import com.bravivio.dcxj.jjr.entity.StateCountEntity;
import com.bravivio.dcxj.jjr.entity.TargetTypeEntity;
import com.bravivio.dcxj.jjr.entity.SubwayEntity;
import com.bravivio.dcxj.jjr.entity.SubwayStationEntity;
import com.bravivio.dcxj.jjr.entity.VillageByHotAreaEntity;
import com.bravivio.dcxj.jjr.entity.VillageInfoEntity;
import com.bravivio.dcxj.jjr.entity.ZcplanEntity;
import com.bravivio.dcxj.jjr.entity.ZhiygwEntity;
import com.bravivio.dcxj.jjr.entity.bean.JsonBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Has no fields, so methods may be called in any order and from any thread that may use
 * OKHttpUtils. Values taken from the user info or from getFinalParams are read when each method
 * runs, not when the class loads, so later changes to them affect later requests.
 */
public class RequestServer {

    /**
     * 查询首页楼盘推荐
     *
     * @param page      分页
     * @param longitude 地图上的经度
     * @param latitude  地图上的纬度
     * @param city      城市
     * @param back      回调
     */
    public static void showIndexRecommend(int page, Double longitude, Double latitude, String city, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // A new map is built on every call, so concurrent requests never share parameters. The
        // city argument is sent under key "key", not "city". longitude and latitude are boxed
        // Doubles, so they may be null, and HashMap stores the null as a value.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("key", city);
        // Uses the five-argument post overload with both flags true, as most list and detail
        // queries here do. Simple actions such as login use the three-argument overload without
        // flags.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/showIndexRecommend", map, back, true, true);
    }

    /**
     * Builds the same request as showIndexRecommend without the key parameter and posts it to its
     * own endpoint.
     */
    public static void showTopPremisesByBroker(int page, Double longitude, Double latitude, SimpleHttpCallBack<List<PremisesEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/showTopPremisesByBroker", map, back, true, true);
    }

    /**
     * Posts the caller's map unchanged to the same endpoint as showTopPremisesByBroker, so the
     * caller must put page, coordinates and any search keys into the map itself.
     */
    public static void showHomeSearchPremisesList(Map<String, Object> map, SimpleHttpCallBack<List<PremisesEntity>> back) {
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/showTopPremisesByBroker", map, back, true, true);
    }

    //获取banner广告列表
    public static void showAdvert(int advertType, SimpleHttpCallBack<List<AdvertEntity>> back) {
        // advertType is the only parameter. The response is read as a list of AdvertEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("advertType", advertType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/advert/showAdvert", map, back, true, true);
    }

    //登录
    public static void login(String phone, String password, SimpleHttpCallBack back) {
        // phone and password go out exactly as given, with no trimming or checks here. The untyped
        // callback leaves parsing the response to the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/login", map, back);
    }

    /**
     * type  1注册  2登陆  3  忘记密码 4 变更手机号
     *
     * @param phone
     * @param type
     * @param back
     */
    public static void sendCode(String phone, int type, SimpleHttpCallBack back) {
        // type is sent as a plain int, and nothing here checks that it is one of the values listed
        // above.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/sendCode", map, back);
    }

    /**
     * The id argument is sent under key phone, so callers must pass a phone number in it.
     */
    public static void findCode(String id
            , SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", id);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/findCode", map, back);
    }

    /**
     * 注册
     *
     * @param name
     * @param phone
     * @param code
     * @param password
     * @param invitePhone 邀请人手机号码
     * @param departCode  经纪公司码
     * @param back
     */
    public static void register(String name, String phone, String code, String password, String invitePhone, String departCode, int type, SimpleHttpCallBack back) {
        // All seven values are put unconditionally, so a null or empty invitePhone or departCode
        // is still sent under its key. type is always sent as well.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        map.put("invitePhone", invitePhone);
        map.put("departCode", departCode);
        map.put("type", type);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/register", map, back);
    }

    /**
     * The phone, verification code and new password are sent together in one request, and no
     * second copy of the password is compared here.
     */
    public static void forgetPassword(String phone, String code, String newPassword, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("newPassword", newPassword);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/forgetPassword", map, back);
    }

    /**
     * The lookup uses userId alone. The untyped callback leaves the response shape to the caller.
     */
    public static void getEasemobUser(String userId, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/getEasemobUser", map, back);
    }

    /**
     * 查询我的消息
     */
    public static void showMyNotice(int page, int noticeType, SimpleHttpCallBack<List<NoticeEntity>> back) {
        // If getUserInfo() returns null, this line throws NullPointerException before any request
        // is sent. targetType is fixed at 4, the same constant that comfirmFeedback, addUserScore
        // and addComment send next to the broker id.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("targetId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("targetType", 4);
        map.put("noticeType", noticeType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/notice/showMyNotice", map, back);
    }


    /**
     * 获取城市
     *
     * @param back
     */
    public static void showCityByName(String city, SimpleHttpCallBack<LocationEntity> back) {
        // The city argument is sent as cityName, and the callback expects one LocationEntity
        // rather than a list.
        Map<String, Object> map = new HashMap<>();
        map.put("cityName", city);
        OKHttpUtils.getInstance().post("https://www.server.example/app/address/showCityByName", map, back);
    }

    /**
     * 查询省
     *
     * @param back
     */
    public static void showProvince(SimpleHttpCallBack<List<LocationEntity>> back) {
        // Passes null as the parameter map instead of an empty map, so the request carries no
        // parameters of its own.
        OKHttpUtils.getInstance().post("https://www.server.example/app/address/showProvince", null, back, true, true);
    }

    /**
     * 查询省下的城市
     *
     * @param back
     */
    public static void showCity(String proviceId, SimpleHttpCallBack<List<LocationEntity>> back) {
        // The proviceId argument is sent under the correctly spelled key provinceId.
        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", proviceId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/address/showCity", map, back, true, true);
    }

    public static void showActivity(int page, SimpleHttpCallBack<List<ActivityEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The city comes from OKHttpUtils.getFinalParams("city") when the method runs, not from an
        // argument. showArea reads the same stored value but sends it as cityId.
        map.put("city", OKHttpUtils.getFinalParams("city"));
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/activity/showActivity", map, back, true, true);
    }

    /**
     * 建议反馈
     */
    public static void comfirmFeedback(String adviceContent, int adviceType, String contact, SimpleHttpCallBack back) {
        // The feedback is tied to the current broker through targetId, with targetType fixed at 4.
        // contact is put even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("adviceContent", adviceContent);
        map.put("targetType", 4);
        map.put("targetId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("adviceType", adviceType);
        map.put("contact", contact);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/advice/addAdvice", map, back);
    }

    public static void questionDataList(int page, String key, SimpleHttpCallBack<List<AnswerEntity>> back) {
        // key is sent even when null or empty, so the query is never narrowed on the client side.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("key", key);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/center/questionDataList", map, back, true, true);
    }

    /**
     * Uses an untyped callback, so the caller decides how to read the invite list.
     */
    public static void showInviterPewrson(int page, int inviteType, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("inviteType", inviteType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/myInvite", map, back, true, true);
    }

    /**
     * Shares its endpoint with myShareInfo. The two differ only in stype (2 here, 1 there) and in
     * the callback type. memberId is the current broker id, read from the user info.
     */
    public static void myScoreInfo(int page, SimpleHttpCallBack<LookAdvertEntity> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("memberId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("stype", 2);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/myScoreInfo", map, back);
    }

    /**
     * The same request as myScoreInfo except that stype is 1, with an untyped callback.
     */
    public static void myShareInfo(int page, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("memberId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("stype", 1);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/myScoreInfo", map, back);
    }


    /**
     * 我的收藏楼盘
     */
    public static void showMemberCollectPremises(int page, int memberId, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // Uses a raw Map, so the puts are unchecked. Unlike myScoreInfo, memberId comes from the
        // argument, not from the user info.
        Map map = new HashMap();
        map.put("page", page);
        map.put("memberId", memberId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/showMemberCollectPremises", map, back);
    }

    /**
     * 我的收藏二手房
     */
    public static void showMemberCollectHouse(int page, int memberId, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // Same pattern as showMemberCollectPremises, for second-hand listings: a raw map with page
        // and the memberId argument.
        Map map = new HashMap();
        map.put("page", page);
        map.put("memberId", memberId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/showMemberCollectHouse", map, back);
    }

    /**
     * 经纪人信息
     *
     * @param back
     */
    public static void brokerInfo(SimpleHttpCallBack<BrokerInfo> back) {
        // Sends no parameters, so nothing in this request names the broker whose info is returned.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/brokerInfo", null, back, true, true);
    }


    /**
     * 查询评论和点赞
     *
     * @param secondHandPremisesId 二手房id
     * @param fieldType            0 表示是评论  1表示点赞
     * @param back
     */
    public static void showScore(int secondHandPremisesId, int fieldType, SimpleHttpCallBack back) {
        // The key is spelled secondHandPremisesId with a capital H, as in fieldPremisesSecondhand.
        // Other second-hand calls use secondhandPremisesId, so keep each spelling exactly as it
        // is.
        Map<String, Object> map = new HashMap<>();
        map.put("secondHandPremisesId", secondHandPremisesId);
        map.put("fieldType", fieldType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/showSecondhandFieldScore", map, back, true, true);
    }

    /**
     * 显示收藏的楼盘
     *
     * @param page
     * @param key
     * @param back
     */
    public static void showCollectedPremises(int page, String key, double lat, double lng, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // lat is sent as latitude and lng as longitude, the full key names. showNearbyPresmises
        // uses the short keys lat and lng instead.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("key", key);
        map.put("latitude", lat);
        map.put("longitude", lng);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/showbrokerPremisesList", map, back, true, true);
    }

    /**
     * The targetId argument is sent as premisesId. This uses the three-argument post without
     * flags.
     */
    public static void brokerLikePremises(int targetId, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", targetId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/brokerLikePremises", map, back);
    }

    /**
     * 收藏楼盘与二手房
     *
     * @param targetId 二手房与楼盘  的id
     * @param back
     */
    public static void addMemberCollect(int targetId, SimpleHttpCallBack back) {
        // targetType is always 11, whether targetId names a premises or a second-hand listing, so
        // callers cannot change it.
        Map map = new HashMap();
        map.put("targetType", 11);
        map.put("targetId", targetId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/saleshow/premises/addMemberCollect", map, back);
    }

    /**
     * 我的佣金列表
     *
     * @param page
     * @param brokerCommissionState //结佣状态查询 0 未结佣 1  已结佣 2  部分结佣
     * @param back
     */
    public static void showBrokerCommission(int page, int brokerCommissionState, SimpleHttpCallBack<List<CommissionQureyEntity>> back) {
        // A raw map carries the page and the settlement state filter; the state is sent as given
        // with no range check.
        Map map = new HashMap();
        map.put("page", page);
        map.put("brokerCommissionState", brokerCommissionState);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/commission/showBrokerCommission", map, back);
    }


    /**
     * 修改经纪人信息
     *
     * @param map
     * @param back
     */
    public static void modifyInfo(Map<String, Object> map, SimpleHttpCallBack<BrokerInfo> back) {
        // Passes the caller's map through unchanged. The callback is typed BrokerInfo, so the
        // response is read as the updated profile.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/modifyInfo", map, back);
    }

    /**
     * 绑定手机号
     *
     * @param phone
     * @param code
     * @param back
     */
    public static void bindPhone(String phone, String code, SimpleHttpCallBack back) {
        // Sends the new phone and code together with the phone currently stored in the user info.
        // That stored phone is read at call time, and a null user info throws here.
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("code", code);
        map.put("brokerPhone", JJRApplication.getInstance().getUserInfo().getBrokerPhone());
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/bindPhone", map, back);
    }

    /**
     * 修改密码
     */
    public static void modifyPassword(String oldPassword, String newPassword, String reNewPassword, SimpleHttpCallBack back) {
        // All three password fields are sent. newPassword and reNewPassword are not compared here.
        Map map = new HashMap();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        map.put("reNewPassword", reNewPassword);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/modifyPassword", map, back);
    }


    /**
     * 查询门店的经纪人
     *
     * @param page        分页
     * @param actionState 经纪人状态  枚举 ht_broker_action_state.actionState
     * @param key         模糊查询的值
     * @param shopId      店铺Id 查询某个门店的ID
     * @param brokerId    查询的经纪人id
     * @param back
     */

    public static void showShopAllBroker(int page, int actionState, String key, String shopId, int brokerId, SimpleHttpCallBack<List<BrokerInfo>> back) {
        // brokerId is sent as searchBrokerId. key and shopId are put even when null or empty, so
        // no filter is dropped on the client side.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("actionState", actionState);
        map.put("key", key);
        map.put("shopId", shopId);
        map.put("searchBrokerId", brokerId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/shop/showShopAllBroker", map, back);
    }

    /**
     * "我尊敬的经纪人"门头member员工的各种状态统计
     *
     * @param back
     */
    public static void showShopBrokerCount(SimpleHttpCallBack<StateCountEntity> back) {
        // Sends an empty map rather than null. The counts are read into a single StateCountEntity.
        HashMap<String, Object> map = new HashMap<>();
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/shop/countBroker", map, back);
    }


    /**
     * 经纪人处理
     * <p>
     * //经纪人状态  枚举（ htBrokerActionState.actionState
     * // 0 在职转岗和处理   =>设置签约状态
     * // 1 签约待确认   =>设置签约状态
     * // -2 确认已解约  =>设置签约状态
     * // -1冻结账号   =>设置签约状态
     * // 2 角色转换，需要传一个actionId和roleCode 过来   =>设置角色
     * // 3 确认同意 =>设置签约状态
     *
     * @param actionState
     * @param actionIds
     * @param roleCodes
     * @param back
     */
    public static void doBroker(int actionState, List<Integer> actionIds, List<String> roleCodes, SimpleHttpCallBack back) {
        // A raw map holds mixed value types: the int state, Integer ids, String role codes and the
        // broker id.
        Map map = new HashMap();
        map.put("actionState", actionState);
        // Flattens actionIds into indexed keys action[0].actionId, action[1].actionId and so on.
        // For actionIds [7, 9] this adds two entries. A null list throws NullPointerException
        // here.
        for (int i = 0; i < actionIds.size(); i++) {
            map.put("action[" + i + "].actionId", actionIds.get(i));
        }

        // roleCodes are indexed on their own, so roleCodes[i] pairs with actionIds[i] only by
        // position. With roleCodes ["A"] and the two ids above, only action[0] gets a roleCode.
        // Pass an empty list when no role is needed.
        for (int i = 0; i < roleCodes.size(); i++) {
            map.put("action[" + i + "].roleCode", roleCodes.get(i));
        }
        // forBrokerId is the current broker id, read at call time. It is put after both loops, and
        // its key cannot clash with the indexed keys.
        map.put("forBrokerId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/shop/doBroker", map, back);
    }


    /**
     * 查询所有的经纪公司角色
     *
     * @param back
     */
    public static void showManageRoles(SimpleHttpCallBack<List<RoleEntity>> back) {
        // Takes no parameters and passes a null map.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/role/showManageRoles", null, back, true, true);
    }

    /**
     * 查询所有门店信息
     *
     * @param back
     */
    public static void showManageShop(SimpleHttpCallBack<List<ManageShopEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        // Reads getUserInfo().getBrokerAction().getBranchId(), so if either getter returns null
        // this throws before the request. secondPremisesList reads the branch id directly from
        // getUserInfo() instead.
        map.put("branchId", JJRApplication.getInstance().getUserInfo().getBrokerAction().getBranchId());
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/shop/showManageShop", map, back, true, true);
    }

    /**
     * 添加客户意见
     *
     * @param clientId
     * @param adviceContent
     * @param back
     */
    public static void addClientAdvice(int clientId, String adviceContent, SimpleHttpCallBack back) {
        // clientId and the advice text are the only parameters; nothing from the user info is
        // added.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);

        map.put("adviceContent", adviceContent);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/clientAdvice/addClientAdvice", map, back);
    }

    /**
     * 查询备忘录
     *
     * @param page   分页数
     * @param key    查询的条件
     * @param shopId 门店id
     * @param sType  1 待办  2 已办   3 共享客户  4 公司公告  5 我的公告
     * @param back   回调
     */
    public static void showFollowNote(int page, String key, String shopId, int sType, SimpleHttpCallBack<List<FollowNoteEntity>> back) {
        // All four filters are sent even when key or shopId is null or empty. sType selects the
        // list kind using the values listed above.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("key", key);
        map.put("shopId", shopId);
        map.put("sType", sType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/shop/showFollowNote", map, back, true, true);
    }

    //查询备忘录详情
    public static void showclientFollowNoteDetails(int noteId, SimpleHttpCallBack<FollowNoteEntity> back) {
        // The callback expects a single FollowNoteEntity, not a list.
        Map<String, Object> map = new HashMap<>();
        map.put("noteId", noteId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/clientFollowNote/showclientFollowNoteDetails", map, back);
    }

    /**
     * 发表评论
     * commentTargetType  评论对象
     * targetType  //评论内容的所属者枚举   -4为经纪公司公告   4代表留言板
     * targetId   //目标Id
     * parentId   父内容ID
     * toTargetId //如果评论对象是其他用户，会有一个用户ID
     * toTargetType  所属者枚举
     * commentContent  评论
     *
     * @param back
     */
    public static void addComment(String commentContent, int targetType, int targetId, int parentId, int toTargetType, int toTargetId, SimpleHttpCallBack<List<ActivityEntity>> back) {
        // commentTargetType (fixed at 4) and commentTargetId (the current broker id) always name
        // the current broker as the author. Only the target, parent and recipient fields come from
        // arguments. The callback is typed as a list of ActivityEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("commentContent", commentContent);
        map.put("commentTargetType", 4);
        map.put("commentTargetId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("targetType", targetType);
        map.put("targetId", targetId);
        map.put("parentId", parentId);
        map.put("toTargetType", toTargetType);
        map.put("toTargetId", toTargetId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/comment/addComment", map, back);

    }

    /**
     * Uses a raw map. enumName picks which server-side enumeration is listed.
     */
    public static void showEnums(String enumName, SimpleHttpCallBack<List<EnumEntity>> back) {
        Map map = new HashMap();
        map.put("enumName", enumName);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showEnums", map, back);
    }


    /**
     * 查询装修风格
     *
     * @param screenType
     * @param back
     */
    public static void decorationStyle(int screenType, SimpleHttpCallBack<List<TargetTypeEntity>> back) {
        // screenType is the only parameter. The result is a list of TargetTypeEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("screenType", screenType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/decorationStyle", map, back);
    }


    /**
     * 查询城市广场菜单
     */
    public static void showCitySquare(SimpleHttpCallBack<List<EnumEntity>> back) {
        // Null map with flags true then false. showCitySubway, showSubwayStation,
        // showPremisesFacility and myPublish use the same flag pair.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showCitySquare", null, back, true, false);
    }

    /**
     * 查询二手房评分
     */
    public static void brokerPublishCheckScore(SimpleHttpCallBack back) {
        // Uses the four-argument post with a single true flag, as brokerFieldList and
        // showBrokerDetailInfo do, and sends no parameters.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/brokerPublishCheckScore", null, back, true);
    }

    /**
     * 查询二手房小区
     *
     * @param villageName
     * @param villageType 0我自定义的   1公共的
     * @param city
     * @param lat
     * @param lng
     * @param back
     */
    public static void showVillage(String villageName, int villageType, String city, double lat, double lng, SimpleHttpCallBack<List<VillageInfoEntity>> back) {
        // The name, coordinates and city are always sent. Only the owner fields depend on
        // villageType.
        Map<String, Object> map = new HashMap<>();
        map.put("villageName", villageName);
        map.put("latitude", lat);
        map.put("longitude", lng);
        map.put("city", city);
        // Only villageType 0 adds the owner fields; 1 or any other value sends none. For example,
        // villageType 0 adds userType 4 and userId set to the current broker id.
        if (villageType == 0) {
            map.put("userType", 4);
            map.put("userId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        }
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showVillage", map, back, true, true);
    }

    /***保存小区
     *
     * @param villageId
     * @param villageName
     * @param villageAddress
     * @param villageLng
     * @param villageLat
     * @param villageCity
     * @param villageCityId
     * @param villageArea
     * @param villageAreaId
     * @param villageProvinces
     * @param villageProvincesId
     * @param back
     */
    public static void baoCunVillage(int villageId, String villageName, String villageAddress, double villageLng, double villageLat, String villageCity, String villageCityId, String villageArea, String villageAreaId, String villageProvinces, String villageProvincesId, SimpleHttpCallBack back) {
        // All address fields are sent as given. Ids such as villageCityId are Strings here, not
        // ints.
        Map<String, Object> map = new HashMap<>();
        // villageId is sent only when it is greater than -1, so 0 is still sent. Pass -1 or any
        // smaller value to leave the key out.
        if (villageId > -1) {
            map.put("villageId", villageId);
        }
        map.put("villageName", villageName);
        map.put("villageAddress", villageAddress);
        map.put("villageLng", villageLng);
        map.put("villageLat", villageLat);
        map.put("villageCity", villageCity);
        map.put("villageCityId", villageCityId);
        map.put("villageArea", villageArea);
        map.put("villageAreaId", villageAreaId);
        map.put("villageProvinces", villageProvinces);
        map.put("villageProvincesId", villageProvincesId);
        // userType 4 and the current broker id are always attached, so every saved village is
        // recorded against the broker.
        map.put("userType", 4);
        map.put("userId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/customVillage", map, back);
    }

    /**
     * 查询城市地铁规划
     */
    public static void showCitySubway(SimpleHttpCallBack<List<SubwayEntity>> back) {
        // Sends an empty map with the true/false flag pair.
        HashMap<String, Object> map = new HashMap<>();
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/subway/showCitySubway", map, back, true, false);
    }

    /**
     * 查询地铁站
     *
     * @param wayId
     * @param back
     */
    public static void showSubwayStation(int wayId, SimpleHttpCallBack<List<SubwayStationEntity>> back) {
        // wayId picks the line whose stations are listed. It uses the same flag pair as
        // showCitySubway.
        Map<String, Object> map = new HashMap<>();
        map.put("wayId", wayId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/subway/showSubwayStation", map, back, true, false);
    }

    /**
     * 查询学校查询
     *
     * @param schoolAreaId
     * @param schoolType
     * @param back
     */
    public static void showSchoolByArea(String schoolAreaId, int schoolType, SimpleHttpCallBack<List<SchoolEntity>> back) {
        // schoolAreaId is a String and is always sent.
        Map<String, Object> map = new HashMap<>();
        map.put("schoolAreaId", schoolAreaId);
        // -1 means no type filter and leaves the key out. Any other value, including -2, is sent
        // as given.
        if (schoolType != -1) {
            map.put("schoolType", schoolType);
        }
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/school/showSchoolByArea", map, back, true, true);
    }

    /**
     * Passes the caller's map through unchanged, to a different endpoint from publishSecondhand.
     */
    public static void fabuSecondHouse(Map<String, Object> map, SimpleHttpCallBack back) {
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/applySecondHouse", map, back);
    }

    /**
     * 二手房的发布
     *
     * @param map
     * @param back
     */
    public static void publishSecondhand(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through unchanged, using the three-argument post.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/publishSecondhand", map, back);
    }

    /**
     * 查询二手房列表首页
     *
     * @param map
     * @param back
     */
    public static void showSecondHouseIndex(Map<String, Object> map, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // Passes the caller's map through. Five other methods here call the same endpoint with
        // their own parameters: showLocalPremises, showSecondHouseIndexList, mainVillager,
        // showNewHouseList and showVillageSecondHouseList.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseIndex", map, back, true, true);
    }

    /**
     * 查询周边楼盘 不分页
     * 传入page==-3
     *
     * @param map
     * @param back
     */
    public static void showLocalPremises(Map<String, Object> map, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // Sends the same request as showSecondHouseIndex, including the caller's map. Only the
        // callback type differs, so the page value noted above must already be in the map.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseIndex", map, back, true, true);
    }

    /**
     * 打开二手房列表
     *
     * @param state 0 在售  1 后售  -1  下架
     */
    public static void showSecondHouseIndexList(int page, String state, String city, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // searchType is fixed at 1 here, while showNewHouseList fixes it at 0 on the same
        // endpoint. state is a String, so the values listed above travel as text.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("searchType", 1);
        map.put("state", state);
        map.put("city", city);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseIndex", map, back, true, true);
    }

    /**
     * 我上传的二手房
     *
     * @param page
     * @param back
     */
    public static void showSecondHouse(int page, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // Only page is sent. Nothing here names the broker whose uploads are listed.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/showBrokerSecondhandList", map, back, true, true);
    }


    /**
     * 查询我公司的二手房
     *
     * @param page              page
     * @param shopId            门店可有可无
     * @param secondhandStates  二手房状态，支持同时有多个状态
     * @param city
     * @param back
     */
    public static void userMemberSecondhandList(int page, int shopId, String secondhandStates, String city, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // shopId is an int and is always put, so this method cannot leave the shop filter out.
        // secondhandStates carries every wanted state in one string.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("shopId", shopId);
        map.put("secondhandStates", secondhandStates);
        map.put("city", city);
        // The post call spans two lines but uses the same five-argument form with both flags true.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/userMemberSecondhandList",
                map, back, true, true);
    }

    /**
     * 万客通加入我们
     *
     * @param map
     * @param back
     */
    public static void brokerJoinUs(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through with both flags true.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/brokerJoinUs", map, back, true, true);
    }

    /**
     * 文件查询
     * 0表示是二手房楼盘    12表示企业   1表示放盘  查询自己上传的放盘文件
     *
     * @param targetType 0表示 二手房楼盘  1表示放盘   60 是楼盘通告
     * @param targetId   0表示二手房楼盘id   1是自己的id   60是不管
     * @param back
     */
    public static void pictorialList(int targetType, int targetId, SimpleHttpCallBack<MyPremisesBookEntity> back) {
        // targetType and targetId are always sent, even for the case noted above where targetId
        // does not matter.
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", targetType);
        map.put("targetId", targetId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/pictorialList", map, back, true, true);
    }

    /**
     * 文件删除
     *
     * @param pictorialId
     * @param back
     */
    public static void delPictorial(int pictorialId, SimpleHttpCallBack back) {
        // The pictorialId alone identifies the file to delete. The result arrives in an untyped
        // callback.
        Map<String, Object> map = new HashMap<>();
        map.put("pictorialId", pictorialId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/delPictorial", map, back);
    }

    /**
     * 查询该文件下的图片
     *
     * @param pictorialId
     * @param back
     */
    public static void pictorialFontList(int pictorialId, SimpleHttpCallBack<List<PremisesBookDetailsEntity>> back) {
        // Lists the images under one pictorialId. The response is read as a list of
        // PremisesBookDetailsEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("pictorialId", pictorialId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/pictorialFontList", map, back);
    }

    /**
     * 新建放盘
     *
     * @param map
     * @param back
     */
    public static void createPremisesPictorial(Map<String, Object> map, SimpleHttpCallBack<ModelPremisesBookEntity> back) {
        // Passes the caller's map through. The callback is typed ModelPremisesBookEntity, so the
        // response is read as the created record.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/createPremisesPictorial", map, back);
    }

    /**
     * 查询我的报备客户，可根据BrokerId ,actionCode,shopId四个条件组合查询报备记录
     * actionCode  明确        签约身份
     * shopId      用于经纪人／经纪公司区分门店查询
     * brokerId	用于查询某一个经纪人的个人报备记录
     * reportState 报备审核的状态  -1  报备未通过    1  已经报备审核  3 报备预案（超时重新报备无需再次填）
     * clientUserType  1经纪客户  0我的客户
     *
     * @param page
     * @param step
     * @param key
     * @param reportState
     * @param clientUserType
     * @param actionCode
     * @param shopId
     * @param back
     */
    public static void clientListByState(int page, int step, String key, int reportState, int clientUserType, String actionCode, String shopId, SimpleHttpCallBack<List<CustomerEntity>> back) {
        // The fullest overload sends all seven filters, including null or empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("step", step);
        map.put("key", key);
        map.put("reportState", reportState);
        map.put("clientUserType", clientUserType);
        map.put("actionCode", actionCode);
        map.put("shopId", shopId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/clientListByState", map, back, true, true);
    }

    /**
     * A narrower overload. It sends empty strings for actionCode and shopId, adds memberReport 1,
     * and leaves out reportState and clientUserType entirely rather than sending defaults.
     */
    public static void clientListByState(int page, int step, String key, SimpleHttpCallBack<List<CustomerEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("step", step);
        map.put("key", key);
        map.put("actionCode", "");
        map.put("shopId", "");
        map.put("memberReport", 1);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/clientListByState", map, back, true, true);
    }

    /**
     * 查询我看过的客户
     *
     * @param reportPreId
     * @param back
     */
    public static void lookedClient(int reportPreId, int clientId, String clientPhone, SimpleHttpCallBack<LookedClientEntity> back) {
        Map<String, Object> map = new HashMap<>();
        // brokerId comes from the user info, not from an argument. The clientPhone argument is
        // sent under key userName.
        map.put("brokerId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("reportPreId", reportPreId);
        map.put("clientId", clientId);
        map.put("userName", clientPhone);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/lookedClient", map, back);
    }


    /**
     * 查询周边楼盘列表
     *
     * @param page
     * @param key
     * @param lat
     * @param lng
     * @param back
     */
    public static void showNearbyPresmises(int page, String key, double lat, double lng, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // Coordinates use the short keys lat and lng. This uses the three-argument post without
        // flags.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("key", key);
        map.put("lat", lat);
        map.put("lng", lng);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/perimeterPremisesList", map, back);
    }


    /**
     * 查询楼盘详情
     *
     * @param premisesId
     * @param back
     */
    public static void showPremisesDetails(int premisesId, SimpleHttpCallBack<PremisesEntity> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", premisesId);
        // premisesId alone selects the record. The callback expects one PremisesEntity.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/showPremisesDetails", map, back, true, true);
    }


    /**
     * 查询楼盘佣金信息
     *
     * @param premisesId // 楼盘信息
     * @param back
     */
    public static void showPrimisesCommission(int premisesId, SimpleHttpCallBack<List<CommissionEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", premisesId);
        // The callback expects a list, since one premises can return several CommissionEntity
        // rows.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/commission/showPrimisesCommission", map, back, true, true);
    }

    /**
     * 报名楼盘群
     *
     * @param code         邀请人码
     * @param premisesId   楼盘id
     * @param premisesCode 楼盘Code
     * @param targetPhone  邀请人手机号
     * @param back
     */
    public static void enrollPremisesGroup(String code, int premisesId, String premisesCode, String targetPhone, SimpleHttpCallBack back) {
        // memberId is set to the current broker id, read at call time.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("premisesId", premisesId);
        map.put("premisesCode", premisesCode);
        map.put("memberId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("targetPhone", targetPhone);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/saleshow/premises/enrollPremisesGroup", map, back);
    }

    /**
     * 查询楼盘动态
     *
     * @param premisesCode //楼盘的唯一标识码
     * @param back
     */
    public static void showPremisesDynamicList(String premisesCode, SimpleHttpCallBack<List<PremisesDyncEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("premisesCode", premisesCode);
        // The address comes from ServerUrl rather than a literal; delMemberLease is the only other
        // method that does this.
        OKHttpUtils.getInstance().post(ServerUrl.showPremisesDynamicList, map, back);
    }


    /**
     * 经济人留下通知信息
     *
     * @param code               邀请人码
     * @param premisesId         楼盘ID，楼盘群入群日志ID
     * @param premisesCode       楼盘群公共唯一标识
     * @param targetPhone        邀请人手机号
     * @param premisesNoticeType 楼盘群入群类型 1楼盘通知 2 楼盘降价通知 3即将开盘通知
     * @param back
     */
    public static void addPremieseNotice(String code, int premisesId, String premisesCode, String targetPhone, int premisesNoticeType, SimpleHttpCallBack back) {
        // The current broker id is sent under key preNotBrokerId.
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("premisesId", premisesId);
        map.put("premisesCode", premisesCode);
        map.put("preNotBrokerId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("targetPhone", targetPhone);
        map.put("premisesNoticeType", premisesNoticeType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/saleshow/premises/addPremieseNotice", map, back);
    }

    /**
     * 添加积分或者分享
     *
     * @param score
     * @param toTargetId
     * @param sType      1下载app  2下载楼盘通告  3分享到楼盘邀请好友  4分享二手房  5微信分享二手房信息
     * @param back
     */
    public static void addUserScore(int score, int toTargetId, int sType, int shareType, String shareTitle, SimpleHttpCallBack back) {
        // targetId and targetType identify the current broker, toTargetType is fixed at 2, and the
        // sType argument is sent as scoreType.
        Map<String, Object> map = new HashMap<>();
        map.put("targetId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("targetType", 4);
        map.put("score", score);
        map.put("toTargetId", toTargetId);
        map.put("toTargetType", 2);
        map.put("scoreType", sType);
        // shareType is optional. A negative value leaves the key out, and 0 or more is sent, so -1
        // omits it and 0 sends shareType=0.
        if (shareType >= 0) {
            map.put("shareType", shareType);
        }
        // StringUtils.isNotEmpty skips both a null and an empty title. A title made only of spaces
        // is still sent.
        if (StringUtils.isNotEmpty(shareTitle)) {
            map.put("shareTitle", shareTitle);
        }
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/addUserScore", map, back);
    }


    /**
     * 户型查询
     *
     * @param houseTypeId
     * @param back
     */
    public static void showHouseTypeDetails(String houseTypeId, SimpleHttpCallBack<HouseTypeEntity> back) {
        // houseTypeId is a String here. It is the only parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("houseTypeId", houseTypeId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/houseType/showHouseTypeDetails", map, back, true, true);
    }

    /**
     * 楼盘评论查询
     *
     * @param premisesId
     * @param fieldType  评论类型 1点赞  2 驻场计划  3品销全案
     * @param back
     */
    public static void showPremisesFieldScore(int premisesId, int fieldType, SimpleHttpCallBack<List<ZcplanEntity>> back) {
        // fieldType picks which kind of entries is listed, using the values above. The rows are
        // read as ZcplanEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", premisesId);
        map.put("fieldType", fieldType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/showPremisesFieldScore", map, back);
    }

    /**
     * 楼盘点赞
     * @param premisesId 楼盘id
     * @param fieldScoreId 2  驻场评论id  3  品销全案id
     * @param back
     */
    public static void fieldPremises(int premisesId, int fieldScoreId, SimpleHttpCallBack back) {
        // Sends the premises id and the id of the entry being liked. Which kind of entry that is
        // follows the note above.
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", premisesId);
        map.put("fieldScoreId", fieldScoreId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/fieldPremises", map, back);
    }

    /**
     * 查询二手房详情
     *
     * @param secondhandPremisesId
     * @param back
     */
    public static void showSecondHouseDetails(int secondhandPremisesId, SimpleHttpCallBack<SecondPremisesEntity> back) {
        // One of three second-hand detail lookups. This one sends secondhandPremisesId,
        // showSecondhandDetail sends secondhandId, and secondhandInfo sends secondhandPremisesId
        // to yet another endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandPremisesId", secondhandPremisesId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseDetails", map, back);

    }


    /**
     * 拓客统计
     *
     * @param sType 0 一手楼盘   1 二手楼盘  2 楼盘邀请的好友 3 分享的二手房
     * @param back
     */
    public static void brokerFieldList(int sType, SimpleHttpCallBack<List<EnterEntity>> back) {
        // The sType argument is sent as targetType, using the four-argument post with a single
        // true flag.
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", sType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/brokerFieldList", map, back, true);
    }

    /**
     * 佣金统计
     *
     * @param back
     */
    public static void showBrokerDetailInfo(int sType, SimpleHttpCallBack<List<ZhiygwEntity>> back) {
        // Sends exactly the same request as brokerFieldList. Only the callback type, ZhiygwEntity,
        // differs.
        Map<String, Object> map = new HashMap<>();
        map.put("targetType", sType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/brokerFieldList", map, back, true);
    }

    /**
     * 查询经纪人上传的二手房
     * 传入brokerId == -3
     *
     * @param page
     * @param back
     */
    public static void mainVillager(int page, int searchType, int brokerId, String city, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // brokerId is sent as given, including the -3 noted above. searchType and city come from
        // the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("searchType", searchType);
        map.put("brokerId", brokerId);
        map.put("city", city);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseIndex", map, back, true, true);

    }


    /**
     * 主推楼盘
     */
    public static void brokerMajorPremises(int brokerId, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // The brokerId argument is sent as given, so this can list another broker's main premises.
        Map<String, Object> map = new HashMap<>();
        map.put("brokerId", brokerId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/brokerMajorPremises", map, back);
    }


    /**
     * 查看二手房详情
     */
    public static void showSecondhandDetail(int secondhandId, SimpleHttpCallBack<SecondPremisesEntity> back) {
        // Sends secondhandId, a different key from showSecondHouseDetails.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandId", secondhandId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/showSecondhandDetail", map, back);
    }

    /**
     * 设置二手房状态
     *
     * @param secondhandPremisesId 二手房id
     * @param secondHandSaleState  二手房销售状态
     */
    public static void setSecondHouseState(int secondhandPremisesId, int secondHandSaleState, String stateComm, SimpleHttpCallBack back) {
        // Uses the keys secondhandPremisesId and secondHandSaleState. setSecondhandState below
        // uses secondhandId and secondhandState on another endpoint, so the two are not
        // interchangeable.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandPremisesId", secondhandPremisesId);
        map.put("secondHandSaleState", secondHandSaleState);
        map.put("stateComm", stateComm);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/setSecondHouseState", map, back);
    }

    /**
     * 设置二手房状态
     *
     * @param secondhandId
     */
    public static void setSecondhandState(int secondhandId, int secondhandState, String stateComm, SimpleHttpCallBack back) {
        // stateComm is sent here as well, even when null.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandId", secondhandId);
        map.put("secondhandState", secondhandState);
        map.put("stateComm", stateComm);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/setSecondhandState", map, back);
    }

    /***
     *
     * 添加业主信息
     *
     * @param clientId
     * @param clientName
     * @param clientPhone
     * @param targetId
     * @param targetName
     * @param targetType
     * @param lookDatetime
     * @param comment
     * @param back
     */
    public static void clientLookHouse(int clientId, String clientName, String clientPhone, int targetId, String targetName, int targetType, String lookDatetime, String comment, SimpleHttpCallBack back) {
        // lookDatetime is sent as a preformatted string, and no date parsing or checking happens
        // here.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        map.put("clientName", clientName);
        map.put("clientPhone", clientPhone);
        map.put("targetId", targetId);
        map.put("targetName", targetName);
        map.put("targetType", targetType);
        map.put("lookDatetime", lookDatetime);
        map.put("comment", comment);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/clientLookHouse", map, back);
    }

    /**
     * 添加用户，验证用户是否有预约记录
     *
     * @param userName
     * @param back
     */
    public static void showClients(String userName, SimpleHttpCallBack<List<CustomerEntity>> back) {
        // The userName argument is sent as key, with clientUserType fixed at 0.
        Map<String, Object> map = new HashMap<>();
        map.put("key", userName);
        map.put("clientUserType", 0);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/client/showClients", map, back, true, true);
    }


    /**
     * 在添加自动寻盘中选择楼盘
     *
     * @param page
     * @param back
     */
    public static void showBrokerReportPremises(int page, String key, String city, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // key and city are sent even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("key", key);
        map.put("city", city);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/showBrokerReportPremises", map, back, true, true);
    }


    /**
     * 不要把这个参数传过去  自定义寻盘
     * BrokerIntentAddress	//意向地址
     * BrokerIntentHouse	//意向城市
     *
     * @param reportDetailEntity
     * @param back
     */
    public static void reportClient(ReportDetailEntity reportDetailEntity, SimpleHttpCallBack back) {
        // Changes the caller's ReportDetailEntity, stamping the broker id and code from the user
        // info, and the object stays changed after the call. Both setters must run before post so
        // the posted entity carries them.
        reportDetailEntity.setBrokerId(JJRApplication.getInstance().getUserInfo().getBrokerId());
        reportDetailEntity.setBrokerCode(JJRApplication.getInstance().getUserInfo().getBrokerCode());
        // Posts the entity object itself rather than a map. addClient and modifyClient use the
        // same overload.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/client/reportClient", reportDetailEntity, back);
    }

    /**
     * 经纪人打开报备预案详情
     *
     * @param reportPreId
     * @param back
     */
    public static void showClientReportDetails(int reportPreId, SimpleHttpCallBack<ReportDetailEntity> back) {
        // The callback is typed ReportDetailEntity, the same type reportClient sends.
        Map<String, Object> map = new HashMap<>();
        map.put("reportPreId", reportPreId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/client/showClientReportDetails", map, back, true, true);
    }


    /**
     * 经纪人对客户进行备忘
     *
     * @param reportPreId     报备ReportPreId,查询备忘
     * @param reportPreCode   reportPreCode唯一CODE
     * @param noteType        备忘类型 1电话回访 2 线下回访 3 加微信  4 进行中
     * @param clientId        客户id
     * @param clientCode      客户码
     * @param clientLevel     客户等级
     * @param noteRemark      备忘信息
     * @param back
     */
    public static void writeClientFollowNote(int reportPreId, String reportPreCode, int noteType, int clientId, String clientCode, int clientLevel, String noteRemark, SimpleHttpCallBack back) {
        // All seven fields are sent unconditionally. noteType and clientLevel are ints with no
        // range check here.
        Map<String, Object> map = new HashMap<>();
        map.put("reportPreId", reportPreId);
        map.put("reportPreCode", reportPreCode);
        map.put("noteType", noteType);
        map.put("clientId", clientId);
        map.put("clientCode", clientCode);
        map.put("clientLevel", clientLevel);
        map.put("noteRemark", noteRemark);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/followNote/writeClientFollowNote", map, back);
    }

    /**
     * 查询客户跟进记录
     *
     * @param page
     * @param clientId
     * @param back
     */
    public static void showFollowNoteByClient(int page, int clientId, SimpleHttpCallBack<List<FollowNoteEntity>> back) {
        // Pages through notes for one clientId. Unlike showFollowNote, it sends no key or shop
        // filter.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("clientId", clientId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/followNote/showFollowNoteByClient", map, back, true, true);
    }


    /**
     * 查询预案报备
     *
     * @param reportPreId 客户ID
     * @param back
     */
    public static void showClientReportAction(int reportPreId, SimpleHttpCallBack<List<BrokerActionEntity>> back) {
        // The response is read as a list of BrokerActionEntity for the given reportPreId.
        Map<String, Object> map = new HashMap<>();
        map.put("reportPreId", reportPreId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/clientReport/showClientReportAction", map, back);
    }


    /**
     * 查询客户详情
     *
     * @param clientId 客户id
     * @param back
     */
    public static void showClientDetails(int clientId, SimpleHttpCallBack<CustomerEntity> back) {
        // clientId alone selects the record. The callback expects one CustomerEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/client/showClientDetails", map, back, true, true);
    }

    /**
     * 客户评价
     *
     * @param clientId 客户id
     * @param back
     */
    public static void clientAdviceList(int clientId, SimpleHttpCallBack<List<EvaluateEntity>> back) {
        // Uses the three-argument post, and the rows are read as EvaluateEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/clientAdvice/clientAdviceList", map, back);
    }


    /**
     * 保存预约
     *
     * @param clientEntity
     * @param back
     */
    public static void addClient(CustomerEntity clientEntity, SimpleHttpCallBack back) {
        // Posts the CustomerEntity directly, with the same endpoint and overload as modifyClient.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/addClient", clientEntity, back);
    }

    /**
     * 编辑预约
     *
     * @param clientEntity
     * @param back
     */
    public static void modifyClient(CustomerEntity clientEntity, SimpleHttpCallBack back) {
        // The request is identical to addClient apart from the method name.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/addClient", clientEntity, back);
    }

    /**
     * 根据定位查询城市列表
     *
     * @param showCount 查询的条数
     */
    public static void getCityArea(int showCount, SimpleHttpCallBack<List<AreaHouseCountEntity>> back) {
        // showCount is sent as given, and no limit is applied here.
        Map<String, Object> map = new HashMap<>();
        map.put("showCount", showCount);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/getCityArea", map, back);
    }

    /**
     * 获取城市下的板块
     *
     * @param areaId
     */
    public static void getHotArea(String areaId, String city, double lng, double lat, int showCount, SimpleHttpCallBack<List<HotAreaEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("distance", city);
        map.put("latitude", lng);
        map.put("longitude", lat);
        map.put("showCount", showCount);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/getHotArea", map, back);
    }

    /**
     * 根据板块查询小区
     *
     * @param hotAreaId
     * @param city
     * @param lng
     * @param lat
     * @param showCount
     * @param back
     */
    public static void getVillageByHotArea(String hotAreaId, String city, double lng, double lat, int showCount, SimpleHttpCallBack<List<VillageByHotAreaEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("hotAreaId", hotAreaId);
        map.put("distance", city);
        map.put("latitude", lng);
        map.put("longitude", lat);
        map.put("showCount", showCount);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/getVillageByHotArea", map, back);
    }

    /**
     * 根主要查询新房楼盘
     *
     * @param page     -2查询所有,不分页
     * @param distance 搜索类型：distance=-1为搜索，ditance=0为推荐  ditance=1为附件搜索
     * @param lng
     * @param lat
     * @param back
     */
    public static void showNewHouseList(int page, String distance, double lng, double lat, SimpleHttpCallBack<List<PremisesEntity>> back) {
        // searchType is fixed at 0 here, while showSecondHouseIndexList fixes 1 on the same
        // endpoint. distance is a String, so values such as "-1" travel as text.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("searchType", 0);
        map.put("distance", distance);
        map.put("lat", lng);
        map.put("lng", lat);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseIndex", map, back, true, true);
    }

    /**
     * 查询某个二手房列表
     *
     * @param page           分页  -3为查询所有且不分页
     * @param searchType     searType=1的时候小区详情有用
     * @param villageId      当searchType=1 的时候
     * @param back
     */
    public static void showVillageSecondHouseList(int page, int searchType, int villageId, SimpleHttpCallBack back) {
        // searchType and villageId are always sent, even when searchType is not 1.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("searchType", searchType);
        map.put("villageId", villageId);
        // brokerId is put with a null value. HashMap keeps the key, so the map holds four entries
        // although only three carry values.
        map.put("brokerId", null);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/showSecondHouseIndex", map, back, true, true);
    }


    /***
     * 查询报备的客户个数
     * @param actionCode
     * @param shopId
     * @param back
     */
    public static void clientListByStateCount(String actionCode, String shopId, SimpleHttpCallBack<StateCountEntity> back) {
        // Both filters are Strings and are sent even when empty.
        Map<String, Object> map = new HashMap<>();
        map.put("actionCode", actionCode);
        map.put("shopId", shopId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/clientListByStateCount", map, back, true, true);
    }


    /***
     * 统计查询经纪人寻盘个数
     *
     * @param back
     */
    public static void memberClientCountByState(SimpleHttpCallBack<StateCountEntity> back) {
        // Sends empty strings for actionCode and shopId, like the narrower clientListByState
        // overload.
        Map<String, Object> map = new HashMap<>();
        map.put("actionCode", "");
        map.put("shopId", "");
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/memberClientCountByState", map, back, true, true);
    }


    /***
     * 统计查询二手房详情
     * @param back
     */
    public static void secondhandClientCount(String actionCode, SimpleHttpCallBack<StateCountEntity> back) {
        // Only actionCode is sent; no shop filter goes with it.
        Map<String, Object> map = new HashMap<>();
        map.put("actionCode", actionCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/secondhandClientCount", map, back, true, true);
    }


    /***
     * 查询七个状态
     * @param back
     */
    public static void decorationCustomerCount(SimpleHttpCallBack<StateCountEntity> back) {
        // Sends an empty map, and the counts are read into one StateCountEntity.
        HashMap<String, Object> map = new HashMap<>();
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/decorationCustomerCount", map, back, true, true);
    }

    /***
     * 查询楼盘报备记录
     *
     * @param page 分页
     * @param step //审核状态 0 审核中  1 已通过审核 -1 拒绝  -2全部
     * @param key
     * @param premisesId
     * @param back
     */
    public static void brokerPremisesClient(int page, int step, String key, int premisesId, SimpleHttpCallBack<List<ReportDetailEntity>> back) {
        // The step argument is sent as clientStep. Order of puts does not matter because HashMap
        // is unordered.
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", premisesId);
        map.put("clientStep", step);
        map.put("key", key);
        map.put("page", page);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/showBorkerPremisesClient", map, back, true, true);
    }

    /***
     * 查询业主
     * @param type
     * @param sectionHouseId
     * @param back
     */
    public static void showSecondhandOwner(int type, int sectionHouseId, SimpleHttpCallBack<SecondPremisesEntity> back) {
        // The type argument is sent under key score, and sectionHouseId is sent as
        // secondhandPremisesId.
        Map<String, Object> map = new HashMap<>();
        map.put("score", type);
        map.put("secondhandPremisesId", sectionHouseId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/showSecondhandOwner", map, back);
    }


    /**
     * 查询客客户接口  购房需求
     *
     * @param page
     * @param sType         1:意向客户; 2:成交客户; 3:未成交客户;
     * @param key
     * @param isPublic      是否是公共客户  true 是
     * @param brokerId      经纪人id
     * @param back
     */
    public static void showPremisesClient(int page, int sType, String key, boolean isPublic, int brokerId, String actionCode, String shopId, SimpleHttpCallBack<List<CustomerEntity>> back) {
        // isPublic is boxed to Boolean. brokerId, actionCode and shopId are always sent, with no
        // sentinel to leave them out.
        Map<String, Object> map = new HashMap<>();
        map.put("sType", sType);
        map.put("page", page);
        map.put("key", key);
        map.put("isPublic", isPublic);
        map.put("brokerId", brokerId);
        map.put("actionCode", actionCode);
        map.put("shopId", shopId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/showPremisesClient", map, back, true, true);
    }


    /***
     * 查询客户预约看房记录列表
     *
     * @param page
     * @param targetId
     * @param targetType
     * @param clientId
     * @param brokerId
     * @param lookHouseState
     * @param key
     * @param actionCode
     * @param shopId
     * @param back
     */
    public static void clientLookHouseList(int page, int targetId, int targetType, int clientId, int brokerId, int lookHouseState, String key, String actionCode, String shopId, SimpleHttpCallBack<List<CustomerEntity>> back) {
        // page, key and targetType are always sent. The four optional filters follow.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("key", key);
        map.put("targetType", targetType);
        // targetId, clientId, brokerId and lookHouseState each use -1 to mean "not given", and
        // only values above -1 are sent, so 0 is a real filter. For example, targetId 0 with
        // clientId -1 sends targetId=0 and no clientId. Because of this, the query cannot filter
        // on lookHouseState -1.
        if (targetId > -1) {
            map.put("targetId", targetId);
        }
        if (clientId > -1) {
            map.put("clientId", clientId);
        }
        if (brokerId > -1) {
            map.put("brokerId", brokerId);
        }
        if (lookHouseState > -1) {
            map.put("lookHouseState", lookHouseState);
        }
        map.put("actionCode", actionCode);
        map.put("shopId", shopId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/clientLookHouseList", map, back, true, true);
    }


    /***
     * 删除自定义的客户
     * @param reportPreId
     * @param back
     */
    public static void delClientReport(int reportPreId, SimpleHttpCallBack back) {
        // A delete that still uses the five-argument post with both flags true.
        Map<String, Object> map = new HashMap<>();
        map.put("reportPreId", reportPreId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/delClientReport", map, back, true, true);
    }

    /***
     * 查询城市下的区域
     * @param back
     */
    public static void showArea(SimpleHttpCallBack<List<AreaEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        // Reads the same stored city as showActivity but sends it as cityId.
        map.put("cityId", OKHttpUtils.getFinalParams("city"));
        OKHttpUtils.getInstance().post("https://www.server.example/app/address/showArea", map, back, true, true);
    }

    /***查询城市下的区域信息
     *
     * @param cityName
     * @param back
     */
    public static void showAreaByCity(String cityName, SimpleHttpCallBack<List<AreaEntity>> back) {
        // Looks up areas by city name, while showArea uses the stored city.
        Map<String, Object> map = new HashMap<>();
        map.put("cityName", cityName);
        OKHttpUtils.getInstance().post("https://www.server.example/app/address/showAreaByCity", map, back, true, true);
    }


    /**
     *
     * @param lookHouseNoteId   看房记录id
     * @param lookHouseState 看房状态  0 预约看房 2成功看房 -1 看房失败 3 单独看过  4 重复看房
     * @param lookHouseDatetime 预约看房的时间
     * @param lookHouseComment 备注  如果看房失败等
     * @param back
     */
    public static void setLookHouseState(int lookHouseNoteId, int lookHouseState, String lookHouseDatetime, String lookHouseComment, SimpleHttpCallBack back) {
        // All four fields are sent, so lookHouseDatetime and lookHouseComment go out even when the
        // state does not need them.
        Map<String, Object> map = new HashMap<>();
        map.put("lookHouseNoteId", lookHouseNoteId);
        map.put("lookHouseState", lookHouseState);
        map.put("lookHouseDatetime", lookHouseDatetime);
        map.put("lookHouseComment", lookHouseComment);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/setLookHouseState", map, back, true, true);
    }


    /**
     * 二手房文字进行点赞
     *
     * @param secondhandPremisesId
     * @param sType                0 1 2
     * @param back
     */
    public static void fieldPremisesSecondhand(int secondhandPremisesId, int sType, SimpleHttpCallBack back) {
        // The key is spelled secondHandPremisesId with a capital H, and sType is sent as
        // fieldType.
        Map<String, Object> map = new HashMap<>();
        map.put("secondHandPremisesId", secondhandPremisesId);
        map.put("fieldType", sType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/fieldPremisesSecondhand", map, back, true, true);
    }


    /***
     * 查询看房概要
     * @param noteId
     * @param back
     */
    public static void lookHouseDetail(int noteId, SimpleHttpCallBack<EnterEntity> back) {
        // The noteId argument is sent as lookHouseNoteId. The summary is read as an EnterEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("lookHouseNoteId", noteId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/lookHouseDetail", map, back, true, true);
    }


    /**
     * 提交成交信息
     *
     * @param secondhandOrderId
     * @param imgs
     * @param housePrice
     * @param houseTotalPrice
     * @param serviceType
     * @param serviceMoney
     * @param serviceTotalMoney
     * @param serviceDatetime
     * @param houseDateTime
     * @param lookHouseNoteId
     * @param comment
     * @param back
     */
    public static void secondhandCloseDeal(int secondhandOrderId, File imgs, String housePrice, String houseTotalPrice, int serviceType, String serviceMoney, String serviceTotalMoney, String serviceDatetime, String houseDateTime, int lookHouseNoteId, String comment, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        // Unlike the -1 sentinels elsewhere, the order id is left out for 0 and below, so 0 is
        // treated the same as a negative id.
        if (secondhandOrderId > 0) {
            map.put("secondhandOrderId", secondhandOrderId);
        }
        // imgs is put as a java.io.File object, not a path string, and a null imgs is still put.
        // Prices and amounts are Strings and are sent unparsed.
        map.put("imgs", imgs);
        map.put("housePrice", housePrice);
        map.put("houseTotalPrice", houseTotalPrice);
        map.put("serviceType", serviceType);
        map.put("serviceMoney", serviceMoney);
        map.put("serviceTotalMoney", serviceTotalMoney);
        map.put("serviceDatetime", serviceDatetime);
        map.put("houseDateTime", houseDateTime);
        map.put("lookHouseNoteId", lookHouseNoteId);
        map.put("comment", comment);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/secondhandCloseDeal", map, back);
    }

    /**
     * 热聊城市不同的产品类型
     *
     * @param priceBuildType
     * @param back
     */
    public static void showCityPrice(int priceBuildType, SimpleHttpCallBack<List<CityPriceEntity>> back) {
        // priceBuildType is the only parameter. The rows are read as CityPriceEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("priceBuildType", priceBuildType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showCityPrice", map, back, true, true);
    }

    /**
     * 查询我的求购
     *
     * @param page
     * @param back
     */
    public static void delegateBuyHouseList(int page, SimpleHttpCallBack<List<EntrustBuyhouseEntity>> back) {
        // Only page is sent. Nothing here names the member whose requests are listed.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/delegateBuyHouseList", map, back, true, true);
    }

    /***
     * 查询委托二手房
     * @param page
     * @param showType 1  出售二手房
     * @param back
     */
    public static void entrustSellHouseList(int page, int showType, SimpleHttpCallBack<List<EntrustEntity>> back) {
        // The showType argument is sent under key tempType.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("tempType", showType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/delegateSellHouseList", map, back, true, true);
    }


    /**
     * 设置委托求购的状态
     *
     * @param delegateId
     * @param sType      //求购状态  0 求购中
     *                   1 已关闭,
     *                   2 已修改,
     *                   3 已接单,
     *                   -1 已删除
     */
    public static void setDelegateBuyState(int delegateId, int sType, SimpleHttpCallBack back) {
        // The sType argument is sent as delegateBuyState. It is not checked against the values
        // listed above.
        Map<String, Object> map = new HashMap<>();
        map.put("delegateId", delegateId);
        map.put("delegateBuyState", sType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/setDelegateBuyState", map, back);
    }

    /**
     * 设置出售二手房
     *
     * @param delegateId    根据id 进行删除或者下架
     * @param sType         // 出售状态   0 正常
     *                      //               1 已下架
     *                      //              -1 已删除
     * @param back
     */
    public static void setDelegateSaleState(int delegateId, int sType, SimpleHttpCallBack back) {
        // The sType argument is sent as delegateState, a different key from setDelegateBuyState.
        Map<String, Object> map = new HashMap<>();
        map.put("delegateId", delegateId);
        map.put("delegateState", sType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/member/setDelegateSaleState", map, back);
    }


    /**
     * 查询小区或门店
     *
     * @param key
     * @param searchType      0:小区; 1:门店;2:地图门店;3:地图门店楼盘列表
     * @param villageShowCount
     * @param back
     */
    public static void showdata(String key, int searchType, int villageShowCount, SimpleHttpCallBack back) {
        // Shares its endpoint with showVillage and showStoredata. Here the callback is untyped and
        // the three-argument post is used, while showVillage uses both flags.
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("searchType", searchType);
        map.put("villageShowCount", villageShowCount);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showVillage", map, back);
    }

    /**
     * Fixes searchType at 2 and types the callback as a list of MapStoreEntity.
     */
    public static void showStoredata(String city, String key, SimpleHttpCallBack<List<MapStoreEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("city", city);
        map.put("searchType", 2);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showVillage", map, back);
    }

    /**
     * 二手房详情
     *
     * @param secondhandOrderId
     * @param back
     */
    public static void secCloseDealDetail(int secondhandOrderId, SimpleHttpCallBack<SecondPremisesEntity> back) {
        // secondhandOrderId is sent as given, with no check for 0 or negative values, unlike
        // secondhandCloseDeal.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandOrderId", secondhandOrderId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/secCloseDealDetail", map, back, true, true);
    }


    /**
     * 自定义寻盘或楼盘寻盘佣金申请
     * @param reportPreId
     * @param amount
     * @param applyRemark      申请备注
     * @param applyType        佣金类型   1市场拓客佣金  2 自定义寻盘佣金
     * @param back
     */
    public static void brokerApplyCommission(int reportPreId, String amount, String applyRemark, int applyType, SimpleHttpCallBack back) {
        // amount is a String and is sent unparsed. The callback is untyped.
        Map<String, Object> map = new HashMap<>();
        map.put("reportPreId", reportPreId);
        map.put("amount", amount);
        map.put("applyRemark", applyRemark);
        map.put("applyType", applyType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/commission/addBrokerCommissionNote", map, back);

    }


    /**
     * 查询自定义寻盘详情
     *
     * @param reportPreId
     * @param back
     */
    public static void showClientReprotPreDetails(int reportPreId, SimpleHttpCallBack<ReportDetailEntity> back) {
        // The same reportPreId key as showClientReportDetails, but on its own endpoint and with
        // the three-argument post.
        Map<String, Object> map = new HashMap<>();
        map.put("reportPreId", reportPreId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/showClientReprotPreDetails", map, back);
    }


    /***
     * 查询充值列表
     * @param back
     */
    public static void rechargePanel(SimpleHttpCallBack<List<RechargeEntity>> back) {
        // Takes no parameters. It passes a null map with both flags true.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recharge/rechargePanel", null, back, true, true);
    }

    /**
     * 充值
     *
     * @param rechargePanelId
     * @param payType         3 支付宝 1微信 2证书
     * @param deviceInfo
     * @param back
     */
    public static void recharge(int rechargePanelId, int payType, String deviceInfo, SimpleHttpCallBack back) {
        // userType 4 and the current broker id identify the payer. deviceInfo is sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("rechargePanelId", rechargePanelId);
        map.put("userType", 4);
        map.put("userId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("payType", payType);
        map.put("scoreRechargeType", 0);//购买类型 0智慧币   1  认证费
        map.put("deviceInfo", deviceInfo);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recharge/recharge", map, back);
    }

    /**
     * 充值成功
     *
     * @param no
     * @param back
     */
    public static void paySuccess(String no, SimpleHttpCallBack back) {
        // no is the only parameter, sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("no", no);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recharge/paySuccess", map, back);
    }


    /**
     * 查询业绩排名
     *
     * @param back
     */
    public static void showPerformanceRanking(SimpleHttpCallBack<AchievementEntity> back) {
        // Sends an empty map. The result is one AchievementEntity.
        HashMap<String, Object> map = new HashMap<>();
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/achievement/performanceStatistics", map, back, true, true);
    }

    /**
     * 检测App是否有新版本
     *
     * @param version
     * @param back
     */
    public static void checkVersion(String version, SimpleHttpCallBack<AppVersionEntity> back) {
        // optType is always 0. version is sent as given.
        Map<String, Object> map = new HashMap<>();
        map.put("version", version);
        map.put("optType", 0);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/sysset/checkVersion", map, back);
    }

    /**
     * 查询城市级别
     *
     * @param back
     */
    public static void selectData(SimpleHttpCallBack<List<JsonBean>> back) {
        // Sends an empty map with the three-argument post. The rows are read as JsonBean.
        HashMap<String, Object> map = new HashMap<>();
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/selectData", map, back);
    }


    /**
     * 查询智慧币的详情
     *
     * @param page
     * @param back
     */
    public static void scoreRecord(int page, SimpleHttpCallBack<List<ScorerecordEntity>> back) {
        // Only page is sent, with both flags true.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/scoreRecord", map, back, true, true);
    }


    /****
     *
     * 查询经纪公司所有的状态
     * @param page
     * @param recommendType 前端单选框按钮
     * @param recommendState
     * @param back
     */
    public static void secondPremisesList(int page, int recommendType, int recommendState, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        // branchId is read directly from getUserInfo() at call time.
        map.put("branchId", JJRApplication.getInstance().getUserInfo().getBranchId());
        map.put("page", page);
        map.put("recommendType", recommendType);
        // A recommendState of -1 or less leaves out both recommendState and brokerId. Otherwise
        // brokerId is sent as an empty string with the state, so recommendState 0 sends
        // brokerId="" and recommendState=0.
        if (recommendState > -1) {
            map.put("brokerId", "");
            map.put("recommendState", recommendState);
        }
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/dataList", map, back, true, true);
    }


    /***
     * 提交出租房信息
     * @param back
     */
    public static void publishLease(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through. It uses a different endpoint from
        // publishRecommendLease.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/premisesLease/publishLease", map, back);
    }


    /***
     * 万客推荐相关的发布
     * @param map
     * @param back
     */
    public static void publishRecommendLease(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through with the three-argument post.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/publishLease", map, back);
    }


    /**
     * 查询所有的出租房的枚举
     *
     * @param premisesBuildType 0住宅  1 写字楼 2商业
     * @param back
     */
    public static void showPremisesFacility(String city, int premisesBuildType, SimpleHttpCallBack<List<FacilityEntity>> back) {
        // Both values are always sent, with the true/false flag pair.
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        map.put("premisesBuildType", premisesBuildType);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/showPremisesFacility", map, back, true, false);
    }


    /***
     * 我发布的出租房
     *
     * @param page
     * @param back
     */
    public static void myPublish(int page, String city, SimpleHttpCallBack<List<RentEntity>> back) {
        // page and city are sent with the true/false flag pair.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("city", city);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/lease/myPublish", map, back, true, false);
    }

    /**
     * 设置出租房是否在售
     *
     * @param houseLeaseId 主键id
     * @param state        状态  0正常  1 后售  -1已删除
     * @param back
     */
    public static void setLeaseState(int houseLeaseId, int state, SimpleHttpCallBack back) {
        // state is sent as given, and no check against the listed values happens here.
        Map<String, Object> map = new HashMap<>();
        map.put("houseLeaseId", houseLeaseId);
        map.put("state", state);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/premisesLease/setLeaseState", map, back);
    }

    /**
     * 删除我的出租房
     * @param houseLeaseId
     * @param back
     */
    public static void delMemberLease(int houseLeaseId, SimpleHttpCallBack back) {
        // The single houseLeaseId is sent under key ids. The address comes from ServerUrl.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", houseLeaseId);
        OKHttpUtils.getInstance().post(ServerUrl.delMemberLease, map, back);
    }

    /**
     * 刷新出租房信息
     *
     * @param houseLeaseId 主键id
     * @param back
     */
    public static void refreshLease(int houseLeaseId, SimpleHttpCallBack back) {
        // houseLeaseId alone identifies the listing to refresh.
        Map<String, Object> map = new HashMap<>();
        map.put("houseLeaseId", houseLeaseId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/premisesLease/refreshLease", map, back);
    }

    /***
     *
     * 查询出租房详情
     * @param houseLeaseId  主键
     * @param back
     */
    public static void leaseInfo(int houseLeaseId, SimpleHttpCallBack<LeaseEntity> back) {
        // One of two lease detail lookups with the same key. This one uses both flags;
        // showHouseLeaseDetails uses the three-argument post on another endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("houseLeaseId", houseLeaseId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/leaseInfo", map, back, true, true);
    }

    /**
     * 推荐 取消推荐 将所有状态重推
     *
     * @param recommendId
     * @param recomType   表示哪一组数据  0周边搜索  1经纪公司推荐  2 经纪公司搜索 3经纪人推荐  4经纪人发布 5客户寻盘
     * @param type        0 推荐  1 从今日推荐移除   -1 未推荐  2 专属推荐
     * @param back
     */
    public static void remmond(int recommendId, int recomType, int type, SimpleHttpCallBack back) {
        // The recomType argument is sent as recommendType and type as recommendState.
        Map<String, Object> map = new HashMap<>();
        map.put("recommendId", recommendId);
        map.put("recommendType", recomType);
        map.put("recommendState", type);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/remmond", map, back);
    }

    /**
     * 设置  不推荐
     *
     * @param recommendId
     * @param back
     */
    public static void notRecommend(int recommendId, SimpleHttpCallBack back) {
        // Only recommendId is sent, with no state, unlike remmond.
        Map<String, Object> map = new HashMap<>();
        map.put("recommendId", recommendId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/notRecommend", map, back);
    }


    /**
     * 查询二手房详情
     *
     * @param secondhandPremisesId
     * @param back
     */
    public static void secondhandInfo(int secondhandPremisesId, SimpleHttpCallBack<SecondPremisesEntity> back) {
        // Sends the same key as showSecondHouseDetails but to a different endpoint, with both
        // flags true.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandPremisesId", secondhandPremisesId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/recommend/secondhandInfo", map, back, true, true);
    }


    /**
     * 查询租赁详情
     *
     * @param houseLeaseId
     * @param back
     */
    public static void showHouseLeaseDetails(int houseLeaseId, SimpleHttpCallBack<LeaseEntity> back) {
        // houseLeaseId alone selects the record. The response is read as one LeaseEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("houseLeaseId", houseLeaseId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/premisesLease/showHouseLeaseDetails", map, back);
    }


    /**
     * 经纪人输入邀请码加入门店
     *
     * @param brokerId 经纪人id
     * @param shopCode 门店邀请码
     * @param back
     */
    public static void joinShop(String brokerId, String shopCode, SimpleHttpCallBack back) {
        // brokerId is a String argument here and is not read from the user info.
        Map<String, Object> map = new HashMap<>();
        map.put("brokerId", brokerId);
        map.put("shopCode", shopCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/joinShop", map, back);
    }


    /***
     * 销毁私有化的客户
     * @param clientId
     * @param back
     */
    public static void releasePublic(int clientId, SimpleHttpCallBack back) {
        // clientId is the only parameter, sent with the three-argument post.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/releasePublic", map, back);
    }

    /***
     * 点击门店进行分配
     * @param clientId
     * @param brokerId
     * @param back
     */
    public static void allocation(int clientId, int brokerId, SimpleHttpCallBack back) {
        // Both ids come from arguments. Nothing from the user info is added.
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", clientId);
        map.put("brokerId", brokerId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/client/allocation", map, back);
    }


    /**
     * 刷新二手房
     *
     * @param secondhandId
     * @param back
     */
    public static void refurbishTime(int secondhandId, SimpleHttpCallBack back) {
        // secondhandId alone identifies the listing.
        Map<String, Object> map = new HashMap<>();
        map.put("secondhandId", secondhandId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/second/refurbishTime", map, back);
    }

    /**
     * 查询答题详情
     *
     * @param id
     * @param back
     */
    public static void questionInfo(int id, SimpleHttpCallBack<AnswerEntity> back) {
        // The id argument is sent under key id. The callback expects one AnswerEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/showsale/center/questionInfo", map, back);
    }


    /**
     * 查询经纪人
     *
     * @param brokerId
     * @param back
     */
    public static void jobInfo(int brokerId, SimpleHttpCallBack<ProfeEntity> back) {
        // The brokerId argument is sent as given, so this can fetch another broker's profile.
        Map<String, Object> map = new HashMap<>();
        map.put("brokerId", brokerId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/jobInfo", map, back);
    }

    /**
     * 个人履历的提交
     *
     * @param brokerInfoId       经纪人信息id
     * @param brokerManifesto    个人宣言
     * @param jobYear            从业年限
     * @param companyName        公司名称
     * @param shopName           门店名称
     * @param businessDistrict   商圈
     * @param majorPremisesIds   主推楼盘id
     * @param majorPremisesNames 主推楼盘名称
     * @param summary
     * @param back
     */
    public static void jobInfoSet(int brokerInfoId, String brokerManifesto, String jobYear, String companyName, String shopName, String businessDistrict, String majorPremisesIds, String majorPremisesNames, String summary, SimpleHttpCallBack back) {
        // majorPremisesIds and majorPremisesNames are single strings, so joining several ids or
        // names is up to the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("brokerInfoId", brokerInfoId);
        map.put("brokerManifesto", brokerManifesto);
        map.put("jobYear", jobYear);
        map.put("companyName", companyName);
        map.put("shopName", shopName);
        map.put("businessDistrict", businessDistrict);
        map.put("majorPremisesIds", majorPremisesIds);
        map.put("majorPremisesNames", majorPremisesNames);
        map.put("summary", summary);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/jobInfoSet", map, back);
    }

    /***
     * 根据名字查询楼盘
     * @param key
     * @param back
     */
    public static void selectPremises(String key, SimpleHttpCallBack<List<SearchPremisesEntity>> back) {
        // key is the only parameter, with both flags true.
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/premises/selectPremises", map, back, true, true);
    }

    /**
     * 根据个人Id与经纪公司id查询
     *
     * @param brokerId
     * @param back
     */
    public static void brokerFieldPremisesList(int brokerId, SimpleHttpCallBack<List<SecondPremisesEntity>> back) {
        // targetType is fixed at 24. brokerId comes from the argument.
        Map<String, Object> map = new HashMap<>();
        map.put("brokerId", brokerId);
        map.put("targetType", 24);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/common/premises/brokerFieldPremisesList", map, back, true, true);
    }

    /**
     * 查询意向客户  成功客户  失败客户
     *
     * @param customerState
     * @param searchKey
     * @param back
     */
    public static void showCustomer(int customerState, String searchKey, SimpleHttpCallBack<List<DecorateEntity>> back) {
        // customerState and searchKey are always sent. The result is a list of DecorateEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("customerState", customerState);
        map.put("searchKey", searchKey);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/showCustomer", map, back);
    }

    /**
     * 添加意向客户
     *
     * @param map
     * @param back
     */
    public static void addCustomer(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through with the three-argument post.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/addCustomer", map, back);
    }

    /**
     * 更新客户接口
     *
     * @param map
     * @param back
     */
    public static void updateCustomer(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through unchanged.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/updateCustomer", map, back);
    }

    /**
     * 更新客戶house信息
     *
     * @param map
     * @param back
     */
    public static void updateHouse(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through unchanged.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/updateCustomerHouse", map, back);
    }

    /**
     * 客戶家庭信息
     *
     * @param map
     * @param back
     */
    public static void updateCustomerFamily(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through unchanged.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/updateCustomerFamily", map, back);
    }

    /**
     * 查询客户详情
     *
     * @param customerCode
     * @param back
     */
    public static void showCustomerDetails(String customerCode, SimpleHttpCallBack<DecorateEntity> back) {
        // customerCode is a String key, unlike the int ids used elsewhere.
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/showCustomerDetails", map, back, true, true);
    }

    /**
     * @param customerCode  客户码
     * @param followUpName  被跟进人名称
     * @param followUpType  跟进方式 枚举
     * @param followUpPhone 被跟进人手机号
     * @param note          备注
     * @param imagePaths    跟拍照片
     * @param back
     */
    public static void addCustomerFollowUp(String customerCode, String followUpName, int followUpType, String followUpPhone, String note, List<String> imagePaths, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        map.put("followUpName", followUpName);
        map.put("followUpType", followUpType);
        map.put("followUpPhone", followUpPhone);
        map.put("note", note);
        // Images are optional. A null or empty list adds no followUpImgs key; otherwise each path
        // becomes a File in list order. new File only wraps the path and does not check that it
        // exists.
        if (imagePaths != null && imagePaths.size() > 0) {
            File[] path = new File[imagePaths.size()];

            for (int i = 0; i < imagePaths.size(); i++) {
                path[i] = new File(imagePaths.get(i));
            }
            // All images go under one key as a File array. For example, two paths give a File[2]
            // under followUpImgs.
            map.put("followUpImgs", path);
        }
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/addCustomerFollowUp", map, back);
    }

    /**
     * 查询客户的 跟进信息
     *
     * @param customerCode
     * @param back
     */
    public static void showCustomerFollowUp(String customerCode, SimpleHttpCallBack<List<FollowNoteEntity>> back) {
        // The same customerCode key as showCustomerDetails. The rows are read as FollowNoteEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/showCustomerFollowUp", map, back, true, true);
    }


    /**
     * 意向客户转成功客户
     *
     * @param customerCode
     * @param back
     */
    public static void sendCustomer(String customerCode, SimpleHttpCallBack back) {
        // customerCode is the only parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/sendCustomer", map, back);
    }


    //账户 银行卡查询
    public static void checkBankCard(SimpleHttpCallBack<List<BankEntity>> back) {
        // Sends an empty map with the three-argument post, so no broker id is added.
        HashMap<String, Object> map = new HashMap<>();
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/checkBankCard", map, back);
    }

    /**
     * 新增银行卡
     *
     * @param realName   真实姓名
     * @param cardNumber 银行卡
     * @param bankName   开户行
     * @param phone      预留手机号
     * @param branches   支行
     * @param back
     */
    public static void addBankCard(String realName, String cardNumber, String bankName, String phone, String branches, SimpleHttpCallBack back) {
        // userId is the current broker id, read from the user info. All card fields are sent as
        // given.
        Map<String, Object> map = new HashMap<>();
        map.put("realName", realName);
        map.put("cardNumber", cardNumber);
        map.put("bankName", bankName);
        map.put("userId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("phone", phone);
        map.put("branches", branches);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/addBankCard", map, back);
    }

    /**
     * 重新申请银行卡
     *
     * @param cardId     主键ID
     * @param realName   真实姓名
     * @param cardNumber 银行卡
     * @param bankName   开户行名称
     * @param phone      预留手机号
     * @param branches   支行
     * @param back
     */
    public static void resetBankCard(int cardId, String realName, String cardNumber, String bankName, String phone, String branches, SimpleHttpCallBack back) {
        // Sends the same fields as addBankCard plus cardId, posted to its own endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);
        map.put("realName", realName);
        map.put("cardNumber", cardNumber);
        map.put("bankName", bankName);
        // cardId selects the record being resubmitted.
        map.put("userId", JJRApplication.getInstance().getUserInfo().getBrokerId());
        map.put("phone", phone);
        map.put("branches", branches);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/resetBankCard", map, back);
    }

    //申请结佣
    public static void applyCarry(String customerCode, int id, SimpleHttpCallBack back) {
        // Both customerCode and the int id are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        map.put("id", id);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/applyCarry", map, back);
    }


    /**
     * Pages through comments for one customerCode, with both flags true.
     */
    public static void customerComments(int page, String customerCode, SimpleHttpCallBack<List<EvaluateEntity>> back) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("customerCode", customerCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/customerComments", map, back, true, true);
    }

    /**
     * 添加客户评论
     *
     * @param customerCode 客户码
     * @param content      评论正文
     * @param imagePaths   评论图片
     * @param back
     */
    public static void addCustomerComment(String customerCode, String content, List<String> imagePaths, SimpleHttpCallBack back) {
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        map.put("content", content);
        // imagePaths must not be null, because size() is called on it directly. An empty list
        // sends no contentImgs key, and each path becomes a File in order, as in
        // addCustomerFollowUp.
        if (imagePaths.size() > 0) {
            File[] file = new File[imagePaths.size()];
            for (int i = 0; i < imagePaths.size(); i++) {
                file[i] = new File(imagePaths.get(i));
            }
            map.put("contentImgs", file);
        }
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/addCustomerComment", map, back);
    }

    //成功客户确认账户 业主信息
    public static void confirmAccount(String customerCode, SimpleHttpCallBack back) {
        // customerCode is the only parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/confirmAccount", map, back);
    }

    /**
     * 重新申请
     *
     * @param customerCode
     * @param back
     */
    public static void reapply(String customerCode, SimpleHttpCallBack back) {
        // customerCode is the only parameter, with the three-argument post.
        Map<String, Object> map = new HashMap<>();
        map.put("customerCode", customerCode);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/customer/reapply", map, back);
    }


    /**
     * 查询招商文件
     * @param premisesId
     * @param back
     */
    public static void premisesFiles(int premisesId, SimpleHttpCallBack<List<PremisesFileEntity>> back) {
        // premisesId alone selects the files. The rows are read as PremisesFileEntity.
        Map<String, Object> map = new HashMap<>();
        map.put("premisesId", premisesId);
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/saleshow/premises/premisesFiles", map, back);
    }




    /**
     * 注销
     */
    public static void cancellationAccount(Map<String, Object> map, SimpleHttpCallBack back) {
        // Passes the caller's map through unchanged. Nothing from the user info is added here.
        OKHttpUtils.getInstance().post("https://www.server.example/app/mobile/broker/soldOut", map, back);
    }

}
