/*
 * Adapts a CollectionModel to a SequenceModel by copying its items into a list on first use. get,
 * size and iterator all read that cached list, so the collection is iterated once, and changes
 * made to it afterwards are not seen.
 */
package template.builtins;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A collection read once into a list, so it can be used as a sequence.
 */
class CollectionSequence implements template.model.SequenceModel {
    private final template.model.CollectionModel collection;
    private List<template.model.Model> items;

    CollectionSequence(template.model.CollectionModel collection) {
        this.collection = collection;
    }

    private List<template.model.Model> items() throws template.model.ModelException {
        // If iterator() throws, ModelException propagates and items stays null, so the next call
        // tries again.
        if (items == null) {
            List<template.model.Model> list = new ArrayList<>();
            Iterator<template.model.Model> it = collection.iterator();
            while (it.hasNext()) {
                list.add(it.next());
            }
            items = list;
        }
        return items;
    }

    @Override
    public template.model.Model get(int index) throws template.model.ModelException {
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        return items().get(index);
    }

    @Override
    public int size() throws template.model.ModelException {
        return items().size();
    }

    @Override
    public Iterator<template.model.Model> iterator() throws template.model.ModelException {
        return items().iterator();
    }
}
