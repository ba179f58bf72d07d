/*
 * Runs one BLE device's GATT lifecycle: connect, delayed service discovery with retries, matching
 * the ffe0/ffe5 services and ffe4/ffe9 characteristics, turning on notifications, timed
 * characteristic writes, and disconnect and close. Gatt callbacks arrive on the Bluetooth stack's
 * thread and are forwarded as Messages to a main-looper Handler, so state changes are handled one
 * at a time on the main thread. The fields state, abortExecute and bleCallbacks are shared by
 * those handler steps. Once abortExecute is set, by stopCallBack, a connect timeout or failed
 * discovery, each later step disconnects instead of moving forward. connect must run before
 * writeCharacteristic, because writes go through the bluetoothGatt that connect stores.
 */
package com.vise.baseble.manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vise.baseble.bean.ConnectError;
import com.vise.baseble.callback.IConnectCallbackInner;
import com.vise.baseble.callback.data.IBleCallback;
import com.vise.baseble.callback.data.ICharacteristicCallback;
import com.vise.baseble.callback.data.ICharacteristicCallbackInner;
import com.vise.baseble.common.State;
import com.vise.baseble.exception.ConnectException;
import com.vise.baseble.exception.GattException;
import com.vise.baseble.exception.InitiatedException;
import com.vise.baseble.exception.OtherException;
import com.vise.baseble.exception.TimeoutException;
import com.vise.baseble.utils.HexUtil;
import com.vise.baseble.utils.Logger;
import com.vise.baseble.utils.StringUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description: 针对单个蓝牙设备的连接操作控制类
 */
public class BluetoothConnectionController {   
    
    /**
     * Log tag for the messages this controller writes.
     */
    private static final String TAG = BluetoothConnectionController.class.getSimpleName();

    /**
     * Message codes handled by mHandler; the values only need to differ from each other.
     */
    private static final int MSG_TIME_OUT = 1;

    private static final int MSG_CONNECTION_STATE_CHANGE = 8;
    private static final int MSG_SERVICES_DISCOVERY = 9;
    private static final int MSG_UN_SERVICES_DISCOVERED = 10;
    private static final int MSG_CONNECT_TIMEOUT = 6;
    private static final int MSG_DISCONNECT_TIMEOUT = 7;
    private static final int MSG_SERVICES_DISCOVERED = 11;
    
    /**
     * Read in onConnectionStateChange, stopCallBack and clear to decide whether to keep going or
     * to disconnect.
     */
    private State state = State.DISCONNECT;//连接的状态
    /**
     * Decremented before each discovery attempt. Trace from 3: the attempts leave 2, 1 and 0, and
     * unDiscoverServices then sees 0 and gives up, so there are three attempts. The log in
     * discoverServices prints 3 minus this value, so it assumes a start of 3.
     */
    private int discoverServiceRetry = 3;//发现服务重试次数
    /**
     * These three delays are in milliseconds and passed to sendMessageDelayed.
     */
    private int discoverServicesDelay = 500;//连接后延迟多久开启服务发现
    private int discoverServicesHold = 2000;//多久后无返回进行重新服务发现重连
    private int disconnectHold = 5000;//多久后无返回断开连接
    /**
     * Handed unchanged to onConnectSuccess.
     */
    private int sendDataDelay = 1000;
    /**
     * Milliseconds before MSG_CONNECT_TIMEOUT fires; any connection state callback cancels it
     * first.
     */
    private int connectTimeout = 30000;
    /**
     * Delay of the MSG_TIME_OUT message that listenAndTimer arms for each write.
     */
    private int operateTimeout = 2000; //读\写 超时时间
    private ICharacteristicCallbackInner receiveCallback;//接收数据回调
    private IConnectCallbackInner connectCallback;//连接回调
    /**
     * Insertion order matters: the first element is the oldest pending write, and
     * onCharacteristicWrite relies on that. close empties the set.
     */
    private volatile Set<IBleCallback> bleCallbacks = new LinkedHashSet<>(); //该连接所持有的指令控制类集合
    /**
     * Notification values cross from the stack thread to the main thread here. Each
     * onCharacteristicChanged offers one value and schedules one poll, so values reach
     * receiveCallback in the order they arrived.
     */
    private LinkedBlockingQueue<byte[]> dataInfoQueue = new LinkedBlockingQueue<>();
    /**
     * Set by connect and set to null by close; writes and notification setup use it.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * When true, the handler steps tear the link down instead of advancing, and onDisconnect and
     * onConnectFailure are not reported.
     */
    private boolean abortExecute = false;
    
    /**
     * connectCallback is also placed in every ConnectError built by connect and the gatt callback,
     * and onConnectionStateChange reports through that copy.
     */
    public BluetoothConnectionController(IConnectCallbackInner connectCallback, ICharacteristicCallbackInner receiveCallback) {
        this.connectCallback = connectCallback;
        this.receiveCallback = receiveCallback;
        discoverServiceRetry = 3;
        abortExecute = false;
        state = State.DISCONNECT;
        bleCallbacks.clear();
        bluetoothGatt = null;
    }

    
    /**
     * Bound to the main looper, so every case below and every posted runnable runs in one sequence
     * on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECTION_STATE_CHANGE://连接状态改变，获取状态改变信息
                    onConnectionStateChange((ConnectError) msg.obj, msg.arg1, msg.arg2);
                    break;
                case MSG_SERVICES_DISCOVERY://服务发现，获取服务列表
                    discoverServices((BluetoothGatt) msg.obj, msg.arg1, msg.arg2);
                    break;
                case MSG_UN_SERVICES_DISCOVERED://服务失败，重试服务发现，重连
                    unDiscoverServices((BluetoothGatt) msg.obj, msg.arg1, msg.arg2);
                    break;
                case MSG_SERVICES_DISCOVERED://服务发现成功，开启数据接收，连接成功
                    onServicesDiscovered((BluetoothGatt) msg.obj, msg.arg1);
                    break;
                case MSG_TIME_OUT://指令操作超时处理
                    // obj is the same instance listenAndTimer queued, which is what lets
                    // removeMessages(MSG_TIME_OUT, callback) cancel exactly this timer.
                    IBleCallback bleCallback = (IBleCallback)msg.obj;
                    if(bleCallback != null){
                        bleCallback.onFailure(new TimeoutException());
                        removeBleCallback(bleCallback);
                    }
                    break;
                case MSG_CONNECT_TIMEOUT://连接超时，结束连接，释放资源
                    connectTimeout(msg);
                    break;
                case MSG_DISCONNECT_TIMEOUT://异常情况下断开连接无状态回调延时断开连接
                    Logger.e(TAG, "MSG_DISCONNECT_TIMEOUT");
                    // Backstop close when the stack never reports the disconnect within
                    // disconnectHold.
                    close((BluetoothGatt) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 删除连接成功后的所添加的指令控制类
     *
     * @param ibleCallback
     */
    private synchronized void removeBleCallback(IBleCallback ibleCallback) {
        if (bleCallbacks != null && bleCallbacks.size() > 0) {
            bleCallbacks.remove(ibleCallback);
        }
    }

    /**
     * 链接状态改变，触发客户端的链接成功，链接失败，链接超时
     *
     * @param status
     * @param newState
     */

    private  synchronized void onConnectionStateChange(ConnectError connectError, int status, int newState) {
        // The connect timeout is cancelled first, so a late MSG_CONNECT_TIMEOUT cannot override
        // the state chosen below.
        Logger.e(TAG,"MSG_CONNECTION_STATE_CHANGE");
        mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
        Logger.e(TAG,"onConnectionStateChange   bluetooGatt == gatt ; " + ( bluetoothGatt == connectError.getBluetoothGatt()));
        // An established link that drops is reported as a disconnect, whatever status the stack gives.
        if (status == BluetoothGatt.GATT_SUCCESS || state == State.CONNECT_SUCCESS && newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {//连接上了成功:
                Logger.e(TAG,"已连接,gatt.discoverServices()开启服务发现:" + abortExecute);
                // A link that comes up after a connect timeout or a stop is disconnected at once.
                // The delayed MSG_DISCONNECT_TIMEOUT closes the gatt if no disconnected state
                // arrives within disconnectHold (5000 ms).
                if(state == State.CONNECT_TIMEOUT || abortExecute) {
                    state = State.DISCONNECT_WAIT;
                    disconnect(connectError.getBluetoothGatt());
                    mHandler.removeMessages(MSG_DISCONNECT_TIMEOUT);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DISCONNECT_TIMEOUT, connectError.getBluetoothGatt()), disconnectHold);
                }else{
                    // Discovery starts from the handler after discoverServicesDelay (500 ms), not
                    // inside this callback. status and newState travel in arg1 and arg2.
                    state = State.DISCOVER_SERVICES_WAIT;
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SERVICES_DISCOVERY, status, newState, connectError.getBluetoothGatt()), discoverServicesDelay);
                }
                
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断开了连接
                Logger.e(TAG,"已经断开连接");
                // Pending discovery steps are dropped so that none of them runs against the gatt
                // being closed here.
                mHandler.removeMessages(MSG_UN_SERVICES_DISCOVERED);
                mHandler.removeMessages(MSG_SERVICES_DISCOVERY);
                mHandler.removeMessages(MSG_DISCONNECT_TIMEOUT);
                close(connectError.getBluetoothGatt());
                state = State.DISCONNECT;
                if(!abortExecute) {
                    if (connectError.getConnectCallback() != null) {
                        // callDisconnect tells the listener whether disconnect() had been called
                        // on this controller.
                        connectError.getConnectCallback().onDisconnect(callDisconnect);
                    }                    
                } else {
                    Logger.e(TAG,"abortExecute = true, 不回调");
                }
                
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {//连接中...连接到设备上的GATT服务
                state = State.CONNECT_PROCESS;
            }
        } else {//链接失败的回调
            // Reached for any non-success status unless the link was already CONNECT_SUCCESS and
            // is now disconnected. The gatt is closed, and the failure is reported with the status
            // unless the connection was aborted.
            Logger.e(TAG,"连接失败:" + status);
            state = State.CONNECT_FAILURE;
            mHandler.removeMessages(MSG_UN_SERVICES_DISCOVERED);
            mHandler.removeMessages(MSG_SERVICES_DISCOVERY);
            mHandler.removeMessages(MSG_DISCONNECT_TIMEOUT);
            close(connectError.getBluetoothGatt());
            if(!abortExecute) {
               if (connectError.getConnectCallback() != null) {
                connectError.getConnectCallback().onConnectFailure(new ConnectException(connectError.getBluetoothGatt(), status));
                }                
            } else {
                Logger.e(TAG,"abortExecute = true, 不回调");
            }
            
        }
    }

    /**
     * 连接超时
     *
     * @param msg
     */
    private void connectTimeout(Message msg) {
        // Only marks the timeout and reports it. abortExecute is set before the call, so a
        // repeated timeout reports nothing, and a connection that arrives later takes the abort
        // branch in onConnectionStateChange.
        Logger.e("MSG_CONNECT_TIMEOUT 连接超时 " + abortExecute);
        ConnectError connectError = (ConnectError) msg.obj;
        if (connectError != null) {
            state = State.CONNECT_TIMEOUT;
            IConnectCallbackInner connectCallback = connectError.getConnectCallback();
            if (connectCallback != null) {
                if (!abortExecute) {//防止重复回调
                    abortExecute = true;
                    connectCallback.onConnectTimeout(connectError.getBluetoothGatt());
                }                
            }
        }
    }

    /**
     * 未发现服务，重试服务发现或断开连接
     *
     * @param gatt
     * @param status
     * @param newState
     */
    private void unDiscoverServices(BluetoothGatt gatt, int status, int newState) {
        // Runs discoverServicesHold (2000 ms) after an attempt if a matching onServicesDiscovered
        // has not cancelled the MSG_UN_SERVICES_DISCOVERED message.
        Logger.e(TAG,"没有发现蓝牙服务:" + discoverServiceRetry);
        if(abortExecute) {
            // Forcing a negative count sends an aborted connection straight to the give-up branch.
            discoverServiceRetry = -1;
        }
        if (discoverServiceRetry > 0) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SERVICES_DISCOVERY, status, newState, gatt), discoverServicesDelay);
        }else{
            // Giving up reports onUnDiscoverServices, then disconnects with the same close
            // backstop as the other abort paths.
            abortExecute = true;
            connectCallback.onUnDiscoverServices(gatt);
            disconnect(gatt);
            state = State.DISCONNECT_WAIT;
            mHandler.removeMessages(MSG_DISCONNECT_TIMEOUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DISCONNECT_TIMEOUT, gatt), disconnectHold);
        }
    }

    /**
     * 服务发现
     */
    private void discoverServices(BluetoothGatt gatt, int status, int newState) {
        // Aborted before discovery began: disconnect instead of discovering.
        if(abortExecute) {
            disconnect(gatt);
            state = State.DISCONNECT_WAIT;
            mHandler.removeMessages(MSG_DISCONNECT_TIMEOUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DISCONNECT_TIMEOUT, gatt), disconnectHold);
        } else {
            state = State.DISCOVERING_SERVICES;
            // Decremented before the call. The first attempt turns 3 into 2 and logs attempt 1.
            discoverServiceRetry--;
            Logger.e(TAG,"第 " + (3-discoverServiceRetry) + " 次开启服务");
            gatt.discoverServices();
            // The retry timer is armed for every attempt, and only a full characteristic match in
            // onServicesDiscovered cancels it.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UN_SERVICES_DISCOVERED, status, newState, gatt), discoverServicesHold);
        }
    }

    /**
     * Set to true by each disconnect() that reaches a gatt and passed to onDisconnect.
     */
    private boolean callDisconnect = false;
    /**
     * 断开连接
     */
    public void disconnect(BluetoothGatt gatt) {
        // Uses the gatt it was given if one is passed, otherwise the stored one. Below API 18
        // nothing is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (gatt != null) {
                Logger.e(TAG,"gatt.disconnect()");
                callDisconnect = true; //调用了断开连接
                gatt.disconnect();
            } else if (bluetoothGatt != null) {
                callDisconnect = true; //调用了断开连接
                bluetoothGatt.disconnect();
            } else {
                Logger.e(TAG,"disconnect() 未执行 , 因为 bluetoothGatt==null ");
            }
        }
    }

    /**
     * Makes onRelease fire only on the first close of this instance.
     */
    private boolean hasRelease;
    /**
     * 断开并关闭，释放资源
     */
    public synchronized void close(BluetoothGatt gatt) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if(!hasRelease) {
               hasRelease = true;
               // onRelease is reported before the gatt is closed, and it is reported even when
               // both gatt references are null.
               connectCallback.onRelease(gatt);
            }
            if (gatt != null) {
                // The device cache is refreshed before close, because after close the gatt can't
                // be used.
                refreshDeviceCache(gatt);
                Logger.e(TAG,"gatt.close()");
                gatt.close();
                // The stored gatt is nulled in both branches, so later writes fail through
                // handleAfterInitialed with InitiatedException.
                bluetoothGatt = null;
            } else if (bluetoothGatt != null) {
                refreshDeviceCache(bluetoothGatt);
                bluetoothGatt.close();
                bluetoothGatt = null;
            } else {
                Logger.e(TAG,"close() 未执行 , 因为 bluetoothGatt==null ");
            }
            if(bleCallbacks != null) {
                // Pending write callbacks lose their place in the set, but their MSG_TIME_OUT
                // messages stay queued and still report TimeoutException.
                bleCallbacks.clear();
            }
        }
    }

    //清除缓存的方法
    public boolean refreshDeviceCache(BluetoothGatt gatt){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        } else {
        try {
            // BluetoothGatt's refresh() is looked up and invoked by name through reflection. Any
            // exception from the lookup or the call is logged, and false is returned.
            Method refresh = BluetoothGatt.class.getMethod("refresh", new Class[0]);
            if (refresh != null && gatt != null) {
                boolean refreshed = ((Boolean) refresh.invoke(gatt, new Object[0])).booleanValue();
                Logger.e("Refreshing result: " + refreshed);
                return refreshed;
            }
        }
        catch (Exception e) {
            Logger.e("An exception occured while refreshing device" + e);
        }
        return false;
        }
    }

    /**
     * 发现服务，读写初始化
     *
     * @param gatt
     * @param status
     */
     private void onServicesDiscovered(BluetoothGatt gatt, int status){
        // With a failed status or unmatched UUIDs nothing is cancelled here, so the armed
        // MSG_UN_SERVICES_DISCOVERED starts the next attempt.
        if(!abortExecute) {
            if (status == BluetoothGatt.GATT_SUCCESS && connectCallback != null) {
                if (initGattServices(gatt.getServices(), receiveCallback)) {
                    state = State.CONNECT_SUCCESS;
                    mHandler.removeMessages(MSG_UN_SERVICES_DISCOVERED);
                    mHandler.removeMessages(MSG_SERVICES_DISCOVERY);
                    // Success is reported only after both the write and read characteristics have
                    // matched.
                    connectCallback.onConnectSuccess(gatt, status, sendDataDelay);
                } else {
                    // The state changes, but the retry timer is left running, so discovery is
                    // attempted again.
                    state = State.UNDISCOVERED_SERVICES_UUID;
                    Logger.e(TAG,"服务中没有发现uuid");
                }
            }
        }else{
            state = State.DISCONNECT_WAIT;
            disconnect(gatt);
            mHandler.removeMessages(MSG_DISCONNECT_TIMEOUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DISCONNECT_TIMEOUT, gatt), disconnectHold);
        }
    }

    /**
     * 匹配读写特征值，打开数据接收
     *
     * @param gattServices
     * @param receiveCallback
     * @return 读写特征值都匹配成功时返回true
     */
    private boolean initGattServices(List<BluetoothGattService> gattServices, ICharacteristicCallbackInner receiveCallback) {
        // Compares the lowercased part of each UUID string before its first '-'. For example,
        // "0000ffe0-0000-1000-8000-00805f9b34fb" gives "0000ffe0", which contains "ffe0".
        Logger.e("initGattServices");
        boolean isWrite = false;
        boolean isRead = false;
        for (BluetoothGattService gattService : gattServices) {
            String uuidGattService = gattService.getUuid().toString();
            if (!StringUtils.isEmpty(uuidGattService) && uuidGattService.substring(0, uuidGattService.indexOf("-")).toLowerCase().contains(writeServiceUUID) || uuidGattService.substring(0, uuidGattService.indexOf("-")).toLowerCase().contains(readServiceUUID)) {
                //ffe5/ffe0服务过滤
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

                String uuidGattCharacteristic;
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    uuidGattCharacteristic = gattCharacteristic.getUuid().toString();
                    if (!StringUtils.isEmpty(uuidGattCharacteristic)) {
                        if (gattCharacteristic.getUuid().toString().substring(0, uuidGattService.indexOf("-")).toLowerCase().contains(writeCharacteristicUUID)) {
                            //ffe9写特征值匹配
                            Logger.e("匹配 writeCharacteristicUUID 成功");
                            // The matched write characteristic is handed to the BLESendManager
                            // singleton.
                            BLESendManager.getInstance().setBluetoothGattCharacteristic(gattCharacteristic);
                            isWrite = true;
                        }
                        if (gattCharacteristic.getUuid().toString().substring(0, uuidGattService.indexOf("-")).toLowerCase().contains(readCharacteristicUUID)) {
                            //ffe4读特征值匹配
                            Logger.e("匹配 readCharacteristicUUID 成功");
                            // Turns on notification, not indication, through the stored
                            // bluetoothGatt.
                            enableCharacteristicNotification(gattCharacteristic, false);
                            isRead = true;
                        }
                    }
                }
            }
            // Checked after each service, and the flags carry over from one service to the next,
            // so the read and write sides may be matched in different services.
            if (isRead && isWrite) {
                Logger.e("服务匹配成功");
                return true;
            }
        }
        return false;
    }

    /**
     * 打开数据接收
     * @param characteristic
     * @param indication Indication 会强制DEVICE返回 status packet 而 Notification 不会 。因此 Indication比较耗时，也会更耗电
     * @return
     */
    private boolean enableCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean indication) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }

        // The characteristic must declare PROPERTY_NOTIFY. Otherwise receiveCallback is failed on
        // the main thread and false is returned.
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) <= 0) {
            if (receiveCallback != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        receiveCallback.onFailure(new OtherException("Characteristic [not supports] readable!"));
                        removeBleCallback(receiveCallback);
                    }
                });

            }
            return false;
        }

        return setCharacteristicNotification(bluetoothGatt, characteristic, true, indication);
    }

    /**
     * Enable or disables notification or indication for a given characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enable         If true, enable notification. False otherwise.
     * @param indication Indication 会强制DEVICE返回 status packet 而 Notification 不会 。因此 Indication比较耗时，也会更耗电
     */
    private boolean setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable, boolean indication) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }

        if (gatt == null || characteristic == null) {
            return false;
        }

        Logger.e("Characteristic set notification value: " + enable);
        // This only enables local delivery of notifications. Writing the Client Characteristic
        // Configuration descriptor below is what asks the peripheral to start sending.
        boolean success = gatt.setCharacteristicNotification(characteristic, enable);

        if (enable) {
            final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            if (descriptor != null) {
                if (indication) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                // The result of writeDescriptor is not checked; the value returned reflects only
                // setCharacteristicNotification.
                gatt.writeDescriptor(descriptor);
                Logger.e("Characteristic set notification is Success!");
            }
        }
        return success;
    }

    /**
     * 连接蓝牙设备
     *
     * @param context
     * @param bluetoothDevice
     */
    public void connect(Context context, BluetoothDevice bluetoothDevice) {
        Logger.e(TAG,"connect()");
            // The gatt callback is created once, on the first connect, and reused on later
            // connects.
            if (coreGattCallback == null) {
                iniGatteCallBack();
            }
            state = State.CONNECT_PROCESS;
            // autoConnect is false, and the returned gatt is kept for writes and close.
            bluetoothGatt = bluetoothDevice.connectGatt(context, false, coreGattCallback);
            if(mHandler != null){
                // The timeout message carries the gatt and the connect callback, so connectTimeout
                // can report even though it receives only the Message.
                Message msg = mHandler.obtainMessage(MSG_CONNECT_TIMEOUT, new ConnectError(bluetoothGatt, connectCallback));
                mHandler.sendMessageDelayed(msg, connectTimeout);
            }
    }

    private void iniGatteCallBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            coreGattCallback = new BluetoothGattCallback() {
                /**
                 * 连接状态改变回调
                 *
                 * @param gatt
                 * @param status
                 * @param newState
                 */
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    Logger.e(TAG,"onConnectionStateChange" + "  status: " + status + " ,newState: " + newState + "  " + ",threadName: " + Thread.currentThread().getName() + ",threadId:" + Thread.currentThread().getId());
                    // Only forwards the event; all handling happens in the handler on the main
                    // thread.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CONNECTION_STATE_CHANGE, status, newState, new ConnectError(gatt, connectCallback)));
                }

                /**
                 * 发现蓝牙服务回调
                 *
                 * @param gatt
                 * @param status
                 */
                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    Logger.e(TAG,"onServicesDiscovered" + "  status: " + status + "  " + ",threadName: " + Thread.currentThread().getName() + ",threadId:" + Thread.currentThread().getId());
                    // arg2 is not read by the handler.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SERVICES_DISCOVERED, status, -1, gatt));
                }

                /**
                 * 特征值写回调
                 *
                 * @param gatt
                 * @param characteristic
                 * @param status
                 */
                @Override
                public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
                    Logger.e("onCharacteristicWrite" + "  status: " + status + ", data:" + HexUtil.encodeHexStr(characteristic.getValue()));
                    // The callback matching is done on the main thread, where the bleCallbacks set
                    // is also changed by timeouts and failed writes.
                    if (bleCallbacks == null) {
                        return;
                    }
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The stack has one write in flight at a time, so this result answers
                            // the oldest pending write: only its callback gets it, has its
                            // MSG_TIME_OUT cancelled and leaves the set.
                            for(IBleCallback callback: bleCallbacks){
                                if (mHandler != null) {
                                    mHandler.removeMessages(MSG_TIME_OUT, callback);
                                }
                                if(callback instanceof ICharacteristicCallback){
                                    if (status == BluetoothGatt.GATT_SUCCESS) {
                                        ((ICharacteristicCallback) callback).onSuccess(characteristic.getValue());
                                    } else {
                                        callback.onFailure(new GattException(status));
                                    }
                                }
                                removeBleCallback(callback);
                                break;
                            }
                        }
                    });
                }

                /**
                 * 收到硬件返回的数据回调
                 *
                 * @param gatt           返回连接信息
                 * @param characteristic 特征值
                 */
                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    // The value is queued on the stack thread; onDataParserCompleted schedules one
                    // poll on the main thread for it.
                    dataInfoQueue.offer(characteristic.getValue());
                    Logger.e("onCharacteristicChanged data:" + HexUtil.encodeHexStr(characteristic.getValue()));
                    onDataParserCompleted();
                }
            };
        }
    }

    /**
     * 在主线程中运行
     *
     * @param runnable
     */
    private void runOnMainThread(Runnable runnable) {
        // Runs inline when the caller is already on the main thread, otherwise posts to mHandler.
        // Either way the work runs on the main thread.
        if (isMainThread()) {
            runnable.run();
        } else if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * 判断当前线程是否是主线程
     *
     * @return
     */
    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 数据解析完成
     */
    public void onDataParserCompleted() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (receiveCallback != null) {
                    if (dataInfoQueue != null && !dataInfoQueue.isEmpty()) {
                        // Delivers one queued value per call, the oldest first.
                        receiveCallback.onSuccess(dataInfoQueue.poll());
                    }
                }
            }
        });
    }

    /**
     * Holds the callback most recently registered by listenAndTimer.
     */
    private IBleCallback tempBleCallback;

    public boolean writeCharacteristic(final BluetoothGattCharacteristic bluetoothGattCharacteristic, byte[] datas, final ICharacteristicCallback bleCallback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        }

        // A null characteristic fails before any timer is armed or any callback is registered.
        if (bluetoothGattCharacteristic == null) {
            if (bleCallback != null) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        bleCallback.onFailure(new OtherException("this characteristic is null!"));
                        removeBleCallback(bleCallback);
                    }
                });
            }
            return false;
        }

        Logger.e(bluetoothGattCharacteristic.getUuid() + " characteristic write bytes: " + Arrays.toString(datas) + " ,hex: " + HexUtil.encodeHexStr(datas));
        //监听指令写入超时
        listenAndTimer(bleCallback, MSG_TIME_OUT);

        bluetoothGattCharacteristic.setValue(datas);

        // false when there is no gatt or when the stack refuses to start the write.
        return handleAfterInitialed(bluetoothGatt != null && bluetoothGatt.writeCharacteristic(bluetoothGattCharacteristic), bleCallback);
    }

    private boolean handleAfterInitialed(boolean initiatedResult, final IBleCallback bleCallback) {
        // A successful start does nothing here; the result or MSG_TIME_OUT completes the callback
        // later.
        if (bleCallback != null && !initiatedResult) {
            if (mHandler != null) {
                // A write that fails to start (or finds no gatt) removes only its own timeout.
                mHandler.removeMessages(MSG_TIME_OUT, bleCallback);
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    bleCallback.onFailure(new InitiatedException());
                    removeBleCallback(bleCallback);
                }
            });
        }
        return initiatedResult;
    }


    /**
     * 超时监听
     */
    private synchronized void listenAndTimer(IBleCallback tempBleCallback, int msg) {
        // The callback is added to the set and its timeout, operateTimeout (2000 ms), is armed in
        // one synchronized step.
        if (bleCallbacks != null) {
            if (mHandler != null) {
                this.tempBleCallback = tempBleCallback;
                bleCallbacks.add(this.tempBleCallback);
                Message message = mHandler.obtainMessage(msg, tempBleCallback);
                mHandler.sendMessageDelayed(message, operateTimeout);
            }
        }
    }

    public void stopCallBack() { 
        // Discovery or a connected link is disconnected now. In other states the next handler step
        // sees abortExecute and tears the link down itself; for example, a connection that comes
        // up after the stop is disconnected in onConnectionStateChange.
        abortExecute = true;
        if(state == State.DISCOVER_SERVICES_WAIT || state == State.DISCOVERING_SERVICES){
            disconnect(null);
        } else if(state == State.CONNECT_SUCCESS){
            disconnect(null);
        }
    }
    
    public void clear() {
        // Unlike stopCallBack, this leaves abortExecute unchanged, so the resulting disconnect is
        // still reported through onDisconnect.
        if(state == State.CONNECT_SUCCESS){
            disconnect(null);
        }
    }

    /**
     * setter getters
     */
    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }  
    
    /**
     * Built by iniGatteCallBack on API 18 and above, and passed to connectGatt.
     */
    private BluetoothGattCallback coreGattCallback;//对外接口Gatt回调
    
    /**
     * Matched by contains against the first UUID segment in initGattServices: the ffe0/ffe5
     * services, then ffe4 for reading and ffe9 for writing.
     */
    private static final String readServiceUUID = "ffe0";
    private static final String writeServiceUUID = "ffe5";
    private static final String readCharacteristicUUID = "ffe4";
    private static final String writeCharacteristicUUID = "ffe9";    

}
