/*
 * Declares the method a Dagger component implements to inject dependencies into a
 * DownloadWhiteNoiseService.
 */
package com.zentaro.sleep.download;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public interface DownloadWhiteNoiseService_GeneratedInjector {
  void injectDownloadWhiteNoiseService(DownloadWhiteNoiseService downloadWhiteNoiseService);
}
