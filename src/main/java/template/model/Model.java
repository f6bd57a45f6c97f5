package template.model;

/**
 * A value of the template language.
 */
public interface Model {
}
