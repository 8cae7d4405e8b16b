/*
 * Empty marker class named for the application's component tree; it holds nothing.
 */
package com.zentaro.sleep.base;

public final class BaseApplication_ComponentTreeDeps {
}
