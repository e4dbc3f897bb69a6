/*
 * Holds the payment transactions returned by the server and plugs into SimpleArrayBitlet through
 * the ArrayModel accessors. The factory chooses the residential or mobile endpoint.
 * transactionsCompleted reports whether every transaction finished successfully.
 */
package nl.belsavo.belstatus.bitlet.idealpayment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import nl.belsavo.belstatus.bitlet.shared.SimpleArrayBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class TransactionList implements SimpleArrayBitlet.ArrayModel<Transaction> {

    private List<Transaction> transactions;

    public static SimpleArrayBitlet<TransactionList, Transaction> bitlet(Context context, boolean isResidential) {
        return new SimpleArrayBitlet<>(
                isResidential ? ApiPaths.RESIDENTIAL_PAYMENT_TRANSACTIONS : ApiPaths.MOBILE_PAYMENT_TRANSACTIONS,
                TransactionList.class,
                new TypeToken<List<Transaction>>() {}.getType(),
                context);
    }

    @Override
    public List<Transaction> getItemList() {
        return transactions;
    }

    @Override
    public void setItemList(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    @Override
    public String toString() {
        return "TransactionList{" +
                "transactions=" + transactions +
                '}';
    }


    /**
     * Returns true only when the list is non-null and each entry reports Success. A null list
     * gives false and an empty list gives true. SUCCESS followed by OPEN gives false, because the
     * OPEN entry clears the flag.
     */
    public boolean transactionsCompleted() {
        boolean transactionsSuccess = false;

        if (transactions != null) {
            transactionsSuccess = true;
            // The loop keeps going after a failure, but the flag can only be cleared here, never
            // set back to true.
            for (Transaction transaction : transactions) {
                if (transaction.getStatusType() != TransactionStatus.Success) {
                    transactionsSuccess = false;
                }
            }
        }

        return transactionsSuccess;
    }
}
