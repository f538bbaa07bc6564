package unnamed;

public enum CaptureSetting {
    DYNAMIC_RANGE,
    FPS_RANGE,
    VIDEO_STABILIZATION,
    IMAGE_FORMAT,
    RECORDING_QUALITY;

    /**
     * Built once from values(), so the entries keep the declaration order.
     */
    private static final cz $ENTRIES = new dz(values());

    public static cz getEntries() {
        return $ENTRIES;
    }
}
