/*
 * Holds one fiber migration check record, stored by Realm and filled from JSON through the Gson
 * field names, and turns its plan-date window into a list of selectable working days.
 * getUpgradeDates walks day by day from planDate to lastPossiblePlanDate, dropping weekends and a
 * few hard-coded single days. Every public getter and setter goes through the realmGet$/realmSet$
 * methods of the proxy interface rather than touching the fields, so reads and writes share one
 * path.
 */
package nl.belsavo.belstatus.database.model.migration;

import com.google.gson.annotations.SerializedName;

import io.realm.FiberCheckRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FiberCheck extends RealmObject implements FiberCheckRealmProxyInterface {

    /**
     * The Realm primary key, so it must be unique among stored FiberCheck records.
     */
    @PrimaryKey
    private int id;

    @SerializedName("migrationPossible")
    private boolean migrationPossible;

    @SerializedName("planDate")
    private Date planDate;

    @SerializedName("lastPossiblePlanDate")
    private Date lastPossiblePlanDate;

    @SerializedName("nlType")
    private int nlType;

    /**
     * Returns candidate days in date order, with both ends included. The list is empty, never
     * null, when either bound is missing or when planDate lies after lastPossiblePlanDate.
     * Example: planDate on a Friday and lastPossiblePlanDate on the next Monday at the same time
     * of day gives Friday and Monday, because Saturday and Sunday are skipped.
     */
    public List<Date> getUpgradeDates() {
        List<Date> dates = new ArrayList<>();

        if (getPlanDate() == null || getLastPossiblePlanDate() == null) return dates;

        Date date = getPlanDate();
        Calendar calendar;

        // Caps the walk at 365 iterations, so a window longer than that only yields days from its
        // first 365.
        int maxInterations = 365;

        // Compares full timestamps. Each step keeps planDate's time of day, so the final day is
        // included only when that time is not later than lastPossiblePlanDate's.
        while (!date.after(getLastPossiblePlanDate()) && maxInterations > 0) {

            // A fresh Calendar in the default time zone is built for each day, so the year, month
            // and day fields are read in local time.
            calendar = Calendar.getInstance();
            calendar.setTime(date);

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding 1 gives the 1 to 12 month number that the
            // checks below compare against.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            boolean isWeekend = dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;

            // These flags exclude single fixed days on top of weekends. Each one matches only one
            // exact year, month and day, so the same day in any other year passes through.
            boolean isGoodFriday = year == 2019 && month == 4 && day == 22;
            boolean isChristmasday = year == 2019 && month == 12 && (day == 25 || day == 26);
            boolean isNieuwjaar = year == 2020 && month == 1 && day == 1;
            boolean isOudjaarsdag = year == 2019 && month == 12 && day == 31;

            if (!isWeekend && !isGoodFriday && !isChristmasday && !isNieuwjaar && !isOudjaarsdag) {
                // The first element added is the planDate object itself, while later ones are new
                // Date instances from calendar.getTime().
                dates.add(date);
            }

            // Adding one to Calendar.DATE rolls month and year over, e.g. from the last day of a
            // month to the first of the next.
            calendar.add(Calendar.DATE, 1);
            date = calendar.getTime();

            maxInterations--;
        }

        return dates;
    }

    // getters and setters

    public int getId() {
        // Reads go through realmGet$id rather than the field so that a Realm proxy subclass can
        // supply the stored value; every accessor below follows the same pattern.
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public boolean isMigrationPossible() {
        return realmGet$migrationPossible();
    }

    public void setMigrationPossible(boolean migrationPossible) {
        realmSet$migrationPossible(migrationPossible);
    }

    public Date getPlanDate() {
        return realmGet$planDate();
    }

    public void setPlanDate(Date planDate) {
        realmSet$planDate(planDate);
    }

    public Date getLastPossiblePlanDate() {
        return realmGet$lastPossiblePlanDate();
    }

    public void setLastPossiblePlanDate(Date lastPossiblePlanDate) {
        realmSet$lastPossiblePlanDate(lastPossiblePlanDate);
    }

    public int getNlType() {
        return realmGet$nlType();
    }

    public void setNlType(int nlType) {
        realmSet$nlType(nlType);
    }

    @Override
    public String toString() {
        return "FiberCheck{" +
                "id=" + realmGet$id() +
                ", migrationPossible=" + realmGet$migrationPossible() +
                ", planDate=" + realmGet$planDate() +
                ", lastPossiblePlanDate=" + realmGet$lastPossiblePlanDate() +
                ", nlType=" + realmGet$nlType() +
                '}';
    }

    /**
     * The realmGet$ and realmSet$ pairs implement the proxy interface and are the only methods
     * here that touch the fields directly.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$lastPossiblePlanDate() {
        return lastPossiblePlanDate;
    }

    @Override
    public boolean realmGet$migrationPossible() {
        return migrationPossible;
    }

    @Override
    public int realmGet$nlType() {
        return nlType;
    }

    @Override
    public Date realmGet$planDate() {
        return planDate;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastPossiblePlanDate(Date lastPossiblePlanDate) {
        this.lastPossiblePlanDate = lastPossiblePlanDate;
    }

    @Override
    public void realmSet$migrationPossible(boolean migrationPossible) {
        this.migrationPossible = migrationPossible;
    }

    @Override
    public void realmSet$nlType(int nlType) {
        this.nlType = nlType;
    }

    @Override
    public void realmSet$planDate(Date planDate) {
        this.planDate = planDate;
    }
}
