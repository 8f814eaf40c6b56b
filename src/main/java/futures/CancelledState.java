package futures;

/**
 * The state of a cancelled {@link SettableResult}.
 */
public final class CancelledState {
}
