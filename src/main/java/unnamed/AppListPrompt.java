/*
 * Callback told whether the installed-apps permission was granted.
 */
package unnamed;

public interface AppListPrompt {
    void onResult(boolean granted);
}
