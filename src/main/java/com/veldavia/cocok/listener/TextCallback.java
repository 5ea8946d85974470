/*
 * Single-method callback delivering one string of text.
 */
package com.veldavia.cocok.listener;

public interface TextCallback {
    void onText(String text);
}
