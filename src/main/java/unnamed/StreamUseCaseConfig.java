package unnamed;

public final class StreamUseCaseConfig {
}
