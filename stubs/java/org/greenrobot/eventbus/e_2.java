/* Stand-in for the renamed EventBus class (org.greenrobot.eventbus.e_2) the app's code names: a
 * thin class handing on to the real EventBus 3.1.1. Static c() = EventBus.getDefault(),
 * instance c(Object) = post(Object). */
package org.greenrobot.eventbus;

public final class e_2 {

    private static volatile e_2 defaultInstance;

    private final EventBus bus;

    private e_2(EventBus bus) {
        this.bus = bus;
    }

    /** The wrapper around the default bus (EventBus.getDefault()). */
    public static e_2 c() {
        e_2 instance = defaultInstance;
        if (instance == null || instance.bus != EventBus.getDefault()) {
            synchronized (e_2.class) {
                instance = new e_2(EventBus.getDefault());
                defaultInstance = instance;
            }
        }
        return instance;
    }

    /** Posts the event on the wrapped bus. */
    public void c(Object event) {
        bus.post(event);
    }
}
