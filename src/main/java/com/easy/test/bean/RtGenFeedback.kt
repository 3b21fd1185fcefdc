/*
 * Models a feedback-submission response as mutable data classes: a result code and message, plus a
 * Data wrapper that nests one GenFeedback record.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * 提交反馈的返回结果
 */

data class RtGenFeedback(var data: Data,var resultCode: String,
                         var resultMsg: String) {

    /**
     * Data wraps a single GenFeedback and has no default value.
     */
    data class Data(var genFeedback: GenFeedback)

    /**
     * Only this class implements Serializable, so it can be serialized on its own but the outer
     * classes cannot; every field is a non-null String.
     */
    data class GenFeedback(
        var createTime: String,
        var feedbackContent: String,
        var feedbackName: String,
        var feedbackTitle: String,
        var feedbackType: String,
        var id: String,
        var note: String,
        var phoneModel: String,
        var softwareVersion: String,
        var status: String,
        var systemVersion: String,
        var userId: String,
        var userName: String
    ):Serializable
}
