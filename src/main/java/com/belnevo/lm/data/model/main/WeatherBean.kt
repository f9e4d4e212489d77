package com.belnevo.lm.data.model.main

//天气接口类
class WeatherBean {
    /**
     * Defaults to "1000" instead of empty until a response replaces it.
     */
    var weather:String = "1000" //天气
    var temp:String = "" //温度
}
