package androidx.work;

/**
 * A worker's result, named by its toString.
 */
public class nJR_2 {
    private final String name;

    public nJR_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
