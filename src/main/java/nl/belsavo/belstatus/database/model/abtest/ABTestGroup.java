/*
 * Immutable pair of a group name and an integer weight, both set once by the constructor.
 */
package nl.belsavo.belstatus.database.model.abtest;

/**
 * A named group of an A/B test; its weight is its share of the total weight of the test's groups.
 */
public class ABTestGroup {

    private String name;

    /**
     * For example, with groups weighted 1 and 3, the group of weight 1 has a share of 1/4.
     */
    private int weight;

    public ABTestGroup(String name, int weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public int getWeight() {
        return weight;
    }
}
