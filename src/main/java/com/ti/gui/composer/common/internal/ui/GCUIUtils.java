/*
 * Writes a Mozilla user.js file that turns off the browser's disk cache. ensureMozillaPreferences
 * finds the profile folder through getProfilePath, which calls a declared method of SWT's
 * MozillaDelegate class by reflection, then writes the single line that composePrefBoolean
 * formats.
 */
package com.ti.gui.composer.common.internal.ui;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class GCUIUtils
{
    /**
     * Platform line separator, so the lines in user.js end the way the operating system expects.
     */
    public static String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$

    public static void ensureMozillaPreferences() throws Throwable
    {
        IPath profilePath = getProfilePath();
        if (profilePath != null)
        {
            // Creates the profile folder if needed so that the writer below can create the file.
            profilePath.toFile().mkdirs();
            File userPref = profilePath.append("user.js").toFile(); //$NON-NLS-1$
            if (userPref.exists())
            {
                userPref.delete();
            }
            // Each call replaces the whole file, so any earlier preferences in it are lost.
            BufferedWriter writer = new BufferedWriter(new FileWriter(userPref));
            writer.write(composePrefBoolean("browser.cache.disk.enable", false)); //$NON-NLS-1$
            writer.close();
        }
    }

    private static IPath getProfilePath() throws Throwable
    {
        Class<?> clazz = Class.forName("org.eclipse.swt.browser.MozillaDelegate"); //$NON-NLS-1$
        if (clazz != null)
        {
            Method method = clazz.getDeclaredMethod("getProfilePath"); //$NON-NLS-1$
            // Lets the reflective call reach the method even if it is not public.
            method.setAccessible(true);
            return new Path((String) method.invoke(new Object()));
        }
        return null;
    }

    private static String composePrefBoolean(String key, boolean value)
    {
        // For example, key "browser.cache.disk.enable" and false give
        // user_pref("browser.cache.disk.enable", false); followed by NEWLINE.
        return "user_pref(\"" + key + "\", " + value + ");" + NEWLINE; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

}
