package unnamed;

import javax.inject.Provider;

/** Providers of the three registries and of an owner; each call of get() makes a new one. */
public final class RegistryProviders {
    public static final Provider<SwitchRegistry> switchRegistryProvider = new Provider<SwitchRegistry>() {
        @Override
        public SwitchRegistry get() {
            return new SwitchRegistry();
        }
    };
    public static final Provider<HandlerRegistry> handlerRegistryProvider = new Provider<HandlerRegistry>() {
        @Override
        public HandlerRegistry get() {
            return new HandlerRegistry();
        }
    };
    public static final Provider<CounterRegistry> counterRegistryProvider = new Provider<CounterRegistry>() {
        @Override
        public CounterRegistry get() {
            return new CounterRegistry();
        }
    };
    public static final Provider<RegistryOwner> ownerProvider = new Provider<RegistryOwner>() {
        @Override
        public RegistryOwner get() {
            return new RegistryOwner();
        }
    };
}
