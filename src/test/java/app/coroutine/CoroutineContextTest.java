/*
 * Checks the package's coroutine context pieces against Kotlin's contract: the empty context, a
 * single element acting as a whole context, element keys that narrow to a subtype, and starting a
 * coroutine whose block finishes at once.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CoroutineContextTest {
    /**
     * Tag is a context element under its own key. SubTag inherits that same key, so only a
     * narrowing key's cast can tell the two apart.
     */
    static class Tag extends AbstractContextElement {
        static final CoroutineContext.Key<Tag> KEY = new CoroutineContext.Key<Tag>() {};

        Tag() {
            super(KEY);
        }
    }

    static class SubTag extends Tag {
    }

    @Test
    public void contextsAndKeysBehaveAsKotlins() {
        Tag element = new Tag();
        CoroutineContext.Key<Tag> otherKey = new CoroutineContext.Key<Tag>() {};
        // Adding an element to the empty context, or the empty context to an element, gives back
        // the element itself.
        assertSame(element, EmptyContext.instance.plus(element));
        assertSame(element, element.plus(EmptyContext.instance));
        assertNull(EmptyContext.instance.get(Tag.KEY));
        assertSame(element, element.get(Tag.KEY));
        assertNull(element.get(otherKey));
        // Removing the element's own key leaves Kotlin's empty context, while removing any other
        // key leaves the element unchanged.
        assertSame(EmptyCoroutineContext.INSTANCE, element.minusKey(Tag.KEY));
        assertSame(element, element.minusKey(otherKey));

        // subKey narrows the base key to SubTag by casting, giving null for a plain Tag. nestedKey
        // is built on top of subKey and reuses its cast.
        ElementKey<Tag, SubTag> subKey = new ElementKey<Tag, SubTag>(Tag.KEY,
                e -> e instanceof SubTag ? (SubTag) e : null) {};
        ElementKey<SubTag, SubTag> nestedKey = new ElementKey<SubTag, SubTag>(subKey, subKey::castElement) {};
        // A stacked key matches the base key at the root of its chain, but not the intermediate
        // subKey it was built on.
        assertTrue(nestedKey.matchesKey(Tag.KEY));
        assertFalse(nestedKey.matchesKey(subKey));
        assertNull(subKey.castElement(element));
        SubTag sub = new SubTag();
        assertSame(sub, nestedKey.castElement(sub));
    }

    @Test
    public void startCoroutineRunsTheBlockAndCompletes() {
        Object[] result = new Object[1];
        Continuation<String> completion = new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyContext.instance;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        };
        // The block returns its value instead of suspending, so completion receives "hi!" before
        // startCoroutine returns.
        Function2<String, Continuation<? super String>, Object> block = (receiver, continuation) -> receiver + "!";
        CoroutineStartKt.startCoroutine(block, "hi", completion);
        assertEquals("hi!", result[0]);
    }
}
