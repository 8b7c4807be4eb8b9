package com.evribex.unity_ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evribex.ble.service.DeviceServiceStandIn;
import com.evribex.ble.util.Constants;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityClientTest {
  @Test
  public void routesMotorBytesBySide() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    UnityPlayer.currentActivity = activity;
    byte[] dot = {1};
    byte[] path = {2};
    DeviceServiceStandIn service = new DeviceServiceStandIn() {
      @Override
      public void write(String addr, java.util.UUID charUUID, byte[] values) {
        super.write(addr, charUUID, values);
        // Compares by reference, so only the path array triggers the disconnect, which happens
        // after super.write has stored the value.
        if (values == path) setDevice(addr, null);
      }
    };
    shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(null, service);
    UnityClient client = new UnityClient();
    client.init();
    // Runs posted main-looper work, so the service connection is delivered before any devices are
    // added.
    shadowOf(Looper.getMainLooper()).idle();

    // The three devices differ only in the last config byte. The asserts expect L to get the LEFT
    // writes, R the RIGHT writes, and U none.
    service.setDevice("L", new byte[] {0, 0, 0});
    service.setDevice("R", new byte[] {0, 0, 1});
    service.setDevice("U", new byte[] {0, 0, -1});
    client.setMotor(dot, PositionedDevice.RIGHT, false);
    client.setMotor(path, PositionedDevice.LEFT, true);
    assertArrayEquals(dot, service.value("R", Constants.MOTOR_CHAR));
    assertArrayEquals(path, service.value("L", Constants.MOTOR_CHAR_MAPP));
    assertNull(service.value("U", Constants.MOTOR_CHAR_MAPP));
    client.setMotor(dot, PositionedDevice.LEFT, false);
    // L was removed by the path write, so no left device remains to receive this write.
    assertNull(service.value("L", Constants.MOTOR_CHAR));

    client.destroy();
    assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
  }
}
