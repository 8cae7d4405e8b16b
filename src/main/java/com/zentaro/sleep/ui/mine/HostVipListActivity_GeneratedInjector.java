package com.zentaro.sleep.ui.mine;

/**
 * The Hilt-generated marker interface for injecting a Hilt dependency.
 * Marks the associated class as requiring members injection.
 */
public interface HostVipListActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the injected fields of the given HostVipListActivity instance.
   */
  void injectHostVipListActivity(HostVipListActivity instance);
}
