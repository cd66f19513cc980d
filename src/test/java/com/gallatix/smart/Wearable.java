package com.gallatix.smart;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.UUID;

/**
 * Stand-in for the wearable, on Robolectric's Bluetooth shadows: a device that the phone's LE scan
 * finds, that accepts a GATT connection with the FFF6..FFFA and FF10 characteristics, and that
 * answers commands on FFF9 as the app expects: [0xF8, v] switches detection function v & 0x7F on
 * (off when the high bit is set) and is answered [0xF8, state] (bit n-1 for function n);
 * [0x07, blood, heart, battery, 0] stores the alarm flags; [0x08, ...] asks for them, answered by a
 * notification, after which a read of FFF9 gives the stored alarm packet. Everything it gets is kept.
 */
public class Wearable {

    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID FFF9 = UUID.fromString("0000fff9-0000-1000-8000-00805f9b34fb");
    static final String[] CHARACTERISTICS = {"fff6", "fff7", "fff8", "fff9", "fffa", "ff10"};
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    public final BluetoothDevice device;
    private final BluetoothAdapter adapter;
    private final Handler radio = new Handler(Looper.getMainLooper());

    /** Detection switches, bit n-1 for function n. */
    public int detection;
    /** Alarm packet as stored: [0x07, blood, heart, battery, 0]. */
    public byte[] alarms = {7, 0, 0, 0, 0};
    /** Every value written to FFF9, oldest first. */
    public final List<byte[]> written = new CopyOnWriteArrayList<>();
    /** GATT connections the phone opened. */
    public int connections;

    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic fff9;

    public Wearable(Context context, String name, String address) {
        this.name = name;
        this.address = address;
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Sends one advertisement to every LE scan running on the phone. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** The device drops the link (out of range, switched off). */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(address);
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The last command written with this first byte, or null. */
    public byte[] last(int command) {
        for (int i = written.size() - 1; i >= 0; i--) {
            if (written.get(i)[0] == (byte) command) {
                return written.get(i);
            }
        }
        return null;
    }

    /** Sends an FFF9 notification, as the device does after a command. */
    public void notifyFff9(byte[] value) {
        final BluetoothGatt g = gatt;
        final byte[] v = value.clone();
        radio.post(() -> phone.onCharacteristicChanged(g, fff9, v));
    }

    /** A new GATT client: offer the services and answer through our callback, then accept the link. */
    private void accept(BluetoothGatt g) {
        ShadowBluetoothGatt shadow = shadowOf(g);
        gatt = g;
        phone = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String id : CHARACTERISTICS) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(
                    UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(c);
            shadow.allowCharacteristicNotification(c);
            if (FFF9.equals(c.getUuid())) {
                fff9 = c;
            }
        }
        shadow.addDiscoverableService(service);
        shadow.setGattCallback(new Link());
        connections++;
        radio.post(() -> shadow.notifyConnection(address));
    }

    private void command(byte[] v) {
        written.add(v.clone());
        switch (v[0]) {
            case (byte) 0xf8:
                int bit = 1 << ((v[1] & 0x7f) - 1);
                detection = (v[1] & 0x80) == 0 ? detection | bit : detection & ~bit;
                notifyFff9(new byte[]{(byte) 0xf8, (byte) detection});
                break;
            case 0x07:
                alarms = Arrays.copyOf(v, 5);
                break;
            case 0x08:
                notifyFff9(new byte[]{0x08, 0x01});
                break;
            default:
                break;
        }
    }

    /** Passes the link's events on to the phone's callback, acting on what the phone sends. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phone.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (FFF9.equals(c.getUuid())) {
                command(c.getValue());
            }
            phone.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = FFF9.equals(c.getUuid()) ? alarms.clone() : new byte[0];
            phone.onCharacteristicRead(g, c, value, status);
        }
    }
}
