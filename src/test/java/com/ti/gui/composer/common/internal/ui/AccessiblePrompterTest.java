package com.ti.gui.composer.common.internal.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

import com.ti.gui.composer.webserver.internal.IAccessiblePrompter.Result;

/**
 * The remote-access dialog is answered the way a person would, on the UI thread.
 */
public class AccessiblePrompterTest
{
    /**
     * Collects the non-empty label text of every dialog shown in one test, so four answers give
     * four messages.
     */
    private final List<String> messages = new ArrayList<String>();

    @Test
    public void mapsEachAnswer()
    {
        assertEquals(Result.remember, answer("Allow and &Remember")); //$NON-NLS-1$
        assertEquals(Result.allow, answer("&Allow")); //$NON-NLS-1$
        assertEquals(Result.deny, answer("&Deny")); //$NON-NLS-1$
        // A null label matches no button, so the dialog is only closed, and that counts as deny.
        assertEquals(Result.deny, answer(null));
        // Four messages means each dialog had exactly one non-empty label.
        assertEquals(4, messages.size());
        for (String message : messages)
        {
            assertTrue(message.contains("from 127.0.0.5,") && message.contains("port 8123?"), message); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** With no active workbench window (the workbench is not yet up) the user is still asked. */
    @Test
    public void asksWithoutActiveWindow() throws Exception
    {
        Object workbench = PlatformUI.getWorkbench();
        // Clearing initializationDone makes the workbench report it is not yet up, so no window is
        // active; the finally block restores it for later tests.
        Field done = workbench.getClass().getDeclaredField("initializationDone"); //$NON-NLS-1$
        done.setAccessible(true);
        done.setBoolean(workbench, false);
        try
        {
            assertEquals(Result.allow, answer("&Allow")); //$NON-NLS-1$
        }
        finally
        {
            done.setBoolean(workbench, true);
        }
    }

    /**
     * Prompts from this (non-UI) thread while the UI thread waits for the dialog and presses the
     * button with the given label, or closes the dialog when the label is null.
     */
    private Result answer(final String label)
    {
        final Display display = PlatformUI.getWorkbench().getDisplay();
        // Queued before prompt is called because prompt blocks this thread until the dialog is
        // answered; the search retries every 20 ms until the shell appears.
        display.asyncExec(new Runnable()
        {
            public void run()
            {
                for (Shell shell : display.getShells())
                {
                    if ("Remote Access".equals(shell.getText())) //$NON-NLS-1$
                    {
                        press(shell, label);
                        // Only the first matching shell is answered, and returning here ends the
                        // retries.
                        return;
                    }
                }
                display.timerExec(20, this);
            }
        });
        return new AccessiblePrompter().prompt("127.0.0.5", 8123); //$NON-NLS-1$
    }

    private void press(Control control, String label)
    {
        if (control instanceof Label && !((Label) control).getText().isEmpty())
        {
            messages.add(((Label) control).getText());
        }
        else if (control instanceof Button && ((Button) control).getText().equals(label))
        {
            control.notifyListeners(SWT.Selection, null);
        }
        else if (control instanceof Composite)
        {
            for (Control child : ((Composite) control).getChildren())
            {
                press(child, label);
            }
        }
        // Runs after the children are visited, so the message label is still recorded before the
        // shell closes.
        if (label == null && control instanceof Shell)
        {
            ((Shell) control).close();
        }
    }
}
