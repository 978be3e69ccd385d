/*
 * Stand-in for androidx.lifecycle (outside code; lifecycle-process comes only as an AAR, under other names):
 * the process lifecycle owner. It follows the current application's activities and dispatches
 * ON_START each time the app comes to the foreground (started activities go from none to one),
 * after that activity's own start callbacks.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class x implements Application.ActivityLifecycleCallbacks {

    private static x instance;

    private final Application application;
    private final j lifecycle = new j();
    private int started;

    private x(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The one instance, for the current application. */
    public static synchronized x k() {
        Application current = currentApplication();
        if (instance == null || instance.application != current) {
            instance = new x(current);
        }
        return instance;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public j getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        if (++started == 1) {
            lifecycle.dispatch(j.a.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
