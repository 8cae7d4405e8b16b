/*
 * Declares the method a Dagger component implements to inject a MusicService's fields.
 */
package com.zentaro.sleep.player;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public interface MusicService_GeneratedInjector {
  void injectMusicService(MusicService musicService);
}
