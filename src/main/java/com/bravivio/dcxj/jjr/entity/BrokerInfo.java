/*
 * Holds one broker's profile, login, identity, location and branch-office data as a serializable
 * bean with paired getters and setters and no validation. Most getters return their field
 * unchanged, but getBrokerName, getBrokerUnique, getMemberHeardImageUrl and getBrokerImageUrl
 * reshape the stored value, so readers can see something other than what the setter stored.
 * Several coded ints sit beside a separate ...Str label field: branchType, baobeiManage,
 * jjrManage, shopManage, targetType and brokerLevel. Nothing here keeps a code and its label in
 * step, so whoever sets one must also set the other.
 */
package com.bravivio.dcxj.jjr.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 经纪人信息
 */
@SuppressWarnings("serial")
public class BrokerInfo implements Serializable {
    /**
     * The capital first letter keeps this field distinct from the setter's parameter
     * easemobUserId, which is why setEasemobUserId can assign it without this. If the field were
     * renamed to the lower-case spelling, that assignment would write the parameter to itself and
     * leave the field null.
     */
    private String EasemobUserId;
    private String memberLoginName;
    /**
     * Stored as a path relative to the image host. getMemberHeardImage returns it raw, while
     * getMemberHeardImageUrl prepends the host.
     */
    private String memberHeardImage;
    private String memberPhone;
    private String alias;
    /**
     * This single role and the roles list are set independently; nothing here derives one from the
     * other or checks that role appears in roles.
     */
    private RoleEntity role;
    private List<RoleEntity> roles;
    private String invitePhone;
    private String servicesCityId;
    private String servicesArea;
    private String servicesAreaId;
    private String servicesCity;
    /**
     * Kept as text with no parsing, so the bean neither enforces nor converts the time format.
     */
    private String brokerDateTime;         //经纪人注册时间
    private Integer brokerId;
    private Integer brokerLevel;
    /**
     * Display label for brokerLevel. It is filled by its own setter, not computed from the level.
     */
    private String brokerLevelStr;
    private String brokerName;
    private String brokerPhone;
    private Integer brokerState;
    private Integer brokerRecomend;
    private String brokerCode;
    private String brokerEmail;
    private Integer brokerType;
    private String brokerCodeName;
    /**
     * The raw case is kept on set; only the getter lower-cases.
     */
    private String brokerUnique;
    private Integer targetType;
    private String above;                // 营业/执业
    private String brokerLabel;        // 标签
    private Integer age;              //年龄
    private String brokerManifesto;//执业宣言
    /**
     * Boxed, so null (not loaded) stays distinct from 0, which means not linked.
     */
    private Integer bindState;        //绑定的经纪人状态    -1:没有对应分公司 0：未关联 1：正常 2：审核中 3：被拒绝 4：开除
    private String userName;
    private String userIDCardA;
    private String brokerPassword;
    private String brokerImage;
    private String joinJobTime;
    private String userIDCard;
    private String userIDCardB;
    private String userSex;
    private String score; //会员等级
    /**
     * As a primitive this starts at 0, so a bean that was never set reads as having no follow
     * permission.
     */
    private int followRole;//关注权限 0:没有，1:签约客户，2:有效客户，3:报备客户,4:在职经纪人,5已上得经纪人
    private String shopName; //分店名称
    /**
     * Defaults to 0 when unset, which callers cannot tell apart from a real id of 0.
     */
    private int shopId; //多店铺id
    /**
     * The latitude and longitude are strings; callers must parse them before doing any numeric
     * work.
     */
    private String lastLat;//最后登录纬度
    private String lastLng;//最后登录经度
    private String lastAddress;//最后登录位置
    private String lastCity;//最后登录城市
    private String branchName; //分公司名称
    /**
     * The explicit 0 matches the int default and means no store-management right, per the code
     * list.
     */
    private int shopManage = 0; //门店管理	0 无 1 有
    private int branchId; //分公司id
    /**
     * An unset bean holds 0, which is neither of the listed values 1 and 2.
     */
    private int branchType;//分公司类型 1直属分公司2合作分公司
    private int isRecommend;//分公司是否是推广分公司 1是 0否
    private String branchTypeStr;//分公司类型
    /**
     * Starts at 0 (none). Its text label lives separately in baobeiManageStr.
     */
    private int baobeiManage;//报备管理   0 无 1 有 2 报备 3防跳单
    private String baobeiManageStr;//报备管理
    private int jjrManage;//经纪人管理	0 无 1 有
    private String jjrManageStr;//经纪人管理
    private String targetTypeStr;
    private String shopManageStr;// 门店管理
    /**
     * Because the accessors are isCheck and setCheck, bean-property tools see this field as a
     * property named "check", not "isCheck".
     */
    private boolean isCheck = false;
    private BrokerActionEntity brokerAction;//经纪人数据统计

    public String getMemberLoginName() {
        return memberLoginName;
    }

    public void setMemberLoginName(String memberLoginName) {
        this.memberLoginName = memberLoginName;
    }

    public String getMemberHeardImage() {
        return memberHeardImage;
    }

    /**
     * Builds the URL by plain string concatenation. For example, "a/b.jpg" becomes the host prefix
     * followed by "a/b.jpg". A null field yields the prefix followed by the text "null", and a
     * value that is already absolute gets the prefix put in front of it anyway.
     */
    public String getMemberHeardImageUrl() {
        return "https://images.example/" + memberHeardImage;
    }

    public void setMemberHeardImage(String memberHeardImage) {
        this.memberHeardImage = memberHeardImage;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getEasemobUserId() {
        return EasemobUserId;
    }

    public void setEasemobUserId(String easemobUserId) {
        EasemobUserId = easemobUserId;
    }

    public RoleEntity getRole() {
        return role;
    }

    public void setRole(RoleEntity role) {
        this.role = role;
    }

    public List<RoleEntity> getRoles() {
        return roles;
    }

    public void setRoles(List<RoleEntity> roles) {
        this.roles = roles;
    }

    /**
     * Together with setCheck this forms the boolean property "check" described at the field.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public BrokerActionEntity getBrokerAction() {
        return brokerAction;
    }

    public void setBrokerAction(BrokerActionEntity brokerAction) {
        this.brokerAction = brokerAction;
    }

    public String getInvitePhone() {
        return invitePhone;
    }

    public void setInvitePhone(String invitePhone) {
        this.invitePhone = invitePhone;
    }

    public String getServicesCityId() {
        return servicesCityId;
    }

    public void setServicesCityId(String servicesCityId) {
        this.servicesCityId = servicesCityId;
    }

    public Integer getBrokerState() {
        return brokerState;
    }

    public void setBrokerState(Integer brokerState) {
        this.brokerState = brokerState;
    }

    public String getServicesArea() {
        return servicesArea;
    }

    public void setServicesArea(String servicesArea) {
        this.servicesArea = servicesArea;
    }

    public Integer getBrokerId() {
        return brokerId;
    }

    public void setBrokerId(Integer brokerId) {
        this.brokerId = brokerId;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public void setBrokerPhone(String brokerPhone) {
        this.brokerPhone = brokerPhone;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getBrokerLabel() {
        return brokerLabel;
    }

    public void setBrokerLabel(String brokerLabel) {
        this.brokerLabel = brokerLabel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getBrokerLevel() {
        return brokerLevel;
    }

    public void setBrokerLevel(Integer brokerLevel) {
        this.brokerLevel = brokerLevel;
    }

    public String getAbove() {
        return above;
    }

    public void setAbove(String above) {
        this.above = above;
    }

    /**
     * StringUtils.isNotEmpty is false for both null and "", so this never returns null; either
     * case comes back as "". A whitespace-only name such as " " counts as non-empty and is
     * returned as stored.
     */
    public String getBrokerName() {
        return StringUtils.isNotEmpty(brokerName) ? brokerName : "";
    }

    /**
     * Stores the argument as given, including null; the empty-string substitution happens only on
     * read.
     */
    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerManifesto() {
        return brokerManifesto;
    }

    public void setBrokerManifesto(String brokerManifesto) {
        this.brokerManifesto = brokerManifesto;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public String getServicesAreaId() {
        return servicesAreaId;
    }

    public void setServicesAreaId(String servicesAreaId) {
        this.servicesAreaId = servicesAreaId;
    }

    public String getBrokerLevelStr() {
        return brokerLevelStr;
    }

    public void setBrokerLevelStr(String brokerLevelStr) {
        this.brokerLevelStr = brokerLevelStr;
    }

    public String getBrokerCode() {
        return brokerCode;
    }

    public void setBrokerCode(String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getBrokerEmail() {
        return brokerEmail;
    }

    public void setBrokerEmail(String brokerEmail) {
        this.brokerEmail = brokerEmail;
    }

    public String getServicesCity() {
        return servicesCity;
    }

    public void setServicesCity(String servicesCity) {
        this.servicesCity = servicesCity;
    }

    public Integer getBrokerRecomend() {
        return brokerRecomend;
    }

    public void setBrokerRecomend(Integer brokerRecomend) {
        this.brokerRecomend = brokerRecomend;
    }

    public String getBrokerCodeName() {
        return brokerCodeName;
    }

    public void setBrokerCodeName(String brokerCodeName) {
        this.brokerCodeName = brokerCodeName;
    }

    /**
     * Lower-cases on every read using the JVM default locale, so "AbC12" comes back as "abc12".
     * Null and "" fail the isNotEmpty check and are returned unchanged.
     */
    public String getBrokerUnique() {
        if (StringUtils.isNotEmpty(brokerUnique)) {
            return brokerUnique.toLowerCase();
        }
        return brokerUnique;
    }

    /**
     * Keeps the caller's original casing, so two values that differ only in case look the same
     * through the getter.
     */
    public void setBrokerUnique(String brokerUnique) {
        this.brokerUnique = brokerUnique;
    }

    public Integer getBindState() {
        return bindState;
    }

    public void setBindState(Integer bindState) {
        this.bindState = bindState;
    }

    public String getBrokerImage() {
        return brokerImage;
    }

    /**
     * Uses the same concatenation as getMemberHeardImageUrl, with the same outcomes: a null image
     * gives the prefix plus "null", and an absolute value is prefixed again.
     */
    public String getBrokerImageUrl() {
        return "https://images.example/" + brokerImage;
    }

    public void setBrokerImage(String brokerImage) {
        this.brokerImage = brokerImage;
    }

    public String getJoinJobTime() {
        return joinJobTime;
    }

    public void setJoinJobTime(String joinJobTime) {
        this.joinJobTime = joinJobTime;
    }

    public String getUserIDCard() {
        return userIDCard;
    }

    public void setUserIDCard(String userIDCard) {
        this.userIDCard = userIDCard;
    }

    public String getUserIDCardA() {
        return userIDCardA;
    }

    public void setUserIDCardA(String userIDCardA) {
        this.userIDCardA = userIDCardA;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getBrokerPassword() {
        return brokerPassword;
    }

    public void setBrokerPassword(String brokerPassword) {
        this.brokerPassword = brokerPassword;
    }

    public String getBrokerDateTime() {
        return brokerDateTime;
    }

    public void setBrokerDateTime(String brokerDateTime) {
        this.brokerDateTime = brokerDateTime;
    }

    public Integer getBrokerType() {
        return brokerType;
    }

    public void setBrokerType(Integer brokerType) {
        this.brokerType = brokerType;
    }

    public String getUserIDCardB() {
        return userIDCardB;
    }

    public void setUserIDCardB(String userIDCardB) {
        this.userIDCardB = userIDCardB;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns 0 when the field was never set, meaning no follow permission under the field's code
     * list.
     */
    public int getFollowRole() {
        return followRole;
    }

    public void setFollowRole(int followRole) {
        this.followRole = followRole;
    }

    public String getLastLng() {
        return lastLng;
    }

    public void setLastLng(String lastLng) {
        this.lastLng = lastLng;
    }

    /**
     * Returns the raw code. The matching text comes from getShopManageStr, which is set
     * separately.
     */
    public int getShopManage() {
        return shopManage;
    }

    public void setShopManage(int shopManage) {
        this.shopManage = shopManage;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getBranchType() {
        return branchType;
    }

    public void setBranchType(int branchType) {
        this.branchType = branchType;
    }

    /**
     * The getter name keeps the "is" prefix on an int, so bean tools expose this as the property
     * "isRecommend".
     */
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getBranchTypeStr() {
        return branchTypeStr;
    }

    public void setBranchTypeStr(String branchTypeStr) {
        this.branchTypeStr = branchTypeStr;
    }

    public int getBaobeiManage() {
        return baobeiManage;
    }

    public void setBaobeiManage(int baobeiManage) {
        this.baobeiManage = baobeiManage;
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public void setLastAddress(String lastAddress) {
        this.lastAddress = lastAddress;
    }

    public int getJjrManage() {
        return jjrManage;
    }

    public void setJjrManage(int jjrManage) {
        this.jjrManage = jjrManage;
    }

    public String getBaobeiManageStr() {
        return baobeiManageStr;
    }

    public void setBaobeiManageStr(String baobeiManageStr) {
        this.baobeiManageStr = baobeiManageStr;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public String getShopManageStr() {
        return shopManageStr;
    }

    public void setShopManageStr(String shopManageStr) {
        this.shopManageStr = shopManageStr;
    }

    public String getLastCity() {
        return lastCity;
    }

    public void setLastCity(String lastCity) {
        this.lastCity = lastCity;
    }

    public String getJjrManageStr() {
        return jjrManageStr;
    }

    public void setJjrManageStr(String jjrManageStr) {
        this.jjrManageStr = jjrManageStr;
    }

    public String getLastLat() {
        return lastLat;
    }

    public void setLastLat(String lastLat) {
        this.lastLat = lastLat;
    }

    public String getTargetTypeStr() {
        return targetTypeStr;
    }

    public void setTargetTypeStr(String targetTypeStr) {
        this.targetTypeStr = targetTypeStr;
    }
}
