/*
 * Gives callers one shared handle to a bound device service. bindService starts and binds it,
 * onServiceConnected casts the binder and hands it the client's own callback lists, and later
 * calls are forwarded to the service. Callbacks can be added before binding, since the same list
 * objects are passed on. Calls that use the service need a live connection.
 */
package com.evribex.ble.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.evribex.ble.model.Device;
import com.evribex.ble.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TactosyClient implements ServiceConnection {
  private static final TactosyClient sInstance = new TactosyClient();

  private final List<ConnectCallback> mConnectCallbacks = new ArrayList<>();
  private final List<DataCallback> mDataCallbacks = new ArrayList<>();
  private DeviceService mService;

  /**
   * The context is ignored; every call returns the single instance created when the class loads.
   */
  public static TactosyClient getInstance(Context context) {
    return sInstance;
  }

  public void bindService(Context context) {
    // setClassName with a context resolves the class in the caller's package, and BIND_AUTO_CREATE
    // creates the service if it is not running.
    context.bindService(new Intent().setClassName(context, "com.evribex.ble.DeviceService"),
        this, Context.BIND_AUTO_CREATE);
  }

  public void unbindService(Context context) {
    context.unbindService(this);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    // The binder must itself implement DeviceService, or this cast throws ClassCastException.
    mService = (DeviceService) binder;
    mService.setCallbacks(mConnectCallbacks, mDataCallbacks);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    mService = null;
  }

  public void addConnectCallback(ConnectCallback callback) {
    mConnectCallbacks.add(callback);
  }

  public void addDataCallback(DataCallback callback) {
    mDataCallbacks.add(callback);
  }

  public List<Device> getConnectedDevices() {
    // Throws NullPointerException if called before onServiceConnected or after
    // onServiceDisconnected.
    return mService.getConnectedDevices();
  }

  public void setMotor(String addr, byte[] values, UUID charUUID) {
    // The argument order changes here: values come before the UUID in this method but after it in
    // write.
    mService.write(addr, charUUID, values);
  }

  public void getMotorConfig(String addr) {
    // Nothing is returned; the value read is to come back through onRead of the registered
    // DataCallbacks.
    mService.read(addr, Constants.MOTOR_CONFIG_CUST);
  }

  public interface ConnectCallback {
    void onConnect(String addr);
    void onConnectionError(String addr);
    void onDisconnect(String addr);
  }

  public interface DataCallback {
    void onRead(String address, UUID charUUID, byte[] data, int status);
    void onWrite(String address, UUID charUUID, int status);
    void onDataError(String address, String charId, int errCode);
  }

  public interface DeviceService {
    void setCallbacks(List<ConnectCallback> connect, List<DataCallback> data);
    List<Device> getConnectedDevices();
    void write(String addr, UUID charUUID, byte[] values);
    void read(String addr, UUID charUUID);
  }
}
