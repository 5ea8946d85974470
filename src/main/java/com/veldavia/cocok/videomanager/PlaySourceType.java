/*
 * Four constants, with no data or behavior, classify a play source.
 */
package com.veldavia.cocok.videomanager;

public enum PlaySourceType {
        TYPE_URL,

        TYPE_STS,

        TYPE_LIVE,

        TYPE_ERROR_NOT_SHOW
}
