// Stand-in for the device service and its devices, a host not rebuilt here.
package com.evribex.ble.service;

import android.os.Binder;

import com.evribex.ble.client.TactosyClient;
import com.evribex.ble.model.Device;
import com.evribex.ble.util.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceServiceStandIn extends Binder implements TactosyClient.DeviceService {
  private final Map<String, Device> mDevices = new HashMap<>();
  private final Map<String, byte[]> mValues = new HashMap<>();
  private List<TactosyClient.ConnectCallback> mConnect;
  private List<TactosyClient.DataCallback> mData;

  @Override
  public void setCallbacks(List<TactosyClient.ConnectCallback> connect,
      List<TactosyClient.DataCallback> data) {
    mConnect = connect;
    mData = data;
  }

  @Override
  public List<Device> getConnectedDevices() {
    return new ArrayList<>(mDevices.values());
  }

  @Override
  public void write(String addr, UUID charUUID, byte[] values) {
    mValues.put(addr + charUUID, values);
  }

  @Override
  public void read(String addr, UUID charUUID) {
    mData.forEach(callback -> callback.onRead(addr, charUUID, value(addr, charUUID),
        android.bluetooth.BluetoothGatt.GATT_SUCCESS));
  }

  public byte[] value(String addr, UUID charUUID) {
    return mValues.get(addr + charUUID);
  }

  public void setDevice(String addr, byte[] motorConfig) {
    if (motorConfig == null) {
      mDevices.remove(addr);
      mConnect.forEach(callback -> callback.onDisconnect(addr));
    } else {
      mDevices.put(addr, new Device(addr, addr, 0));
      write(addr, Constants.MOTOR_CONFIG_CUST, motorConfig);
      mConnect.forEach(callback -> callback.onConnect(addr));
    }
  }
}
