/*
 * Robolectric tests of the viewlet registry. Every registered name must build a view, every name
 * used in the raw viewlet layouts must be registered, and the registered styles must give buttons,
 * compact buttons, cards and invoice cells their dimensions. Views are built from attribute maps,
 * the same structure the layouts load into, with the "viewlet" key naming the kind. Both tests run
 * in a plain Activity whose content is a LinearContainerView, and are skipped unless the generated
 * application class is in use.
 */
package nl.belsavo.belstatus.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crescentflare.unilayout.helpers.UniLayoutParams;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private Activity activity;
    private LinearContainerView root;

    @Before
    public void setUp() {
        // The viewlets are registered by the app's Application, BaseApplication_, when it starts
        assumeTrue(RuntimeEnvironment.getApplication().getClass().getName().equals("nl.belsavo.belstatus.android.BaseApplication_"));
        // setup() takes the activity through create to resume, so views added afterwards sit in a
        // live window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Serves both as the parent passed to ViewletCreator and as the container the created
        // views are added to.
        root = new LinearContainerView(activity);
        activity.setContentView(root);
    }

    @Test
    public void everyRegisteredViewletIsCreatedFromItsName() throws Exception {
        List<String> names = ViewletCreator.registeredViewletNames();
        for (String name : names) {
            // assertNotNull carries the name as its message, so a failure tells which viewlet gave
            // no view.
            View view = ViewletCreator.create(activity, viewlet(name), root, null);
            assertNotNull(name, view);
            // Adding each view to the live root runs its attach code as well as its construction.
            root.addView(view);
        }
        // Work the views posted runs only when the main looper is idled, so failures in it surface
        // inside this test.
        shadowOf(Looper.getMainLooper()).idle();

        // Every viewlet that the component layouts use is one of them
        Set<String> used = new HashSet<>();
        // Reflection over the generated R.raw class lists every raw resource. Only those whose
        // name starts with viewlet_ are loaded as layouts.
        for (Field field : R.raw.class.getFields()) {
            if (field.getName().startsWith("viewlet_")) {
                collectViewletNames(ViewletLoader.loadAttributes(activity, field.getInt(null)), used);
            }
        }
        // The used set is the message, so a failure prints every name found. If no layout names a
        // viewlet, the empty set passes.
        assertTrue(used.toString(), names.containsAll(used));
    }

    @Test
    public void registeredStylesApply() {
        Resources resources = activity.getResources();
        // A fresh map on each call, since the styled variant gets an extra key that the plain
        // button must not share.
        Map<String, Object> compactButton = viewlet("button");
        compactButton.put("viewletStyle", "compact");
        Map<String, Object> list = viewlet("linearContainer");
        // The items keep this order, so child indexes 0 to 3 below match these four entries.
        list.put("items", Arrays.asList(viewlet("button"), compactButton, viewlet("cardContainer"), viewlet("invoiceCell")));
        // Creating the container creates its items too, so its children can be read without adding
        // it to root.
        LinearContainerView container = (LinearContainerView) ViewletCreator.create(activity, list, root, null);

        TextView button = (TextView) container.getChildAt(0);
        assertEquals(resources.getDimensionPixelSize(R.dimen.buttonHorizontalPadding), button.getPaddingLeft());
        assertEquals(resources.getDimensionPixelSize(R.dimen.buttonHeight), ((UniLayoutParams) button.getLayoutParams()).minHeight);
        TextView compact = (TextView) container.getChildAt(1);
        assertEquals(resources.getDimensionPixelSize(R.dimen.buttonCompactHeight), ((UniLayoutParams) compact.getLayoutParams()).minHeight);
        // getTextSize returns pixels as a float, compared with the pixel dimension at zero
        // tolerance.
        assertEquals(resources.getDimensionPixelSize(R.dimen.buttonCompactText), compact.getTextSize(), 0);
        // The card pads its content, inside the room of its shadow
        assertEquals(resources.getDimensionPixelSize(R.dimen.pageVerticalMargin), ((ViewGroup) container.getChildAt(2)).getChildAt(0).getPaddingTop());
        // The invoice cell carries the page margin as its own left padding, with no inner wrapper.
        assertEquals(resources.getDimensionPixelSize(R.dimen.pageHorizontalMargin), container.getChildAt(3).getPaddingLeft());
    }

    /**
     * Builds the minimal attribute map for one viewlet, holding only its name; callers then add a
     * style or items.
     */
    private static Map<String, Object> viewlet(String name) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("viewlet", name);
        return attributes;
    }

    /**
     * Walks a loaded attribute tree depth-first. A map adds its viewlet name, if any, and recurses
     * into every value; a list recurses into every element; anything else ends the branch. For
     * example, {viewlet: linearContainer, items: [{viewlet: button}]} adds linearContainer and
     * button.
     */
    private static void collectViewletNames(Object item, Set<String> names) {
        if (item instanceof Map) {
            Object name = ((Map<?, ?>) item).get("viewlet");
            if (name != null) {
                names.add(name.toString());
            }
            for (Object value : ((Map<?, ?>) item).values()) {
                collectViewletNames(value, names);
            }
        } else if (item instanceof List) {
            for (Object value : (List<?>) item) {
                collectViewletNames(value, names);
            }
        }
    }
}
