/*
 * Emits each line that StringUtils.readLines returns for filePath, then completes; any exception
 * is printed and passed to onError instead of completion, after whatever lines were already
 * emitted.
 */
package com.veldavia.cocok.activity

import com.veldavia.cocok.utils.StringUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ReadLinesOnSubscribe(private val filePath: String) : ObservableOnSubscribe<String> {
    override fun subscribe(it: ObservableEmitter<String>) {
        try {
            val readLines = StringUtils.readLines(filePath)
            for (readLine in readLines) {
                it.onNext(readLine)
            }
            it.onComplete()
        } catch (e: Exception) {
            e.printStackTrace()
            it.onError(e)
        }
    }
}
