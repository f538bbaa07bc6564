/*
 * Requested stream described by its use case.
 */
package unnamed;

public final class StreamSpec {
    public final StreamUseCase useCase;

    public StreamSpec(StreamUseCase useCase) {
        this.useCase = useCase;
    }
}
