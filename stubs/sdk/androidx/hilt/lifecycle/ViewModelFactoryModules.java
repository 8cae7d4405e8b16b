// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served by the registry). The checked-in
// Hilt component names these two modules only as class literals in @Subcomponent(modules = ...);
// no annotation processor runs, so empty classes are enough.
package androidx.hilt.lifecycle;

public final class ViewModelFactoryModules {
  private ViewModelFactoryModules() {
  }

  public static final class ActivityModule {
  }

  public static final class FragmentModule {
  }
}
