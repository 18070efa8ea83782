/*
 * Checks the plugin inside the running platform: starting its bundle publishes the shared default
 * instance and reads the DEBUG flag from the debug options, stopping clears that instance, image
 * paths resolve against the bundle, and the XULRunner check caches its answer in a static field.
 * Debug options, system properties and that cached field are global, so each test puts them back
 * in a finally block.
 */
package com.ti.gui.composer.common.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Start and stop in the host, image descriptors and the XULRunner check.
 */
public class GCCommonUIPluginTest
{
    @Test
    public void startsAndStopsInHost() throws Exception
    {
        Bundle bundle = Platform.getBundle(GCCommonUIPlugin.PLUGIN_ID);
        // Starting a bundle that is already active does nothing, so this passes whether or not the
        // platform has activated it.
        bundle.start();
        assertSame(bundle, GCCommonUIPlugin.getDefault().getBundle());

        BundleContext context = bundle.getBundleContext();
        DebugOptions options = context.getService(context.getServiceReference(DebugOptions.class));
        // Saved so the finally block restores the platform-wide debug switch for later tests.
        boolean debugging = options.isDebugEnabled();
        // The option set below only takes effect while debugging is enabled.
        options.setDebugEnabled(true);
        try
        {
            options.setOption(GCCommonUIPlugin.PLUGIN_ID + "/debug", "true"); //$NON-NLS-1$ //$NON-NLS-2$
            // DEBUG is read on start, so a stop and start cycle is needed before the new option
            // shows.
            bundle.stop();
            assertNull(GCCommonUIPlugin.getDefault());
            bundle.start();
            assertTrue(GCCommonUIPlugin.DEBUG);

            options.removeOption(GCCommonUIPlugin.PLUGIN_ID + "/debug"); //$NON-NLS-1$
            // Restarting with the option removed proves the flag falls back to false.
            bundle.stop();
            bundle.start();
            assertFalse(GCCommonUIPlugin.DEBUG);
        }
        finally
        {
            options.setDebugEnabled(debugging);
        }
    }

    @Test
    public void findsImagesInBundle()
    {
        // The icon is expected to be one pixel wide when read at 100 percent zoom.
        assertEquals(1, GCCommonUIPlugin.getImageDescriptor("icons/dot.gif").getImageData(100).width); //$NON-NLS-1$
        assertNull(GCCommonUIPlugin.getImageDescriptor("icons/missing.gif")); //$NON-NLS-1$
    }

    @Test
    public void checksXULRunnerPathOnce(@TempDir File folder) throws Exception
    {
        String key = "org.eclipse.swt.browser.XULRunnerPath"; //$NON-NLS-1$
        String old = System.getProperty(key);
        // A null in this cached field forces the next call to check the property again.
        Field answer = GCCommonUIPlugin.class.getDeclaredField("xulrunnerAvailable"); //$NON-NLS-1$
        answer.setAccessible(true);
        try
        {
            System.clearProperty(key);
            answer.set(null, null);
            assertFalse(GCCommonUIPlugin.isXULRunnerAvaliable());

            // A path that does not exist counts as unavailable.
            System.setProperty(key, new File(folder, "missing").getPath()); //$NON-NLS-1$
            answer.set(null, null);
            assertFalse(GCCommonUIPlugin.isXULRunnerAvaliable());

            System.setProperty(key, folder.getPath());
            answer.set(null, null);
            assertTrue(GCCommonUIPlugin.isXULRunnerAvaliable());
            // The answer is still true after the property is gone, proving it was cached and not
            // rechecked.
            System.clearProperty(key);
            assertTrue(GCCommonUIPlugin.isXULRunnerAvaliable());
        }
        finally
        {
            // Cleared so a later call checks again instead of reusing this test's answer.
            answer.set(null, null);
            if (old != null)
            {
                System.setProperty(key, old);
            }
        }
    }
}
