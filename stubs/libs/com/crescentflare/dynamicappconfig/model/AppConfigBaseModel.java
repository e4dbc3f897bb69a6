// Stand-in for the DynamicAppConfig library (com.crescentflare.dynamicappconfig), which no
// registry serves: written from how this app calls it.
package com.crescentflare.dynamicappconfig.model;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the app's configuration model: its fields, with their defaults, take the values of the
 * same names from a configuration.
 */
public class AppConfigBaseModel
{
    /**
     * Sets each String, boolean or int field that the configuration names (global fields from the
     * global values); fields it doesn't name keep their values.
     */
    public void applyConfig(JSONObject config, JSONObject globalConfig)
    {
        for (Class<?> modelClass = getClass(); modelClass != AppConfigBaseModel.class; modelClass = modelClass.getSuperclass())
        {
            for (Field field : modelClass.getDeclaredFields())
            {
                JSONObject values = field.isAnnotationPresent(AppConfigModelGlobal.class) ? globalConfig : config;
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || !values.has(field.getName()))
                {
                    continue;
                }
                try
                {
                    field.setAccessible(true);
                    if (field.getType() == String.class)
                    {
                        field.set(this, values.optString(field.getName()));
                    }
                    else if (field.getType() == boolean.class)
                    {
                        field.setBoolean(this, values.optBoolean(field.getName()));
                    }
                    else if (field.getType() == int.class)
                    {
                        field.setInt(this, values.optInt(field.getName()));
                    }
                }
                catch (IllegalAccessException exception)
                {
                    throw new IllegalStateException(exception);
                }
            }
        }
    }
}
