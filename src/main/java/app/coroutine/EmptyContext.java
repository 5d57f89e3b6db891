/*
 * Provides one shared context that holds no elements: get returns null, fold returns the initial
 * value without calling operation, minusKey returns this, and plus returns the other context
 * unchanged. That makes it the identity for plus, so combining it with any context yields that
 * context.
 */
package app.coroutine;

import java.io.Serializable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyContext implements CoroutineContext, Serializable {
   /**
    * This is the only instance, since the constructor is private.
    */
   public static final EmptyContext instance = new EmptyContext();

   private EmptyContext() {}

   @Override
   public <E extends Element> E get(CoroutineContext.Key<E> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      return initial;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this;
   }

   @Override
   public int hashCode() {
      // Constant hash, as there are no elements to hash.
      return 0;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
