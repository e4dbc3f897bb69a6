package nl.belsavo.belstatus.android.ui.components;

import com.crescentflare.viewletcreator.ViewletCreator;

import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ButtonView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.ClickableImageView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.DividerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.EnterTextView;
import nl.belsavo.belstatus.android.ui.components.viewlets.basicviews.SwitchView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.DatePickerCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.cells.SelectableCellView;
import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.CorrelatedProgressBarView;
import nl.belsavo.belstatus.android.ui.components.viewlets.compoundviews.TextLinkView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.FrameContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.PagingContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.SelectionContainerView;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.ImageViewlet;
import nl.belsavo.belstatus.android.ui.components.viewlets.simpleviewlets.TextViewlet;

/**
 * Registers the viewlets that the component tests build, under the names BaseApplication gives
 * them. The app registers them when it starts; BaseApplication only compiles with every screen
 */
public class TestViewlets {

    public static void register() {
        ViewletCreator.registerViewlet("button", ButtonView.viewlet);
        ViewletCreator.registerViewlet("clickableImage", ClickableImageView.viewlet);
        ViewletCreator.registerViewlet("divider", DividerView.viewlet);
        ViewletCreator.registerViewlet("enterText", EnterTextView.viewlet);
        ViewletCreator.registerViewlet("datePickerCell", DatePickerCellView.viewlet);
        ViewletCreator.registerViewlet("selectableCell", SelectableCellView.viewlet);
        ViewletCreator.registerViewlet("correlatedProgressBar", CorrelatedProgressBarView.viewlet);
        ViewletCreator.registerViewlet("textLink", TextLinkView.viewlet);
        ViewletCreator.registerViewlet("frameContainer", FrameContainerView.viewlet);
        ViewletCreator.registerViewlet("linearContainer", LinearContainerView.viewlet);
        ViewletCreator.registerViewlet("pagingContainer", PagingContainerView.viewlet);
        ViewletCreator.registerViewlet("selectionContainer", SelectionContainerView.viewlet);
        ViewletCreator.registerViewlet("imageView", ImageViewlet.viewlet);
        ViewletCreator.registerViewlet("switch", SwitchView.viewlet);
        ViewletCreator.registerViewlet("textView", TextViewlet.viewlet);
        ViewletCreator.registerViewlet("view", ViewletUtil.basicViewViewlet);
    }
}
