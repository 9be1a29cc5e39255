/*
 * Under Robolectric, checks that the application object Robolectric creates is the same one
 * MApplication.getInstance returns, and that its app component has already been created.
 */
package com.elvidex.tongduimall;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MApplicationTest {

    @Test
    public void applicationStartsFromTheManifest() {
        MApplication app = (MApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MApplication.getInstance());
        assertNotNull(app.getAppComponent());
    }
}
