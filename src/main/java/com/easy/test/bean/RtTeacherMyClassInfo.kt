/*
 * Wraps a single info bean inside data, beside result code and message strings.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtTeacherMyClassInfo(var data: Data, var resultCode: String, var resultMsg: String) {
    data class Data(var bean: TeacherMyClassInfoVo)

    /**
     * Only this bean implements Serializable.
     */
    data class TeacherMyClassInfoVo(
        var teacherId: String,
        var teacherWithdrawMoney: Double,
        var countClassSum: Int,
        var countTableSum: Int
    ):Serializable
}
