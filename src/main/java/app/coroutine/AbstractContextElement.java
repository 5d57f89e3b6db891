/*
 * Gives a coroutine context element a fixed key supplied at construction and hands fold, get,
 * minusKey and plus to the standard element default implementations, so subclasses only add their
 * own state. Those default implementations compare a requested key against getKey to decide
 * lookups and removals.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for a coroutine context element that holds its own key.
 *
 * @param key the key for this context element.
 */
public abstract class AbstractContextElement implements CoroutineContext.Element {
   private final CoroutineContext.Key<?> key;

   public AbstractContextElement(CoroutineContext.Key<?> key) {
      // A null key is rejected here, before it is stored, so getKey never returns null.
      Intrinsics.checkNotNullParameter(key, "key");
      this.key = key;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public CoroutineContext.Key<?> getKey() {
      return key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }
}
