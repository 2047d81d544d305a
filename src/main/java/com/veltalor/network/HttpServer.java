/*
 * Wraps each server call the app makes behind one method: account, address, coupon, product, cart,
 * order, payment, after-sales and car-order requests. Each method builds a new HttpUtils from the
 * Context kept since construction. It then hands over the endpoint, the request (a request object,
 * null, or one named string value), the response class to parse into, and the caller's callback.
 * No method returns a value or keeps state between calls, so results reach the caller only through
 * the callback, typed by the response class passed with it. File uploads take a separate route
 * through HttpUtils.postFile and a different callback type.
 */
package com.veltalor.network;

import android.content.Context;

import com.veltalor.network.request.AddCommentReq;
import com.veltalor.network.request.AddEditAddressReq;
import com.veltalor.network.request.AddGarageReq;
import com.veltalor.network.request.AddOrderReq;
import com.veltalor.network.request.AddShopCarReq;
import com.veltalor.network.request.ApplyAfterReq;
import com.veltalor.network.request.ApplyCancelReq;
import com.veltalor.network.request.AuthentReq;
import com.veltalor.network.request.CancelCommOrederReq;
import com.veltalor.network.request.CarInfoReq;
import com.veltalor.network.request.CarListReq;
import com.veltalor.network.request.CarOrderReq;
import com.veltalor.network.request.CarPayReq;
import com.veltalor.network.request.CarXiaDanReq;
import com.veltalor.network.request.ChangePassReq;
import com.veltalor.network.request.CodeLoginReq;
import com.veltalor.network.request.CollectReq;
import com.veltalor.network.request.CommInfoReq;
import com.veltalor.network.request.CommListReq;
import com.veltalor.network.request.CommOrderInfoReq;
import com.veltalor.network.request.CommOrderListReq;
import com.veltalor.network.request.CommReq;
import com.veltalor.network.request.CommentListReq;
import com.veltalor.network.request.DelAddressReq;
import com.veltalor.network.request.DelCarOrderReq;
import com.veltalor.network.request.DelCollectReq;
import com.veltalor.network.request.DelShopReq;
import com.veltalor.network.request.DeleteGarageReq;
import com.veltalor.network.request.EditUserInfoReq;
import com.veltalor.network.request.FeedBackReq;
import com.veltalor.network.request.ForgetPsdReq;
import com.veltalor.network.request.GetCodeReq;
import com.veltalor.network.request.GetCouponReq;
import com.veltalor.network.request.LoginNumPsdReq;
import com.veltalor.network.request.MgsListReq;
import com.veltalor.network.request.MyCommentReq;
import com.veltalor.network.request.NewCarStuatsReq;
import com.veltalor.network.request.PayReq;
import com.veltalor.network.request.RegisterReq;
import com.veltalor.network.request.SureAcceptReq;
import com.veltalor.network.request.ThirdpartyLoginReq;
import com.veltalor.network.request.TokenPriceReq;
import com.veltalor.network.request.TokenReq;
import com.veltalor.network.request.TokenTypeReq;
import com.veltalor.network.request.TuiHuoInfoReq;
import com.veltalor.network.request.UidReq;
import com.veltalor.network.request.WxBindPhoneReq;
import com.veltalor.network.respons.AddOrderResp;
import com.veltalor.network.respons.AddresListResp;
import com.veltalor.network.respons.CarClassResp;
import com.veltalor.network.respons.CarConfigResp;
import com.veltalor.network.respons.CarInfoResp;
import com.veltalor.network.respons.CarListResp;
import com.veltalor.network.respons.CarOrderInfoResp;
import com.veltalor.network.respons.CarOrderListResp;
import com.veltalor.network.respons.CarSysResp;
import com.veltalor.network.respons.CarTypeResp;
import com.veltalor.network.respons.CarXiaDanResp;
import com.veltalor.network.respons.CatTabResp;
import com.veltalor.network.respons.CityListResp;
import com.veltalor.network.respons.CityResp;
import com.veltalor.network.respons.CodeMsgResp;
import com.veltalor.network.respons.CollCarResp;
import com.veltalor.network.respons.CommInfoResp;
import com.veltalor.network.respons.CommListResp;
import com.veltalor.network.respons.CommOrderInfoResp;
import com.veltalor.network.respons.CommOrderListResp;
import com.veltalor.network.respons.CommResp;
import com.veltalor.network.respons.CommentListResp;
import com.veltalor.network.respons.CoomCollectListResp;
import com.veltalor.network.respons.HomeResp;
import com.veltalor.network.respons.KeyWordResp;
import com.veltalor.network.respons.LoginResp;
import com.veltalor.network.respons.MineTagResp;
import com.veltalor.network.respons.MsgListOrderResp;
import com.veltalor.network.respons.MyCommendResp;
import com.veltalor.network.respons.MyCouponResp;
import com.veltalor.network.respons.MyGarageResp;
import com.veltalor.network.respons.NewCarStatusResp;
import com.veltalor.network.respons.OpinListResp;
import com.veltalor.network.respons.PayResp;
import com.veltalor.network.respons.PayZfbResp;
import com.veltalor.network.respons.ReturnsReasonsResp;
import com.veltalor.network.respons.ShOrderInfoResp;
import com.veltalor.network.respons.ShopCarListResp;
import com.veltalor.network.respons.TCouponListResp;
import com.veltalor.network.respons.UserInfoResp;
import com.veltalor.network.respons.WuliuResp;

import java.util.List;

/**
 * Nothing in this class changes after construction, so repeated calls on one instance do not
 * affect each other through its own fields; only the arguments differ from call to call.
 */
public class HttpServer {
    /**
     * Set once by the constructor and handed to every HttpUtils created below; it is never
     * reassigned, and no null check is made, so each request receives exactly what the caller
     * passed in.
     */
    private Context context;
    public HttpServer(Context context) {
        // The constructor's only job is to store the Context for later calls; no request is made
        // here.
        this.context = context;
    }
    //获取验证码
    public void getCode(GetCodeReq getCodeReq, GsonCallBack<CodeMsgResp> callBack) {
        // Each call gets its own HttpUtils instance built from the stored Context; every method
        // below repeats this pattern, so nothing per-request is carried on this class.
        HttpUtils httpUtils = new HttpUtils(context);
        // The class passed as the third argument is what the reply is parsed into, and it must
        // agree with the callback's type parameter, here CodeMsgResp, so the callback receives the
        // type it declares.
        httpUtils.HttpPost("https://api.shop.example/app/account/yzm", getCodeReq, CodeMsgResp.class, callBack);
    }
    //注册
    public void Register(RegisterReq registeReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Registration, like most calls that change something on the server (password, profile,
        // address, cart, coupon, comment, garage), reports back through the plain CodeMsgResp type
        // rather than a dedicated response class.
        httpUtils.HttpPost("https://api.shop.example/app/account/register", registeReq, CodeMsgResp.class, callBack);
    }
    //忘记修改密码
    public void forgetPsd(ForgetPsdReq forgetPsdReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Uses the same request-then-CodeMsgResp shape as Register, with its own ForgetPsdReq
        // carrying the fields the endpoint needs.
        httpUtils.HttpPost("https://api.shop.example/app/account/forget_pass", forgetPsdReq, CodeMsgResp.class, callBack);
    }
    //密码登录
    public void login(LoginNumPsdReq loginReq,GsonCallBack<LoginResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Password login, code login, third-party login and phone binding all parse into
        // LoginResp, so code that handles a login result can serve all four entry points the same
        // way.
        httpUtils.HttpPost("https://api.shop.example/app/account/login", loginReq, LoginResp.class, callBack);
    }
    //验证码登录
    public void codeLogin(CodeLoginReq codeLoginReq,GsonCallBack<LoginResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Differs from login only in endpoint and request type (CodeLoginReq instead of
        // LoginNumPsdReq); the reply type and callback shape are identical.
        httpUtils.HttpPost("https://api.shop.example/app/account/yzm_login", codeLoginReq, LoginResp.class, callBack);
    }
    //获取城市列表
    public void getCityList(GsonCallBack<CityListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // No request object is needed, so null is passed in its place; opinList, allCity,
        // homeInfo, getCarBrand, getCarClass, carTab and reasons do the same, eight methods in
        // all.
        httpUtils.HttpPost("https://api.shop.example/app/address/zone_list", null, CityListResp.class, callBack);
    }
    //上传图片接口
    public void uploadPic(String filePath , HttpUtils.UpdataFileCallBack callBack){
        // Single-file upload uses postFile rather than HttpPost and reports through
        // UpdataFileCallBack, not GsonCallBack.
        HttpUtils httpUtils = new HttpUtils(context);
        // No endpoint or response class is passed here, so both are decided inside
        // HttpUtils.postFile; only the local file path travels from this method.
        httpUtils.postFile(filePath, callBack);
    }
    //上传多张图片
    public void uploadPic(List<String> files, HttpUtils.UpdataFileCallBack callBack){
        // Overload of uploadPic for several files, chosen by the compiler when a List is passed
        // instead of a single String path.
        HttpUtils httpUtils = new HttpUtils(context);
        // Forwards the whole list to the matching postFile overload in one call, with the same
        // callback type as the single-file version, so callers handle either result through one
        // interface.
        httpUtils.postFile(files, callBack);
    }
    //编辑用戶接口
    public void editUserInfo(EditUserInfoReq editUserInfoReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Posts to the same endpoint as authent further down, with EditUserInfoReq instead of
        // AuthentReq; both parse into CodeMsgResp.
        httpUtils.HttpPost("https://api.shop.example/app/member/edit_user", editUserInfoReq, CodeMsgResp.class, callBack);
    }
    //修改密碼
    public void changePass(ChangePassReq changePassReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Changing a password goes to a separate account endpoint from forgetPsd, each with its
        // own request type.
        httpUtils.HttpPost("https://api.shop.example/app/account/edit_pass", changePassReq, CodeMsgResp.class, callBack);
    }
    //获取消息列表
    public void getMsgList(MgsListReq mgsListReq, GsonCallBack<MsgListOrderResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The reply is parsed as MsgListOrderResp; any paging or filtering has to travel inside
        // MgsListReq, since nothing else is sent.
        httpUtils.HttpPost("https://api.shop.example/app/member/message", mgsListReq, MsgListOrderResp.class, callBack);
    }
    //获取个人主页信息
    public void getUserInfo(TokenReq tokenReq,GsonCallBack<UserInfoResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Only a TokenReq is sent, so the profile returned is determined entirely by what that
        // request carries.
        httpUtils.HttpPost("https://api.shop.example/app/account/user_info", tokenReq, UserInfoResp.class, callBack);
    }
    //获取用戶优惠券列表
    public void getCouponList(TokenTypeReq tokenTypeReq,GsonCallBack<MyCouponResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // TokenTypeReq adds a type to the token; the same request class is reused by keyWords,
        // collectList, collectListCar and getKeLinQuCoupon.
        httpUtils.HttpPost("https://api.shop.example/app/coupon/my_coupon", tokenTypeReq, MyCouponResp.class, callBack);
    }
    //获取用戶可使用优惠券列表
    public void getCarCouponList(TokenPriceReq tokenPriceReq,GsonCallBack<MyCouponResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Sends a TokenPriceReq to a different endpoint than getCouponList, yet both parse into
        // MyCouponResp, so the same response handling can serve both coupon lists.
        httpUtils.HttpPost("https://api.shop.example/app/coupon/check_coupon", tokenPriceReq, MyCouponResp.class, callBack);
    }
    //获取意见反馈类型列表
    public void opinList(GsonCallBack<OpinListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request, like getCityList; the feedback types returned here belong to the
        // feedback submitted through feedBack below.
        httpUtils.HttpPost("https://api.shop.example/app/member/fankui_type",null, OpinListResp.class, callBack);
    }
    //意见反馈接口
    public void feedBack(FeedBackReq feedBackReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The reply is the plain CodeMsgResp, so success or failure of the submission is all the
        // caller gets back.
        httpUtils.HttpPost("https://api.shop.example/app/member/fankui_add",feedBackReq, CodeMsgResp.class, callBack);
    }
    //查询我的评价接口
    public void myComment(MyCommentReq myCommentReq ,GsonCallBack<MyCommendResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The reply class is MyCommendResp, distinct from CommentListResp used by commentList for
        // a product's comments.
        httpUtils.HttpPost("https://api.shop.example/app/member/my_comment",myCommentReq, MyCommendResp.class, callBack);
    }
    //获取用戶中心标签
    public void psCenter(TokenReq uidReq , GsonCallBack<MineTagResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Sends a TokenReq even though the parameter is named uidReq; MineTagResp is what the
        // reply is parsed into.
        httpUtils.HttpPost("https://api.shop.example/app/member/index",uidReq, MineTagResp.class, callBack);
    }
    //查询用地址列表
    public void addresList(TokenReq tokenReq,GsonCallBack<AddresListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Only a TokenReq is sent, the same request type used by getUserInfo and psCenter.
        httpUtils.HttpPost("https://api.shop.example/app/address/lists",tokenReq, AddresListResp.class, callBack);
    }
    //删除地址
    public void  delAddress(DelAddressReq delAddressReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Deleting returns only CodeMsgResp, so a caller that wants the updated list has to call
        // addresList again.
        httpUtils.HttpPost("https://api.shop.example/app/address/delete_address",delAddressReq, CodeMsgResp.class, callBack);
    }
    //添加编辑地址
    public void addOrEditAddress(AddEditAddressReq addEditAddressReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Adding and editing share this single call and endpoint, so any difference between the
        // two must be expressed in the AddEditAddressReq passed in.
        httpUtils.HttpPost("https://api.shop.example/app/address/add_address",addEditAddressReq, CodeMsgResp.class, callBack);
    }
    //搜索热词
    public void keyWords(TokenTypeReq tokenTypeReq,GsonCallBack<KeyWordResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Reuses TokenTypeReq, so the type field in the request is the only input the hot-search
        // call receives besides the token.
        httpUtils.HttpPost("https://api.shop.example/app/appindex/hot_search",tokenTypeReq, KeyWordResp.class, callBack);
    }
    //所有城市列表
    public void allCity(GsonCallBack<CityResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request, like getCityList, but posts to a different address endpoint and parses
        // into CityResp rather than CityListResp.
        httpUtils.HttpPost("https://api.shop.example/app/address/address_list",null, CityResp.class, callBack);
    }

    //用戶认证
    public void authent(AuthentReq authentReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Shares its endpoint with editUserInfo; only the request object differs, so both
        // operations reach the server the same way.
        httpUtils.HttpPost("https://api.shop.example/app/member/edit_user",authentReq, CodeMsgResp.class, callBack);
    }
    //获取商品分类
    public void commType(CommReq commReq,GsonCallBack<CommResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Categories come back as CommResp, whose request type CommReq is distinct from
        // CommListReq used for the product list.
        httpUtils.HttpPost("https://api.shop.example/app/product/product_type",commReq, CommResp.class, callBack);
    }
    //商品列表
    public void commList(CommListReq commListReq , GsonCallBack<CommListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Any category, page or search terms must be inside CommListReq, because this method adds
        // nothing of its own.
        httpUtils.HttpPost("https://api.shop.example/app/product/product",commListReq, CommListResp.class, callBack);
    }
    //首页数据接口
    public void homeInfo(GsonCallBack<HomeResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request, so the home data returned does not depend on any argument passed here.
        httpUtils.HttpPost("https://api.shop.example/app/appindex/index",null, HomeResp.class, callBack);
    }
    //汽车列表
    public void carList(CarListReq carListReq , GsonCallBack<CarListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Filters for the car list, if any, travel inside CarListReq.
        httpUtils.HttpPost("https://api.shop.example/app/product_car/car_list",carListReq, CarListResp.class, callBack);
    }
    //品牌列表
    public void getCarBrand(GsonCallBack<CarListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request and parses the reply as CarListResp.
        httpUtils.HttpPost("https://api.shop.example/app/brand/index",null, CarListResp.class, callBack);
    }
    //车系
    public void carSystem(String brandId , GsonCallBack<CarSysResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Uses the HttpPost overload that takes a parameter name and one string value instead of a
        // request object; brandId is sent under brand_id unchanged, with no null or empty check
        // here.
        httpUtils.HttpPost("https://api.shop.example/app/brand/get_department","brand_id",brandId, CarSysResp.class, callBack);
    }
    //获取车型
    public void carType(String departmentId , GsonCallBack<CarTypeResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Same single-value overload as carSystem; departmentId is sent under department_id and
        // the reply is parsed as CarTypeResp.
        httpUtils.HttpPost("https://api.shop.example/app/brand/get_model","department_id",departmentId, CarTypeResp.class, callBack);
    }
    //车辆版本
    public void getCarClass(GsonCallBack<CarClassResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request and parses the reply as CarClassResp.
        httpUtils.HttpPost("https://api.shop.example/app/product_car/model_type",null, CarClassResp.class, callBack);
    }
    //查询车辆完整信息
    public void getCarInfo(CarInfoReq carInfoReq,GsonCallBack<CarInfoResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The car to look up is identified only through CarInfoReq.
        httpUtils.HttpPost("https://api.shop.example/app/product_car/details",carInfoReq, CarInfoResp.class, callBack);
    }
    //商品详情
    public void getCommInfo(CommInfoReq commInfoReq,GsonCallBack<CommInfoResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Product details come back as CommInfoResp; which product is asked for is carried by
        // CommInfoReq.
        httpUtils.HttpPost("https://api.shop.example/app/product/product_details",commInfoReq, CommInfoResp.class, callBack);
    }
    //收藏商品
    public void collectComm(CollectReq collectReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Collecting and uncollecting use separate request types, CollectReq here and
        // DelCollectReq below, and separate endpoints.
        httpUtils.HttpPost("https://api.shop.example/app/product/collect",collectReq, CodeMsgResp.class, callBack);
    }
    //取消收藏商品
    public void delCollectComm(DelCollectReq delCollectReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Returns only CodeMsgResp, so a caller showing the collection must refresh it with
        // collectList or collectListCar.
        httpUtils.HttpPost("https://api.shop.example/app/product/del_collect",delCollectReq, CodeMsgResp.class, callBack);
    }
    //查询收藏商品列表
    public void collectList(TokenTypeReq collCommReq, GsonCallBack<CoomCollectListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // collectList and collectListCar hit the same endpoint with the same request type; only
        // the response class differs, CoomCollectListResp versus CollCarResp.
        httpUtils.HttpPost("https://api.shop.example/app/product/collect_list",collCommReq, CoomCollectListResp.class, callBack);
    }
    //查询收藏车辆列表
    public void collectListCar(TokenTypeReq collCommReq, GsonCallBack<CollCarResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The caller must choose the method whose response class fits what the request asks for,
        // since both methods post the same way.
        httpUtils.HttpPost("https://api.shop.example/app/product/collect_list",collCommReq, CollCarResp.class, callBack);
    }

    //添加车辆到购物车
    public void addShopCar(AddShopCarReq addShopCarReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Adding to the cart reports only CodeMsgResp; the updated cart has to be fetched with
        // shopCarList.
        httpUtils.HttpPost("https://api.shop.example/app/car/add_car",addShopCarReq, CodeMsgResp.class, callBack);
    }
    //查询购物车列表
    public void shopCarList(UidReq uidReq,GsonCallBack<ShopCarListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Sends a UidReq rather than the TokenReq used by most user-specific calls here.
        httpUtils.HttpPost("https://api.shop.example/app/car/car_list",uidReq, ShopCarListResp.class, callBack);
    }
    //删除购物车车辆
    public void delShop(DelShopReq delShopReq , GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The items to remove are identified inside DelShopReq.
        httpUtils.HttpPost("https://api.shop.example/app/car/delete_car",delShopReq, CodeMsgResp.class, callBack);
    }
    //查询可领优惠券
    public void getKeLinQuCoupon(TokenTypeReq tokenTypeReq,GsonCallBack<TCouponListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Available coupons come back as TCouponListResp, a different class from MyCouponResp used
        // for the user's own coupons.
        httpUtils.HttpPost("https://api.shop.example/app/coupon/coupon_list",tokenTypeReq, TCouponListResp.class, callBack);
    }
    //领取优惠券
    public void getCoupon(GetCouponReq getCouponReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Claiming a coupon is a separate call from listing them; getKeLinQuCoupon supplies the
        // list from which the claim is made.
        httpUtils.HttpPost("https://api.shop.example/app/coupon/get_coupon",getCouponReq, CodeMsgResp.class, callBack);
    }
    //提交订单接口
    public void subOrder(AddOrderReq addOrderReq,GsonCallBack<AddOrderResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Submitting an order is one of the few write calls with its own reply type, AddOrderResp,
        // instead of CodeMsgResp.
        httpUtils.HttpPost("https://api.shop.example/app/order/add_order",addOrderReq, AddOrderResp.class, callBack);
    }
    //查询商品订单接口
    public void commOrderList(CommOrderListReq commOrderListReq , GsonCallBack<CommOrderListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Any status filter or paging for the order list must be inside CommOrderListReq.
        httpUtils.HttpPost("https://api.shop.example/app/order/order_list",commOrderListReq, CommOrderListResp.class, callBack);
    }
    //申请售后接口
    public void applyAfter(ApplyAfterReq applyAfterReq,GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // An after-sales application goes to its own endpoint group, shared with cancelApply and
        // tuiHuoInfo below.
        httpUtils.HttpPost("https://api.shop.example/app/buyafter/add_apply",applyAfterReq, CodeMsgResp.class, callBack);
    }
    //付款接口
    public void payOrder(PayReq payReq,GsonCallBack<PayResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // payOrder and payzfbOrder send the same PayReq to the same endpoint and differ only in
        // parsing the reply as PayResp or PayZfbResp.
        httpUtils.HttpPost("https://api.shop.example/app/pay/pay",payReq, PayResp.class, callBack);
    }
    //支付宝支付
    public void payzfbOrder(PayReq payReq,GsonCallBack<PayZfbResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The caller must pick this method or payOrder according to which reply shape the request
        // will produce, since nothing here inspects the request.
        httpUtils.HttpPost("https://api.shop.example/app/pay/pay",payReq, PayZfbResp.class, callBack);
    }
    //查询订单详情接口
    public void commOrderInfo(CommOrderInfoReq orderInfoReq, GsonCallBack<CommOrderInfoResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // commOrderInfo and commSHOrderInfo share this endpoint and request type; only the
        // response class differs, CommOrderInfoResp here.
        httpUtils.HttpPost("https://api.shop.example/app/order/order_details",orderInfoReq, CommOrderInfoResp.class, callBack);
    }
    //查询售后订单详情接口
    public void commSHOrderInfo(CommOrderInfoReq orderInfoReq, GsonCallBack<ShOrderInfoResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Parses the same order-details reply as ShOrderInfoResp, the after-sales view of an
        // order.
        httpUtils.HttpPost("https://api.shop.example/app/order/order_details",orderInfoReq, ShOrderInfoResp.class, callBack);
    }
    //取消订单
    public void cancelCommOrder(CancelCommOrederReq commOrederReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Cancelling reports only CodeMsgResp, so the order list has to be fetched again to
        // reflect the change.
        httpUtils.HttpPost("https://api.shop.example/app/order/delete_order",commOrederReq, CodeMsgResp.class, callBack);
    }
    //查看物流
    public void viewWuLiu(String oid, GsonCallBack<WuliuResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Uses the single-value overload; oid is sent under order_id without a null or empty
        // check.
        httpUtils.HttpPost("https://api.shop.example/app/order/logistics_info","order_id",oid, WuliuResp.class, callBack);
    }
    //确认收货
    public void sureAccept(SureAcceptReq sureAcceptReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Confirming receipt reports only CodeMsgResp; the order's new state must be read again
        // through commOrderInfo or commOrderList.
        httpUtils.HttpPost("https://api.shop.example/app/order/sure_accept",sureAcceptReq, CodeMsgResp.class, callBack);
    }
    //查询产品评论列表
    public void commentList(CommentListReq commentListReq, GsonCallBack<CommentListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The product whose comments are listed is carried inside CommentListReq.
        httpUtils.HttpPost("https://api.shop.example/app/comment/comment_list",commentListReq, CommentListResp.class, callBack);
    }
    //提交商品评论
    public void addComment(AddCommentReq addCommentReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // A new comment reports only CodeMsgResp; the comment list is not returned here.
        httpUtils.HttpPost("https://api.shop.example/app/comment/add_comment",addCommentReq, CodeMsgResp.class, callBack);
    }
    //提交汽车下单
    public void carXiaDan(CarXiaDanReq carXiaDanReq, GsonCallBack<CarXiaDanResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Car orders use a separate endpoint group and request types from product orders; the
        // reply is CarXiaDanResp.
        httpUtils.HttpPost("https://api.shop.example/app/product_car/add_order",carXiaDanReq, CarXiaDanResp.class, callBack);
    }
    //支付汽车订单
    public void carPay(CarPayReq carPayReq, GsonCallBack<PayResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // carPay and carZfbPay send the same CarPayReq to the same car-payment endpoint; this one
        // parses the reply as PayResp.
        httpUtils.HttpPost("https://api.shop.example/app/pay/pay_car",carPayReq, PayResp.class, callBack);
    }
    //汽车支付宝支付
    public void carZfbPay(CarPayReq carPayReq, GsonCallBack<PayZfbResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Same request and endpoint as carPay, parsed as PayZfbResp, so the caller chooses between
        // the two by the reply shape it expects.
        httpUtils.HttpPost("https://api.shop.example/app/pay/pay_car",carPayReq, PayZfbResp.class, callBack);
    }
    //汽车订单列表
    public void carOrderList(CarOrderReq carPayReq, GsonCallBack<CarOrderListResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The parameter is a CarOrderReq despite its name; the reply is CarOrderListResp.
        httpUtils.HttpPost("https://api.shop.example/app/car_order/order_list",carPayReq, CarOrderListResp.class, callBack);
    }
    //删除车辆订单
    public void delCarOrder(DelCarOrderReq delCarOrderReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The order to remove is identified inside DelCarOrderReq, and only CodeMsgResp comes
        // back.
        httpUtils.HttpPost("https://api.shop.example/app/car_order/cancel_order",delCarOrderReq, CodeMsgResp.class, callBack);
    }
    //确认车辆状态
    public void newCarStatus(NewCarStuatsReq newCarStuatsReq, GsonCallBack<NewCarStatusResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Unlike most status-changing calls here, this one has its own reply type,
        // NewCarStatusResp.
        httpUtils.HttpPost("https://api.shop.example/app/car_order/car_status",newCarStuatsReq, NewCarStatusResp.class, callBack);
    }
    //查询汽车订单详情
    public void carOrderInfo(String oid,GsonCallBack<CarOrderInfoResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Same single-value overload and order_id name as viewWuLiu, parsed into CarOrderInfoResp.
        httpUtils.HttpPost("https://api.shop.example/app/car_order/order_details","order_id",oid, CarOrderInfoResp.class, callBack);
    }
    //获取导航栏tab
    public void carTab(GsonCallBack<CatTabResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request and parses the reply as CatTabResp.
        httpUtils.HttpPost("https://api.shop.example/app/product_car/tab_title",null, CatTabResp.class, callBack);
    }
    //查询退单原因
    public void reasons(GsonCallBack<ReturnsReasonsResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Takes no request; the reasons returned here are the choices for an after-sales or return
        // request.
        httpUtils.HttpPost("https://api.shop.example/app/product/tui_reason",null, ReturnsReasonsResp.class, callBack);
    }
    //取消申请退单
    public void cancelApply(ApplyCancelReq applyCancelReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Cancelling an after-sales application reports only CodeMsgResp.
        httpUtils.HttpPost("https://api.shop.example/app/buyafter/cancel_apply",applyCancelReq, CodeMsgResp.class, callBack);
    }
    //编辑我的车库
    public void editMyGarage(AddGarageReq addGarageReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Editing takes an AddGarageReq, so one request type serves this garage change.
        httpUtils.HttpPost("https://api.shop.example/app/member/edit_garage",addGarageReq, CodeMsgResp.class, callBack);
    }
    //我的车库列表
    public void myGarageList(String uid, GsonCallBack<MyGarageResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Uses the single-value overload; uid is sent under uid unchanged.
        httpUtils.HttpPost("https://api.shop.example/app/member/list_garage","uid",uid, MyGarageResp.class, callBack);
    }
    //删除我的车库商品
    public void deleteGarage(DeleteGarageReq deleteGarageReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Removing from the garage returns only CodeMsgResp, so the list must be fetched again
        // through myGarageList.
        httpUtils.HttpPost("https://api.shop.example/app/member/del_garage",deleteGarageReq, CodeMsgResp.class, callBack);
    }
    //判断汽车选装配置
    public void carConfig(String cmid, GsonCallBack<CarConfigResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // The single string argument cmid is sent under product_id; the reply is parsed as
        // CarConfigResp.
        httpUtils.HttpPost("https://api.shop.example/app/product_car/car_config","product_id",cmid, CarConfigResp.class, callBack);
    }
    //三方登录
    public void threeLogin(ThirdpartyLoginReq thirdpartyLoginReq, GsonCallBack<LoginResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Third-party login shares LoginResp with the other login calls.
        httpUtils.HttpPost("https://api.shop.example/app/account/three_login",thirdpartyLoginReq, LoginResp.class, callBack);
    }
    //绑定手机号
    public void threeBindLogin(WxBindPhoneReq wxBindPhoneReq, GsonCallBack<LoginResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Binding a phone number also parses into LoginResp, so its result can be handled like a
        // login.
        httpUtils.HttpPost("https://api.shop.example/app/member/bang_three",wxBindPhoneReq, LoginResp.class, callBack);
    }
    //退货物流
    public void tuiHuoInfo(TuiHuoInfoReq tuiHuoInfoReq, GsonCallBack<CodeMsgResp> callBack){
        HttpUtils httpUtils = new HttpUtils(context);
        // Return shipping details go to the after-sales endpoint group, and only CodeMsgResp comes
        // back.
        httpUtils.HttpPost("https://api.shop.example/app/buyafter/add_kuaidi",tuiHuoInfoReq, CodeMsgResp.class, callBack);
    }
}
