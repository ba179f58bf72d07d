/*
 * Reassembles device frames from notifications that may split or join them, checks each one and
 * turns it into callbacks. parse() appends to a buffer, skips to the next 0xA5, waits until the
 * length byte says the frame is complete, verifies the XOR checksum and hands whole frames to
 * handleFrame(). mControlCmds, filled by DeviceControlManager when it builds a request, maps
 * pending serials to command codes; an acknowledgement keeps the entry and a reply removes it.
 * parse() and reSet() are synchronized on the instance.
 */
package com.vise.baseble.manager;

import com.vise.baseble.bean.CommandBleDbBean;
import com.vise.baseble.enmu.MsgSendType;
import com.vise.baseble.helper.IParseResultCallback;
import com.vise.baseble.utils.HexUtil;
import com.vise.baseble.utils.Logger;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 解析设备通知数据（帧格式见 DeviceControlManager），通知可能分包，按帧长拼接
 */
public class ParseManager {
    private static final String TAG = ParseManager.class.getSimpleName();
    private static ParseManager instance;
    /**
     * 等待应答的指令：流水号 -> 命令字
     */
    private final Map<Integer, String> mControlCmds = new ConcurrentHashMap<>();
    /**
     * Bytes received but not yet part of a complete frame; kept across parse() calls.
     */
    private byte[] buffer = new byte[0];

    private ParseManager() {
    }

    public static synchronized ParseManager getInstance() {
        if (instance == null) {
            instance = new ParseManager();
        }
        return instance;
    }

    public Map<Integer, String> getmControlCmds() {
        return mControlCmds;
    }

    /**
     * Drops both the pending commands and any partial frame.
     */
    public synchronized void reSet() {
        mControlCmds.clear();
        buffer = new byte[0];
    }

    public synchronized void parse(byte[] data, IParseResultCallback callback) {
        if (data == null) {
            return;
        }
        buffer = Arrays.copyOf(buffer, buffer.length + data.length);
        System.arraycopy(data, 0, buffer, buffer.length - data.length, data.length);
        while (true) {
            int start = 0;
            // Bytes before the first header are discarded; with no header at all the buffer
            // empties.
            while (start < buffer.length && (buffer[start] & 0xFF) != DeviceControlManager.HEADER) {
                start++;
            }
            buffer = Arrays.copyOfRange(buffer, start, buffer.length);
            // A frame needs at least six bytes (five header bytes and the checksum), so the length
            // byte at [4] is read only past that.
            if (buffer.length <= DeviceControlManager.HEAD_LENGTH) {
                return;
            }
            // Header, payload and checksum: a two-byte result gives 5 + 2 + 1 = 8.
            int length = DeviceControlManager.HEAD_LENGTH + (buffer[4] & 0xFF) + 1;
            // An incomplete frame stays buffered: three bytes of an 8-byte reply wait here until
            // the rest arrives.
            if (buffer.length < length) {
                return;
            }
            if (DeviceControlManager.checksum(buffer, length - 1) != buffer[length - 1]) {
                // A bad frame loses only its header byte, so a real header inside it is still found.
                Logger.e(TAG, "checksum error: " + HexUtil.encodeHexStr(buffer));
                buffer = Arrays.copyOfRange(buffer, 1, buffer.length);
                continue;
            }
            byte[] frame = Arrays.copyOf(buffer, length);
            buffer = Arrays.copyOfRange(buffer, length, buffer.length);
            handleFrame(frame, callback);
        }
    }

    private void handleFrame(byte[] frame, IParseResultCallback callback) {
        int serial = frame[1] & 0xFF;
        int type = frame[2] & 0xFF;
        byte[] payload = Arrays.copyOfRange(frame, DeviceControlManager.HEAD_LENGTH, frame.length - 1);
        if (type == MsgSendType.MSG_NORMAL.getCode()) {
            // The device has received our command: stop repeating it.
            if (mControlCmds.containsKey(serial)) {
                // Passes the first payload byte as the state, or 0 when empty, and only for a
                // pending serial; the entry stays so the later reply still matches.
                callback.onCancleRepeatSend(payload.length > 0 ? payload[0] & 0xFF : 0, serial);
            }
            return;
        }
        // Replies shorter than the two-byte result code are logged and dropped without an
        // acknowledgement.
        if (payload.length < 2) {
            Logger.e(TAG, "reply without result code: " + HexUtil.encodeHexStr(frame));
            return;
        }
        // Removing the entry makes a repeated reply find nothing, so parseEnd fires once per
        // command.
        String sendCode = mControlCmds.remove(serial);
        if (sendCode != null) {
            // Here the message type goes where the acknowledgement path passes a state byte.
            callback.onCancleRepeatSend(type, serial);
        }
        // Every reply is acknowledged, repeats of one already handled included, so the device stops sending it.
        callback.onSendNormalCmd(serial);
        if (sendCode != null) {
            // Big-endian result code: bytes 0x01 0x02 give 258; 0x00 0x00 gives 0.
            int result = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
            callback.parseEnd(new CommandBleDbBean(serial, type, sendCode, result,
                Arrays.copyOfRange(payload, 2, payload.length)), sendCode, result);
        } else {
            Logger.e(TAG, "reply to no pending command, serial: " + serial);
        }
    }
}
