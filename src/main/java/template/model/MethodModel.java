package template.model;

import java.util.List;

/**
 * A value that is called with arguments.
 */
public interface MethodModel extends Model {
    Object pick(List list) throws ModelException;
}
