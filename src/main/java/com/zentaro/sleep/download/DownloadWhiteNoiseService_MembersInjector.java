/*
 * Fills the repository field of a DownloadWhiteNoiseService that already exists. create wraps the
 * repository provider. Each injectMembers call then takes a value from that provider and passes it
 * to the static setter, which assigns the field.
 */
package com.zentaro.sleep.download;

import com.zentaro.sleep.repository.DownloadWhiteNoiseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadWhiteNoiseService_MembersInjector implements MembersInjector<DownloadWhiteNoiseService> {
  private final Provider<DownloadWhiteNoiseRepository> downloadRepositoryProvider;

  public DownloadWhiteNoiseService_MembersInjector(
      Provider<DownloadWhiteNoiseRepository> downloadRepositoryProvider) {
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  public static MembersInjector<DownloadWhiteNoiseService> create(
      Provider<DownloadWhiteNoiseRepository> downloadRepositoryProvider) {
    return new DownloadWhiteNoiseService_MembersInjector(downloadRepositoryProvider);
  }

  @Override
  public void injectMembers(DownloadWhiteNoiseService instance) {
    injectDownloadRepository(instance, downloadRepositoryProvider.get());
  }

  public static void injectDownloadRepository(DownloadWhiteNoiseService instance,
      DownloadWhiteNoiseRepository downloadRepository) {
    // The field is written directly rather than through a method, so it must be accessible from
    // this package. Whatever value is passed, null included, is stored unchanged.
    instance.downloadRepository = downloadRepository;
  }
}
