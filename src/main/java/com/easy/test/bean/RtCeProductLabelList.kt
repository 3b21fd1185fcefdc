/*
 * Models a result holding a result code, a message and a nested Data wrapper around a list of
 * product label records. The three classes nest only as containers and share no state or call
 * order. Every property is a non-null var with no default, so each value must be supplied at
 * construction. Only the label record implements Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * product label list
 */
data class RtCeProductLabelList(
    var data: Data,
    var resultCode: String,
    var resultMsg: String   //消息
) {


    /**
     * Holds the label list as a non-null List, which can still be empty; equals and hashCode
     * compare it element by element.
     */
    data class Data(
        var ceProductLabelList: List<CeProductLabel>
    )


    /**
     * Keeps prices, dates and sort values as Strings, so comparing them means parsing first; only
     * isGroupbuy, isLesson and lessonType are Ints.
     */
    data class  CeProductLabel (

        var classNo: String,
        //分类号
        var depositPrice: String,
        //定金
        var description: String,
        //描述
        var extend1: String,//扩展
        var extend2: String,
        //扩展
        var extend3: String,
        //扩展
        var id: String,
        //主键
        var isGroupbuy: Int,
        //是否团购
        var isLesson: Int,
        //是否是课程
        var labelCode: String,
        var labelDesc: String,
        //标签描述
        var labelMsgCode: String,
        //消息码
        var labelName: String,
        //标签名
        var labelStatus: String,
        //状态
        var labelType: String,

        var lessonBuyCount: String,

        var lessonDescContent: String,

        var lessonEndDate: String,
        //课程结课时间
        var lessonId: String,
        //课程ID
        var lessonPrice: String,
        //课程价格
        var lessonStartDate: String,

        var lessonType: Int,
        //课程类型
        var levels: String,
        //等级
        var payFeesPrice: String,
        //课程总费用
        var livingState: String,
        //产品状态
        var payType: String,
        //是否支持支付方式
        var pid: String,
        //上一级Id

        var pids: String,

        var pullFlv: String,
        //大课flv拉流地址
        var pullN3u8: String,
        //大课n3u8拉流地址
        var pullRtmp: String,
        //大课rtmp拉流地址
        var pushUrl: String,
        //大课推流地址
        var recDate: String,
        //创建时间
        var recStatus: String,
        //记录状态
        var recUserId: String,
        //创建人
        var simValue: String,
        //相似度
        var sort: String,
        //排序

        var t1: String,
        var t2: String,

        var teacherQrcode: String,
        //老师二维码
        var topicsId: String,
        //专题Id
        var updateDate: String,
        //修改时间
        var updateUserId: String //修改人
    ): Serializable

}
