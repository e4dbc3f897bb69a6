// Stand-in for the DynamicAppConfig library (com.crescentflare.dynamicappconfig), which no
// registry serves: written from how this app calls it.
package com.crescentflare.dynamicappconfig.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The category of a model field. It only describes the field; the stand-in's screen chooses whole
 * configurations and doesn't list single values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AppConfigModelCategory
{
    String value();
}
