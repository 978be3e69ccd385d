/*
 * Builds fixed one-element iterators of Android coroutine providers, an exception pre-handler and
 * a main dispatcher factory, by constructing each one directly; any failure while constructing
 * surfaces as a ServiceConfigurationError.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

// Fixed service provider lists used in place of a ServiceLoader lookup.
public final class ServiceLoaders {
   public static Iterator loadExceptionPreHandlers() {
      try {
         return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
      } catch (Throwable e) {
         // Wraps any throwable, keeping it as the cause, so callers see the same error type that a
         // ServiceLoader lookup throws.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }

   public static Iterator loadDispatcherFactories() {
      try {
         return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
      } catch (Throwable e) {
         // Applies the same wrapping to failures while constructing the dispatcher factory.
         throw new ServiceConfigurationError(e.getMessage(), e);
      }
   }
}
