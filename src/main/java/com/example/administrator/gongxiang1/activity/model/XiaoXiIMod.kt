/*
 * Implements the messages model contract, which declares no members.
 */
package com.example.administrator.gongxiang1.activity.model

import com.example.administrator.gongxiang1.activity.contract.XiaoXiInCon

class XiaoXiIMod : XiaoXiInCon.IModel
