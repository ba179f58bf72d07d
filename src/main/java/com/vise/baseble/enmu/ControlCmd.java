/*
 * Door and car-finding control commands; DeviceControlManager parses each hex code with base 16
 * into byte 3 of a frame, so "05" becomes 0x05.
 */
package com.vise.baseble.enmu;

/**
 * @Description: 控制指令，cmd 为帧中命令字的十六进制（见 DeviceControlManager）
 */
public enum ControlCmd {
    CONTROL_OPEN_DOOR("01"),
    CONTROL_CLOSE_DOOR("02"),
    CONTROL_CLOSE_DOOR_OUTAGE("03"),
    CONTROL_OPEN_DOOR_POWER("04"),
    CONTROL_REMOTE_LOOK_FOR_CAR("05");

    private final String cmd;

    ControlCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }
}
