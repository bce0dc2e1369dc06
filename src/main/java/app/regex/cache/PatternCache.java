/*
 * Caches compiled regular expressions, keyed by their source text, in a size-bounded,
 * access-ordered map. getOrCompile returns the cached Pattern, or compiles and stores a new one.
 * LruMap then drops the least recently used entry once the count passes capacity. The store's get
 * and put are each synchronized, but a lookup and its later put are separate steps.
 */
package app.regex.cache;

import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/**
 * LRU cache based on LinkedHashMap
 *
 */
public class PatternCache {

    public PatternCache.LruStore<String, Pattern> store;

    public PatternCache(int capacity) {
        store = new PatternCache.LruStore(capacity);
    }

    public Pattern getOrCompile(String regex) {

        Pattern compiled = store.get(regex);
        if (compiled == null) {
            // Compile and add
            compiled = Pattern.compile(regex);
            store.put(regex, compiled);
        }

        return compiled;
    }

    /**
     * Store wrapper
     *
     */
    static class LruStore<K, V> {
        public int capacity;
        public LinkedHashMap<K, V> map;

        public LruStore(int capacity) {
            this.capacity = capacity;

            // An initial size of capacity*4/3+1 with load factor 0.75 holds capacity entries
            // without rehashing, e.g. 100 gives 134; access order true makes each get count as a
            // use.
            this.map = new LruMap(this, capacity * 4 / 3 + 1, 0.75f, true);
        }

        public synchronized V get(K key) {
            return map.get(key);
        }

        public synchronized void put(K key, V value) {
            map.put(key, value);
        }
    }
}
