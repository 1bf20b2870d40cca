package unnamed;

import java.lang.reflect.Type;

/**
 * Call adapter (library copy, moved out of MediaManager): holderA is the adapter config, holderB
 * the response type.
 */
public final class ExecutorCallAdapter implements ResponseAdapter {
    public Object holderB;
    public Object holderA;

    public ExecutorCallAdapter(Object holderA, Object holderB) {
        this.holderA = holderA;
        this.holderB = holderB;
    }

    @Override
    public Object newResponse(HttpCall httpUrlConnection) {
        return new AdaptedCall(((AdapterConfig) holderA).target, httpUrlConnection);
    }

    @Override
    public Type getType() {
        return (Type) holderB;
    }
}
