/*
 * Member-injection hook for MainActivity, implemented by the activity-level component.
 */
package com.zentaro.sleep;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
