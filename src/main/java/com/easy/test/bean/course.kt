/*
 * Data class grouping one course's Int image and teacher fields with three string fields.
 */
package com.easy.test.bean

data class course(
    var imgTitle: Int,
    var tvCourseName: String,
    var tvCoursePeopleNum: String,
    var tvCourseMoney: String,
    var courseTeacher1: Int,
    var courseTeacher2: Int,
    var courseTeacher3: Int
)
