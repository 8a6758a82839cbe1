/*
 * One callback method, the target of each delivered BusEvent.
 */
package tv.zenlemex.baselib.message;

/**
 * Receives the events it is registered for, on the main thread.
 */
public interface MessageListener {
    void onMessage(BusEvent event);
}
