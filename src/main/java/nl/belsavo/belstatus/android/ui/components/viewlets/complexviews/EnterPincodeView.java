/*
 * A four-position PIN entry view fed by a number pad through enteredNumber and deletedNumber.
 * setText truncates the input to four characters and updates the four digit labels. A newly typed
 * digit is shown in plain text for 200 ms and then masked with "*". The PincodeListener is told
 * when the text changes and, through confirm, when four digits are entered. An enter counter
 * shared by setText and its delayed runnables makes sure only the latest change masks a digit and
 * confirms. The colour style decides whether the next position to fill is highlighted.
 */
package nl.belsavo.belstatus.android.ui.components.viewlets.complexviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.crescentflare.unilayout.views.UniTextView;
import com.crescentflare.viewletcreator.ViewletCreator;
import com.crescentflare.viewletcreator.ViewletLoader;
import com.crescentflare.viewletcreator.binder.ViewletBinder;
import com.crescentflare.viewletcreator.binder.ViewletMapBinder;
import com.crescentflare.viewletcreator.utility.ViewletMapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.R;
import nl.belsavo.belstatus.android.ui.components.utility.PageViewInteractionListener;
import nl.belsavo.belstatus.android.ui.components.utility.ViewletUtil;
import nl.belsavo.belstatus.android.ui.components.viewlets.containers.LinearContainerView;

public class EnterPincodeView extends LinearContainerView implements NumPadView.NumPadListener {


    // ----
    // Interface
    // ----

    public interface PincodeListener {
        /**
         * Receives the current text, normally four characters; typing a further digit when four
         * are present leaves the text as it is but calls this again.
         */
        void finishedEnterPin(String pin);

        /**
         * Called only when the truncated new text differs from the old one.
         */
        void changedPinText();
    }

    public enum ColorStyle {
        Standard,
        Inverted;

        /**
         * Only the exact string "standard" gives Standard; anything else, including the empty
         * default used by the viewlet update, gives Inverted.
         */
        public static ColorStyle fromString(String str) {
            if (str.equals("standard")) {
                return Standard;
            } else {
                return Inverted;
            }
        }
    }

    // ----
    // Viewlet factory
    // ----

    public static final ViewletCreator.Viewlet viewlet = new ViewletCreator.Viewlet() {
        /* Creation */

        @Override
        public View create(Context context) {
            return new EnterPincodeView(context);
        }


        /* Data handling */

        @Override
        public boolean update(View view, Map<String, Object> data, ViewGroup parent, ViewletBinder handler) {
            if (view instanceof EnterPincodeView) {
                EnterPincodeView enterPincodeView = (EnterPincodeView) view;
                // Setting the style also resets the pin backgrounds and the first-position
                // highlight.
                enterPincodeView.setColorStyle(ColorStyle.fromString(ViewletMapUtil.optionalString(data, "colorStyle", "")));

                // Generic view data
                ViewletUtil.applyGenericViewAttributes(view, data);

                // Page interaction listener data
                if (parent instanceof PageViewInteractionListener) {
                    enterPincodeView.setInteractionListener((PageViewInteractionListener) parent);
                }

                return true;
            }

            return false;
        }

        @Override
        public boolean canRecycle(View view, Map<String, Object> data) {
            return view instanceof EnterPincodeView;
        }
    };

    // ----
    // Constructors
    // ----

    public EnterPincodeView(Context context) {
        this(context, null);
    }

    public EnterPincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * defStyle is ignored; this delegates so init runs once.
     */
    public EnterPincodeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    @TargetApi(21)
    public EnterPincodeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        this(context, attrs);
    }


    // ----
    // Properties
    // ----

    private List<UniTextView> pinList = new ArrayList<>();
    /**
     * The entered digits, never longer than four characters after setText.
     */
    private String text = "";
    private PincodeListener pincodeListener;
    /**
     * Incremented on every setText; each delayed mask task keeps a copy and acts only if no later
     * setText happened.
     */
    private int enterCounter = 0;
    private int defaultPinBackgroundId = R.drawable.pin_background;
    private int highlightedPinBackgroundId = R.drawable.pin_background_highlighted;

    private ColorStyle curColorStyle = ColorStyle.Standard;


    // ----
    // Utility
    // ----

    private void init(AttributeSet attrs) {
        ViewletMapBinder handler = new ViewletMapBinder();
        // Inflates the PIN field layout; the binder then gives access to the labels named "pin1"
        // to "pin4", collected in position order.
        ViewletUtil.assertInflateOn(this, ViewletLoader.loadAttributes(getContext(), R.raw.viewlet_input_pin_field), null, handler);

        for (int i = 1; i <= 4; i++) {
            pinList.add((UniTextView) handler.findByReference("pin" + i));
        }

        // Inverted is the default, so no position is highlighted until Standard is set.
        setColorStyle(ColorStyle.Inverted);
        initDefaultPins();

        // Select first position
        highlightPin(0, true);
    }

    private void initDefaultPins() {
        for (UniTextView view : pinList) {
            view.setBackgroundResource(defaultPinBackgroundId);
            view.setGravity(Gravity.CENTER);
        }
    }

    // ----
    // Mutators
    // ----


    public String getText() {
        return this.text;
    }

    public void setText(String text) {

        float textSize = getContext().getResources().getDimensionPixelSize(R.dimen.titleText);
        // 48 dp and 14 dp are turned into pixels with the system density, for example 96 px and 28
        // px at density 2.0; masked positions use this larger size and top padding.
        final float textSizeBig = 48 * Resources.getSystem().getDisplayMetrics().density;
        final int paddingBig = (int) (14 * Resources.getSystem().getDisplayMetrics().density);

        // Computed before truncating: true only when the text grows while there is still room, for
        // example "12" to "123", but not when a fifth digit is typed.
        boolean addedCharacter = text.length() > this.text.length() && this.text.length() < 4;
        enterCounter++;

        text = text.substring(0, Math.min(text.length(), 4));

        if (!text.equals(this.text) && pincodeListener != null) {
            pincodeListener.changedPinText();
        }
        this.text = text;

        for (int i = 0; i < pinList.size(); i++) {
            if (i < text.length()) {
                // Every filled position is masked except the last one when a digit was just added,
                // so "123" shows as "*", "*", "3".
                boolean showStar = !addedCharacter || i != text.length() - 1;

                pinList.get(i).setText(showStar ? "*" : text.substring(i, i + 1));
                pinList.get(i).setPadding(0, showStar ? paddingBig : 0, 0, 0);
                pinList.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, showStar ? textSizeBig : textSize);
            } else {
                pinList.get(i).setText("");
            }
        }

        if (addedCharacter) {
            final int currentEnterCounter = enterCounter;
            final int position = text.length() - 1;
            final UniTextView adjustPinView = pinList.get(position);

            // Starting a new PIN by typing the first digit removes any error backgrounds left by
            // setError.
            if (position == 0) {
                hideError();
            }

            if (position + 1 < 4) {
                highlightPin(position + 1, true);
            }

            // The Handler posts to the calling thread's Looper; after 200 ms it masks the new
            // digit unless another setText has run since.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (currentEnterCounter == enterCounter) {
                        adjustPinView.setPadding(0, paddingBig, 0, 0);
                        adjustPinView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeBig);
                        adjustPinView.setText("*");

                        // Confirmation on the fourth digit waits until that digit has been masked.
                        if (getText().length() == pinList.size()) {
                            confirm();
                        }
                    }
                }
            }, 200);

        } else {
            // Without a newly added digit, for example on deletion, a fifth digit or a
            // programmatic set, four characters confirm at once.
            if (text.length() >= pinList.size()) {
                confirm();
            }
        }
    }


    public void setError() {
        for (UniTextView view : pinList) {
            view.setBackgroundResource(R.drawable.pin_background_error);
        }
    }

    /**
     * The first position is highlighted again, which has a visible effect only in the Standard
     * style.
     */
    public void hideError() {
        for (UniTextView view : pinList) {
            view.setBackgroundResource(defaultPinBackgroundId);
        }

        // Select first position
        highlightPin(0, true);
    }

    public void setColorStyle(ColorStyle style) {
        this.curColorStyle = style;
        initDefaultPins();

        // Select first position
        highlightPin(0, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled is shown as half opacity; no other state is changed here.
        setAlpha(enabled ? 1 : 0.5f);
    }


    public void clean() {
        // Clearing the text does not confirm, and it notifies changedPinText only if there was
        // text before.
        setText("");
        highlightPin(0, true);

    }

    public void confirm() {
        if (pincodeListener != null) {
            pincodeListener.finishedEnterPin(this.text);
        }
    }


    // ----
    // Interface implementation
    // ----


    @Override
    public void enteredNumber(CharSequence number) {
        setText(getText() + number);
    }

    @Override
    public void deletedNumber() {
        // After a deletion the position after the new next slot loses its highlight; for example,
        // going from "123" to "12" unhighlights position 3, while position 2 keeps the highlight
        // it got when "12" was typed.
        if (getText().length() > 0) {
            setText(getText().substring(0, getText().length() - 1));
            if (getText().length() + 1 < pinList.size()) {
                highlightPin(getText().length() + 1, false);
            }
        }
    }

    // ----
    // Helper methods
    // ----

    private void highlightPin(int position, boolean show) {
        // In the Inverted style this does nothing, so no position is ever highlighted.
        if (curColorStyle == ColorStyle.Standard) {
            pinList.get(position).setBackgroundResource(show ? highlightedPinBackgroundId : defaultPinBackgroundId);
        }
    }


    // ----
    // Accessors
    // ----

    public void setPincodeListener(PincodeListener listener) {
        this.pincodeListener = listener;
    }
}
