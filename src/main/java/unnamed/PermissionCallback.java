package unnamed;

import java.util.List;

/** Told the permissions a check ended with: all requested ones when granted, else the denied ones. */
public interface PermissionCallback {
    void onResult(List permissions);
}
