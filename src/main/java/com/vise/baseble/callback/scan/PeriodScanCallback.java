/*
 * Runs a BLE scan through a ViseBluetooth instance, optionally bounded in time, and hands each
 * found device to the subclass on the main thread. The caller sets the ViseBluetooth, the scan
 * flag and a timeout, then calls scan(): with the flag set it starts scanning and, if the timeout
 * is positive, schedules a stop followed by scanTimeout(); with it cleared it stops. With a
 * timeout of zero or less the scan runs until scan() is called with the flag cleared. isScanning
 * is shared by scan(), the timeout runnable and onLeScan, so results posted after a stop are
 * dropped.
 */
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.ViseBluetooth;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * @Description: 定时扫描回调：scanTimeout 毫秒后停止扫描并回调 scanTimeout()，发现的设备在主线程回调
 */
public abstract class PeriodScanCallback implements BluetoothAdapter.LeScanCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViseBluetooth viseBluetooth;
    private boolean isScan;
    private boolean isScanning;
    private int scanTimeout;

    public PeriodScanCallback setViseBluetooth(ViseBluetooth viseBluetooth) {
        this.viseBluetooth = viseBluetooth;
        return this;
    }

    public PeriodScanCallback setScan(boolean scan) {
        this.isScan = scan;
        return this;
    }

    public PeriodScanCallback setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    /**
     * Clears every runnable on the handler: the pending timeout stop and any device results not
     * yet delivered.
     */
    public PeriodScanCallback removeHandlerMsg() {
        handler.removeCallbacksAndMessages(null);
        return this;
    }

    public boolean isScanning() {
        return isScanning;
    }

    public void scan() {
        if (isScan) {
            // Returns early while a scan runs, so a repeated call neither restarts the scan nor
            // queues a second timeout.
            if (isScanning) {
                return;
            }
            if (scanTimeout > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isScanning = false;
                        viseBluetooth.stopLeScan(PeriodScanCallback.this);
                        scanTimeout();
                    }
                }, scanTimeout);
            }
            isScanning = true;
            viseBluetooth.startLeScan(this);
        } else {
            isScanning = false;
            viseBluetooth.stopLeScan(this);
        }
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
        // Scan results come on a binder thread; the app touches views in onDeviceFound.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isScanning) {
                    onDeviceFound(new BluetoothLeDevice(device, rssi));
                }
            }
        });
    }

    public abstract void scanTimeout();

    public abstract void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);
}
