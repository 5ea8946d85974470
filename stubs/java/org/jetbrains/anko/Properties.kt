/* Stand-in for Anko commons 0.10.x (org.jetbrains.anko), not served by Maven Central: the view
 * property helpers the app's Kotlin code uses (textColor, imageResource, backgroundResource),
 * the renamed setter facade bc (bc.e = set text colour, bc.b = set image resource) and the
 * renamed extension e (= textColor setter). Getters of write-only properties throw, as Anko's do. */
package org.jetbrains.anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * Getters throw UnsupportedOperationException here; Anko's noGetter throws AnkoException with this
 * message.
 */
private const val NO_GETTER = "Property does not have a getter"

var TextView.textColor: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setTextColor(v)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setImageResource(v)

var View.backgroundResource: Int
    get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setBackgroundResource(v)

/** Renamed textColor setter, called as view.e(color). */
fun TextView.e(color: Int) = setTextColor(color)

/** Renamed facade of the property setters, called as bc.e(view, color) and bc.b(view, resId). */
object bc {
    @JvmStatic
    fun e(view: TextView, color: Int) = view.setTextColor(color)

    @JvmStatic
    fun b(view: ImageView, resId: Int) = view.setImageResource(resId)
}
