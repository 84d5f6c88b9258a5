/*
 * Reads a log file line by line, parses each line into a NOP record with the supplied LogParser,
 * and hands it to a DataChecker that decides whether to stop on it. Callers must call open before
 * hasNext, then call readNext to take the record that hasNext last parsed.
 */
package eu.renlevik.l3s.io;

import eu.renlevik.l3s.model.log.NOP;
import eu.renlevik.l3s.parser.LogParser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import tuan.io.DataChecker;
import tuan.io.DataReader;

public class LocalLogReader implements DataReader<NOP>, DataChecker<NOP, NOP> {

    private String uri;
    private Reader stream;
    private BufferedReader reader;

    private LogParser parser;
    private NOP n;
    private String buffer;

    public LocalLogReader(String uri, LogParser logParser)
            throws IOException {
        this.uri = uri;
        parser = logParser;
    }

    @Override
    public void open() throws IOException {
        if (uri == null) {
            throw new NullPointerException("Data URI unspecified");
        }

        stream = new FileReader(uri);
        reader = new BufferedReader(stream);
    }

    @Override
    public void close() throws IOException {
        if (reader != null) {
            reader.close();
        }
        if (stream != null) {
            stream.close();
        }
    }

    @Override
    public boolean hasNext(DataChecker c) throws IOException {
        try {
            return hasInternalNext(c);
        } catch (IOException e) {
            close();
            throw e;
        }
    }

    /**
     * Skips lines the checker rejects. The stream is then positioned after the accepted line.
     */
    private boolean hasInternalNext(DataChecker c) throws IOException {
        // Without a prior open both fields are null, and the reader reports no data instead of
        // failing.
        if (stream == null || reader == null) {
            return false;
        }

        while ((buffer = reader.readLine()) != null) {
            n = parser.parse(buffer);

            if (c.visit(n, this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public NOP readNext(NOP nop) {
        return n;
    }
    
    @Override
    public boolean visit(NOP n, DataReader<NOP> reader) {
        return true;
    }

}
