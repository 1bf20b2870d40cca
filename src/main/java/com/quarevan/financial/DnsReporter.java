/*
 * Implements the httpdns Reporter callbacks by turning DNS events into analytics events sent
 * through SkylineHelper.a, each carrying a small string map of "lc_" fields. Query start, query
 * type, request cost, two kinds of error and cache clearing are reported. The three remaining
 * callbacks have empty bodies and send nothing.
 */
package com.quarevan.financial;

import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.httpdns.NetworkInfo;
import com.lanrovan.httpdns.report.LogReporter;
import com.lanrovan.httpdns.report.Reporter;

import java.util.HashMap;
import java.util.Map;

public class DnsReporter implements Reporter {
    @Override
    public void a(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("lc_query_domain", s);
        SkylineHelper.a("finance_wcb_httpdns_start", map);
    }

    @Override
    public void a(String s, com.lanrovan.httpdns.report.Error error) {
        Map map = new HashMap();
        map.put("lc_error_type", "query_error");
        // The error code is turned into text by concatenation; only this query_error event also
        // carries the message from error.b().
        map.put("lc_error_code", error.a() + "");
        map.put("lc_error_msg", error.b());
        SkylineHelper.a("finance_wcb_httpdns_error", map);
    }

    @Override
    public void b(String s, com.lanrovan.httpdns.report.Error error) {
        Map map1 = new HashMap();
        map1.put("lc_error_type", "competition_error");
        // Unlike the query error, no message field is added, and the domain s is not sent.
        map1.put("lc_error_code", error.a() + "");
        SkylineHelper.a("finance_wcb_httpdns_error", map1);
    }

    @Override
    public void b(NetworkInfo networkInfo) {
        Map<String, String> map = new HashMap<>();
        // The networkInfo argument is not read, so every call sends the same "clear" cache event.
        map.put("lc_cache_type", "clear");
        SkylineHelper.a("finance_wcb_httpdns_cache", map);
    }

    @Override
    public void b(String s) {

    }

    @Override
    public void a(String s, int i, String[] strings) {
        Map<String, String> t360Map = new HashMap<>();
        // LogReporter.a(i) converts the integer query type into the text stored under
        // lc_query_type; the strings array is not reported.
        t360Map.put("lc_query_type", LogReporter.a(i));
        t360Map.put("lc_query_domain", s);
        SkylineHelper.a("finance_wcb_httpdns_query", t360Map);
    }

    @Override
    public void a(boolean b) {

    }

    @Override
    public void a(String s, long l) {
        Map map1 = new HashMap();
        map1.put("lc_httpdns_request_from", s);
        // The cost is sent as decimal text, for example 120 becomes "120".
        map1.put("lc_httpdns_request_cost", l + "");
        SkylineHelper.a("finance_httpdns_dns_request", map1);

    }

    @Override
    public void a(NetworkInfo networkInfo) {

    }
}
