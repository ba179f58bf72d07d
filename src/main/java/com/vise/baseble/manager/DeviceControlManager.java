package com.vise.baseble.manager;

import com.vise.baseble.bean.OrderCmd;
import com.vise.baseble.enmu.MsgSendType;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * @Description: Builds the command frames. Frame format (this module's own, the same both ways):
 * <pre>
 * [0]      0xA5 header
 * [1]      serial number 1..255; the device's acknowledgement and reply, and the phone's
 *          acknowledgement of that reply, carry the serial of the command they answer
 * [2]      message type, MsgSendType.getCode(); 0x00 = acknowledgement
 * [3]      command code: ControlCmd's hex value, 0x20 state, 0x21 GPS, 0x22 car info; 0x00 in acks
 * [4]      payload length n
 * [5..5+n) payload: control command = the password's UTF-8 bytes; device acknowledgement = one
 *          state byte; device reply = result code (2 bytes, big-endian, 0 = success) then data
 * [5+n]    checksum: XOR of all bytes before it
 * </pre>
 * The phone repeats a command until the device acknowledges it; after executing it the device
 * sends a reply, which the phone acknowledges.
 */
public class DeviceControlManager {
    static final int HEADER = 0xA5;
    static final int HEAD_LENGTH = 5;
    private static final String CMD_STATE = "20";
    private static final String CMD_GPS = "21";
    private static final String CMD_CAR = "22";
    private static DeviceControlManager instance;
    private int serial = 0;

    private DeviceControlManager() {
    }

    public static synchronized DeviceControlManager getInstance() {
        if (instance == null) {
            instance = new DeviceControlManager();
        }
        return instance;
    }

    /**
     * 确认帧：确认设备流水号为 serial 的应答
     */
    public OrderCmd getNormalCmd(int serial) {
        OrderCmd orderCmd = new OrderCmd(frame(serial, MsgSendType.MSG_NORMAL, 0, new byte[0]),
            serial, MsgSendType.MSG_NORMAL, null, null);
        orderCmd.setNormalCode(true);
        return orderCmd;
    }

    /**
     * 控制指令，登记到 controlCmds（流水号 -> 命令字）等待设备应答
     */
    public OrderCmd getDeviceControlCmd(String cmd, String pwd, Map<Integer, String> controlCmds) {
        return request(MsgSendType.MSG_CONTROL, cmd, pwd.getBytes(Charset.forName("UTF-8")), pwd, controlCmds);
    }

    public OrderCmd getDeviceStateCmd() {
        return request(MsgSendType.MSG_STATE, CMD_STATE, new byte[0], null, ParseManager.getInstance().getmControlCmds());
    }

    public OrderCmd getGPSDataCmd() {
        return request(MsgSendType.MSG_GPS, CMD_GPS, new byte[0], null, ParseManager.getInstance().getmControlCmds());
    }

    public OrderCmd getDeviceCarInfo() {
        return request(MsgSendType.MSG_CAR, CMD_CAR, new byte[0], null, ParseManager.getInstance().getmControlCmds());
    }

    private synchronized OrderCmd request(MsgSendType type, String cmd, byte[] payload, String pwd,
        Map<Integer, String> pending) {
        serial = serial % 255 + 1;
        byte[] frame = frame(serial, type, Integer.parseInt(cmd, 16), payload);
        pending.put(serial, cmd);
        return new OrderCmd(frame, serial, type, pwd, cmd);
    }

    private static byte[] frame(int serial, MsgSendType type, int cmd, byte[] payload) {
        if (payload.length > 0xFF) {
            throw new IllegalArgumentException("payload too long: " + payload.length);
        }
        byte[] frame = new byte[HEAD_LENGTH + payload.length + 1];
        frame[0] = (byte) HEADER;
        frame[1] = (byte) serial;
        frame[2] = (byte) type.getCode();
        frame[3] = (byte) cmd;
        frame[4] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, HEAD_LENGTH, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    static byte checksum(byte[] data, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum ^= data[i];
        }
        return sum;
    }
}
