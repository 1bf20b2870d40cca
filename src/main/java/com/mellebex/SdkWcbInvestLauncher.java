package com.mellebex;

import unnamed.HostLifecycleProvider;
import unnamed.ApplicationLifecycleCallback;
import unnamed.IndexedLifecycleCallback;

/**
 * Gives the host a new lifecycle callback on every call.
 */
public class SdkWcbInvestLauncher implements HostLifecycleProvider {

  @Override
  public ApplicationLifecycleCallback getHostLifecycleCallback() {
    return new IndexedLifecycleCallback(4);
  }

}
