// Stand-in for the crescentflare ViewletCreator library (not served by any registry), written
// from how this project calls it: loads attribute maps from JSON raw resources.
package com.crescentflare.viewletcreator;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON object from res/raw into maps, lists, strings, numbers and booleans
 */
public class ViewletLoader
{
    /**
     * The attribute map of the raw resource, or null when it can't be read or is no JSON object
     */
    public static Map<String, Object> loadAttributes(Context context, int rawResource)
    {
        try (InputStream stream = context.getResources().openRawResource(rawResource))
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) > 0)
            {
                bytes.write(buffer, 0, count);
            }
            return toMap(new JSONObject(bytes.toString("UTF-8")));
        }
        catch (IOException | JSONException ignored)
        {
            return null;
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException
    {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext())
        {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException
    {
        if (value instanceof JSONObject)
        {
            return toMap((JSONObject)value);
        }
        if (value instanceof JSONArray)
        {
            JSONArray array = (JSONArray)value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++)
            {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
