/*
 * Registers LoginViewModel with Dagger under one class-name string, both as a ViewModel map entry
 * and as a member of a String set.
 */
package com.zentaro.sleep.ui.mine.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * <h1>LoginViewModel_HiltModules</h1>
 * <p>LoginViewModel多重绑定构建类</p>
 */
public final class LoginViewModel_HiltModules {

    private LoginViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.zentaro.sleep.ui.mine.model.LoginViewModel")
        public abstract ViewModel binds(LoginViewModel vm);
    }


    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Static, so Dagger needs no module instance; the value must equal the StringKey on binds,
         * or the set names a key the map lacks.
         */
        @Provides
        @IntoSet
        public static String provide() {
            return "com.zentaro.sleep.ui.mine.model.LoginViewModel";
        }
    }
}
