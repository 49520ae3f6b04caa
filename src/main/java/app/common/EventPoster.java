package app.common;

public class EventPoster {
    public e.a.a.i.b_2<Object> bus = new e.a.a.i.b_2<>();

    /**
     * Each posted event goes to bus unchanged.
     */
    public void post(Object event) {
        bus.j(event);
    }
}
