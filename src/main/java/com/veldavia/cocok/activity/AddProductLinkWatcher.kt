/*
 * Keeps the title bar's right button in step with the product link field. After each edit it reads
 * the field's text. If the text is empty, it disables the button and passes it to bc.e with the
 * color_979A9F resource. Otherwise it enables the button and passes the colorPrimary resource.
 */
package com.veldavia.cocok.activity

import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import com.veldavia.cocok.R
import org.jetbrains.anko.bc

class AddProductLinkWatcher(private val activity: AddProductCardActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not used
    }

    override fun afterTextChanged(s: Editable?) {
        // The state comes from the link field's own text, looked up again on each edit, not from
        // the s argument.
        val etProductLink = activity.findViewById<EditText>(R.id.et_product_link)
        val productUrl = etProductLink.text.toString()
        // TextUtils.isEmpty counts only a zero-length string as empty, so a link of only spaces
        // still enables the button.
        if (TextUtils.isEmpty(productUrl)) {
            bc.e(
                activity.findViewById<Button>(R.id.btn_title_right),
                ContextCompat.getColor(activity, R.color.color_979A9F)
            )
            activity.findViewById<Button>(R.id.btn_title_right).isEnabled = false
        } else {
            bc.e(
                activity.findViewById<Button>(R.id.btn_title_right),
                ContextCompat.getColor(activity, R.color.colorPrimary)
            )
            activity.findViewById<Button>(R.id.btn_title_right).isEnabled = true
        }
    }
}
