/*
 * Collects UI helpers: dp-to-px conversion, focusing an EditText with the soft keyboard, reading
 * trimmed text, simple email and password checks, and custom-view toasts in a normal and an error
 * style. The toasts take their text from a CharSequence or a string resource id, use coil's
 * appContext, and place themselves near the top of the screen. The function, extension and JvmName
 * forms all delegate to the same implementations.
 */
package com.jalnedor.common.utils.expand

import android.content.Context
import coil.util.appContext
import android.content.res.Resources
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.jalnedor.common.databinding.LayoutToastViewBinding
import com.jalnedor.common.databinding.LayoutToastViewErrorBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.regex.Pattern

/**
 * dp 转 px
 */
fun dp2px(context: Context, dpValue: Float): Int {
    val scale: Float = context.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
    // 0.5, which becomes 28 px.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * 让[editText]获得焦点，光标移到末尾并弹出软键盘
 */
fun editGetFocus(editText: EditText?) {
    editText?.run {
        isFocusable = true
        isFocusableInTouchMode = true
        try {
            requestFocus()
            // Puts the cursor after the last character; showSoftInput failures are caught and
            // recorded separately, so the focus and cursor changes still stand.
            setSelection(text.length)
            try {
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(Exception("showSoftInput failed:", e))
            }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(Exception("editGetFocus failed:", e))
        }
    }
}

/**
 * 得到去除左右空白的内容
 * @return String
 */
fun AppCompatEditText?.getContent(): String {
    return this?.text?.toString()?.trim() ?: ""
}

//检测邮箱地址是否合法
fun String?.isEmail(): Boolean {
    if (this == null) {
        return false
    }
    val strPattern =
        "^[a-zA-Z0-9][a-zA-Z0-9._-]*[a-zA-Z0-9]@[a-zA-Z0-9][a-zA-Z0-9._-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z.]*[a-zA-Z]\$"
    val p = Pattern.compile(strPattern)
    val m = p.matcher(this);
    return m.matches();
}

//检测密码长度是否合法
fun String?.isPassword(): Boolean {
    return if (null == this) {
        false
    } else {
        // Only length is checked: 6 through 20 characters inclusive, with any content.
        length in 6..20
    }
}

/**
 * 显示Toast，一般可以使用多语言化方式传入Int
 */
fun Any?.toast() {
    try {
        // Other types, null included, show a toast with empty text instead of failing.
        val text = when (this) {
            is CharSequence -> {
                toString()
            }
            is Int -> {
                appContext.getString(this)
            }
            else -> ""
        }
        val toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT)
        toast.setGravity(
            Gravity.TOP,
            0,
            ((runCatching { Resources.getSystem().displayMetrics.heightPixels }.getOrNull()
                ?: 0) * 2 / 5)
        )
        toast.setDuration(Toast.LENGTH_SHORT)
        val toastView = LayoutToastViewBinding.inflate(LayoutInflater.from(appContext))
        toastView.tvToastText.text = text
        toast.view = toastView.root
        toast.show()
    } catch (e: Exception) {
        // Any failure, such as an unknown resource id, is only logged, and no toast appears.
        Log.d("ToastError", e.toString())
    }
}

/** The function form of [Any.toast], as most callers use it. */
@JvmName("toastOf")
fun toast(message: Any?) = message.toast()

/** The function form of [Any.toastError]. */
@JvmName("toastErrorOf")
fun toastError(message: Any?) = message.toastError()

/**
 * 显示错误样式的Toast，一般可以使用多语言化方式传入Int
 */
fun Any?.toastError() {
    try {
        val text = when (this) {
            is CharSequence -> {
                toString()
            }
            is Int -> {
                appContext.getString(this)
            }
            else -> ""
        }
        val toast = Toast.makeText(appContext, text, Toast.LENGTH_SHORT)
        toast.setGravity(
            Gravity.TOP,
            0,
            ((runCatching { Resources.getSystem().displayMetrics.heightPixels }.getOrNull()
                ?: 0) * 2 / 5)
        )
        toast.setDuration(Toast.LENGTH_SHORT)
        val toastView = LayoutToastViewErrorBinding.inflate(LayoutInflater.from(appContext))
        toastView.tvToastText.text = text
        toast.view = toastView.root
        toast.show()
    } catch (_: Exception) {
    }
}

/** The extension form of [dp2px]. */
@JvmName("dp2pxOf")
fun Context.dp2px(dpValue: Float): Int = dp2px(this, dpValue)

/** The text without surrounding white space; "" for no text. */
val EditText.content: String
    get() = text?.toString()?.trim() ?: ""

/** A toast that reports success, in the normal style. */
fun Any?.toastSuccess() = toast()
