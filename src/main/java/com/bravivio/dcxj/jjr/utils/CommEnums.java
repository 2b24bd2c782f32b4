/*
 * Groups the enums used as fixed option lists: share platforms, filter kinds, three client
 * workflow variants plus a combined status set, client levels, advert jump targets and push types.
 * Where callers use ordinal(), declaration order is the value, so reordering constants changes the
 * numbers passed around.
 */
package com.bravivio.dcxj.jjr.utils;

/**
 * 实体类枚举
 *
 */
public class CommEnums {

    /**
     * 分享平台枚举
     */
    public enum ShareTyepEnum {
        QQ, 微信聊天, 朋友圈, 新浪微博, WEIXIN, WEIXIN_CIRCLE, SINA;
    }

    /**
     * 筛选类型
     */
    public enum ScreenEnum {
        位置, 总价, 筛选, 排序
    }

    /**
     * 客户流程
     */
    public enum ClientStepEnum {
        报备, 带看, 成交, 结佣, 无效
    }

    /**
     * 客户流程 有报备有审核  （第二种）
     */
    public enum ClientStep2Enum {
        报备, 审核, 带看, 成交, 结佣, 无效
    }

    /**
     * 客户流程 带看后审核  （第三种）
     */
    public enum ClientStep3Enum {
        报备, 带看, 审核, 结佣, 无效
    }

    /**
     * 客户流程 结佣 审核
     */
    public enum newClientEnum {
        报备, 带看, 成交, 结佣, 无效, 没有参数, 报备审核, 带看审核, 全部结佣
    }

    /**
     * 添加客户选择客户等级
     */
    public enum ClientLevelEnum {
        /**
         * CustomerLevelUtils reports ordinal() of these constants, so A is 0 and E is 4; inserting
         * or reordering levels shifts those numbers.
         */
        A, B, C, D, E
    }

    /**
     * 广告跳转类型
     */
    public enum advertJumpTypeEnum {
        外部链接, 自定义广告, 楼盘详情, 二手房详情
    }

    /**
     * 各个推送类型枚举
     */
    public enum pushTypeEnum {
        异地登录, 活动提醒, 楼盘动态, 系统消息, 楼盘详情, 二手房详情, 租房详情, 发布房源, 委托发布, 委勘指派, 资讯详情, 预约业主, 环信聊天, 文章详情, 热门活动
    }
}
