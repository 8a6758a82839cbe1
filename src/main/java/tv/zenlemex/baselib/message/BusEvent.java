/*
 * Plain holder of an event's name, payload and extra text; EventBus picks listeners by the name
 * alone.
 */
package tv.zenlemex.baselib.message;

/**
 * An event on the bus: its name, a payload and an extra text.
 */
public class BusEvent {
    public String name;
    public Object data;
    public String extra;

    public BusEvent(String name, Object data, String extra) {
        this.name = name;
        this.data = data;
        this.extra = extra;
    }
}
