package com.oplus.portrait;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Registers the host's own shadows for every test and the start, through META-INF/services (no
 * per-class configuration, so the one sandbox stays shared).
 */
public class HostShadows implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.singletonList(new AbstractMap.SimpleEntry<>("android.graphics.YuvImage", ShadowYuvImage.class.getName()));
    }
}
