/* Stand-in for the SensorsData Android SDK (com.sensorsdata.analytics.android.sdk): only what the app
 * calls. Plain stand-in: events are recorded in memory and sent nowhere. */
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method the SDK's build plugin instrumented. */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SensorsDataInstrumented {
}
