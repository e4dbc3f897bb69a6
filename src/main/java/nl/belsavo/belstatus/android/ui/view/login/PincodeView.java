/*
 * Keypad for entering a PIN into an EditText. Digit buttons append their own label text until
 * maxCharacters is reached, undo removes the last character, and confirm either shows a Snackbar
 * about the required length or passes the text to the PincodeListener. initButtons must run after
 * the button views have been found, since it attaches this view as their click handler.
 */
package nl.belsavo.belstatus.android.ui.view.login;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.List;

import nl.belsavo.belstatus.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

@EViewGroup
public class PincodeView extends RelativeLayout implements View.OnClickListener {

    @ViewById(R.id.edittext_pincode)
    EditText pincode;

    @ViewsById({R.id.pin_button_0, R.id.pin_button_1, R.id.pin_button_2, R.id.pin_button_3, R.id.pin_button_4, R.id.pin_button_5, R.id.pin_button_6, R.id.pin_button_7, R.id.pin_button_8, R.id.pin_button_9})
    List<Button> pincodeButtons;

    private PincodeListener pincodeListener;
    /**
     * Required PIN length: input stops growing at this length, and confirm or getPincode reject
     * anything shorter. With the default of 4, "123" is rejected and "1234" is accepted.
     */
    private int maxCharacters = 4;

    public PincodeView(Context context) {
        super(context);
    }

    public PincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PincodeView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    @AfterViews
    public void initButtons() {
        for (Button button : pincodeButtons) {
            button.setOnClickListener(this);
        }
    }

    @Click(R.id.pincode_undo)
    public void undo() {
        int currentLen = pincode.getText().length();
        // Nothing is removed when the field is already empty.
        if (currentLen > 0) {
            pincode.setText(pincode.getText().subSequence(0, currentLen - 1));
        }
    }

    @Click(R.id.pincode_confirm)
    public void confirm() {
        if (pincode.getText().length() < maxCharacters) {
            Snackbar.make(this, getResources().getString(R.string.pincode_error_chars, maxCharacters), Snackbar.LENGTH_LONG).show();
        } else if (pincodeListener != null) {
            pincodeListener.enteredPin(pincode.getText().toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof Button) {
            // Taps past the limit are dropped: with a length of 4, a fifth digit is not appended.
            if (pincode.getText().length() < maxCharacters) {
                pincode.append(((Button) v).getText());
            }
        }
    }

    public String getPincode() {
        // Shows the same message as confirm and returns null when the PIN is too short, so callers
        // must check for null.
        if (pincode.getText().length() < maxCharacters) {
            Snackbar.make(this, getResources().getString(R.string.pincode_error_chars, maxCharacters), Snackbar.LENGTH_LONG).show();
            return null;
        }
        return pincode.getText().toString();
    }

    public void clean() {
        // Empties the field only; maxCharacters and the listener are kept.
        pincode.setText("");
    }

    public void setPincodeListener(PincodeListener pincodeListener) {
        this.pincodeListener = pincodeListener;
    }

    public interface PincodeListener {
        public void enteredPin(String pin);
    }
}
