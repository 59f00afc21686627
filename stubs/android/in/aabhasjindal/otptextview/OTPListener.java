// Stand-in for OtpView's in.aabhasjindal.otptextview.OTPListener (com.github.aabhasr1:OtpView, not
// served here): the callback that VerificationFragment passes to OtpTextView.setOtpListener.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    /** The user changed the code. */
    void onInteractionListener();

    /** The code reached its full length. */
    void onOTPComplete(String otp);
}
