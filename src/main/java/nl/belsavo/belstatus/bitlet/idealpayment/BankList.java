/*
 * Holds the banks fetched from the server and builds the loader that fetches them. The static
 * factory picks the residential or mobile endpoint and pairs it with this holder class and the
 * list's generic type. The two ArrayModel accessors expose the list to SimpleArrayBitlet.
 */
package nl.belsavo.belstatus.bitlet.idealpayment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import nl.belsavo.belstatus.bitlet.shared.SimpleArrayBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class BankList implements SimpleArrayBitlet.ArrayModel<Bank> {

    private List<Bank> banks;


    public static SimpleArrayBitlet<BankList, Bank> bitlet(Context context, boolean isResidential) {
        // The anonymous TypeToken subclass keeps the full List<Bank> type at run time, which a
        // plain class literal cannot carry because of erasure.
        return new SimpleArrayBitlet<>(
                isResidential ? ApiPaths.RESIDENTIAL_BANKS : ApiPaths.MOBILE_BANKS,
                BankList.class,
                new TypeToken<List<Bank>>() {}.getType(),
                context);
    }

    @Override
    public List<Bank> getItemList() {
        return banks;
    }

    @Override
    public void setItemList(List<Bank> items) {
        banks = items;
    }

    @Override
    public String toString() {
        return "BankList{" +
                "banks=" + banks +
                '}';
    }

}
