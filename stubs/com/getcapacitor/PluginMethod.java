// Stand-in for Capacitor's Android runtime, which can't be built here.
package com.getcapacitor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Nothing reads this here; Capacitor exposes only methods carrying it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginMethod {}
