/*
 * Small Kotlin extensions: View visibility shortcuts, fade in and fade out animations,
 * String-to-Editable conversion, a Gson lookup that tolerates nulls, and a converter from
 * two-letter country codes to flag emoji. setFadeVisible uses the view's tag as a marker that it
 * has been called before, so it conflicts with any other use of that tag.
 */
package mobi.ixtevan.raylibrary.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.view.View

import com.google.gson.JsonNull
import com.google.gson.JsonObject

import java.util.Locale

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * A missing key or a JSON null both give an empty string; otherwise the element's asString value
 * is returned.
 */
fun JsonObject.optString(key: String): String {
    return if (this[key] == null || this[key] is JsonNull) {
        ""
    } else {
        this[key].asString
    }
}

fun String.toFlagEmoji(): String {
    if (this.length != 2) {
        return ""
    }

    // Maps 'A'..'Z' onto the Unicode regional indicator symbols
    val countryCodeCaps = this.uppercase(Locale.UK)
    // Worked example: "us" becomes "US"; 'U' is 0x55, so 0x55 - 0x41 = 20 and the result is
    // 0x1F1E6 + 20 = 0x1F1FA.
    val firstLetter = Character.codePointAt(countryCodeCaps, 0) - 0x41 + 0x1F1E6
    val secondLetter = Character.codePointAt(countryCodeCaps, 1) - 0x41 + 0x1F1E6

    // If either character is not a letter, the code points computed above are discarded and the
    // input is returned unchanged.
    return if (Character.isLetter(countryCodeCaps[0]) && Character.isLetter(countryCodeCaps[1])) {
        String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    } else {
        this
    }
}

fun View.setFadeVisible(visible: Boolean? = true) {
    // A null tag means first call: set visibility directly without animating
    if (tag == null) {
        tag = true
        visibility = if (visible == true) View.VISIBLE else View.GONE
    } else {
        // Stops any fade still in progress before the current visibility is checked.
        animate().cancel()
        if (visible == true) {
            // A fade-in starts only from GONE, so an INVISIBLE view stays as it is.
            if (visibility == View.GONE)
                fadeIn()
        } else {
            if (visibility == View.VISIBLE)
                fadeOut()
        }
    }
}

fun View.fadeIn() {
    visibility = View.VISIBLE
    alpha = 0f
    // setListener replaces whatever listener a cancelled fadeOut had set, so that listener cannot
    // later hide the view.
    animate().alpha(1f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            alpha = 1f
        }
    })
}

fun View.fadeOut() {
    animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Alpha is reset to opaque after hiding, so a later plain setVisible shows the view
            // fully drawn.
            alpha = 1f
            visibility = View.GONE
        }
    })
}
