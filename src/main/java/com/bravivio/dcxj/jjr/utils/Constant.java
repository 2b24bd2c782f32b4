/*
 * Holds shared constant keys and codes: notification and customer-selection keys, type names such
 * as CustomerSexEnum, house-type labels, step and state codes, target and voucher types,
 * second-hand entrustment states held as strings, and agreement type numbers. Most fields are
 * public static final, but the four ENOTICE_ keys are plain static and can be reassigned. Values
 * such as 0, 1 and 2 recur across groups, so a code only has meaning next to the field it is
 * compared with.
 */
package com.bravivio.dcxj.jjr.utils;

/**
 * Constant
 */
public class Constant {
    /**
     * 清空推送消息
     */
    public static final String CLOSE_NOTIFICATION = "closeNotifications";
    /**
     * 发布房源前积分校验结果
     */
    public static final String FABU_HOUSE_BEFORE_SCORE_RESULT1 = "-1";
    /**
     * Second result of the pre-publish points check, a message string rather than a numeric code
     * like "-1" above.
     */
    public static final String FABU_HOUSE_BEFORE_SCORE_RESULT2 = "大城币不足";

    /**
     * Unlike their neighbours these four are not final, so any code can reassign them; each value
     * equals its field name.
     */
    public static String ENOTICE_REPORT = "ENOTICE_REPORT";
    public static String ENOTICE_DYNAMIC = "ENOTICE_DYNAMIC";
    public static String ENOTICE_SYSTEM = "ENOTICE_SYSTEM";
    public static String ENOTICE_ACTIVE = "ENOTICE_ACTIVE";


    /**
     * TYPE through TYPE4 map one to one onto 0 to 4.
     */
    public static final int TYPE = 0;
    public static final int TYPE1 = 1;
    public static final int TYPE2 = 2;
    public static final int TYPE3 = 3;
    public static final int TYPE4 = 4;

    public static final String SELECT_CUSTOMER_ACTION = "customer_action";

    public static final String SELECT_CUSTOMER_ENTITY = "customer_entity";

    /**
     * DISPLAY_NUMBER and HIDDEN_NUMBER are 0 and 1; the notice codes below are 2 and 0, so
     * CHANGE_PRICE_NOTICE shares 0 with DISPLAY_NUMBER.
     */
    public static final int DISPLAY_NUMBER = 0;

    public static final int HIDDEN_NUMBER = 1;

    public static final int OPEN_DISC_NOTICE = 2;

    public static final int CHANGE_PRICE_NOTICE = 0;

    /**
     * These values are enum type names, not display text.
     */
    public static final String MENU_SEX = "CustomerSexEnum";
    public static final String MENU_MARRY = "IsMarriedEnum";
    public static final String MENU_DEMAND_TYPE = "DemandTypeEnum";
    public static final String MENU_FOLLOW_TYPE = "FollowUpTypeEnum";

    public static final String HOUSE_TYPE = "HouseTypeEnum";

    /**
     * Display labels for house types, while HOUSE_TYPE above holds the type name.
     */
    public static final String HOUSE_TYPE1 = "住宅";
    public static final String HOUSE_TYPE2 = "公寓";
    public static final String HOUSE_TYPE3 = "别墅";
    public static final String HOUSE_TYPE4 = "车位";
    public static final String HOUSE_TYPE5 = "商铺";
    public static final String HOUSE_TYPE6 = "门面房";
    public static final String HOUSE_TYPE7 = "写字楼";

    public static final String PROPERTY_TYPE = "PremisesBuildTypeEnum";

    //广告类型
    public static final int ADVERT_TYPE10 = 10;


    public static final int SELECTED_CUSTOMER = 0;

    /**
     * Step codes are not contiguous: step is -2, step1 -1, then 0, 1, 2, skipping 3, with step5 at
     * 4 and step6 at 5, so a step cannot be worked out from its suffix.
     */
    public static final int step = -2;
    public static final int step1 = -1;
    public static final int step2 = 0;
    public static final int step3 = 1;
    public static final int step4 = 2;
    public static final int step5 = 4;
    public static final int step6 = 5;


    public static final int  CUSTOMER_DETAIL = 1;


    /**
     * Paired by name with HOUSE_TYPE_STATE_INT (0): one string form, one int form.
     */
    public static final String  HOUSE_TYPE_STATE_STR = "售价未定";

    public static final int  HOUSE_TYPE_STATE_INT = 0;

    public static final int LOOK_HOUSE_TYPE = 0;

    public static final int LOOK_HOUSE_TYPE1 = 1;

    public static final int LOOK_HOUSE_TYPE2 = 2;

    /**
     * Naming mixes cases: clientUserType is 0 and CLIENTUSERTYPE1 is 1; reportState is 0,
     * REPORTSTATE1 is 1 and reportState2 is 2.
     */
    public static final int clientUserType = 0;

    public static final int CLIENTUSERTYPE1 = 1;

    public static final int REPORTSTATE1 = 1;

    public static final int reportState = 0;

    public static final int reportState2 = 2;

    /**
     * Target types run 1 to 5 and then jump to 18; nothing in between is defined here.
     */
    public static final int TARGETTYPE1 =1;
    public static final int TARGETTYPE2 =2;
    public static final int TARGETTYPE3 =3;
    public static final int TARGETTYPE4 =4;
    public static final int TARGETTYPE5 =5;
    public static final int TARGETTYPE18 =18;

    /**
     * Suffixes run one ahead of values: VOUCHER_TYPE1 is 0 and VOUCHER_TYPE3 is 2.
     */
    public static final int VOUCHER_TYPE1 =0;
    public static final int VOUCHER_TYPE2 =1;
    public static final int VOUCHER_TYPE3 =2;


    /**
     * 二手房：委托状态
     */
    public static final String SECOND_PREMISES_STATES1 = "0";
    /**
     * These states are strings, again one ahead of their suffix (STATES1 is "0", STATES11 is
     * "10"), so they compare with equals, not as numbers.
     */
    public static final String SECOND_PREMISES_STATES2 = "1";
    public static final String SECOND_PREMISES_STATES3 = "2";
    public static final String SECOND_PREMISES_STATES4 = "3";
    public static final String SECOND_PREMISES_STATES5 = "4";
    public static final String SECOND_PREMISES_STATES6 = "5";
    public static final String SECOND_PREMISES_STATES7 = "6";
    public static final String SECOND_PREMISES_STATES8 = "7";
    public static final String SECOND_PREMISES_STATES9 = "8";
    public static final String SECOND_PREMISES_STATES10 = "9";
    public static final String SECOND_PREMISES_STATES11 = "10";


    public static final String UNREADCOUNT = "unReadCount";
    public static final String UNREADACTION = "unReadAction";

    /**
     * Sex codes are the strings "0", "1" and "2", unlike the int codes elsewhere here.
     */
    public static final String  USER_SEX_MAN="0";
    public static final String  USER_SEX_WOMAN="1";
    public static final String  USER_SEX_UNKNOW="2";

    public static final int ZHUCHANG_GUWEN=0;
    public static final int ZHUCHANG_ANZHUANG=1;

    /**
     * 通用枚举type 身份类型
     */
    public static final int IDENTITY_TYPE1 = 0;
    /**
     * Identity types are 0 and 1 and USER_TYPE is 4; with the agreement types below (2, 3, 6, 7,
     * 11) no two entries in this group share a value.
     */
    public static final int IDENTITY_TYPE2 = 1;
    public static final int USER_TYPE = 4;

    /**
     * 通用枚举type 服务协议
     */
    public static final int USER_XIEYI = 2;

    /**
     * 通用枚举type 新房专佣金协议
     */
    public static final int MAINEWHOUSE_ZHUANYONGJIN_XIEYI = 3;

    /**
     * 通用枚举type 二手房发布协议
     */
    public static final int SECOND_PERMISES_RELEASE_XIEYI = 6;

    /**
     * 通用枚举type 积分服务协议
     */
    public static final int INTEGRAL_SERVICE_XIEYI = 7;

    public static final int USER_PRIVACY = 11;


    /**
     * 推荐列表类型
     */
    public static final int recommend_good_type = 0;
    /**
     * 推荐列表 二手房推荐
     */
    public static final int recommend_second_type = 1;
    /**
     * 推荐列表 租房推荐
     */
    public static final int recommend_rent_type = 2;
    /**
     * 推荐 推荐数据状态
     */
    public static final int recommend_state1 = 0;
    /**
     * Recommendation states reuse 0 to 2, the same values as the list types above.
     */
    public static final int recommend_state2 = 1;
    public static final int recommend_state3 = 2;
}
