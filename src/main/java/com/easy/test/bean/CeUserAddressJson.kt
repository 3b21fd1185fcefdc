/*
 * Holds one user address record as a mutable, Serializable data class whose equality and copy
 * cover all eleven properties.
 */
package com.easy.test.bean

import java.io.Serializable

data class CeUserAddressJson(
    var id : String,
    var addressName : String,
    var city : String,
    var consigneeName : String,
    var contactPhone : String,
    var detailAddress : String,
    var district : String,
    var isDefault : Int,
    var province : String,
    var userId : String,
    var zipCode : String,
) : Serializable
