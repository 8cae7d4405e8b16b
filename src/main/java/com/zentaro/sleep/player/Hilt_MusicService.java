/*
 * Gives MusicService its dependencies: the service component is created on first use and the
 * fields are injected once, in onCreate, before the platform's own setup.
 */
package com.zentaro.sleep.player;

import androidx.media.MediaBrowserServiceCompat;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class of MusicService, written by hand in the shape Hilt 2.42 generates (no annotation
 * processor runs in this build). MusicService extends it; it injects MusicService through the component.
 */
public abstract class Hilt_MusicService extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked lock in componentManager() sees a fully built manager from any
   * thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MusicService() {
    super();
  }

  @Override
  public void onCreate() {
    // Injection comes first so the fields are set before MediaBrowserServiceCompat's own onCreate
    // runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes a repeated call a no-op, so fields are injected at most once per instance.
    if (!injected) {
      injected = true;
      ((MusicService_GeneratedInjector) this.generatedComponent()).injectMusicService(UnsafeCasts.<MusicService>unsafeCast(this));
    }
  }
}
