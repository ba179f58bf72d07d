/*
 * A process-wide singleton that wraps the platform Bluetooth LE adapter to scan for devices, open
 * connections through BluetoothConnectionController objects and write characteristics. init must
 * run first: it keeps the application context and the adapter, and builds inner callbacks that
 * update the shared state and forward results to whatever callbacks the latest connect call
 * supplied. Connect failures, timeouts, undiscovered services and disconnects where isActive is
 * false post message 12 to a main-looper handler one second later, and the handler calls connect
 * again while the retry counter is positive. clear sets the counter to -1 to end retries, and both
 * clear and writeCharacteristic act on the most recently added controller.
 */
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.IConnectCallbackInner;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.data.ICharacteristicCallbackInner;
import com.vise.baseble.callback.scan.PeriodScanCallback;
import com.vise.baseble.common.State;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.manager.BluetoothConnectionController;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.BleUtil;
import com.vise.baseble.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class ViseBluetooth {
    private static final String TAG = ViseBluetooth.class.getSimpleName();
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private Context context;
    private static ViseBluetooth viseBluetooth;
    private BluetoothLeDevice bluetoothLeDevice;
    private IConnectCallback connectCallback;
    private ICharacteristicCallback receiveCallback;
    private IConnectCallbackInner connectCallbackInner;
    private ICharacteristicCallbackInner receiveCallbackInner;
    /**
     * Set by the inner callbacks, startLeScan and setState; isConnected is true only while this
     * holds CONNECT_SUCCESS.
     */
    private State state = State.DISCONNECT;
    /**
     * 15000, handed to each PeriodScanCallback by startScan; setScanTimeout changes it for later
     * scans only.
     */
    private int scanTimeout = 15 * 1000;
    private LinkedBlockingQueue<byte[]> dataInfoQueue = new LinkedBlockingQueue<>();
    /**
     * Attempts left. A first connect resets it to 3 and every connect call lowers it by one, so
     * one call plus up to two retries run, logged as attempts 1, 2 and 3; -1 from clear or from
     * Bluetooth being off blocks further retries. It is volatile so that the main-thread handler
     * and the callbacks see writes made on other threads.
     */
    private volatile int connectRetry = 3;
    /**
     * Controllers added by connect, at most six; an entry leaves only when onRelease reports its
     * gatt.
     */
    private volatile List<BluetoothConnectionController> bluetoothConnectionControllerList =
        new ArrayList<>();

    private ViseBluetooth() {

    }

    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads racing
     * past the first check cannot both create one.
     */
    public static ViseBluetooth getInstance() {
        if (viseBluetooth == null) {
            synchronized (ViseBluetooth.class) {
                if (viseBluetooth == null) {
                    viseBluetooth = new ViseBluetooth();
                }
            }
        }
        return viseBluetooth;
    }

    /**
     * Only the first call on API 18 or later does anything, because context is no longer null
     * afterwards; on older APIs the adapter stays null and the scan methods do nothing. Keeping
     * the application context means the singleton holds no Activity, and connect relies on the
     * inner callbacks built here.
     */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.context == null) {
            this.context = context.getApplicationContext();
            bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            initConnectCallbackInner();
            initReceiverCallBackInner();
        }
    }

    // 初始化接收数据回调
    private void initReceiverCallBackInner() {
        // Forwards to receiveCallback, which each connect call replaces, so data always reaches
        // the callback of the latest caller.
        receiveCallbackInner = new ICharacteristicCallbackInner() {
            @Override
            public void onSuccess(byte[] data) {
                receiveCallback.onSuccess(data);
            }

            @Override
            public void onFailure(BleException exception) {
                receiveCallback.onFailure(exception);
            }
        };
    }

    // 初始化回调接口
    private void initConnectCallbackInner() {
        connectCallbackInner = new IConnectCallbackInner() {


            @Override
            public void onConnectSuccess(BluetoothGatt gatt, int status, int newState) {
                Logger.e(TAG, "onConnectSuccess");
                // State is set before the caller is notified, so isConnected already returns true
                // inside the caller's callback.
                state = State.CONNECT_SUCCESS;
                connectCallback.onConnectSuccess(gatt, status, newState);
            }

            @Override
            public void onConnectFailure(BleException exception) {
                Logger.e(TAG, "onConnectFailure");
                state = State.CONNECT_FAILURE;
                // While attempts remain, the failure is hidden and message 12 schedules a
                // reconnect in 1000 ms; the caller hears of it only after the last attempt fails.
                if (connectRetry > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(12), 1000);
                } else {
                    connectCallback.onConnectFailure(exception);
                }

            }

            @Override
            public void onDisconnect(boolean isActive) {
                Logger.e(TAG, "--------isActive:" + isActive);
                // When isActive is true the disconnect is reported at once; otherwise it is
                // retried like a failure and, once attempts run out, reported as a connect
                // failure.
                if (isActive) {
                    state = State.DISCONNECT;
                    connectCallback.onDisconnect();
                } else {
                    state = State.DISCONNECT;
                    if (connectRetry > 0) {
                        handler.sendMessageDelayed(handler.obtainMessage(12), 1000);
                    } else {
                        Logger.e(TAG, "onDisconnect:" + isActive);
                        connectCallback.onConnectFailure(new BleException(null, null));
                    }
                }
            }

            @Override
            public void onConnectTimeout(BluetoothGatt gatt) {
                Logger.e(TAG, "onConnectTimeout");
                state = State.CONNECT_TIMEOUT;
                if (connectRetry > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(12), 1000);
                } else {
                    connectCallback.onConnectTimeout();
                }
            }


            @Override
            public void onRelease(BluetoothGatt gatt) {
                // Dropping the matching controller frees a slot under the six-controller cap in
                // connect.
                removeBluetoothController(gatt);
            }

            @Override
            public void onUnDiscoverServices(BluetoothGatt gatt) {
                Logger.e(TAG, "onUnDiscoverServices");
                // Services not being discovered is handled exactly like a timeout, including the
                // retry and the final onConnectTimeout.
                state = State.CONNECT_TIMEOUT;
                if (connectRetry > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(12), 1000);
                } else {
                    connectCallback.onConnectTimeout();
                }
            }
        };
    }

    /**
     * Matches by gatt identity and returns null when no controller holds that gatt.
     */
    private BluetoothConnectionController getBluetoothController(BluetoothGatt gatt) {
        for (BluetoothConnectionController bluetoothConnectionController : bluetoothConnectionControllerList) {
            if (bluetoothConnectionController.getBluetoothGatt() == gatt) {
                return bluetoothConnectionController;
            }
        }
        return null;
    }

    private void removeBluetoothController(BluetoothGatt gatt) {
        // Removing through the iterator allows deletion during the loop without
        // ConcurrentModificationException, and every controller with that gatt is removed, not
        // only the first.
        Iterator<BluetoothConnectionController> iterator = bluetoothConnectionControllerList.iterator();
        while (iterator.hasNext()) {
            BluetoothConnectionController bluetoothConnectionController = iterator.next();
            if (bluetoothConnectionController.getBluetoothGatt() == gatt) {
                Logger.e(TAG, "移除 BluetoothConnectionController");
                iterator.remove();
            }
        }

    }


    private void reConnect() {
        Logger.e(TAG, "开始  重新 连接");
        // Passing true keeps the counter from being reset, and the same device and callbacks from
        // the last connect are reused.
        connect(bluetoothLeDevice, connectCallback, receiveCallback, true);
    }


    /**
     * Bound to the main looper, so retries run on the main thread. If Bluetooth is off when
     * message 12 arrives, the counter goes to -1 and no reconnect is made.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12:
                    if (!BleUtil.isBleEnable(context)) {
                        connectRetry = -1;
                    } else if (connectRetry > 0) {
                        reConnect();
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing when the adapter is null, that is, before init or below API 18; the state
     * becomes SCAN_PROCESS only when a scan is started here.
     */
    public void startLeScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            && bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(leScanCallback);
            state = State.SCAN_PROCESS;
        }
    }

    public void stopLeScan(BluetoothAdapter.LeScanCallback leScanCallback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            && bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    /**
     * Binds the callback to this instance with the current timeout before scan(); a null callback
     * throws instead of being ignored.
     */
    public void startScan(PeriodScanCallback periodScanCallback) {
        if (periodScanCallback != null) {
            periodScanCallback.setViseBluetooth(this)
                .setScan(true)
                .setScanTimeout(scanTimeout)
                .scan();
        } else {
            throw new IllegalArgumentException("this PeriodScanCallback is Null!");
        }
    }

    public void stopScan(PeriodScanCallback periodScanCallback) {
        if (periodScanCallback != null) {
            // Pending handler messages of the callback are removed before scan() runs with the
            // scan flag false.
            periodScanCallback.setViseBluetooth(this)
                .setScan(false)
                .removeHandlerMsg()
                .scan();
        } else {
            throw new IllegalArgumentException("this PeriodScanCallback is Null!");
        }
    }

    /**
     * 连接蓝牙
     *
     * @param bluetoothDevice
     * @param callback
     */
    public synchronized void connect(BluetoothLeDevice bluetoothDevice, IConnectCallback callback,
        ICharacteristicCallback receiveCallBack) {
        // Passing false resets the attempt counter to 3.
        connect(bluetoothDevice, callback, receiveCallBack, false);
    }

    /**
     * 连接蓝牙
     *
     * @param bluetoothLeDevice
     * @param connectCallback
     * @param reConnect
     */
    public synchronized void connect(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback,
        ICharacteristicCallback receiveCallBack, boolean reConnect) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw new RuntimeException("The version number can not be less than 18!");
        }
        if (bluetoothLeDevice == null) {
            throw new IllegalArgumentException("this BluetoothLeDevice is Null!");
        }
        this.bluetoothLeDevice = bluetoothLeDevice;
        BluetoothDevice bluetoothDevice = bluetoothLeDevice.getDevice();
        if (bluetoothDevice == null || connectCallback == null || receiveCallBack == null) {
            throw new IllegalArgumentException(
                "this BluetoothDevice or IConnectCallback or receiveCallback is Null!");
        }
        // Example: a first call sets 3 and then lowers it to 2, logging attempt 1; two failed
        // retries bring it to 0, and the next failure goes to the caller.
        if (!reConnect) {
            // 首次连接，重连次数为3次
            connectRetry = 3;
        }
        this.connectCallback = connectCallback;
        this.receiveCallback = receiveCallBack;
        // 如果连接尝试大于0，吧重连次数-1
        if (connectRetry > 0) {
            connectRetry--;
            Logger.e(TAG, "当前第" + (3 - connectRetry) + "次连接");
        }
        int total = bluetoothConnectionControllerList.size();
        Logger.e(TAG, "当前连接个数：" + total);
        // At six controllers the call returns without connecting or invoking any callback.
        if (total == 6)
            return;
        if (total > 0) {
            for (int i = 0; i < total; i++) {//停止正在连接的
                BluetoothConnectionController bluetoothConnectionController =
                    bluetoothConnectionControllerList.get(i);
                bluetoothConnectionController.stopCallBack();
            }
        }
        // The new controller reports through the inner callbacks, so its results pass through the
        // retry logic; being last in the list, it is the one that clear and writeCharacteristic
        // use.
        BluetoothConnectionController bluetoothController =
            new BluetoothConnectionController(connectCallbackInner, receiveCallbackInner);
        bluetoothConnectionControllerList.add(bluetoothController);
        bluetoothController.connect(this.context, bluetoothDevice);
    }

    /**
     * 完全断开蓝牙
     */
    public synchronized void clear() {
        // Set before teardown so that callbacks fired by the shutdown schedule no retry, and any
        // retry message already queued is discarded on the next line.
        connectRetry = -1;
        Logger.e("clear :" + state);
        handler.removeCallbacksAndMessages(null);
        int total = bluetoothConnectionControllerList.size();
        if (total > 0) {
            // Only the newest controller is cleared; the list entry stays until onRelease removes
            // it.
            BluetoothConnectionController bluetoothConnectionController =
                bluetoothConnectionControllerList.get(total - 1);
            bluetoothConnectionController.clear();
        }
    }

    /**
     * 写数据
     *
     * @param bluetoothGattCharacteristic
     * @param data
     * @param writeCallback
     */
    public boolean writeCharacteristic(
        BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] data,
        ICharacteristicCallback writeCallback) {
        // Returns false below API 18 or when there is no controller; otherwise it returns the
        // newest controller's result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }
        int total = bluetoothConnectionControllerList.size();
        if (total > 0) {
            BluetoothConnectionController bluetoothConnectionController =
                bluetoothConnectionControllerList.get(total - 1);
            return bluetoothConnectionController.writeCharacteristic(bluetoothGattCharacteristic, data, writeCallback);
        }
        return false;
    }


    /**
     * 获取连接状态
     *
     * @return
     */
    public boolean isConnected() {
        Logger.e(TAG, "state:" + state);
        return state == State.CONNECT_SUCCESS;
    }

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * 设置扫描超时
     *
     * @param scanTimeout
     */
    public ViseBluetooth setScanTimeout(int scanTimeout) {
        // Returns this so that the call can be chained before startScan.
        this.scanTimeout = scanTimeout;
        return this;
    }

    public void setState(State state) {
        this.state = state;
    }
}
