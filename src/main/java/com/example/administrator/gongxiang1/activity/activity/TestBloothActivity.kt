/*
 * Lets the user scan for nearby BLE devices, pick one from a list, fetch that device's password
 * from the server, connect to it and send door and car-finding commands. A tap on a list item goes
 * through startConnect. That method fetches and decrypts the password into psd, then connects with
 * connectCallback and bleCallback. Button clicks call sendBle, which turns a command string into
 * an OrderCmd through initOrderCmd. Replies arrive in bleCallback, are parsed by ParseManager and
 * end in parseControlResult as a toast. initView must run first, because it builds the scan
 * callback and registers this activity with BLESendManager.
 */
package com.example.administrator.gongxiang1.activity.activity

import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.example.administrator.gongxiang1.R
import com.example.administrator.gongxiang1.activity.User
import com.example.administrator.gongxiang1.adapter.BloothAdapter
import com.example.administrator.gongxiang1.base.BaseActivity
import com.example.administrator.gongxiang1.fragment.contract.BasefCon
import com.example.administrator.gongxiang1.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.gongxiang1.fragment.presenter.BasefPre
import com.example.administrator.gongxiang1.utils.PhotoUtils
import com.example.administrator.gongxiang1.utils.httputils.RetrofitUtils
import com.example.administrator.gongxiang1.utils.uiutils.InitLoginingDlg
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

import java.util.concurrent.LinkedBlockingDeque

import rx.Subscriber

class TestBloothActivity : BaseActivity<BasefCon.IView, BasefPre>(), RlvItemClickListener1<BloothAdapter.ViewHodler>, ICallBackCmd {

    private var isSupportBle = false
    private var isOpenBle = false
    private var periodScanCallback: PeriodScanCallback? = null
    /**
     * Every notification from the connected device goes to ParseManager. When parsing finishes,
     * the pending send timeout is cancelled and the result code plus the echoed command string go
     * to parseControlResult. parseEnd needs a non-null sendCode.
     */
    private var bleCallback: ICharacteristicCallback = object : ICharacteristicCallback {
        override fun onSuccess(data: ByteArray?) {
            ParseManager.getInstance().parse(data, object : IParseResultCallback {
                override fun onSendNormalCmd(serial: Int) {

                }

                override fun parseEnd(cmd: CommandBleDbBean?, sendCode: String?, controlResultCode: Int) {
                    BLESendManager.getInstance().cancleTimeOut()
                    parseControlResult(controlResultCode, sendCode!!)
                }

                override fun onCancleRepeatSend(state: Int, serialNum: Int) {

                }
            })
        }

        override fun onFailure(exception: BleException?) {
        }
    }
    /**
     * Each outcome closes the loading dialog that startConnect opened. Four of them also show a
     * toast.
     */
    private var connectCallback: IConnectCallback = object : IConnectCallback {
        override fun onConnectSuccess(gatt: BluetoothGatt?, status: Int, delayTime: Int) {
            showToast("连接成功")
            InitLoginingDlg.closeLoginingDlg()
        }

        override fun onDisconnect() {
            showToast("断开连接")
            InitLoginingDlg.closeLoginingDlg()
        }

        override fun onConnectFailure(exception: BleException?) {
            showToast("蓝牙连接失败")
            InitLoginingDlg.closeLoginingDlg()

        }

        override fun onConnectTimeout() {
            showToast("连接超时")
            InitLoginingDlg.closeLoginingDlg()

        }

        override fun onUnDiscoveredService() {
            InitLoginingDlg.closeLoginingDlg()

        }

        override fun onDisconnectByService() {
            InitLoginingDlg.closeLoginingDlg()

        }
    }
    private var mDevice: BluetoothLeDevice? = null
    /**
     * Holds commands issued while no connection is up. sendBle clears it before every send, so at
     * most the latest command waits here.
     */
    private var unCompleteCmd: LinkedBlockingDeque<OrderCmd> = LinkedBlockingDeque<OrderCmd>()
    private var unCompleteGroupCmd: LinkedBlockingDeque<OrderCmd> = LinkedBlockingDeque<OrderCmd>()
    /**
     * mDevices and mDevicesName are kept in step by the scan callback. Despite its name,
     * mDevicesName stores addresses and is used to skip duplicates.
     */
    private var mDevices: MutableList<BluetoothLeDevice> = ArrayList<BluetoothLeDevice>()
    private var mDevicesName: MutableList<String> = ArrayList<String>()
    /**
     * Scan length in milliseconds (15 000) passed to setScanTimeout. When it runs out, scanTimeout
     * shows the finished toast.
     */
    private val defaultScanTime = 15 * 1000
    private var bloothAdapter: BloothAdapter? = null
    /**
     * Starts empty and is replaced with the decrypted device password after a successful fetch in
     * startConnect. The command buttons send whatever it holds.
     */
    private var psd: String? = ""

    override fun createPresenter(): BasefPre {
        return BasefPre()
    }

    /**
     * Tag 508 means a device row was tapped. The device is read from the row view's tag and
     * connection starts. The handler continues only when isFastClick returns true.
     */
    override fun onItemeClick(viewHolder: BloothAdapter.ViewHodler, position: Int, tag: Int) {
        if (!isFastClick()) {
            return
        }
        when (tag) {
            // 508：点击设备条目
            508 -> {
                this.mDevice = viewHolder.blooth_itme_ll.tag as BluetoothLeDevice
                if (mDevice == null) {
                    throw NullPointerException()
                } else {
                    startConnect(mDevice!!)
                }
            }
        }
    }

    override fun getView(): Int {
        return R.layout.activity_test_blooth
    }

    override fun initData() {
    }

    override fun onNormalCmdSendEnd() {
    }

    /**
     * Every button shares this activity's onClick. The adapter is created before being attached,
     * and the item listener is set so row taps reach onItemeClick.
     */
    override fun initView(savedInstanceState: Bundle?) {
        this.findViewById<Button>(R.id.sousuo_lanya).setOnClickListener(this)
        this.findViewById<Button>(R.id.lanya_xunche).setOnClickListener(this)
        this.findViewById<Button>(R.id.lanya_kaimen).setOnClickListener(this)
        this.findViewById<Button>(R.id.suomen).setOnClickListener(this)
        this.findViewById<Button>(R.id.huifu_zongxian).setOnClickListener(this)
        this.findViewById<Button>(R.id.duankai_zongxian).setOnClickListener(this)
        this.findViewById<Button>(R.id.soamiao).setOnClickListener(this)
        this.findViewById<RecyclerView>(R.id.t_b_recy).layoutManager = LinearLayoutManager(this)
        this.bloothAdapter = BloothAdapter(this)
        this.findViewById<RecyclerView>(R.id.t_b_recy).adapter = bloothAdapter

        bloothAdapter?.setOnItemtClickListener(this)

        // Registers this activity as the command callback target, so onNormalCmdSendEnd and
        // onTimeOut are called by the send manager.
        BLESendManager.getInstance().setCallBackCmd(this)

        initPeriodScanCallBack()
    }

    /**
     * 初始化周期扫描蓝牙
     */
    private fun initPeriodScanCallBack() {
        // Below API 18 the callback stays null, and startScan then passes null to the scanner.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return
        }
        periodScanCallback = object : PeriodScanCallback() {
            override fun onDeviceFound(bluetoothLeDevice: BluetoothLeDevice?) {
                bluetoothLeDevice?.let {
                    Log.e("bluetoothLeDevice",it.name+"===="+it.rssi+"====="+it.address+"====")
                    // Devices with a null name are ignored. An address already in mDevicesName is
                    // ignored too, so a device seen repeatedly during one scan appears once. The
                    // adapter is given the same list reference each time and then refreshed.
                    if(it.name!=null&&!mDevicesName.contains(it.address)){
                        mDevices.add(bluetoothLeDevice)
                        mDevicesName.add(bluetoothLeDevice.address)
                        bloothAdapter?.setData(mDevices)
                        bloothAdapter?.notifyDataSetChanged()
                    }
                }

            }

            override fun scanTimeout() {
                showToast("扫描完成")
            }

        }
    }


    override fun onResume() {
        super.onResume()

    }
    /**
     * Whatever the request, the activity's result is set to code 1200 with an empty intent. The
     * photo flow started by the scan button uses 1200 as its request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
            setResult(1200,Intent())

    }
    /**
     * Buttons are matched by comparing the clicked view with a fresh findViewById lookup. Only the
     * three command buttons shown send anything over BLE.
     */
    override fun onClick(v: View?) {
        if (!isFastClick()) {
            return
        }

        if (v==this.findViewById<Button>(R.id.soamiao)) {
            PhotoUtils.takeActivityPhoto(this,1200)
        } else if (v==this.findViewById<Button>(R.id.sousuo_lanya)) {
            startScan()
        } else if (v==this.findViewById<Button>(R.id.lanya_xunche)) {
            if (psd == null) {
                showToast("请重新点击获取密码")
            } else {
                sendBle(ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR.cmd, psd!!, MsgSendType.MSG_CONTROL)
            }
        } else if (v==this.findViewById<Button>(R.id.lanya_kaimen)) {
            if (psd == null) {
                showToast("请重新点击获取密码")
            } else {
                sendBle(ControlCmd.CONTROL_OPEN_DOOR.cmd, psd!!, MsgSendType.MSG_CONTROL)

            }
        } else if (v==this.findViewById<Button>(R.id.suomen)) {
            sendBle(ControlCmd.CONTROL_CLOSE_DOOR_OUTAGE.cmd, psd!!, MsgSendType.MSG_CONTROL)
        }

    }

    /**
     * 停止扫描
     */
    private fun stopScan() {
        // Stops the scan tied to periodScanCallback. startConnect calls this before connecting.
        ViseBluetooth.getInstance().stopScan(periodScanCallback)
    }

    /**
     * 开始扫描
     */
    private fun startScan() {
        // Support and enabled state are refreshed on every scan attempt. isSupportBle is assigned
        // nowhere else, so sendBle and clearBle see false until a scan has been tried.
        isSupportBle = BleUtil.isSupportBle(this)
        isOpenBle = BleUtil.isBleEnable(this)
        if (!isSupportBle) {
            showToast("该设备不支持蓝牙")
            return
        }
        if (!isOpenBle) {
            showToast("请先打开蓝牙")
            return
        }
        // A second tap while a scan is running only shows a toast, so scans never overlap.
        if (periodScanCallback != null) {
            if (periodScanCallback!!.isScanning) {
                showToast("正在扫描蓝牙")
                return
            }
        }
        // Results from the previous scan are dropped, so the duplicate filter starts fresh.
        mDevices.clear()
        mDevicesName.clear()
        if (BleUtil.isBleEnable(this)) {
            ViseBluetooth.getInstance()
                    .setScanTimeout(defaultScanTime)
                    .startScan(periodScanCallback)
        } else {
            BleUtil.enableBluetooth(this, 1)
        }

    }

    /**
     * 向蓝牙发数据
     */
    @Synchronized
    private fun sendBle(cmd: String, pwd: String, type: MsgSendType) {
        // Synchronized so two sends cannot interleave their queue clearing and manager resets.
        // Each send clears pending commands and resets BLESendManager and ParseManager before
        // building the new OrderCmd. When the link is down, a copy is queued instead of being
        // sent.
        var orderCmd: OrderCmd? = null
        if (isSupportBle) {
            if (!unCompleteCmd.isEmpty()) {
                unCompleteCmd.clear()
            }
            BLESendManager.getInstance().reSet()
            ParseManager.getInstance().reSet()
            orderCmd = initOrderCmd(cmd, pwd, type)
        } else {
            Toast.makeText(this, "不支持BLE", Toast.LENGTH_SHORT).show()
        }

        if (orderCmd != null) {
            if (!ViseBluetooth.getInstance().isConnected) {
                unCompleteCmd.offer(generateOrderCmd(orderCmd))
            } else {
                BLESendManager.getInstance().send(orderCmd)
            }
        }
    }

    /**
     * Builds a new OrderCmd from the five fields cmd, result, type, pwd and cmdS. This copy, not
     * the managed instance, is what goes into the queue.
     */
    private fun generateOrderCmd(orderCmd: OrderCmd): OrderCmd {
        return OrderCmd(orderCmd.cmd, orderCmd.result, orderCmd.type, orderCmd.pwd, orderCmd.cmdS)
    }

    /**
     * Each of the four handled types gets its base command from DeviceControlManager. Only
     * MSG_CONTROL uses cmd, pwd and the parser's control command table to build it. Any other type
     * returns null, and sendBle then does nothing.
     */
    private fun initOrderCmd(cmd: String, pwd: String, type: MsgSendType): OrderCmd? {
        var retOrderCmd: OrderCmd? = null
        when (type) {
            MsgSendType.MSG_CONTROL -> {
                var orderCmd = DeviceControlManager.getInstance().getDeviceControlCmd(cmd, pwd, ParseManager.getInstance().getmControlCmds())
                retOrderCmd = setOrderCmd(cmd, pwd, false, type, orderCmd)
            }
            MsgSendType.MSG_GPS -> {
                var orderCmd = DeviceControlManager.getInstance().getGPSDataCmd()
                retOrderCmd = setOrderCmd(cmd, pwd, false, type, orderCmd)
            }
            MsgSendType.MSG_STATE -> {
                var orderCmd = DeviceControlManager.getInstance().getDeviceStateCmd()
                retOrderCmd = setOrderCmd(cmd, pwd, false, type, orderCmd)
            }
            MsgSendType.MSG_CAR -> {
                var orderCmd = DeviceControlManager.getInstance().getDeviceCarInfo()
                retOrderCmd = setOrderCmd(cmd, pwd, false, type, orderCmd)
            }
            else -> {
            }
        }
        return retOrderCmd
    }

    /**
     * Changes the given OrderCmd in place and returns that same object. All current callers pass
     * false for isNormalCmd.
     */
    private fun setOrderCmd(cmd: String, pwd: String, isNormalCmd: Boolean, type: MsgSendType, orderCmd: OrderCmd): OrderCmd {
        orderCmd.type = type
        orderCmd.pwd = pwd
        orderCmd.cmdS = cmd
        orderCmd.isNormalCode = isNormalCmd
        return orderCmd
    }

    /**
     * Runs only when a scan attempt has set isSupportBle. Otherwise onDestroy leaves ViseBluetooth
     * alone.
     */
    private fun clearBle(){
        if (isSupportBle) {
            ViseBluetooth.getInstance().clear()
        }
    }

    var lastTime=0L
    @Synchronized
    private fun isDoubExecute():Boolean{
        // Returns true when less than 1000 ms have passed since the previous call. lastTime is
        // updated even when the call is rejected. For example, calls at 0, 500 and 1200 ms give
        // false, true, true, because 1200 − 500 = 700 is under 1000.
        var isDoub=System.currentTimeMillis()-lastTime<1000
        lastTime=System.currentTimeMillis()
        return isDoub
    }

    /**
     * 开始连接蓝牙
     * @param device
     */
    private fun startConnect(device :BluetoothLeDevice ) {
        if(isDoubExecute()){return}
        // The first two characters of the advertised name are cut off, and the rest is the key for
        // the password request. A name shorter than two characters makes substring throw.
        val name = device.name.substring(2, device.name.length)
        Log.i("startConnect", name)
        InitLoginingDlg.showLoginingDlg("正在获取密码，请稍后", false)
        RetrofitUtils.getBLDPssd(device.name.substring(2, device.name.length)).subscribe(object : Subscriber<User>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                InitLoginingDlg.closeLoginingDlg()
                showToast("密码获取失败")
            }

            // Only the first car's password is used. It is decrypted with AESCoder before being
            // stored in psd. The connection starts only if no link is already up. The device list
            // is emptied at that point, but the adapter is not refreshed here.
            override fun onNext(t: User?) {
                if(t!=null&&t.cars!!.isNotEmpty()){
                    psd = AESCoder.decrypt(t.cars!![0].password!!, "Xrk456os7lWXMrlpNvXKra==")
                    InitLoginingDlg.closeLoginingDlg()
                    if (device != null && !ViseBluetooth.getInstance().isConnected) {
                        stopScan()
                        InitLoginingDlg.showLoginingDlg("正在连接蓝牙，请稍后", false)
                        mDevices.clear()
                        mDevicesName.clear()
                        ViseBluetooth.getInstance().connect(device, connectCallback, bleCallback)
                    }
                }else{
                    InitLoginingDlg.closeLoginingDlg()
                    showToast("密码解析失败")
                }

            }

        })
    }


    /**
     * Code 0 shows a success message chosen by matching sendCode against known commands. A 0 with
     * an unmatched command shows nothing. Listed codes get their own messages. Any other code, for
     * example 7, shows the generic failure text with the number included.
     */
    fun parseControlResult(result: Int, sendCode: String) {
        when (result) {
            0 -> if (ControlCmd.CONTROL_CLOSE_DOOR.cmd == sendCode) {
                Toast.makeText(getApplicationContext(), "关门成功", Toast.LENGTH_SHORT).show()
            } else if (ControlCmd.CONTROL_CLOSE_DOOR_OUTAGE.cmd == sendCode) {
                Toast.makeText(getApplicationContext(), "关门+断点 成功", Toast.LENGTH_SHORT).show()
            } else if (ControlCmd.CONTROL_OPEN_DOOR.cmd == sendCode) {
                Toast.makeText(getApplicationContext(), "开门成功", Toast.LENGTH_SHORT).show()
            } else if (ControlCmd.CONTROL_OPEN_DOOR_POWER.cmd == sendCode) {
                Toast.makeText(getApplicationContext(), "开门+上电 成功", Toast.LENGTH_SHORT).show()
            } else if (ControlCmd.CONTROL_REMOTE_LOOK_FOR_CAR.cmd == sendCode) {
                Toast.makeText(getApplicationContext(), "鸣笛成功", Toast.LENGTH_SHORT).show()
            }
            1 -> Toast.makeText(getApplicationContext(), "设备正忙，请稍后在试!", Toast.LENGTH_SHORT).show()
            2 -> Toast.makeText(getApplicationContext(), "设备不支持当前指令，请联系客服!", Toast.LENGTH_SHORT).show()
            6 -> Toast.makeText(getApplicationContext(), "无效授权", Toast.LENGTH_SHORT).show()
            4 -> Toast.makeText(getApplicationContext(), "手机时间与设备时间不一致，请查看手机时间是否正确!", Toast.LENGTH_SHORT).show()
            28 -> Toast.makeText(getApplicationContext(), "控制失败，请重试!", Toast.LENGTH_SHORT).show()
            29 -> Toast.makeText(getApplicationContext(), "锁门失败!", Toast.LENGTH_SHORT).show()
            30 -> Toast.makeText(getApplicationContext(), "控制失败，请重试!", Toast.LENGTH_SHORT).show()
            56 -> Toast.makeText(getApplicationContext(), "控制失败，请关闭车灯和ACC!", Toast.LENGTH_SHORT).show()
            25 -> Toast.makeText(getApplicationContext(), "请关闭发动机后重试!", Toast.LENGTH_SHORT).show()
            26 -> Toast.makeText(getApplicationContext(), "车辆已被原车接管,请拨掉钥匙重试!", Toast.LENGTH_SHORT).show()
            27 -> Toast.makeText(getApplicationContext(), "控制失败，请检查车门或后备箱是否关好!", Toast.LENGTH_SHORT).show()
            1000 -> Toast.makeText(getApplicationContext(), "总线忙!", Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(getApplicationContext(), "控制失败(代码:$result),请重试!", Toast.LENGTH_SHORT).show()
        }
    }

    //关闭蓝牙
    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so the BLE connection and state are released as the activity
        // goes away.
        clearBle()

    }

    override fun onTimeOut(orderCmd: OrderCmd?, type: Int) {
    }

}
