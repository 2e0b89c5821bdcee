package app.coroutines;

import kotlinx.coroutines.internal.h_2;

import org.jetbrains.annotations.NotNull;

/**
 * A node-list state that always reports itself active; toString adds nothing to h_2's.
 */
public final class ActiveListNode extends h_2 implements NodeListState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public ActiveListNode getList() {
        return this; // it is pretending to be a state of itself
    }

    @NotNull
    @Override
    public String toString() {
        return super.toString();
    }
}
