/*
 * Writes command frames to one characteristic through ViseBluetooth, repeating a command once a
 * second until cancelled and reporting a timeout after ten seconds. send() gives acknowledgement
 * frames a single write; any other command replaces the one in progress, runs repeatRunnable at
 * once and arms timeOutRunnable. Both runnables run on a main-looper handler and share orderCmd,
 * and reSet() clears all three together. The characteristic and the callback are set beforehand; a
 * write that fails to start is only logged.
 */
package com.vise.baseble.manager;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.bean.OrderCmd;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.enmu.MsgSendType;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.helper.ICallBackCmd;
import com.vise.baseble.utils.Logger;

/**
 * @Description: 指令发送：指令每 REPEAT_INTERVAL 重发直到 cancleRepeat()，TIME_OUT 内未结束则回调 onTimeOut；
 * 确认帧（isNormalCode）只发一次，写入成功后回调 onNormalCmdSendEnd
 */
public class BLESendManager {
    private static final String TAG = BLESendManager.class.getSimpleName();
    private static final int REPEAT_INTERVAL = 1000;
    private static final int TIME_OUT = 10 * 1000;
    private static BLESendManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGattCharacteristic bluetoothGattCharacteristic;
    private ICallBackCmd callBackCmd;
    private OrderCmd orderCmd;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            write(orderCmd);
            // Re-posting itself gives attempts at 0, 1000, 2000 ms and so on; 9.5 s of looper time
            // yields ten attempts.
            handler.postDelayed(this, REPEAT_INTERVAL);
        }
    };

    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            // Read before reSet() nulls it, so onTimeOut gets the command that expired; reSet()
            // also stops the repeats, so no write follows a timeout.
            OrderCmd timeOutCmd = orderCmd;
            reSet();
            if (callBackCmd != null) {
                callBackCmd.onTimeOut(timeOutCmd, timeOutCmd.getType().getCode());
            }
        }
    };

    private final ICharacteristicCallback writeCallback = new ICharacteristicCallback() {
        @Override
        public void onSuccess(byte[] data) {
            // Only an acknowledgement frame (message type MSG_NORMAL) ends with its write.
            if (data != null && data.length > 2 && data[2] == MsgSendType.MSG_NORMAL.getCode()
                && callBackCmd != null) {
                callBackCmd.onNormalCmdSendEnd();
            }
        }

        @Override
        public void onFailure(BleException exception) {
            Logger.e(TAG, "write failure: " + exception.getMessage());
        }
    };

    private BLESendManager() {
    }

    public static synchronized BLESendManager getInstance() {
        if (instance == null) {
            instance = new BLESendManager();
        }
        return instance;
    }

    public void setBluetoothGattCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.bluetoothGattCharacteristic = bluetoothGattCharacteristic;
    }

    public void setCallBackCmd(ICallBackCmd callBackCmd) {
        this.callBackCmd = callBackCmd;
    }

    public void send(OrderCmd orderCmd) {
        // Acknowledgement frames are written once and leave any repeating command and its timeout
        // untouched.
        if (orderCmd.isNormalCode()) {
            write(orderCmd);
            return;
        }
        // Cancels the previous command's repeats and timeout first, so only one command repeats at
        // a time.
        reSet();
        this.orderCmd = orderCmd;
        handler.post(repeatRunnable);
        handler.postDelayed(timeOutRunnable, TIME_OUT);
    }

    /**
     * Stops the repeats but leaves the timeout armed; it still fires unless cancleTimeOut() or
     * reSet() is called.
     */
    public void cancleRepeat() {
        handler.removeCallbacks(repeatRunnable);
    }

    public void cancleTimeOut() {
        handler.removeCallbacks(timeOutRunnable);
    }

    public void reSet() {
        cancleRepeat();
        cancleTimeOut();
        orderCmd = null;
    }

    private void write(OrderCmd orderCmd) {
        // A false return means the write never started; it is logged with the command text, and
        // any repeat or timeout carries on regardless.
        if (!ViseBluetooth.getInstance().writeCharacteristic(bluetoothGattCharacteristic, orderCmd.getCmd(), writeCallback)) {
            Logger.e(TAG, "write not started, cmdS: " + orderCmd.getCmdS());
        }
    }
}
