/*
 * Emits, in order, the lines StringUtils.splitLines returns for dataKey, then completes. An
 * exception while splitting or emitting is printed and sent to onError, and no completion follows
 * it.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.utils.StringUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class TextLinesSource<T>( val dataKey: String?) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        try {
            val lines = StringUtils.splitLines(dataKey)
            for (line in lines
            ) {
                emitter.onNext(line)
            }
            emitter.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onError(e)
        }
    }
}
