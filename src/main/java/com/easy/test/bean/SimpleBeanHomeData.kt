/*
 * Result code and message plus four counts held as strings, and a slogan.
 */
package com.easy.test.bean

data class SimpleBeanHomeData (
    var resultCode: String,
    var resultMsg: String,
    var corpAllFaciCount: String,
    var pollFaciCount: String,
    var pollLogCount: String,
    var safeStudyCount: String,
    var sloganString: String
)
