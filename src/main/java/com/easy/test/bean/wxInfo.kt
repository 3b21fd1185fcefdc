/*
 * Serializable profile holding sex, nickname, openId and headimgurl, filled either after the
 * no-arg constructor or all at once by the four-argument one.
 */
package com.easy.test.bean

import java.io.Serializable

class wxInfo:Serializable {
     var sex = 0
     lateinit var nickname: String
     lateinit var openId: String
     lateinit var headimgurl: String

    /**
     * Leaves the lateinit strings unset, so reading one before it is assigned throws; sex starts
     * at 0.
     */
    constructor()

    constructor(nickname: String, headimgurl: String, sex: Int, openId: String) : this() {
        this.nickname = nickname
        this.headimgurl = headimgurl
        this.sex = sex
        this.openId = openId
    }
}
