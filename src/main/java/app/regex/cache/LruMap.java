package app.regex.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that drops its eldest entry once the store's capacity is exceeded
 */
public class LruMap extends LinkedHashMap {

    public final PatternCache.LruStore store;

    public LruMap(PatternCache.LruStore store, int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
        this.store = store;
    }

    /**
     * LinkedHashMap calls this after each put. Returning true evicts the least recently accessed
     * entry, so size never exceeds store.capacity.
     */
    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        return size() > store.capacity;
    }
}
