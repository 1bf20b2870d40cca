/*
 * Protobuf-lite builder for MessageData. Each setter calls copyOnWrite first, so the write lands
 * on the builder's own copy and not on the shared DEFAULT_INSTANCE.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class MessageBuilder extends
            GeneratedMessageLite.Builder<MessageData, MessageBuilder>
            implements MessageLiteOrBuilder {
        public MessageBuilder() {
            super(MessageData.DEFAULT_INSTANCE);
        }

        public final void setTimestamp(long value) {
            copyOnWrite();
            instance.timestamp = value;
        }
        public final void setName(String value) {
            copyOnWrite();
            // rejects null
            value.getClass();
            instance.name = value;
        }
        public final void setCode(int value) {
            copyOnWrite();
            instance.code = value;
        }
    }
