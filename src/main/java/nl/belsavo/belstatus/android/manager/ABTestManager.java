/*
 * Assigns this install to one group of a named A/B test by weighted draw, seeded with a
 * per-install number kept in preferences plus the test name's hash, so the same name and groups
 * give the same group on every call. Each result is recorded by test name in a map that callers
 * can read.
 */
package nl.belsavo.belstatus.android.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Random;

import nl.belsavo.belstatus.android.manager.prefs.BelsavoPreferences;
import nl.belsavo.belstatus.database.model.abtest.ABTestGroup;

public class ABTestManager {

    public static ABTestManager instance = new ABTestManager();

    private HashMap<String, String> runningExperiments = new HashMap<>();

    /**
     * Groups are picked by weight: with weights 3 and 1, draws 0–2 land in the first group, and
     * draw 3 drops to 0 after subtracting 3 and lands in the second.
     */
    public ABTestGroup getGroupForTest(Context context, String name, ABTestGroup[] abGroups) {
        if (abGroups == null || abGroups.length == 0) {
            runningExperiments.put(name, "onbekend");
            return new ABTestGroup("unknown", 0);
        }

        int weightTotal = 0;
        for (ABTestGroup abGroup : abGroups) {
            weightTotal += abGroup.getWeight();
        }

        long seedId = getSeedId(context);

        Random rnd = new Random();
        rnd.setSeed(name.hashCode() + seedId);
        // A total weight of zero or less makes nextInt throw IllegalArgumentException.
        int randomNumber = rnd.nextInt(weightTotal);

        ABTestGroup relevantGroup = null;
        for (ABTestGroup abTestGroup : abGroups) {
            if (randomNumber < abTestGroup.getWeight()) {
                relevantGroup = abTestGroup;
                break;
            }
            randomNumber -= abTestGroup.getWeight();
        }

        if (relevantGroup == null) {
            relevantGroup = abGroups[abGroups.length - 1];
        }
        runningExperiments.put(name, relevantGroup.getName());

        return relevantGroup;
    }

    public HashMap<String, String> getRunningExperiments() {
        return runningExperiments;
    }

    /**
     * The first call stores the current time, so the seed stays fixed for later calls.
     */
    private long getSeedId(Context context) {
        BelsavoPreferences preferences = new BelsavoPreferences(context);
        long seedId;
        if (preferences.abTestSeedId.exists()) {
            seedId = preferences.abTestSeedId.get();
        } else {
            seedId = System.currentTimeMillis();
            preferences.abTestSeedId.put(seedId);
        }

        return seedId;
    }
}
