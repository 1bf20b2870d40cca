package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

/** Collects the tab fragments a concatenated load emits, in order. */
public final class AccountInfoHolder implements io.reactivex.functions.Consumer<Object> {
    public final List fragments;

    public AccountInfoHolder(List fragments) {
        this.fragments = fragments;
    }

    @Override
    public void accept(Object fragment) {
        fragments.add((Fragment) fragment);
    }
}
