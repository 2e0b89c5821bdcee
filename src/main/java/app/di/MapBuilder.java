/*
 * Collects entries into an insertion-ordered map presized for the expected count. A repeated key
 * replaces the value but keeps its first position.
 */
package app.di;

import dagger.internal.DaggerCollections;

import java.util.Collections;
import java.util.Map;

/**
 * 複数のインスタンス値をマップに保存するためのクラス
 */
public final class MapBuilder<K, V> {
    private final Map<K, V> map;

    private MapBuilder(int size) {
        map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    public static <K, V> MapBuilder<K, V> create(int size) {
        return new MapBuilder<>(size);
    }

    /**
     * An unmodifiable view over the builder's own map, so later puts stay visible through it.
     */
    public Map<K, V> build() {
        return (map.isEmpty()) ? Collections.emptyMap() :
            Collections.unmodifiableMap(map);
    }

    public MapBuilder<K, V> put(K k, V v) {
        map.put(k, v);
        return this;
    }
}
