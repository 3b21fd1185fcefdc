/*
 * Models a response that wraps one bank record in Data beside resultCode and resultMsg; only the
 * inner record implements Serializable.
 */
package com.easy.test.bean

import java.io.Serializable

data class CeUserBank(
    var data : Data,
    var resultCode : String,
    var resultMsg : String,
){
    /**
     * The single bank property places the record one level below the top-level response.
     */
    data class Data(
        var bank : CeUserBank_2,
    )

    data class CeUserBank_2(
        var alipayImg : String,
        var alipayName : String,
        var bankAddress : String,
        var bankNum : String,
        var bankType : String,
        var createDate : String,
        var id : String,
        var realName : String,
        var userId : String,
        var wxImg : String,
        var wxName : String,
    ) : Serializable {
        // String form is labelled "CeUserBank" rather than the class name
        override fun toString(): String {
            // Replaces the generated toString, listing fields alphabetically; added properties
            // must be appended here by hand.
            return "CeUserBank(alipayImg=" + alipayImg + ", alipayName=" + alipayName + ", bankAddress=" + bankAddress +
                ", bankNum=" + bankNum + ", bankType=" + bankType + ", createDate=" + createDate + ", id=" + id +
                ", realName=" + realName + ", userId=" + userId + ", wxImg=" + wxImg + ", wxName=" + wxName + ")"
        }
    }
}
