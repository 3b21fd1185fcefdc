/*
 * Declares the HTTP contract the app uses to reach its backend, as a Retrofit interface. Retrofit
 * generates the implementation, and each call returns a cold RxJava 1 Observable of the parsed
 * response bean, so no request is sent until something subscribes. Reads use GET, with @Query
 * values added to the relative path and one @Path value placed into the URL. Form writes use
 * @Multipart POST with a @PartMap of named RequestBody parts. A few writes send one prebuilt @Body
 * instead. The base URL and the converter that builds the beans come from whatever code creates
 * the Retrofit instance.
 */
package com.easy.test.task

import com.android.bean.VersionBean
import com.android.bean.WalletBean
import com.easy.test.bean.AddressList
import com.easy.test.bean.AgreementInfo
import com.easy.test.bean.AreaInfo
import com.easy.test.bean.BannerList
import com.easy.test.bean.CeProductLabelList
import com.easy.test.bean.CeTeacherBank
import com.easy.test.bean.CeUserBank
import com.easy.test.bean.CityBean
import com.easy.test.bean.CityList
import com.easy.test.bean.CollectNum
import com.easy.test.bean.DistrictList
import com.easy.test.bean.LineServiceInfo
import com.easy.test.bean.LogisticInfoList
import com.easy.test.bean.MsgList
import com.easy.test.bean.NewsInfo
import com.easy.test.bean.NewsList
import com.easy.test.bean.OrderBean
import com.easy.test.bean.OrderCount
import com.easy.test.bean.RtAllUserDirection
import com.easy.test.bean.RtBookChapterList
import com.easy.test.bean.RtBookList
import com.easy.test.bean.RtCeCourseAddressList
import com.easy.test.bean.RtCeExamDirectionList
import com.easy.test.bean.RtCeExamStrategy
import com.easy.test.bean.RtCeExamStrategyList
import com.easy.test.bean.RtCeMockExamScoreList
import com.easy.test.bean.RtCeOpenLessonDetail
import com.easy.test.bean.RtCeOpenLessonList
import com.easy.test.bean.RtCeOrde
import com.easy.test.bean.RtCeOrdeDetail
import com.easy.test.bean.RtCeOrdeDetail1
import com.easy.test.bean.RtCeOrderList
import com.easy.test.bean.RtCePay
import com.easy.test.bean.RtCeProductLabelAttachList
import com.easy.test.bean.RtCeProductLabelEvaluateList
import com.easy.test.bean.RtCeProductLabelLessonTable
import com.easy.test.bean.RtCeProductLabelLessonTableList1
import com.easy.test.bean.RtCeProductLabelList
import com.easy.test.bean.RtCeProductTopicsList
import com.easy.test.bean.RtCeQuestionCompulsory
import com.easy.test.bean.RtCeQuestionCompulsoryList
import com.easy.test.bean.RtCeQuestionCompulsorySubList
import com.easy.test.bean.RtCeQuestionPast
import com.easy.test.bean.RtCeQuestionPastList
import com.easy.test.bean.RtCeQuestionVoList
import com.easy.test.bean.RtCeRecommendedList
import com.easy.test.bean.RtCeRegionList
import com.easy.test.bean.RtCeUser
import com.easy.test.bean.RtCeUserAddress
import com.easy.test.bean.RtCeUserAddressList
import com.easy.test.bean.RtCeUserCurrency
import com.easy.test.bean.RtCeUserDirection
import com.easy.test.bean.RtCompulsoryErrorVoLis
import com.easy.test.bean.RtCoupon
import com.easy.test.bean.RtCurrencyInfo
import com.easy.test.bean.RtCurrencyRecordList
import com.easy.test.bean.RtCurrentUserDirection
import com.easy.test.bean.RtGenAgreement
import com.easy.test.bean.RtGenBanner
import com.easy.test.bean.RtGenCommonParam
import com.easy.test.bean.RtGenFeedback
import com.easy.test.bean.RtGenHomePopupWindows
import com.easy.test.bean.RtGenNews
import com.easy.test.bean.RtGenShortcutEntranceList
import com.easy.test.bean.RtGenUserCollectCurList
import com.easy.test.bean.RtGenUserCollectList
import com.easy.test.bean.RtGenUserPageList
import com.easy.test.bean.RtGoodList
import com.easy.test.bean.RtHotLine
import com.easy.test.bean.RtLinkInfo
import com.easy.test.bean.RtLivingPush
import com.easy.test.bean.RtLivingroomUserList
import com.easy.test.bean.RtMockExam
import com.easy.test.bean.RtMockExamList
import com.easy.test.bean.RtMockExamQuestionList
import com.easy.test.bean.RtPlatformQuestionErrorList
import com.easy.test.bean.RtPushRecord
import com.easy.test.bean.RtStatisticalInfo
import com.easy.test.bean.RtTeacherCurrencyRecordList
import com.easy.test.bean.RtTeacherMyClassInfo
import com.easy.test.bean.RtUserCheck
import com.easy.test.bean.RtUserCouponList
import com.easy.test.bean.RtUserCurrencyIntegralRecordList
import com.easy.test.bean.RtUserErrorQuestionsVoList
import com.easy.test.bean.RtUserErrorVoList
import com.easy.test.bean.RtUserLabelList
import com.easy.test.bean.RtUserTableList
import com.easy.test.bean.RtWithdrawalsList
import com.easy.test.bean.SimpleBean
import com.easy.test.bean.SimpleBeanData
import com.easy.test.bean.SimpleBeanHomeData
import com.easy.test.bean.SimpleBeanOrder
import com.easy.test.bean.SimpleBeanRegister
import com.easy.test.bean.SimpleBeanTwo
import com.easy.test.bean.SimpleBeanUserSig
import com.easy.test.bean.TransRecordList
import com.easy.test.bean.VersionInfoBean
import com.easy.test.bean.WxOrderInfo
import com.easy.test.bean.texthiju

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Observable

@JvmSuppressWildcards
interface ApiService {

    /*通用相关接口*/
    /**
     * 获取版本
     */
    @GET("memUser/getVersion")
    fun getVersion(): Observable<VersionBean>

    /**
     * 获取热线电话信息
     */
    @GET("v1/ce/ceUser/getHotLineInfo")
    fun getHotLineInfo(): Observable<RtHotLine>

    /**
     * 获取在线客服接口
     */
    @GET("v1/ce/ceUser/getFreeCustomer")
    fun getFreeCustomer(@Query("userId") userId: String?): Observable<LineServiceInfo>

    /**
     * 通过城市名转化成城市代码
     */
    @GET("memShop/getCity")
    fun getCity(@Query("cityName") cityName: String?): Observable<CityBean>

    /**
     * 搜索城市接口
     */
    @GET("memShop/SerachCity")
    fun serachCity(@Query("cityString") cityString: String?): Observable<CityList>

    /**
     * 获取区域信息
     */
    @GET("platform/getAreaList")
    fun getAreaList(): Observable<AreaInfo>

    /**
     * 获取商城轮播图列表
     */
    @GET("v1/gen/banner/list")
    fun getHomeBanner(): Observable<BannerList>

    /**
     * 数据统计
     * @return
     */
    @GET("v1/rc/corp/dataStats")
    fun getDataStats(@Query("userId") userId: String?): Observable<SimpleBeanHomeData>

    /**
     * 新闻动态
     * @param page
     * @param pageSize
     */
    @GET("memShopBanner/getNewsList")
    fun getNewsList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<NewsList>

    /**
     * 待安装、配送、已收货、已安装订单数目
     * @param userId
     */
    @GET("memProduct/getCoutOfOrederStatus")
    fun getCoutOfUserOrederStatus(@Query("userId") userId: String?): Observable<OrderCount>

    /**
     * banner详情
     * @param id
     * @return
     */
    @GET("home/getBannerDetail")
    fun getBannerDetail(@Query("id") id: String?): Observable<NewsInfo>

    /**
     * 获取省市区
     * @return
     */
    @GET("memShop/getDistrictListByCityCode")
    fun getDistrictListByCityCode(@Query("cityCode") cityCode: String?): Observable<DistrictList>

    /**
     * 获取用户地址列表
     * @param userId
     * @return
     */
    @GET("memUser/getUserAddress")
    fun getUserAddress(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<AddressList>

    /**
     * 积分记录
     */
    @GET("ceGood/getIntegralRecordList")
    fun getIntegralRecordList(@Query("userId") userId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtUserCurrencyIntegralRecordList>
    /**
     * 商品列表
     */
    @GET("ceGood/getGoodList")
    fun getGoodList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtGoodList>

    /**
     * 兑换优惠券
     * @param userId
     * @return
     */
    @GET("pay/payApi/couponExchange")
    fun couponExchange(@Query("couponPid") couponPid: String?, @Query("userPid") userId: String?): Observable<texthiju>

    /**
     * 查询物流信息
     * @param orderId
     * @return
     */
    @GET("shoppingCart/getLogistics")
    fun getLogistics(@Query("orderId") orderId: String?): Observable<LogisticInfoList>

    /**
     * 程序更新
     * @return
     */
    @GET("app/current-version")
    fun getAppVersion(@Query("type") type: Int): Observable<VersionInfoBean>
    /*使用协议相关接口*/
    /**
     * 使用协议接口
     * @param id
     * @return
     */
    @GET("memUser/getAgreement")
    fun getAgreement(@Query("id") id: String?): Observable<AgreementInfo>

    /*用户相关接口*/
    /**
     * 用户获取登录验证码
     */
    @Multipart
    @POST("v1/ce/ceUser/getVerify")
    fun sendSMS(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 用户注册
     */
    @Multipart
    @POST("memUser/register")
    fun registerUser(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanRegister>


    /**
     * 用户账号密码登录
     */
    @Multipart
    @POST("v2/ce/ceUser/login")
    fun login(@PartMap param: Map<String, RequestBody?>): Observable<RtCeUser>

    /**
     * 根据手机号查询接口
     */
    @GET("v1/ce/ceUser/detail")
    fun detail(@Query("phone") phone: String?): Observable<RtCeUser>
    /**
     * 报名模拟考试
     */
    @Multipart
    @POST("v1/ce/mockExam/applyMockExam")
    fun applyMockExam(@PartMap param: Map<String, RequestBody?>): Observable<RtMockExamList>

    /**
     * 获取用户信息
     */
    @GET("v1/ce/ceUser/detail")
    fun getUserInfo(@Query("userId") userId: String?): Observable<RtCeUser>

    /**
     * 更新用户信息接口
     */
    @Multipart
    @POST("v1/mp/user/getUserInfoUpdate")
    fun getUserInfoUpdate(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 新闻详情
     */
    @GET("v1/gen/genNews/detail")
    fun genNews(@Query("id") id: String?): Observable<RtGenNews>

    /**
     * 更新用户信息
     */
    @POST("v1/ce/ceUser/update")
    @Multipart
    fun update(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanData>
    /*钱包相关接口*/
    /**
     * 获取钱包信息(余额)
     */
    @GET("memUser/getWalletInfo")
    fun getWalletInfo(@Query("userId") userId: String?): Observable<WalletBean>

    /**
     * 提交提现信息
     */
    @Multipart
    @POST("v1/ce/ceUser/submitWithdrawals")
    fun submitWithdrawals(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 提现记录
     */
    @GET("v1/ce/ceUser/getWithdrawalsList")
    fun getWithdrawalsList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtWithdrawalsList>

    /**
     * 交易记录
     */
    @GET("memUser/getWalletTransRecdList")
    fun getWalletTransRecdList(@Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<TransRecordList>

    /**
     * 设置或修改支付密码
     */
    @Multipart
    @POST("memUser/setOrUpdatePayPassword")
    fun setOrUpdatePayPassword(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>
    /*购物车相关接口*/
    /**
     * 微信下单
     */
    @Multipart
    @POST("shoppingCart/prepayOrderWX")
    fun prepayOrderWX(@PartMap param: Map<String, RequestBody?>): Observable<WxOrderInfo>

    /**
     * 免费订单
     */
    @Multipart
    @POST("shoppingCart/prepayOrder")
    fun prepayOrder(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanOrder>

    /**
     * 余额支付订单
     */
    @Multipart
    @POST("shoppingCart/balancePayOrder")
    fun balancePayOrder(@PartMap param: Map<String, RequestBody?>): Observable<OrderBean>
    /*您的留言*/
    /**
     * 获取通知消息
     * @param userId
     */
    @GET("v1/mp/user/getUserMessage")
    fun getUserMessage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<MsgList>

    /**
     * 将消息标记为已读
     * @param messageId
     * @return
     */
    @GET("v1/mp/user/readMessage")
    fun readMessage(@Query("messageId") messageId: String?): Observable<SimpleBean>
    /*新闻相关接口*/
    /**
     * 新闻动态详情
     * @param newsId
     * @return
     */
    @GET("memShopBanner/getNewsDetails")
    fun getNewsDetails(@Query("newsId") newsId: String?): Observable<NewsInfo>
    /**
     * 优惠货品购买
     */
    @Multipart
    @POST("ceGood/forGoods")
    fun forGoods(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>
    /*地址相关接口*/
    /**
     * 添加个人用户地址
     */
    @Multipart
    @POST("memUser/getUserAddressAdd")
    fun getUserAddressAdd(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>
    /**
     * 删除个人地址
     * @param id
     * @return
     */
    @GET("memUser/delUserAddress")
    fun delUserAddress(@Query("id") id: String?): Observable<SimpleBean>

    /**
     * 意见反馈提交接口
     */
    @Multipart
    @POST("memUser/feedBack")
    fun feedBack(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 启动页接口
     */
    @GET("v1/gen/startPage/getList")
    fun startPage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("type") type: String?): Observable<RtGenUserPageList>

    /*产品包相关接口*/
    /**
     * 产品包列表
     */
    @GET("v1/ce/ceProductTopics/v3/iosBuyPage")
    fun newCourseList(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("regionCode") regionCode: String?): Observable<RtCeRecommendedList>

    /**
     * 新搜索产品
     */
    @GET("v1/ce/ceProductTopics/v3/iosBuyPage")
    fun newSearchCourseList(@Query("topicsName") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtCeRecommendedList>

    /**
     * 更多产品
     */
    @GET("v1/ce/ceProductLabel/v3/selectLabelsByTopicsId")
    fun newMoreCourseList(@Query("topicsId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtCeRecommendedList>

    /**
     * 推荐产品包
     */
    @GET("v1/ce/ceProductTopics/v3/recommended")
    fun ceProductTopicsRecommended(@Query("directionId") directionId: String?): Observable<RtCeRecommendedList>

    /**
     * 产品包分页列表
     */
    @GET("v1/ce/ceProductTopics/page")
    fun page(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("regionCode") regionCode: String?, @Query("topicsType") topicsType: String?): Observable<RtCeProductTopicsList>

    /**
     * 面授线上课程列表
     */
    @GET("v1/ce/ceOpenLesson/page")
    fun ceOpenLessonpage(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("regionCode") regionCode: String?): Observable<RtCeOpenLessonList>

    /**
     * 面授线上课程详情
     */
    @GET("v1/ce/ceOpenLesson/detail")
    fun ceOpenLessondetail(@Query("openLessonId") openLessonId: String?): Observable<RtCeOpenLessonDetail>

    /**
     * 修改教师信息
     */
    @Multipart
    @POST("v1/ce/ceTeacher/editTeacherInfo")
    fun ceTeacherEditBankInfo(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /*模拟考试*/
    /**
     * 模拟考试信息
     */
    @GET("v1/ce/mockExam/getMockExamVoById")
    fun getMockExamVoById(@Query("id") id: String?, @Query("userId") userId: String?): Observable<RtMockExam>

    /**
     * 模拟考试列表
     */
    @GET("v1/ce/mockExam/getMockExamList")
    fun getMockExamList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?, @Query("dirId") dirId: String?, @Query("type") type: Int): Observable<RtMockExamList>
    @GET("v1/ce/mockExam/getMockExamList")
    fun getNewMockExamList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?, @Query("dirId") dirId: String?): Observable<RtMockExamList>

    /**
     * 提交试卷模拟考试提交试卷
     */
    @JvmSuppressWildcards
    @POST("v1/ce/mockExam/meSubmit")
    fun meSubmit(@Body params: RequestBody?): Observable<RtMockExamList>

    /**
     * 模拟考试分数排名
     */
    @JvmSuppressWildcards
    @GET("v1/ce/mockExam/getTopList")
    fun getTopList(@Query("id") id: String?, @Query("topRow") topRow: String?): Observable<RtCeMockExamScoreList>

    /**
     * 根据试卷ID获取题目
     */
    @JvmSuppressWildcards
    @GET("v1/ce/mockExam/getOptionList")
    fun getOptionList(@Query("id") id: String?, @Query("userId") userId: String?): Observable<RtMockExamQuestionList>

    /**
     * 购买试题解析
     */
    @Multipart
    @POST("v1/ce/mockExam/buyAnalysisByCore")
    fun buyAnalysisByCore(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /*错题相关*/
    /**
     * 获取用户收藏列表
     */
    @GET("v1/gen/genUserCollect/getCollectList")
    fun getCollectList(@Query("collectType") collectType: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtGenUserCollectList>

    /**
     * 根据收藏ID获取收藏试卷题目
     */
    @GET("v1/gen/genUserCollect/getCollectQuestionList")
    fun getCollectQuestionList(@Query("collectType") collectType: String?, @Query("linkId") linkId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtMockExamQuestionList>

    /**
     * 用户当前学习方向
     */
    @GET("v2/ce/ceUserDirection/detail/{userId}")
    fun ceUserDirectiondetail(@Path("userId") userId: String?): Observable<RtCeUserDirection>

    /**
     * 记录用户学习方向
     */
    @Multipart
    @POST("v1/ce/ceUserDirection/record")
    fun ceUserDirection(@PartMap param: Map<String, RequestBody?>): Observable<RtCeUserDirection>

    /**
     * 用户当前学习方向
     */
    @GET("v1/ce/ceUserDirection/v3/record/list")
    fun ceUserCurrentDirectiondetail(): Observable<RtCurrentUserDirection>

    /**
     * 所有考试方向
     */
    @GET("v1/ce/ceExamDirection/getList")
    fun ceUserAllDirectiondetail(@Query("directionId") directionId: String?): Observable<RtAllUserDirection>

    /**
     * 民航平台试题库错题
     */
    @GET("v1/ce/ceQuestionUserError/page")
    fun ceQuestionUserError(@Query("directionId") directionId: Int, @Query("examType") examType: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtUserErrorVoList>

    /**
     * 民航平台试题库错题详情
     */
    @GET("v1/ce/ceQuestionUserError/detail")
    fun ceQuestionUserErrordetail(@Query("compulsoryId") compulsoryId: String?, @Query("relationId") relationId: String?, @Query("userId") userId: String?): Observable<RtUserErrorQuestionsVoList>

    /**
     * 章节练习错题列表
     */
    @GET("v1/ce/ceQuestionUserError/compulsoryUserErrorPage")
    fun compulsoryUserErrorPage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCompulsoryErrorVoLis>

    /**
     * 试题反馈类型选项
     */
    @GET("v1/ce/questionPlatformError/getOptionList")
    fun ErrorgetOptionList(@Query("dirId") dirId: String?): Observable<RtPlatformQuestionErrorList>

    /**
     * 教材列表
     */
    @GET("v1/ce/questionPlatformError/getBookList")
    fun getBookList(@Query("dirId") dirId: String?): Observable<RtBookList>

    /**
     * 教材章节列表
     */
    @GET("v1/ce/questionPlatformError/getBookChapterList")
    fun getBookChapterList(@Query("dirId") dirId: String?): Observable<RtBookChapterList>

    /**
     * 提交试题反馈接口
     */
    @Multipart
    @POST("v1/gen/genFeedback/insert")
    fun genFeedbackinsert(@PartMap param: Map<String, RequestBody?>): Observable<RtGenFeedback>

    /**
     * 试题反馈详情
     */
    @GET("v1/gen/genFeedback/detail")
    fun genFeedbackDetail(@Query("id") id: String?): Observable<RtGenFeedback>

    /**
     * 提交错题
     */
    @JvmSuppressWildcards
    @POST("v1/ce/ceQuestionCompulsory/compulsorySubmit")
    fun compulsorySubmit(@Body params: RequestBody?): Observable<RtCeQuestionPast>

    /**
     * 提交往期题
     */
    @JvmSuppressWildcards
    @POST("v1/ce/ceQuestionPast/pastSubmit")
    fun ceQuestionPastpastSubmit(@Body params: RequestBody?): Observable<RtCeQuestionPast>

    /**
     * 查看题库错题信息
     */
    @GET("v1/ce/ceQuestionCompulsory/info")
    fun ceQuestionCompulsory(@Query("compulsoryId") compulsoryId: String?, @Query("compulsorySubId") compulsorySubId: String?): Observable<RtCeQuestionCompulsory>

    /**
     * 订单详情
     */
    @GET("v1/ce/ceOrder/v3/detail")
    fun ceOrderdetail(@Query("orderId") orderId: String?): Observable<RtCeOrdeDetail>

    /**
     * 订单详情
     */
    @GET("v1/ce/ceOrder/v3/detail")
    fun ceOrderdetail1(@Query("orderId") orderId: String?): Observable<RtCeOrdeDetail1>

    /**
     * 面授课程购买课程咨询地址
     */
    @GET("v1/ce/ceOrder/v3/province")
    fun getAddressCityList(@Query("lableId") directionId: String?): Observable<RtCeCourseAddressList>

    /**
     * 民航平台试题库章节
     */
    @GET("v1/ce/ceQuestion/page")
    fun ceQuestion(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("questionName") questionName: String?): Observable<RtCeQuestionVoList>

    /**
     * 往期真题
     */
    @GET("v1/ce/ceQuestionPast/page")
    fun ceQuestionPastpage(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("regionCode") regionCode: String?, @Query("bankYear") bankYear: String?, @Query("userId") userId: String?): Observable<RtCeQuestionPastList>

    /**
     * 往期真题详情
     */
    @GET("v1/ce/ceQuestionPast/info")
    fun ceQuestionPastdetail(@Query("pastId") pastId: String?, @Query("userId") userId: String?): Observable<RtCeQuestionPast>

    /**
     * 章节
     */
    @GET("v1/ce/ceQuestionCompulsory/page")
    fun ceQuestionCompulsorypage(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("regionCode") regionCode: String?, @Query("bankYear") bankYear: String?, @Query("userId") userId: String?): Observable<RtCeQuestionCompulsoryList>

    /**
     * 民航题库章节错题
     */
    @GET("v1/ce/ceQuestionCompulsory/compulsorySub")
    fun compulsorySub(@Query("compulsoryId") compulsoryId: String?, @Query("userId") userId: String?): Observable<RtCeQuestionCompulsorySubList>

    /**
     * 考试攻略列表
     */
    @GET("v1/ce/ceExamStrategy/page")
    fun ceExamStrategypage(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtCeExamStrategyList>

    /**
     * 考试攻略详情
     */
    @GET("v1/ce/ceExamStrategy/detail")
    fun ceExamStrategyDetail(@Query("id") id: String?): Observable<RtCeExamStrategy>

    /**
     * 支付接口
     */
    @Multipart
    @POST("v1/pay/userPay/v3/unionPay")
    fun unionPay(@PartMap param: Map<String, RequestBody?>): Observable<RtCePay>

    /*订单相关接口*/
    /**
     * 订单确认接口
     */
    @Multipart
    @POST("v1/ce/ceOrder/submitOrder")
    fun submitOrder(@PartMap param: Map<String, RequestBody?>): Observable<RtCeOrde>

    /**
     * 取消订单接口
     */
    @Multipart
    @POST("v1/ce/ceOrder/cancelOrder")
    fun cancelOrder(@PartMap param: Map<String, RequestBody?>): Observable<RtCeOrde>

    /**
     * 订单列表
     */
    @GET("v1/ce/ceOrder/page")
    fun ceOrderpage(@Query("orderStatus") orderStatus: Int, @Query("orderType") orderType: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCeOrderList>

    /**
     * 确认收货
     */
    @Multipart
    @POST("v1/ce/ceOrder/confirmReceipt")
    fun confirmReceipt(@PartMap param: Map<String, RequestBody?>): Observable<RtCeOrde>

    /**
     * 订单评价
     */
    @Multipart
    @POST("v1/ce/ceOrder/orderEvaluation")
    fun orderEvaluation(@PartMap param: Map<String, RequestBody?>): Observable<RtCeOrde>

    /**
     * 地区列表
     */
    @GET("v1/ce/ceRegion/getList")
    fun ceRegiongetList(@Query("regionCode") regionCode: String?): Observable<RtCeRegionList>

    /**
     * 用户的方向选择
     */
    @GET("v1/ce/ceExamDirection/getList")
    fun ceExamDirectiongetList(@Query("directionId") directionId: String?): Observable<RtCeExamDirectionList>

    /**
     * 保存上次选择的方向
     */
    @JvmSuppressWildcards
    @POST("v1/ce/ceUserDirection/v3/record")
    fun ceSaveUserDirection(@Body params: RequestBody?): Observable<SimpleBean>
    /*收藏接口*/
    /**
     * 收藏接口
     */
    @Multipart
    @POST("v1/gen/genUserCollect/userCollect")
    fun userCollect(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 得到用户的收藏列表
     */
    @GET("v1/gen/genUserCollect/getCollectLabelList")
    fun getCollectLabelList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtGenUserCollectCurList>

    /**
     * 修改密码
     */
    @Multipart
    @POST("v1/mp/user/changePassWord")
    fun changePassWord(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 首页版本进入广告
     */
    @GET("v1/gen/genBanner/page")
    fun genBanner(@Query("directionId") directionId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("regionCode") regionCode: String?): Observable<RtGenBanner>

    /**
     * 首页版本进入广告详情
     */
    @GET("v1/gen/genBanner/detail")
    fun bannerDetail(@Query("id") id: String?): Observable<RtGenBanner>

    /**
     * 入口列表
     */
    @GET("v1/gen/genShortcutEntrance/page")
    fun genShortcutEntrancepage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtGenShortcutEntranceList>

    /**
     * 进入或退出云直播间
     */
    @Multipart
    @POST("v1/living/livingroomUser/cloudLiveComeInOrQuitRoom")
    fun cloudLiveComeInOrQuitRoom(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 获取协议
     */
    @GET("v1/gen/genCommonParam/agreement")
    fun agreement(@Query("agreementType") agreementType: Int): Observable<RtGenAgreement>

    /**
     * 检查用户订单
     */
    @Multipart
    @POST("v1/living/livingroomUser/checkOrderByUserId")
    fun checkOrderByUserId(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanUserSig>

    /**
     * 创建连线信息
     */
    @Multipart
    @POST("v1/living/livingroomUser/createLinkInfo")
    fun createLinkInfo(@PartMap param: Map<String, RequestBody?>): Observable<RtLinkInfo>

    /**
     * 分享头像地址
     */
    @GET("v1/gen/genCommonParam/share/iconAddress")
    fun iconAddress(): Observable<RtGenCommonParam>

    /**
     * 直播推送地址
     */
    @Multipart
    @POST("v1/living/livingroomUser/getPushUrl")
    fun getPushUrl(@PartMap param: Map<String, RequestBody?>): Observable<RtLivingPush>

    /**
     * 教室成员列表
     */
    @GET("v1/living/livingroomUser/getRoomUserList")
    fun getRoomUserList(@Query("lableId") lableId: String?, @Query("lessonTableId") lessonTableId: String?, @Query("roomId") roomId: String?, @Query("teacherUserId") teacherUserId: String?): Observable<RtLivingroomUserList>

    /**
     * 课程表分享信息
     */
    @GET("v1/ce/ceLessonTable/getLessonTableDetail")
    fun getLessonTableDetail(@Query("labelId") lableId: String?, @Query("lessonId") lessonTableId: String?, @Query("userId") userId: String?): Observable<RtCeProductLabelList>

    /**
     * 课程表记录
     */
    @GET("v1/ce/ceLessonTable/getLessonTableListByUserId")
    fun getLessonTableListByUserId(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCeProductLabelLessonTableList1>

    /**
     * 历史课程表
     */
    @GET("v1/ce/ceLessonTable/getHistoryTableList")
    fun getHistoryTableList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCeProductLabelLessonTableList1>

    /**
     * 课表数据
     */
    @GET("v1/ce/ceProductLabel/lessonTableInfo")
    fun lessonTableInfo(@Query("tableId") tableId: String?): Observable<RtCeProductLabelLessonTable>

    /**
     * 老师课程
     */
    @GET("v1/ce/ceLessonTable/getTeacherClassList")
    fun getTeacherClassList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCeProductLabelList>

    /**
     * 签到统计
     */
    @GET("v1/ce/ceLessonTable/getCountOfTeacher")
    fun getCountOfTeacher(@Query("teacherId") teacherId: String?): Observable<RtTeacherMyClassInfo>

    /**
     * 课程表
     */
    @GET("v1/ce/ceLessonTable/getTableList")
    fun getTableList(@Query("labelId") lableId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtUserTableList>

    /**
     * 课表数据
     */
    @GET("v1/ce/ceUserLabel/getUserTableList")
    fun getUserTableList(@Query("userLabelId") userLabelId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtUserTableList>

    /**
     * 用户课程数量
     */
    @GET("v1/ce/ceUserLabel/getUserLabelCountByUserId")
    fun getUserLabelCountByUserId(@Query("userId") userId: String?): Observable<CollectNum>

    /**
     * 用户已预约的课表
     */
    @GET("v1/ce/ceUserLabel/getUserLabelList")
    fun getUserLabelList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtUserLabelList>

    /**
     * 用户课程附件列表
     */
    @GET("v1/ce/ceUserLabel/getAttachList")
    fun getAttachList(@Query("userLabelId") userLabelId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtCeProductLabelAttachList>

    /**
     * 根据产品包获取课程
     */
    @GET("v1/ce/ceProductLabel/selectLabelsByTopicsId")
    fun selectLabelsByTopicsId(@Query("topicsId") topicsId: String?): Observable<CeProductLabelList>

    /**
     * 获取老师完整录信息
     */
    @GET("v1/ce/ceTeacher/getTeacherStatisticalInfo")
    fun getTeacherStatisticalInfo(@Query("teacherId") teacherId: String?): Observable<RtStatisticalInfo>

    /**
     * 教师收益
     */
    @GET("v1/ce/ceTeacher/getTeacherCurrency")
    fun getTeacherCurrency(@Query("teacherId") teacherId: String?): Observable<RtCurrencyInfo>

    /**
     * 优惠券信息
     */
    @GET("v1/gen/genHomePopupWindows/getCouponInfo")
    fun getCouponInfo(@Query("id") id: String?): Observable<RtCoupon>

    /**
     * 用户兑换优惠券
     */
    @GET("v1/gen/genHomePopupWindows/getCouponOfUser")
    fun getCouponOfUser(@Query("id") id: String?, @Query("userId") userId: String?): Observable<SimpleBeanTwo>

    /**
     * 保存观看时间
     */
    @Multipart
    @POST("v1/ce/ceProductLabel/saveSeeTime")
    fun saveSeek(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 课程评价
     */
    @Multipart
    @POST("v1/ce/ceProductLabel/v3/eval")
    fun courseEval(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 课程评价列表
     */
    @GET("v1/ce/ceProductLabel/evaluate/page")
    fun evaluatePage(@Query("labelId") labelId: String?, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<RtCeProductLabelEvaluateList>

    /**
     * 课程信息
     */
    @GET("v1/ce/ceProductLabel/v3/lessonInfo")
    fun lessonInfoNew(@Query("labelId") labelId: String?, @Query("userId") userId: String?): Observable<Any>

    /**
     * 课程信息
     */
    @GET("v1/ce/ceProductLabel/lessonInfo")
    fun lessonInfo(@Query("labelId") labelId: String?, @Query("userId") userId: String?): Observable<Any>

    /**
     * 绑定微信号后提交微信号码
     */
    @Multipart
    @POST("v1/ce/ceUser/userBindAfterLogin")
    fun userBindAfterLogin(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 第三方登录
     */
    @Multipart
    @POST("v2/ce/ceUser/thirdLogin")
    fun thirdLogin(@PartMap param: Map<String, RequestBody?>): Observable<RtCeUser>

    /**
     * 绑定后注册
     */
    @Multipart
    @POST("v2/ce/ceUser/userBind")
    fun userBind(@PartMap param: Map<String, RequestBody?>): Observable<RtCeUser>

    /*个人中心*/
    /**
     * 教师提交提现信息
     */
    @Multipart
    @POST("v1/ce/ceTeacher/submitWithdrawals")
    fun teacherSubmitWithdrawals(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 进入或退出直播间
     */
    @Multipart
    @POST("v1/living/livingroomUser/comeInOrQuitRoom")
    fun comeInOrQuitRoom(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 教师收益记录
     */
    @GET("v1/ce/ceTeacher/gerCurrencyRecordList")
    fun teacherCurrencyRecordList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("teacherId") teacherId: String?): Observable<RtTeacherCurrencyRecordList>

    /**
     * 教师提现记录
     */
    @GET("v1/ce/ceTeacher/getWithdrawalsList")
    fun teacherWithdrawalsList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("teacherId") teacherId: String?): Observable<RtWithdrawalsList>

    /**
     * 签到
     */
    @GET("v1/ce/ceUser/userSingnin")
    fun userSingnin(@Query("userId") userId: String?): Observable<SimpleBeanTwo>

    /**
     * 直播课程中的用户
     */
    @GET("v1/living/livingroomUser/getLinkInfoByUserIdAndType")
    fun getLinkInfoByUserIdAndType(@Query("lableId") lableId: String?, @Query("lessonTableId") lessonTableId: String?, @Query("roomId") roomId: String?, @Query("type") type: String?, @Query("userId") userId: String?): Observable<RtLinkInfo>

    /**
     * 直播课程中的用户
     */
    @GET("v1/living/livingroomUser/getLinkInfoByUserId")
    fun getLinkInfoByUserId(@Query("lableId") lableId: String?, @Query("lessonTableId") lessonTableId: String?, @Query("roomId") roomId: String?, @Query("type") type: String?, @Query("userId") userId: String?): Observable<RtLinkInfo>

    /**
     * 更新连线信息
     */
    @Multipart
    @POST("v1/living/livingroomUser/updateLinkInfo")
    fun updateLinkInfo(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 修改密码
     */
    @Multipart
    @POST("v1/ce/ceUser/setPassword")
    fun setPassword(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBean>

    /**
     * 检查手机号是否存在
     */
    @Multipart
    @POST("v1/ce/ceUser/checkPhone")
    fun checkPhone(@PartMap param: Map<String, RequestBody?>): Observable<RtUserCheck>

    /**
     * 修改手机号
     */
    @Multipart
    @POST("v1/ce/ceUser/changePhoneNum")
    fun changePhoneNum(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 用户银行卡
     */
    @GET("v1/ce/ceUser/getUserBankInfo")
    fun getUserBankInfo(@Query("userId") userId: String?): Observable<CeUserBank>

    /**
     * 教师信息
     */
    @GET("v1/ce/ceTeacher/getTeacherInfo")
    fun getTeacherInfo(@Query("userId") userId: String?): Observable<CeTeacherBank>

    /**
     * 设置支付密码
     */
    @Multipart
    @POST("v1/ce/ceUser/setPayPwd")
    fun setPayPwd(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 可使用优惠卷详情
     */
    @GET("v1/ce/userCoupon/v3/usableCouponList")
    fun usableCouponList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?, @Query("orderId") orderId: String?): Observable<RtUserCouponList>

    /**
     * 提交银行卡
     */
    @Multipart
    @POST("v1/ce/ceUser/editBankInfo")
    fun editBankInfo(@PartMap param: Map<String, RequestBody?>): Observable<SimpleBeanTwo>

    /**
     * 获取用户地址列表
     */
    @GET("v1/ce/ceUserAddress/page")
    fun ceUserAddresspage(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCeUserAddressList>

    /**
     * 删除个人地址
     */
    @DELETE("v1/ce/ceUserAddress/delete")
    fun ceUserAddressdelete(@Query("id") id: String?): Observable<RtCeUserAddress>

    /**
     * 修改个人用户地址
     */
    @JvmSuppressWildcards
    @POST("v1/ce/ceUserAddress/update")
    fun ceUserAddressupdate(@Body params: RequestBody?): Observable<RtCeUserAddress>

    /**
     * 添加个人用户地址
     */
    @JvmSuppressWildcards
    @POST("v1/ce/ceUserAddress/insert")
    fun ceUserAddressinsert(@Body params: RequestBody?): Observable<RtCeUserAddress>

    /**
     * 编辑收货地址
     */
    @GET("v1/ce/ceUserAddress/detail")
    fun ceUserAddressdetail(@Query("id") id: String?): Observable<RtCeUserAddress>

    /**
     * 通知或者其他类型数据接口
     */
    @GET("v1/ce/pushRecord/getMsgList")
    fun getMsgList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtPushRecord>

    /**
     * 我的优惠券列表
     */
    @GET("v1/ce/userCoupon/getMyCouponList")
    fun getMyCouponList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtUserCouponList>

    /**
     * 用户收益列表
     */
    @GET("v1/ce/ceUser/gerCurrencyRecordList")
    fun gerCurrencyRecordList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("userId") userId: String?): Observable<RtCurrencyRecordList>

    /**
     * 用户积分
     */
    @GET("v1/ce/ceUser/gerCurrency")
    fun gerCurrency(@Query("userId") userId: String?): Observable<RtCeUserCurrency>

    /**
     * 打开弹窗接口
     */
    @GET("v1/gen/genHomePopupWindows/getPopList")
    fun getPopList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int, @Query("type") type: Int): Observable<RtGenHomePopupWindows>

}
