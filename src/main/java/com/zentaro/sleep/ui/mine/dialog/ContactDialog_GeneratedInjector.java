package com.zentaro.sleep.ui.mine.dialog;

/**
 * The Hilt-generated marker interface for injecting a Hilt dependency.
 * Marks the associated class as requiring members injection.
 */
public interface ContactDialog_GeneratedInjector {
  /**
   * Hilt calls this to fill the injected fields of the given ContactDialog instance.
   */
  void injectContactDialog(ContactDialog instance);
}
