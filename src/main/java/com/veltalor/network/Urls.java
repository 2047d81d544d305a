/*
 * Holds the server endpoint addresses used by the network layer, one public static final String
 * per server action. Almost every constant is the base url with a relative path appended, so
 * changing the base moves all of them together. UPLOAD_VIDEO is written out as a full literal
 * instead, so it does not follow a change to url and has to be edited on its own. Because each
 * value is built only from string literals and other constants, Java treats it as a compile-time
 * constant and copies it into the classes that use it, so those classes must be recompiled after
 * any change here.
 */
package com.veltalor.network;

/**
 * Holds only static constants and is never instantiated in the shown code; HttpUtils reads
 * UPLOAD_VIDEO from here for both of its upload methods, and callers pass the other constants in
 * as the url argument of the request methods.
 */
public class Urls {

    /**
     * Must end with a slash, because each relative path is appended directly with no separator;
     * url + "app/order/order_list" only gives a valid address because the base already ends in
     * "/". Relative paths must therefore not start with a slash, or the joined address would
     * contain two.
     */
    public static final String url = "https://backend.example/";
    /**
     * 验证码登录
     */
    public static final String CODE_LOG_IN = url  + "app/account/yzm_login";
    /**
     * 用户信息获取
     */
    public static final String GET_USER_INFO = url + "app/account/user_info";
    /**
     * 获取验证码
     */
    public static final String GET_CODE = url +"app/account/yzm";
    /**
     * 注册
     */
    public static final String REGISITER = url  +"app/account/register";
    /**
     * 登录
     */
    public static final String LOG_IN = url +"app/account/login";
    /**
     * 忘记密码
     */
    public static final String FORGET_PSD = url +"app/account/forget_pass";
    /**
     * 修改密码
     */
    public static final String EDIT_PASS = url +"app/account/edit_pass";
    /**
     * 修改认证信息
     */
    public static final String AUTHENT = url +"app/member/edit_user";
    /**
     * 首页数据
     */
    public static final String HOME_MSG = url +"app/appindex/index";
    /**
     * 热词
     */
    public static final String KEY_WORD = url +"app/appindex/hot_search";

    /**
     * 商品分类
     */
    public static final String COMM_TYPE = url +"app/product/product_type";
    /**
     * 商品列表
     */
    public static final String COMM_LIST = url +"app/product/product";
    /**
     * 获取商品详情
     */
    public static final String COMM_INFO = url +"app/product/product_details";
    /**
     * 收藏商品列表
     */
    public static final String COLLECT_LIST = url +"app/product/collect_list";
    /**
     * 关注商品
     */
    public static final String GUANZHU_COMM = url +"app/product/collect";
    /**
     * 取消关注商品
     */
    public static final String QUXIAOGZ_COMM = url +"app/product/del_collect";
    /**
     * 新增购物车
     */
    public static final String ADD_SHOPCAR = url +"app/car/add_car";
    /**
     * 获取购物车列表
     */
    public static final String SHOP_CAR_LIST = url +"app/car/car_list";
    /**
     * 删除购物车列表
     */
    public static final String DEL_SHOP = url +"app/car/delete_car";
    /**
     * 添加地址
     */
    public static final String ADD_ADDRESS = url +"app/address/add_address";
    /**
     * 修改车位
     */
    public static final String EDID_GARAGE = url +"app/member/edit_garage";
    /**
     * 全部地址列表
     */
    public static final String ADDRES_LIST = url +"app/address/lists";
    /**
     * 城市列表
     */
    public static final String CITY_LIST = url +"app/address/zone_list";
    /**
     * 删除地址
     */
    public static final String DEL_ADDRESS = url +"app/address/delete_address";

    /**
     * 全部城市列表
     */
    public static final String ALL_CITY = url +"app/address/address_list";
    /**
     * 获取商品订单列表
     */
    public static final String COMM_ORDER_LIST = url +"app/order/order_list";
    /**
     * 添加商品订单
     */
    public static final String ADD_ORDER = url +"app/order/add_order";
    /**
     * 获取商品订单详情
     */
    public static final String COMM_ORDER_INFO = url +"app/order/order_details";
    /**
     * 第三方登录
     */
    public static final String THREE_LOGIN = url +"app/account/three_login";
    /**
     * 删除订单
     */
    public static final String DEL_COMM_ORDER = url +"app/order/delete_order";
    /**
     * 物流信息
     */
    public static final String VIEW_WULIU = url +"app/order/logistics_info";
    /**
     * 确认收货
     */
    public static final String SURE_ACCEPT = url +"app/order/sure_accept";

    /**
     * 绑定手机号
     */
    public static final String WX_BIND_PHONE = url +"app/member/bang_three";
    /**
     * 车品牌
     */
    public static final String CAR_BRAND = url +"app/brand/index";
    /**
     * 车车系
     */
    public static final String CAR_CHEXI = url +"app/brand/get_department";
    /**
     * 车车型
     */
    public static final String CAR_TYPE = url +"app/brand/get_model";
    /**
     * 车出价头部tab
     */
    public static final String CAR_TAB = url +"app/product_car/tab_title";

    /**
     * 车车款列表
     */
    public static final String CAR_LIST = url +"app/product_car/car_list";
    /**
     * 获取车型种类
     */
    public static final String CAR_LEIXIN = url +"app/product_car/model_type";

    /**
     * 获取车配置详情
     */
    public static final String CAR_CONFIG = url +"app/product_car/car_config";
    /**
     * 获取车信息
     */
    public static final String CAR_INFO = url +"app/product_car/details";
    /**
     * 我的车位
     */
    public static final String MY_GARAGE = url +"app/member/list_garage";

    /**
     * 删除车位
     */
    public static final String DELETE_GARAGE = url +"app/member/del_garage";

    /**
     * 新车订单列表
     */
    public static final String CAR_ORDER_LIST = url +"app/car_order/order_list";
    /**
     * 新车订单详情
     */
    public static final String CAR_ORDER_INFO = url +"app/car_order/order_details";
    /**
     * 创建新车订单
     */
    public static final String CAR_ORDER = url +"app/product_car/add_order";

    /**
     * 取消新车订单
     */
    public static final String DEL_CAR_ORDER = url +"app/car_order/cancel_order";
    /**
     * 新车状态
     */
    public static final String NEW_CAR_STATUS = url +"app/car_order/car_status";

    /**
     * 支付
     */
    public static final String PAY_GO = url +"app/pay/pay";
    /**
     * 车订单支付
     */
    public static final String CAR_PAY = url +"app/pay/pay_car";
    /**
     * 使用检查优惠券
     */
    public static final String CAR_COUPON = url +"app/coupon/check_coupon";

    /**
     * 添加评论
     */
    public static final String ADD_COMMENT = url +"app/comment/add_comment";
    /**
     * 评论列表
     */
    public static final String COMMENT_LIST = url +"app/comment/comment_list";
    /**
     * 退货原因
     */
    public static final String RETURN_REASONS = url +"app/product/tui_reason";
    /**
     * 申请售后
     */
    public static final String APPLY_AFTER = url +"app/buyafter/add_apply";
    /**
     * 添加退货快递信息
     */
    public static final String ADD_TUIHUO_INFO = url +"app/buyafter/add_kuaidi";
    /**
     * 取消售后申请
     */
    public static final String CANCEL_APPLY = url +"app/buyafter/cancel_apply";
    /**
     * 修改用户资料
     */
    public static final String EDIT_USER_INFO = url +"app/member/edit_user";
    /**
     * 用户反馈
     */
    public static final String FEED_BACK = url +"app/member/fankui_add";
    /**
     * 反馈种类
     */
    public static final String OPIN_TYPE = url +"app/member/fankui_type";
    /**
     * 我的数据
     */
    public static final String PS_CENTER = url +"app/member/index";
    /**
     * 消息列表
     */
    public static final String MSG_LIST = url +"app/member/message";
    /**
     * 我的评论列表
     */
    public static final String MY_COMMENT = url +"app/member/my_comment";
    /**
     * 文件上传
     */
    public static final String UPLOAD_VIDEO = "https://backend.example//app/upload/upload";
    /**
     * 可领取优惠券列表
     */
    public static final String COUPON_LIST_CLAIMABLE = url +"app/coupon/coupon_list";
    /**
     * 我的优惠券列表
     */
    public static final String COUPON_LIST = url +"app/coupon/my_coupon";
    /**
     * 优惠券领取
     */
    public static final String GET_COUPON = url +"app/coupon/get_coupon";


}
