// Stand-in for OtpView's in.aabhasjindal.otptextview.OtpTextView (com.github.aabhasr1:OtpView, not
// served here). Called members: setOtpListener, setOTPEnable, getOtpChildEditText, setOTP. It is a
// LinearLayout holding one EditText limited to the code length (6); every change of the text calls
// OTPListener.onInteractionListener, and reaching the full length calls onOTPComplete with the code.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class OtpTextView extends LinearLayout {
    private static final int DEFAULT_LENGTH = 6;

    private final int length = DEFAULT_LENGTH;
    private final EditText otpChildEditText;
    @Nullable
    private OTPListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        otpChildEditText = new EditText(context);
        otpChildEditText.setSingleLine(true);
        otpChildEditText.setGravity(Gravity.CENTER);
        otpChildEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        otpChildEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                OTPListener l = otpListener;
                if (l == null) {
                    return;
                }
                l.onInteractionListener();
                if (s.length() == length) {
                    l.onOTPComplete(s.toString());
                }
            }
        });
        addView(otpChildEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtpListener(@Nullable OTPListener otpListener) {
        this.otpListener = otpListener;
    }

    /** Enables or disables typing into the code. */
    public void setOTPEnable(boolean enable) {
        setEnabled(enable);
        otpChildEditText.setEnabled(enable);
    }

    /** The EditText the code is typed into. */
    @Nullable
    public EditText getOtpChildEditText() {
        return otpChildEditText;
    }

    /** Replaces the code, cut to the code length; the listener hears the change as for typing. */
    public void setOTP(String otp) {
        String text = otp == null ? "" : otp;
        if (text.length() > length) {
            text = text.substring(0, length);
        }
        otpChildEditText.setText(text);
        otpChildEditText.setSelection(text.length());
    }
}
