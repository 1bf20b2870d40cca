/*
 * Declares one method, put, which takes a name and an arbitrary value.
 */
package unnamed;

public interface ParamWriter {

    public void put(String name, Object value);
}
