/*
 * Declares one hook through which a PrivacyDialog receives its injected members.
 */
package com.zentaro.sleep.common.dialog;

public interface PrivacyDialog_GeneratedInjector {
    void injectPrivacyDialog(PrivacyDialog dialog);
}
