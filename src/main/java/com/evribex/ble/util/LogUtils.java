/*
 * Builds a log tag from a class's simple name, without its package.
 */
package com.evribex.ble.util;

public class LogUtils {
  public static String makeLogTag(Class<?> cls) {
    return cls.getSimpleName();
  }
}
