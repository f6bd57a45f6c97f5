package template.model;

/**
 * A hash: values by key, with its keys and values as collections.
 */
public interface HashModel extends Model {
    Model get(String key) throws ModelException;

    CollectionModel keys() throws ModelException;

    CollectionModel values() throws ModelException;
}
