package com.easy.test.bean

import java.io.Serializable

/**
 * 直播间课程列表信息
 */
data class RtUserTableList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    /**
     * Wrapper for the lesson list; tableList is non-null but may be empty.
     */
    data class Data(
            var tableList: List<CeUserLessonTableVo>
    )

    /**
     * One lesson entry. Only this class is Serializable, not the outer response or Data, so single
     * entries can go into a Bundle or Intent but the whole list cannot. Every field except
     * groupDetail is non-null with no default, so building an entry needs every value. Equality
     * compares all fields, including currentDateStr, so the same lesson fetched at two server
     * times is not equal.
     */
    data class CeUserLessonTableVo(
            var attendEndDate: String,//签到结束时间
            var attendStartDate: String,//签到开始时间
            var attendStatus: String, //签到状态 1-进入直播间 2-手动签到 3-未签到
            var groupDetail: String = "", //小组详情
            var groupId: String, //小组id
            var id: String, //直播对应课程的id
            var labelId: String, //直播讲座分类id
            var lessonName: String, //直播讲座名称
            var lastStudyDate: String, //上次学习日期
            var lessonId: String, //直播讲座講義ID
            var lessonReplayUrl: String, //直播讲座回看URL
            var lessonTableDate: String, //直播讲座课表(使用日期)
            var lessonTableEndDate: String, //直播讲座结束时间
            var lessonTableName: String, //直播讲座所属课表名称
            var lessonTableStartDate: String, //直播讲座课开始时间
            var currentDateStr: String, //服务器时间
            var lessonTableType: Int, //直播讲座类型 1-直播讲座 2-综合直播讲座 3-作文讲座
            var pullFlv: String, //拉流FLV地址
            var pullM3u8: String, //拉流m3u8地址
            var pullRtmp: String, //拉流RTMP地址
            var pushUrl: String, //推流地址
            var relationId: String, //关联id
            var studyDuration: String, //学习的直播时长
            var studyProgress: String, //直播间学习进度
            var teacherId:String,
            var realName: String, //老师名称
            var teacherPhoto: String, //老师头像Url
            var videoDuration: String, //视频时长
            var labelCode: String, //标签code
            var teacherReplayUrl: String, //教师课程回看地址
            var sign: String, //直播间sign
            var extend3: String, //直播间extend3
            var appidSecret: String, //直播间AppidSecret
            var isOpen: Int, //是否公开直播
            var adminCode: String, //主播cc号
            var domain: String, //直播间域名
            var roomId: String, //直播间roomId
            var roomType: String, //主播房间类型
            var studentCode: String, //学生CC组id
            var teacherCode: String, //主播CCID
            var token: String, //直播间token
            var recDate: String, //建档日期
            var updateDate: String, //更新内容日期
            var updateUserId: String,  //更新用户id
            var free: Int, //是否试听讲座 1-否 2-是
            var seeTime: Int, //可观看时间（试听讲座）
            var isOver: Int //是否直播已结束   0-直播未结束 1-直播已结束
    ) : Serializable
}
