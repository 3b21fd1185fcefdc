/*
 * Flat set of payment fields, each a non-null String, including total.
 */
package com.easy.test.bean

data class texthijuJson(
   var payType: String,
   var description: String,
   var total: String,
   var mobileTerminal: String,
   var userPid: String,
   var paymentPlatform: String,
   var couponId: String
)
