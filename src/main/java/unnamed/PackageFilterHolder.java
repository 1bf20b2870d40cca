package unnamed;

import java.util.ArrayList;

/**
 * The packages whose crashes the monitor takes as its own (ExceptionProcessor reports them and
 * keeps the app running); empty means the monitor's own package.
 */
public final class PackageFilterHolder {
    public static final PackageFilterHolder filter = new PackageFilterHolder();

    public final ArrayList<String> packages = new ArrayList<>();

    private PackageFilterHolder() {
    }
}
