/*
 * Checks that CBundle hash codes stay distinct across many bundles alive at once, because the
 * bundles' native storage uses hashCode as its key.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CBundleTest {

    /** The native storage is keyed by hashCode(): live bundles must never share a key. */
    @Test
    public void liveBundlesNeverShareTheirNativeKey() {
        // Every bundle stays in the list so none can be collected and its hash reused; 300000
        // bundles must give 300000 distinct keys.
        List<CBundle> live = new ArrayList<>();
        Set<Integer> keys = new HashSet<>();
        for (int i = 0; i < 300000; i++) {
            CBundle bundle = new CBundle();
            live.add(bundle);
            keys.add(bundle.hashCode());
        }
        assertEquals(live.size(), keys.size());
    }
}
