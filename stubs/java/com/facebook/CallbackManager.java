/* Stand-in for the Facebook Android SDK share parts (com.facebook): only what the app calls. The served
 * facebook-share 5.0.0 needs facebook-common/-core AARs (their poms name them as jars), their resources
 * and an app id, so this plain stand-in is used, like the UMeng one: the dialog sends the link to the
 * Facebook app when it is installed and reports an error through the callback when it is not. */
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

/** Routes activity results to the dialogs that asked for them. */
public interface CallbackManager {

    /** True when the result belonged to a registered dialog. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Lets a dialog be told its activity result. */
    void registerCallback(int requestCode, ResultHandler handler);

    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                private final SparseArray<ResultHandler> handlers = new SparseArray<>();

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    ResultHandler handler = handlers.get(requestCode);
                    if (handler == null) {
                        return false;
                    }
                    handler.onActivityResult(resultCode, data);
                    return true;
                }

                @Override
                public void registerCallback(int requestCode, ResultHandler handler) {
                    handlers.put(requestCode, handler);
                }
            };
        }
    }
}
