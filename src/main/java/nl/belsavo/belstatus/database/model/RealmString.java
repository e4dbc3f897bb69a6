/*
 * Wraps a single string as a Realm object. Through the class-level JsonAdapter, Gson reads and
 * writes it as a bare JSON string rather than as an object with a value field. Gson uses the
 * adapter wherever a RealmString appears, list elements included.
 */
package nl.belsavo.belstatus.database.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import io.realm.RealmObject;

import java.io.IOException;

/**
 * One string in a RealmList, which holds model objects only. In JSON it is a plain string, so
 * arrays such as a profile's "features" parse into lists of these.
 */
@JsonAdapter(RealmString.JsonStringAdapter.class)
public class RealmString extends RealmObject {

    /**
     * Set only by the adapter's read, since there is no setter.
     */
    private String value;

    public String getValue() {
        return value;
    }

    /**
     * Reads and writes the value as a bare JSON string; a JSON null gives a RealmString whose
     * value is null.
     */
    public static class JsonStringAdapter extends TypeAdapter<RealmString> {

        @Override
        public void write(JsonWriter out, RealmString realmString) throws IOException {
            // A null RealmString and one whose value is null both write a JSON null.
            out.value(realmString != null ? realmString.value : null);
        }

        @Override
        public RealmString read(JsonReader in) throws IOException {
            RealmString realmString = new RealmString();
            // The null token has to be consumed, or the reader would stay on it and the next read
            // would fail.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
            } else {
                // nextString also accepts a JSON number and returns its text; an object or array
                // token throws instead.
                realmString.value = in.nextString();
            }
            return realmString;
        }
    }
}
