package unnamed;

public interface ResultCallback3 {

    void onResult2(LoadEvent parseutils);
}
