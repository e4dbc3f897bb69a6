// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it.
package com.crescentflare.viewletcreator.binder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that ViewletAnnotationBinder fills with the view of the given reference id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewletRef
{
    String value();
}
