/*
 * Holds the addresses of the server endpoints the app calls. Each one is built by appending a
 * relative path to the single base SERVER_URL, so every endpoint here shares one host and context
 * path. The class has only static fields and no methods or instance state, and other code reads
 * the strings directly. Nearly all fields are static final with constant initializers, so the
 * compiler folds each concatenation into one literal. Two fields, delMemberLease and
 * showPremisesDynamicList, are not final and are instead assigned when the class initializes.
 */
package com.bravivio.dcxj.jjr.server;

/**
 * Holds the server endpoint URLs. Only SERVER_URL, MAIN_URL and jumpXieYi are public; the other
 * fields have package access, so only classes in com.bravivio.dcxj.jjr.server can read them.
 */
public class ServerUrl {

    public static final String SERVER_URL = "https://www.server.example/app/";
    /**
     * A second base on a different host. No field in this class is built from it, so addresses
     * under this host are not listed here.
     */
    public static final String MAIN_URL = "https://files.server.example/";


    /**
     * Paths below are relative to SERVER_URL and are joined verbatim. The segment after "mobile/"
     * varies between groups (common, broker, school, subway, second, showsale, saleshow, role,
     * sysset and others), so a new entry needs its exact prefix rather than a neighbour's.
     */
    static final String showCityPrice = SERVER_URL + "mobile/common/showCityPrice";//全城房源均价列表

    static final String showCitySquare = SERVER_URL + "mobile/common/showCitySquare";//全城房源面积列表

    static final String doBroker = SERVER_URL + "mobile/broker/shop/doBroker";
    static final String selectData = SERVER_URL + "mobile/common/selectData";//开盘时间列表


    /**
     * Field names usually repeat the final path segment with the same spelling and case, so
     * searching for a segment mostly finds its field; the cases where name and path differ are
     * marked where they occur.
     */
    static final String showIndexRecommend = SERVER_URL + "mobile/broker/premises/showIndexRecommend";
    static final String showTopPremisesByBroker = SERVER_URL + "mobile/broker/premises/showTopPremisesByBroker";
    static final String showbrokerPremisesList = SERVER_URL + "mobile/broker/premises/showbrokerPremisesList";
    static final String showBrokerSecondhandList = SERVER_URL + "mobile/broker/premises/showBrokerSecondhandList";
    static final String showSchoolByArea = SERVER_URL + "mobile/school/showSchoolByArea";
    static final String showSubwayStation = SERVER_URL + "mobile/subway/showSubwayStation";
    /**
     * The "premises" resource appears under both "mobile/broker/premises" and
     * "mobile/common/premises", and which one a field uses is fixed only by its string, not by its
     * name.
     */
    static final String brokerMajorPremises = SERVER_URL + "mobile/common/premises/brokerMajorPremises";
    static final String brokerPublishCheckScore = SERVER_URL + "mobile/second/brokerPublishCheckScore";
    /**
     * Similar in name to brokerFieldList further down, but the two strings end in different
     * segments and so are distinct endpoints.
     */
    static final String brokerFieldPremisesList = SERVER_URL + "mobile/common/premises/brokerFieldPremisesList";
    static final String perimeterPremisesList = SERVER_URL + "mobile/broker/premises/perimeterPremisesList";
    static final String showPrimisesCommission = SERVER_URL + "mobile/common/commission/showPrimisesCommission";
    static final String showActivity = SERVER_URL + "mobile/common/activity/showActivity";
    static final String showPremisesFacility = SERVER_URL + "mobile/common/showPremisesFacility";//周边设施列表
    static final String showPremisesFieldScore = SERVER_URL + "mobile/common/premises/showPremisesFieldScore";//公盘详情（火热、未定义）
    static final String showSecondhandFieldScore = SERVER_URL + "mobile/common/premises/showSecondhandFieldScore";//二手房详情（火热、未定义）
    static final String setLookHouseState = SERVER_URL + "mobile/common/premises/setLookHouseState";//公盘、二手房 带看状态
    static final String secCloseDealDetail = SERVER_URL + "mobile/common/premises/secCloseDealDetail";//二手房 申请成交
    static final String selectPremises = SERVER_URL + "mobile/broker/premises/selectPremises";//二手房选择公盘
    /**
     * fieldPremises and fieldPremisesSecondhand share the common/premises prefix and differ only
     * in the final segment.
     */
    static final String fieldPremises = SERVER_URL + "mobile/common/premises/fieldPremises";
    static final String fieldPremisesSecondhand = SERVER_URL + "mobile/common/premises/fieldPremisesSecondhand";//用户会员-二手房详情-底下列表
    static final String showSecondhandOwner = SERVER_URL + "mobile/common/premises/showSecondhandOwner";//二手房-业主详情
    static final String showPremisesDetails = SERVER_URL + "mobile/common/premises/showPremisesDetails";//楼盘详情
    static final String userMemberSecondhandList = SERVER_URL + "mobile/broker/premises/userMemberSecondhandList";//用户会员-二手房列表
    static final String showSecondhandDetail = SERVER_URL + "mobile/showsale/member/showSecondhandDetail";//用户会员-二手房详情
    /**
     * publishSecondhand sits under "broker/recommend", the same prefix as the recommendation and
     * lease-info fields further down.
     */
    static final String publishSecondhand = SERVER_URL + "mobile/broker/recommend/publishSecondhand";//经纪人发布二手房列表列表
    static final String secondhandInfo = SERVER_URL + "mobile/broker/recommend/secondhandInfo";//修改二手房信息
    /**
     * Paths starting with "address/" sit directly below SERVER_URL without the "mobile/" segment,
     * as do showCity, showArea, showAreaByCity and showProvince further down.
     */
    static final String showCityByName = SERVER_URL + "address/showCityByName";//根据名称获取城市对象
    static final String refurbishTime = SERVER_URL + "mobile/second/refurbishTime";//二手房刷新
    /**
     * The field name does not appear in the URL: the string ends in "recommend/dataList".
     */
    static final String secondPremisesList = SERVER_URL + "mobile/broker/recommend/dataList";//二手房数据列表



    /**
     * Ends in "brokerFieldList", not "brokerFieldPremisesList" as used by the field above, so the
     * two constants are not interchangeable.
     */
    static final String brokerFieldList = SERVER_URL + "mobile/common/premises/brokerFieldList";


    static final String register = SERVER_URL + "mobile/broker/register";//经纪人注册
    static final String login = SERVER_URL + "mobile/broker/login";//经纪人登录
    static final String forgetPassword = SERVER_URL + "mobile/broker/forgetPassword";//找回密码
    static final String jobInfo = SERVER_URL + "mobile/broker/jobInfo";//获取个人资料（经纪人ID）
    static final String jobInfoSet = SERVER_URL + "mobile/broker/jobInfoSet";//个人资料设置
    static final String scoreRecord = SERVER_URL + "mobile/broker/scoreRecord";//积分记录

    /**
     * The path ends in "showBrokerReportPremises" while the field name is cut to
     * showBrokerReportPre, so searching by the full path segment will not find this field.
     */
    static final String showBrokerReportPre = SERVER_URL + "mobile/broker/premises/showBrokerReportPremises";//已报备楼盘列表

    static final String showClientDetails = SERVER_URL + "mobile/common/client/showClientDetails";//查看客户详情
    static final String reportClient = SERVER_URL + "mobile/common/client/reportClient";//报备客户
    static final String showClients = SERVER_URL + "mobile/common/client/showClients";//查询客户列表（$adv对象有的话复合查询）
    static final String addAdvice = SERVER_URL + "mobile/common/advice/addAdvice";//添加跟进记录
    static final String addComment = SERVER_URL + "mobile/common/comment/addComment";//添加评论
    static final String showFollowNote = SERVER_URL + "mobile/broker/shop/showFollowNote";//跟进记录列表
    /**
     * The field is named enums but the segment is "showEnums".
     */
    static final String enums = SERVER_URL + "mobile/common/showEnums";
    static final String joinShop = SERVER_URL + "mobile/broker/joinShop";//加入店铺
    static final String showManageShop = SERVER_URL + "mobile/common/shop/showManageShop";//查询可管理店面
    static final String brokerInfo = SERVER_URL + "mobile/broker/brokerInfo";//获取经纪人详情
    /**
     * The account-cancellation field points at the segment "soldOut", so the resulting URL carries
     * no trace of the field's name.
     */
    static final String cancellationAccount = SERVER_URL + "mobile/broker/soldOut";//注销账号
    static final String modifyInfo = SERVER_URL + "mobile/broker/modifyInfo";//编辑经纪人详情
    static final String modifyPassword = SERVER_URL + "mobile/broker/modifyPassword";//修改密码
    static final String showShopAllBroker = SERVER_URL + "mobile/broker/shop/showShopAllBroker";//查询店内全部经纪人
    /**
     * Uses the "mobile/role/" prefix, which no other field in the class shares.
     */
    static final String showManageRoles = SERVER_URL + "mobile/role/showManageRoles";
    static final String showBrokerCommission = SERVER_URL + "mobile/broker/commission/showBrokerCommission";//经纪人业绩结算
    static final String addBrokerCommissionNote = SERVER_URL + "mobile/broker/commission/addBrokerCommissionNote";//添加经纪人业绩结算记录
    static final String getHotArea = SERVER_URL + "mobile/common/getHotArea";//获取热门区域列表
    static final String getVillageByHotArea = SERVER_URL + "mobile/common/getVillageByHotArea";//获取楼盘列表by热门区域
    /**
     * One of two code-sending endpoints under "mobile/common"; findCode further down is a separate
     * path.
     */
    static final String sendCode = SERVER_URL + "mobile/common/sendCode";//获取登录短信验证码
    static final String showVillage = SERVER_URL + "mobile/common/showVillage";
    /**
     * The prefix here is "saleshow", while fields such as setDelegateSaleState use "showsale".
     * Both spellings occur, and swapping them produces a different path, so each string must be
     * kept as written.
     */
    static final String addPremieseNotice = SERVER_URL + "mobile/saleshow/premises/addPremieseNotice";//报名优惠
    static final String enrollPremisesGroup = SERVER_URL + "mobile/saleshow/premises/enrollPremisesGroup";
    static final String addMemberCollect = SERVER_URL + "mobile/saleshow/premises/addMemberCollect";//用户会员收藏公盘/二手房
    static final String addClient = SERVER_URL + "mobile/broker/client/addClient";//录入客户
    static final String showCity = SERVER_URL + "address/showCity";//获取城市列表
    static final String showArea = SERVER_URL + "address/showArea";//获取区域
    static final String showAreaByCity = SERVER_URL + "address/showAreaByCity";//获城市id获取城市区域
    static final String delClientReport = SERVER_URL + "mobile/broker/client/delClientReport";//删除报备客户
    static final String showProvince = SERVER_URL + "address/showProvince";//查询所有省
    /**
     * A verification-code endpoint distinct from sendCode, with the same "mobile/common" prefix
     * but a different final segment.
     */
    static final String findCode = SERVER_URL + "mobile/common/findCode";//体现手机验证码
    static final String showPremisesClient = SERVER_URL + "mobile/broker/client/showPremisesClient";//查询楼盘意向客户楼盘详情页面
    static final String showBorkerPremisesClient = SERVER_URL + "mobile/broker/client/showBorkerPremisesClient";
    static final String allocation = SERVER_URL + "mobile/broker/client/allocation";//给其他经纪人重新分配好友
    static final String memberClientCountByState = SERVER_URL + "mobile/broker/client/memberClientCountByState";//查询各个状态意向客户数量
    static final String secondhandClientCount = SERVER_URL + "mobile/broker/client/secondhandClientCount";//查询二手房意向客户的数量
    static final String setDelegateSaleState = SERVER_URL + "mobile/showsale/member/setDelegateSaleState";//设置委托出售删除状态
    static final String setDelegateBuyState = SERVER_URL + "mobile/showsale/member/setDelegateBuyState";//设置委托求购删除状态
    static final String brokerJoinUs = SERVER_URL + "mobile/broker/brokerJoinUs";//经纪人加入我们
    /**
     * showPerformanceRanking resolves to "achievement/performanceStatistics", not to a segment
     * matching its name.
     */
    static final String showPerformanceRanking = SERVER_URL + "mobile/broker/achievement/performanceStatistics";//业绩排行
    static final String writeClientFollowNote = SERVER_URL + "mobile/broker/followNote/writeClientFollowNote";//意向用户写跟进记录
    static final String showFollowNoteByClient = SERVER_URL + "mobile/broker/followNote/showFollowNoteByClient";//发布客户信息楼盘详情中的跟进记录列表
    static final String getEasemobUser = SERVER_URL + "mobile/common/getEasemobUser";//获取购房管家环信用户信息
    static final String brokerLikePremises = SERVER_URL + "mobile/broker/premises/brokerLikePremises";//猜你喜欢-首页展示
    static final String showClientReprotPreDetails = SERVER_URL + "mobile/broker/client/showClientReprotPreDetails";//意向客户-已报备楼盘详情
    static final String addUserScore = SERVER_URL + "mobile/common/addUserScore";//用户签到、分享
    static final String remmond = SERVER_URL + "mobile/broker/recommend/remmond";//房源推荐-上架数据
    static final String notRecommend = SERVER_URL + "mobile/broker/recommend/notRecommend";//房源推荐-下架
    static final String refreshLease = SERVER_URL + "mobile/showsale/premisesLease/refreshLease";//房源推荐-上架
    /**
     * "publishLease" is also the last segment of publishRecommendLease, but that field sits under
     * "broker/recommend" and this one under "showsale/premisesLease"; the two constants differ
     * only in prefix.
     */
    static final String publishLease = SERVER_URL + "mobile/showsale/premisesLease/publishLease";//租客列表-发布租房信息
    static final String showHouseLeaseDetails = SERVER_URL + "mobile/showsale/premisesLease/showHouseLeaseDetails";
    static final String setLeaseState = SERVER_URL + "mobile/showsale/premisesLease/setLeaseState";//房源推荐-修改信息或删除租房
    /**
     * Shares the "broker/recommend" prefix with secondhandInfo and remmond, not the
     * "showsale/premisesLease" prefix of the lease fields just above.
     */
    static final String leaseInfo = SERVER_URL + "mobile/broker/recommend/leaseInfo";//房源推荐-修改信息或删除租房
    static final String secondhandCloseDeal = SERVER_URL + "mobile/common/premises/secondhandCloseDeal";//租房成交
    static final String getCityArea = SERVER_URL + "mobile/common/getCityArea";//获取城市、城市区域列表
    static final String questionDataList = SERVER_URL + "mobile/showsale/center/questionDataList";//问答列表
    static final String addCustomer = SERVER_URL + "mobile/broker/customer/addCustomer";//添加报单信息
    static final String showCustomer = SERVER_URL + "mobile/broker/customer/showCustomer";//报单客户列表
    static final String showCustomerDetails = SERVER_URL + "mobile/broker/customer/showCustomerDetails";//报单客户详情
    static final String decorationCustomerCount = SERVER_URL + "mobile/broker/customer/decorationCustomerCount";
    static final String decorationStyle = SERVER_URL + "mobile/broker/customer/decorationStyle";
    static final String recharge = SERVER_URL + "mobile/broker/recharge/recharge";//经纪人充值
    static final String showCustomerFollowUp = SERVER_URL + "mobile/broker/customer/showCustomerFollowUp";//报单跟进记录
    /**
     * Ends in "setSecondhandState" under "mobile/second", while setSecondHouseState further down
     * uses "SecondHouse". The two differ only in that word and are separate endpoints.
     */
    static final String setSecondhandState = SERVER_URL + "mobile/second/setSecondhandState";//报单用户-删除二手房列表
    static final String showSecondHouseIndex = SERVER_URL + "mobile/second/showSecondHouseIndex";//房吧首页展示
    static final String showSecondHouseDetails = SERVER_URL + "mobile/second/showSecondHouseDetails";//二手房详情暂时
    static final String applySecondHouse = SERVER_URL + "mobile/second/applySecondHouse";
    static final String showClientReportDetails = SERVER_URL + "mobile/common/client/showClientReportDetails";//已报备客户详情
    static final String lookedClient = SERVER_URL + "mobile/broker/client/lookedClient";//跟进弹出已带看客户列表
    static final String bindPhone = SERVER_URL + "mobile/broker/bindPhone";
    static final String setSecondHouseState = SERVER_URL + "mobile/second/setSecondHouseState";//设为满房
    static final String updateCustomer = SERVER_URL + "mobile/broker/customer/updateCustomer";//修改报单客户信息
    static final String addCustomerFollowUp = SERVER_URL + "mobile/broker/customer/addCustomerFollowUp";//新增跟进记录
    /**
     * updateHouse resolves to the segment "updateCustomerHouse", so the field name is shorter than
     * the path it stands for.
     */
    static final String updateHouse = SERVER_URL + "mobile/broker/customer/updateCustomerHouse";//修改客户房子
    static final String updateCustomerFamily = SERVER_URL + "mobile/broker/customer/updateCustomerFamily";//修改成员信息
    static final String rechargePanel = SERVER_URL + "mobile/broker/recharge/rechargePanel";//充值面板
    static final String addBankCard = SERVER_URL + "mobile/broker/customer/addBankCard";//绑定银行卡
    static final String showMyNotice = SERVER_URL + "mobile/common/notice/showMyNotice";//我的消息列表
    static final String resetBankCard = SERVER_URL + "mobile/broker/customer/resetBankCard";//解绑重新绑定
    static final String customerComments = SERVER_URL + "mobile/broker/customer/customerComments";//报单客户跟进记录
    static final String confirmAccount = SERVER_URL + "mobile/broker/customer/confirmAccount";//确认到账
    static final String checkBankCard = SERVER_URL + "mobile/broker/customer/checkBankCard";//检测银行卡信息
    static final String applyCarry = SERVER_URL + "mobile/broker/customer/applyCarry";//申请提现
    static final String reapply = SERVER_URL + "mobile/broker/customer/reapply";//重新申请报单
    static final String sendCustomer = SERVER_URL + "mobile/broker/customer/sendCustomer";//发送报单录入保存
    static final String addCustomerComment = SERVER_URL + "mobile/broker/customer/addCustomerComment";//添加报单评论
    /**
     * Not final, so unlike its neighbours it is not a compile-time constant. Its value is computed
     * when ServerUrl initializes, each read fetches the current field value rather than an inlined
     * copy, and any class in the package can reassign it.
     */
    static String delMemberLease = SERVER_URL + "mobile/showsale/member/delMemberLease";//删除委托出租房源（用户会员-已委托租房列表）
    static final String premisesFiles = SERVER_URL + "mobile/saleshow/premises/premisesFiles";//楼盘外网地址
    /**
     * showInviterPewrson maps to "mobile/broker/myInvite", so neither its spelling nor its wording
     * matches the path.
     */
    static final String showInviterPewrson = SERVER_URL + "mobile/broker/myInvite";
    static final String clientListByState = SERVER_URL + "mobile/broker/client/clientListByState";//根据状态查询客户
    static final String countBroker = SERVER_URL + "mobile/broker/shop/countBroker";//查询经纪人完善的信息
    static final String showClientReportAction = SERVER_URL + "mobile/common/clientReport/showClientReportAction";//已报备客户状态信息
    static final String paySuccess = SERVER_URL + "mobile/broker/recharge/paySuccess";//充值成功
    static final String clientListByStateCount = SERVER_URL + "mobile/broker/client/clientListByStateCount";//录入客户保护期提醒
    static final String clientLookHouseList = SERVER_URL + "mobile/common/premises/clientLookHouseList";//根据状态查询跟进楼盘
    static final String clientLookHouse = SERVER_URL + "mobile/common/premises/clientLookHouse";//根据状态查询跟进楼盘详情
    static final String showclientFollowNoteDetails = SERVER_URL + "mobile/common/clientFollowNote/showclientFollowNoteDetails";//楼盘以及IP来电跟进详情
    static final String lookHouseDetail = SERVER_URL + "mobile/common/premises/lookHouseDetail";//跟进楼盘详情
    static final String releasePublic = SERVER_URL + "mobile/broker/client/releasePublic";//客户释放到公盘
    static final String showCitySubway = SERVER_URL + "mobile/subway/showCitySubway";//获取城市地铁信息
    static final String customVillage = SERVER_URL + "mobile/second/customVillage";//获取楼盘
    static final String showHouseTypeDetails = SERVER_URL + "mobile/common/houseType/showHouseTypeDetails";//查询户型详情
    static final String showMemberCollectPremises = SERVER_URL + "mobile/showsale/member/showMemberCollectPremises";//用户会员-收藏楼盘列表
    static final String showMemberCollectHouse = SERVER_URL + "mobile/showsale/member/showMemberCollectHouse";//用户会员-收藏租房列表
    static final String delegateSellHouseList = SERVER_URL + "mobile/showsale/member/delegateSellHouseList";//用户会员-委托出售列表
    static final String delegateBuyHouseList = SERVER_URL + "mobile/showsale/member/delegateBuyHouseList";//用户会员-委托求购
    static final String questionInfo = SERVER_URL + "mobile/showsale/center/questionInfo";//用户会员中心-提问
    static final String showAdvert = SERVER_URL + "mobile/common/advert/showAdvert";//广告图片展示
    static final String clientAdviceList = SERVER_URL + "mobile/common/clientAdvice/clientAdviceList";//获取意向用户跟进灵活
    static final String myPublish = SERVER_URL + "mobile/broker/lease/myPublish";//我的发布租房信息列表
    /**
     * Also non-final, so like delMemberLease it is set at class initialization, read live rather
     * than inlined, and reassignable from within the package.
     */
    static String showPremisesDynamicList = SERVER_URL + "mobile/common/premises/showPremisesDynamicList";//查询新盘动态列表
    static final String myScoreInfo = SERVER_URL + "mobile/showsale/member/myScoreInfo";//积分信息
    static final String addClientAdvice = SERVER_URL + "mobile/common/clientAdvice/addClientAdvice";//跟进记录
    /**
     * Same final segment as publishLease above but under "broker/recommend", so the field name,
     * not the segment, tells the two apart.
     */
    static final String publishRecommendLease = SERVER_URL + "mobile/broker/recommend/publishLease";//出租房源出租推荐审核(租房、公盘)
    static final String delPictorial = SERVER_URL + "mobile/common/delPictorial";//删除创建楼盘图集
    /**
     * Shares the "mobile/sysset" prefix with jumpXieYi below.
     */
    static final String checkVersion = SERVER_URL + "mobile/sysset/checkVersion";//检测apk版本
    static final String createPremisesPictorial = SERVER_URL + "mobile/common/createPremisesPictorial";// 创建楼盘图集
    static final String pictorialList = SERVER_URL + "mobile/common/pictorialList";// 楼盘图集列表
    static final String pictorialFontList = SERVER_URL + "mobile/common/pictorialFontList";// 楼盘字体列表
    /**
     * Public, so code outside the package can use it. The string ends in "?set=" with no value, so
     * callers append the parameter text directly. Nothing here encodes that text, so appending
     * "a&b" yields "?set=a&b", which a query parser reads as set equal to "a" plus a separate
     * parameter b.
     */
    public static final String jumpXieYi = SERVER_URL + "mobile/sysset/jumpXieYi?set=";//跳转到成交流程说明


}
