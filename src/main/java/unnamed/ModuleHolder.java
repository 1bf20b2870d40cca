package unnamed;

import rx.functions.Func1;

/**
 * One module of an asset tab load: kind 0 the regular-invest group, kind 1 the welfare group. The
 * module's bean is turned into its rows by the BeanMapper case of the same kind, which reads the
 * tab's AssetConfig (made for this load) through assetConfig.
 */
public final class ModuleHolder implements Func1 {
    public final Object assetConfig;
    public final IntPair pair;
    public final int kind;

    public ModuleHolder(Object assetConfig, IntPair pair, int kind) {
        this.assetConfig = assetConfig;
        this.pair = pair;
        this.kind = kind;
    }

    @Override
    public final Object call(Object bean) {
        return new BeanMapper(this, kind).call(bean);
    }
}
