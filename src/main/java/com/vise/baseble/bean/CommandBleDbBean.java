/*
 * Holds one parsed reply; all five fields are final and set once by the constructor without any
 * null checks.
 */
package com.vise.baseble.bean;

/**
 * @Description: 解析出的设备应答帧（见 DeviceControlManager）
 */
public class CommandBleDbBean {
    private final int serialNum;
    private final int type;
    private final String cmd;
    private final int result;
    private final byte[] data;

    public CommandBleDbBean(int serialNum, int type, String cmd, int result, byte[] data) {
        this.serialNum = serialNum;
        this.type = type;
        this.cmd = cmd;
        this.result = result;
        this.data = data;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public int getType() {
        return type;
    }

    public String getCmd() {
        return cmd;
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the array passed to the constructor itself, so writes to it are visible through this
     * bean.
     */
    public byte[] getData() {
        return data;
    }
}
