/*
 * Checks every listed viewlet component at once. Each is built from a plain Activity through its
 * single-Context constructor, and each of its @ViewletRef fields must then hold a view. The number
 * of raw resources whose name starts with viewlet_ must then equal the number of components. A new
 * layout added without its component, or a listed component whose layout was removed, fails that
 * count.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.crescentflare.viewletcreator.binder.ViewletRef;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.*;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.DatePickerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.EnterPincodeView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.NumPadView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.PurchaseBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewletLayoutsTest {

    /**
     * The components that inflate one res/raw/viewlet_*.json each when they are made. The pincode
     * field, the number pad and the date picker look their views up by reference while made, so
     * they fail there when a reference is missing
     */
    private static final List<Class<? extends View>> COMPONENTS = Arrays.asList(
            BalanceLineView.class, BannerCellView.class, BannerInfoMessageView.class, BannerLinkMessageView.class,
            BasicCellView.class, BasicHeaderCellView.class, DatePickerView.class, EditableTextCellView.class,
            ExtraBundleCellView.class, InboxCellView.class, InfoMessageView.class, EnterPincodeView.class,
            InputTextFieldView.class, InvoiceCellView.class, InvoiceCurrentCellView.class, MainNavigationButtonView.class,
            NumPadView.class, ProductCellView.class, PurchaseBarView.class, SelectableCellView.class,
            Subscription4GMessageView.class, SubscriptionCheckoutCellView.class, SwitchCellView.class, TextLinkView.class,
            TotalCellView.class, UnderCellView.class, UsageBundleView.class, VoiceCellView.class);

    @Test
    public void eachViewletLayoutInflatesThroughItsComponentAndBindsEveryReference() throws Exception {
        // A plain Activity supplies the themed context the components inflate with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        for (Class<? extends View> component : COMPONENTS) {
            // Each component needs a public constructor taking only a Context; otherwise
            // getConstructor throws and the test fails.
            View view = component.getConstructor(Context.class).newInstance(activity);
            // getDeclaredFields covers only fields declared on the component itself, so references
            // held in a superclass are not checked.
            for (Field field : component.getDeclaredFields()) {
                if (field.isAnnotationPresent(ViewletRef.class)) {
                    // Needed because the reference fields need not be public.
                    field.setAccessible(true);
                    // The message names the component and field, so a failure points at the
                    // unbound reference.
                    assertNotNull(component.getSimpleName() + "." + field.getName(), field.get(view));
                }
            }
        }
        int layouts = 0;
        // R.raw gets one generated field per raw resource, and the field name is the file name
        // without its extension.
        for (Field field : R.raw.class.getFields()) {
            layouts += field.getName().startsWith("viewlet_") ? 1 : 0;
        }
        // Only the totals are compared; which layout each component inflates is not checked here.
        assertEquals(layouts, COMPONENTS.size());
    }
}
