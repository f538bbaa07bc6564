/*
 * Wraps one use case as a long, matching the long array the characteristics key holds.
 */
package unnamed;

/**
 * A stream use case, as the platform's SCALER_AVAILABLE_STREAM_USE_CASES values.
 */
public final class StreamUseCase {
    private final long value;

    public StreamUseCase(long value) {
        this.value = value;
    }

    public long value() {
        return value;
    }
}
