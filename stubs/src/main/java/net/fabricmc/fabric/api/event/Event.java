// Plain stand-in for the loader's API library: an event keeps its listeners and calls them through its invoker.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** The invoker is made from the live list of listeners, in registration order. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    /**
     * Listeners run only in registration order here, without the library's phases.
     */
    public void register(T listener) { listeners.add(listener); }

    public T invoker() { return invoker; }
}
