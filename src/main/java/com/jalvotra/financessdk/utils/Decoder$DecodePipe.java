package com.jalvotra.financessdk.utils;

/**
 * When take returns null, the decoder waits on this pipe.
 */
public interface Decoder$DecodePipe {

    /**
     * 解码器调用以获取下一个文件存储对象
     */
    FileStorage take();

    /**
     * 解码器调用以在处理完成之后，发送回包含位图数据的文件存储对象
     */
    void deliver(FileStorage fileStorage);
}
