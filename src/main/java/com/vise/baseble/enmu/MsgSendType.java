/*
 * Message types written as byte 2 of every frame; 0x00 marks an acknowledgement, which
 * ParseManager and BLESendManager test for.
 */
package com.vise.baseble.enmu;

/**
 * @Description: 消息类型，code 为帧中的消息类型字节（见 DeviceControlManager）
 */
public enum MsgSendType {
    MSG_NORMAL(0x00),
    MSG_CONTROL(0x01),
    MSG_STATE(0x02),
    MSG_GPS(0x03),
    MSG_CAR(0x04);

    private final int code;

    MsgSendType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
