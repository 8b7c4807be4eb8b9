// Stand-in for Unity, which hosts this plug-in and is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
  public static Activity currentActivity;

  /**
   * Empty body, so messages are dropped here, unlike Unity, which delivers them to the named
   * GameObject.
   */
  public static void UnitySendMessage(String gameObject, String method, String message) {
  }
}
