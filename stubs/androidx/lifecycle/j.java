/*
 * Stand-in for androidx.lifecycle (outside code; lifecycle-process comes only as an AAR, under other names):
 * a lifecycle, which calls its observers' methods named for each event it dispatches.
 */
package androidx.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j {

    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private final List<n> observers = new CopyOnWriteArrayList<>();

    /** Adds an observer. */
    public void a(n observer) {
        observers.add(observer);
    }

    /** Removes an observer. */
    public void c(n observer) {
        observers.remove(observer);
    }

    void dispatch(a event) {
        for (n observer : observers) {
            for (Method method : observer.getClass().getMethods()) {
                w on = method.getAnnotation(w.class);
                if (on != null && on.value() == event) {
                    try {
                        method.invoke(observer);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
