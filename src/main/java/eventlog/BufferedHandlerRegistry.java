package eventlog;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import handlers.EventHandler;
import handlers.HandlerRegistry;

/**
 * Hands each event to every registered handler; events that arrive while no handler is registered
 * are kept and handed to the first one registered.
 */
public class BufferedHandlerRegistry implements HandlerRegistry, EventHandler {
    private final List<EventHandler> handlers = new ArrayList<>();
    private final List<Object[]> buffered = new ArrayList<>();

    @Override
    public synchronized void register(EventHandler handler) {
        handlers.add(handler);
        for (Object[] event : buffered) {
            handler.onEvent((String) event[0], (Bundle) event[1]);
        }
        buffered.clear();
    }

    @Override
    public synchronized void onEvent(String name, Bundle params) {
        if (handlers.isEmpty()) {
            buffered.add(new Object[] {name, params});
        }
        for (EventHandler handler : handlers) {
            handler.onEvent(name, params);
        }
    }
}
