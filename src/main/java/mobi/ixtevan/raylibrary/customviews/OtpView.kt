/*
 * An EditText built in code fills the width, takes numbers and is capped at OTP_LENGTH characters.
 * After every text change, notifyState compares isValid with the last reported state and calls the
 * callback only when that state flips. setCallback reports the current state at once, so a new
 * listener starts in step with the field. setOtp and clearOtp go through the same text watcher.
 */
package mobi.ixtevan.raylibrary.customviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry for the one-time code sent by SMS: digits only, OTP_LENGTH of them. The callback hears
 * when the code becomes complete (valid) and when it stops being complete.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val input = AppCompatEditText(context)
    private var callback: Callback? = null
    /**
     * This holds the last state reported to the callback. It starts false, which matches the empty
     * field.
     */
    private var wasValid = false

    /**
     * The digits typed so far.
     */
    val otp: String
        get() = input.text?.toString().orEmpty()

    init {
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter also applies to text given to setOtp. For example, "1234567" is cut to
        // "123456".
        input.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        input.gravity = Gravity.CENTER
        input.letterSpacing = 0.5f
        input.textSize = 24f
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                notifyState()
            }
        })
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
        wasValid = isValid()
        if (wasValid) callback.onOtpValid() else callback.onOtpInvalid()
    }

    /**
     * Puts the cursor in the code field and shows the keyboard.
     */
    fun setFocus() {
        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun clearOtp() {
        input.setText("")
    }

    fun setOtp(otp: String) {
        input.setText(otp)
    }

    /**
     * For example, "12345" fails on length and "123456" passes.
     */
    private fun isValid() = otp.length == OTP_LENGTH && otp.all { it.isDigit() }

    private fun notifyState() {
        val valid = isValid()
        // Only changes of state reach the callback. Typing the sixth digit fires onOtpValid once,
        // deleting a digit then fires onOtpInvalid, and edits that keep the state fire nothing.
        if (valid != wasValid) {
            wasValid = valid
            if (valid) callback?.onOtpValid() else callback?.onOtpInvalid()
        }
    }

    interface Callback {
        fun onOtpValid()
        fun onOtpInvalid()
    }

    companion object {
        const val OTP_LENGTH = 6
    }
}
