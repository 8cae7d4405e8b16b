/*
 * Registers PayChannelViewModel with Dagger through two modules: a map binding keyed by its class
 * name, and a set entry holding that same name.
 */
package com.zentaro.sleep.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * <h1>PayChannelViewModel_HiltModules</h1>
 * <p>PayChannelViewModel多重绑定构建类</p>
 */
public final class PayChannelViewModel_HiltModules {

    private PayChannelViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.zentaro.sleep.ui.mine.model.PayChannelViewModel")
        public abstract ViewModel binds(PayChannelViewModel vm);
    }


    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Must match the BindsModule StringKey character for character, so both strings change
            // together if the class is renamed or moved.
            return "com.zentaro.sleep.ui.mine.model.PayChannelViewModel";
        }
    }
}
