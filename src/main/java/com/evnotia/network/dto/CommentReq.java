/*
 * Comment request model whose tid is set at construction and whose message and optional quotePid
 * are filled in later through setters.
 */
package com.evnotia.network.dto;

public class CommentReq {

    private String message;
    private Long   quotePid;
    private long   tid;

    public CommentReq(long tid) {
        this.tid = tid;
    }

    public String getMessage() {
        return message;
    }

    public Long getQuotePid() {
        return quotePid;
    }

    public long getTid() {
        return tid;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuotePid(Long quotePid) {
        this.quotePid = quotePid;
    }

    /**
     * The Long is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setTid(Long tid) {
        this.tid = tid;
    }
}
