/*
 * Wraps a BLE device with a left or right position; the copy constructor takes the address, name
 * and type from an existing device and sets the position.
 */
package com.evribex.unity_ble;

import com.evribex.ble.model.Device;

public class PositionedDevice extends Device {

  public static final int UNDECIDED = -1;
  public static final int LEFT = 0;
  public static final int RIGHT = 1;

  private int mPosition;

  /**
   * The position is left at 0 here, which equals LEFT, not UNDECIDED.
   */
  public PositionedDevice(String macAddress, String deviceName, int type) {
    super(macAddress, deviceName, type);
  }

  public PositionedDevice(Device device, int pos) {
    super(device.getAddress(), device.getDeviceName(), device.getType());
    mPosition = pos;
  }

  public void setPosition(int pos) {
    mPosition = pos;
  }

  public int getPosition() {
    return mPosition;
  }
}
