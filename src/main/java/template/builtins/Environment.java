package template.builtins;

/**
 * The state of one template evaluation: the name of the template being run, used in error messages.
 */
public class Environment {
    private final String templateName;

    public Environment(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateName() {
        return templateName;
    }
}
