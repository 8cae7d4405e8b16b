package com.zentaro.sleep

import org.greenrobot.eventbus.EventBus
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.util.ReflectionHelpers

/**
 * Stands in for a fresh process at each app start. Robolectric creates the application once per
 * test, all in one process, and AppApplication installs EventBus's default instance, which a
 * process may install only once: this clears it before each application is created.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
class FreshProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
    }
}
