/*
 * Links the phone to a vehicle's BLE device: it scans for a device whose advertised name contains
 * a given serial, connects with a stored or server-fetched password, sends command frames and
 * turns the device's reply codes into toasts and listener calls. blutoothInit must run before
 * startScan, because it creates the scan callback that startScan hands to ViseBluetooth. When the
 * scan times out, startConnect runs on the last matching device, and bleCallback passes every
 * received packet to ParseManager, which ends in parseControlResult. The serial, password, found
 * device, scan callback and connected flag live in the companion object, so every instance shares
 * them. The listener gets 506 on connect, 505 from most failure paths, and 507 with the result and
 * command after a parsed reply.
 */
package com.example.administrator.gongxiang1.utils.blutoothUtils

import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Build
import android.util.Log
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.base.BaseApplication
import com.example.administrator.gongxiang1.fragment.fragment.BleListener
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
import com.example.administrator.gongxiang1.utils.uiutils.ToastUtils
import com.example.administrator.gongxiang1.utils.universalutils.SharedPreferenceUtil
import com.vise.baseble.ViseBluetooth
import com.vise.baseble.aes.AESCoder
import com.vise.baseble.bean.CommandBleDbBean
import com.vise.baseble.bean.OrderCmd
import com.vise.baseble.callback.IConnectCallback
import com.vise.baseble.callback.data.ICharacteristicCallback
import com.vise.baseble.callback.scan.PeriodScanCallback
import com.vise.baseble.enmu.ControlCmd
import com.vise.baseble.enmu.MsgSendType
import com.vise.baseble.exception.BleException
import com.vise.baseble.helper.ICallBackCmd
import com.vise.baseble.helper.IParseResultCallback
import com.vise.baseble.manager.BLESendManager
import com.vise.baseble.manager.DeviceControlManager
import com.vise.baseble.manager.ParseManager
import com.vise.baseble.model.BluetoothLeDevice
import com.vise.baseble.utils.BleUtil
import rx.Subscriber

class blutoothUitls(private val mCotext: Context, private val mActivity: Activity) : ICallBackCmd {

    /**
     * Gets the bytes the connected device sends, because startConnect passes this object to
     * connect; the parser picks which of the three callbacks below runs.
     */
    private val bleCallback = object : ICharacteristicCallback {
        override fun onSuccess(data: ByteArray) {
            ParseManager.getInstance().parse(data, object : IParseResultCallback {
                // Answers with a frame built by getNormalCmd for this serial, marked as normal
                // with empty cmd and pwd, and sends it at once.
                override fun onSendNormalCmd(serial: Int) {
                    BLESendManager.getInstance().send(setOrderCmd("", "",
                            true, MsgSendType.MSG_NORMAL, DeviceControlManager.getInstance().getNormalCmd(serial)))
                }

                // Stops BLESendManager's resending; state and serialNum are not used.
                override fun onCancleRepeatSend(state: Int, serialNum: Int) {
                    BLESendManager.getInstance().cancleRepeat()
                }

                // The timeout is cancelled before the result is reported, so no timeout follows a
                // finished reply; sendCode must be non-null, since !! throws on null.
                override fun parseEnd(cmd: CommandBleDbBean?, sendCode: String?, controlResultCode: Int) {
                    BLESendManager.getInstance().cancleTimeOut()
                    parseControlResult(controlResultCode, sendCode!!)
                }

            })
        }

        // Only closes the dialog and toasts; the listener gets no code here.
        override fun onFailure(exception: BleException?) {
            InitLoginingDlg.closeLoginingDlg()
            showToast("控制车辆异常，请联系客服")
        }
    }
    /**
     * These values belong to the class rather than to an instance, so a new blutoothUitls still
     * sees the previous serial, password and device until they are overwritten.
     */
    companion object {
        private var isSupportBle = false
        private var isOpenBle = false
        private var isInOrBle = false
        /**
         * Scan length passed to setScanTimeout in startScan.
         */
        private const val defaultScanTime = 6000
        private var periodScanCallback: PeriodScanCallback? = null
        private var mDevice: BluetoothLeDevice? = null

        /**
         * sN is set by blutoothInit; psd is loaded or fetched in startConnect and is required by
         * sendBleData.
         */
        private var sN: String? = ""
        private var psd: String? = ""
        /**
         * Time of the last startConnect attempt, read and updated by isDoubExecute.
         */
        private var lastTime: Long = 0
    }

    private var bleListener: BleListener? = null
    /**
     * Every callback closes the progress dialog; success sets isInOrBle and reports 506, while
     * failure, disconnect and timeout clear it and report 505.
     */
    private val connectCallback = object : IConnectCallback {
        // These two only close the dialog, leaving isInOrBle unchanged and sending no code.
        override fun onDisconnectByService() {
            InitLoginingDlg.closeLoginingDlg()
        }

        override fun onUnDiscoveredService() {
            InitLoginingDlg.closeLoginingDlg()
        }

        override fun onConnectSuccess(gatt: BluetoothGatt, status: Int, delayTime: Int) {
            showToast("连接成功")
            sendBleCode(506)
            isInOrBle = true
            InitLoginingDlg.closeLoginingDlg()

        }

        override fun onConnectFailure(exception: BleException) {
            showToast("蓝牙连接失败")
            isInOrBle = false
            sendBleCode(505)
            InitLoginingDlg.closeLoginingDlg()

        }

        override fun onDisconnect() {
            isInOrBle = false
            sendBleCode(505)
            showToast("断开连接")
            InitLoginingDlg.closeLoginingDlg()

        }

        override fun onConnectTimeout() {
            isInOrBle = false
            sendBleCode(505)
            showToast("连接超时")
            InitLoginingDlg.closeLoginingDlg()

        }
    }


    /**
     * 初始化
     */
    fun blutoothInit(sN: String?) {
        // Qualified with the class name because the parameter shadows the companion field.
        blutoothUitls.sN = sN
        isSupportBle = BleUtil.isSupportBle(mCotext)
        isOpenBle = BleUtil.isBleEnable(mCotext)
        //初始化发送管理类回调
        BLESendManager.getInstance().setCallBackCmd(this)
        //初始化搜索蓝牙回调
        initPeriodScanCallBack(sN)
    }

    /**
     * 初始化搜索回调
     * @param sN
     */
    private fun initPeriodScanCallBack(sN: String?) {
        // Below API 18 it returns before creating a scan callback, so startScan passes whatever
        // periodScanCallback already holds.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return
        }
        // A null serial ends the flow at once and reports 505 instead of building a callback.
        if (sN == null) {
            InitLoginingDlg.closeLoginingDlg()
            stopScan()
            sendBleCode(505)
            isInOrBle = false
            showToast("该车设备SN异常，请联系客服")
            return
        }
        // Replaces any earlier callback; a found device is only recorded, and the connection
        // starts when the scan times out.
        periodScanCallback = object : PeriodScanCallback() {
            override fun scanTimeout() {
                InitLoginingDlg.closeLoginingDlg()
                // startScan clears mDevice before each scan, so null here means that no advertised
                // name during this scan contained sN.
                if (mDevice == null) {
                    sendBleCode(505)
                    isInOrBle = false
                    showToast("搜索完成，没有发现该车蓝牙")
                    return
                }
                showToast("搜索完成")
                if (mDevice == null) {
                    sendBleCode(505)
                    isInOrBle = false
                    showToast("搜索完成，没有发现该车蓝牙,请试试重新搜索")
                } else {
                    // Connects first, then stops the scan that found the device.
                    startConnect(mDevice!!)
                    stopScan()
                }
            }

            override fun onDeviceFound(bluetoothLeDevice: BluetoothLeDevice?) {
                if (bluetoothLeDevice != null) {
                    Log.i("periodScanCallback", "${bluetoothLeDevice.address}")
                    // Matches by substring, so sN "1234" matches the name "AB1234"; a later match
                    // overwrites an earlier one, so the last one found wins.
                    if (bluetoothLeDevice.name != null && bluetoothLeDevice.name.contains(sN)) {
                        mDevice = bluetoothLeDevice
                    }
                }
            }
        }


    }

    /**
     * 取消搜索
     */
    private fun stopScan() {
        ViseBluetooth.getInstance().stopScan(periodScanCallback)
    }

    /**
     * 开始连接
     * @param device
     */
    private fun startConnect(device: BluetoothLeDevice) {
        // A call within 1000 ms of the previous attempt is dropped with no dialog, toast or code.
        if (isDoubExecute()) return

        // The password is cached in preferences under "blupsd"; an empty value triggers a server
        // fetch, and the result is asserted non-null.
        psd = SharedPreferenceUtil.readFromPreference(BaseApplication.context, "blupsd")
        if (psd!!.isEmpty()) {//为空就去重新获取密码

            InitLoginingDlg.showLoginingDlg("正在重新获取密码，请稍后", false)
            // Queries the server with the device name minus its first two characters, e.g.
            // "AB1234" sends "1234"; the name must have at least two characters.
            RetrofitUtils.getBLDPssd(device.name.substring(2, device.name.length)).subscribe(object : Subscriber<User>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    InitLoginingDlg.closeLoginingDlg()
                    sendBleCode(505)
                    isInOrBle = false
                    showToast("密码获取失败")
                }

                override fun onNext(t: User?) {
                    if (t != null && t.cars!!.isNotEmpty()) {
                        // Uses the first car's password after AESCoder decryption; it is kept only
                        // in psd and is not written back to preferences.
                        psd = AESCoder.decrypt(t.cars!!.get(0).password!!, "AES_KEY_PLACEHOLDER")
                        showToast("密码获取成功")
                        InitLoginingDlg.closeLoginingDlg()
                        // Connects only when no link exists; otherwise it reports 505.
                        if (device != null && !ViseBluetooth.getInstance().isConnected) {
                            InitLoginingDlg.showLoginingDlg("正在连接蓝牙，请稍后", false)
                            ViseBluetooth.getInstance().connect(device, connectCallback, bleCallback)
                        } else {
                            sendBleCode(505)
                            isInOrBle = false
                        }
                    } else {
                        InitLoginingDlg.closeLoginingDlg()
                        sendBleCode(505)
                        isInOrBle = false
                        showToast("密码解析失败，请重新操作或者使用网络操作")
                    }
                }
            })
        } else {
            if (device != null && !ViseBluetooth.getInstance().isConnected) {
                InitLoginingDlg.showLoginingDlg("正在连接蓝牙，请稍后", false)
                ViseBluetooth.getInstance().connect(device, connectCallback, bleCallback)
            } else {
                sendBleCode(505)
                isInOrBle = false
            }

        }
    }


    /**
     * 设备回发指令解析结果
     * @param code
     * @param sendCode
     */
    fun parseControlResult(code: Int, sendCode: String) {
        // The listener gets the raw result code, 507 and the sent command before the toast is
        // chosen.
        InitLoginingDlg.closeLoginingDlg()
        sendBleCode(code, 507, sendCode)
        // Code 0 is success, with a message chosen by the command sent; 0 with any other command
        // shows nothing. Codes 28 and 30 share a message, and an unlisted code such as 99 shows
        // its number in the generic failure text.
        when (code) {
            0 -> if (ControlCmd.CONTROL_CLOSE_DOOR.cmd == sendCode) {
                showToast("关门成功")
            } else if (ControlCmd.CONTROL_CLOSE_DOOR_OUTAGE.cmd == sendCode) {
                showToast("关门断电成功")
            } else if (ControlCmd.CONTROL_OPEN_DOOR.cmd == sendCode) {
                showToast("开门成功")
            } else if (ControlCmd.CONTROL_OPEN_DOOR_POWER.cmd == sendCode) {
                showToast("开门上电成功")
            } else if (ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR.cmd == sendCode) {
                showToast("鸣笛成功")
            }
            1 -> showToast("设备正忙，请稍后在试!")
            6 -> showToast("无效授权")
            2 -> showToast("设备不支持当前指令，请联系客服!")
            1000 -> showToast("总线忙!")
            56 -> showToast("控制失败，请关闭车灯和ACC!")
            28 -> showToast("控制失败，请重试!")
            26 -> showToast("车辆已被原车接管,请拨掉钥匙重试!")
            30 -> showToast("控制失败，请重试!")
            25 -> showToast("请关闭发动机后重试!")
            27 -> showToast("控制失败，请检查车门或后备箱是否关好!")
            4 -> showToast("手机时间与设备时间不一致，请查看手机时间是否正确!")
            29 -> showToast("锁门失败!")
            else -> showToast("控制失败(代码:$code),请重试!")
        }
    }

    /**
     * 发送状态码
     * @param code
     */
    private fun sendBleCode(code: Int) {
        // Codes are dropped until setBleListener has been called.
        if (bleListener != null) {
            bleListener!!.bleCode(code)
        }
    }

    /**
     * 发送
     * @param result
     * @param code
     * @param sendCode
     */
    private fun sendBleCode(result: Int, code: Int, sendCode: String) {
        if (bleListener != null) {
            bleListener!!.bleCode(result, code, sendCode)
        }
    }

    /**
     * 设置监听
     * @param bleListener
     */
    fun setBleListener(bleListener: BleListener) {
        this.bleListener = bleListener
    }

    /**
     * 是否在搜索中
     * @return
     */
    private fun isScanning(): Boolean {
        // Reports true when no callback exists yet.
        return if (periodScanCallback != null) {
            periodScanCallback!!.isScanning
        } else {
            true
        }
    }

    /**
     * 开始搜索
     */
    fun startScan() {
        // Re-reads both flags on every call, since the user may have switched Bluetooth on or off
        // since init.
        isSupportBle = BleUtil.isSupportBle(mCotext)
        isOpenBle = BleUtil.isBleEnable(mCotext)
        if (!isSupportBle) {
            showToast("该设备不支持蓝牙")
            isInOrBle = false
            sendBleCode(505)
            return
        }
        if (!isOpenBle) {
            showToast("请先打开蓝牙")
            isInOrBle = false
            sendBleCode(505)
            return
        }
        // A scan already running is left alone rather than restarted.
        if (periodScanCallback != null && periodScanCallback!!.isScanning) {
            showToast("正在扫描蓝牙")
            return
        }
        if (BleUtil.isBleEnable(mCotext)) {
            InitLoginingDlg.showLoginingDlg("正在搜索设备蓝牙，请稍后", false)
            // Clearing the device here makes scanTimeout see only matches from this scan.
            mDevice = null
            // Results arrive in the callback that initPeriodScanCallBack built, so blutoothInit
            // must have run first.
            ViseBluetooth.getInstance().setScanTimeout(defaultScanTime).startScan(periodScanCallback)
        } else {
            BleUtil.enableBluetooth(mActivity, 1)
        }
    }


    /**
     * 设备发送
     * @param cmd 指令
     * @param type 指令类型
     */
    fun sendBleData(cmd: String, type: MsgSendType) {
        // Needs isSupportBle set by blutoothInit or startScan and psd set by startConnect; the
        // device's reply comes back through bleCallback.
        var orderCmd: OrderCmd? = null
        if (isSupportBle) {
            if (psd == null || psd!!.isEmpty()) {
                isInOrBle = false
                sendBleCode(505)
                showToast("控制密码过期，请重新连接控制")
                return
            }
            // Both managers are reset before initOrderCmd reads the parser's control command list.
            BLESendManager.getInstance().reSet()
            ParseManager.getInstance().reSet()
            orderCmd = initOrderCmd(cmd, psd!!, type)
        } else {
            showToast("不支持BLE")
        }
        // orderCmd is null when BLE is unsupported or the type is not one of the four that
        // initOrderCmd builds.
        if (orderCmd != null) {
            if (!ViseBluetooth.getInstance().isConnected) {
                showToast("请重新连接设备")
                sendBleCode(505)
                return
            }
            InitLoginingDlg.showLoginingDlg("正在控制车辆，请稍后", false)
            BLESendManager.getInstance().send(orderCmd)
        }
    }


    /**
     * 初始化指令
     * @param cmd
     * @param pwd
     * @param type
     * @return
     */
    private fun initOrderCmd(cmd: String, pwd: String, type: MsgSendType): OrderCmd? {
        // Only four types produce a frame; any other, such as MSG_NORMAL, returns null, so
        // sendBleData sends nothing.
        var orderCmd: OrderCmd? = null
        when (type) {
            // Only the control frame is built from cmd, the password and the parser's command
            // list; the other three ignore them when building but still have them set by
            // setOrderCmd.
            MsgSendType.MSG_CONTROL -> orderCmd = setOrderCmd(cmd, pwd, false, type, DeviceControlManager.getInstance().getDeviceControlCmd(cmd, pwd, ParseManager.getInstance().getmControlCmds()))
            MsgSendType.MSG_STATE -> orderCmd = setOrderCmd(cmd, pwd, false, type, DeviceControlManager.getInstance().getDeviceStateCmd())
            MsgSendType.MSG_GPS -> orderCmd = setOrderCmd(cmd, pwd, false, type, DeviceControlManager.getInstance().getGPSDataCmd())
            MsgSendType.MSG_CAR -> orderCmd = setOrderCmd(cmd, pwd, false, type, DeviceControlManager.getInstance().getDeviceCarInfo())
            else -> {
            }
        }
        return orderCmd
    }

    /**
     * 初始化指令
     * @param cmd
     * @param pwd
     * @param isNormalCmd
     * @param type
     * @param orderCmd
     * @return
     */
    fun setOrderCmd(cmd: String, pwd: String, isNormalCmd: Boolean, type: MsgSendType,
                    orderCmd: OrderCmd): OrderCmd {
        // Changes and returns the same OrderCmd it was given.
        orderCmd.type = type
        orderCmd.pwd = pwd
        orderCmd.setCmdS(cmd)
        orderCmd.isNormalCode = isNormalCmd
        return orderCmd
    }

    /**
     * 弹出
     * @param msg
     */
    fun showToast(msg: String?) {
        if (mCotext != null) {
            // A null or empty message is replaced with a default text.
            ToastUtils.showShortToast(mCotext, if (msg.isNullOrEmpty()) "连接有可能异常" else msg)
        }
    }

    /**
     * 关闭
     */
    fun clearBle() {
        // Does nothing unless an earlier blutoothInit or startScan found BLE support.
        if (isSupportBle) {
            ViseBluetooth.getInstance().clear()
            sendBleCode(505)
            isInOrBle = false
        }
    }

    /**
     * Both ICallBackCmd callbacks are empty, so send completion and timeouts cause no UI or
     * listener update here.
     */
    override fun onNormalCmdSendEnd() {

    }

    override fun onTimeOut(orderCmd: OrderCmd, type: Int) {

    }

    /**
     * 防重复按键
     * @return
     */
    @Synchronized
    private fun isDoubExecute(): Boolean {
        // lastTime is updated even when the call is rejected: calls at 0, 900 and 1800 ms give
        // false, true, true, because each gap is 900 ms. The first call passes, since lastTime
        // starts at 0.
        var doubExec = true
        if (System.currentTimeMillis() - lastTime < 1000) {
            doubExec = true
        } else {
            doubExec = false
        }
        lastTime = System.currentTimeMillis()
        return doubExec
    }

    /**
     * True only from onConnectSuccess until a failure, disconnect, timeout, clearBle or a failed
     * password step clears it.
     */
    fun isInOrBle(): Boolean {
        return isInOrBle
    }
}
