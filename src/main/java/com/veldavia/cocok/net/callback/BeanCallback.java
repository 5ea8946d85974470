/*
 * Empty data goes to onEmpty instead, and a subclass that leaves T unresolved never reaches
 * handleResult.
 */
package com.veldavia.cocok.net.callback;

import android.support.annotation.NonNull;

/**
 * A JsonCallback2 that hands the data of a status-1 answer, parsed into T, to handleResult.
 */
public abstract class BeanCallback<T> extends JsonCallback2<T> {

    @Override
    public abstract void handleResult(@NonNull T result);
}
