/*
 * Gson deserializer that turns a JSON string into a Date. It tries a date-and-time pattern first,
 * then a date-only pattern, both with the Dutch locale. When neither pattern parses, it throws
 * JsonParseException.
 */
package nl.belsavo.belstatus.android.utility;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomDate implements JsonDeserializer<Date> {
  @Override
  public Date deserialize(final JsonElement json, final Type typeOfT,
                          final JsonDeserializationContext context) throws JsonParseException {
    final String format[] = {"dd-MM-yyyy HH:mm", "dd-MM-yyyy"};

    for (String aFormat : format) {
      try {
        // A fresh formatter per attempt; "01-02-2020" fails the first pattern for lack of a time
        // and is parsed by the second.
        final SimpleDateFormat df = new SimpleDateFormat(aFormat, new Locale("nl", "NL"));
        return df.parse(json.getAsString());
      } catch (final ParseException e) {
      }
    }

    throw new JsonParseException("Unparseable date: \"" + json.getAsString());
  }
}
