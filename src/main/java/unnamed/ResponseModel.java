/*
 * Subclass of ApiResponse3 with no members of its own, so all of its fields and parsing are
 * inherited.
 */
package unnamed;

public class ResponseModel extends ApiResponse3 {
}
