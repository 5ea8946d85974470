/* Stand-in for the Aliyun Player SDK (com.aliyun.player): only what the app calls. A plain player
 * that moves through the states and calls the app's listeners on the main looper; it renders nothing. */
package com.aliyun.player.bean;

public enum ErrorCode {
    ERROR_UNKNOWN(0x20000000),
    ERROR_DATASOURCE_EMPTYURL(0x20010001),
    ERROR_SERVER_POP_UNKNOWN(0x20010002),
    ERROR_SERVER_POP_MISSING_PARAMETER(0x20010003),
    ERROR_SERVER_VOD_UNKNOWN(0x20010004),
    ERROR_NETWORK_UNKNOWN(0x20030000),
    ERROR_NETWORK_HTTP_404(0x20030001),
    ERROR_NETWORK_HTTP_4XX(0x20030002),
    ERROR_NETWORK_HTTP_5XX(0x20030003),
    ERROR_DEMUXER_NO_VALID_STREAM(0x20040001),
    ERROR_ENCRYPT_PRIVATE_SERVICE_NOT_READY(0x20050001),
    ERROR_DOWNLOAD_INVALID_SAVE_PATH(0x20060001),
    ERROR_DOWNLOAD_NO_SELECTED_ITEM(0x20060002),
    ERROR_DOWNLOAD_WRITE_FAILED(0x20060003);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
