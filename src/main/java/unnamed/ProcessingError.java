package unnamed;

/**
 * 表示在处理过程中发生错误
 */
public final class ProcessingError extends Error {

    /**
     * @param reason 错误消息
     */
    public ProcessingError(String reason) {
        // As an Error, this escapes catch (Exception) blocks and needs no throws clause.
        super(reason);
    }
}
