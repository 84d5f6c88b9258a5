/*
 * Streams triples from a local text file into an RDF Model. open sets up the reader and the shared
 * three-slot array. Each hasNext reads lines until the checker accepts one and keeps that line's
 * subject and object as FITResourceImpl values and its predicate as a URIImpl. readNext then adds
 * that triple to the caller's Model. Calls must run in the order open, then alternating hasNext
 * and readNext, then close.
 */
package eu.renlevik.l3s.io;

import eu.renlevik.l3s.model.rdf.FITResourceImpl;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import org.openrdf.model.Model;
import org.openrdf.model.Resource;
import org.openrdf.model.URI;
import org.openrdf.model.Value;
import org.openrdf.model.impl.URIImpl;

import tuan.io.DataChecker;
import tuan.io.DataReader;

/**
 * Reads tab-separated subject, predicate and object lines, one triple per line.
 */
public class LocalRDFReader implements DataReader<Model>, DataChecker<Value[], Model> {

    private Reader stream;
    private BufferedReader reader;

    private String buffer;
    private Value[] resources;
    private String fileUri;
    private Resource r;
    private URI u;
    private Value v;

    public LocalRDFReader(String uri)
            throws IOException {
        fileUri = uri;
    }

    /**
     * The array is reused for every line, so a checker that keeps it sees later triples overwrite
     * it.
     */
    @Override
    public void open() throws IOException {
        if (fileUri == null) {
            throw new NullPointerException("Data URI is unspecified");
        }

        stream = new FileReader(fileUri);
        reader = new BufferedReader(stream);
        
        resources = new Value[3];
        resources[0] = r;
        resources[1] = u;
        resources[2] = v;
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
    public boolean hasNext(DataChecker checker) throws IOException {
        // Before open the stream is null, so iteration yields nothing rather than failing.
        if (stream == null) {
            return false;
        }

        try {
            return hasInternalNext(checker);
        } catch (IOException e) {
            // Closing on an IOException releases the file before the error reaches the caller.
            close();
            throw e;
        }
    }

    private boolean hasInternalNext(DataChecker checker) throws IOException {
        if (stream == null || reader == null) {
            return false;
        }

        while ((buffer = reader.readLine()) != null) {
            // For example, "a\tp\tb" gives three fields, while a blank line splits into one empty
            // field and stops the iteration.
            String[] elems = buffer.split("\t");
            // A line without exactly three tab-separated fields ends the iteration rather than being
            // skipped.
            if (elems.length != 3) {
                return false;
            }

            r = new FITResourceImpl(elems[0]);
            u = new URIImpl(elems[1]);
            v = new FITResourceImpl(elems[2]);

            resources[0] = r;
            resources[1] = u;
            resources[2] = v;

            // Rejected lines are skipped until the checker accepts one.
            if (checker.visit(resources, this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Model readNext(Model m) {
        // Until a line has been parsed these fields are null, so the Model comes back unchanged.
        if (r != null && u != null && v != null) {
            m.add(r, u, v, (Resource[]) null);
        }

        return m;
    }
    
    /**
     * Accepting every triple lets this reader act as the checker passed to its own hasNext.
     */
    @Override
    public boolean visit(Value[] v, DataReader<Model> reader) {
        return true;
    }
}
