// Stand-in for Fabric API's Event: listeners and the invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final List<T> oyentes = new ArrayList<>();
    private final T invoker;

    public Event(Function<List<T>, T> fabrica) { this.invoker = fabrica.apply(oyentes); }

    public void register(T listener) { oyentes.add(listener); }
    public T invoker() { return invoker; }
}
