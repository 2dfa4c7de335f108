package game.model;

/**
 * A named policy, doctrine or trait and the weight given to it. A Policy equals another with the
 * same key, or the key itself.
 */
public class Policy {
    private String key;
    private int value;

    public Policy(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public boolean equals(Object object) {
        if (object instanceof Policy)
            return key.equals(((Policy) object).key);
        return key.equals(object);
    }

    public int hashCode() {
        return key.hashCode();
    }
}
