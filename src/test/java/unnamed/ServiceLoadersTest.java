/*
 * Checks the two iterators that ServiceLoaders hands to kotlinx.coroutines. The first gives the
 * main-dispatcher factories, whose dispatcher must run work on Android's main looper; the second
 * gives the exception pre-handlers.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceLoadersTest {

    @Test
    public void dispatcherFactoryRunsOnTheMainLooper() {
        Iterator<?> factories = ServiceLoaders.loadDispatcherFactories();
        MainDispatcherFactory factory = (MainDispatcherFactory) factories.next();
        assertFalse(factories.hasNext());

        // The factory is given the list of all factories, which here holds only itself.
        MainCoroutineDispatcher main = factory.createDispatcher(Collections.singletonList(factory));
        AtomicBoolean ran = new AtomicBoolean();
        // The block records whether it ran on the main looper; idling the looper runs the queued
        // block before the check.
        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.set(Looper.myLooper() == Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }

    @Test
    public void exceptionPreHandlersYieldOneAndCannotRemove() {
        // There is exactly one handler, and the iterator does not support remove.
        Iterator<?> handlers = ServiceLoaders.loadExceptionPreHandlers();
        assertTrue(handlers.next() instanceof CoroutineExceptionHandler);
        assertFalse(handlers.hasNext());
        assertThrows(UnsupportedOperationException.class, handlers::remove);
    }
}
