/*
 * The contract EventBus fulfils: listeners are keyed by event name, and one call can register a
 * listener under several names.
 */
package tv.zenlemex.baselib.message;

public interface EventPublisher {
    /**
     * Registers the listener under each of the names.
     */
    void register(String[] names, MessageListener listener);

    /**
     * Removes the listener from each of the names; it gets no further events under them.
     */
    void unregister(String[] names, MessageListener listener);

    /**
     * Delivers the event on the main thread to every listener registered under its name.
     */
    void post(BusEvent event);
}
