/*
 * Response body with no content that reports length zero and returns a newly created Buffer2 as
 * its source on every call.
 */
package unnamed;

public final class ZeroDurationTask extends ResponseBody2 {
    public ZeroDurationTask() {
    }

    @Override
    public final BufferedSource2 source() {
        return new Buffer2();
    }

    @Override
    public final long contentLength() {
        return 0L;
    }
}
