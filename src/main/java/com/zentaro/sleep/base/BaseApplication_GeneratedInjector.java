/*
 * Member-injection hook for BaseApplication, implemented by the root component SingletonC.
 */
package com.zentaro.sleep.base;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
