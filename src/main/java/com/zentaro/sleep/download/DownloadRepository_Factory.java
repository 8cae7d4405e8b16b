/*
 * Dagger factory for DownloadRepository: create returns one shared factory, and each get builds a
 * new repository through newInstance.
 */
package com.zentaro.sleep.download;

import dagger.internal.Factory;

public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  @Override
  public DownloadRepository get() {
    return newInstance();
  }

  public static DownloadRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadRepository newInstance() {
    return new DownloadRepository();
  }

  /**
   * The nested holder builds the shared factory only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final DownloadRepository_Factory INSTANCE = new DownloadRepository_Factory();
  }
}
