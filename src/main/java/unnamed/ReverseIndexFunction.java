package unnamed;

public final class ReverseIndexFunction implements Transformer {
    public final int max;

    public ReverseIndexFunction(int max) {
        this.max = max;
    }

    @Override
    public final Object transform(Object o) {
        Long t = (Long) o;
        return (int) (max - t - 1L);
    }
}
