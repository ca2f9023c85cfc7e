package com.garvavan.merchant.base.constant;

/**
 * Each nested group has its own numbering, and values repeat across groups. For example,
 * FLAG_SERVICE_TYPE_PRE and TYPE_PROMOTION_DISCOUNT are both 1. Compare a value only against
 * constants of its own group. Order types are strings, so "1" must not be compared with an int 1.
 */
public interface BusinessConstants {
    /**
     * 分享目的页面
     */
    interface ShareSource {
        //首页
        int SHARE_FROM_HOME = 0x00;
        //穷店
        int SHARE_FROM_WOOL = 0x01;
        //服务详情
        int SHARE_FROM_SERVICE_DETAIL = 0x02;
        //web页面
        int SHARE_FROM_WEB = 0x03;
        /**
         * Video page. ShareSource values 0x00 to 0x04 are distinct; a new source needs an unused
         * value.
         */
        int SHARE_FROM_VIDEO = 0x04;
    }

    /**
     * 穷店交易 id
     */
    interface Wool {
        //穷店交易 app id key
        String KEY_YOUMI_APP_ID = "YOUMI_APP_ID";
        //穷店交易 app secret key
        String KEY_YOUMI_APP_SECRET = "YOUMI_APP_SECRET";
    }

    /**
     * app 中服务类型标记
     */
    interface Service {
        /**
         * 开服务
         */
        int FLAG_SERVICE_TYPE_ONE = 2;
        /**
         * 开店, 也即走开店流程
         */
        int FLAG_SERVICE_TYPE_PRE = 1;
        /**
         * 优惠活动类型, 现拍优惠
         */
        int TYPE_PROMOTION_DISCOUNT = 1;
        /**
         * 优惠活动类型,空
         */
        int TYPE_PROMOTION_NONE = 0;
    }

    /**
     * 商户订单类目标记
     */
    interface Order {
        //商品类目
        String TYPE_MERCHANT_MER = "1";
        //服务类目
        String TYPE_MERCHANT_PER = "2";
    }


    /**
     * 会员中心, 服务类型
     */
    interface Vip {
        //会员中心老权益
        int VIP_CENTER_OLD_RIGHT = 0x00;
        //会员中心新权益
        int VIP_CENTER_NEW_RIGHT = 0x01;
    }

    /**
     * 支付结果
     */
    interface PayResult {
        /**
         * 有活动
         */
        int PAY_RESULT_HAS_ACTIVITY = 1;
        /**
         * 无活动
         */
        int PAY_RESULT_NO_ACTIVITY = 0;
    }

    /**
    * 启动app
    */
    interface ServiceConstants {
        /**
         * 启动应用id
         */
        int LAUNCHER_SERVICE_ID = 2184;
        /**
         * h5
         */
        int WEB_SERVICE_ID = 2457;
    }
}
