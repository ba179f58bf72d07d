/*
 * Events ParseManager raises per frame: acknowledge a serial, stop repeating a command, and
 * deliver a parsed reply with its result code.
 */
package com.vise.baseble.helper;

import com.vise.baseble.bean.CommandBleDbBean;

/**
 * @Description: 设备数据解析回调
 */
public interface IParseResultCallback {
    void onSendNormalCmd(int serial);

    void onCancleRepeatSend(int state, int serialNum);

    void parseEnd(CommandBleDbBean cmd, String sendCode, int controlResultCode);
}
