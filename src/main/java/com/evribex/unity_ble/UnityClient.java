/*
 * Bridges the BLE client to Unity. init binds the service and registers one callback object for
 * both connect and data events. Each new connection is added with an undecided position, and its
 * motor config is requested. The read reply then sets the position that setMotor uses to choose
 * which devices receive bytes. The device list and Unity activity are static, so init must run
 * before setMotor, destroy or any callback.
 */
package com.evribex.unity_ble;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.evribex.ble.client.TactosyClient;
import com.evribex.ble.model.Device;
import com.evribex.ble.util.Constants;
import com.evribex.ble.util.LogUtils;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityClient {
  /**
   * Byte offset of the device position in the custom motor config read data; onRead ignores
   * replies of this length or shorter.
   */
  private static final int INDEX_POSITION = 2; // response of custom motor config characteristic

  private static final String TAG = LogUtils.makeLogTag(UnityClient.class);

  private static List<PositionedDevice> sDevices;
  private static Activity mUnityContext;

  public int init() {
    Log.e(TAG, "pre init()");

    // A copy-on-write list lets connect and disconnect callbacks change the list while setMotor is
    // iterating it.
    sDevices = new CopyOnWriteArrayList<>();
    mUnityContext = UnityPlayer.currentActivity;

    TactosyClient.getInstance(mUnityContext).bindService(mUnityContext);

		BLECallbacks callback = new BLECallbacks();
		TactosyClient.getInstance(mUnityContext).addConnectCallback(callback);
		TactosyClient.getInstance(mUnityContext).addDataCallback(callback);

    Log.e(TAG, "post init()");
    return 1;
  }

	public void setMotor(byte[] bytes, int pos, boolean isPath) {
    Log.e(TAG, "PRE SETMOTOR() " + pos + "," + isPath);


    UUID charUUID = isPath ? Constants.MOTOR_CHAR_MAPP : Constants.MOTOR_CHAR;
		for (PositionedDevice device : sDevices) {
      Log.e(TAG, "DEVICE " + device.getAddress());

      // Every device whose position equals pos receives the bytes, so two devices sharing a
      // position both get them, and devices still UNDECIDED match only pos -1.
      if (device.getPosition() == pos) {
        Log.e(TAG, "POSITION " + pos);
				TactosyClient.getInstance(null)
						.setMotor(device.getAddress(), bytes, charUUID);
			}
		}
    Log.e(TAG, "POST SETMOTOR()");
  }

  private void returnUnity(String message) {
		UnityPlayer.UnitySendMessage("BleReceiver", "OnBleReturn", message);
  }

  public void destroy() {
    TactosyClient.getInstance(null).unbindService(mUnityContext);
  }


	private class BLECallbacks implements TactosyClient.ConnectCallback, TactosyClient.DataCallback {

    @Override
    public void onConnect(String addr) {
      Log.e(TAG, "onConnect()");

      List<Device> unwrappedDevices =  TactosyClient.getInstance(null).getConnectedDevices();
      for (Device _device : unwrappedDevices) {
        if (_device.getAddress().equals(addr)) {
          // Position stays UNDECIDED until the motor config read below comes back through onRead.
          PositionedDevice device = new PositionedDevice(_device, PositionedDevice.UNDECIDED);

          sDevices.add(device);

          TactosyClient.getInstance(null).getMotorConfig(_device.getAddress());
          break;
        }
      }
    }

    @Override
    public void onConnectionError(String addr) {

    }

    @Override
    public void onDisconnect(String addr) {
      for (PositionedDevice device : sDevices) {
        if (device.getAddress().equals(addr)) {
          // Removing inside the loop is allowed because the copy-on-write iterator walks a
          // snapshot.
          sDevices.remove(device);
          break;
        }
      }
    }

    @Override
    public void onRead(String address, UUID charUUID, byte[] data, int status) {

      Log.e(TAG, "onRead()");

      if (!charUUID.equals(Constants.MOTOR_CONFIG_CUST) || status != BluetoothGatt.GATT_SUCCESS || data.length <= INDEX_POSITION) return;

      for (PositionedDevice device : sDevices) {
        if (device.getAddress().equals(address)) {
          // The signed byte becomes the position, so a value of 1 at this offset sets RIGHT and 0
          // sets LEFT.
          device.setPosition(data[INDEX_POSITION]);
        }
      }
    }

    @Override
    public void onWrite(String address, UUID charUUID, int status) {

    }

    @Override
    public void onDataError(String address, String charId, int errCode) {

    }

  }



}
