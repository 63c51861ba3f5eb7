package com.selmenix.mobile.db.identityscope;

public interface IdentityScope<K, T> {
    /** Returns the entity for the given key or null, if the entity is unknown in this scope. */
    public T get(K key);

    /** Stores the given entity under the given key. */
    void put(K key, T entity);

    /** Removes the entity for the given key. */
    void remove(K key);

    /** Clears the identity scope completely. */
    void clear();

    /** Acquires a lock on this scope. */
    void lock();

    /**
     * Pair with every lock(); the NoLock methods are meant for callers already holding this lock.
     */
    void unlock();

    void reserveRoom(int count);

    void remove(Iterable<K> keys);

    T getNoLock(K key);

    void putNoLock(K key, T entity);

    boolean detach(K key, T entity);
}
