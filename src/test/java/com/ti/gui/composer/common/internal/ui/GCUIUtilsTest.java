/*
 * Checks that the browser preferences file is created with a single entry that turns off the disk
 * cache, and that a second call overwrites other content instead of appending to it.
 */
package com.ti.gui.composer.common.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The browser preferences are written to the profile folder.
 */
public class GCUIUtilsTest
{
    @Test
    public void replacesUserPreferences(@TempDir File home) throws Throwable
    {
        String old = System.getProperty("user.home"); //$NON-NLS-1$
        // Pointing user.home at a temporary folder puts the profile there, leaving the real one
        // untouched.
        System.setProperty("user.home", home.getPath()); //$NON-NLS-1$
        try
        {
            File userPref = new File(home, ".mozilla/eclipse/user.js"); //$NON-NLS-1$
            String expected = "user_pref(\"browser.cache.disk.enable\", false);" + System.lineSeparator(); //$NON-NLS-1$
            GCUIUtils.ensureMozillaPreferences();
            assertEquals(expected, Files.readString(userPref.toPath()));

            // Foreign content must be fully replaced, not merged with the cache setting.
            Files.writeString(userPref.toPath(), "user_pref(\"other\", true);\n"); //$NON-NLS-1$
            GCUIUtils.ensureMozillaPreferences();
            assertEquals(expected, Files.readString(userPref.toPath()));
        }
        finally
        {
            System.setProperty("user.home", old); //$NON-NLS-1$
        }
    }
}
