/*
 * Models a response envelope that carries a user's label records: RtUserLabelList pairs a result
 * code and message with a Data wrapper, whose labelList holds CeUserLabelVo entries. Every
 * property is a non-null var, so each value must be supplied at construction, and the generated
 * equals, hashCode and copy cover all of them.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * resultCode and resultMsg are plain strings that this class never interprets, and data must be
 * present even when there are no labels.
 */
data class RtUserLabelList(var data: Data, var resultCode: String, var resultMsg: String) {
    /**
     * An empty labelList is a valid value.
     */
    data class Data(var labelList: List<CeUserLabelVo>)
    /**
     * Only this nested class implements Serializable. Flags such as isEffect and isGift are Ints,
     * and every price field is kept as a String rather than a number.
     */
    data class CeUserLabelVo(
            /**
             * 课程是否已生效
             */
            var isEffect:Int,

            /**
             * 标签记录ID
             */
            var id:String,
            /**
             * 课程是否是赠课
             */
            var isGift:Int,
            /**
             * 标签Code
             */
            var labelCode:String,
            /**
             * 标签Id
             */
            var labelId:String,
            /**
             * 标签图片
             */
            var labelImg:String,
            /**
             * 标签码
             */
            var labelMsgCode:String,
            /**
             * 课表类型
             */
            var lessonTableType:Int,
            /**
             * 课程flv地址
             */
            var pullFlv:String,
            /**
             * 课程m3u8地址
             */
            var pullM3u8:String,
            /**
             * 课程 rtmp地址
             */
            var pullRtmp:String,
            /**
             * 课程 rtmp推流地址
             */
            var pushUrl:String,
            /**
             * 标签名称
             */
            var labelTitle:String,
            /**
             * 订单Id
             */
            var orderId:String,
            /**
             * 产品购买金额
             */
            var productPrice:String,
            /**
             * 学习进度
             */
            var studyProgress:Int,
            /**
             * 老师二维码图片
             */
            var teacherQrcode:String,
            /**
             * 标签类型
             */
            var typeStr:String,
            /**
             * 用户Id
             */
            var userId:String,
            /**
             *课程有效期
             */
            var validityDate:String,
            /**
             * 标签记录状态
             */
            var labelRecStatus:String,

            /**
             * 标签状态
             */
            var labelStatus:String,
            /**
             * 现价
             */
            var nowPrice:String,
            /**
             * 原价
             */
            var lessonPrice:String,
            ):Serializable

}
