/*
 * Stand-in for the AppLifecycle library's annotation (not served by the registries here). The library's
 * build plugin collects annotated classes; here they are listed in
 * META-INF/services/com.hm.lifecycle.api.IApplicationLifecycleCallbacks instead.
 */
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AppLifecycle {
}
