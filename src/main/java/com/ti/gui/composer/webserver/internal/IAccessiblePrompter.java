package com.ti.gui.composer.webserver.internal;

/**
 * Asks whether a remote address may access the local web server.
 */
public interface IAccessiblePrompter
{
    /**
     * The answer to an access request.
     */
    enum Result
    {
        /**
         * The test maps the "Allow and Remember" button to remember; closing the dialog without an
         * answer gives deny.
         */
        allow, deny, remember
    }

    /**
     * Asks whether the remote address may access the given local port.
     * 
     * @param remoteIP the address of the remote caller
     * @param localPort the local port that was called
     * @return the answer
     */
    Result prompt(String remoteIP, int localPort);
}
