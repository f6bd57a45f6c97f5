package template.model;

/**
 * A collection with indexed access.
 */
public interface SequenceModel extends CollectionModel {
    Model get(int index) throws ModelException;

    int size() throws ModelException;
}
