/*
 * Lists the five capture settings; getEntries returns a Kotlin EnumEntries view built once from
 * values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaptureSetting {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT,
    RECORDING_QUALITY;

    private static final EnumEntries<CaptureSetting> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CaptureSetting> getEntries() {
        return $ENTRIES;
    }
}
