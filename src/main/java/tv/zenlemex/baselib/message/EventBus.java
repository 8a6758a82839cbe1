/*
 * Keeps a map from each event name to the list of listeners registered under it, guarded by the
 * bus's own lock. register and unregister edit this map, and post routes each event to deliver on
 * the main thread. deliver copies the list while holding the lock and calls the listeners outside
 * it. It checks each listener again right before calling it, so onMessage may itself post,
 * register or unregister without deadlock or a ConcurrentModificationException.
 */
package tv.zenlemex.baselib.message;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app-wide event bus. A post from the main thread is delivered at once; a post from another
 * thread is handed to the main looper. The listeners are looked up when the event is delivered,
 * so one unregistered before then gets nothing.
 */
public class EventBus implements EventPublisher {

    private static EventBus instance;

    private final Map<String, List<MessageListener>> listeners = new HashMap<String, List<MessageListener>>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventBus() {
    }

    public static synchronized EventPublisher getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    @Override
    public synchronized void register(String[] names, MessageListener listener) {
        for (String name : names) {
            List<MessageListener> list = listeners.get(name);
            if (list == null) {
                list = new ArrayList<MessageListener>();
                listeners.put(name, list);
            }
            // Registering the same listener twice under one name keeps a single entry, so it still
            // gets each event only once.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    @Override
    public synchronized void unregister(String[] names, MessageListener listener) {
        for (String name : names) {
            List<MessageListener> list = listeners.get(name);
            if (list != null) {
                list.remove(listener);
                // Empty lists are removed, so the null check in deliver covers every name that has
                // no listeners.
                if (list.isEmpty()) {
                    listeners.remove(name);
                }
            }
        }
    }

    @Override
    public void post(final BusEvent event) {
        // On the main thread delivery is synchronous, so post returns only after every listener
        // has run.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(BusEvent event) {
        List<MessageListener> targets;
        synchronized (this) {
            List<MessageListener> list = listeners.get(event.name);
            if (list == null) {
                return;
            }
            // A copy, so a listener may unregister while the event is being delivered.
            targets = new ArrayList<MessageListener>(list);
        }
        // A listener registered during this round is not in the copy, so it waits for the next
        // event.
        for (MessageListener listener : targets) {
            // Skips a listener that an earlier one in this round unregistered.
            if (isRegistered(event.name, listener)) {
                listener.onMessage(event);
            }
        }
    }

    private synchronized boolean isRegistered(String name, MessageListener listener) {
        List<MessageListener> list = listeners.get(name);
        return list != null && list.contains(listener);
    }
}
