package com.zentaro.sleep.ui.main;

/**
 * The Hilt-generated marker interface for injecting a Hilt dependency.
 * Marks the associated class as requiring members injection.
 */
public interface WelcomeActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the injected fields of the given WelcomeActivity instance.
   */
  void injectWelcomeActivity(WelcomeActivity instance);
}
