/*
 * Subclass of PincodeView that wires up its annotated fields and click handlers. Each constructor
 * registers the instance with a private OnViewChangedNotifier and creates an empty button list.
 * The first onFinishInflate fires that notifier. onViewChanged then finds the EditText and digit
 * buttons among the view's children, hooks up the confirm and undo buttons, and finally calls
 * initButtons. The static build methods create an instance in code and call onFinishInflate
 * directly, so the same lookup runs without layout inflation.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import nl.belsavo.belstatus.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PincodeView_ extends PincodeView
        implements HasViews, OnViewChangedListener {
    
    /**
     * Keeps the lookup from running again when onFinishInflate is called more than once.
     */
    private boolean alreadyInflated_ = false;
    
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PincodeView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public PincodeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public PincodeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public PincodeView_(Context context) {
        super(context);
        init_();
    }

    

    /**
     * For creating the keypad in code; calling onFinishInflate here triggers the lookup that
     * inflation would otherwise trigger.
     */
    public static PincodeView build(Context context) {
        PincodeView_ instance = new PincodeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only while the listener is registered, and the previous one
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created here so onViewChanged can clear and refill it; until then the list is empty.
        pincodeButtons = new ArrayList<Button>();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PincodeView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        PincodeView_ instance = new PincodeView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public static PincodeView build(Context context, AttributeSet attrs, int defStyleAttr) {
        PincodeView_ instance = new PincodeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static PincodeView build(Context context, AttributeSet attrs) {
        PincodeView_ instance = new PincodeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clearing first keeps the list free of duplicate buttons if the lookup runs again.
        pincodeButtons.clear();
        // Null if the id is absent, and the keypad methods all dereference it, so the layout must
        // contain this EditText.
        pincode = ((EditText) hasViews.findViewById(R.id.edittext_pincode));
        {
            // Each digit button is added only if it is found, so a layout missing some ids yields
            // a shorter list, still in id order 0 to 9.
            View view = hasViews.findViewById(R.id.pin_button_0);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_1);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_2);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_3);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_4);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_5);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_6);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_7);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_8);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            View view = hasViews.findViewById(R.id.pin_button_9);
            if (view!= null) {
                pincodeButtons.add(((Button) view));
            }
        }
        {
            // Confirm and undo get their own listeners that call their methods directly, so
            // PincodeView.onClick never treats them as digit input, even if they are Buttons.
            View view = hasViews.findViewById(R.id.pincode_confirm);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View view) {
                        PincodeView_.this.confirm();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.pincode_undo);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    
                    @Override
                    public void onClick(View view) {
                        PincodeView_.this.undo();
                    }
                });
            }
        }
        // Runs last, after the list is filled; if it ran earlier it would find no buttons, and
        // digits could never be entered.
        initButtons();
    }

}
