/*
 * Supplies the host with a lifecycle callback, building a new ModuleLifecycleCallback on every
 * call to getHostLifecycleCallback.
 */
package com.mellebex;

import unnamed.HostLifecycleProvider;
import unnamed.ApplicationLifecycleCallback;
import unnamed.ModuleLifecycleCallback;

public class SdkWcbInvestLauncher implements HostLifecycleProvider {

  @Override
  public ApplicationLifecycleCallback getHostLifecycleCallback() {
    return new ModuleLifecycleCallback(4);
  }

}
