/*
 * Wraps a path as a file provider whose cache directory is a File for that path. Only type 0
 * overrides the text form.
 */
package unnamed;

import java.io.File;

public final class DataSource2 implements FileProvider2 {
  public final int type;
  public final String path;

  public DataSource2(String path, int type) {
    this.type = type;
    this.path = path;
  }

  @Override
  public File getCacheDirectory() {
    return new File(path);
  }

  @Override
  public String toString() {
    switch (type) {
      case 0:
        // Other types fall back to Object.toString.
        return StringUtils.concat(new StringBuilder("Data{source='"), this.path, "'}");
      default: return super.toString();
    }
  }

}
