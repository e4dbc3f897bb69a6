/*
 * Test helpers that find views in a screen's decor view tree by shown text or by type, depth first
 * in layout order. They act on those views through the real click listeners and EditText fields.
 * Text matches are exact, and most lookups skip subtrees that are not visible, while inputs use
 * isShown instead. The click helpers climb from the matched text to the nearest ancestor with a
 * click listener, so a row whose label is not clickable itself still gets clicked.
 */
package nl.belsavo.belstatus.android.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.belsavo.belstatus.android.ui.components.viewlets.complexviews.NumPadView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Finds the real views of a screen by what they show, and types and clicks on them as a user does
 */
public class Views {

    /**
     * The decor view holds the whole window, so searches cover the toolbar as well as the content
     * view.
     */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The first shown view below root with the text, or null
     */
    public static TextView findByText(View root, String text) {
        // An invisible or gone view hides its whole subtree, so nothing below it can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, spanned text included, and
        // needs the whole text to match: "Verder" does not match "Verder gaan".
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        // Depth first in child order, so the earliest match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view that shows the text, or the first of its parents that takes clicks
     */
    public static void click(Activity activity, String text) {
        View view = findByText(root(activity), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // Climbs to the nearest ancestor that has a click listener, such as a list row whose label
        // TextView has none.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The first view below root of the type, or null
     */
    public static <T extends View> T find(View root, Class<T> type) {
        // Unlike findByText, visibility is not checked, so a hidden view of the type can be
        // returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the digits on the number pad of the screen, and lets the pin entry take them
     */
    public static void enterPin(Activity activity, String digits) {
        // Digits are looked up only inside the number pad, so a digit shown elsewhere on the
        // screen is never clicked instead.
        NumPadView numPad = find(root(activity), NumPadView.class);
        for (char digit : digits.toCharArray()) {
            findByText(numPad, String.valueOf(digit)).performClick();
        }
        // Advances the paused main looper after the taps, so messages they posted, including ones
        // delayed up to 300 ms, run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    /**
     * The input fields of the screen, in the order of the layout
     */
    public static List<EditText> inputs(Activity activity) {
        List<EditText> result = new ArrayList<>();
        collectInputs(root(activity), result);
        return result;
    }

    private static void collectInputs(View view, List<EditText> result) {
        // isShown also checks the parents' visibility; an EditText is treated as a leaf, so no
        // views nested inside it are searched.
        if (view instanceof EditText && view.isShown()) {
            result.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectInputs(((ViewGroup) view).getChildAt(i), result);
            }
        }
    }

    /**
     * Types the texts into the input fields, in order
     */
    public static void type(Activity activity, String... texts) {
        // texts[i] goes to the i-th shown input; more texts than inputs makes get throw
        // IndexOutOfBoundsException, while fewer texts leave the remaining inputs unchanged.
        List<EditText> inputs = inputs(activity);
        for (int i = 0; i < texts.length; i++) {
            inputs.get(i).setText(texts[i]);
        }
    }

    /**
     * Clicks the shown text below root: a view with the text that takes clicks itself (a button),
     * or else the first of the text's parents that takes clicks
     */
    public static void click(View root, String text) {
        // The first pass prefers a TextView with the exact text that is clickable itself, such as
        // a button, over a plain label with the same text that comes earlier in the layout.
        for (TextView shown : findAll(root, TextView.class)) {
            if (text.contentEquals(shown.getText()) && shown.hasOnClickListeners()) {
                shown.performClick();
                return;
            }
        }
        View view = findByText(root, text);
        if (view == null) {
            // The failure message lists every shown text below root, so a mismatch shows what the
            // screen offered instead.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The shown views below root of the type, in the order of the layout
     */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> result = new ArrayList<>();
        collect(root, type, result);
        return result;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> result) {
        // A view that is not visible is skipped with its subtree; a matching ViewGroup is added
        // before its children, so nested matches follow their parent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            result.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, result);
            }
        }
    }

    /**
     * The texts shown below root, in the order of the layout
     */
    public static List<String> texts(View root) {
        List<String> result = new ArrayList<>();
        for (TextView text : findAll(root, TextView.class)) {
            // toString drops spans, leaving plain strings for the tests' contains checks.
            result.add(text.getText().toString());
        }
        return result;
    }
}
