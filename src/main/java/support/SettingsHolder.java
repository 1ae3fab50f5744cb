/*
 * The constructor ignores its int argument, so instances hold no state.
 */
package support;

public final class SettingsHolder {
    public SettingsHolder(int value) {
    }
}
