/*
 * Holds a device's address, name and integer type, which are set in the constructor and have no
 * setters.
 */
package com.evribex.ble.model;

public class Device {
  private String mAddress;
  private String mDeviceName;
  private int mType;

  public Device(String macAddress, String deviceName, int type) {
    mAddress = macAddress;
    mDeviceName = deviceName;
    mType = type;
  }

  public String getAddress() {
    return mAddress;
  }

  public String getDeviceName() {
    return mDeviceName;
  }

  public int getType() {
    return mType;
  }
}
