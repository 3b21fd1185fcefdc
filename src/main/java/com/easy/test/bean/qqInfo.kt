/*
 * Serializable holder for nickname, figureurl_qq_2, gender and openId, built either empty or with
 * all four values.
 */
package com.easy.test.bean

import java.io.Serializable

class qqInfo() : Serializable {
    /**
     * With the no-argument constructor, reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nickname: String
    lateinit var figureurl_qq_2: String
    var gender: Int=0
    lateinit var openId: String

    /**
     * Calls the empty constructor first, then sets all four fields.
     */
    constructor(
            nickname: String,
            figureurl_qq_2: String,
            gender: Int,
            openId: String
    ) : this(){
        this.nickname = nickname
        this.figureurl_qq_2 = figureurl_qq_2
        this.gender = gender
        this.openId = openId
    }

}
