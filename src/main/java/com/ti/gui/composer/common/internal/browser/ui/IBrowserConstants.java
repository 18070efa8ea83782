/*
 * Holds two fixed progress messages, one for loading an application and one for loading the
 * server.
 */
package com.ti.gui.composer.common.internal.browser.ui;

public interface IBrowserConstants {
    public static final String LOADING_APPLICATION = "Loading Application...";
    public static final String LOADING_GUI_COMPOSER_SERVER = "Loading GUI Composer Server...";
}
