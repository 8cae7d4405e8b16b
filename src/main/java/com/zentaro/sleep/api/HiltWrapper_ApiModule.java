package com.zentaro.sleep.api;

/**
 * A Hilt wrapper module for {@link ApiModule}.
 */
@dagger.Module(includes = ApiModule.class)
public final class HiltWrapper_ApiModule {
}
