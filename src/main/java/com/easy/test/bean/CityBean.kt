package com.easy.test.bean

//获取城市名或者城市code
data class CityBean(
    var resultCode: String,
    var resultMsg: String,
    var cityCode: String,
    var cityName: String
)
