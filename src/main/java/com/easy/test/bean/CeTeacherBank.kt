/*
 * Models a response envelope: a result code and message beside a nested payload carrying one
 * teacher's profile, with every value as text.
 */
package com.easy.test.bean

import java.io.Serializable

/**
 * Only TeacherInfo implements Serializable; this envelope and Data do not.
 */
data class CeTeacherBank(
    var data: Data,
    var resultCode: String,
    var resultMsg: String
) {
    data class Data(
        var teacherInfo: TeacherInfo
    )

    /**
     * All fields are non-null Strings, so values such as jobYears or isTeacher arrive as text for
     * callers to parse.
     */
    data class TeacherInfo(
        var directionId: String,
        var education: String,
        var frontCert: String,
        var graduatedCert: String,
        var graduatedSchool: String,
        var id: String,
        var idcard: String,
        var isTeacher: String,
        var jobYears: String,
        var livling: String,
        var personTeachAdvantage: String,
        var realName: String,
        var realNameState: String,
        var description: String,
        var reverseCert: String,
        var teacherName: String,
        var teacherPhoto: String,
        var teacherType: String,
        var teacherTitle: String,
        var titleCert: String,
        var userId: String
    ) :Serializable
}
