/*
 * Joins a list iterator with close(), so callers can release what it holds.
 */
package com.selmenix.mobile.db.query;

import java.io.Closeable;
import java.util.ListIterator;

public interface CloseableListIterator<T> extends ListIterator<T>, Closeable {
}
