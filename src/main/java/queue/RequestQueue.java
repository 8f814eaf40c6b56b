package queue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Requests waiting to be sent.
 */
public class RequestQueue {
    public final BlockingQueue<Request> pending = new LinkedBlockingQueue<>();
}
