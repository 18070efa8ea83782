package com.ti.gui.composer.common.internal.ui;

import com.ti.gui.composer.webserver.internal.IAccessiblePrompter;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * AccessiblePrompter is the default prompter that prompts users via a dialog with options to allow, deny remote IP access, or
 * allow with remember for future requests from the same IP address.
 * 
 */
public class AccessiblePrompter implements IAccessiblePrompter
{
    /* (non-Javadoc)
     * @see com.ti.gui.composer.webserver.internal.IAccessiblePrompter#prompt(java.lang.String, int)
     */
    public Result prompt(final String remoteIP, final int localPort)
    {
        // Starts as deny so the caller gets deny if the dialog never sets a result.
        final Result[] result = new Result[]
                { Result.deny };
        final IWorkbench workbench = PlatformUI.getWorkbench();
        // syncExec runs the dialog on the UI thread and blocks this caller until it closes, so
        // result[0] is set before it is read.
        workbench.getDisplay().syncExec(new Runnable()
        {
            public void run()
            {
                // A one-element array lets the anonymous Runnable write a value the enclosing
                // method can return.
                // With no active window (the workbench starts or closes) the dialog has no parent.
                IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                result[0] = open(window == null ? null : window.getShell(), remoteIP, localPort);
            }
        });
        return result[0];
    }

    private static Result open(Shell parent, String remoteIP, int localPort)
    {
        MessageDialog dialog = new MessageDialog(parent, "Remote Access", null, "Access request from "
                + remoteIP + ", would you like to allow access for this " + "remote address at local port "
                + localPort + "?", MessageDialog.QUESTION, new String[]
            { "Allow and &Remember", "&Allow", "&Deny" }, 2);
        // Button indexes follow the label array order; closing the dialog without a button gives
        // an index that falls through to deny.
        int result = dialog.open();
        // 0 is "Allow and Remember" and 1 is "Allow"; everything else, including the default
        // button 2, maps to deny.
        if (result == 0)
            return Result.remember;
        else if (result == 1)
            return Result.allow;
        else
            return Result.deny;
    }
}
