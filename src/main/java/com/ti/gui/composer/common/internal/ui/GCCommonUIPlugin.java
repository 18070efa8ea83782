package com.ti.gui.composer.common.internal.ui;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class GCCommonUIPlugin extends AbstractUIPlugin
{
    /**
     * Plug-in Id constant
     */
    public static final String PLUGIN_ID       = "com.ti.gui.composer.common.ui";

    /**
     * Plug-in debug flag, initialized using the debug option <code>com.ti.gui.composer.common.ui/debug</code>.
     */
    public static boolean        DEBUG         = false;

    /**
     * Null means not yet checked; the first call to isXULRunnerAvaliable caches the answer for the
     * rest of the run.
     */
    private static Boolean       xulrunnerAvailable;
    /**
     * Plug-in singleton instance.
     */
    private static GCCommonUIPlugin plugin;

    /**
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        // Set after super.start so getDefault never hands out a plug-in that has not finished
        // starting.
        plugin = this;

        // Only the exact string "true" turns debug on; a missing option leaves it false.
        DEBUG = "true".equals(Platform.getDebugOption(PLUGIN_ID + "/debug")); //$NON-NLS-1$//$NON-NLS-2$
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        // Cleared before super.stop so getDefault returns null while the plug-in shuts down.
        plugin = null;
        super.stop(context);
    }

    public static GCCommonUIPlugin getDefault()
    {
        return plugin;
    }

    /**
     * Utility method to retrieve an image descriptor for the given path. The plugin ID is <code>com.ti.gui.composer.common.ui</code>.
     * 
     * @param path the path to the image
     * @return an image descriptor for the image
     */
    public static ImageDescriptor getImageDescriptor(String path)
    {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }

    /**
     * Returns whether the Mozilla XULRunner Browser is available.
     * 
     * @return <code>true</code> if a XULRunner browser is available.
     */
    public static boolean isXULRunnerAvaliable()
    {
        if (xulrunnerAvailable == null)
        {
            try
            {
                // Loading the class runs its static initializer, which may set the XULRunner path
                // property read below; a missing class is ignored.
                Class.forName("org.eclipse.swt.browser.XULRunnerInitializer"); //$NON-NLS-1$
            }
            catch (ClassNotFoundException e1)
            {
                // the initializer is optional
            }

            String XULRunnerPath = System.getProperty("org.eclipse.swt.browser.XULRunnerPath"); //$NON-NLS-1$

            // Without the property XULRunner counts as unavailable; with it, the path must exist
            // on disk.
            if (XULRunnerPath != null)
            {
                xulrunnerAvailable = (new Path(XULRunnerPath)).toFile().exists();
            }
            else
            {
                xulrunnerAvailable = false;
            }
        }
        return xulrunnerAvailable;
    }
}
