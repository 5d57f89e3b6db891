/*
 * Starts a suspend block with a receiver by creating the coroutine without interception, wrapping
 * it with the context's interceptor, then resuming it once with Unit.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a coroutine that reports completion with the specified [completion] continuation.
 */
public final class CoroutineStartKt {

   public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver,
                                                  Continuation<? super T> completion) {
      Intrinsics.checkNotNullParameter(block, "<this>");
      Intrinsics.checkNotNullParameter(completion, "completion");
      Continuation coroutine = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
      // Resuming with Unit begins the body; any result or exception is later reported to
      // completion.
      coroutine.resumeWith(Unit.INSTANCE);
   }
}
