/*
 * Results from BLESendManager: an acknowledgement frame written, or a repeated command timed out
 * with its type code.
 */
package com.vise.baseble.helper;

import com.vise.baseble.bean.OrderCmd;

/**
 * @Description: 指令发送结果回调
 */
public interface ICallBackCmd {
    void onNormalCmdSendEnd();

    void onTimeOut(OrderCmd orderCmd, int type);
}
