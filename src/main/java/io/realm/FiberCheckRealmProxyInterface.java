/*
 * Declares getter and setter pairs for five fields. The id and nlType fields are primitive ints
 * and migrationPossible is a primitive boolean, so only the two Date fields can hold null.
 */
package io.realm;

import java.util.Date;

public interface FiberCheckRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Date realmGet$planDate();
    public void realmSet$planDate(Date value);
    public Date realmGet$lastPossiblePlanDate();
    public void realmSet$lastPossiblePlanDate(Date value);
    public int realmGet$nlType();
    public void realmSet$nlType(int value);
    public boolean realmGet$migrationPossible();
    public void realmSet$migrationPossible(boolean value);
}
