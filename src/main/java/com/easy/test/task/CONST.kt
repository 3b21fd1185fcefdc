/*
 * Holds app-wide values in one singleton: server endpoints, web page URLs built by string
 * concatenation, Android broadcast action names, share texts, and two mutable values.
 */
package com.easy.test.task

/**
 * As an object, CONST is initialised on first access, so ENDPOINT and SHARE_PRODUCT_INFO read
 * app.endpoint only then; setting the property later changes neither.
 */
object CONST {



    //网络请求ENDPOINT
    //(the system property "app.endpoint" points it at another server, e.g. the backend replacement on this machine)
    val ENDPOINT = System.getProperty("app.endpoint", "https://rest.exam-app.example/")
    //网络请求ENDPOINT
    val ENDPOINT_DEBUG = "https://rest.exam-app.example/"

    val PHPSHOP_ENDPOINT = "http://mp.shop-app.example/action/"



    //    学习详情
    val  WEB_ENDPOINT = "http://203.0.113.10:8097/"
    val  STUDY_URL =  WEB_ENDPOINT+"/#/partyOne"
    val  TEST_URL =  WEB_ENDPOINT+"/#/examination"
    val  STUDY_DETAIL_URL = "$WEB_ENDPOINT/#/Party_Audio"

    /***
     * 分享课程详情地址
     * */
    val SHARE_PRODUCT_INFO = "$ENDPOINT" +"index/toProductShare?id="

    //微信登录
    val ACTION_WX_INFO="android.intent.action.WX_info"
    //图片服务器
    val IMAGE_HEAD = "https://img.exam-app.example/ce-img/"
    //答题完成通知
    val QUESTION_FINISH =  "android.intent.action.QUESTION_FINISH"
    //错题集点击下一题
    val ERROR_QUESTION_NEXT =  "android.intent.action.ERROR_QUESTION_NEXT"
    //连麦
    val CONNECT_WHEAT =  "android.intent.action.CONNECT_WHEAT"
    val CONNECT_LinkMic =  "android.intent.action.CONNECT_LinkMic"
    //      分享
    val shareQuestionTitle = "做对这道题的人，教师考试成功率增加50%"
    val shareQuestionContent = "你敢说自己是学霸？我从示例学苑找道题来考考你"
    val shareinvitationTitle = "示例学苑"
    val shareinvitationContent = "邀请你加入示例学苑"
    val shareCourseContent = "精确定位知识薄弱点，专属督导辅助学习，名师一对一答疑解惑"

    /**
     * Only SHARE_HEAD is const and inlined at compile time. The share URLs below end in a query
     * key, so callers append the id: SHARE_QUESTION + "42" gives the questions.html page with
     * questionId=42.
     */
    const val SHARE_HEAD = "https://web.exam-app.example/"
    val SHARE_INVITATION = "${CONST.SHARE_HEAD}web/index.html?userId="
    val SHARE_QUESTION = "${CONST.SHARE_HEAD}web/questions.html?questionId="
    val SHARE_COURSE = "${CONST.SHARE_HEAD}web/view/detail/detail.html?labelId="
    //微信登录成功
    val WXLOGIN_SUCCESS = "android.intent.action.WXLOGIN_SUCCESS"
    //合并绑定
    val BAIND_MERGE = "android.intent.action.BAIND_MERGE"
    val DEVICETYPE = "share"
    /**
     * Both vars are process-wide and writable from anywhere, and start at 0 each time the process
     * starts.
     */
    var COUNT=0;
     var PLAYER_APP_ID =0 //播放路线AppID




}
