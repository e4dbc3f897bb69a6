/*
 * Gson-mapped outcome of a migration order: its id and its list of tasks, with allCompleted
 * telling whether every task has finished.
 */
package nl.belsavo.belstatus.bitlet.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MigrateResult {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderTasks")
    private List<MigrateOrderTask> orderTasks;

    /**
     * Stops at the first task not marked completed and returns false. It returns true only when
     * every task is completed, which also holds for an empty list.
     */
    public boolean allCompleted(){
        for(MigrateOrderTask orderTask : orderTasks){
            if(orderTask.isCompleted() == false){
                return false;
            }
        }

        return true;
    }

    /*Getter and Setter*/

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<MigrateOrderTask> getOrderTasks() {
        return orderTasks;
    }

    public void setOrderTasks(List<MigrateOrderTask> orderTasks) {
        this.orderTasks = orderTasks;
    }

    @Override
    public String toString() {
        return "MigrateResult{" +
                "orderId='" + orderId + '\'' +
                ", orderTasks=" + orderTasks +
                '}';
    }
}
