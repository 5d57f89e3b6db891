package app.coroutine;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** A context key for a subtype of a base context element, matched against the base element's top key. */
public abstract class ElementKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
   private final Function1<CoroutineContext.Element, E> safeCast;
   private final CoroutineContext.Key<?> topKey;

   /**
    * Creates a context key for [CoroutineContext.Element] of a subtype of some context element [B].
    *
    * @param baseKey the _key_ of the base context element of type [B].
    * @param safeCast the function that casts a more generic [CoroutineContext.Element] to type [E].
    */
   public ElementKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      Intrinsics.checkNotNullParameter(safeCast, "safeCast");
      this.safeCast = (Function1) safeCast;
      // Nested keys collapse to the root: a key built on another ElementKey takes that key's
      // topKey, so every subtype key in one hierarchy shares a single topKey.
      this.topKey = baseKey instanceof ElementKey ? ((ElementKey<?, ?>) baseKey).topKey : baseKey;
   }

   /** Returns `true` when [key] is either a `this` instance or the top key of this key. */
   public final boolean matchesKey(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Reference comparison: this matches only this exact key or the shared root key, never a
      // sibling subtype key.
      return key == this || topKey == key;
   }

   /** Returns the given [element] cast to the corresponding subtype [E]. */
   public final E castElement(CoroutineContext.Element element) {
      Intrinsics.checkNotNullParameter(element, "element");
      // The result is whatever safeCast returns, and it may be handed any element under the root
      // key.
      return safeCast.invoke(element);
   }
}
