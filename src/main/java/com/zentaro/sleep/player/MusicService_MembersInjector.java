/*
 * Injects a MusicRepository into a MusicService. injectMembers takes one repository from the
 * stored provider on each call, and injectMusicRepository writes it to the instance's
 * musicRepository field.
 */
package com.zentaro.sleep.player;

import com.zentaro.sleep.repository.MusicRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<MusicRepository> musicRepositoryProvider;

  public MusicService_MembersInjector(Provider<MusicRepository> musicRepositoryProvider) {
    this.musicRepositoryProvider = musicRepositoryProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<MusicRepository> musicRepositoryProvider) {
    return new MusicService_MembersInjector(musicRepositoryProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // get is called on every injection, so whether repositories are shared depends on the
    // provider's scope.
    injectMusicRepository(instance, musicRepositoryProvider.get());
  }

  public static void injectMusicRepository(MusicService instance,
      MusicRepository musicRepository) {
    instance.musicRepository = musicRepository;
  }
}
