/*
 * Gson model of one bank as the bank list returns it: an id and a display name, both read-only
 * after parsing.
 */
package nl.belsavo.belstatus.bitlet.idealpayment;

import com.google.gson.annotations.SerializedName;

/**
 * An iDEAL bank the customer can pay with; BankList holds the array the banks path returns.
 */
public class Bank {

    @SerializedName("bankId")
    private String bankId;

    @SerializedName("name")
    private String name;

    public String getBankId() {
        return bankId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Both fields are quoted, so a missing one prints as 'null' inside quotes.
        return "Bank{" +
                "bankId='" + bankId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
