// Stand-in for Minecraft's net.minecraft.core.NonNullList: plain, written from the mod's calls.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

// A list that refuses null elements.
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) { this.list = list; }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }

    // size copies of fill; set works, add and remove do too.
    public static <E> NonNullList<E> withSize(int size, E fill) {
        Objects.requireNonNull(fill);
        // In Minecraft this list is fixed-size, and clear() refills it with fill.
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, fill)));
    }

    @Override public E get(int index) { return list.get(index); }

    @Override public E set(int index, E element) { return list.set(index, Objects.requireNonNull(element)); }

    @Override public void add(int index, E element) { list.add(index, Objects.requireNonNull(element)); }

    @Override public E remove(int index) { return list.remove(index); }

    @Override public int size() { return list.size(); }
}
