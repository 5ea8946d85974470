/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.entity.IncapableCause, why an item cannot be selected and how to tell the user. */
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    private final int form;
    private final String title;
    private final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        // Title is always null in this stub, which lacks Matisse's constructors that take a title.
        this.title = null;
        this.message = message;
    }

    public int getForm() {
        return form;
    }

    public String getMessage() {
        return message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null) {
            return;
        }
        switch (cause.form) {
            case NONE:
                break;
            case DIALOG:
                new AlertDialog.Builder(context).setTitle(cause.title).setMessage(cause.message)
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            default:
                Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
