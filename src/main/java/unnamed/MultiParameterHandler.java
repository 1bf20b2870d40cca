/*
 * Writes one request parameter into a ByteWriter in one of three modes. Type 0 walks an Iterable
 * and type 1 walks an array, passing each element to the delegate handler. The converter
 * constructor sets type 2, which turns the value into an OkHttp RequestBody and stores it as the
 * writer's body. Any type other than 0 or 1 takes this body path and casts the delegate to a
 * converter.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Iterator;

import okhttp3.RequestBody;

public final class MultiParameterHandler extends ImageFontUtils {
    public final int type;
    public final Object delegate;

    public MultiParameterHandler(lo converter) {
        super();
        this.type = 2;
        this.delegate = converter;
    }

    public MultiParameterHandler(ImageFontUtils handler, int type) {
        super();
        this.type = type;
        this.delegate = handler;
    }

    @Override
    public final void write(ByteWriter writer, Object value) throws IOException {
        switch (this.type) {
            case 0: {
                Iterable iterable = (Iterable) value;
                // A null collection writes nothing.
                if (iterable == null) {
                    break;
                }

                Iterator iterator = iterable.iterator();

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    ImageFontUtils handler = (ImageFontUtils) this.delegate;
                    handler.write(writer, item);
                }
                break;
            }
            case 1: {
                if (value != null) {
                    // Array reflection accepts primitive arrays too, boxing each element; a null
                    // array writes nothing.
                    int length = Array.getLength(value);

                    for (int i = 0; i < length; ++i) {
                        Object item = Array.get(value, i);
                        ImageFontUtils handler = (ImageFontUtils) this.delegate;
                        handler.write(writer, item);
                    }
                }
                break;
            }
            default: {
                if (value != null) {
                    lo converter = (lo) this.delegate;
                    RequestBody body;

                    try {
                        // A failed conversion is rethrown unchecked with the value in the message,
                        // keeping the IOException as its cause.
                        body = (RequestBody) converter.convert(value);
                    } catch (IOException e) {
                        StringBuilder message = new StringBuilder("Unable to convert ");
                        message.append(value);
                        message.append(" to RequestBody");
                        throw new RuntimeException(message.toString(), e);
                    }

                    writer.body = body;
                } else {
                    // A null body is rejected: Logger2.error throws.
                    Logger2.error("Body parameter value must not be null.");
                }
            }
        }

    }
}
