/*
 * Integer ids of the library's text strings, mostly messages shown when a server call fails, times
 * out or cannot be parsed.
 */
package com.lanrovan.lib.extension;

public final class R$string {
    public static final int app_name = 2131820587;

    public static final int common_error_msg = 2131820632;

    public static final int server_auth_failed = 2131821199;

    public static final int server_connect_failed = 2131821200;

    public static final int server_connect_timeout = 2131821201;

    public static final int server_error_response = 2131821202;

    public static final int server_parse_response_failed = 2131821203;

    public static final int server_response_code_error = 2131821204;

    public static final int server_response_is_null = 2131821205;

    /**
     * The wac_ group repeats the auth, offline, parse, service and timeout failure cases as a
     * second set of messages.
     */
    public static final int wac_auth_error = 2131821363;

    public static final int wac_offline_error = 2131821364;

    public static final int wac_parse_error = 2131821365;

    public static final int wac_service_error = 2131821367;

    public static final int wac_timeout_error = 2131821368;

    public static final int wac_volley_error = 2131821369;

    private R$string() {}

}
