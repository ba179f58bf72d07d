/*
 * Application subclass whose onCreate adds nothing to the framework's default startup.
 */
package com.vise.baseble;

import android.app.Application;

public class MyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
  }
}
