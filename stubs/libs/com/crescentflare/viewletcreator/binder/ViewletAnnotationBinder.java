// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it.
package com.crescentflare.viewletcreator.binder;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Sets the fields of the target (and its superclasses) that carry @ViewletRef with the bound
 * reference id
 */
public class ViewletAnnotationBinder implements ViewletBinder
{
    private final Object target;

    public ViewletAnnotationBinder(Object target)
    {
        this.target = target;
    }

    @Override
    public void onBind(String refId, View view)
    {
        for (Class<?> checkClass = target.getClass(); checkClass != null && checkClass != Object.class; checkClass = checkClass.getSuperclass())
        {
            for (Field field : checkClass.getDeclaredFields())
            {
                ViewletRef annotation = field.getAnnotation(ViewletRef.class);
                if (annotation != null && annotation.value().equals(refId) && field.getType().isInstance(view))
                {
                    try
                    {
                        field.setAccessible(true);
                        field.set(target, view);
                    }
                    catch (IllegalAccessException ignored)
                    {
                    }
                }
            }
        }
    }
}
