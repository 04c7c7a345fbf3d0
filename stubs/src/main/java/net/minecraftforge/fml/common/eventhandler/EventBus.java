// Stand-in for Forge's event bus: calls each registered handler whose one parameter takes the posted event.
// The marker annotation is a parameter, so the same bus serves 1.12.2's and 1.13+'s @SubscribeEvent.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final Class<? extends Annotation> marker;
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    public EventBus() {
        this(SubscribeEvent.class);
    }

    public EventBus(Class<? extends Annotation> marker) {
        this.marker = marker;
    }

    /** A class registers its static handlers, an object its instance handlers. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(marker) || method.getParameterCount() != 1
                    || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Object[]{isClass ? null : target, method, target});
        }
    }

    /** Drops the handlers that registering this class or object added. */
    public void unregister(Object target) {
        handlers.removeIf(handler -> handler[2] == target);
    }

    public boolean post(Object event) {
        // Handlers run in registration order even after cancelling, unlike Forge, which orders by
        // priority and skips canceled events.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Event handler " + method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event instanceof Event && ((Event) event).isCanceled();
    }
}
