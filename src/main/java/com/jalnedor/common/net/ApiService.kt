/*
 * Declares the Retrofit endpoints of the backend: login and account management, payment products
 * and orders, coupons, VPN nodes and traffic, app config, feedback, logs and invitations. Most
 * methods are suspend functions that return the BaseResponse envelope directly, so business
 * failures are read from its error_code, while a non-2xx HTTP status makes Retrofit throw instead
 * of returning. The two methods that return Call do nothing until the caller executes or enqueues
 * them. Paths beginning with "/" resolve from the host root and drop any path in the base URL,
 * while the others are appended to it. uploadFileCon carries a fixed V-Trace-Id header, which
 * EncryptInterceptor treats as the signal to skip encryption, and getProductList and
 * getInAppProductList post to the same path, differing only in the type the data is deserialized
 * into.
 */
package com.jalnedor.common.net

import com.jalnedor.common.data.VpnConnectInfo
import com.jalnedor.common.data.VpnDisconnectReq
import com.jalnedor.common.data.bean.Announcements
import com.jalnedor.common.data.bean.AppConfigRep
import com.jalnedor.common.data.bean.BindOtherSiteReq
import com.jalnedor.common.data.bean.ChangePwdReq
import com.jalnedor.common.data.bean.ConfirmOrderReq
import com.jalnedor.common.data.bean.ConfirmOrderRes
import com.jalnedor.common.data.bean.CouponsRep
import com.jalnedor.common.data.bean.CouponsReq
import com.jalnedor.common.data.bean.CreateOrderReq
import com.jalnedor.common.data.bean.CreateOrderRes
import com.jalnedor.common.data.bean.DataEvent
import com.jalnedor.common.data.bean.DeleteAccountReq
import com.jalnedor.common.data.bean.EmailVerifyRes
import com.jalnedor.common.data.bean.FavoriteNodeReq
import com.jalnedor.common.data.bean.FeedBackInfo
import com.jalnedor.common.data.bean.FeedBackIssue
import com.jalnedor.common.data.bean.GuestUser
import com.jalnedor.common.data.bean.HeartBeat
import com.jalnedor.common.data.bean.InvitationCodeRep
import com.jalnedor.common.data.bean.InviteListRep
import com.jalnedor.common.data.bean.LoginReq
import com.jalnedor.common.data.bean.LoginRes
import com.jalnedor.common.data.bean.NodeListReq
import com.jalnedor.common.data.bean.NodeListStatus
import com.jalnedor.common.data.bean.OathLoginReq
import com.jalnedor.common.data.bean.OpenUserIdReq
import com.jalnedor.common.data.bean.OtherSiteLoginReq
import com.jalnedor.common.data.bean.ProductInAppListRes
import com.jalnedor.common.data.bean.ProductListReq
import com.jalnedor.common.data.bean.ProductListRes
import com.jalnedor.common.data.bean.RefreshFcmTokenReq
import com.jalnedor.common.data.bean.RefreshTokenRep
import com.jalnedor.common.data.bean.RemoveOtherSiteReq
import com.jalnedor.common.data.bean.SendEmailReq
import com.jalnedor.common.data.bean.UpGradeInfo
import com.jalnedor.common.data.bean.UseCouponReq
import com.jalnedor.common.data.bean.UserExtraInfo
import com.jalnedor.common.data.bean.UserInfo
import com.jalnedor.common.data.bean.VerifyCodeRep
import com.jalnedor.common.data.bean.VerifyCodeReq
import com.jalnedor.common.data.bean.VpnConnectReq
import com.jalnedor.common.data.bean.VpnNodeList
import com.jalnedor.common.data.bean.WaitEmailVerify
import com.jalnedor.common.data.bean.WeekUse

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {

    /**
     * Unlike the suspend methods, this returns a Call, which sends nothing until execute() or
     * enqueue() runs, and a Call can run only once, so a retry needs clone(); the relative path
     * keeps any base-URL path prefix.
     */
    @POST("api/v2/sso/oath_login")
    fun oathLoginSnc(@Body oathLoginReq: OathLoginReq): Call<BaseResponse<GuestUser>>

    /**
     * The data type is nullable, so a reply with error_code 10000 can still carry null data;
     * callers check isSuccess and then null-check data.
     */
    @POST("api/v2/sso/login")
    suspend fun login(@Body req: LoginReq): BaseResponse<LoginRes?>

    /**
     * Posts under api/othersite instead of the api/v2/sso prefix used by login(), yet yields the
     * same LoginRes type, so its result can be handled exactly like login()'s.
     */
    @POST("api/othersite/login")
    suspend fun otherLogin(@Body req: OtherSiteLoginReq): BaseResponse<LoginRes?>

    /**获取产品列表*/
    @POST("api/v2/pay/product/list")
    suspend fun getProductList(@Body req: ProductListReq): BaseResponse<ProductListRes?>

    /**获取产品列表 in_app*/
    @POST("api/v2/pay/product/list")
    suspend fun getInAppProductList(@Body req: ProductListReq): BaseResponse<ProductInAppListRes?>

    /**创建订单*/
    @POST("api/v2/pay/order/create")
    suspend fun createOrder(@Body req: CreateOrderReq): BaseResponse<CreateOrderRes?>

    /**订单回调校验*/
    @POST("api/v2/pay/google/notify")
    suspend fun confirmOrder(@Body req: ConfirmOrderReq): BaseResponse<ConfirmOrderRes?>

    /**激活优惠券*/
    @POST("api/v2/coupon/activate")
    suspend fun useCoupon(@Body req: UseCouponReq): BaseResponse<Any?>

    /**获取用户基础信息*/
    @GET("api/v2/sso/userinfo")
    suspend fun getUserInfo(): BaseResponse<UserInfo?>

    /**获取赠送列表*/
    @POST("api/v2/coupon/list")
    suspend fun getCouponList(@Body req: CouponsReq): BaseResponse<CouponsRep?>

    /**获取节点*/
    @GET("api/v2/node/list")
    suspend fun getVpnNodeList(): BaseResponse<VpnNodeList>

    /**连接节点，获取账号密码*/
    @POST("api/v2/node/connect")
    suspend fun vpnConnect(@Body req: VpnConnectReq): BaseResponse<VpnConnectInfo>

    /**断开节点*/
    @POST("api/v2/node/disconnect")
    suspend fun vpnDisconnect(@Body req: VpnDisconnectReq): BaseResponse<Unit?>

    /**获取节点状态*/
    @POST("/api/v2/node/bandwidth/status")
    suspend fun getNodeBandWidthState(@Body req: NodeListReq): BaseResponse<NodeListStatus?>

    /**获取7 日带宽*/
    @GET("api/v2/traffic/seven_day")
    suspend fun traffic7d(): BaseResponse<WeekUse?>

    /**线路收藏*/
    @POST("api/v2/node/favorite")
    suspend fun favoriteNode(@Body favoriteNodeReq: FavoriteNodeReq): BaseResponse<Any?>

    /**获取app中的配置信息*/
    @GET("/api/v2/app/config")
    suspend fun appConfig(): BaseResponse<AppConfigRep?>

    /**app 启动 */
    @GET("/api/v2/app/announcements")
    suspend fun appActive(): BaseResponse<Announcements?>

    /**发送邮箱验证*/
    @POST("api/v2/sso/email/verify")
    suspend fun sendEmail(@Body sendEmailReq: SendEmailReq): BaseResponse<EmailVerifyRes?>

    /**获取社交网络信息*/
    @GET("api/users/bindinfo")
    suspend fun bindinfo(): BaseResponse<UserExtraInfo?>

    /**解绑其他*/
    @POST("api/users/remove_othersite")
    suspend fun unbindGoogle(@Body req: RemoveOtherSiteReq): BaseResponse<Unit?>

    /**绑定谷歌*/
    @POST("api/users/bind_othersite")
    suspend fun bindGoogle(@Body req: BindOtherSiteReq): BaseResponse<Unit?>

    /**退出登录*/
    @POST("api/v2/sso/logout")
    suspend fun logout(@Body openUserIdReq: OpenUserIdReq): BaseResponse<Unit?>

    /**更换密码*/
    @POST("api/v2/sso/update_password")
    suspend fun changePwd(@Body req: ChangePwdReq): BaseResponse<Any?>

    /** 用户 反馈*/
    @POST("api/feedback/add")
    suspend fun feedBack(@Body req: FeedBackInfo):BaseResponse<Any?>

    /** 获取反馈问题列表*/
    @GET("api/feedback/list")
    suspend fun getIssueList():BaseResponse<FeedBackIssue?>

    /** 心跳 */
    @POST("api/v2/node/heartbeat")
    suspend fun heartBeat(@Body req: HeartBeat):BaseResponse<Any?>

    /** 上传日志文件，不加密 */
    @Headers("V-Trace-Id:7878999991")
    @POST("api/logs/upload")
    suspend fun uploadFileCon(@Body body: RequestBody) : BaseResponse<Any?>

    /**注销账号*/
    @POST("api/v2/sso/cancel")
    suspend fun deleteAccount(@Body deleteAccountReq: DeleteAccountReq):BaseResponse<Unit?>

    /**app 升级*/
    @GET("api/v2/app/version")
    suspend fun upgrade(): BaseResponse<UpGradeInfo?>

    /**上传跟踪事件*/
    @POST("api/logs/tracking_log")
    suspend fun upLoadEvent(@Body dataEvent: DataEvent):BaseResponse<Any?>

    /**获取邀请码*/
    @GET("api/v2/invite/code")
    suspend fun getInvitationCode(): BaseResponse<InvitationCodeRep>

    /**激活邀请码*/
    @POST("api/v2/invite/active")
    suspend fun verifyInvitationCode(@Body req: VerifyCodeReq): BaseResponse<VerifyCodeRep>

    /**邀请列表*/
    @GET("api/v2/invite/list")
    suspend fun inviteList(): BaseResponse<InviteListRep>

    /**邮箱验证结果*/
    @POST("api/v2/sso/email/result")
    suspend fun waitVerify(@Body req: WaitEmailVerify): BaseResponse<LoginRes?>

    /**同步 FCM token*/
    @POST("/api/v2/fcm/token/sync")
    suspend fun updateFcmToken(@Body req: RefreshFcmTokenReq): BaseResponse<Any?>

    /**
     * Sends the refresh token only in the V-Refresh-Token header with no body, so
     * EncryptInterceptor adds its headers but has nothing to encrypt, while a successful reply
     * still has its data field decrypted. Returning Call rather than suspending lets it be
     * executed synchronously on the calling thread, and the leading slash resolves it from the
     * host root.
     */
    @GET("/api/v2/refresh/token")
    fun refreshToken(@Header("V-Refresh-Token") token: String) : Call<BaseResponse<RefreshTokenRep>>

}
