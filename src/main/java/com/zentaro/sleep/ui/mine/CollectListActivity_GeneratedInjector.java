package com.zentaro.sleep.ui.mine;

/**
 * The Hilt-generated marker interface for injecting a Hilt dependency.
 * Marks the associated class as requiring members injection.
 */
public interface CollectListActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the injected fields of the given CollectListActivity instance.
   */
  void injectCollectListActivity(CollectListActivity instance);
}
