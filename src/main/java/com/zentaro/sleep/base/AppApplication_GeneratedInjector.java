/*
 * Single-method interface whose implementer performs members injection on an AppApplication
 * instance.
 */
package com.zentaro.sleep.base;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
