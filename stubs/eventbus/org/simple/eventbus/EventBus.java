/*
 * Replacement for AndroidEventBus (org.simple.eventbus), which no registry serves: the members
 * this app calls.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers each posted event to the registered objects' {@link Subscriber} methods whose tag
 * matches and whose parameter accepts the event, on the thread that the method asks for.
 */
public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    /**
     * This stub holds each registered object strongly until unregister is called, whereas
     * AndroidEventBus keeps subscribers through weak references.
     */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || mSubscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscriber.class) && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            targets = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method method : target.getValue()) {
                Subscriber subscriber = method.getAnnotation(Subscriber.class);
                if (subscriber.tag().equals(tag) && accepts(method.getParameterTypes()[0], event)) {
                    deliver(subscriber.mode(), target.getKey(), method, event);
                }
            }
        }
    }

    private static boolean accepts(Class<?> type, Object event) {
        if (!type.isPrimitive()) {
            return type.isInstance(event);
        }
        Class<?> boxed = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass();
        return boxed.isInstance(event);
    }

    private void deliver(ThreadMode mode, Object subscriber, Method method, Object event) {
        // A subscriber's exception is rethrown here to whichever thread runs the call;
        // AndroidEventBus instead prints it and goes on.
        Runnable call = () -> {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            }
        };
        if (mode == ThreadMode.ASYNC) {
            // Each ASYNC call gets a new thread, so such calls can overlap; AndroidEventBus runs
            // them in turn on one background thread.
            new Thread(call).start();
        } else if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(call);
        } else {
            call.run();
        }
    }
}
