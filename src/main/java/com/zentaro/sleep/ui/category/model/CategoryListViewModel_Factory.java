/*
 * Builds CategoryListViewModel objects for Dagger. get asks the stored provider for a
 * CategoryListRepository and hands it to newInstance, so every call returns a new view model.
 */
package com.zentaro.sleep.ui.category.model;

import com.zentaro.sleep.repository.CategoryListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryListViewModel_Factory implements Factory<CategoryListViewModel> {
  /**
   * Queried on every get call rather than once in the constructor.
   */
  private final Provider<CategoryListRepository> repositoryProvider;

  public CategoryListViewModel_Factory(Provider<CategoryListRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CategoryListViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CategoryListViewModel_Factory create(
      Provider<CategoryListRepository> repositoryProvider) {
    return new CategoryListViewModel_Factory(repositoryProvider);
  }

  /**
   * Static so that code already holding a repository can build the view model without a provider.
   */
  public static CategoryListViewModel newInstance(CategoryListRepository repository) {
    return new CategoryListViewModel(repository);
  }
}
