/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.zentaro.sleep.base;

class AppApplication_ComponentTreeDeps {
}
