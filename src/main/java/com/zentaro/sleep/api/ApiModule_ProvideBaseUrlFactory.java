package com.zentaro.sleep.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no inputs, so one shared instance serves every caller; each get() asks ApiModule again.
 */
public final class ApiModule_ProvideBaseUrlFactory implements Factory<String> {
  @Override
  public String get() {
    return provideBaseUrl();
  }

  public static ApiModule_ProvideBaseUrlFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideBaseUrl() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideBaseUrl());
  }

  private static final class InstanceHolder {
    private static final ApiModule_ProvideBaseUrlFactory INSTANCE = new ApiModule_ProvideBaseUrlFactory();
  }
}
