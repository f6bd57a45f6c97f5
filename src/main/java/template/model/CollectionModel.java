package template.model;

import java.util.Iterator;

/**
 * A collection that can be iterated.
 */
public interface CollectionModel extends Model {
    Iterator<Model> iterator() throws ModelException;
}
