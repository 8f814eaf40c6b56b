package core;

/**
 * Where work specs are stored.
 */
public class WorkDatabase {
    public final SpecDao specDao = new SpecDao();
}
