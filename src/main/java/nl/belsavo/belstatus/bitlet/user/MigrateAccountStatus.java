/*
 * Gson-mapped result of the account migration status call: a map of user names to state strings,
 * plus a flag for selection. The static bitlet factory ties the API path to this class, so a
 * SimpleBitlet can fetch and deserialize it. getValidAccounts then picks out the names whose state
 * allows migration.
 */
package nl.belsavo.belstatus.bitlet.user;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.bitlet.shared.SimpleBitlet;
import nl.belsavo.belstatus.network.ApiPaths;

public class MigrateAccountStatus
{
    /**
     * Keyed by user name, with a state string as value. It stays null when the response omits it,
     * and getValidAccounts checks for that.
     */
    @SerializedName("ciUserNameStates")
    private Map<String, String> ciUserNameStates;

    @SerializedName("selectedForMigration")
    private boolean selectedForMigration;

    public static SimpleBitlet<MigrateAccountStatus> bitlet(Context context)
    {
        return new SimpleBitlet<>(ApiPaths.MIGRATE_BELSAVO_ID_STATUS, MigrateAccountStatus.class, context);
    }

    /**
     * Builds the list in two passes, so every READY_TO_MIGRATE name comes before any
     * USERNAME_NOT_VERIFIED name; other states are dropped and a null map gives an empty list.
     * Example: {a=USERNAME_NOT_VERIFIED, b=READY_TO_MIGRATE, c=OTHER} yields [b, a].
     */
    public List<String> getValidAccounts()
    {
        List<String> validAccounts = new ArrayList<>();
        if (ciUserNameStates != null)
        {
            for (String key : ciUserNameStates.keySet())
            {
                if (ciUserNameStates.get(key).equals("READY_TO_MIGRATE"))
                {
                    validAccounts.add(key);
                }
            }
            for (String key : ciUserNameStates.keySet())
            {
                if (ciUserNameStates.get(key).equals("USERNAME_NOT_VERIFIED"))
                {
                    validAccounts.add(key);
                }
            }
        }
        return validAccounts;
    }

    public Map<String, String> getCiUserNameStates()
    {
        return ciUserNameStates;
    }

    public void setCiUserNameStates(Map<String, String> ciUserNameStates)
    {
        this.ciUserNameStates = ciUserNameStates;
    }

    public boolean isSelectedForMigration()
    {
        return selectedForMigration;
    }

    public void setSelectedForMigration(boolean selectedForMigration)
    {
        this.selectedForMigration = selectedForMigration;
    }

    @Override
    public String toString()
    {
        return "MigrateAccountStatus{" +
                "ciUserNameStates=" + ciUserNameStates +
                ", selectedForMigration=" + selectedForMigration +
                '}';
    }
}
