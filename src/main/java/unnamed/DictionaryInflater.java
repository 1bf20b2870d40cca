/*
 * Inflater that supplies the preset dictionary from CharsetBytesProvider on demand: when a call
 * yields no output because the stream needs a dictionary, it sets those bytes and retries once in
 * the same call.
 */
package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * 在需要预设字典时自动设置字典的解压器
 */
public final class DictionaryInflater extends Inflater {

    @Override
    public final int inflate(byte[] outBuffer, int off, int len) throws DataFormatException {
        int inflated = super.inflate(outBuffer, off, len);
        if (inflated == 0) {
            // 当解压结果为0时，尝试设置字典
            if (needsDictionary()) {
                setDictionary(CharsetBytesProvider.CHARSET_BYTES);
                inflated = super.inflate(outBuffer, off, len);
            }
        }
        return inflated;
    }
}
