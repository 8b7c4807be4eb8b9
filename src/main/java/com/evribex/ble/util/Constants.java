/*
 * Fixed characteristic UUIDs: MOTOR_CHAR and MOTOR_CHAR_MAPP take motor writes, and getMotorConfig
 * reads MOTOR_CONFIG_CUST.
 */
package com.evribex.ble.util;

import java.util.UUID;

public class Constants {
  public static final UUID MOTOR_CHAR = UUID.fromString("0000b001-0000-1000-8000-00805f9b34fb");
  public static final UUID MOTOR_CHAR_MAPP = UUID.fromString("0000b002-0000-1000-8000-00805f9b34fb");
  public static final UUID MOTOR_CONFIG_CUST = UUID.fromString("0000b003-0000-1000-8000-00805f9b34fb");
}
