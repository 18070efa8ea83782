/*
 * Stand-in for SWT's Mozilla browser delegate, which current SWT no longer ships. It is compiled
 * into the test fragment only, so GCUIUtils finds it by reflection in the tests; it is never part
 * of the shipped bundle.
 */
package org.eclipse.swt.browser;

import java.io.File;

class MozillaDelegate
{
    /**
     * @return the browser profile folder under the user's home folder
     */
    static String getProfilePath()
    {
        return new File(System.getProperty("user.home"), ".mozilla/eclipse").getPath(); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
