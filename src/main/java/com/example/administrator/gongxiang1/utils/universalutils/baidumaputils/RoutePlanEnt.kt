package com.example.administrator.gongxiang1.utils.universalutils.baidumaputils

/**
 * One end of a route to navigate: a point and its name.
 */
class RoutePlanEnt(var latitude: Double, var longitude: Double, var name: String, var description: String)
