package eu.renlevik.l3s.model.mb;

/**
 * MBV that carries a uri, a score and a time. The uri is its identity: toString returns it, and it
 * is the only input to equality and hashing.
 */
public class MBVImpl implements MBV {

    private String uri;
    private double score;
    private long time;

    /**
     * Leaves uri null, score 0.0 and time 0.
     */
    public MBVImpl() {
    }

    public MBVImpl(String uri, double score, long time) {
        this.uri = uri;
        this.score = score;
        this.time = time;
    }

    @Override
    public double score() {
        return score;
    }

    @Override
    public long time() {
        return time;
    }

    @Override
    public String toString() {
        return uri;
    }

    @Override
    public int hashCode() {
        // A null uri hashes to 0, which matches equals treating two null uris as equal.
        return uri == null ? 0 : uri.hashCode();
    }

    /**
     * Compares against any MBV through its toString, so two values with the same uri are equal
     * whatever their scores and times.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MBV)) {
            return false;
        } else {
            MBV mbv = (MBV) obj;
            if (mbv.toString() == null && uri == null) {
                return true;
            } else if (uri == null) {
                return false;
            }
            return uri.equals(mbv.toString());
        }
    }

}
