package billing;

/**
 * A billing connection: its event logger and where purchase updates are broadcast.
 */
public class BillingConnection {
    public final core.BillingLogger logger;
    public final Broadcasts broadcasts;

    public BillingConnection(core.BillingLogger logger, Broadcasts broadcasts) {
        this.logger = logger;
        this.broadcasts = broadcasts;
    }
}
