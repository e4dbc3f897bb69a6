// Stand-in for the DynamicAppConfig library (com.crescentflare.dynamicappconfig), which no
// registry serves: written from how this app calls it.
package com.crescentflare.dynamicappconfig.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The sort order of a model field within its category. Like the category it only describes the
 * field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AppConfigModelSort
{
    int value();
}
