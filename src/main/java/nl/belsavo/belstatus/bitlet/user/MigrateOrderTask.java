/*
 * Gson model of one migration order task, carrying only its completed flag.
 */
package nl.belsavo.belstatus.bitlet.user;

import com.google.gson.annotations.SerializedName;

/**
 * One task of a migration order and whether it is done.
 */
public class MigrateOrderTask {

    /**
     * Primitive, so a task without the key counts as not completed.
     */
    @SerializedName("completed")
    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }

    @Override
    public String toString() {
        return "MigrateOrderTask{" +
                "completed=" + completed +
                '}';
    }
}
