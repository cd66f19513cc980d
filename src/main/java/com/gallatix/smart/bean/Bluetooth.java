package com.gallatix.smart.bean;

/**
 * A scanned wearable: its name and MAC address, plus a connected flag (false when found by a scan).
 */
public class Bluetooth {
    private String name;
    private String mac;
    private boolean connect;

    public Bluetooth(String name, String mac, boolean connect) {
        this.name = name;
        this.mac = mac;
        this.connect = connect;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
