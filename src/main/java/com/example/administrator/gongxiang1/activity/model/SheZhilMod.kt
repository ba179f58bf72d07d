package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.contract.SheZhiInCon

//设置子页面model：子页面各自请求
class SheZhilMod : SheZhiInCon.IModel
