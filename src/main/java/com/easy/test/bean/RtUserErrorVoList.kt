/*
 * Holds a response: result code, message, and a list of per-bank error counts.
 */
package com.easy.test.bean

import java.io.Serializable

data class RtUserErrorVoList(var data: Data, var resultCode:String, var resultMsg:String) {
    data class Data(var userErrorVoList:List<UserErrorVo>)
    /**
     * Only this nested type is Serializable; the enclosing classes are not.
     */
    data class UserErrorVo(var bankName:String, var relationId:String, var errorCount: Int) : Serializable
}
