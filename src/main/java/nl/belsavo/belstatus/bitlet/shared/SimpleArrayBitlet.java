/*
 * Adapts the single-object loader to JSON arrays. SimpleBitlet's loadBitlet still fetches the
 * body, and the overridden parse turns it into a List<I> with the shared Gson. It then wraps that
 * list in a fresh T through the ArrayModel setter, so T must implement ArrayModel for the same
 * item type.
 */
package nl.belsavo.belstatus.bitlet.shared;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.List;

import nl.belsavo.belstatus.network.ApiHelper;

/**
 * A SimpleBitlet for a path that returns a JSON array: the array is parsed as the given list type
 * and handed to a new instance of the model class.
 */
public class SimpleArrayBitlet<T extends SimpleArrayBitlet.ArrayModel<I>, I> extends SimpleBitlet<T> {

    /**
     * Needed because the element type of List<I> is erased at runtime; Gson reads this full
     * generic type to build items of the right class.
     */
    private final Type itemListType;

    /**
     * The item list type keeps the element class, e.g. new TypeToken<List<Bank>>() {}.getType().
     * The model class needs a no-argument constructor.
     */
    public SimpleArrayBitlet(String path, Class<T> bitletClass, Type itemListType, Context context) {
        super(path, bitletClass, context);
        this.itemListType = itemListType;
    }

    @Override
    protected T parse(String json) throws Exception {
        // An empty array gives an empty list, while a body that is the literal null gives a null
        // list that is still handed to the model.
        List<I> items = ApiHelper.getGsonBuilder().create().fromJson(json, itemListType);
        // Throws if T has no accessible no-argument constructor; SimpleBitlet's onNext catches
        // that and reports it as the error of the load.
        T model = bitletClass.newInstance();
        model.setItemList(items);
        return model;
    }

    /**
     * A bitlet that is a list of items.
     */
    public interface ArrayModel<I> {
        List<I> getItemList();

        void setItemList(List<I> items);
    }
}
