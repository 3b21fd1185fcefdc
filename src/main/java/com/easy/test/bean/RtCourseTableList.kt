/*
 * Models a response as nested data classes: a result code and message beside Data, which holds a
 * list of CourseTable entries. Only CourseTable implements Serializable, so a single entry can be
 * passed where Serializable is required, but the wrapper and Data cannot.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtCourseTableList(var data: Data, var resultCode: String, var resultMsg: String) {

    /**
     * Nothing here checks the list's size, so an empty list is allowed.
     */
    data class Data(var tableList: List<CourseTable>)

    /**
     * Dates, durations and progress are kept as strings, so parsing them is up to the caller;
     * groupId and lessonTableType are the only Int fields.
     */
    data class CourseTable(var groupDetail: String,
                           var groupId: Int,
                           var id: String,
                           var labelId: String,
                           var lastStudyDate: String,
                           var lessonId: String,
                           var lessonReplayUrl: String,
                           var lessonTableDate: String,
                           var lessonTableEndDate: String,
                           var lessonTableName: String,
                           var lessonTableStartDate: String,
                           var lessonTableType: Int,
                           var relationId: String,
                           var studyDuration: String,
                           var studyProgress: String,
                           var teacherId: String,
                           var teacherName: String) : Serializable
}
