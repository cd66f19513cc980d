package com.gallatix.smart.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.gallatix.smart.base.BaseParsing;
import com.gallatix.smart.contract.Resource;
import com.gallatix.smart.util.ByteToBinaryStrUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth LE service for the wearable (Resource.ACTION_BLUETOOTH). Screens bind it through
 * BaseActivity. It connects to a device by address, finds the FFF6 to FFFA and FF10
 * characteristics, turns on their notifications and reports everything as broadcasts:
 * <ul>
 * <li>Resource.ACTION_GATT_CONNECTED / ACTION_GATT_DISCONNECTED / ACTION_GATT_SERVICES_DISCOVERED;</li>
 * <li>any value of a characteristic (notification or read) as EXTRA_DATA_FFF6 ... EXTRA_DATA_FF10 with the
 * raw bytes under Resource.ACTION_DATA; a read of FFF9 goes out as EXTRA_DATA_FFF92 instead;</li>
 * <li>FFF9 frames start with their command byte. The answer to the 0xF8 switch command,
 * [0xF8, state], gives KEY_ACTION with KEY_DATA = the 8 bits of state as chars, highest bit
 * first;</li>
 * <li>FF10: step count, 4 bytes low byte first -> STEP_ACTION (int STEP_DATA);
 * FFF6: heart rate, 1 unsigned byte -> HEART_ACTION (int HEART_DATA);
 * FFF7: aerobic step count, 4 bytes low byte first -> OXSTEP_ACTION (int OXSTEP_DATA).</li>
 * </ul>
 */
public class BluetoothLeService extends Service {
    private final static String TAG = BluetoothLeService.class.getSimpleName();

    public final static UUID UUID_FFF6 = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_FFF7 = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_FFF8 = UUID.fromString("0000fff8-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_FFF9 = UUID.fromString("0000fff9-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_FFFA = UUID.fromString("0000fffa-0000-1000-8000-00805f9b34fb");
    public final static UUID UUID_FF10 = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    private final static UUID UUID_CLIENT_CONFIG = UUID.fromString(Resource.CLIENT_CHARACTERISTIC_CONFIG);

    private final static UUID[] UUIDS = {UUID_FFF6, UUID_FFF7, UUID_FFF8, UUID_FFF9, UUID_FFFA, UUID_FF10};
    private final static String[] DATA_ACTIONS = {Resource.EXTRA_DATA_FFF6, Resource.EXTRA_DATA_FFF7,
            Resource.EXTRA_DATA_FFF8, Resource.EXTRA_DATA_FFF9, Resource.EXTRA_DATA_FFFA, Resource.EXTRA_DATA_FF10};

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private final Map<UUID, BluetoothGattCharacteristic> mCharacteristics = new HashMap<>();
    /**
     * Client configuration descriptors still to be written; one GATT write at a time.
     */
    private final LinkedList<BluetoothGattDescriptor> mNotifyQueue = new LinkedList<>();

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Log.i(TAG, "Connected to GATT server.");
                broadcastUpdate(Resource.ACTION_GATT_CONNECTED);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.i(TAG, "Disconnected from GATT server.");
                broadcastUpdate(Resource.ACTION_GATT_DISCONNECTED);
                close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "onServicesDiscovered received: " + status);
                return;
            }
            findCharacteristics(gatt);
            broadcastUpdate(Resource.ACTION_GATT_SERVICES_DISCOVERED);
            enableNextNotification();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            enableNextNotification();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.i(TAG, "write " + characteristic.getUuid() + " " + BaseParsing.bytesToHex(characteristic.getValue()) + " status " + status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(characteristic.getUuid(), characteristic.getValue(), true);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastData(characteristic.getUuid(), value, true);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastData(characteristic.getUuid(), characteristic.getValue(), false);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            broadcastData(characteristic.getUuid(), value, false);
        }
    };

    private void broadcastUpdate(final String action) {
        sendBroadcast(new Intent(action));
    }

    private void broadcastUpdate(final String action, final byte[] data) {
        final Intent intent = new Intent(action);
        intent.putExtra(Resource.ACTION_DATA, data);
        sendBroadcast(intent);
    }

    /**
     * Sends the raw value under its characteristic's action, then what the value means.
     */
    private void broadcastData(UUID uuid, byte[] data, boolean isRead) {
        Log.i(TAG, uuid + (isRead ? " read " : " changed ") + BaseParsing.bytesToHex(data));
        if (UUID_FFF9.equals(uuid)) {
            broadcastUpdate(isRead ? Resource.EXTRA_DATA_FFF92 : Resource.EXTRA_DATA_FFF9, data);
            if (data != null && data.length > 1 && data[0] == (byte) 0xf8) {
                Intent intent = new Intent(Resource.KEY_ACTION);
                intent.putExtra(Resource.KEY_DATA, ByteToBinaryStrUtil.getBinaryStrFromByte(data[1]).toCharArray());
                sendBroadcast(intent);
            }
            return;
        }
        for (int i = 0; i < UUIDS.length; i++) {
            if (UUIDS[i].equals(uuid)) {
                broadcastUpdate(DATA_ACTIONS[i], data);
            }
        }
        if (data == null) {
            return;
        }
        if (UUID_FF10.equals(uuid) && data.length >= 4) {
            broadcastValue(Resource.STEP_ACTION, Resource.STEP_DATA, BaseParsing.FF1025(data));
        } else if (UUID_FFF6.equals(uuid) && data.length >= 1) {
            broadcastValue(Resource.HEART_ACTION, Resource.HEART_DATA, BaseParsing.byteValue(data[0]));
        } else if (UUID_FFF7.equals(uuid) && data.length >= 4) {
            broadcastValue(Resource.OXSTEP_ACTION, Resource.OXSTEP_DATA, BaseParsing.FF1025(data));
        }
    }

    private void broadcastValue(String action, String key, int value) {
        final Intent intent = new Intent(action);
        intent.putExtra(key, value);
        sendBroadcast(intent);
    }

    /**
     * Keeps the named characteristics of all services and queues the notification switch-on of
     * those that can notify or indicate.
     */
    private synchronized void findCharacteristics(BluetoothGatt gatt) {
        mCharacteristics.clear();
        mNotifyQueue.clear();
        List<UUID> named = Arrays.asList(UUIDS);
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                UUID uuid = characteristic.getUuid();
                if (!named.contains(uuid) || mCharacteristics.containsKey(uuid)) {
                    continue;
                }
                mCharacteristics.put(uuid, characteristic);
                int properties = characteristic.getProperties();
                if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    gatt.setCharacteristicNotification(characteristic, true);
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_CLIENT_CONFIG);
                    if (descriptor != null) {
                        descriptor.setValue((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        mNotifyQueue.add(descriptor);
                    }
                }
            }
        }
    }

    private synchronized void enableNextNotification() {
        if (mBluetoothGatt == null || mNotifyQueue.isEmpty()) {
            return;
        }
        mBluetoothGatt.writeDescriptor(mNotifyQueue.poll());
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return false when the phone has no Bluetooth.
     */
    public boolean initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    /**
     * Connects to the GATT server of the device with this address. The result comes back through
     * the ACTION_GATT_* broadcasts.
     *
     * @return false when the connection could not be started.
     */
    public synchronized boolean connect(final String address) {
        if (mBluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address: " + address);
            return false;
        }
        // 先关闭之前的连接
        close();
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        if (mBluetoothGatt == null) {
            return false;
        }
        Log.d(TAG, "Trying to create a new connection to " + address);
        return true;
    }

    /**
     * Drops the link; ACTION_GATT_DISCONNECTED follows and the connection is then closed.
     */
    public synchronized void disconnect() {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.disconnect();
    }

    /**
     * Releases the connection.
     */
    public synchronized void close() {
        if (mBluetoothGatt == null) {
            return;
        }
        mBluetoothGatt.close();
        mBluetoothGatt = null;
        mCharacteristics.clear();
        mNotifyQueue.clear();
    }

    /**
     * Writes the value set on the characteristic to the device.
     */
    public synchronized void wirteCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Asks the device for the characteristic's value; it comes back as a broadcast (FFF9:
     * EXTRA_DATA_FFF92).
     */
    public synchronized void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
    }

    /**
     * The connected device's characteristic with this UUID, or null.
     */
    public synchronized BluetoothGattCharacteristic getGattCharacteristic(UUID uuid) {
        return mCharacteristics.get(uuid);
    }
}
