/*
 * Puts two stores behind TipsRepository. Each getTips call fetches the tip texts from the remote
 * fetcher. The last-shown date and the set of shown line numbers are read from and written to the
 * local store. Nothing is cached here, so every call goes straight to its store.
 */
package app.gps.store;

import java.util.Date;
import java.util.List;
import java.util.Set;

import app.gps.api.TipsFetcher;
import app.gps.api.TipsStore;
import io.reactivex.Single;

public final class TipsRepositoryImpl implements TipsRepository {
    private final TipsStore localStore;
    private final TipsFetcher remoteStore;

    public TipsRepositoryImpl(TipsStore localStore, TipsFetcher remoteStore) {
        this.localStore = localStore;
        this.remoteStore = remoteStore;
    }

    @Override
    public Single<List<String>> getTips() {
        return remoteStore.fetchTips();
    }

    @Override
    public Date getLastTipsDate() {
        return localStore.getLastShowTipsDate();
    }

    @Override
    public void setLastTipsDate(Date date) {
        localStore.setLastShowTipsDate(date);
    }

    @Override
    public Set<Integer> getDismissedTips() {
        return localStore.getShownLineNumbers();
    }

    @Override
    public void setDismissedTips(Set<Integer> lines) {
        localStore.setShownLineNumbers(lines);
    }
}
