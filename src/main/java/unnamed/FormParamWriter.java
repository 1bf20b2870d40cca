/*
 * Appends name=value pairs to the query string of a HiveRequestBuilder. Kind 2 writes one pair per
 * value. Kinds 0 and 1 wrap another writer and hand it each element of an Iterable or an array, so
 * a collection becomes repeated pairs under one name. Null values and null collections add
 * nothing.
 */
package unnamed;

import java.lang.reflect.Array;
import java.net.URLEncoder;

public final class FormParamWriter extends AbstractSubscriber2 {

    public final int kind;
    public final Object value;
    public final boolean encoded;

    /**
     * This constructor always sets kind 2. A null name goes to throwNullPointer, and throw null
     * stops construction even if that call returns.
     */
    public FormParamWriter(String name, boolean encoded) {
        this.kind = 2;
        this.encoded = encoded;
        if (name == null) {
            ApiResponseHandler.throwNullPointer("name == null");
            throw null;
        }
        this.value = name;
    }

    /**
     * The kind passed must be 0 or 1, and the wrapped writer's encoded flag is copied. Kind 2
     * would treat the wrapped writer as the name and fail the String cast.
     */
    public FormParamWriter(FormParamWriter obj, int i) {
        this.kind = i;
        this.value = obj;
        this.encoded = obj.encoded;
    }

    @Override
    public final void emitValue(HiveRequestBuilder request, Object value) throws java.io.IOException {
        switch (this.kind) {
            case 0:
                Iterable obj2 = (Iterable) value;
                if (obj2 != null) {
                    for (Object obj3 : obj2) {
                        ((FormParamWriter) this.value).emitValue(request, obj3);
                    }
                    return;
                }
                return;
            case 1:
                if (value != null) {
                    // Array.getLength also accepts primitive arrays, so int[]{1, 2} yields two
                    // pairs, while a value that is not an array throws IllegalArgumentException.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        ((FormParamWriter) this.value).emitValue(request, Array.get(value, i));
                    }
                    return;
                }
                return;
            default:
                if (value != null) {
                    String toString = value.toString();
                    StringBuilder s = new StringBuilder();
                    s.append((String) this.value);
                    s.append("=");
                    // When encoded is true the value is appended as is; otherwise URLEncoder
                    // form-encodes it, turning "a b&c" into "a+b%26c". The name is never encoded.
                    s.append(this.encoded ? toString : URLEncoder.encode(toString, "UTF-8"));
                    s.append("&");
                    // Appends "name=value&" for each value, the value percent-encoded unless it is
                    // marked encoded. Name "page" with values [1, 2] yields "page=1&page=2&".
                    request.query = request.query + s.toString();
                    return;
                }
                return;
        }
    }
}
