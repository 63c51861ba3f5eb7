/*
 * Stand-in for microlog4android (not served by any registry): reads the log level from
 * assets/microlog.properties (microlog.level = DEBUG, INFO, WARN or ERROR).
 */
package com.google.code.microlog4android.config;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class PropertyConfigurator {
    private final Context context;

    private PropertyConfigurator(Context context) {
        this.context = context;
    }

    public static PropertyConfigurator getConfigurator(Context context) {
        return new PropertyConfigurator(context);
    }

    public void configure() {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("microlog.properties")) {
            properties.load(in);
        } catch (Exception e) {
            return;
        }
        // Only the level is read here, whereas the real microlog4android also sets up appenders
        // and formatters from these properties.
        String level = properties.getProperty("microlog.level", "DEBUG").trim();
        int value = "ERROR".equals(level) ? Log.ERROR : "WARN".equals(level) ? Log.WARN
                : "INFO".equals(level) ? Log.INFO : Log.DEBUG;
        com.google.code.microlog4android.Logger.setLevel(value);
    }
}
