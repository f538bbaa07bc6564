package unnamed;

public final class StreamUseCases {
    public static final StreamUseCaseConfig CONFIG = new StreamUseCaseConfig();
}
