package eu.renlevik.l3s.model.mb;

/**
 * Checked exception that wraps either a cause or a message.
 */
public class MBException extends Exception {

    public MBException(Throwable e) {
        super(e);
    }

    public MBException(String msg) {
        super(msg);
    }

}
