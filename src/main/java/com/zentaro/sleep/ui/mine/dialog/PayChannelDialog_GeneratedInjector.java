package com.zentaro.sleep.ui.mine.dialog;

/**
 * The Hilt-generated marker interface for injecting a Hilt dependency.
 * Marks the associated class as requiring members injection.
 */
public interface PayChannelDialog_GeneratedInjector {
  /**
   * Hilt calls this to fill the injected fields of the given PayChannelDialog instance.
   */
  void injectPayChannelDialog(PayChannelDialog instance);
}
