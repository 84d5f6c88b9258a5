/*
 * Replacement written for this project from its callers: the file helpers of the tuan utility
 * library, which no package registry serves.
 */
package tuan.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import tuan.core.SerializableNull;

public class FileUtility {

    /**
     * The lines of a UTF-8 text file.
     */
    public static Iterable<String> readLines(String path) throws IOException {
        return Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
    }

    /**
     * Writes the object with Java serialization, a null as a SerializableNull. False when it
     * could not be written.
     */
    public static boolean serialize(Object obj, String path) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(obj == null ? new SerializableNull() : obj);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static Object read(String path) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        }
    }
}
